/*
 * Binds specialist ranking rows of three kinds to a RecyclerView through
 * BaseMultiItemQuickAdapter. The constructor maps each item type to a layout, and convert switches
 * on the holder's view type to read the one bean that the item holds for that type. Every branch
 * fills the name, avatar, label, a stat line and a follow icon. It also gives rows 0 to 2 a medal
 * badge and registers the follow icon and the row root as child-click targets. The popularity and
 * scheme-count kinds share one layout, which carries a scheme_count_tv field, and only the
 * popularity branch fills that field.
 */
package com.rentenex.zebra.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.tool.Utils;

import java.util.List;

public class SpecialistRankingAdapter extends BaseMultiItemQuickAdapter<SpecialistRankingMultipleItem, BaseViewHolder> {

    /**
     * Used only as the lifecycle source passed to Glide.with for avatar loads.
     */
    Context mContext;

    /**
     * The list goes to the base adapter. Each item's type must be one of the three registered
     * below for a layout to be inflated.
     */
    public SpecialistRankingAdapter(List<SpecialistRankingMultipleItem> data, Context context) {
        super(data);
        mContext=context;

        addItemType(SpecialistRankingMultipleItem.VIEW_TYPE_SPECIALIST_RANKING, R.layout.item_specialist_ranking);
        // The popularity and scheme-count types map to the same layout, so their branches in
        // convert write to the same view ids.
        addItemType(SpecialistRankingMultipleItem.VIEW_TYPE_SPECIALIST_RANKING_POPULAR, R.layout.item_specialist_ranking_scheme_count);
        addItemType(SpecialistRankingMultipleItem.VIEW_TYPE_SPECIALIST_RANKING_SCHEME_COUNT, R.layout.item_specialist_ranking_scheme_count);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialistRankingMultipleItem item) {
        // New options are built on every bind; Glide shows the football icon in place of any
        // avatar that fails to load.
        RequestOptions requestOptions=new RequestOptions();
        requestOptions.error(R.mipmap.com_football_icon);
        // The base adapter takes the holder's view type from item.getItemType(). Each branch reads
        // only the bean that matches that type and never touches the other two.
        switch (helper.getItemViewType()) {
            case SpecialistRankingMultipleItem.VIEW_TYPE_SPECIALIST_RANKING://命中赔率-个人或者七连红-个人
                // Reads only specialist_data, so for this type the item must carry a non-null
                // specialist_data before these getters are called.
                String name_tv = Utils.parseString(item.getSpecialist_data().getName());
                String icon_img = Utils.parseString(item.getSpecialist_data().getIcon());
                item.getSpecialist_data().getGuess_lists();
                String label0 = Utils.parseString(item.getSpecialist_data().getLabel0());
                int c7_chance = item.getSpecialist_data().getC7_chance();
                int is_follow = item.getSpecialist_data().getIs_follow();
                String level = Utils.parseString(item.getSpecialist_data().getLevel());

                String best_continuous_hit = Utils.parseString(item.getSpecialist_data().getBest_continuous_hit());//最高连红

                int c_chance_isshow = item.getSpecialist_data().getC_chance_isshow();//显示最高连红还是命中率

                LinearLayout guess_list_ll = helper.getView(R.id.guess_list_ll);

                helper.setText(R.id.name_tv, name_tv);
                Glide.with(mContext).load(icon_img).apply(requestOptions).into((ImageView) helper.getView(R.id.icon_img));


                // Level "4" replaces the server label with the fixed invited-specialist text. For
                // example, level "4" with label0 "A" shows the fixed text, while level "2" with
                // label0 "A" shows "A".
                if(level.equals("4")){
                    helper.setText(R.id.label0,"特邀名家");
                }else{
                    helper.setText(R.id.label0,label0);
                }


                // A value of 1 shows c7_chance as a percent, so 65 gives "命中率:65%". Any other
                // value shows the streak instead, so best_continuous_hit "5" gives "最高5连红".
                if (c_chance_isshow ==1) {
                    helper.setText(R.id.hit_tv,"命中率:" + c7_chance + "%");
                } else {
                    helper.setText(R.id.hit_tv,"最高" + best_continuous_hit+"连红");
                }

                // 0 shows the follow icon, and any nonzero value shows the followed icon.
                if (is_follow == 0) {
                    helper.setImageResource(R.id.follow_button_iv, R.mipmap.follow);
                } else {
                    helper.setImageResource(R.id.follow_button_iv, R.mipmap.followed);
                }

                // The badge is made visible first because holders are recycled. A holder hidden
                // while bound at row 4 and reused at row 1 must show its badge again.
                helper.setGone(R.id.ranking_label,true);

                // Rank comes from the layout position, not from the data. Rows 0, 1 and 2 get the
                // first, second and third badges, and row 3 onward hides the badge.
                if (helper.getLayoutPosition() == 0) {
                    helper.setImageResource(R.id.ranking_label, R.mipmap.ranking_first);
                } else if (helper.getLayoutPosition() == 1) {
                    helper.setImageResource(R.id.ranking_label, R.mipmap.ranking_second);
                } else if (helper.getLayoutPosition() == 2) {
                    helper.setImageResource(R.id.ranking_label, R.mipmap.ranking_thrid);
                } else {
                   helper.setGone(R.id.ranking_label,false);
                }

                // Clears child views that a previous bind of this recycled holder left in the
                // container. Nothing is added back here, so the container stays empty after
                // binding.
                guess_list_ll.removeAllViews();

                // Registers child clicks so that the adapter's item-child-click listener receives
                // taps on the follow icon and on the whole row, told apart by view id.
                helper.addOnClickListener(R.id.follow_button_iv);
                helper.addOnClickListener(R.id.rootview);

                break;
            case SpecialistRankingMultipleItem.VIEW_TYPE_SPECIALIST_RANKING_POPULAR://主流人气
                String name_tv2 = Utils.parseString(item.getSpecialist_popular().getName());
                String icon_img2 = Utils.parseString(item.getSpecialist_popular().getIcon());
                int is_follow2 = item.getSpecialist_popular().getIs_follow();
                int specialist_scheme_all_count2 = item.getSpecialist_popular().getSpecialist_scheme_all_count();
                String level2 = Utils.parseString(item.getSpecialist_popular().getLevel());
                String label02 = Utils.parseString(item.getSpecialist_popular().getLabel0());
                String specialist_scheme_click_num = Utils.parseString(item.getSpecialist_popular().getSpecialist_scheme_click_num());//方案浏览量

                helper.setText(R.id.name_tv, name_tv2);
                Glide.with(mContext).load(icon_img2).apply(requestOptions).into((ImageView) helper.getView(R.id.icon_img));
                if(level2.equals("4")){
                    helper.setText(R.id.label0,"特邀名家");
                }else{
                    helper.setText(R.id.label0,label02);
                }


                // In the popularity row, hit_tv shows the click count text where the ranking row
                // shows a hit rate or streak.
                helper.setText(R.id.hit_tv,"七天方案浏览量:" + specialist_scheme_click_num);

                if (is_follow2 == 0) {
                    helper.setImageResource(R.id.follow_button_iv, R.mipmap.follow);
                } else {
                    helper.setImageResource(R.id.follow_button_iv, R.mipmap.followed);
                }

                helper.addOnClickListener(R.id.follow_button_iv);

                // The badge logic is the same recycle-safe reset and position ranking as in the
                // first branch.
                helper.setGone(R.id.ranking_label,true);

                if (helper.getLayoutPosition() == 0) {
                    helper.setImageResource(R.id.ranking_label, R.mipmap.ranking_first);
                } else if (helper.getLayoutPosition() == 1) {
                    helper.setImageResource(R.id.ranking_label, R.mipmap.ranking_second);
                } else if (helper.getLayoutPosition() == 2) {
                    helper.setImageResource(R.id.ranking_label, R.mipmap.ranking_thrid);
                } else {
                    helper.setGone(R.id.ranking_label,false);
                }


                // Only this branch writes scheme_count_tv in the shared layout; a count of 12
                // gives "近七天方案:12条".
                helper.setText(R.id.scheme_count_tv,"近七天方案:"+specialist_scheme_all_count2+"条");

                helper.addOnClickListener(R.id.follow_button_iv);
                helper.addOnClickListener(R.id.rootview);

                break;
            case SpecialistRankingMultipleItem.VIEW_TYPE_SPECIALIST_RANKING_SCHEME_COUNT://出方案多

                // Reads only specialist_scheme_count, which must be non-null for this type.
                String name_tv3 = Utils.parseString(item.getSpecialist_scheme_count().getName());
                String icon_img3 = Utils.parseString(item.getSpecialist_scheme_count().getIcon());
                int is_follow3 = item.getSpecialist_scheme_count().getIs_follow();
                int specialist_scheme_all_count = item.getSpecialist_scheme_count().getSpecialist_scheme_all_count();
                String level3 = Utils.parseString(item.getSpecialist_scheme_count().getLevel());
                String label03 = Utils.parseString(item.getSpecialist_scheme_count().getLabel0());

                helper.setText(R.id.name_tv, name_tv3);
                Glide.with(mContext).load(icon_img3).apply(requestOptions).into((ImageView) helper.getView(R.id.icon_img));
                if(level3.equals("4")){
                    helper.setText(R.id.label0,"特邀名家");
                }else{
                    helper.setText(R.id.label0,label03);
                }

                // The count is shown as an int, so 8 gives "七天方案数:8".
                helper.setText(R.id.hit_tv,"七天方案数:" + specialist_scheme_all_count);

                if (is_follow3 == 0) {
                    helper.setImageResource(R.id.follow_button_iv, R.mipmap.follow);
                } else {
                    helper.setImageResource(R.id.follow_button_iv, R.mipmap.followed);
                }

                // The badge rules repeat those of the other two branches, so any change to the
                // medal rules must be made in all three.
                helper.setGone(R.id.ranking_label,true);
                if (helper.getLayoutPosition() == 0) {
                    helper.setImageResource(R.id.ranking_label, R.mipmap.ranking_first);
                } else if (helper.getLayoutPosition() == 1) {
                    helper.setImageResource(R.id.ranking_label, R.mipmap.ranking_second);
                } else if (helper.getLayoutPosition() == 2) {
                    helper.setImageResource(R.id.ranking_label, R.mipmap.ranking_thrid);
                } else {
                    helper.setGone(R.id.ranking_label,false);
                }


                helper.addOnClickListener(R.id.follow_button_iv);
                helper.addOnClickListener(R.id.rootview);

                break;
        }
    }
}
