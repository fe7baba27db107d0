/*
 * Binds one followed-expert row from a MyFollowsBean: name, avatar, label, a count of new schemes,
 * a package or follow button and a hit summary. Taps on the row and on the follow button go to the
 * adapter's child-click listener registered with addOnClickListener. Package rows do not register
 * the button and instead clear its click listener, so tapping it there does nothing.
 */
package com.rentenex.zebra.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.bean.MyFollowsBean;
import com.rentenex.zebra.tool.Utils;

import java.util.List;

public class MyFollowsAdapter extends BaseQuickAdapter<MyFollowsBean, BaseViewHolder> {
    public MyFollowsAdapter(int layoutResId, List<MyFollowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowsBean item) {
        String name = Utils.parseString(item.getName());
        String icon = Utils.parseString(item.getIcon());
        String label0 = Utils.parseString(item.getLabel0());
        String vip_remaining_time = Utils.parseString(item.getVip_remaining_time());
        String level = Utils.parseString(item.getLevel());
        String best_continuous_hit = Utils.parseString(item.getBest_continuous_hit());
        int scheme_newcount = item.getScheme_newcount();
        int is_follow = item.getIs_follow();
        int is_package = item.getIs_package();
        int c_chance_isshow = item.getC_chance_isshow();
        int max_c_chance = item.getMax_c_chance();

        helper.setText(R.id.name_tv, name);


        RequestOptions options = new RequestOptions();
        // Shows the default football icon if the avatar fails to load.
        options.error(R.mipmap.com_football_icon);
        Glide.with(mContext).load(icon).apply(options).into((ImageView) helper.getView(R.id.icon_img));


        // Level "4" always shows the fixed invited label instead of label0.
        if (level.equals("4")) {
            helper.setText(R.id.label0, "特邀名家");
        } else {
            helper.setText(R.id.label0, label0);
        }

        // Only a positive count is shown, e.g. 5 gives "5条"; zero or a negative count hides the
        // badge.
        if (scheme_newcount > 0) {
            helper.setGone(R.id.scheme_count_tv, true);
            helper.setText(R.id.scheme_count_tv, scheme_newcount + "条");
        } else {
            helper.setGone(R.id.scheme_count_tv, false);
        }
        // Package rows show the monthly icon and the days left. Other rows show follow when
        // is_follow is 0 and followed for any other value.
        if (is_package == 1) {
            helper.setVisible(R.id.vip_remaining_time_tv, true);
            helper.setImageResource(R.id.follow_button_iv, R.mipmap.monthly);
            helper.getView(R.id.follow_button_iv).setOnClickListener(null);
            helper.setText(R.id.vip_remaining_time_tv, "剩余天数:" + vip_remaining_time);
        } else {
            helper.setGone(R.id.vip_remaining_time_tv, false);
            helper.addOnClickListener(R.id.follow_button_iv);
            if (is_follow == 0) {
                helper.setImageResource(R.id.follow_button_iv, R.mipmap.follow);
            } else {
                helper.setImageResource(R.id.follow_button_iv, R.mipmap.followed);
            }
        }
        // Prefers the hit rate, e.g. 62 gives "命中率:62%". Otherwise the streak text is shown unless
        // best_continuous_hit is the string "0", e.g. "3" gives "最高3连红".
        if (c_chance_isshow == 1) {
            helper.setVisible(R.id.hit_tv, true);
            helper.setText(R.id.hit_tv, "命中率:" + max_c_chance + "%");
        } else {
            if (best_continuous_hit.equals("0")) {
                helper.setVisible(R.id.hit_tv, false);
            } else {
                helper.setVisible(R.id.hit_tv, true);
                helper.setText(R.id.hit_tv, "最高" + best_continuous_hit + "连红");
            }
        }
        helper.addOnClickListener(R.id.rootview);

    }
}
