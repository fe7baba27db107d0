/*
 * Runs a recommendation home screen in which one refresh layout drives everything. A full refresh
 * resets the paging state and fires a batch of independent POST requests: the broadcast ticker,
 * banner, new-scheme counts, the paged scheme list, the VIP plan chart, filter options, the
 * message badge, app config, a pop ad and login-activity popups. Each response writes only its own
 * views. Load-more just advances mPage and re-requests the list, which is appended to datas02.
 * Sport, sort and filter controls rewrite the shared request fields and then call autoRefresh, so
 * the next list query reads them. Popups chain in order: guide images, then the task popup, then
 * the login-activity popup, gated by SharedPreferences flags and server answers.
 */
package com.rentenex.zebra.home.fragment.recommend.RecommendNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeNewActivity;
import com.rentenex.zebra.account.bean.BannerBean;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.activity.DiamondActivity;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.activity.SchemeNewActivity;
import com.rentenex.zebra.home.activity.VIPActivity;
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.home.adapter.RecommendAdapter;
import com.rentenex.zebra.home.bean.CompetitionHeaderBean;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.home.bean.RecommendPlanBean;
import com.rentenex.zebra.home.bean.RecommendScreenBean;
import com.rentenex.zebra.home.bean.SchemeFilterBean;
import com.rentenex.zebra.home.fragment.BaseFragment;
import com.rentenex.zebra.home.fragment.specialist.Follows.SpecialistFollowsFragment;
import com.rentenex.zebra.home.fragment.specialist.Football.SpecialistFootballFragment;
import com.rentenex.zebra.home.fragment.specialist.SpecialistFragment;
import com.rentenex.zebra.R;
import com.rentenex.zebra.tool.DialogBuilder;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
import com.rentenex.zebra.tool.OnScrollCallback;
import com.rentenex.zebra.tool.ScrollRecycler;
import com.rentenex.zebra.tool.StickyScrollView;
import com.rentenex.zebra.tool.Utils;
import com.rentenex.zebra.tool.charting.charts.LineChart;
import com.rentenex.zebra.tool.charting.components.XAxis;
import com.rentenex.zebra.tool.charting.components.YAxis;
import com.rentenex.zebra.tool.charting.data.Entry;
import com.rentenex.zebra.tool.charting.data.LineData;
import com.rentenex.zebra.tool.charting.data.LineDataSet;
import com.rentenex.zebra.tool.charting.formatter.YAxisValueFormatter;
import com.rentenex.zebra.tool.footer.NoMoreDataFooterView;
import com.rentenex.zebra.tool.footer.WaveTextRefreshFooterView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the single switch in onClick serves every shortcut,
 * sort, plan and header control that initData registers with this.
 */
public class RecommendNewFragment extends BaseFragment implements View.OnClickListener {

    private Activity mActivity;
    private ViewFlipper mFlipper;
    private LinearLayout mFirst_ll, mSecond_ll, mThrid_ll, mFourth_ll;
    private MaterialSmoothRefreshLayout mRefreshLayout;
    private ScrollRecycler mSquare_rv;
    private RelativeLayout mBoradcast_ll, mRecomd_root;
    /**
     * One-based page number sent to the list endpoint. onRefreshBegin(true) sets it back to 1 and
     * onRefreshBegin(false) adds one before calling initSquareList, so it always names the page
     * being requested.
     */
    private int mPage = 1;
    private XBanner mXBanner;
    private RecommendAdapter mNewAdapter = null;
    /**
     * Rows accumulated across list pages. Type 1 items carry a RecommendBean and type 2 items
     * carry a CompetitionHeaderBean. A full refresh replaces the list object, and each page
     * response appends to it before the adapter is rebuilt over the whole list.
     */
    private List<MultipleItem> datas02 = new ArrayList<>();
    /**
     * Sent as sport_type to the list and filter endpoints. The radio group sets it to 1 for the
     * football button and 2 for the basketball button, and the PV ids picked in onClick also
     * depend on it.
     */
    private int mSport_type = 1;
    /**
     * Chooses which rule initSquareList sends: 0 default, 1 hit-rate rule, 2 match-time rule, and
     * 3, set by a checked filter option, which sends rule 0 together with mScreen.
     */
    private int mSort_type = 0;
    /**
     * Direction toggles for the two sort buttons, each flipped between 0 and 1 by its own click.
     * The other toggle is reset so that it starts from a known value the next time it is chosen.
     */
    private int mSort_rule_time = 0;
    private int mSort_rule_hit = 0;
    /**
     * Key of the selected filter option, sent as screen. A sport change resets it to 0, while the
     * sort buttons leave it as it is.
     */
    private int mScreen = 0;
    private int mType = 0;
    private TextView mCheck_all_new_tv;
    /**
     * Mirrors whether scheme_screen_ll is open. Every hide path tests it first, so the hide
     * animation runs only when the panel is actually shown.
     */
    private boolean scheme_screen_isShow = false;
    /**
     * Title of the last section header appended. Later pages skip a data_type 2 header with the
     * same title, so one section spanning two pages gets a single header. It is cleared on full
     * refresh.
     */
    private String thisTitle = "";
    private AlphaAnimation mShowAnim;
    private AlphaAnimation mHiddenAmin;
    private RadioGroup radioGroup1;
    /**
     * Static, so each initView overwrites them with the buttons of the newest view. Code outside
     * this class can reach them without an instance.
     */
    public static RadioButton recommend_football_rb, recommend_basketball_rb;
    private LineChart lineChart;
    private TextView vip_new_scheme_tv;
    private LinearLayout follow_rl, vip_rl, diamon_rl, sort_all_ll;
    private LinearLayout sort_hit_rate_ll, sort_match_time_ll;
    private RelativeLayout plan_scheme_ll;
    private TextView new_scheme_tv, diamond_scheme_tv, match_date_tv, away_full_tv;
    private ImageView plan_icon_iv, sport_type_iv, scheme_detail_iv;
    private TextView league_tv, home_full_tv, mMessage_view, recomd_third_title;
    private Gson gson;
    private StickyScrollView nested_sv;
    private LinearLayout sort_ll;
    private LinearLayout scheme_screen_ll;
    private RecyclerView filter_rv;
    private TextView sort_default_tv, sort_hit_rate_tv, sort_match_time_tv, sort_all_tv;
    private LinearLayout sticky_ll, plan_ll;
    private ImageView sort_match_time_iv, sort_hit_rate_iv, sort_all_iv;
    private ImageView mMore_iv, recomd_third_icon, vip_banner;
    LinearLayout title_bar;
    private ImageView plan_iv, home_lock_iv, away_lock_iv, scheme_guess_status_iv;
    private TextView colon_tv, away_tv, home_tv, vs_tv, hit_rate_tv, hit_rate_title_tv;
    private LinearLayout score_ll, plan_buy_tv, title_ranking_ll;
    private RelativeLayout pop_active_rl;
    private ImageView pop_active_close, pop_activity_img;
    BannerBean bannerBean;
    /**
     * Filter groups from getRecommendScreen, one inner list per row of filter_rv. While it is null
     * or empty, tapping sort_all_ll only shows a toast instead of opening the panel.
     */
    List<List<SchemeFilterBean.DataBean>> dataList;
    /**
     * Trend entries from the VIP plan response, replaced on each full refresh. createLineDataSet
     * plots "2" as 0 and any other value as 1.
     */
    List<String> planDataList;
    private static final String TAG = "RecommendNewFragment";
    /**
     * Set when showadialog opens the task popup. check_POP_canShow skips opening a second one
     * while it is true.
     */
    boolean isShowingDialog = false;
    /**
     * Third shortcut tile config from appCnfig. The link picks what a tap on mThrid_ll does, and
     * the image path is resolved against Realm.getRealm().
     */
    private String thirdAreaTitle = "", thirdAreaImg = "", thirdAreaLink = "";
    private SharedPreferences sp_guide, sp_app_config;
    private String todayTime;
    /**
     * Index into guideImgList of the guide image on screen. Each tap on the guide advances it, and
     * reaching the list size ends the guide.
     */
    int guidPosition = 0;
    private List<String> guideImgList;
    /**
     * Server flag for the new-user guide, stored only by appCnfig. It decides, on the next full
     * refresh, whether the activity popup waits for the guide to finish.
     */
    private int appGuideIsShow = 0;
    private LinearLayout status_bar_ll;
    private PopupWindow popupWindow;
    /**
     * sort_position counts scheme rows appended before the first section header. history_position
     * is the index of the row just after that header, and the scroll callbacks use it as the point
     * where sort_ll hides. Example: three schemes under data_type 1 then a titled data_type 2
     * block give sort_position 3, header at index 3, history_position 4.
     */
    private int sort_position = 0;
    private int history_position = 0;
    /**
     * Holds the flag of the latest onRefreshBegin call: true for a full refresh, false for a
     * load-more.
     */
    private boolean mIsRefresh = false;

    /**
     * Plain factory with no arguments, so every instance starts with default sport 1, sort 0 and
     * page 1.
     */
    public static RecommendNewFragment getInstance() {
        return new RecommendNewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because initData and every network callback use mActivity as their
        // Context, and onCreate runs before onCreateView.
        mActivity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: " );
        View view = inflater.inflate(R.layout.fragment_recommend_new, container, false);
        // initView has to run first, since initData dereferences the views it finds; calling them
        // in the other order fails on the first listener registration.
        initView(view);
        initData();
        // appGuideIsShow starts at 0 and is set only when the appCnfig response arrives, which
        // happens after the refresh below starts. On a brand-new instance this block is skipped
        // and the response shows the guide; it can run when the view is rebuilt on the same
        // instance.
        if (appGuideIsShow == 1) {//新人引导关了是0
            if (sp_guide.getBoolean("first", true)) {
                if (guideImgList.size() > 0) {
                    showGuideDialog();
                }
            }
        }
        // autoRefresh starts the full-refresh branch of the listener installed in initData, which
        // is what loads every section on a newly built view.
        if (mSquare_rv != null) {
            mRefreshLayout.autoRefresh();
        }
        return view;
    }

    /**
     * Only logs. The view fields keep pointing at the old views until the next onCreateView
     * replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: " );
    }

    /**
     * Caches every view the fragment touches. initData and the response callbacks read these
     * fields, so this must run on each new view before anything else.
     */
    private void initView(View view) {
        mXBanner = (XBanner) view.findViewById(R.id.slider);
        mFirst_ll = (LinearLayout) view.findViewById(R.id.recomd_first_ll);
        mSecond_ll = (LinearLayout) view.findViewById(R.id.recomd_second_ll);
        mThrid_ll = (LinearLayout) view.findViewById(R.id.recomd_third_ll);
        mFourth_ll = (LinearLayout) view.findViewById(R.id.recomd_fourth_ll);
        mRefreshLayout = (MaterialSmoothRefreshLayout) view.findViewById(R.id.swipe_container);
        mSquare_rv = (ScrollRecycler) view.findViewById(R.id.square_rv);
        mFlipper = (ViewFlipper) view.findViewById(R.id.boradcast_flipper);
        mBoradcast_ll = (RelativeLayout) view.findViewById(R.id.boradcast_ll);
        mCheck_all_new_tv = (TextView) view.findViewById(R.id.check_all_new_tv);
        radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
        recommend_football_rb = (RadioButton) view.findViewById(R.id.recommend_football_rb);
        recommend_basketball_rb = (RadioButton) view.findViewById(R.id.recommend_basketball_rb);
        lineChart = (LineChart) view.findViewById(R.id.lineChart);
        follow_rl = (LinearLayout) view.findViewById(R.id.follow_rl);
        vip_rl = (LinearLayout) view.findViewById(R.id.vip_rl);
        diamon_rl = (LinearLayout) view.findViewById(R.id.diamon_rl);
        sort_default_tv = (TextView) view.findViewById(R.id.sort_default_tv);
        sort_all_tv = (TextView) view.findViewById(R.id.sort_all_tv);
        sort_hit_rate_ll = (LinearLayout) view.findViewById(R.id.sort_hit_rate_ll);
        sort_match_time_ll = (LinearLayout) view.findViewById(R.id.sort_match_time_ll);
        sort_hit_rate_tv = (TextView) view.findViewById(R.id.sort_hit_rate_tv);
        sort_match_time_tv = (TextView) view.findViewById(R.id.sort_match_time_tv);
        scheme_screen_ll = (LinearLayout) view.findViewById(R.id.scheme_screen_ll);
        hit_rate_tv = (TextView) view.findViewById(R.id.hit_rate_tv);
        plan_scheme_ll = (RelativeLayout) view.findViewById(R.id.plan_scheme_ll);
        filter_rv = (RecyclerView) view.findViewById(R.id.filter_gv);
        new_scheme_tv = (TextView) view.findViewById(R.id.new_scheme_tv);
        diamond_scheme_tv = (TextView) view.findViewById(R.id.diamond_scheme_tv);
        plan_icon_iv = (ImageView) view.findViewById(R.id.plan_icon_iv);
        match_date_tv = (TextView) view.findViewById(R.id.match_date_tv);
        league_tv = (TextView) view.findViewById(R.id.league_tv);
        sport_type_iv = (ImageView) view.findViewById(R.id.sport_type_iv);
        mRecomd_root = (RelativeLayout) view.findViewById(R.id.recomd_root);
        sort_match_time_iv = (ImageView) view.findViewById(R.id.sort_match_time_iv);
        sort_hit_rate_iv = (ImageView) view.findViewById(R.id.sort_hit_rate_iv);
        sort_all_ll = (LinearLayout) view.findViewById(R.id.sort_all_ll);
        sort_all_iv = (ImageView) view.findViewById(R.id.sort_all_iv);
        plan_ll = (LinearLayout) view.findViewById(R.id.plan_ll);
        mMore_iv = (ImageView) view.findViewById(R.id.more_iv);
        mMessage_view = (TextView) view.findViewById(R.id.message_view);
        title_ranking_ll = (LinearLayout) view.findViewById(R.id.title_ranking_ll);
        recomd_third_icon = (ImageView) view.findViewById(R.id.recomd_third_icon);
        recomd_third_title = (TextView) view.findViewById(R.id.recomd_third_title);
        vip_banner = (ImageView) view.findViewById(R.id.vip_banner);
        home_lock_iv = (ImageView) view.findViewById(R.id.home_lock_iv);
        away_lock_iv = (ImageView) view.findViewById(R.id.away_lock_iv);
        away_tv = (TextView) view.findViewById(R.id.away_tv);
        home_tv = (TextView) view.findViewById(R.id.home_tv);
        vs_tv = (TextView) view.findViewById(R.id.vs_tv);
        home_full_tv = (TextView) view.findViewById(R.id.home_full_tv);
        away_full_tv = (TextView) view.findViewById(R.id.away_full_tv);
        score_ll = (LinearLayout) view.findViewById(R.id.score_ll);
        scheme_detail_iv = (ImageView) view.findViewById(R.id.scheme_detail_iv);
        plan_buy_tv = (LinearLayout) view.findViewById(R.id.plan_buy_tv);
        scheme_guess_status_iv = (ImageView) view.findViewById(R.id.scheme_guess_status_iv);
        vip_new_scheme_tv = (TextView) view.findViewById(R.id.vip_new_scheme_tv);
        sort_ll = (LinearLayout) view.findViewById(R.id.sort_ll);
        nested_sv = (StickyScrollView) view.findViewById(R.id.nested_sv);
        sticky_ll = (LinearLayout) view.findViewById(R.id.sticky_ll);
        plan_iv = (ImageView) view.findViewById(R.id.plan_iv);
        colon_tv = (TextView) view.findViewById(R.id.colon_tv);
        title_bar = (LinearLayout) view.findViewById(R.id.title_bar);
        pop_activity_img = (ImageView) view.findViewById(R.id.pop_activity_img);
        pop_active_rl = (RelativeLayout) view.findViewById(R.id.pop_active_rl);
        pop_active_close = (ImageView) view.findViewById(R.id.pop_active_close);
        // Looks up the same id as title_bar, so status_bar_ll and title_bar refer to one view. The
        // fade setup in initData works through status_bar_ll.
        status_bar_ll = (LinearLayout) view.findViewById(R.id.title_bar);
    }

    /**
     * Loads the guide image list from preferences, sets up both recycler views, and installs the
     * scroll, click, refresh and radio listeners. The refresh listener is the entry point for all
     * data loading.
     */
    private void initData() {
        sp_guide = mActivity.getSharedPreferences("guide_page_sp", 0);
        sp_app_config = mActivity.getSharedPreferences("sp_app_config", 0);
        String app_guide_imgs = sp_app_config.getString("app_guide_imgs", "");
        // Strips the brackets and splits on commas, so a stored "[a.png, b.png]" becomes "a.png"
        // and " b.png". The leading space is trimmed later when showGuideDialog builds the URL.
        // With nothing stored, the split yields one empty entry, so the list size is 1.
        String[] imgs = app_guide_imgs.replace("[", "").replace("]", "").split(",");
        guideImgList = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            guideImgList.add(imgs[i]);
        }
        gson = new Gson();
        // Vertical manager with auto-measure, because the list sits inside nested_sv and has to
        // size itself to all of its rows.
        LinearLayoutManager defaultLayoutManager = new LinearLayoutManager(mActivity);
        defaultLayoutManager.setSmoothScrollbarEnabled(true); //滑动体验更好
        defaultLayoutManager.setAutoMeasureEnabled(true);//自动测量的问题
        defaultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSquare_rv.setLayoutManager(defaultLayoutManager);
        mSquare_rv.setHasFixedSize(true);
        // Nested scrolling is off so the outer StickyScrollView does all the scrolling and the
        // list never scrolls inside it.
        mSquare_rv.setNestedScrollingEnabled(false);
        status_bar_ll.setAlpha(0.0f);
        nested_sv.setFadingView(status_bar_ll);
        nested_sv.setFadingHeightView(status_bar_ll);
        nested_sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll of the outer view closes an open filter panel, using the same hide
                // sequence as the sort buttons.
                if (scheme_screen_isShow) {
                    scheme_screen_ll.setVisibility(View.GONE);
                    scheme_screen_ll.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
            }
        });
        // The filter list also lives inside the scroll view, so its own nested scrolling is turned
        // off too.
        filter_rv.setHasFixedSize(true);
        filter_rv.setNestedScrollingEnabled(false);
        filter_rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // All of these route to onClick, which switches on the view id; a new control needs both a
        // registration here and a case there.
        mCheck_all_new_tv.setOnClickListener(this);
        mFirst_ll.setOnClickListener(this);
        mSecond_ll.setOnClickListener(this);
        mThrid_ll.setOnClickListener(this);
        mFourth_ll.setOnClickListener(this);
        follow_rl.setOnClickListener(this);
        vip_rl.setOnClickListener(this);
        diamon_rl.setOnClickListener(this);
        sort_default_tv.setOnClickListener(this);
        sort_all_ll.setOnClickListener(this);
        sort_hit_rate_ll.setOnClickListener(this);
        sort_match_time_ll.setOnClickListener(this);
        plan_buy_tv.setOnClickListener(this);
        scheme_detail_iv.setOnClickListener(this);
        mMore_iv.setImageResource(R.mipmap.message);
        mMore_iv.setOnClickListener(this);
        title_ranking_ll.setOnClickListener(this);
        // Enabling load-more lets a pull at the bottom call onRefreshBegin with false, which loads
        // the next page.
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.materialStyle();
        /**
         * 显示动画
         */
        mShowAnim = new AlphaAnimation(0f, 1.0f);
        // The two 250 ms fades are shared by sort_ll and scheme_screen_ll. startAnimation is
        // always paired with an explicit visibility change, because an AlphaAnimation alone does
        // not change visibility.
        mShowAnim.setDuration(250);

        /**
         * 隐藏动画
         */
        mHiddenAmin = new AlphaAnimation(1.0f, 0f);
        mHiddenAmin.setDuration(250);
        // Full refresh (true) reloads every section. Load-more (false) only fetches the next list
        // page. onRefreshComplete is empty; the list callbacks end the refresh themselves through
        // refreshComplete.
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                mIsRefresh = isRefresh;
                if (isRefresh) {
                    // These resets have to happen before initSquareList, so page 1 rebuilds its
                    // headers and positions from scratch. Assigning new lists leaves the current
                    // adapter on the old list until the response installs a new adapter.
                    thisTitle = "";
                    mPage = 1;
                    history_position = 0;
                    sort_position = 0;
                    datas02 = new ArrayList<>();
                    planDataList = new ArrayList<>();
                    // Restores the normal footer, because a list response with a nonzero code
                    // swaps in NoMoreDataFooterView and later loads-more would keep it.
                    mRefreshLayout.setFooterView(new WaveTextRefreshFooterView(mActivity));
                    // With the guide off, the activity popup chain starts on every full refresh.
                    // With it on, the chain starts here only after the guide is finished, because
                    // finishing the guide starts it itself in showGuideDialog.
                    if (appGuideIsShow == 0) {//新人引导关了 兼容性处理
                        showActivityDialog();
                    } else {
                        if (!sp_guide.getBoolean("first", true)) {
                            showActivityDialog();
                        }
                    }
                    // These calls only start requests, so responses arrive in any order. Each
                    // writes separate views. initLoginActive can also be reached through the
                    // showActivityDialog chain.
                    initBoradCast();
                    initBanner();
                    initAddPoints();
                    initCountScheme();
                    initSquareList();
                    initVipPlan();
                    getRecommendScreen();
                    checkMessage();
                    appCnfig();
                    activityPop();//PV 9
                    initLoginActive();
                } else {
                    // The filter and sort fields are left untouched, so the next page uses the
                    // same query as the pages already shown.
                    mPage += 1;
                    initSquareList();
                }
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both buttons switch sport and return to default sorting with no filter. They
                // reset the sort indicators and fields, close the panel, then refresh so that page
                // 1 is fetched for the new sport.
                switch (checkedId) {
                    case R.id.recommend_football_rb:
                        Utils.PV_count(8, mActivity);
                        mSport_type = 1;
                        sort_default_tv.setTextColor(mActivity.getResources().getColor(R.color.them_red));
                        sort_hit_rate_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_match_time_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_all_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
                        sort_match_time_iv.setImageResource(R.mipmap.sort_nor);
                        sort_hit_rate_iv.setImageResource(R.mipmap.sort_nor);
                        // The time rule is set to 1 so that a later match-time tap takes the
                        // branch that sends rule 0 first, the same as in the sort_default_tv case.
                        mSort_rule_hit = 0;
                        mSort_rule_time = 1;
                        mSort_type = 0;
                        mScreen = 0;
                        if (scheme_screen_isShow) {
                            scheme_screen_ll.setVisibility(View.GONE);
                            scheme_screen_ll.startAnimation(mHiddenAmin);
                            scheme_screen_isShow = false;
                        }
                        mRefreshLayout.autoRefresh();
                        break;
                    case R.id.recommend_basketball_rb:
                        Utils.PV_count(9, mActivity);
                        mSport_type = 2;
                        sort_default_tv.setTextColor(mActivity.getResources().getColor(R.color.them_red));
                        sort_hit_rate_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_match_time_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_all_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
                        sort_match_time_iv.setImageResource(R.mipmap.sort_nor);
                        sort_hit_rate_iv.setImageResource(R.mipmap.sort_nor);
                        mSort_rule_hit = 0;
                        mSort_rule_time = 1;
                        mSort_type = 0;
                        mScreen = 0;
                        if (scheme_screen_isShow) {
                            scheme_screen_ll.setVisibility(View.GONE);
                            scheme_screen_ll.startAnimation(mHiddenAmin);
                            scheme_screen_isShow = false;
                        }
                        mRefreshLayout.autoRefresh();
                        break;
                }
            }
        });
    }

    /**
     * Reports the register field to the points endpoint. Success and failure are both ignored.
     */
    private void initAddPoints() {
        OkHttpUtils.post().url(APIParams.ADDPOINTS_URL).headers(Utils.getHeaders(mActivity))
                .addParams("field", "register").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * pop广告
     */
    private void activityPop() {
        // Asks the shared position-image endpoint for position 9. On success it shows an overlay
        // with an image, a close image and a tap target that opens jump_url and counts pu_id.
        OkHttpUtils.post().url(APIParams.SHARE_POSITION_IMG_URL).headers(Utils.getHeaders(mActivity))
                .addParams("position_id", "9").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Code 0 shows the overlay and any other code hides it. A JSON exception, for
                    // example a missing key, leaves the overlay in whatever state it had.
                    if (object.getInt("code") == 0) {
                        pop_active_rl.setVisibility(View.VISIBLE);
                        JSONObject object1 = object.getJSONObject("data");
                        String url = object1.getString("url");
                        final String jump_url = object1.getString("jump_url");
                        String close_url = object1.getString("close_url");
                        final String title = object1.getString("title");
                        final String pu_id = object1.getString("pu_id");
                        Glide.with((Activity) mActivity).load(url).into(pop_activity_img);
                        Glide.with((Activity) mActivity).load(close_url).into(pop_active_close);
                        // Closing only hides the overlay. Nothing is stored, so the next full
                        // refresh asks again and may show it again.
                        pop_active_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pop_active_rl.setVisibility(View.GONE);
                            }
                        });
                        pop_activity_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.startWebView(jump_url, title, mActivity.getResources()
                                        .getString(R.string.refresh), mActivity);
                                Utils.PV_count(Integer.parseInt(pu_id), mActivity);
                            }
                        });
                    } else {
                        pop_active_rl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * vip推荐方案 收益榜
     */
    private void initVipPlan() {
        // Fills the VIP plan block: either a plain banner, or a hit-rate headline plus a trend
        // chart and the first plan scheme, depending on profit_show_banner.
        OkHttpUtils.post().url(APIParams.RECOMMEND_NEWVIPINFO_URL).headers(Utils.getHeaders(mActivity))
                .addParams("viptype", "profit").addParams("type", "1").addParams("trendlimit", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Parsed with the shared Gson. Only codes 0 and 3 change the layout; any other
                // code leaves the block as it was.
                RecommendPlanBean bean = gson.fromJson(response, RecommendPlanBean.class);
                if (bean.getCode() == 0) {
                    plan_ll.setVisibility(View.VISIBLE);
                    // In banner mode plan_ll is hidden again right after being shown, so only
                    // vip_banner is visible and it opens the plan page.
                    if (bean.getInfo().getProfit_show_banner() == 1) {//收益榜显示普通的banner
                        String url = bean.getInfo().getBanner_url();
                        vip_banner.setVisibility(View.VISIBLE);
                        plan_ll.setVisibility(View.GONE);
                        Glide.with((Activity) mActivity).load(url).into(vip_banner);
                        vip_banner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.startWebView(APIParams.RECOMMEND_PLAN_URL, mActivity.getResources()
                                        .getString(R.string.recommend_plan), mActivity.getResources().getString(R.string.refresh), mActivity);
                            }
                        });
                    } else {
                        vip_banner.setVisibility(View.GONE);
                        plan_ll.setVisibility(View.VISIBLE);
                        // Must be assigned before setData, since createLineDataSet reads
                        // planDataList by index for every point.
                        planDataList = bean.getInfo().getSchemeTrend();
                        if (planDataList.size() <= 0) {
                            lineChart.setVisibility(View.INVISIBLE);
                        } else {
                            lineChart.setVisibility(View.VISIBLE);
                        }
                        int c_chance_isshow = bean.getInfo().getC_chance_isshow();//1 代表命中率
                        String best_continuous_hit = bean.getInfo().getBest_continuous_hit();//最高连红
                        // The earnings rate takes precedence, then the hit rate when
                        // c_chance_isshow is 1, and otherwise the best streak.
                        if (bean.getInfo().getEarnings_rate_isshow() == 1) {//如果显示盈利率
                            // The suffix "%盈利率" is four characters, so length minus 4 marks where
                            // the number ends. Example: rate 85 gives "85%盈利率" of length 6; span 0
                            // to 2 is big and 2 to 6 is small. The hit-rate text below uses the
                            // same split.
                            String str = bean.getInfo().getEarnings_rate_normal() + "%盈利率";
                            SpannableString spannableString = new SpannableString(str);
                            AbsoluteSizeSpan absoluteSizeSpanbig = new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(R.dimen.plan_hitrate_big), true);
                            spannableString.setSpan(absoluteSizeSpanbig, 0, str.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            AbsoluteSizeSpan absoluteSizeSpansmall = new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(R.dimen.plan_hitrate_small), true);
                            spannableString.setSpan(absoluteSizeSpansmall, str.length() - 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hit_rate_tv.setText(spannableString);
                        } else if (c_chance_isshow == 1) {//如果显示命中率
                            String str = bean.getInfo().getMax_c_chance() + "%命中率";
                            SpannableString spannableString = new SpannableString(str);
                            AbsoluteSizeSpan absoluteSizeSpanbig = new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(R.dimen.plan_hitrate_big), true);
                            spannableString.setSpan(absoluteSizeSpanbig, 0, str.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            AbsoluteSizeSpan absoluteSizeSpansmall = new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(R.dimen.plan_hitrate_small), true);
                            spannableString.setSpan(absoluteSizeSpansmall, str.length() - 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hit_rate_tv.setText(spannableString);
                        } else {//显示最高连红
                            // Prefix and suffix are two characters each. Example: streak 5 gives
                            // "最高5连红" of length 5: small 0 to 2, big 2 to 3, small 3 to 5, so any
                            // streak length gets the big size.
                            String str = "最高" + best_continuous_hit + "连红";
                            SpannableString spannableString = new SpannableString(str);
                            AbsoluteSizeSpan absoluteSizeSpantxt = new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(R.dimen.plan_hitrate_small), true);
                            spannableString.setSpan(absoluteSizeSpantxt, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            AbsoluteSizeSpan absoluteSizeSpanbig = new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(R.dimen.plan_hitrate_big), true);
                            spannableString.setSpan(absoluteSizeSpanbig, 2, str.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            AbsoluteSizeSpan absoluteSizeSpansmall = new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(R.dimen.plan_hitrate_small), true);
                            spannableString.setSpan(absoluteSizeSpansmall, str.length() - 2, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hit_rate_tv.setText(spannableString);
                        }
                        // Sets the chart up as a static picture: no highlight, drag, scale or
                        // zoom. A tap opens the plan page and counts PV 4.
                        lineChart.setBackgroundColor(Color.WHITE);

                        lineChart.setHighlightPerDragEnabled(false);
                        lineChart.setHighlightPerTapEnabled(false);
                        lineChart.setDragEnabled(false);
                        lineChart.setScaleEnabled(false);
                        lineChart.setDrawGridBackground(false);

                        lineChart.setDoubleTapToZoomEnabled(false);
                        lineChart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.startWebView(APIParams.RECOMMEND_PLAN_URL, mActivity.getResources()
                                        .getString(R.string.recommend_plan), mActivity.getResources().getString(R.string.refresh), mActivity);
                                Utils.PV_count(4, mActivity);
                            }
                        });
                        // Both axes and the legend are hidden, so only the line and its colored
                        // points are drawn.
                        XAxis xl = lineChart.getXAxis();
                        xl.setDrawGridLines(false);
                        xl.setEnabled(false);
                        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                        lineChart.setDescription(null);
                        YAxis leftAxis = lineChart.getAxisLeft();
                        leftAxis.setDrawGridLines(false);
                        leftAxis.setEnabled(false);
                        leftAxis.setValueFormatter(new YAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, YAxis aAxis) {
                                return "" + ((int) value);
                            }
                        });
                        // The left axis range 0 to 1 matches the only two values createLineDataSet
                        // produces, so points sit at the bottom or the top edge.
                        leftAxis.setAxisMinValue(0);
                        leftAxis.setAxisMaxValue(1);

                        YAxis rightAxis = lineChart.getAxisRight();
                        //设置图表右边的y轴禁用
                        rightAxis.setDrawGridLines(false);
                        rightAxis.setEnabled(false);
                        lineChart.getLegend().setEnabled(false);
                        // The count equals the trend length, so createLineDataSet reads exactly
                        // every entry of planDataList.
                        setData(planDataList.size(), 100);
                        // Only the first scheme in scheme_list is shown. With a null or empty
                        // list, the scheme row and its detail icon are hidden.
                        if (bean.getScheme_list() != null && bean.getScheme_list().size() > 0) {
                            plan_scheme_ll.setVisibility(View.VISIBLE);
                            scheme_detail_iv.setVisibility(View.VISIBLE);
                            final RecommendPlanBean.SchemeListBean schemeListBean = bean.getScheme_list().get(0);
                            plan_scheme_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.PV_count(6, mActivity);
                                    Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + schemeListBean.getId() + "&sport_type=" + schemeListBean.getSport_type() +
                                            "&bmapp=1", mActivity.getResources().getString(R.string.app_name), mActivity.getResources().getString(R.string.share), mActivity);
                                }
                            });
                            // If either team name is empty, both names are replaced by lock icons,
                            // so one missing name never shows half a matchup.
                            if (schemeListBean.getHome().equals("") || schemeListBean.getAway().equals("")) {
                                home_lock_iv.setVisibility(View.VISIBLE);
                                away_lock_iv.setVisibility(View.VISIBLE);
                                home_tv.setVisibility(View.GONE);
                                away_tv.setVisibility(View.GONE);
                            } else {
                                home_lock_iv.setVisibility(View.GONE);
                                away_lock_iv.setVisibility(View.GONE);
                                home_tv.setVisibility(View.VISIBLE);
                                away_tv.setVisibility(View.VISIBLE);
                                home_tv.setText(schemeListBean.getHome());
                                away_tv.setText(schemeListBean.getAway());
                            }
                            // Status 0 shows "vs" and the plan icon. Any other status shows the
                            // full-time scores, the detail icon and the sport icon.
                            if (schemeListBean.getMarket_status() == 0) {
                                vs_tv.setVisibility(View.VISIBLE);
                                score_ll.setVisibility(View.GONE);
                                plan_iv.setVisibility(View.VISIBLE);
                                scheme_detail_iv.setVisibility(View.GONE);
                                sport_type_iv.setVisibility(View.GONE);
                            } else {
                                vs_tv.setVisibility(View.GONE);
                                score_ll.setVisibility(View.VISIBLE);
                                home_full_tv.setText(schemeListBean.getHome_full());
                                away_full_tv.setText(schemeListBean.getAway_full());
                                plan_iv.setVisibility(View.GONE);
                                scheme_detail_iv.setVisibility(View.VISIBLE);
                                sport_type_iv.setVisibility(View.VISIBLE);
                            }

                            // The result icon appears only for a status of 0 or below. Guess
                            // status "1" to "4" map to four images, and any other value hides it.
                            if (schemeListBean.getMarket_status() <= 0) {//判断比赛状态
                                scheme_guess_status_iv.setVisibility(View.VISIBLE);
                                //判断红黑走水
                                if (schemeListBean.getGuess_status().equals("1")) {
                                    scheme_guess_status_iv.setImageResource(R.mipmap.plan_guess_red);
                                } else if (schemeListBean.getGuess_status().equals("2")) {
                                    scheme_guess_status_iv.setImageResource(R.mipmap.plan_guess_black);
                                } else if (schemeListBean.getGuess_status().equals("3")) {
                                    scheme_guess_status_iv.setImageResource(R.mipmap.plan_guess_go);
                                } else if (schemeListBean.getGuess_status().equals("4")) {
                                    scheme_guess_status_iv.setImageResource(R.mipmap.plan_guess_error);
                                } else {
                                    scheme_guess_status_iv.setVisibility(View.GONE);
                                }
                            } else {
                                scheme_guess_status_iv.setVisibility(View.GONE);
                            }
                            Glide.with((Activity) mActivity).load(schemeListBean.getIcon()).into(plan_icon_iv);
                            match_date_tv.setText(schemeListBean.getMatch_date());
                            league_tv.setText(schemeListBean.getLeague());
                            // Only "1" gets the football icon; every other sport type gets the
                            // basketball one.
                            if (schemeListBean.getSport_type().equals("1")) {
                                sport_type_iv.setImageResource(R.mipmap.scheme_type_football);
                            } else {
                                sport_type_iv.setImageResource(R.mipmap.scheme_type_basketball);
                            }
                        } else {
                            plan_scheme_ll.setVisibility(View.GONE);
                            scheme_detail_iv.setVisibility(View.GONE);
                        }
                    }
                } else if (bean.getCode() == 3) {
                    // Code 3 hides the whole plan block.
                    plan_ll.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Builds one empty x label per point for this chart API, whose LineData pairs the label list
     * with the data sets. count must not exceed planDataList's size.
     */
    private void setData(int count, float range) {
        ArrayList<String> xAxisValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            //设置x轴的数据
            xAxisValues.add("");
        }
        //线上的集合
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(createLineDataSet(count));//添加set数据
        LineData data = new LineData(xAxisValues, dataSets);
        lineChart.setData(data);
    }


    /**
     * Maps each trend entry to an Entry(value, xIndex) and a per-point circle color. Example:
     * ["1","2","3"] gives points (1,0), (0,1), (1,2) colored them_red, title_bar, them_red, joined
     * by a grary_a0 line.
     */
    private LineDataSet createLineDataSet(int dataCount) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        List<Integer> mColors = new ArrayList<>();
        for (int i = 0; i < dataCount; i++) {
            if (planDataList.get(i).equals("2")) {
                values.add(new Entry(0, i));
                mColors.add(mActivity.getResources().getColor(R.color.title_bar));
            } else {
                values.add(new Entry(1, i));
                mColors.add(mActivity.getResources().getColor(R.color.them_red));
            }
        }
        LineDataSet lineSet = new LineDataSet(values, null);
        lineSet.setColor(mActivity.getResources().getColor(R.color.grary_a0));
        lineSet.setDrawValues(false);
        lineSet.setDrawCircleHole(false);
        lineSet.setCircleColors(mColors);
        return lineSet;
    }

    /**
     * Builds the list query from the shared fields and appends the returned sections to datas02.
     * Hit sort sends mSort_rule_hit, time sort sends mSort_rule_time, and any other type sends 0.
     * Example: mSort_type 3 with mScreen 7 sends sort_rule 0 and screen 7.
     */
    private void initSquareList() {
        int sort_rule = 0;
        if (mSort_type == 1) {
            sort_rule = mSort_rule_hit;
        } else if (mSort_type == 2) {
            sort_rule = mSort_rule_time;
        }
        OkHttpUtils.post().url(APIParams.RECOMMEND_4_0_URL).headers(Utils.getHeaders(mActivity))
                .addParams("page", "" + mPage).addParams("sport_type", "" + mSport_type).addParams("sort_type", "" + mSort_type)
                .addParams("sort_rule", "" + sort_rule).addParams("screen", "" + mScreen).addParams("type", "" + mType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A nonzero code is read as the end of the data: the no-more footer is
                    // installed and the existing rows are left untouched.
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONArray array = dataArray.getJSONObject(i).getJSONArray("data");
                            int data_type = dataArray.getJSONObject(i).getInt("data_type");
                            // An empty data_type 1 block on page 1 adds a placeholder header with
                            // the no_more_scheme_new text and counts it in sort_position. On later
                            // pages an empty block adds nothing.
                            if (data_type == 1) {
                                if (dataArray.getJSONObject(i).getJSONArray("data").length() <= 0) {
                                    if (mPage == 1) {
                                        CompetitionHeaderBean headerBean = new CompetitionHeaderBean();
                                        headerBean.setTitle(mActivity.getResources().getString(R.string.no_more_scheme_new));
                                        datas02.add(new MultipleItem(2, null, headerBean));
                                        sort_position++;
                                    }
                                }
                            }
                            if (data_type == 2) {
                                // A new title adds a header and fixes history_position at the row
                                // right after it. Once history_position is nonzero, scheme rows
                                // stop increasing sort_position.
                                String title = dataArray.getJSONObject(i).getString("title");
                                if (!thisTitle.equals(title)) {
                                    thisTitle = title;
                                    CompetitionHeaderBean competitionHeaderBean = gson.fromJson(String.valueOf(dataArray.getJSONObject(i)), CompetitionHeaderBean.class);
                                    datas02.add(new MultipleItem(2, null, competitionHeaderBean));
                                    history_position = sort_position + 1;
                                }
                            }
                            // Scheme rows are appended for every block whatever its data_type, in
                            // response order.
                            for (int j = 0; j < array.length(); j++) {
                                RecommendBean recommendBean = gson.fromJson(String.valueOf(array.getJSONObject(j)), RecommendBean.class);
                                datas02.add(new MultipleItem(1, recommendBean, null));
                                if (history_position == 0) {
                                    sort_position++;
                                }
                            }
                        }
                        // The adapter is rebuilt over the whole accumulated list on every page
                        // instead of being notified of changes. The child-click listener and the
                        // scroll callback are attached again each time.
                        mNewAdapter = new RecommendAdapter(datas02, mActivity);
                        mNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                initAdapterClick(adapter, view, position, false);
                            }
                        });
                        mSquare_rv.setAdapter(mNewAdapter);
                        setScrollCallback();
                    } else {
                        // refreshComplete follows on this path, on the JSON-error path and in
                        // onError, so the refresh indicator stops whichever way the request ends.
                        mRefreshLayout.setFooterView(new NoMoreDataFooterView(mActivity));
                    }
                    mRefreshLayout.refreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRefreshLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * Both scroll directions apply one rule. A first fully visible row before history_position
     * shows sort_ll, a row after it hides sort_ll, and a row equal to it changes nothing. Example
     * with history_position 4: row 2 shows it, row 6 hides it.
     */
    private void setScrollCallback() {
        mSquare_rv.setOnScrollCallback(new OnScrollCallback() {
            @Override
            public void onStateChanged(ScrollRecycler recycler, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                layoutManager.findLastCompletelyVisibleItemPosition();
            }

            @Override
            public void onScrollUp(ScrollRecycler recycler, int visibleItemCount) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                int lastVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Zero means no titled section arrived yet, so sort_ll visibility is not touched.
                if (history_position == 0) {
                    return;
                }
                if (lastVisibleItem != history_position) {
                    if (lastVisibleItem < history_position) {
                        if (sort_ll.getVisibility() == View.GONE) {
                            sort_ll.startAnimation(mShowAnim);
                            sort_ll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (sort_ll.getVisibility() == View.VISIBLE) {
                            sort_ll.startAnimation(mHiddenAmin);
                            sort_ll.setVisibility(View.GONE);
                        }
                    }
                }

            }


            @Override
            public void onScrollDown(ScrollRecycler recycler, int visibleItemCount) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                int lastVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                Log.e("xxx", "lastVisibleItem: " + lastVisibleItem);
                if (history_position == 0) {
                    return;
                }
                if (lastVisibleItem != history_position) {
                    if (lastVisibleItem < history_position) {
                        if (sort_ll.getVisibility() == View.GONE) {
                            sort_ll.startAnimation(mShowAnim);
                            sort_ll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (sort_ll.getVisibility() == View.VISIBLE) {
                            sort_ll.startAnimation(mHiddenAmin);
                            sort_ll.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScrollToBottom() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps from every view registered in initData. Sort cases change query fields
        // and call autoRefresh; navigation cases open pages and count a PV id.
        switch (v.getId()) {
            case R.id.check_all_new_tv:
                startActivity(new Intent(mActivity, SchemeNewActivity.class));
                break;
            case R.id.recomd_first_ll:
                Utils.PV_count(41, mActivity);
                startActivity(new Intent(mActivity, SchemeNewActivity.class));
                break;
            case R.id.recomd_second_ll:
                Utils.PV_count(42, mActivity);
                Utils.startWebView(APIParams.RECOMMEND_HOT_PACKAGE_URL, mActivity.getResources()
                        .getString(R.string.jingxuantaocan), mActivity.getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.recomd_third_ll:
                Utils.PV_count(43, mActivity);
                // An empty or null link, or the link "specialist", switches MainActivity's pager
                // to item 3. Any other link is opened as a web page under Realm.getRealm().
                if (thirdAreaLink == null || thirdAreaLink.equals("")) {
                    MainActivity.mViewPager.setCurrentItem(3);
                } else {
                    if (thirdAreaLink.equals("specialist")) {
                        MainActivity.mViewPager.setCurrentItem(3);
                    } else {
                        Utils.startWebView(Realm.getRealm() + thirdAreaLink, thirdAreaTitle, mActivity.getResources()
                                .getString(R.string.refresh), mActivity);
                    }
                }
                break;
            case R.id.recomd_fourth_ll:
                Utils.PV_count(44, mActivity);
                // Without a token, a login dialog is shown and login starts with request code 105.
                // onActivityResult then opens recharge when the result is 104.
                if (Utils.TOKEN(mActivity).equals("")) {
                    new DialogBuilder(mActivity).title("您还没登录").message("是否马上登录").cancelText("取消").sureText("马上登录")
                            .setCancelOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            startActivityForResult(intent, 105);
                        }
                    }).build().show();

                    return;
                }
                startActivity(new Intent(mActivity, RechargeNewActivity.class));
                break;
            case R.id.follow_rl:
                Utils.PV_count(38, mActivity);
                // These static calls reach into the specialist fragments to preselect the tab on
                // the page the pager just moved to.
                MainActivity.mViewPager.setCurrentItem(3);
                SpecialistFragment.setFollow();
                SpecialistFollowsFragment.setMyFollowScheme();
                break;
            case R.id.vip_rl:
                Utils.PV_count(39, mActivity);
                startActivity(new Intent(mActivity, VIPActivity.class));
                break;
            case R.id.diamon_rl:
                Utils.PV_count(40, mActivity);
                startActivity(new Intent(mActivity, DiamondActivity.class));
                break;
            case R.id.sort_default_tv:
                Utils.PV_count(10, mActivity);
                // Returns to default ordering and clears both direction toggles to their starting
                // values. mScreen is kept, but initSquareList only matters for sorts 1 and 2 and
                // sends rule 0 here.
                mSort_type = 0;
                mSort_rule_hit = 0;
                mSort_rule_time = 1;
                sort_hit_rate_iv.setImageResource(R.mipmap.sort_nor);
                sort_match_time_iv.setImageResource(R.mipmap.sort_nor);
                if (scheme_screen_isShow) {
                    scheme_screen_ll.setVisibility(View.GONE);
                    scheme_screen_ll.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
                sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
                sort_default_tv.setTextColor(mActivity.getResources().getColor(R.color.them_red));
                sort_hit_rate_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                sort_match_time_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                sort_all_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                mRefreshLayout.autoRefresh();
                break;
            case R.id.sort_all_ll:
                // Only toggles the filter panel and highlights the filter label. No request is
                // made until an option inside the panel is checked.
                if (dataList == null || dataList.size() <= 0) {
                    showToast(mActivity, "数据加载失败，请刷新");
                } else {
                    sort_hit_rate_iv.setImageResource(R.mipmap.sort_nor);
                    sort_match_time_iv.setImageResource(R.mipmap.sort_nor);
                    mSort_rule_hit = 0;
                    mSort_rule_time = 1;
                    if (scheme_screen_isShow) {
                        scheme_screen_ll.setVisibility(View.GONE);
                        scheme_screen_ll.startAnimation(mHiddenAmin);
                        sort_all_iv.setImageResource(R.mipmap.triangle_up_press);
                        scheme_screen_isShow = false;
                    } else {
                        scheme_screen_ll.setVisibility(View.VISIBLE);
                        scheme_screen_ll.startAnimation(mShowAnim);
                        sort_all_iv.setImageResource(R.mipmap.triangle_up_press);
                        scheme_screen_isShow = true;
                    }
                    sort_default_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                    sort_hit_rate_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                    sort_match_time_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                    sort_all_tv.setTextColor(mActivity.getResources().getColor(R.color.them_red));
                }
                break;
            case R.id.sort_hit_rate_ll:
                // The PV id is chosen from the sport and the direction before it is toggled, so
                // each sport and direction pair has its own id.
                if (mSport_type == 1) {
                    if (mSort_rule_hit == 0) {
                        Utils.PV_count(11, mActivity);
                    } else {
                        Utils.PV_count(12, mActivity);
                    }
                } else if (mSport_type == 2) {
                    if (mSort_rule_hit == 0) {
                        Utils.PV_count(31, mActivity);
                    } else {
                        Utils.PV_count(32, mActivity);
                    }
                }
                mSort_type = 1;
                mSort_rule_time = 1;
                sort_match_time_iv.setImageResource(R.mipmap.sort_nor);
                if (scheme_screen_isShow) {
                    scheme_screen_ll.setVisibility(View.GONE);
                    scheme_screen_ll.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
                sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
                // Flips the hit rule: 0 becomes 1 with the sort_back icon, and 1 becomes 0 with
                // sort_front. The new value is the one initSquareList sends.
                if (mSort_rule_hit == 0) {
                    mSort_rule_hit = 1;
                    sort_hit_rate_iv.setImageResource(R.mipmap.sort_back);
                } else {
                    sort_hit_rate_iv.setImageResource(R.mipmap.sort_front);
                    mSort_rule_hit = 0;
                }
                sort_default_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                sort_hit_rate_tv.setTextColor(mActivity.getResources().getColor(R.color.them_red));
                sort_match_time_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                sort_all_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                mRefreshLayout.autoRefresh();
                break;
            case R.id.sort_match_time_ll:
                // Mirrors the hit-rate case. Example: the first tap after a reset sees rule 1,
                // counts 33 or 35, shows sort_back and sends 0; the next tap sends 1.
                if (mSport_type == 1) {
                    if (mSort_rule_time == 1) {
                        Utils.PV_count(33, mActivity);
                    } else {
                        Utils.PV_count(34, mActivity);
                    }
                } else if (mSport_type == 2) {
                    if (mSort_rule_time == 1) {
                        Utils.PV_count(35, mActivity);
                    } else {
                        Utils.PV_count(36, mActivity);
                    }
                }
                mSort_type = 2;
                mSort_rule_hit = 0;
                sort_hit_rate_iv.setImageResource(R.mipmap.sort_nor);
                if (scheme_screen_isShow) {
                    scheme_screen_ll.setVisibility(View.GONE);
                    scheme_screen_ll.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
                sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
                if (mSort_rule_time == 1) {
                    sort_match_time_iv.setImageResource(R.mipmap.sort_back);
                    mSort_rule_time = 0;
                } else {
                    sort_match_time_iv.setImageResource(R.mipmap.sort_front);
                    mSort_rule_time = 1;
                }
                sort_default_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                sort_hit_rate_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                sort_match_time_tv.setTextColor(mActivity.getResources().getColor(R.color.them_red));
                sort_all_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                mRefreshLayout.autoRefresh();
                break;
            case R.id.plan_buy_tv:
                Utils.PV_count(5, mActivity);
                Utils.startWebView(APIParams.RECOMMEND_PLAN_URL, mActivity.getResources().getString(R.string.recommend_plan),
                        mActivity.getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.scheme_detail_iv:
                Utils.PV_count(7, mActivity);
                Utils.startWebView(APIParams.RECOMMEND_PLAN_URL, mActivity.getResources().getString(R.string.recommend_plan),
                        mActivity.getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.more_iv:
                Utils.startWebView(APIParams.MINE_MSGCENTER_URL, mActivity.getResources().getString(R.string.xiaoxizhongxin),
                        mActivity.getResources().getString(R.string.refresh), mActivity);
                // Opens the message center and tells the server the badge was tapped. The GET
                // response is ignored.
                OkHttpUtils.get().url(APIParams.ZEBRA_CLICK_MSG).headers(Utils.getHeaders(mActivity)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
                break;
            case R.id.title_ranking_ll:
                // Moves the main pager to item 3, then preselects the football tab and its ranking
                // view through static calls.
                MainActivity.mViewPager.setCurrentItem(3);
                SpecialistFragment.setFootball();
                SpecialistFootballFragment.setRanking();
                break;
        }
    }

    /**
     * Loads the filter groups for the current sport and rebuilds filter_rv's adapter. On network
     * failure it only shows a toast.
     */
    private void getRecommendScreen() {
        OkHttpUtils.post().url(APIParams.RECOMMEND_SCFEEN_URL).headers(Utils.getHeaders(mActivity))
                .addParams("sport_type", "" + mSport_type).addParams("data_type", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(mActivity, mActivity.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                SchemeFilterBean filterBeans = gson.fromJson(response, SchemeFilterBean.class);
                // A nonzero code leaves dataList as it was, possibly null, and the adapter below
                // is still rebuilt over that value.
                if (filterBeans.getCode() == 0) {
                    dataList = new ArrayList<>();
                    for (int i = 0; i < filterBeans.getData().size(); i++) {
                        List<SchemeFilterBean.DataBean> beans = filterBeans.getData().get(i);
                        dataList.add(beans);
                    }
                }
                // A new adapter on every full refresh, so filter checks from the previous load are
                // not carried over.
                FilterAdapter filterAdapter = new FilterAdapter(R.layout.item_scheme_filter_title, dataList, mActivity);
                filter_rv.setAdapter(filterAdapter);
            }
        });
    }


    /**
     * Writes the unread scheme counts under the followed, VIP and diamond shortcuts. Errors and
     * nonzero codes leave the old texts.
     */
    private void initCountScheme() {
        OkHttpUtils.post().url(APIParams.RECOMMEND_COUNT_NEW_SCHEME_URL).headers(Utils.getHeaders(mActivity)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        JSONObject dataObject = object.getJSONObject("data");
                        String myspecialists = dataObject.getInt("myspecialists") + "条新方案";
                        String diamondvip = dataObject.getInt("diamondvip") + "条新方案";
                        int vip = dataObject.getInt("vip");
                        // A VIP count of zero or less shows a fixed slogan instead of "0条新方案".
                        if (vip > 0) {
                            vip_new_scheme_tv.setText(vip + "条新方案");
                        } else {
                            vip_new_scheme_tv.setText("未达65%不中退");
                        }
                        new_scheme_tv.setText(myspecialists == null ? "" : myspecialists);
                        diamond_scheme_tv.setText(diamondvip == null ? "" : diamondvip);
                    }
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * 活动弹窗
     */
    private void showActivityDialog() {
        // Guests get a local once-a-day check. Logged-in users first ask ZEBRA_FINISH_TASK: code 0
        // goes on to the popup check, and any other code falls through to the login-activity
        // popup.
        if (Utils.TOKEN(mActivity).equals("")) {
            isTodayFirstLogin();
        } else {
            OkHttpUtils.post().url(APIParams.ZEBRA_FINISH_TASK).headers(Utils.getHeaders(mActivity)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("code") == 0) {
                            check_POP_canShow();
                        } else {
                            initLoginActive();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * 判断当天是否第一次访问
     */
    private void isTodayFirstLogin() {
        // Shows the task popup when today's yyyy-MM-dd differs from the date stored by
        // saveExitTime and taskIsShow was never set. todayTime is stored here so that the popup's
        // close button can save it.
        SharedPreferences spt = getActivity().getSharedPreferences("LastLoginTime", 0);
        String lastLoginTime = spt.getString("LoginTime", "2017-04-08");
        //获得当前日期
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        todayTime = sdf1.format(new Date(System.currentTimeMillis()));
        Boolean taskIsShow = sp_guide.getBoolean("taskIsShow", false);
        if (!lastLoginTime.equals(todayTime) && !taskIsShow) {
            showadialog();
        }
    }

    /**
     * 判断活动pop是否可以弹出
     */
    private void check_POP_canShow() {
        // An is_checked of "0" means the user has not opted out, so the task popup opens unless
        // one is already up. Any other value goes to the login-activity popup.
        OkHttpUtils.post().url(APIParams.ZEBRA_ACTIVE_PAGE_POPUP).headers(Utils.getHeaders(mActivity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String is_checked = object.getString("is_checked");
                    if (is_checked.equals("0")) {
                        if (!isShowingDialog) {
                            showadialog();
                        }
                    } else {
                        initLoginActive();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 首页弹窗
     */
    private void initLoginActive() {
        // On code 0 opens the image popup with the returned image and link. Other codes and errors
        // show nothing.
        OkHttpUtils.post().url(APIParams.LOGIN_ACTIVE_URL).headers(Utils.getHeaders(mActivity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        JSONObject dataObject = object.getJSONObject("data");
                        String img = dataObject.getString("img");
                        String url = dataObject.getString("url") == null ? "" : dataObject.getString("url");
                        showActivieDialog(img, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示主弹窗,显示不再显示
     */
    private void showadialog() {
        // Full-screen task popup. Its close button records the opt-out (the date for guests,
        // checked=1 on the server for users), sets taskIsShow and then moves on to the
        // login-activity popup. The confirm button goes to the mission page, through login for
        // guests.
        isShowingDialog = true;
        MobclickAgent.onEvent(mActivity, "Advertising_Map_Display");
        View toastRoot = View.inflate(mActivity, R.layout.popwindow_acitvity, null);
        popupWindow = new PopupWindow(toastRoot);
        // The field can be replaced by a later popup, so the listeners keep this final copy and
        // always dismiss the window they belong to.
        final PopupWindow shownPopup = popupWindow;
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        // The translucent black background dims the screen behind the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        ImageView imgDontShow = (ImageView) toastRoot.findViewById(R.id.close);
        popupWindow.showAtLocation(mRecomd_root, Gravity.CENTER_HORIZONTAL, 0, 0);
        imgDontShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests store today's date, which isTodayFirstLogin compares against. Logged-in
                // users post checked=1, which check_POP_canShow reads back as is_checked.
                if (Utils.TOKEN(mActivity).equals("")) {
                    saveExitTime(todayTime);
                } else {
                    OkHttpUtils.post().url(APIParams.ZEBRA_ACTIVE_PAGE_POPUP).headers(Utils.getHeaders(mActivity))
                            .addParams("checked", "1").build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });
                }
                // Both buttons set taskIsShow, and a guest whose flag is set is never offered the
                // task popup again by isTodayFirstLogin.
                sp_guide.edit().putBoolean("taskIsShow", true).apply();
                shownPopup.dismiss();
                initLoginActive();
            }
        });
        TextView pop_confirm_btn = (TextView) toastRoot.findViewById(R.id.pop_confirm_btn);
        pop_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests log in with request code 1000, and onActivityResult opens the mission
                // page when login returns 1001. Users who are already logged in go straight there.
                if (Utils.TOKEN(mActivity).equals("")) {//未登录跳登陆页
                    Intent intent = new Intent();
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivityForResult(intent, 1000);//登录返回1001时打开任务中心
                } else {
                    Utils.startWebView(APIParams.MINE_MISSION_URL, mActivity.getResources().getString(R.string.renwuzhongxin),
                            mActivity.getResources().getString(R.string.refresh), mActivity);
                }
                shownPopup.dismiss();
                sp_guide.edit().putBoolean("taskIsShow", true).apply();
            }
        });

    }

    /**
     * 显示活动弹窗，不显示不再显示
     */
    private void showActivieDialog(String imgUrl, final String url) {
        // Image popup with no opt-out. Closing or tapping the image only dismisses it, and nothing
        // is stored, so each call shows it again.
        Log.e("xxx", "showActivieDialog: " );
        MobclickAgent.onEvent(mActivity, "Advertising_Map_Display");
        View toastRoot = View.inflate(mActivity, R.layout.popwindow_acitvity_optional, null);
        popupWindow = new PopupWindow(toastRoot);
        final PopupWindow shownPopup = popupWindow;
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        ImageView imgDontShow = (ImageView) toastRoot.findViewById(R.id.close);
        popupWindow.showAtLocation(mRecomd_root, Gravity.CENTER_HORIZONTAL, 0, 0);
        imgDontShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownPopup.dismiss();
            }
        });
        ImageView imageView = (ImageView) toastRoot.findViewById(R.id.ad_iv);
        Glide.with(mActivity).load(imgUrl).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link makes the image tap just close the popup.
                if (!url.equals("")) {
                    Utils.startWebView(url, mActivity.getResources()
                            .getString(R.string.app_name), mActivity.getResources().getString(R.string.refresh), mActivity);
                }
                shownPopup.dismiss();
            }
        });


    }

    /**
     * 不再显示时把最后的是间存起来
     */
    private void saveExitTime(String time) {
        // Writes the date under LoginTime in LastLoginTime, the same file and key
        // isTodayFirstLogin reads.
        SharedPreferences spt = mActivity.getSharedPreferences("LastLoginTime", 0);
        SharedPreferences.Editor ed = spt.edit();
        ed.putString("LoginTime", time);
        ed.apply();
    }

    /**
     * Grid of checkable options for one filter group. getItem returns the position, not the bean.
     * Checking an option applies it as the active filter and refreshes the list.
     */
    private class FilterGridAdapter extends BaseAdapter {

        List<RecommendScreenBean> checkBeans = new ArrayList<>();
        private Context mActivity;
        private ViewHolder viewHolder;

        FilterGridAdapter(List<RecommendScreenBean> checkBeans, Context mActivity) {
            this.checkBeans = checkBeans;
            this.mActivity = mActivity;
        }

        @Override
        public int getCount() {
            return checkBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Standard view-holder reuse: the checkbox is found once per inflated view and
            // recovered from the tag afterwards.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_recommend_screen, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_league_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.checkBox.setChecked(checkBeans.get(position).isCheck());
            viewHolder.checkBox.setText(checkBeans.get(position).getTitle());
            if (checkBeans.get(position).isCheck()) {
                viewHolder.checkBox.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                viewHolder.checkBox.setTextColor(mActivity.getResources().getColor(R.color.gray_8));
            }
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking sets filter mode 3 with this option's key and counts its
                    // position_id. It toggles the panel with the same sequence as sort_all_ll.
                    // Unchecking only restores the gray text.
                    if (isChecked) {
                        buttonView.setTextColor(mActivity.getResources().getColor(R.color.white));
                        mRefreshLayout.autoRefresh();
                        mSort_type = 3;// 2 时间筛选 ，3 ,筛选
                        mScreen = checkBeans.get(position).getKey();
                        Utils.PV_count(checkBeans.get(position).getPosition_id(), mActivity);
                        if (scheme_screen_isShow) {
                            scheme_screen_ll.setVisibility(View.GONE);
                            scheme_screen_ll.startAnimation(mHiddenAmin);
                            sort_all_iv.setImageResource(R.mipmap.triangle_up_press);
                            scheme_screen_isShow = false;
                        } else {
                            scheme_screen_ll.setVisibility(View.VISIBLE);
                            scheme_screen_ll.startAnimation(mShowAnim);
                            sort_all_iv.setImageResource(R.mipmap.triangle_up_press);
                            scheme_screen_isShow = true;
                        }
                    } else {
                        buttonView.setTextColor(mActivity.getResources().getColor(R.color.gray_8));
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            CheckBox checkBox;
        }
    }

    /**
     * One row per filter group. Each bind copies key, position_id and title into new
     * RecommendScreenBean objects and hands them to a fresh FilterGridAdapter, so check state is
     * not kept across binds.
     */
    private class FilterAdapter extends BaseQuickAdapter<List<SchemeFilterBean.DataBean>, BaseViewHolder> {
        private Context mActivity;

        public FilterAdapter(int layoutResId, List<List<SchemeFilterBean.DataBean>> data, Context context) {
            super(layoutResId, data);
            mActivity = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, List<SchemeFilterBean.DataBean> item) {
            List<RecommendScreenBean> beanList = new ArrayList<>();
            for (int i = 0; i < item.size(); i++) {
                RecommendScreenBean bean = new RecommendScreenBean();
                bean.setKey(item.get(i).getKey());
                bean.setPosition_id(item.get(i).getPosition_id());
                bean.setTitle(item.get(i).getTitle());
                beanList.add(bean);
            }
            FilterGridAdapter gridAdapter = new FilterGridAdapter(beanList, mActivity);
            helper.setAdapter(R.id.filter_league_gv, gridAdapter);
        }
    }

    /**
     * Reports a click on relation_id with type 1. The response is ignored. initAdapterClick calls
     * it only when isCollect is true.
     */
    private void initCommonClick(String relationId) {
        OkHttpUtils.post().url(APIParams.COMMONCLICK).headers(Utils.getHeaders(mActivity)).addParams("type", "1")
                .addParams("relation_id", relationId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    private void initBanner() {
        // Sets the transformer, click routing and image loader before the request, so data
        // arriving in the response is shown and handled immediately.
        mXBanner.setPageTransformer(Transformer.Default); //自带的动画效果
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Taps are ignored when the banner list is empty, when Utils.recommendIsShow is
                // false, or when the URL lacks "http". Every routed "http" tap, including the
                // fixed URL that opens nothing, counts the banner's id.
                if (bannerBean.getData().size() <= 0) {
                    return;
                }
                if (!Utils.recommendIsShow(mActivity)) {
                    return;
                }
                // Routing order matters: two exact fixed URLs and the specialist URL are matched
                // before the generic "hide" match, and everything else opens with the app title
                // and a refresh button.
                if (bannerBean.getData().get(position).getUrl().contains("http")) {
                    if (bannerBean.getData().get(position).getUrl().equals("https://m.sports-portal.example/Vip.html?bmapp=1")) {
                        Utils.startWebView(bannerBean.getData().get(position).getUrl(), getResources().getString(R.string.huiyuanzhuanqu),
                                getResources().getString(R.string.tuifanjizhi), mActivity);
                    } else if (bannerBean.getData().get(position).getUrl().equals(APIParams.MINE_SPECIALIST_URL)) {
                        Utils.startWebView(bannerBean.getData().get(position).getUrl(), mActivity.getResources().
                                getString(R.string.zhuanjiapaihangbang), "隐藏", mActivity);
                    } else if (bannerBean.getData().get(position).getUrl().contains("hide")) {
                        Utils.startWebView(bannerBean.getData().get(position).getUrl(), mActivity.getResources()
                                .getString(R.string.refresh), "隐藏", mActivity);
                    } else if (bannerBean.getData().get(position).getUrl().equals("https://m.sports-portal.example/Index/index.html?torec=0&game=2&bmapp=1")) {
                        // 此链接不打开网页
                    } else {
                        Utils.startWebView(bannerBean.getData().get(position).getUrl(), mActivity.getResources()
                                .getString(R.string.app_name), mActivity.getResources().getString(R.string.refresh), mActivity);
                    }
                    Utils.PV_count(Integer.parseInt(bannerBean.getData().get(position).getId()), mActivity);
                }
            }
        });
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                String icon_url = ((BannerBean.DataBean) model).getIcon();
                Glide.with((Activity) mActivity).load(icon_url).into((ImageView) view);
            }
        });
        OkHttpUtils.post().url(APIParams.HOME_BANNER_URL).headers(Utils.getHeaders(mActivity)).addParams("id", "5").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(mActivity, mActivity.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                // Replaces bannerBean, so the click handler always reads the latest list. A
                // nonzero code hides the banner.
                bannerBean = new Gson().fromJson(response, BannerBean.class);
                if (bannerBean.getCode() == 0) {
                    mXBanner.setVisibility(View.VISIBLE);
                    // Auto-play only with more than one image, so a single banner stays put.
                    mXBanner.setAutoPlayAble(bannerBean.getData().size() > 1);
                    mXBanner.setBannerData(bannerBean.getData());
                } else {
                    mXBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the ticker from the broadcast endpoint. Code 0 shows the strip and rebuilds its
     * children; any other code hides it. Items flip every 4000 ms, and only when there are two or
     * more.
     */
    private void initBoradCast() {
        OkHttpUtils.post().url(APIParams.ZEBRA_BORADCAST)
                .headers(Utils.getHeaders(mActivity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        showBoradCast();
                        // Old items are removed first, so repeated refreshes do not stack
                        // duplicate lines in the flipper.
                        mFlipper.removeAllViews();
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.getJSONObject(i);
                            View myView = LayoutInflater.from(mActivity).inflate(R.layout.layout_boradcast_flipper, null);
                            TextView text = (TextView) myView.findViewById(R.id.flipper_text);
                            text.setText(object.getString("content"));
                            final String url = object.getString("url");
                            myView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Utils.PV_count(3, mActivity);
                                    // URLs without "http" are counted but open nothing. A URL that
                                    // does not contain "bmapp" gets "bmapp=1" appended after "?",
                                    // or after "&" when it already has a query, so
                                    // "x/page.html" opens as "x/page.html?bmapp=1".
                                    if (url.contains("http")) {
                                        // Specialist list, specialist page and "hide" links open
                                        // with a "隐藏" button. A "Specialist/expert" link switches
                                        // the main pager to item 3. The fixed recharge URL opens
                                        // the native recharge screen, which needs a token.
                                        if (url.contains("specialist/lists") || url.contains("hide") || url.contains("specialist/specialist")) {
                                            Utils.startWebView(url, mActivity.getResources()
                                                    .getString(R.string.app_name), "隐藏", mActivity);
                                        } else if (url.contains("Specialist/expert")) {
                                            MainActivity.mViewPager.setCurrentItem(3);
                                        } else if (url.equals("https://m.sports-portal.example/Recharge/index.html")) {
                                            // Logged-in users go straight to recharge. Guests get
                                            // the login dialog, which starts login without a
                                            // request code, so unlike onClick no recharge follows
                                            // a successful login.
                                            if (!Utils.TOKEN(mActivity).equals("")) {
                                                Intent intent = new Intent(getActivity(), RechargeNewActivity.class);
                                                startActivity(intent);
                                            } else {
                                                new DialogBuilder(mActivity).title("您还没登录").message("是否马上登录").cancelText("取消").sureText("马上登录")
                                                        .setCancelOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                            }
                                                        }).setSureOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }).build().show();
                                            }
                                        } else {
                                            if (!url.contains("bmapp")) {
                                                Utils.startWebView(Utils.withAppMarker(url), mActivity.getResources()
                                                        .getString(R.string.app_name), mActivity.getResources().getString(R.string.refresh), mActivity);
                                            } else {
                                                Utils.startWebView(url, mActivity.getResources()
                                                        .getString(R.string.app_name), mActivity.getResources().getString(R.string.refresh), mActivity);
                                            }
                                        }
                                    }
                                }
                            });
                            mFlipper.addView(myView);
                        }
                        //设置翻页的效果，时间间隔
                        mFlipper.setFlipInterval(4000);
                        // 开始翻页
                        if (dataArray.length() > 1) {
                            mFlipper.startFlipping();
                        } else {
                            mFlipper.stopFlipping();
                        }
                    } else {
                        // Errors from onError or JSON parsing leave the strip in its previous
                        // state.
                        hideBoradCast();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles child taps in scheme rows. The root marks the scheme as viewed, opens its page and
     * grays the title. The icon opens the specialist page. position indexes adapter.getData(), the
     * same list as datas02.
     */
    private void initAdapterClick(BaseQuickAdapter adapter, View view, int position, boolean isCollect) {
        List<MultipleItem> objects = adapter.getData();
        // A null sport type becomes an empty string for the scheme URL. The icon branch below
        // reads the raw value instead.
        String sportType = objects.get(position).getRecommendData().getSport_type() == null ? "" : objects.get(position).getRecommendData().getSport_type();

        switch (view.getId()) {
            case R.id.rootview:
                // The scheme id is the key and true the value in sp_scheme_id, recording that the
                // scheme was opened.
                SharedPreferences sharedPreferences = mActivity.getSharedPreferences("sp_scheme_id", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(objects.get(position).getRecommendData().getId() + "", true).apply();//true 已查看，方案id作为key
                Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + objects.get(position).getRecommendData().getId() + "&sport_type=" + sportType +
                        "&bmapp=1", mActivity.getResources().getString(R.string.app_name), mActivity.getResources().getString(R.string.share), mActivity);
                TextView tv = (TextView) view.findViewById(R.id.title_tv);
                tv.setTextColor(mActivity.getResources().getColor(R.color.gray_a));
                if (isCollect) {
                    initCommonClick(objects.get(position).getRecommendData().getId());
                }
                break;
            case R.id.icon_img:
                Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + objects.get(position).getRecommendData().getS_id() +
                        "&sport_type=" + objects.get(position).getRecommendData().getSport_type() + "&bmapp=1&type=" +
                        objects.get(position).getRecommendData().getType(), mActivity.getResources().getString(R.string.app_name),
                        mActivity.getResources().getString(R.string.refresh), mActivity);
                break;
        }
    }

    /**
     * Updates the unread badge. A count above 10 shows "10+", so 12 shows "10+" and 3 shows "3". A
     * zero count or a nonzero code hides it, and a network error shows a toast.
     */
    private void checkMessage() {
        OkHttpUtils.post().url(APIParams.MINE_CHECK_MESSAGE_URL).headers(Utils.getHeaders(mActivity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(mActivity, mActivity.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("code") == 0) {
                        JSONObject jj = obj.getJSONObject("data");
                        int hasMesssage = jj.getInt("has_new_message");
                        if (hasMesssage > 0) {
                            mMessage_view.setVisibility(View.VISIBLE);
                            if (hasMesssage > 10) {
                                mMessage_view.setText("10+");
                            } else {
                                mMessage_view.setText(hasMesssage + "");
                            }
                        } else {
                            mMessage_view.setVisibility(View.GONE);
                        }

                    } else {
                        mMessage_view.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Continues flows that first needed login: 105 with result 104 opens recharge, and 1000 with
     * result 1001 opens the mission page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == 104) {
            Intent intent = new Intent(getActivity(), RechargeNewActivity.class);
            startActivity(intent);
        }
        if (requestCode == 1000 && resultCode == 1001) {
            Utils.startWebView(APIParams.MINE_MISSION_URL, mActivity.getResources().getString(R.string.renwuzhongxin),
                    mActivity.getResources().getString(R.string.refresh), mActivity);
        }
    }

    /**
     * Each resume starts a full refresh through autoRefresh and also rechecks messages. The null
     * checks keep both from running before onCreateView has set the fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mSquare_rv != null) {
            mRefreshLayout.autoRefresh();
        }
        if (mMessage_view != null) {
            checkMessage();
        }
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pausing the ticker and banner while hidden keeps them from animating off screen; showing
        // restarts both.
        if (hidden == true) {//隐藏
            mFlipper.stopFlipping();
            mXBanner.stopAutoPlay();
        } else {
            mFlipper.startFlipping();
            mXBanner.startAutoPlay();
        }

    }

    /**
     * The framework can call this before onCreateView, so the views are checked for null before
     * starting or stopping either animation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mFlipper != null && mXBanner != null) {
            if (isVisibleToUser) {
                mFlipper.startFlipping();
                mXBanner.startAutoPlay();
            } else {
                mFlipper.stopFlipping();
                mXBanner.stopAutoPlay();
            }
        }
    }

    private void showBoradCast() {
        mBoradcast_ll.setVisibility(View.VISIBLE);
    }

    private void hideBoradCast() {
        mBoradcast_ll.setVisibility(View.GONE);
    }

    /**
     * Static, so the two-second double-back window is shared by every caller of onKeyDown.
     */
    private static boolean mIsExit = false;

    /**
     * Static back-key handler for the host activity. The first back shows the exit toast and arms
     * a two-second window; a second back inside that window finishes the activity. It returns true
     * for every key, not only back.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, Activity context) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                context.finish();
            } else {
                Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, -50);
                toast.setText(context.getResources().getString(R.string.exit));
                toast.show();
                mIsExit = true;
                // The Handler uses the calling thread's looper, so this must be called on a thread
                // that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000L);
            }
        }
        return true;
    }

    /**
     * Loads app config with a terminal header. It sets the third shortcut tile's title, image and
     * link and records appGuideIsShow. A network error, nonzero code or bad JSON falls back to the
     * bundled expert icon and title.
     */
    private void appCnfig() {
        OkHttpUtils.post().url(APIParams.ZEBRA_APPCONFIG_URL).headers(Utils.getHeaders(mActivity))
                .addHeader("terminal", "android").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Glide.with((Activity) mActivity).load(R.mipmap.recommended_icon_expert).into(recomd_third_icon);
                recomd_third_title.setText("专家推荐");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        JSONObject dataObject = object.getJSONObject("data");
                        JSONObject thirdAreaObject = dataObject.getJSONObject("thirdArea");
                        thirdAreaTitle = thirdAreaObject.getString("title") == null ? "" : thirdAreaObject.getString("title");
                        thirdAreaImg = thirdAreaObject.getString("img") == null ? "" : thirdAreaObject.getString("img");
                        thirdAreaLink = thirdAreaObject.getString("link") == null ? "" : thirdAreaObject.getString("link");
                        // The only place appGuideIsShow is updated. It affects later full
                        // refreshes and view creation. When it first turns on here, the guide is
                        // shown now, since view creation has already passed it by.
                        if (appGuideIsShow == 0 && dataObject.getInt("appGuideIsShow") == 1 && sp_guide.getBoolean("first", true)) {
                            showGuideDialog();
                        }
                        appGuideIsShow = dataObject.getInt("appGuideIsShow");
                        // thirdAreaImg is a path, loaded relative to Realm.getRealm() like the
                        // guide images.
                        Glide.with((Activity) mActivity).load(Realm.getRealm() + thirdAreaImg).into(recomd_third_icon);
                        recomd_third_title.setText(thirdAreaTitle);
                    } else {
                        Glide.with((Activity) mActivity).load(R.mipmap.recommended_icon_expert).into(recomd_third_icon);
                        recomd_third_title.setText("专家推荐");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Glide.with((Activity) mActivity).load(R.mipmap.recommended_icon_expert).into(recomd_third_icon);
                    recomd_third_title.setText("专家推荐");
                }
            }
        });
    }

    /**
     * Shows the guide images one per tap, starting at guidPosition. Example with three images:
     * taps one and two show images two and three, and the third tap reaches 3, closes the guide,
     * stores first=false and starts the activity popup chain.
     */
    private void showGuideDialog() {
        MobclickAgent.onEvent(mActivity, "Advertising_Map_Display");
        View toastRoot = View.inflate(mActivity, R.layout.popwindow_guide_page, null);
        // A local variable, so the popupWindow field used by the other popups is left alone, and
        // the click listener dismisses this guide window.
        PopupWindow popupWindow = new PopupWindow(toastRoot);
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        ImageView guide_page1 = (ImageView) toastRoot.findViewById(R.id.guide_page1);
        // Guards the first load. The tap handler below reads guideImgList by guidPosition.
        if (guideImgList.size() > 0) {
            String guideurl = Realm.getRealm() + guideImgList.get(guidPosition).trim();
            Glide.with(mActivity).load(guideurl).into(guide_page1);
        }
        guide_page1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guidPosition++;
                // Reaching the list size means the last image was shown. Storing first=false keeps
                // the guide from returning on later view creation and refreshes.
                if (guidPosition == guideImgList.size()) {
                    //不再显示弹窗
                    popupWindow.dismiss();
                    sp_guide.edit().putBoolean("first", false).apply();
                    showActivityDialog();
                } else {
                    String guideurl = Realm.getRealm() + guideImgList.get(guidPosition).trim();
                    Glide.with((Activity) mActivity).load(guideurl).into(guide_page1);
                }
            }
        });
        popupWindow.showAtLocation(mRecomd_root, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
