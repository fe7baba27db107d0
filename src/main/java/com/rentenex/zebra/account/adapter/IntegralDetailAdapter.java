/*
 * Binds points-change records to list rows. BaseQuickAdapter calls convert for each
 * IntegralDetailBean, and convert copies its title, signed change value and add time strings as
 * they are into the row's title, change and addtime text views.
 */
package com.rentenex.zebra.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.IntegralDetailBean;

import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailBean,BaseViewHolder> {

    private Context mContext;
    public IntegralDetailAdapter(int layoutResId, List<IntegralDetailBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean item) {
        String title = item.getTitle(); //描述
        String change = item.getChange(); //积分变动值
        String addtime = item.getAddtime(); //到账时间
        helper.setText(R.id.title_tv,title);
        helper.setText(R.id.change_tv,change);
        helper.setText(R.id.addtime_tv,addtime);
    }
}
