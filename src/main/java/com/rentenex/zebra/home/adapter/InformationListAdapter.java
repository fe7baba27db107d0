/*
 * Binds three row kinds in one mixed list: date headers, recommended scheme cards and information
 * article rows, chosen by the item type that the constructor maps to a layout. convert reads the
 * fields of the row's bean, shows or hides views, sets text, loads images with Glide and attaches
 * click handlers that open web pages through Utils.startWebView under Realm.getRealm(). Read state
 * is kept in two SharedPreferences files, "sp_scheme_id" for schemes and "sp_infomation_id" for
 * articles. A click stores the row's id as true and grays the title at once, and later binds read
 * that flag to pick the title color. The pid given to the constructor is sent with every built
 * article URL.
 */
package com.rentenex.zebra.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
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

public class InformationListAdapter extends BaseMultiItemQuickAdapter<InfomationMultipleItem,
        BaseViewHolder> {
    /**
     * Used for preferences, resources, asset fonts and Glide requests in every branch of convert.
     */
    private Context mContext;
    /**
     * Holds the url of the most recent article bound with is_url 1; the article branch copies it
     * into click_url for that row's handler.
     */
    private String info_url = null;
    /**
     * Default "1", replaced by the constructor argument, and sent as the pid query parameter of
     * article content pages.
     */
    private String mPid ="1";
    /**
     * Each row's getItemType must be 1, 2 or 3, since these are the only layouts registered and
     * the only cases convert binds.
     */
    public InformationListAdapter(List<InfomationMultipleItem> data, Context context, String pid) {
        super(data);
        mContext=context;
        mPid =pid;
        // item types: 1 = recommended scheme, 2 = information article, 3 = date header
        addItemType(1,
                R.layout.item_information_recommend);
        addItemType(2,
                R.layout.item_imformationlist);
        addItemType(3, R.layout.item_information_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfomationMultipleItem item) {
        // The view type comes from the item's getItemType, so each case reads only the bean that
        // matches its row kind.
        switch (helper.getItemViewType()) {
            case 3:
                helper.setText(R.id.com_header_date, Utils.parseString(item.getHeaderBean().getDate()));
                break;
            case 1:
                // Not passed through Utils.parseString like the other fields; its size() is read
                // further down, so the bean must supply a list.
                final List<String> label = item.getRecommendData().getLabel2();
                String name = Utils.parseString(item.getRecommendData().getName());
                String icon = Utils.parseString(item.getRecommendData().getIcon());
                String title = Utils.parseString(item.getRecommendData().getTitle());
                String league = Utils.parseString(item.getRecommendData().getLeague());
                final String home = Utils.parseString(item.getRecommendData().getHome());
                String home_full = Utils.parseString(item.getRecommendData().getHome_full());
                String away = Utils.parseString(item.getRecommendData().getAway());
                String away_full = Utils.parseString(item.getRecommendData().getAway_full());
                String match_date = Utils.parseString(item.getRecommendData().getMatch_date());
                final String type = Utils.parseString(item.getRecommendData().getType());
                String add_time = Utils.parseString(item.getRecommendData().getAdd_time());
                final String id = Utils.parseString(item.getRecommendData().getId());
                final String buy_str = Utils.parseString(item.getRecommendData().getBuy_str());
                final String s_id = Utils.parseString(item.getRecommendData().getS_id());
                final String level = Utils.parseString(item.getRecommendData().getLevel());
                final String type_str = Utils.parseString(item.getRecommendData().getType_str());
                final String guess_status = Utils.parseString(item.getRecommendData().getGuess_status());
                final String sport_type = Utils.parseString(item.getRecommendData().getSport_type());
                String buy_match_str = Utils.parseString(item.getRecommendData().getBuy_match_str());
                String see_type = Utils.parseString(item.getRecommendData().getSee_type());
                String max_c_num = Utils.parseString(item.getRecommendData().getMax_c_num());
                final int best_continuous_hit = item.getRecommendData().getBest_continuous_hit();
                final int continuous_hit = item.getRecommendData().getContinuous_hit();
                final int is_return = item.getRecommendData().getIs_return();
                final int can_buy = item.getRecommendData().getCan_buy();
                final int c_chance_isshow = item.getRecommendData().getC_chance_isshow();
                final int click_num = item.getRecommendData().getClick_num();
                final int max_c_chance = item.getRecommendData().getMax_c_chance();

                 int market_status = item.getRecommendData().getMarket_status();
                final int is_buy = item.getRecommendData().getIs_buy();
                final int max_all_hit = item.getRecommendData().getMax_all_hit();
                String scheme_type_icon = item.getRecommendData().getScheme_type_icon();

                // A nonzero is_buy shows the bought marker; is_return does the same for the return
                // icon.
                if (is_buy != 0) {
                    helper.setVisible(R.id.scheme_is_buy_tv, true);
                } else {
                    helper.setGone(R.id.scheme_is_buy_tv, false);
                }
                if (is_return != 0) {
                    helper.setVisible(R.id.scheme_return_iv, true);
                } else {
                    helper.setVisible(R.id.scheme_return_iv, false);
                }
                // The scheme id is the key; an id with no entry reads false and gets the unread
                // title color gray_3.
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("sp_scheme_id", mContext.MODE_PRIVATE);
                boolean isRead = sharedPreferences.getBoolean(id, false);
                if (isRead) {
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_a));
                } else {
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_3));
                }
                // scheme_type_icon skips Utils.parseString, and TextUtils.isEmpty treats both null
                // and "" as no icon.
                if (!TextUtils.isEmpty(scheme_type_icon)) {
                    helper.setVisible(R.id.title_left_img, true);
                    Glide.with(mContext).load(scheme_type_icon).into((ImageView) helper.getView(R.id.title_left_img));
                } else {
                    helper.setGone(R.id.title_left_img, false);
                }
                // The font file is loaded from assets on each bind of a scheme row.
                helper.setTypeface(R.id.hit_rate_tv, Typeface.createFromAsset(mContext.getAssets(), "BAHNSCHRIFT.ttf"));
                // With c_chance_isshow 1 the box shows a percentage plus a recent-record line,
                // e.g. max_c_chance 60, max_c_num "10" and max_all_hit 6 give "60%" and "近10中6".
                // Otherwise it shows the best streak, e.g. best_continuous_hit 3 gives "3" with
                // "连红", while 0 or 1 hides the box.
                if (c_chance_isshow == 1) {
                    helper.setVisible(R.id.hit_rate_rl, true);
                    helper.setText(R.id.hit_rate_tv, max_c_chance + "");
                    helper.setText(R.id.hit_rate_persent, "%");
                    helper.setText(R.id.hitmatch_title_tv, "命中率");
                    helper.setVisible(R.id.hit_num_tv, true);
                    helper.setVisible(R.id.hit_num_tv, true);
                    helper.setText(R.id.hit_num_tv, "近" + max_c_num + "中" + max_all_hit);

                } else {
                    helper.setGone(R.id.hit_num_tv, false);
                    if (best_continuous_hit < 2) {
                        helper.setVisible(R.id.hit_rate_rl, false);
                    } else {
                        helper.setVisible(R.id.hit_rate_rl, true);
                        helper.setText(R.id.hit_rate_tv, best_continuous_hit + "");
                        helper.setText(R.id.hit_rate_persent, "连红");
                        helper.setText(R.id.hitmatch_title_tv, "最高连红");
                        helper.setGone(R.id.hit_num_tv, false);
                    }
                }

                // If either team name is empty, both names are hidden and both lock icons are
                // shown instead.
                if (home.equals("") || away.equals("")) {
                    helper.setGone(R.id.home_tv, false);
                    helper.setGone(R.id.away_tv, false);
                    helper.setVisible(R.id.home_lock_iv, true);
                    helper.setVisible(R.id.away_lock_iv, true);
                } else {
                    helper.setVisible(R.id.home_tv, true);
                    helper.setVisible(R.id.away_tv, true);
                    helper.setGone(R.id.home_lock_iv, false);
                    helper.setGone(R.id.away_lock_iv, false);
                }
                // Background and text color are reset before the branches because view holders are
                // reused, and only the finished-match branch changes them.
                helper.setBackgroundRes(R.id.market_status_tv, 0);
                helper.setTextColor(R.id.market_status_tv, mContext.getResources().getColor(R.color.scheme_price_tv));
                // market_status 0 shows "VS" with no full names and no result icon. A negative
                // value shows ":" with full names and a result icon chosen by guess_status: "1"
                // red, "3" go, "4" error, and "2" or any other value hides it. A positive value
                // shows ":" and the full names with no icon.
                if (market_status == 0) {
                    helper.setGone(R.id.home_full_tv, false);
                    helper.setGone(R.id.away_full_tv, false);
                    helper.setText(R.id.colon_tv, "VS");
                    helper.setGone(R.id.scheme_guess_status_iv, false);
                    helper.setText(R.id.market_status_tv, Html.fromHtml(buy_str));
                } else {
                    if (market_status < 0) {
                        helper.setVisible(R.id.home_full_tv, true);
                        helper.setVisible(R.id.away_full_tv, true);
                        helper.setText(R.id.colon_tv, ":");
                        helper.setVisible(R.id.scheme_guess_status_iv, true);
                        helper.setGone(R.id.scheme_guess_status_iv, true);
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
                        helper.setBackgroundRes(R.id.market_status_tv, R.drawable.banner_round_bg);
                        helper.setTextColor(R.id.market_status_tv, mContext.getResources().getColor(R.color.gray_8));

                    } else {
                        helper.setGone(R.id.scheme_guess_status_iv, false);
                        helper.setText(R.id.market_status_tv, Html.fromHtml(buy_str));
                        helper.setText(R.id.colon_tv, ":");
                        helper.setVisible(R.id.home_full_tv, true);
                        helper.setVisible(R.id.away_full_tv, true);
                    }
                }


                // label_m is shown only when Utils.isContainsNum accepts buy_match_str.
                if (Utils.isContainsNum(buy_match_str)) {
                    helper.setGone(R.id.label_m, true);
                } else {
                    helper.setGone(R.id.label_m, false);
                }
                // Only sport_type "1" gets the football icon; every other value gets the
                // basketball icon.
                if (sport_type.equals("1")) {
                    helper.setImageResource(R.id.left_top_iv, R.mipmap.scheme_type_football);
                } else {
                    helper.setImageResource(R.id.left_top_iv, R.mipmap.scheme_type_basketball);
                }
                // This replaces the buy_str text set in the market_status branches, so only their
                // background and color remain.
                helper.setText(R.id.market_status_tv, Html.fromHtml(buy_match_str));
                helper.setText(R.id.name_tv, name);
                // Falls back to the default football icon when the avatar fails to load.
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.com_football_icon);
                Glide.with(mContext).load(icon).apply(options).into((ImageView) helper.getView(R.id.icon_img));

                helper.setText(R.id.title_tv, title);
                helper.setText(R.id.league_tv, league);
                helper.setText(R.id.home_tv, home);
                helper.setText(R.id.home_full_tv, home_full);
                helper.setText(R.id.away_tv, away);
                helper.setText(R.id.away_full_tv, away_full);
                helper.setText(R.id.market_type_tv, type_str);
                helper.setText(R.id.add_time_tv, add_time + "发布");
                helper.setText(R.id.click_num_tv, click_num + "人已浏览");
                // Level "4" always gets the fixed invited label. Otherwise the first entry of
                // label2 is used, and with an empty list type_tv is cleared.
                if (level.equals("4")) {
                    helper.setText(R.id.type_tv, "特邀名家");
                } else {
                    if (label.size() > 0) {
                        helper.setText(R.id.type_tv, label.get(0));
                    } else {
                        helper.setText(R.id.type_tv, "");
                    }
                }


                helper.setText(R.id.match_time_tv, match_date);
                helper.addOnClickListener(R.id.rootview);
                helper.addOnClickListener(R.id.icon_img);
                // Streak badge only from 2 up, e.g. continuous_hit 4 shows "4连红", and 1 hides it.
                if (continuous_hit >= 2) {
                    helper.setVisible(R.id.continue_num_tv, true);
                    helper.setText(R.id.continue_num_tv, continuous_hit + "连红");
                } else {
                    helper.setGone(R.id.continue_num_tv, false);
                }


                // The id is written as read before the page opens, and the title is grayed
                // directly because the row is not rebound after the click.
                helper.setOnClickListener(R.id.rootview, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("sp_scheme_id", mContext.MODE_PRIVATE);
                        // "" + id produces the same key string that the bind step reads with
                        // getBoolean(id, false).
                        sharedPreferences.edit().putBoolean("" + id, true).apply();
                        // sport_type "2" adds sport_type=2 to the scheme page URL; any other value
                        // omits it.
                        if (sport_type.equals("2")) {
                            Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + id + "&sport_type=2&bmapp=1",
                                    mContext.getResources().getString(R.string.app_name),
                                    mContext.getResources().getString(R.string.share), mContext);
                        } else {
                            Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + id + "&bmapp=1",
                                    mContext.getResources().getString(R.string.app_name),
                                    mContext.getResources().getString(R.string.share), mContext);
                        }
                        helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_a));
                    }
                });

                // Opens the specialist page for s_id with the scheme's type; this tap does not
                // change read state.
                helper.setOnClickListener(R.id.icon_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (sport_type.equals("2")) {
                            Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + s_id + "&sport_type=2&bmapp=1&type=" + type,
                                    mContext.getResources().getString(R.string.app_name),
                                    mContext.getResources().getString(R.string.refresh), mContext);
                        } else {
                            Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + s_id + "&bmapp=1&type=" + type,
                                    mContext.getResources().getString(R.string.app_name),
                                    mContext.getResources().getString(R.string.refresh), mContext);
                        }
                    }
                });
                break;
            case 2:
                // Article branch: the title, view count, cover and release time come from the
                // article bean.
                String title2 = Utils.parseString(item.getInfomationData().getTitle());
                String cover = Utils.parseString(item.getInfomationData().getCover());
                String rel_time = Utils.parseString(item.getInfomationData().getRel_time());
                final String info_id = Utils.parseString(item.getInfomationData().getId());
                final int info_is_url = item.getInfomationData().getIs_url();
                final int click_num_inforcontent = item.getInfomationData().getClick_num();
                // info_url changes only when this article has is_url 1.
                if (info_is_url == 1) {
                    info_url = item.getInfomationData().getUrl();
                }
                // keep this item's url for its own click handler
                final String click_url = info_url;

                helper.setText(R.id.title_tv, title2);
                helper.setText(R.id.click_num_tv, click_num_inforcontent + "人浏览");
                Glide.with(mContext).load(cover).into((ImageView) helper.getView(R.id.cover_img));
                helper.setText(R.id.rel_time_tv, rel_time);
                // Article ids are kept in their own preferences file, so an article and a scheme
                // with the same id do not share a read flag.
                SharedPreferences sharedPreferences2 = mContext.getSharedPreferences("sp_infomation_id", mContext.MODE_PRIVATE);
                boolean isRead2 = sharedPreferences2.getBoolean(info_id, false);
                if (isRead2) {
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_a));
                } else {
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_3));
                }

                // A cover not starting with "http" is treated as a path under the realm, e.g.
                // "img/a.jpg" loads Realm.getRealm() + "/img/a.jpg".
                if (cover.startsWith("http")) {
                    Glide.with(mContext).load(cover).into((ImageView) helper.getView(R.id.cover_img));
                } else {
                    Glide.with(mContext).load(Realm.getRealm() + "/" + cover).into((ImageView) helper.getView(R.id.cover_img));
                }


                helper.setOnClickListener(R.id.rootview, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // is_url 1 opens the stored url as given; otherwise the content page is
                        // built from info_id and mPid.
                        if (info_is_url == 1) {
                            Utils.startWebView(click_url,
                                    mContext.getResources().getString(R.string.app_name),
                                    mContext.getResources().getString(R.string.refresh), mContext);

                        } else {
                            Utils.startWebView(Realm.getRealm() + "/Information/cont.html?id=" + info_id + "&bmapp=1&pid="+mPid,
                                    mContext.getResources().getString(R.string.zixunxiangqing),
                                    mContext.getResources().getString(R.string.refresh), mContext);
                        }
                        // The title is grayed first, then the id is stored as read, so the next
                        // bind of this row keeps the gray color.
                        helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_a));

                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("sp_infomation_id", mContext.MODE_PRIVATE);
                        sharedPreferences.edit().putBoolean(""+info_id, true).apply();
                    }
                });
                break;
        }
    }

    /**
     * Maps scheme type codes "1" to "4" to string resources; any other code gives "".
     */
    private String getType(String type) {
        if (type.equals("1")) {
            return mContext.getResources().getString(R.string.vipfangan);
        } else if (type.equals("2")) {
            return mContext.getResources().getString(R.string.zhuanjiashoutui);
        } else if (type.equals("3")) {
            return mContext.getResources().getString(R.string.zaocanjingxuan);
        } else if (type.equals("4")) {
            return mContext.getResources().getString(R.string.banmamengliao);
        }
        return "";
    }

    /**
     * Gives a result label for codes "0" to "4"; null or any other code gives "".
     */
    private String getGuess_status(String guess_status) {
        if (guess_status!=null){

            if (guess_status.equals("0")) {
                return "比赛中";
            } else if (guess_status.equals("1")) {
                return "命中";
            } else if (guess_status.equals("2")) {
                return "未中";
            } else if (guess_status.equals("3")) {
                return "走盘";
            } else if (guess_status.equals("4")) {
                return "异常";
            }
        }
        return "";
    }
}
