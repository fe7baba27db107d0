/*
 * Binds a mixed list of recommendation rows and section headers for the recommend page using the
 * BaseMultiItemQuickAdapter multi-type mechanism. The constructor maps item type 1 to
 * item_recommend and type 2 to recommend_header. convert switches on the holder's view type and
 * reads either the item's recommendation data or its header bean. A row's look depends on several
 * numeric flags in the data (purchased, refunded, hit-rate mode, market status, color flag) and on
 * a per-id boolean stored in the sp_scheme_id SharedPreferences. Holders are recycled, so nearly
 * every view is set explicitly on both sides of each condition.
 */
package com.rentenex.zebra.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.tool.Utils;

import java.util.List;

//推荐页列表adapter
public class RecommendAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    /**
     * Supplies SharedPreferences, resources, the font asset and the Glide request scope on every
     * bind.
     */
    Context mContext;

    /**
     * The raw list becomes the base adapter's data; each element is expected to be a MultipleItem
     * whose item type is 1 or 2.
     */
    public RecommendAdapter(List data, Context ctx) {
        super(data);
        this.mContext = ctx;
        // These numbers must match the types MultipleItem reports, and convert switches on the
        // same values.
        addItemType(1, R.layout.item_recommend);
        addItemType(2, R.layout.recommend_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // getItemViewType returns the item type registered in the constructor, so the case labels
        // mirror the addItemType calls.
        switch (helper.getItemViewType()) {
            case 1:
                // Every field is read once up front; string fields pass through Utils.parseString
                // before the equals checks below, and int fields are used as they are.
                List<String> label = item.getRecommendData().getLabel2();
                String name = Utils.parseString(item.getRecommendData().getName());
                final String icon = Utils.parseString(item.getRecommendData().getIcon());
                String title = Utils.parseString(item.getRecommendData().getTitle());
                String league = Utils.parseString(item.getRecommendData().getLeague());
                String home = Utils.parseString(item.getRecommendData().getHome());
                String home_full = Utils.parseString(item.getRecommendData().getHome_full());
                String away = Utils.parseString(item.getRecommendData().getAway());
                String away_full = Utils.parseString(item.getRecommendData().getAway_full());
                String match_date = Utils.parseString(item.getRecommendData().getMatch_date());
                String type = Utils.parseString(item.getRecommendData().getType());
                String add_time = Utils.parseString(item.getRecommendData().getAdd_time());
                final String id = Utils.parseString(item.getRecommendData().getId());
                String market_buy_status_str = Utils.parseString(item.getRecommendData().getBuy_str());
                String s_id = Utils.parseString(item.getRecommendData().getS_id());
                String level = Utils.parseString(item.getRecommendData().getLevel());
                String type_str = Utils.parseString(item.getRecommendData().getType_str());
                String guess_status = Utils.parseString(item.getRecommendData().getGuess_status());
                String sport_type = Utils.parseString(item.getRecommendData().getSport_type());
                String buy_market_str = Utils.parseString(item.getRecommendData().getBuy_match_str());
                String see_type = Utils.parseString(item.getRecommendData().getSee_type());
                String max_c_num = Utils.parseString(item.getRecommendData().getMax_c_num());
                int best_continuous_hit = item.getRecommendData().getBest_continuous_hit();
                int continuous_hit = item.getRecommendData().getContinuous_hit();
                int is_return = item.getRecommendData().getIs_return();
                int can_buy = item.getRecommendData().getCan_buy();
                int c_chance_isshow = item.getRecommendData().getC_chance_isshow();
                int click_num = item.getRecommendData().getClick_num();
                int max_c_chance = item.getRecommendData().getMax_c_chance();
                int market_status = item.getRecommendData().getMarket_status();
                int is_buy = item.getRecommendData().getIs_buy();
                int max_all_hit = item.getRecommendData().getMax_all_hit();
                int market_status_str_color = item.getRecommendData().getMarket_status_str_color();//购买文字色泽
                String scheme_type_icon = item.getRecommendData().getScheme_type_icon();
                // is_buy and is_return act as booleans, so any nonzero value shows the badge. The
                // purchased badge is hidden with GONE and the refund icon with INVISIBLE, so only
                // the purchased badge gives up its space.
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
                // A true value stored under this scheme's id in sp_scheme_id grays the title with
                // gray_a. A missing key defaults to false and keeps the darker gray_3. The
                // preference is read again on every bind.
                SharedPreferences possrc = mContext.getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE);
                boolean flag = possrc.getBoolean(id, false);
                if (flag) {
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_a));
                } else {
                    helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.gray_3));
                }

                if (!TextUtils.isEmpty(scheme_type_icon)) {
                    helper.setVisible(R.id.title_left_img, true);
                    // Memory and disk caching are both turned off for the type icon, so every bind
                    // fetches it again from scheme_type_icon.
                    Glide.with(mContext).load(scheme_type_icon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.title_left_img));
                } else {
                    helper.setGone(R.id.title_left_img, false);
                }

                // The BAHNSCHRIFT.ttf asset is loaded into a new Typeface on each bind of a type-1
                // row and applied to the hit-rate number.
                helper.setTypeface(R.id.hit_rate_tv, Typeface.createFromAsset(mContext.getAssets(), "BAHNSCHRIFT.ttf"));


                // The hit box has two modes: c_chance_isshow 1 shows a percentage, any other value
                // shows the best streak. Example: max_c_chance 65, max_c_num "10" and max_all_hit
                // 7 give "65", the "%" suffix and the line 近10中7.
                if (c_chance_isshow == 1) {
                    helper.setVisible(R.id.hit_rate_rl, true);
                    helper.setText(R.id.hit_rate_tv, max_c_chance + "");
                    helper.setVisible(R.id.hit_num_tv, true);
                    helper.setText(R.id.hit_num_tv, "近" + max_c_num + "中" + max_all_hit);
                    helper.setText(R.id.hit_rate_persent, "%");
                    helper.setText(R.id.hitmatch_title_tv, "命中率");
                    helper.setVisible(R.id.hit_num_tv, true);
                } else {
                    helper.setGone(R.id.hit_num_tv, false);
                    // A best streak below 2 hides the whole box with INVISIBLE, so it keeps its
                    // space. For example, best_continuous_hit 3 shows "3" with the 连红 suffix, and
                    // hit_num_tv stays gone.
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
                // If either short team name is empty, both names are replaced by lock icons. The
                // names show only when both are non-empty.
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
                // The background and color are reset first, so a recycled holder does not keep the
                // rounded gray styling set by the negative-status branch.
                helper.setBackgroundRes(R.id.market_status_tv, 0);
                helper.setTextColor(R.id.market_status_tv, mContext.getResources().getColor(R.color.scheme_price_tv));
                //盘口状态
                if (market_status == 0) {
                    // Status zero gives the pre-match layout: VS, no full-name views and no result
                    // icon. The status text is market_buy_status_str parsed as HTML.
                    helper.setGone(R.id.home_full_tv, false);
                    helper.setGone(R.id.away_full_tv, false);
                    helper.setText(R.id.colon_tv, "VS");
                    helper.setGone(R.id.scheme_guess_status_iv, false);
                    helper.setText(R.id.market_status_tv, Html.fromHtml(market_buy_status_str));
                } else if (market_status < 0) {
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

                    // The color-flag block below sets this view's text color again, so the final
                    // color comes from there. This background stays unless that flag is 1.
                    helper.setBackgroundRes(R.id.market_status_tv, R.drawable.banner_round_bg);
                    helper.setTextColor(R.id.market_status_tv, mContext.getResources().getColor(R.color.gray_8));
                } else {
                    // A positive status shows the score-style layout with a colon and full names,
                    // but no result icon.
                    helper.setGone(R.id.scheme_guess_status_iv, false);
                    helper.setText(R.id.market_status_tv, Html.fromHtml(market_buy_status_str));
                    helper.setText(R.id.colon_tv, ":");
                    helper.setVisible(R.id.home_full_tv, true);
                    helper.setVisible(R.id.away_full_tv, true);
                }

                // label_m shows only when Utils.isContainsNum reports a digit in buy_market_str
                // and the color flag is not 1.
                if (Utils.isContainsNum(buy_market_str) && market_status_str_color != 1) {
                    helper.setGone(R.id.label_m, true);
                } else {
                    helper.setGone(R.id.label_m, false);
                }
                // Color flag 1 gives the status text the bg_market_sta background in white. Any
                // other value keeps the earlier background and sets gray_9 text.
                if (market_status_str_color == 1) {
                    helper.setBackgroundRes(R.id.market_status_tv, R.drawable.bg_market_sta);
                    helper.setTextColor(R.id.market_status_tv, mContext.getResources().getColor(R.color.white));
                } else {
                    helper.setTextColor(R.id.market_status_tv, mContext.getResources().getColor(R.color.gray_9));
                    if (Utils.isContainsNum(buy_market_str) && market_status_str_color != 1) {
                        helper.setGone(R.id.label_m, true);
                    } else {
                        helper.setGone(R.id.label_m, false);
                    }
                }

                // Only sport_type "1" gets the football icon; every other value falls back to the
                // basketball icon.
                if (sport_type.equals("1")) {
                    helper.setImageResource(R.id.left_top_iv, R.mipmap.scheme_type_football);
                } else {
                    helper.setImageResource(R.id.left_top_iv, R.mipmap.scheme_type_basketball);
                }

                // This runs after the status branches and is the last setText on market_status_tv,
                // so the HTML parsed from buy_market_str is the text the row shows.
                helper.setText(R.id.market_status_tv, Html.fromHtml(buy_market_str));

                helper.setText(R.id.name_tv, name);
                // A failed avatar load shows com_football_icon instead. Unlike the type icon, the
                // avatar uses Glide's default caching.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.mipmap.com_football_icon);
                Glide.with(mContext)
                        .load(icon)
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.icon_img));
                helper.setText(R.id.title_tv, title);
                helper.setText(R.id.league_tv, league);
                helper.setText(R.id.home_tv, home);
                helper.setText(R.id.home_full_tv, home_full);
                helper.setText(R.id.away_tv, away);
                helper.setText(R.id.away_full_tv, away_full);
                helper.setText(R.id.market_type_tv, type_str);
                // Suffixes are appended to the raw values; for example, click_num 120 becomes
                // "120人已浏览".
                helper.setText(R.id.add_time_tv, add_time + "发布");
                helper.setText(R.id.click_num_tv, click_num + "人已浏览");

                // Level "4" shows fixed text instead of the first label. With an empty label list,
                // type_tv is cleared.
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
                // Taps on the row root and the avatar are reported through the base adapter's
                // child-click callback, which tells them apart by view id.
                helper.addOnClickListener(R.id.rootview);
                helper.addOnClickListener(R.id.icon_img);

                // The current-streak label needs at least 2. For example, continuous_hit 4 shows
                // "4连红", while 0 or 1 removes the label with GONE.
                if (continuous_hit >= 2) {
                    helper.setVisible(R.id.continue_num_tv, true);
                    helper.setText(R.id.continue_num_tv, continuous_hit + "连红");
                } else {
                    helper.setGone(R.id.continue_num_tv, false);
                }
                break;
            // Header rows read only the header bean's title. A title equal to the
            // no_more_scheme_new string hides both header images; any other title shows them.
            case 2:
                String competition_title = Utils.parseString(item.getCompetitionHeaderBean().getTitle());
                helper.setText(R.id.title_tv, competition_title);
                if (competition_title.equals(mContext.getResources().getString(R.string.no_more_scheme_new))) {
                    helper.setGone(R.id.header_left_img, false);
                    helper.setGone(R.id.header_right_img, false);
                } else {
                    helper.setGone(R.id.header_left_img, true);
                    helper.setGone(R.id.header_right_img, true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Maps type codes "1" to "4" to their string resources and any other value to an empty string.
     * equals is called on the argument, so it must not be null.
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
        } else {
            return "";
        }
    }

    /**
     * Maps settlement codes "0" to "4" to short Chinese labels; null or any other code yields an
     * empty string.
     */
    private String getGuess_status(String guess_status) {
        if (guess_status != null) {
            if (guess_status.equals("0")) {
                return "未结算";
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
