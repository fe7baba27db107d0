/*
 * Binds a mixed list of header rows and match rows into a RecyclerView, choosing each row's layout
 * from the item type its CompetitionMultipleItem carries. The constructor maps both type constants
 * to layouts, and convert then fills the matching views. Headers get a date or title plus an
 * optional badge; matches get league, teams, icons, status, score and a plan-count link. Team
 * icons load through Glide with a sport-dependent image on error, and each match row reports taps
 * on its root view as a child click.
 */
package com.rentenex.zebra.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.tool.Utils;

import java.util.List;

public class CompetitionAdapter extends BaseMultiItemQuickAdapter<CompetitionMultipleItem, BaseViewHolder> {
    /**
     * Used for colour lookups, the recommendation check and as the Glide request context.
     */
    private Context mContext;
    private String mMatch_status_type;

    /**
     * Header rows inflate item_competition_header and match rows item_competition; convert
     * switches on the same constants, so a new row type needs both a layout here and a case there.
     */
    public CompetitionAdapter(List<CompetitionMultipleItem> data, Context context, String match_status_type) {
        super(data);
        this.mContext = context;
        this.mMatch_status_type = match_status_type;
        addItemType(CompetitionMultipleItem.VIEW_TYPE_HEADER, R.layout.item_competition_header);
        addItemType(CompetitionMultipleItem.VIEW_TYPE_COMPETITION, R.layout.item_competition);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetitionMultipleItem item) {
        // The view type is the item's getItemType value, so a header item must carry a
        // CompetitionHeaderBean and a match item a Competition; the bean for the other type is
        // never read here.
        switch (helper.getItemViewType()) {
            case CompetitionMultipleItem.VIEW_TYPE_HEADER: {
                String date = Utils.parseString(item.getCompetitionHeaderBean().getDate());
                String title = Utils.parseString(item.getCompetitionHeaderBean().getTitle());
                int data_type = item.getCompetitionHeaderBean().getData_type();
                if (date == null && !TextUtils.isEmpty(date)) {
                    helper.setTextColor(R.id.com_header_date, mContext.getResources().getColor(R.color.competition_title_red));
                } else {
                    helper.setText(R.id.com_header_date, date);
                }
                // With no title the badge is removed from layout; otherwise it is shown and, for
                // data_type 1 or 2, given the matching badge, while any other value keeps whatever
                // image the recycled view last held.
                if (title == null || TextUtils.isEmpty(title)) {
                    helper.setGone(R.id.title_img, false);
                } else {
                    helper.setVisible(R.id.title_img, true);
                    if (data_type == 1) {
                        helper.setImageResource(R.id.title_img, R.mipmap.left_img_has_scheme);
                    } else if (data_type == 2) {
                        helper.setImageResource(R.id.title_img, R.mipmap.left_img_hot_scheme);
                    }
                    // The title goes into the date view, so for a titled header it replaces the
                    // date text set above.
                    helper.setText(R.id.com_header_date, title);
                }
            }
            break;
            case CompetitionMultipleItem.VIEW_TYPE_COMPETITION: {
                String  league = Utils.parseString(item.getCompetition().getLeague());
                String  match_date = Utils.parseString(item.getCompetition().getMatch_date());
                String  scheme_count = Utils.parseString(item.getCompetition().getScheme_count());
                String  home_icon = Utils.parseString(item.getCompetition().getHome_icon());
                String  home = Utils.parseString(item.getCompetition().getHome());
                String  market_status = Utils.parseString(item.getCompetition().getMarket_status());
                String  market_status_str = Utils.parseString(item.getCompetition().getMarket_status_str());

                String  home_full = Utils.parseString(item.getCompetition().getHome_full());
                String  away_full = Utils.parseString(item.getCompetition().getAway_full());
                String  match_time = Utils.parseString(item.getCompetition().getMatch_time());
                String  away_icon = Utils.parseString(item.getCompetition().getAway_icon());
                String  away =Utils.parseString(item.getCompetition().getAway());
                Utils.parseString(item.getCompetition().getUrl());

                String sport = Utils.parseString(item.getCompetition().getSport());
                helper.setText(R.id.sport_type_tv, sport);
                helper.setText(R.id.com_date_tv, league);
                // parseInt throws NumberFormatException unless scheme_count is an integer string.
                // The link shows only for a positive count with recommendations enabled, e.g. a
                // count of 3 prefixes 3 to the text; the hidden cases use setVisible(false), which
                // keeps the view's space.
                if (Integer.parseInt(scheme_count)>0){
                    if (Utils.recommendIsShow(mContext)){
                        helper.setText(R.id.com_plan_tv, scheme_count+"条方案可看>>");
                        helper.setVisible(R.id.com_plan_tv, true);
                    }else {
                        helper.setVisible(R.id.com_plan_tv, false);
                    }
                }else {
                    helper.setVisible(R.id.com_plan_tv, false);
                }
                //主队图标
                RequestOptions options_football_home = new RequestOptions();
                options_football_home.error(R.mipmap.home_icon);

                RequestOptions options_basketball_home = new RequestOptions();
                options_basketball_home.error(R.mipmap.com_basketball_icon);

                // The football branch falls back to the home placeholder when the icon fails to
                // load, and every other sport to the basketball icon; the away icon below follows
                // the same rule with its own football placeholder.
                if(sport.equals("足球")){
                    com.bumptech.glide.Glide.with(mContext).load(home_icon)
                            .apply(options_football_home).into((ImageView) helper.getView(R.id.home_icon_iv));
                }else {
                    com.bumptech.glide.Glide.with(mContext).load(home_icon)
                            .apply(options_basketball_home).into((ImageView) helper.getView(R.id.home_icon_iv));
                }
                helper.setText(R.id.home_name_iv, home);
                helper.setText(R.id.status_tv, market_status_str);

                if (market_status.equals("0")){
                    helper.setTextColor(R.id.status_tv,mContext.getResources().getColor(R.color.match_status_0));
                }else if (market_status.equals("-1")){
                    helper.setTextColor(R.id.status_tv,mContext.getResources().getColor(R.color.gray_3));
                }else {
                    helper.setTextColor(R.id.status_tv,mContext.getResources().getColor(R.color.match_status_1));
                }

                // Only status "0" shows VS; every other status, including "-1", shows the
                // full-time scores, e.g. home_full 2 and away_full 1 give 2:1.
                if (market_status.equals("0")){
                    helper.setText(R.id.score_tv, "VS");
                }else {
                    helper.setText(R.id.score_tv, home_full + ":" +away_full);
                }

                // Date and time are joined with one space, so an empty time still leaves a
                // trailing space.
                helper.setText(R.id.com_time_tv, match_date + " " + match_time);

                RequestOptions optionsfoottball_away = new RequestOptions();
                optionsfoottball_away.error(R.mipmap.away_icon);

                RequestOptions optionsbasketball_away = new RequestOptions();
                optionsbasketball_away.error(R.mipmap.com_basketball_icon);

                if(sport.equals("足球")){
                    com.bumptech.glide.Glide.with(mContext).load(away_icon)
                            .apply(optionsfoottball_away).into((ImageView) helper.getView(R.id.away_icon_iv));
                }else {
                    com.bumptech.glide.Glide.with(mContext).load(away_icon)
                            .apply(optionsbasketball_away).into((ImageView) helper.getView(R.id.away_icon_iv));
                }
                helper.setText(R.id.away_name_iv, away);
                // Taps on the row's root view reach the adapter's item-child click listener, not
                // the plain item click listener.
                helper.addOnClickListener(R.id.rootview);
            }
            break;
            default:
        }
    }
}
