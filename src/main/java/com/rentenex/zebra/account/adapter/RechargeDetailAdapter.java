/*
 * Binds recharge records to list rows. For each RechargeDetailBean, convert shows the order id in
 * the title view, the recharged coin value and the payment time, each as the raw string from the
 * bean.
 */
package com.rentenex.zebra.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.RechargeDetailBean;

import java.util.List;

public class RechargeDetailAdapter extends BaseQuickAdapter<RechargeDetailBean,BaseViewHolder> {
    private Context mContext;
    public RechargeDetailAdapter(int layoutResId, List<RechargeDetailBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDetailBean item) {
        String title = item.getOrder_id(); //订单号
        String coinlog = item.getCoin(); //充值币值
        String addtime = item.getPay_time(); //支付时间
        helper.setText(R.id.title_tv,title);
        helper.setText(R.id.coinlog_tv,coinlog);
        helper.setText(R.id.addtime_tv,addtime);
    }
}
