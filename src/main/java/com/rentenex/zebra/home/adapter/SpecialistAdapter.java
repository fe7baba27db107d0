/*
 * Binds specialist rows, each a SpecialistMultipleItem wrapping one Specialist, into
 * item_specialist_follow through BaseMultiItemQuickAdapter. Only VIEW_TYPE_SPECIALIST has a
 * registered layout. convert reads the specialist's fields and fills the name, avatar, label, hit
 * text, new-count badge and follow icon. It then registers the follow button and row root for
 * child-click callbacks.
 */
package com.rentenex.zebra.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.tool.Utils;

import java.util.List;

public class SpecialistAdapter extends BaseMultiItemQuickAdapter<SpecialistMultipleItem, BaseViewHolder> {
    Context mContext;

    /**
     * Each element's getItemType must return VIEW_TYPE_SPECIALIST for the base adapter to find a
     * layout for it.
     */
    public SpecialistAdapter(List<SpecialistMultipleItem> data, Context ctx) {
        super(data);
        this.mContext = ctx;
        addItemType(SpecialistMultipleItem.VIEW_TYPE_SPECIALIST, R.layout.item_specialist_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialistMultipleItem item) {
        switch (helper.getItemViewType()) {
            case SpecialistMultipleItem.VIEW_TYPE_SPECIALIST:
                String name = Utils.parseString(item.getSpecialist().getName());
                String icon = Utils.parseString(item.getSpecialist().getIcon());
                String level = Utils.parseString(item.getSpecialist().getLevel());
                String label0 = Utils.parseString(item.getSpecialist().getLabel0());
                String bestContinuousHit = Utils.parseString(item.getSpecialist().getBest_continuous_hit());
                int isNew = item.getSpecialist().getIs_new();
                int isFollow = item.getSpecialist().getIs_follow();
                int max_c_chance = item.getSpecialist().getMax_c_chance();
                int c_chance_isshow = item.getSpecialist().getC_chance_isshow();
                helper.setText(R.id.name_tv, name);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.mipmap.com_football_icon);
                // A failed avatar load falls back to com_football_icon.
                Glide.with(mContext)
                        .load(icon)
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.icon_img));
                if (level.equals("4")) {
                    helper.setText(R.id.label0, "特邀名家");
                } else {
                    helper.setText(R.id.label0, label0);
                }
                // With c_chance_isshow 1 the hit text is a rate; for example, max_c_chance 72
                // gives 命中率:72%. Otherwise a best streak of "0" hides the text with INVISIBLE, and
                // "5" shows 最高5连红.
                if (c_chance_isshow == 1) {
                    helper.setText(R.id.hit_tv, "命中率:" + max_c_chance + "%");
                    helper.setVisible(R.id.hit_tv, true);
                } else {
                    if (bestContinuousHit.equals("0")) {
                        helper.setVisible(R.id.hit_tv, false);
                    } else {
                        helper.setVisible(R.id.hit_tv, true);
                        helper.setText(R.id.hit_tv, "最高" + bestContinuousHit + "连红");
                    }
                }
                // A positive is_new shows the count badge, so 3 becomes 3条. Zero or a negative
                // value removes the badge with GONE.
                if (isNew > 0) {
                    helper.setGone(R.id.scheme_count_tv, true);
                    helper.setText(R.id.scheme_count_tv, isNew+"条");
                } else {
                    helper.setGone(R.id.scheme_count_tv, false);
                }
                // is_follow 0 shows the follow image; any other value shows the followed image.
                if (isFollow == 0) {
                    helper.setImageResource(R.id.follow_button_iv, R.mipmap.follow);
                } else {
                    helper.setImageResource(R.id.follow_button_iv, R.mipmap.followed);
                }
                // Both taps go to the base adapter's child-click callback, which distinguishes
                // them by view id.
                helper.addOnClickListener(R.id.follow_button_iv);
                helper.addOnClickListener(R.id.rootview);
                break;

            default:
                break;
        }
    }
}
