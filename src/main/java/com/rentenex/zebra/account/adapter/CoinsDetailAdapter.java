/*
 * Binds coin-log entries to list rows for BaseQuickAdapter. The base class inflates the given
 * layout for each row and calls convert with the matching CoinsDetailBean, which copies its
 * explanation, coin value and add time strings unchanged into three text views.
 */
package com.rentenex.zebra.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.CoinsDetailBean;

import java.util.List;

public class CoinsDetailAdapter extends BaseQuickAdapter<CoinsDetailBean,BaseViewHolder> {
    private Context mContext;
    public CoinsDetailAdapter(int layoutResId, List<CoinsDetailBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinsDetailBean item) {
        String title = item.getExplain(); //描述
        String coinlog = item.getCoin_log(); //赠币值
        String addtime = item.getAddtime(); //到账时间
        helper.setText(R.id.title_tv,title);
        helper.setText(R.id.coinlog_tv,coinlog);
        helper.setText(R.id.addtime_tv,addtime);
    }
}
