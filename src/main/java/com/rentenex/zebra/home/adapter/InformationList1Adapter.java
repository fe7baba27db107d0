/*
 * Binds a mixed feed of three row types into a RecyclerView: type 3 date headers, type 2 news
 * articles and type 1 recommended plans. convert dispatches on the holder's view type. Article and
 * plan rows read a per-id visited flag from SharedPreferences to pick the title color, and their
 * click listeners write that flag and open a web page through Utils.startWebView with a URL built
 * on Realm.getRealm(). The pid given to the constructor is appended to article detail URLs, and
 * the private helpers at the end map numeric code strings to display text.
 */
package com.rentenex.zebra.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.tool.Utils;

import java.util.List;

public class InformationList1Adapter extends BaseMultiItemQuickAdapter<InfomationMultipleItem, BaseViewHolder> {
    private Context mContext;
    /**
     * Holds the link of the most recently bound URL-type article only; click handling reads
     * item_url, not this field.
     */
    private String info_url = null;
    private String mPid = "1";


    /**
     * Each item's own type must be 1, 2 or 3 to get one of the layouts registered here; any other
     * type reaches the default branch and binds nothing.
     */
    public InformationList1Adapter(List<InfomationMultipleItem> data, Context context, String pid) {
        super(data);
        this.mContext = context;
        this.mPid = pid;
        addItemType(1, R.layout.item_information_recommend);
        addItemType(2, R.layout.item_imformationlist);
        addItemType(3, R.layout.item_information_header);

    }

    @Override
    protected void convert(final BaseViewHolder helper, InfomationMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 3:
                helper.setText(R.id.com_header_date, Utils.parseString(item.getHeaderBean().getDate()));
                break;
            // 资讯列表
            case 2:
                String title = Utils.parseString(item.getInfomationData().getTitle());
                String cover = Utils.parseString(item.getInfomationData().getCover());
                String rel_time = Utils.parseString(item.getInfomationData().getRel_time());
                final String info_id = Utils.parseString(item.getInfomationData().getId());
                final int info_is_url = item.getInfomationData().getIs_url();
                int click_num = item.getInfomationData().getClick_num();
                // 每个条目保留自己的链接，避免点击时打开最后绑定条目的链接
                final String item_url = info_is_url == 1 ? item.getInfomationData().getUrl() : null;
                // The field is overwritten on every bind of a URL article, so after scrolling it
                // reflects whichever such row was bound last.
                if(info_is_url == 1){
                    info_url = item_url;
                }

                helper.setText(R.id.title_tv, title);
                helper.setText(R.id.click_num_tv, click_num + "人浏览");

                // Glide drops an earlier request when a new one targets the same ImageView, so the
                // image that finally shows comes from the cover branch further down.
                Glide.with(mContext).load(cover).into((ImageView) helper.getView(R.id.cover_img));
                helper.setText(R.id.rel_time_tv, rel_time);
                SharedPreferences sp_id = mContext.getSharedPreferences("sp_infomation_id", Context.MODE_PRIVATE);
                //设置点击过的ID颜色改变
                Boolean aBoolean = sp_id.getBoolean(info_id, false);
                // Unvisited articles get gray_3 and visited ones gray_a; the flag is written under
                // the same file name and id key by the click listener below, so the color survives
                // rebinding and restarts.
                if(aBoolean == false){
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_3));
                }else{
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_a));
                }
                // Absolute links are loaded as they are; any other cover is treated as a path
                // under the server root, e.g. cover "img/a.jpg" becomes Realm.getRealm() +
                // "/img/a.jpg".
                if (cover.startsWith("http")) {
                    Glide.with(mContext).load(cover)
                            .into((ImageView) helper.getView(R.id.cover_img));
                } else {
                    Glide.with(mContext).load(Realm.getRealm() + "/" + cover).into((ImageView) helper.getView(R.id.cover_img));
                }


                // A new listener is set on every bind because holders are recycled; it captures
                // this row's item_url and info_id, so a tap always opens the row the user sees.
                helper.setOnClickListener(R.id.rootview, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(info_is_url == 1){
                            Utils.startWebView(item_url, mContext.getResources().getString(R.string.app_name),
                                    mContext.getResources().getString(R.string.refresh),mContext);
                        } else {
                            // Non-link articles open the detail page by id and the constructor's
                            // pid, e.g. id 42 and pid 1 give Realm.getRealm() +
                            // "/Information/cont.html?id=42&bmapp=1&pid=1".
                            Utils.startWebView(Realm.getRealm() + "/Information/cont.html?id=" + info_id + "&bmapp=1&pid="+mPid, mContext.getResources().
                                    getString(R.string.zixunxiangqing), mContext.getResources().getString(R.string.refresh), mContext);
                        }
                        // The title turns to the visited color at once instead of waiting for the
                        // next bind that would read the stored flag.
                        helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_a));
                        //标记点击过的ID
                        mContext.getSharedPreferences("sp_infomation_id", Context.MODE_PRIVATE).edit().putBoolean("" + info_id, true).apply();
                    }
                });
                break;

            // 推荐方案 Recommended plan
            case 1:

                List<String> label2 = item.getRecommendData().getLabel2();

                String nameStr = Utils.parseString(item.getRecommendData().getName());
                String icon = Utils.parseString(item.getRecommendData().getIcon());
                String titleStr = Utils.parseString(item.getRecommendData().getTitle());
                String league_tv = Utils.parseString(item.getRecommendData().getLeague());
                String home_tv = Utils.parseString(item.getRecommendData().getHome());
                String home_full_tv = Utils.parseString(item.getRecommendData().getHome_full());
                String away_tv = Utils.parseString(item.getRecommendData().getAway());
                String away_full_tv = Utils.parseString(item.getRecommendData().getAway_full());
                String match_time_tv = Utils.parseString(item.getRecommendData().getMatch_date());
                final String type = Utils.parseString(item.getRecommendData().getType());
                String add_time_tv = Utils.parseString(item.getRecommendData().getAdd_time());
                final String id = Utils.parseString(item.getRecommendData().getId());
                String buys = Utils.parseString(item.getRecommendData().getBuy_str());
                final String s_id = Utils.parseString(item.getRecommendData().getS_id());
                            final String level = item.getRecommendData().getLevel();
                String level_tv = Utils.parseString(level);

                String market_type = Utils.parseString(item.getRecommendData().getType_str());
                String guess_status = Utils.parseString(item.getRecommendData().getGuess_status());
                final String sport_type = Utils.parseString(item.getRecommendData().getSport_type());
                String market_status_str = Utils.parseString(item.getRecommendData().getBuy_match_str());
                Utils.parseString(item.getRecommendData().getSee_type());
                String match_list = Utils.parseString(item.getRecommendData().getMax_c_num());
                final int best_hit = item.getRecommendData().getBest_continuous_hit();
                int hit = item.getRecommendData().getContinuous_hit();
                final int is_return = item.getRecommendData().getIs_return();
                item.getRecommendData().getCan_buy();
                int c_chance_isshow = item.getRecommendData().getC_chance_isshow();
                int scheme_click_num = item.getRecommendData().getClick_num();
                int max_track = item.getRecommendData().getMax_c_chance();
                int market_status = item.getRecommendData().getMarket_status();
                int is_buy = item.getRecommendData().getIs_buy();
                int max_all_hit = item.getRecommendData().getMax_all_hit();
                // setGone with false collapses the view (GONE), while setVisible with false only
                // makes it INVISIBLE and keeps its space, so the bought tag frees its room but the
                // refund icon does not.
                if(is_buy !=0){
                    helper.setVisible(R.id.scheme_is_buy_tv,true);
                }else {
                    helper.setGone(R.id.scheme_is_buy_tv,false);
                }
                if (is_return!=0) {
                    helper.setVisible(R.id.scheme_return_iv,true);
                }else{
                    helper.setVisible(R.id.scheme_return_iv, false);
                }
                // Plans use their own preferences file, so an article and a plan with the same id
                // keep separate visited flags.
                SharedPreferences sp_id_scheme = mContext.getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE);
                //设置点击过的ID颜色改变
                Boolean aBoolean_scheme = sp_id_scheme.getBoolean(id, false);
                if(aBoolean_scheme == false){
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_3));
                }else{
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_a));
                }
                //根据方案类型设置标签图片
                if (type.equals("6")) {
                    helper.setVisible(R.id.title_left_img, true);
                    helper.setImageResource(R.id.title_left_img, R.mipmap.recommended_diamond);
                } else if (type.equals("1")) {
                    helper.setVisible(R.id.title_left_img, true);
                    helper.setImageResource(R.id.title_left_img, R.mipmap.recommended_vip);
                } else if (type.equals("7")) {
                    helper.setVisible(R.id.title_left_img, true);
                    helper.setImageResource(R.id.title_left_img, R.mipmap.recommended_golden);
                } else if (type.equals("8")) {
                    helper.setVisible(R.id.title_left_img, true);
                    helper.setImageResource(R.id.title_left_img, R.mipmap.vip_plan);
                } else {
                    helper.setGone(R.id.title_left_img, false);
                }
//设置字体
                helper.setTypeface(R.id.hit_rate_tv, Typeface.createFromAsset(mContext.getAssets(), "BAHNSCHRIFT.ttf"));
                // With c_chance_isshow equal to 1 the box shows max_c_chance as a percentage plus
                // a recent record, e.g. max_c_num "10" and max_all_hit 5 give "近10中5". Otherwise
                // it shows the best streak only when it is at least 2, e.g. best_hit 3 gives "3"
                // with the suffix 连红, and is hidden below that.
                if (c_chance_isshow == 1) {
                    helper.setVisible(R.id.hit_rate_rl, true);
                    helper.setText(R.id.hit_rate_tv, max_track + "");
                    helper.setText(R.id.hit_rate_persent, "%");
                    helper.setText(R.id.hitmatch_title_tv, "命中率");
                    helper.setVisible(R.id.hit_num_tv,true);
                    helper.setVisible(R.id.hit_num_tv,true);//近10中5
                    helper.setText(R.id.hit_num_tv,"近"+match_list+"中"+max_all_hit);
                } else {
                    helper.setGone(R.id.hit_num_tv,false);
                    if(best_hit<2){
                        helper.setVisible(R.id.hit_rate_rl, false);
                    } else {
                        helper.setVisible(R.id.hit_rate_rl, true);
                        helper.setText(R.id.hit_rate_tv,best_hit+"");
                        helper.setText(R.id.hit_rate_persent,"连红");
                        helper.setText(R.id.hitmatch_title_tv, "最高连红");
                        helper.setGone(R.id.hit_num_tv,false);
                    }
                }

                // If either team name is empty both names are collapsed and both lock icons
                // appear, so the pair always shows together.
                if (home_tv.equals("") || away_tv.equals("")) {
                    helper.setGone(R.id.home_tv, false);
                    helper.setGone(R.id.away_tv, false);
                    helper.setVisible(R.id.home_lock_iv,true);
                    helper.setVisible(R.id.away_lock_iv,true);
                } else {
                    helper.setVisible(R.id.home_tv, true);
                    helper.setVisible(R.id.away_tv, true);
                    helper.setGone(R.id.home_lock_iv,false);
                    helper.setGone(R.id.away_lock_iv,false);
                }

                // The background and text color are reset before the status branch because only
                // the ended branch changes them, and a recycled holder could still carry that
                // style from an earlier row.
                helper.setBackgroundRes(R.id.market_status_tv, 0);
                helper.setTextColor(R.id.market_status_tv,mContext.getResources().getColor(R.color.scheme_price_tv));

                // Status 0, negative and positive values select three layouts for the score area;
                // the full-time scores are shown only for negative and positive values.
                if (market_status == 0) {
                    //未开赛
                    helper.setGone(R.id.home_full_tv, false);
                    helper.setGone(R.id.away_full_tv, false);
                    helper.setText(R.id.colon_tv, "VS");
                    helper.setGone(R.id.scheme_guess_status_iv, false);
                    helper.setText(R.id.market_status_tv, Html.fromHtml(buys));
                } else if (market_status < 0) {
                    //已结束
                    helper.setVisible(R.id.home_full_tv, true);
                    helper.setVisible(R.id.away_full_tv, true);
                    helper.setText(R.id.colon_tv, ":");
                    helper.setVisible(R.id.scheme_guess_status_iv, true);
                    helper.setGone(R.id.scheme_guess_status_iv, true);
                    // The result codes follow the labels in getGuess_status: 1 hit shows the red
                    // image, 3 push the go image, 4 abnormal the error image, while 2 miss and any
                    // unknown code collapse the image.
                    if (guess_status.equals("1")) {
                        helper.setImageResource(R.id.scheme_guess_status_iv, R.mipmap.scheme_guess_red);
                    } else if (guess_status.equals("2")) {
                        helper.setGone(R.id.scheme_guess_status_iv, false);
                    } else if (guess_status.equals("3")) {
                        helper.setImageResource(R.id.scheme_guess_status_iv, R.mipmap.scheme_guess_go);
                    } else if (guess_status.equals("4")) {
                        helper.setImageResource(R.id.scheme_guess_status_iv, R.mipmap.scheme_guess_error);
                    } else {
                        helper.setGone(R.id.scheme_guess_status_iv, false);
                    }
                    helper.setBackgroundRes(R.id.market_status_tv,R.drawable.banner_round_bg);
                    helper.setTextColor(R.id.market_status_tv,mContext.getResources().getColor(R.color.gray_8));
                } else {
                    //比赛中
                    helper.setGone(R.id.scheme_guess_status_iv, false);
                    helper.setText(R.id.market_status_tv, Html.fromHtml(buys));
                    helper.setText(R.id.colon_tv, ":");
                    helper.setVisible(R.id.home_full_tv, true);
                    helper.setVisible(R.id.away_full_tv, true);
                }

                // label_m is shown only when Utils.isContainsNum returns true for the
                // buy_match_str text.
                if(Utils.isContainsNum(market_status_str)){
                    helper.setGone(R.id.label_m,true);
                }else {
                    helper.setGone(R.id.label_m,false);
                }

                // Sport code "1" gets the football corner image and every other code the
                // basketball one; the click listeners below instead test for "2".
                if (sport_type.equals("1")) {
                    helper.setImageResource(R.id.left_top_iv, R.mipmap.scheme_type_football);
                } else {
                    helper.setImageResource(R.id.left_top_iv, R.mipmap.scheme_type_basketball);
                }
                // This runs after the status branch, so market_status_tv ends up showing the
                // buy_match_str text while keeping the background and color that branch chose.
                helper.setText(R.id.market_status_tv, Html.fromHtml(market_status_str));
                helper.setText(R.id.name_tv, nameStr);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.mipmap.com_football_icon);
                Glide.with(mContext).load(icon).apply(requestOptions).into((ImageView) helper.getView(R.id.icon_img));
                helper.setText(R.id.title_tv, titleStr);
                helper.setText(R.id.league_tv, league_tv);
                helper.setText(R.id.home_tv, home_tv);
                helper.setText(R.id.home_full_tv, home_full_tv);
                helper.setText(R.id.away_tv, away_tv);
                helper.setText(R.id.away_full_tv, away_full_tv);
                helper.setText(R.id.market_type_tv, market_type);
                helper.setText(R.id.add_time_tv, add_time_tv + "发布");
                helper.setText(R.id.click_num_tv, scheme_click_num + "人已浏览");
                // Level "4" takes priority over the labels; otherwise the first entry of label2 is
                // shown, and label2 must not be null since its size is read here.
                if (level_tv.equals("4")) {
                    helper.setText(R.id.type_tv, "特邀名家");
                } else if (label2.size() > 0) {
                    helper.setText(R.id.type_tv, label2.get(0));
                } else {
                    helper.setText(R.id.type_tv, "");
                }
                helper.setText(R.id.match_time_tv, match_time_tv);

                // Both views are registered as child click views with the adapter; the listeners
                // set further down attach to the same two views.
                helper.addOnClickListener(R.id.rootview);
                helper.addOnClickListener(R.id.icon_img);

                // The current streak appears only from 2 wins on, e.g. hit 4 shows "4连红"; lower
                // values collapse the view.
                if (hit >= 2) {
                    helper.setVisible(R.id.continue_num_tv, true);
                    helper.setText(R.id.continue_num_tv, hit + "连红");
                } else {
                    helper.setGone(R.id.continue_num_tv, false);
                }

                // The visited flag is stored before the page opens; sport type "2" adds its sport
                // parameter, e.g. id 15 gives Realm.getRealm() +
                // "/scheme.html?id=15&sport_type=2&bmapp=1", and every other sport type omits it.
                helper.setOnClickListener(R.id.rootview, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE).edit().putBoolean("" + id, true).apply();
                        if (sport_type.equals("2")) {
                            Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + id + "&sport_type=2&bmapp=1",
                                    mContext.getResources().
                                            getString(R.string.app_name), mContext.getResources().getString(R.string.share), mContext);
                        } else {
                            Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + id + "&bmapp=1",
                                    mContext.getResources().
                                            getString(R.string.app_name), mContext.getResources().getString(R.string.share), mContext);
                        }
                        helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_a));
                    }
                });

                // Tapping the avatar opens the author's page keyed by s_id and the plan type,
                // again adding sport_type=2 only for sport type "2".
                helper.setOnClickListener(R.id.icon_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sport_type.equals("2")) {
                            Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id="+s_id+"&sport_type=2&bmapp=1&type="+type,
                                    mContext.getResources().
                                            getString(R.string.app_name), mContext.getResources().getString(R.string.refresh), mContext);

                        } else {
                            Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id="+s_id+"&bmapp=1&type="+type,
                                    mContext.getResources().
                                            getString(R.string.app_name), mContext.getResources().getString(R.string.refresh), mContext);

                        }

                    }
                });


                break;


            default:
                break;
        }
    }

    /**
     * Codes "1" and "4" map to the same string; any other code, including an unmatched one, yields
     * an empty string.
     */
    private String getMarketType(String market_type_int) {
        String market_type = "";
        if (market_type_int.equals("1")) {
            market_type = mContext.getResources().getString(R.string.jingcai);
        } else if (market_type_int.equals("2")) {
            market_type = mContext.getResources().getString(R.string.yazhi);
        } else if (market_type_int.equals("3")) {
            market_type = mContext.getResources().getString(R.string.daxiaozhi);
        } else if (market_type_int.equals("4")) {
            market_type = mContext.getResources().getString(R.string.jingcai);
        }
        return market_type;
    }


    /**
     * Only plan types "1" to "4" have a name here; any other type returns an empty string.
     */
    private String getType(String type) {
        String type_int = "";
        if (type.equals("1")) {
            type_int = mContext.getResources().getString(R.string.vipfangan);
        } else if (type.equals("2")) {
            type_int = mContext.getResources().getString(R.string.zhuanjiashoutui);
        } else if (type.equals("3")) {
            type_int = mContext.getResources().getString(R.string.zaocanjingxuan);
        } else if (type.equals("4")) {
            type_int = mContext.getResources().getString(R.string.banmamengliao);
        }
        return type_int;
    }

    /**
     * A null code and any code outside "0" to "4" both return an empty string.
     */
    private String getGuess_status(String guess_status) {
        String status = "";
        if (guess_status != null) {
            if (guess_status.equals("0")) {
                status = "比赛中";
            } else if (guess_status.equals("1")) {
                status = "命中";
            } else if (guess_status.equals("2")) {
                status = "未中";
            } else if (guess_status.equals("3")) {
                status = "走盘";
            } else if (guess_status.equals("4")) {
                status = "异常";
            } else {
                status = "";
            }
        }
        return status;
    }


}
