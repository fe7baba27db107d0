/*
 * Binds coupons to list rows. For each CouponsBean, convert shows the name, the title of the
 * coupon's type and a validity line, chosen from either a day count or a start and end range.
 */
package com.rentenex.zebra.account.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.CouponsBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponsBean,BaseViewHolder> {
    public CouponAdapter(int layoutResId, List<CouponsBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        String title = item.getName(); //优惠券名称
        // getType() must return an object here, or binding this row throws.
        String type = item.getType().getTitle(); //优惠券类型
        String valid_days = item.getC_time_valid_day(); //有效天数
        String valid_start = item.getStart_at(); //开始
        String valid_end = item.getEnd_at(); //结束

        helper.setText(R.id.title_tv,title);
        helper.setText(R.id.detail_tv,type);
        // With no day count, start A and end B show as "A-B"; with valid_days "7" the line reads
        // "自领取日起7天内有效".
        if (valid_days == null || TextUtils.isEmpty(valid_days)){
            helper.setText(R.id.deadline_tv,valid_start + "-" + valid_end);
        } else {
            helper.setText(R.id.deadline_tv,"自领取日起" + valid_days + "天内有效");
        }

    }
}
