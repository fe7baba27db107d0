/*
 * Binds a sectioned match list into a RecyclerView: items of type 1 render as date or title
 * headers and items of type 2 as match cards. The constructor maps each type to its layout, and
 * BaseMultiItemQuickAdapter calls convert for every visible row, which reads the header bean or
 * the competition bean according to the holder's view type. Match cards load both team crests
 * through Glide with a sport-specific fallback image, color the status text by market_status, and
 * register the root view as a child click target so the hosting screen handles taps.
 */
package com.rentenex.zebra.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.tool.Utils;

import java.util.List;

public class CompetitionAdapter1 extends BaseMultiItemQuickAdapter<CompetitionMultipleItem, BaseViewHolder> {
    private String mMatch_status_type;
    private Context mContext;
    /**
     * The view type of each row comes from the item itself, as a MultiItemEntity, so data items
     * must report 1 or 2 to match a layout registered here; match_status_type is only stored.
     */
    public CompetitionAdapter1(List<CompetitionMultipleItem> data, Context context, String match_status_type) {
        super(data);
        this.mContext = context;
        this.mMatch_status_type = match_status_type;
        addItemType(1, R.layout.item_competition_header);
        addItemType(2, R.layout.item_competition);

    }
    @Override
    protected void convert(BaseViewHolder helper, CompetitionMultipleItem item) {
        // The holder's view type is the one registered in the constructor, so case 1 relies on
        // getCompetitionHeaderBean and case 2 on getCompetition being set for that item.
        switch (helper.getItemViewType()) {
            case 1:
                String header_date = Utils.parseString(item.getCompetitionHeaderBean().getDate());
                String header_title = Utils.parseString(item.getCompetitionHeaderBean().getTitle());
                int data_type = item.getCompetitionHeaderBean().getData_type();
                if (header_date == null&&!TextUtils.isEmpty(header_date)) {
                    helper.setTextColor(R.id.com_header_date, mContext.getResources().getColor(R.color.competition_title_red));
                } else {
                    helper.setText(R.id.com_header_date, header_date);
                }

               // When a title is present it overwrites the date text in com_header_date and shows
               // the title icon, data_type 1 and 2 choosing between the two icons; without a title
               // the icon is collapsed with GONE.
               if(header_title!=null&&!TextUtils.isEmpty(header_title)){
                   helper.setVisible(R.id.title_img,true);
                    if (data_type==1){
                        helper.setImageResource(R.id.title_img,R.mipmap.left_img_has_scheme);
                    }else if (data_type==2){
                        helper.setImageResource(R.id.title_img,R.mipmap.left_img_hot_scheme);
                    }
                    helper.setText(R.id.com_header_date, header_title);
                }else {
                   helper.setGone(R.id.title_img,false);
               }


                break;
            case 2:
                String league = Utils.parseString(item.getCompetition().getLeague());
                String match_date = Utils.parseString(item.getCompetition().getMatch_date());
                String scheme_count = Utils.parseString(item.getCompetition().getScheme_count());
                String home_icon = Utils.parseString(item.getCompetition().getHome_icon());
                String home = Utils.parseString(item.getCompetition().getHome());
                String market_status = Utils.parseString(item.getCompetition().getMarket_status());
                String market_string = Utils.parseString(item.getCompetition().getMarket_status_str());
                String home_full = Utils.parseString(item.getCompetition().getHome_full());
                String away_full = Utils.parseString(item.getCompetition().getAway_full());
                String match_time = Utils.parseString(item.getCompetition().getMatch_time());
                String away_icon = Utils.parseString(item.getCompetition().getAway_icon());
                String away = Utils.parseString(item.getCompetition().getAway());
                Utils.parseString(item.getCompetition().getUrl());
                String sport_type = Utils.parseString(item.getCompetition().getSport());
                helper.setText(R.id.sport_type_tv, sport_type);
                helper.setText(R.id.com_date_tv, league);
                // scheme_count must parse as a whole number here; a non-numeric string makes
                // Integer.parseInt throw NumberFormatException. The plan count is shown only when
                // it is above zero and Utils.recommendIsShow allows it, otherwise the text view is
                // hidden.
                if (Integer.parseInt(scheme_count) > 0) {
                    boolean showScheme = Utils.recommendIsShow(mContext);
                    if (showScheme) {
                        helper.setText(R.id.com_plan_tv, scheme_count + "条方案可看>>");
                        helper.setVisible(R.id.com_plan_tv, true);
                    } else {
                        helper.setVisible(R.id.com_plan_tv, false);
                    }
                } else {
                    helper.setVisible(R.id.com_plan_tv, false);
                }
                //用于设置默认图片
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.mipmap.com_football_icon);
                requestOptions.transform(new CircleCrop());
                // Both option sets circle-crop the crest and differ only in the image shown when
                // loading fails.
                RequestOptions requestOptions1 = new RequestOptions();
                requestOptions1.error(R.mipmap.com_basketball_icon);
                requestOptions1.transform(new CircleCrop());
                // Only the exact sport text 足球 uses the football fallback; any other sport value
                // falls back to the basketball image.
                if (sport_type.equals("足球")) {
                    Glide.with(mContext).load(home_icon).apply(requestOptions).into((ImageView) helper.getView(R.id.home_icon_iv));
                } else {
                    Glide.with(mContext).load(home_icon).apply(requestOptions1).into((ImageView) helper.getView(R.id.home_icon_iv));
                }


                helper.setText(R.id.home_name_iv, home);
                helper.setText(R.id.status_tv, market_string);
                // Status "0" and "-1" each get their own color, and every other status value
                // shares match_status_1.
                if (market_status.equals("0")) {
                    helper.setTextColor(R.id.status_tv, mContext.getResources().getColor(R.color.match_status_0));
                } else if (market_status.equals("-1")) {
                    helper.setTextColor(R.id.status_tv, mContext.getResources().getColor(R.color.gray_3));

                } else {
                    helper.setTextColor(R.id.status_tv, mContext.getResources().getColor(R.color.match_status_1));
                }
                // A status of "0" shows VS instead of a score; otherwise the full-time scores are
                // joined, e.g. home_full "2" and away_full "1" give "2:1".
                if (market_status.equals("0")) {
                    helper.setText(R.id.score_tv, "VS");
                } else {
                    helper.setText(R.id.score_tv, home_full + ":" + away_full);
                }
                helper.setText(R.id.com_time_tv, match_date + " " + match_time);

                if (sport_type.equals("足球")) {
                    Glide.with(mContext).load(away_icon).apply(requestOptions).into((ImageView) helper.getView(R.id.away_icon_iv));
                } else {
                    Glide.with(mContext).load(away_icon).apply(requestOptions1).into((ImageView) helper.getView(R.id.away_icon_iv));
                }


                helper.setText(R.id.away_name_iv, away);

                // Taps on the whole card are reported through the adapter's child click callback
                // rather than handled here.
                helper.addOnClickListener(R.id.rootview);
                break;

        }
    }
}
