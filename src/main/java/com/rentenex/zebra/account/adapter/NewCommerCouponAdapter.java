/*
 * Binds new-user coupon offers to list rows. BaseQuickAdapter calls convert for each
 * NewCommerCouponBean, and convert writes its name, description, amount and unit strings into four
 * separate text views, so the amount and its unit can be styled apart.
 */
package com.rentenex.zebra.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.NewCommerCouponBean;

import java.util.List;

public class NewCommerCouponAdapter extends BaseQuickAdapter<NewCommerCouponBean,BaseViewHolder> {
    public NewCommerCouponAdapter(int layoutResId, List<NewCommerCouponBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCommerCouponBean item) {
        String title = item.getName(); //优惠券名称
        String desc = item.getDesc(); //优惠券说明
        String amount = item.getAmount(); //金额
        String unit = item.getUnit(); //单位
        helper.setText(R.id.title_tv,title);
        helper.setText(R.id.sub_title_tv,desc);
        helper.setText(R.id.amount_tv,amount);
        helper.setText(R.id.unit_tv,unit);
    }
}
