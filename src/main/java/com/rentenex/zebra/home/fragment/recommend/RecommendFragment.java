/*
 * Builds and refreshes the recommend tab of the home screen from many separate HTTP requests whose
 * callbacks write straight into the data-binding views. Pulling down on swipeContainer resets
 * paging state and fires every loader at once: scheme list, banner, specialist strip, area cells,
 * broadcast ticker, VIP plan, filter groups, message badge and activity banner; loading more only
 * bumps mPage and reloads the scheme list. The sport, sort and filter controls just change the
 * shared fields mSport_type, mSort_type, mSort_rule_hit, mSort_rule_time and mScreen and then call
 * autoRefresh, so initSquareList reads whatever those fields hold when the refresh runs. A
 * separate pop-up chain starts in initDialog, goes through the guide pages to showNewComerDialog,
 * then to optionalActivity and showFiveLeagueActivity, and is gated by the close_* flags. Because
 * every callback touches binding, the binding must be inflated in onCreateView before initData
 * starts any request.
 */
package com.rentenex.zebra.home.fragment.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.account.adapter.NewCommerCouponAdapter;
import com.rentenex.zebra.account.bean.BannerBean;
import com.rentenex.zebra.account.bean.NewCommerCouponBean;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.GetApp;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.databinding.FragmentRecommendBinding;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.activity.SchemeNewActivity;
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.home.adapter.RecommendAdapter;
import com.rentenex.zebra.home.adapter.SpecialistGVAdapter;
import com.rentenex.zebra.home.bean.CompetitionHeaderBean;
import com.rentenex.zebra.home.bean.IndexSpecialist;
import com.rentenex.zebra.home.bean.RecommendAreaBean;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.home.bean.RecommendPlanBean;
import com.rentenex.zebra.home.bean.RecommendScreenBean;
import com.rentenex.zebra.home.bean.SchemeFilterBean;
import com.rentenex.zebra.home.fragment.BaseFragment;
import com.rentenex.zebra.home.fragment.specialist.Basketball.SpecialistBasketballFragment;
import com.rentenex.zebra.home.fragment.specialist.Follows.SpecialistFollowsFragment;
import com.rentenex.zebra.home.fragment.specialist.Football.SpecialistFootballFragment;
import com.rentenex.zebra.home.fragment.specialist.SpecialistFragment;
import com.rentenex.zebra.tool.BetterRecyclerView;
import com.rentenex.zebra.tool.DialogBuilder;
import com.rentenex.zebra.tool.Utils;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the recommend tab; it also serves as the click listener for most of its views,
 * routing them through the id switch in onClick.
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Context used for Glide, adapters, headers and intents; onAttach sets it first, and onCreate
     * then replaces it with getActivity().
     */
    private Context mContext;
    /**
     * Fade-in and fade-out animations of 250 ms, created in initData and shared by every place
     * that shows or hides the schemeScreenLl filter panel.
     */
    private AlphaAnimation mShowAnim, mHiddenAmin;
    /**
     * Page number sent to the scheme list request: a pull-down refresh resets it to 1 and each
     * load-more adds 1; initSquareList adds its empty-list placeholder header only while it is 1.
     */
    private int mPage = 1;
    private static final String TAG = "RecommendFragment";
    private RecommendAdapter mNewAdapter = null;
    /**
     * Scheme list rows gathered across pages; initSquareList appends each page and builds a new
     * adapter over the whole list, and a refresh replaces it with a fresh list instead of clearing
     * it.
     */
    private List<MultipleItem> datas02 = new ArrayList<>();
    /**
     * Sport sent as sport_type with the scheme list and filter requests; radioGroup1 sets it to 1
     * or 2, and getNowSportType copies the server's localGame into it.
     */
    private int mSport_type = 1;
    /**
     * Sort mode sent as sort_type: 0 from the default button and the sport switch, 1 from the
     * hit-rate button, 2 from the match-time button and 3 when a filter cell is checked.
     */
    private int mSort_type = 0;
    /**
     * Direction flag for sort_type 2; it flips between 1 and 0 on each match-time tap and goes
     * back to 1 on any other sort change. It is sent only while mSort_type is 2.
     */
    private int mSort_rule_time = 0;
    /**
     * Direction flag for sort_type 1; it flips between 0 and 1 on each hit-rate tap and goes back
     * to 0 on any other sort change. It is sent only while mSort_type is 1.
     */
    private int mSort_rule_hit = 0;
    /**
     * Key of the last checked filter cell, sent as screen with every scheme list request; a sport
     * switch resets it to 0.
     */
    private int mScreen = 0;
    private int mType = 0;
    /**
     * Filter groups from getRecommendScreen, one inner list per row of the filter panel;
     * sort_all_ll opens the panel only when this is non-null and non-empty.
     */
    List<List<SchemeFilterBean.DataBean>> dataList;
    /**
     * Tracks whether the filter panel is open, so the hide animation runs only when the panel is
     * actually shown and each control knows which way to toggle it.
     */
    private boolean scheme_screen_isShow = false;
    /**
     * Title of the last grouped header added by initSquareList; because it survives load-more
     * pages, a group that goes on into the next page gets no second header, and a refresh resets
     * it to "" so the first header comes back.
     */
    private String thisTitle = "";
    /**
     * Index of the guide image showing in showGuideDialog; each tap on the image moves it forward
     * by one.
     */
    int guidPosition = 0;
    /**
     * Count of rows added before the first titled header in initSquareList: the empty-list
     * placeholder plus each scheme row while history_position is still 0.
     */
    private int sort_position = 0;
    /**
     * Set by initSquareList to sort_position + 1 when a new titled header is added; while it is 0,
     * scheme rows still raise sort_position. A refresh resets both counters to 0.
     */
    private int history_position = 0;
    private Gson gson;
    /**
     * initDialog shows the guide images only when this is 1; left at 0, it goes straight to
     * showNewComerDialog.
     */
    private int appGuideIsShow = 0;
    private String thirdAreaTitle = "";
    private String thirdAreaImg = "";
    private String thirdAreaLink = "";
    /**
     * Shared handle for the new-comer, upgrade and optional-activity pop-ups; each show overwrites
     * it, and the close handlers and saveAndDissmiss dismiss whatever it holds. The guide pop-up
     * uses its own local window.
     */
    private PopupWindow popupWindow;
    private NewCommerCouponAdapter mAdapter;
    /**
     * sp_guide holds the "first" and "taskIsShow" flags; sp_app_config supplies the guide image
     * list stored under "app_guide_imgs".
     */
    private SharedPreferences sp_guide,sp_app_config;
    /**
     * The close_* flags start at 0 and become 1 once the user closes the matching pop-up; since
     * initDialog runs again each time the tab becomes visible, they keep a closed pop-up from
     * being fetched and shown again in this fragment instance.
     */
    private int close_newCommerDialog = 0;
    private int close_optionalDialog = 0;
    private int close_fiveLeagueDialog = 0;
    private IndexSpecialist indexSpecialist;
    private RecommendAreaBean recommendAreaBean;
    /**
     * OPTIONAL_DIALOG and FIVELEAGUE_DIALOG are passed to showOptionalActivityDialog so its click
     * handlers know which close flag to set.
     */
    private final static int OPTIONAL_DIALOG = 101;
    /**
     * Sport value sent by initIndexSpecialist; it comes from the tag of the checked button in
     * radioGroup2 or from getNowSportType, and specialist_more_tv treats 2 as basketball and
     * anything else as football.
     */
    private int mVal = 1;//待选择的项目
    private final static int FIVELEAGUE_DIALOG = 102;
    /**
     * Guide image paths parsed from sp_app_config in initData; showGuideDialog trims each entry
     * and appends it to Realm.getRealm().
     */
    private List<String> guideImgList;
    private FragmentRecommendBinding binding;
    /**
     * Value of data.localGame from getNowSportType; mVal and mSport_type are both set from it.
     */
    private int mLocalGame;
    /**
     * Date string in yyyy-MM-dd form that saveAndDissmiss builds and hands to saveExitTime.
     */
    private String todayTime;

    /**
     * Factory that returns a new fragment with no arguments; all state is loaded later from the
     * network.
     */
    public static RecommendFragment getInstance() {
        RecommendFragment fragmentTab = new RecommendFragment();
        return fragmentTab;
    }

    /**
     * Takes the host activity as the context, overwriting the value onAttach stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * The binding must exist before initData and setListeners run, because both, and every network
     * callback they start, write to binding views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, container, false);
        initData();
        setListeners();
        return binding.getRoot();
    }

    /**
     * Handles the specialist sport buttons: it mirrors the choice onto ib1 to ib3, reads the
     * button's tag into mVal, and reloads the specialist strip for that sport.
     */
    private void setListeners() {
        this.binding.radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.first_rb:
                        binding.ib1.setChecked(true);
                        binding.ib2.setChecked(false);
                        binding.ib3.setChecked(false);
                        // Tags are set only by initIndexSpecialist from the server's sport_type
                        // list, so before that response arrives mVal keeps its current value.
                        if(binding.firstRb.getTag()!=null){
                            mVal = (int) binding.firstRb.getTag();
                        }
                        // initIndexSpecialist itself calls setChecked, so a check it changes comes
                        // back here and causes one more request; setting a button that is already
                        // checked fires nothing, so this settles after one round.
                        initIndexSpecialist(true);
                        break;
                    case R.id.second_rb:
                        binding.ib1.setChecked(false);
                        binding.ib2.setChecked(true);
                        binding.ib3.setChecked(false);
                        if(binding.firstRb.getTag()!=null){
                            mVal = (int) binding.secondRb.getTag();
                        }
                        initIndexSpecialist(true);
                        break;
                    case R.id.third_rb:
                        binding.ib1.setChecked(false);
                        binding.ib2.setChecked(false);
                        binding.ib3.setChecked(true);
                        if(binding.firstRb.getTag()!=null){
                            mVal = (int) binding.thirdRb.getTag();
                        }
                        initIndexSpecialist(true);
                        break;
                }
            }
        });
    }

    /**
     * Both onAttach overloads store the host as mContext, so a context exists whichever one the
     * framework calls, before onCreate replaces it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Same as the Context overload; it only records the activity as mContext.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Sets up the views, listeners and animations once per view creation, and starts the first
     * requests: the pop-up chain and the sport lookup.
     */
    private void initData() {
        gson = new Gson();
        // 判断用户是否是第一次安装
        sp_guide = GetApp.getInstance().getSharedPreferences("guide_page_sp", Activity.MODE_PRIVATE);
        if (sp_guide != null) {
            // initDialog runs before guideImgList is built further down; with appGuideIsShow at 0
            // it goes straight to showNewComerDialog and does not read that list.
            initDialog();
        }
        // Its response checks one of the sport radio buttons, which fires the radioGroup1 listener
        // and starts the first full refresh.
        getNowSportType();

        sp_app_config = GetApp.getInstance().getSharedPreferences("sp_app_config", Activity.MODE_PRIVATE);
        // The stored value is turned into a list by dropping the square brackets and splitting on
        // commas, so "[a.png, b.png]" gives "a.png" and " b.png"; the leading space is trimmed
        // later in showGuideDialog.
        String[] array = sp_app_config.getString("app_guide_imgs", "").replace("[", "")
                .replace("]", "").split(",");
        guideImgList = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            guideImgList.add(array[i]);
        }

        // Specialist avatars scroll horizontally in one row; the adapter is set later by
        // initIndexSpecialist.
        binding.recommendSeniorSpecilistGrid.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // 预测推荐方案列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        binding.squareRv.setLayoutManager(linearLayoutManager);
        // The scheme list sits inside nestedSv, so nested scrolling is off and the outer scroll
        // view moves it as one block.
        binding.squareRv.setHasFixedSize(true);
        binding.squareRv.setNestedScrollingEnabled(false);

        // The title bar starts fully transparent and is handed to nestedSv as both the fading view
        // and the view whose height is used.
        binding.titleBar.setAlpha(0f);
        binding.nestedSv.setFadingView(binding.titleBar);
        binding.nestedSv.setFadingHeightView(binding.titleBar);
        // Any scroll of the page closes the filter panel if it is open, with the fade-out
        // animation.
        binding.nestedSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scheme_screen_isShow) {
                    binding.schemeScreenLl.setVisibility(View.GONE);
                    binding.schemeScreenLl.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
            }
        });

        // The filter panel lists one row per filter group, vertically, with no scrolling of its
        // own.
        binding.filterGv.setHasFixedSize(true);
        binding.filterGv.setNestedScrollingEnabled(false);
        binding.filterGv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        binding.include.moreIv.setImageResource(R.mipmap.message);

        initOnclickListener();

        // Load-more is enabled, so reaching the end calls onRefreshBegin with false.
        binding.swipeContainer.setDisableLoadMore(false);
        binding.swipeContainer.materialStyle();

        // Fade animations are built before any listener that can play them is triggered.
        mShowAnim = new AlphaAnimation(0, 1);
        mShowAnim.setDuration(250);
        mHiddenAmin = new AlphaAnimation(1, 0);
        mHiddenAmin.setDuration(250);
        // isRefresh is true for a pull-down or autoRefresh and false for load-more; only the first
        // resets state and reloads every section.
        binding.swipeContainer.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                if (isRefresh) {
                    thisTitle = "";
                    mPage = 1;
                    history_position = 0;
                    sort_position = 0;
                    // New lists are created instead of clearing the old ones, so the current
                    // adapter keeps its list until initSquareList sets a new adapter.
                    datas02 = new ArrayList<>();
                    planDataList = new ArrayList<>();
                    // Puts back the normal footer, since an earlier page with a non-zero code may
                    // have left the no-more-data footer in place.
                    binding.swipeContainer.setFooterView(new WaveTextRefreshFooterView(mContext));

                    // These requests run in parallel and each updates its own section, so they may
                    // finish in any order; only initSquareList ends the refresh animation.
                    initSquareList();
                    initBanner();
                    initIndexSpecialist(false);

                    appCnfig();
                    initBoradCast();
                    initVipPlan();
                    getRecommendScreen();
                    checkMessage();

                    initAddPoints();
                    activityPop();
                } else {
                    // Load-more asks for the next page with the current sort and filter fields;
                    // initSquareList appends it to datas02.
                    mPage = mPage + 1;
                    initSquareList();
                }
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
        // Sport switch: it resets sorting to the default mode (time rule 1, hit rule 0, screen 0),
        // recolours the sort bar, closes the filter panel and starts a full refresh, which reloads
        // the filter groups for the new sport.
        binding.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.recommend_football_rb:
                        Utils.PV_count(8, GetApp.getInstance());
                        mSport_type = 1;
                        binding.sortDefaultTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.them_red));
                        binding.sortHitRateTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                        binding.sortMatchTimeTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                        binding.sortAllTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));

                        binding.sortAllIv.setImageResource(R.mipmap.triangle_down_nor);
                        binding.sortMatchTimeIv.setImageResource(R.mipmap.sort_nor);
                        binding.sortHitRateIv.setImageResource(R.mipmap.sort_nor);
                        // These defaults match the state the default-sort button sets, so the list
                        // reloads unsorted for the chosen sport.
                        mSort_rule_hit = 0;
                        mSort_rule_time = 1;
                        mSort_type = 0;
                        mScreen = 0;
                        if (scheme_screen_isShow) {
                            binding.schemeScreenLl.setVisibility(View.GONE);
                            binding.schemeScreenLl.startAnimation(mHiddenAmin);
                            scheme_screen_isShow = false;
                        }
                        binding.swipeContainer.autoRefresh();
                        break;
                    case R.id.recommend_basketball_rb:
                        Utils.PV_count(9, GetApp.getInstance());
                        mSport_type = 2;
                        binding.sortDefaultTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.them_red));
                        binding.sortHitRateTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                        binding.sortMatchTimeTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                        binding.sortAllTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));

                        binding.sortAllIv.setImageResource(R.mipmap.triangle_down_nor);
                        binding.sortMatchTimeIv.setImageResource(R.mipmap.sort_nor);
                        binding.sortHitRateIv.setImageResource(R.mipmap.sort_nor);
                        mSort_rule_hit = 0;
                        mSort_rule_time = 1;
                        mSort_type = 0;
                        mScreen = 0;
                        if (scheme_screen_isShow) {
                            binding.schemeScreenLl.setVisibility(View.GONE);
                            binding.schemeScreenLl.startAnimation(mHiddenAmin);
                            scheme_screen_isShow = false;
                        }
                        binding.swipeContainer.autoRefresh();
                        break;
                }
            }
        });
    }

    /**
     * Every view listed here goes to onClick, which picks the action by view id.
     */
    private void initOnclickListener() {
        binding.checkAllNewTv.setOnClickListener(this);
        binding.recomdFirstLl.setOnClickListener(this);
        binding.recomdSecondLl.setOnClickListener(this);
        binding.recomdThirdLl.setOnClickListener(this);
        binding.recomdFourthLl.setOnClickListener(this);
        binding.llThreeArea1.setOnClickListener(this);
        binding.llThreeArea2.setOnClickListener(this);
        binding.llThreeArea3.setOnClickListener(this);
        binding.sortDefaultTv.setOnClickListener(this);
        binding.sortAllLl.setOnClickListener(this);
        binding.sortHitRateLl.setOnClickListener(this);
        binding.sortMatchTimeLl.setOnClickListener(this);
        binding.planBuyTv.setOnClickListener(this);
        binding.schemeDetailIv.setOnClickListener(this);
        binding.specialistMoreTv.setOnClickListener(this);
        binding.include.titleRankingLl.setOnClickListener(this);
        binding.include.moreIv.setOnClickListener(this);
    }

    // 上报用户注册状态（后台加积分）
    private void initAddPoints() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.ADDPOINTS_URL)
        ).headers(Utils.getHeaders(mContext))
                .addParams("field", "register")
                .build()
                .execute(new StringCallback() {
                    // Both callbacks are empty; the report is fire-and-forget and goes out again
                    // on each pull-down refresh.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    /**
     * Asks the server for the default sport; on code 0 it copies data.localGame into mLocalGame,
     * mVal and mSport_type and checks the matching radio button. Errors and other codes are
     * ignored, so nothing is checked by this path.
     */
    private void getNowSportType() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.GET_NOW_SPORT_TYPE)
        ).headers(Utils.getHeaders(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 0 counts as success; a missing key throws JSONException,
                            // which is caught and printed.
                            if(jsonObject.getInt("code") == 0){
                                JSONObject json_data = jsonObject.getJSONObject("data");
                                mLocalGame = json_data.getInt("localGame");//1:足球,2:篮球
                                mVal = mLocalGame;
                                mSport_type = mLocalGame;
                                // Only 2 selects basketball; any other value, 1 included, checks
                                // football. The check fires the radioGroup1 listener, which sets
                                // mSport_type again and calls autoRefresh.
                                if(mLocalGame == 2){
                                    binding.recommendBasketballRb.setChecked(true);
                                }else{
                                    binding.recommendFootballRb.setChecked(true);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the activity banner for position 9: on code 0 it shows popActiveRl with the image and
     * close button from the response and wires their clicks; any other code hides it.
     */
    private void activityPop() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.SHARE_POSITION_IMG_URL)
        ).headers(Utils.getHeaders(mContext))
                .addParams("position_id", "9")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                binding.popActiveRl.setVisibility(View.VISIBLE);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                String img_url = jsonObject1.getString("url");
                                final String jump_url = jsonObject1.getString("jump_url");
                                String close_url = jsonObject1.getString("close_url");
                                final String active_title = jsonObject1.getString("title");
                                final String pu_id = jsonObject1.getString("pu_id");
                                // Glide is only called when a context is held; the click listeners
                                // are still attached.
                                if (mContext != null) {
                                    Glide.with(mContext).load(img_url).into(binding.popActivityImg);
                                    Glide.with(mContext).load(close_url).into(binding.popActiveClose);
                                }
                                // The close button only hides the banner for now; the next refresh
                                // asks the server again and may show it again.
                                binding.popActiveClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        binding.popActiveRl.setVisibility(View.GONE);
                                    }
                                });
                                // A tap opens jump_url in the web view and reports the response's
                                // pu_id, parsed as an int, through Utils.PV_count.
                                binding.popActivityImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.startWebView(jump_url, active_title, GetApp.getInstance().getResources().getString(R.string.refresh), GetApp.getInstance());
                                        Utils.PV_count(Integer.parseInt(pu_id), GetApp.getInstance());
                                    }
                                });
                            } else {
                                binding.popActiveRl.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the specialist strip for sport mVal; the response's sport_type list decides how many
     * tab buttons show and what text and tag each one has, and its specialist list feeds the
     * horizontal grid.
     */
    private void initIndexSpecialist(final boolean isSwitch){
        Log.e(TAG, "initIndexSpecialist: " +mVal);
        ((GetBuilder) OkHttpUtils.get()
                .url(APIParams.GET_INDEX_SPECIALIST_URL)
        ).headers(Utils.getHeaders(mContext))
                .addParams("sport_type", mVal + "")
                .build()
                .execute(new StringCallback() {
                    // A failed request hides the whole strip rather than keeping old content.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "initIndexSpecialist，onError: ");
                        binding.indexSpecialistLl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        indexSpecialist = gson.fromJson(response,IndexSpecialist.class);
                        // Any non-zero code hides the strip; on success it is shown and rebuilt.
                        if(indexSpecialist.getCode() == 0){
                            binding.indexSpecialistLl.setVisibility(View.VISIBLE);

                            // With one sport only the first button and its line show; the rest are
                            // INVISIBLE rather than GONE, so they keep their space in the layout.
                            if(indexSpecialist.getResult().getSport_type().size() == 1){
                                binding.firstRb.setVisibility(View.VISIBLE);
                                binding.line1Ll.setVisibility(View.VISIBLE);
                                binding.secondRb.setVisibility(View.INVISIBLE);
                                binding.line2Ll.setVisibility(View.INVISIBLE);
                                binding.thirdRb.setVisibility(View.INVISIBLE);
                                binding.line3Ll.setVisibility(View.INVISIBLE);

                                binding.firstRb.setText(indexSpecialist.getResult().getSport_type().get(0).getFont());
                                binding.firstRb.setTag(indexSpecialist.getResult().getSport_type().get(0).getVal());
                            }else if(indexSpecialist.getResult().getSport_type().size() == 2){
                                binding.firstRb.setVisibility(View.VISIBLE);
                                binding.line1Ll.setVisibility(View.VISIBLE);
                                binding.secondRb.setVisibility(View.VISIBLE);
                                binding.line2Ll.setVisibility(View.VISIBLE);
                                binding.thirdRb.setVisibility(View.INVISIBLE);
                                binding.line3Ll.setVisibility(View.INVISIBLE);

                                binding.firstRb.setText(indexSpecialist.getResult().getSport_type().get(0).getFont());
                                binding.secondRb.setText(indexSpecialist.getResult().getSport_type().get(1).getFont());
                                binding.firstRb.setTag(indexSpecialist.getResult().getSport_type().get(0).getVal());
                                binding.secondRb.setTag(indexSpecialist.getResult().getSport_type().get(1).getVal());
                                // With two sports the checked button follows mVal: 2 checks the
                                // second one and anything else the first. A change here fires
                                // setListeners' listener, which reloads once with the tag of the
                                // button just checked.
                                if(mVal == 2){
                                    binding.secondRb.setChecked(true);
                                }else {
                                    binding.firstRb.setChecked(true);
                                }
                            }else if(indexSpecialist.getResult().getSport_type().size() == 3){
                                binding.firstRb.setVisibility(View.VISIBLE);
                                binding.line1Ll.setVisibility(View.VISIBLE);
                                binding.secondRb.setVisibility(View.VISIBLE);
                                binding.line2Ll.setVisibility(View.VISIBLE);
                                binding.thirdRb.setVisibility(View.VISIBLE);
                                binding.line3Ll.setVisibility(View.VISIBLE);

                                binding.firstRb.setText(indexSpecialist.getResult().getSport_type().get(0).getFont());
                                binding.secondRb.setText(indexSpecialist.getResult().getSport_type().get(1).getFont());
                                binding.thirdRb.setText(indexSpecialist.getResult().getSport_type().get(2).getFont());
                                binding.firstRb.setTag(indexSpecialist.getResult().getSport_type().get(0).getVal());
                                binding.secondRb.setTag(indexSpecialist.getResult().getSport_type().get(1).getVal());
                                binding.thirdRb.setTag(indexSpecialist.getResult().getSport_type().get(2).getVal());
                            }

                            // The grid adapter is rebuilt on every successful response and gets
                            // mVal, the sport the request was made for.
                            SpecialistGVAdapter adapter = new SpecialistGVAdapter(mContext, indexSpecialist.getResult().getSpecialist(),mVal);
                            binding.recommendSeniorSpecilistGrid.setAdapter(adapter);

                        }else{
                            binding.indexSpecialistLl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    // 专家计划
    List<String> planDataList;
    /**
     * Loads the VIP plan block (viptype profit, type 1, up to 10 trend points): on code 0 it shows
     * either a single image banner or the full plan with headline, trend chart and first scheme,
     * and on any other code it hides the block. planDataList holds the trend values for
     * createLineDataSet.
     */
    private void initVipPlan() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.RECOMMEND_NEWVIPINFO_URL)
        ).headers(Utils.getHeaders(mContext))
                .addParams("viptype", "profit")
                .addParams("type", "1")
                .addParams("trendlimit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final RecommendPlanBean bean = gson.fromJson(response, RecommendPlanBean.class);
                        // planLl is made visible first, then either branch below decides whether
                        // it stays.
                        if (bean.getCode() == 0) {
                            binding.planLl.setVisibility(View.VISIBLE);

                            // When profit_show_banner is 1 the banner replaces the plan block
                            // completely; the chart and scheme card are not filled in that case.
                            if (bean.getInfo().getProfit_show_banner() == 1) {
                                String bannerUrl = bean.getInfo().getBanner_url();
                                binding.vipBanner.setVisibility(View.VISIBLE);
                                binding.planLl.setVisibility(View.GONE);
                                Glide.with(mContext).load(bannerUrl).into(binding.vipBanner);
                                binding.vipBanner.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.startWebView(APIParams.RECOMMEND_PLAN_URL, GetApp.getInstance().getResources().getString(R.string.recommend_plan), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                                    }
                                });
                            } else {

                                binding.vipBanner.setVisibility(View.GONE);
                                binding.planLl.setVisibility(View.VISIBLE);
                                // One entry per trend point; an empty list hides the chart but
                                // keeps its space, since INVISIBLE is used.
                                planDataList = bean.getInfo().getSchemeTrend();
                                if (planDataList.size() <= 0) {
                                    binding.lineChart.setVisibility(View.INVISIBLE);
                                } else {
                                    binding.lineChart.setVisibility(View.VISIBLE);
                                }
                                // 专家趋势
                                int c_chance_isshow = bean.getInfo().getC_chance_isshow();
                                String best_continuous_hit = bean.getInfo().getBest_continuous_hit();
                                // Headline choice: earnings rate if enabled, otherwise max hit
                                // rate if c_chance_isshow is 1, otherwise the best streak. In the
                                // first two, the big span covers everything but the last 4
                                // characters; for "35%盈利率" (6 chars) chars 0 to 2 ("35") are big
                                // and "%盈利率" is small.
                                if (bean.getInfo().getEarnings_rate_isshow() == 1) {
                                    String str = bean.getInfo().getEarnings_rate_normal() + "%" + "盈利率";
                                    SpannableString spannableString = new SpannableString(str);
                                    spannableString.setSpan(new AbsoluteSizeSpan(GetApp.getInstance().getResources().getDimensionPixelSize(R.dimen.plan_hitrate_big), true), 0, str.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new AbsoluteSizeSpan(GetApp.getInstance().getResources().getDimensionPixelSize(R.dimen.plan_hitrate_small), true), str.length() - 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    binding.hitRateTv.setText(spannableString);
                                } else {
                                    // Same layout as the earnings branch: for "80%命中率" the number
                                    // "80" gets the big size and the 4-character tail the small
                                    // size.
                                    if (c_chance_isshow == 1) {
                                        String str = bean.getInfo().getMax_c_chance() + "%" + "命中率";
                                        SpannableString spannableString = new SpannableString(str);
                                        spannableString.setSpan(new AbsoluteSizeSpan(GetApp.getInstance().getResources().getDimensionPixelSize(R.dimen.plan_hitrate_big), true), 0, str.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(new AbsoluteSizeSpan(GetApp.getInstance().getResources().getDimensionPixelSize(R.dimen.plan_hitrate_small), true), str.length() - 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        binding.hitRateTv.setText(spannableString);
                                    } else {
                                        // The streak number sits between a 2-character prefix and
                                        // a 2-character suffix, so for "最高12连红" (6 chars) chars 2
                                        // to 4 ("12") are big and both ends small.
                                        String str = "最高" + best_continuous_hit + "连红";
                                        SpannableString spannableString = new SpannableString(str);
                                        spannableString.setSpan(new AbsoluteSizeSpan(GetApp.getInstance().getResources().getDimensionPixelSize(R.dimen.plan_hitrate_small), true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(new AbsoluteSizeSpan(GetApp.getInstance().getResources().getDimensionPixelSize(R.dimen.plan_hitrate_big), true), 2, str.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(new AbsoluteSizeSpan(GetApp.getInstance().getResources().getDimensionPixelSize(R.dimen.plan_hitrate_small), true), str.length() - 2, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        binding.hitRateTv.setText(spannableString);
                                    }
                                }

                                // The chart is display only: highlight, drag, scale and double-tap
                                // zoom are all off, and a tap on it opens the plan web page and
                                // reports the click.
                                binding.lineChart.setBackgroundColor(Color.WHITE);
                                binding.lineChart.setHighlightPerDragEnabled(false);
                                binding.lineChart.setHighlightPerTapEnabled(false);
                                binding.lineChart.setDragEnabled(false);
                                binding.lineChart.setScaleEnabled(false);
                                binding.lineChart.setDrawGridBackground(false);
                                binding.lineChart.setDoubleTapToZoomEnabled(false);
                                binding.lineChart.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.startWebView(APIParams.RECOMMEND_PLAN_URL, GetApp.getInstance().getResources().getString(R.string.recommend_plan), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                                        Utils.PV_count(4, GetApp.getInstance());
                                    }
                                });
                                XAxis xAxis = binding.lineChart.getXAxis();
                                xAxis.setDrawGridLines(false);
                                xAxis.setEnabled(false);
                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

                                binding.lineChart.setDescription(null);

                                // The left axis is hidden but fixed from 0 to 1, the only two y
                                // values createLineDataSet produces, so missed and other points
                                // sit at the bottom and top edges.
                                YAxis leftAxis = binding.lineChart.getAxisLeft();
                                leftAxis.setDrawGridLines(false);
                                leftAxis.setEnabled(false);
                                leftAxis.setValueFormatter(new YAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float v, YAxis yAxis) {
                                        return (int) v + "";
                                    }
                                });
                                // Fixed bounds keep the line from rescaling when every point has
                                // the same value.
                                leftAxis.setAxisMinValue(0f);
                                leftAxis.setAxisMaxValue(1f);

                                YAxis rightAxis = binding.lineChart.getAxisRight();
                                rightAxis.setDrawGridLines(false);
                                rightAxis.setEnabled(false);

                                binding.lineChart.getLegend().setEnabled(false);

                                // One chart point per trend entry; the count must match
                                // planDataList, because createLineDataSet reads that many entries
                                // from it.
                                setData(planDataList.size(), 100);


                                // Only the first scheme in scheme_list is shown; a null or empty
                                // list hides the scheme card and the detail icon.
                                if (bean.getScheme_list() != null && bean.getScheme_list().size() > 0) {
                                    binding.planSchemeLl.setVisibility(View.VISIBLE);
                                    binding.schemeDetailIv.setVisibility(View.VISIBLE);
                                    final RecommendPlanBean.SchemeListBean schemeListBean = bean.getScheme_list().get(0);
                                    binding.planSchemeLl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Utils.PV_count(6, GetApp.getInstance());
                                            Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + schemeListBean.getId() + "&sport_type=" + schemeListBean.getSport_type() + "&bmapp=1", GetApp.getInstance().getResources().getString(R.string.app_name), GetApp.getInstance().getResources().getString(R.string.share), mContext);
                                        }
                                    });
                                    // If either team name is empty, both names are replaced by
                                    // lock icons.
                                    if (schemeListBean.getHome().equals("") || schemeListBean.getAway().equals("")) {
                                        binding.homeLockIv.setVisibility(View.VISIBLE);
                                        binding.awayLockIv.setVisibility(View.VISIBLE);
                                        binding.homeTv.setVisibility(View.GONE);
                                        binding.awayTv.setVisibility(View.GONE);
                                    } else {
                                        binding.homeLockIv.setVisibility(View.GONE);
                                        binding.awayLockIv.setVisibility(View.GONE);
                                        binding.homeTv.setVisibility(View.VISIBLE);
                                        binding.awayTv.setVisibility(View.VISIBLE);
                                        binding.homeTv.setText(schemeListBean.getHome());
                                        binding.awayTv.setText(schemeListBean.getAway());

                                    }
                                    // Status 0 shows "vs" and the plan icon; any other status
                                    // shows the full-time scores, the detail icon and the sport
                                    // icon.
                                    if (schemeListBean.getMarket_status() == 0) {//未结算
                                        binding.vsTv.setVisibility(View.VISIBLE);
                                        binding.scoreLl.setVisibility(View.GONE);
                                        binding.planIv.setVisibility(View.VISIBLE);
                                        binding.schemeDetailIv.setVisibility(View.GONE);
                                        binding.sportTypeIv.setVisibility(View.GONE);
                                    } else {
                                        binding.vsTv.setVisibility(View.GONE);
                                        binding.scoreLl.setVisibility(View.VISIBLE);
                                        binding.homeFullTv.setText(schemeListBean.getHome_full());
                                        binding.awayFullTv.setText(schemeListBean.getAway_full());
                                        binding.planIv.setVisibility(View.GONE);
                                        binding.schemeDetailIv.setVisibility(View.VISIBLE);
                                        binding.sportTypeIv.setVisibility(View.VISIBLE);
                                    }

                                    // The guess status icon shows only for a market status of 0 or
                                    // below; guess_status "1" to "4" each pick one icon, and any
                                    // other value hides it.
                                    if (schemeListBean.getMarket_status() <= 0) {
                                        binding.schemeGuessStatusIv.setVisibility(View.VISIBLE);
                                        if (schemeListBean.getGuess_status().equals("1")) {
                                            binding.schemeGuessStatusIv.setImageResource(R.mipmap.plan_guess_red);
                                        } else if (schemeListBean.getGuess_status().equals("2")) {
                                            binding.schemeGuessStatusIv.setImageResource(R.mipmap.plan_guess_black);
                                        } else if (schemeListBean.getGuess_status().equals("3")) {
                                            binding.schemeGuessStatusIv.setImageResource(R.mipmap.plan_guess_go);
                                        } else if (schemeListBean.getGuess_status().equals("4")) {
                                            binding.schemeGuessStatusIv.setImageResource(R.mipmap.plan_guess_error);
                                        } else {
                                            binding.schemeGuessStatusIv.setVisibility(View.GONE);
                                        }
                                    } else {
                                        binding.schemeGuessStatusIv.setVisibility(View.GONE);
                                    }

                                    // The icon, date and league are filled in whatever the status.
                                    Glide.with(mContext).load(schemeListBean.getIcon()).into(binding.planIconIv);
                                    binding.matchDateTv.setText(schemeListBean.getMatch_date());
                                    binding.leagueTv.setText(schemeListBean.getLeague());

                                    // Sport type "1" gets the football icon; any other string gets
                                    // the basketball icon.
                                    if (schemeListBean.getSport_type().equals("1")) {
                                        binding.sportTypeIv.setImageResource(R.mipmap.scheme_type_football);
                                    } else {
                                        binding.sportTypeIv.setImageResource(R.mipmap.scheme_type_basketball);
                                    }
                                } else {
                                    binding.planSchemeLl.setVisibility(View.GONE);
                                    binding.schemeDetailIv.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            binding.planLl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Gives the chart one empty x label per point and a single data set; range is passed in but
     * the points come only from createLineDataSet.
     */
    private void setData(int count, float range) {

        // Labels are blank, since the x axis is disabled; the list only sets how many x slots the
        // chart has.
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xVals.add("");
        }

        ArrayList<LineDataSet> sets = new ArrayList<>();
        LineDataSet d = createLineDataSet(count);
        sets.add(d);

        LineData lineData = new LineData(xVals, sets);
        binding.lineChart.setData(lineData);
    }

    /**
     * Turns planDataList into chart points with x equal to the index: "2" becomes y 0 with the
     * title_bar colour, and any other value becomes y 1 with them_red. For ["1","2","1"] the
     * points are (0,1), (1,0), (2,1). The line is grey, value labels are off, and each circle is
     * filled with its point's colour.
     */
    private LineDataSet createLineDataSet(int number) {
        List<Entry> entries = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            // number must not exceed planDataList.size(); setData is called with exactly that
            // size.
            if (planDataList.get(i).equals("2")) {
                entries.add(new Entry(0, i));
                circleColors.add(GetApp.getInstance().getResources().getColor(R.color.title_bar));
            } else {
                entries.add(new Entry(1, i));
                circleColors.add(GetApp.getInstance().getResources().getColor(R.color.them_red));
            }
        }
        LineDataSet planDataSet = new LineDataSet(entries, null);
        planDataSet.setColor(GetApp.getInstance().getResources().getColor(R.color.grary_a0));
        planDataSet.setDrawValues(false);
        planDataSet.setDrawCircleHole(false);
        planDataSet.setCircleColors(circleColors);
        return planDataSet;
    }

    // 推荐方案
    private void initSquareList() {
        // Picks sort_rule from the active sort: mode 1 sends mSort_rule_hit, mode 2 sends
        // mSort_rule_time, and modes 0 and 3 send 0. With mode 2 after one match-time tap, for
        // example, it sends sort_type 2 and sort_rule 0.
        int sort_rule = 0;
        if (mSort_type == 1) {
            sort_rule = mSort_rule_hit;
        } else if (mSort_type == 2) {
            sort_rule = mSort_rule_time;
        }
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(APIParams.RECOMMEND_4_0_URL)
        ).headers(Utils.getHeaders(GetApp.getInstance()))
                .addParams("page", mPage + "")
                .addParams("sport_type", mSport_type + "")
                .addParams("sort_type", mSort_type + "")
                .addParams("sort_rule", sort_rule + "")
                .addParams("screen", mScreen + "")
                .addParams("type", mType + "")
                .build().execute(new StringCallback() {
            // A failed request still ends the refresh or load-more animation; datas02 and the
            // adapter stay as they were.
            @Override
            public void onError(Call call, Exception e, int i) {
                binding.swipeContainer.refreshComplete();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response is an array of groups, each with data_type and its own data
                    // array of scheme rows; any other code switches the footer to no-more-data and
                    // leaves the list unchanged.
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                            JSONArray jsonArray1 = jsonArray.getJSONObject(i1).getJSONArray("data");
                            int data_type = jsonArray.getJSONObject(i1).getInt("data_type");
                            // An empty data_type 1 group on page 1 becomes a placeholder header
                            // saying there are no more schemes, and counts toward sort_position.
                            if (data_type == 1 && jsonArray.getJSONObject(i1).getJSONArray("data").length() <= 0 && mPage == 1) {
                                CompetitionHeaderBean bean1 = new CompetitionHeaderBean();
                                bean1.setTitle(GetApp.getInstance().getResources().getString(R.string.no_more_scheme_new));
                                datas02.add(new MultipleItem(2, null, bean1));
                                sort_position++;
                            }

                            // A data_type 2 group gets a header built from the whole group object
                            // only when its title differs from thisTitle. Example: page 1 has 3
                            // plain rows, then group "A" with 2 rows; the header goes in at index
                            // 3, history_position becomes 4, and sort_position stays 3.
                            if (data_type == 2) {// 按标题分组
                                String title = jsonArray.getJSONObject(i1).getString("title");
                                // thisTitle carries over between pages, so if page 2 starts with
                                // group "A" again its rows go under the existing header.
                                if (!thisTitle.equals(title)) {//历史命中
                                    thisTitle = title;
                                    CompetitionHeaderBean bean = gson.fromJson(String.valueOf(jsonArray.getJSONObject(i1)), CompetitionHeaderBean.class);
                                    datas02.add(new MultipleItem(2, null, bean));
                                    history_position = sort_position + 1;
                                }
                            }
                            // Every scheme row is added as item type 1; sort_position only counts
                            // rows added before any titled header has appeared.
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                RecommendBean bean2 = gson.fromJson(String.valueOf(jsonArray1.getJSONObject(j)), RecommendBean.class);
                                datas02.add(new MultipleItem(1, bean2, null));
                                if (history_position == 0) {
                                    sort_position++;
                                }
                            }
                        }

                        // A new adapter is built over the whole gathered list on each successful
                        // page, so the rows of earlier pages stay on screen.
                        mNewAdapter = new RecommendAdapter(datas02, mContext);
                        mNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Row clicks pass false, so initAdapterClick opens the scheme
                                // without sending the common click report.
                                initAdapterClick(adapter, view, position, false);
                            }
                        });
                        binding.squareRv.setAdapter(mNewAdapter);
                    } else {
                        // The no-more-data footer is also how a load-more past the last page ends,
                        // when the server returns a non-zero code.
                        binding.swipeContainer.setFooterView(new NoMoreDataFooterView(mContext));
                    }
                    // The animation is ended on success, on a non-zero code and on a JSON error,
                    // so the layout never stays in the refreshing state.
                    binding.swipeContainer.refreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.swipeContainer.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the message centre and sends a separate GET to mark the message button as
            // clicked; that response is ignored.
            case R.id.more_iv://消息通知
                // 点击打开消息列表
                Utils.startWebView(APIParams.MINE_MSGCENTER_URL, GetApp.getInstance().getResources().getString(R.string.xiaoxizhongxin), GetApp.getInstance().getResources().getString(R.string.refresh), GetApp.getInstance());
                // 点击消息按钮标识
                ((GetBuilder) OkHttpUtils.get()
                        .url(APIParams.ZEBRA_CLICK_MSG)
                ).headers(Utils.getHeaders(GetApp.getInstance()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                            }
                        });
                break;
            // Switches MainActivity's pager to index 3, then uses static setters on the specialist
            // fragments to pick the football tab and its ranking view.
            case R.id.title_ranking_ll://排行栏
                MainActivity.mViewPager.setCurrentItem(3);
                SpecialistFragment.setFootball();
                SpecialistFootballFragment.setRanking();
                break;
            // 专家Vip链接
            case R.id.plan_buy_tv:
                Utils.PV_count(5, GetApp.getInstance());
                Utils.startWebView(APIParams.RECOMMEND_PLAN_URL, GetApp.getInstance().getResources().getString(R.string.recommend_plan), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                break;
            case R.id.scheme_detail_iv://方案详情页
                Utils.PV_count(7, GetApp.getInstance());
                Utils.startWebView(APIParams.RECOMMEND_PLAN_URL, GetApp.getInstance().getResources().getString(R.string.recommend_plan), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                break;
            // Default sort: mode 0, rules back to their defaults, icons reset, filter panel
            // closed, default label red, then a full refresh.
            case R.id.sort_default_tv://默认点击
                Utils.PV_count(10, GetApp.getInstance());
                mSort_type = 0;
                mSort_rule_hit = 0;
                mSort_rule_time = 1;
                binding.sortHitRateIv.setImageResource(R.mipmap.sort_nor);
                binding.sortMatchTimeIv.setImageResource(R.mipmap.sort_nor);
                if (scheme_screen_isShow) {
                    binding.schemeScreenLl.setVisibility(View.GONE);
                    binding.schemeScreenLl.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
                binding.sortAllIv.setImageResource(R.mipmap.triangle_down_nor);
                binding.sortDefaultTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.them_red));
                binding.sortHitRateTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                binding.sortMatchTimeTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                binding.sortAllTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                binding.swipeContainer.autoRefresh();
                break;
            // The PV_count id depends on sport and on the direction before the toggle: football 11
            // or 12, basketball 31 or 32. The hit rule then flips, 0 to 1 with the sort_back icon
            // and 1 to 0 with sort_front, while the time rule goes back to 1.
            case R.id.sort_hit_rate_ll://命中率点击
                if (mSport_type == 1) {
                    if (mSort_rule_hit == 0) {
                        Utils.PV_count(11, GetApp.getInstance());
                    } else {
                        Utils.PV_count(12, GetApp.getInstance());
                    }
                } else if (mSport_type == 2) {
                    if (mSort_rule_hit == 0) {
                        Utils.PV_count(31, GetApp.getInstance());
                    } else {
                        Utils.PV_count(32, GetApp.getInstance());
                    }
                }
                mSort_type = 1;
                mSort_rule_time = 1;
                binding.sortMatchTimeIv.setImageResource(R.mipmap.sort_nor);
                if (scheme_screen_isShow) {
                    binding.schemeScreenLl.setVisibility(View.GONE);
                    binding.schemeScreenLl.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }

                binding.sortAllIv.setImageResource(R.mipmap.triangle_down_nor);
                if (mSort_rule_hit == 0) {
                    mSort_rule_hit = 1;
                    binding.sortHitRateIv.setImageResource(R.mipmap.sort_back);
                } else {
                    binding.sortHitRateIv.setImageResource(R.mipmap.sort_front);
                    mSort_rule_hit = 0;
                }
                binding.sortDefaultTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                binding.sortHitRateTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.them_red));
                binding.sortMatchTimeTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                binding.sortAllTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                binding.swipeContainer.autoRefresh();
                break;
            // The PV_count id depends on sport and on the current time rule (football 33 or 34,
            // basketball 35 or 36); then the rule flips, 1 to 0 with sort_back and 0 to 1 with
            // sort_front, and the hit rule goes back to 0.
            case R.id.sort_match_time_ll://赛事时间点击
                if (mSport_type == 1) {
                    if (mSort_rule_time == 1) {
                        Utils.PV_count(33, GetApp.getInstance());
                    } else {
                        Utils.PV_count(34, GetApp.getInstance());
                    }
                } else if (mSport_type == 2) {
                    if (mSort_rule_time == 1) {
                        Utils.PV_count(35, GetApp.getInstance());
                    } else {
                        Utils.PV_count(36, GetApp.getInstance());
                    }
                }
                mSort_type = 2;
                mSort_rule_hit = 0;
                binding.sortHitRateIv.setImageResource(R.mipmap.sort_nor);
                if (scheme_screen_isShow) {
                    binding.schemeScreenLl.setVisibility(View.GONE);
                    binding.schemeScreenLl.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }

                binding.sortAllIv.setImageResource(R.mipmap.triangle_down_nor);
                if (mSort_rule_time == 1) {
                    binding.sortMatchTimeIv.setImageResource(R.mipmap.sort_back);
                    mSort_rule_time = 0;
                } else {
                    binding.sortMatchTimeIv.setImageResource(R.mipmap.sort_front);
                    mSort_rule_time = 1;
                }
                binding.sortDefaultTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                binding.sortHitRateTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                binding.sortMatchTimeTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.them_red));
                binding.sortAllTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                binding.swipeContainer.autoRefresh();
                break;
            // Opens or closes the filter panel without refreshing and without changing mSort_type;
            // the list is only reloaded when a filter cell is checked. Both branches set the
            // up-arrow icon.
            case R.id.sort_all_ll:
                if (dataList != null && dataList.size() > 0) {
                    binding.sortHitRateIv.setImageResource(R.mipmap.sort_nor);
                    binding.sortMatchTimeIv.setImageResource(R.mipmap.sort_nor);
                    mSort_rule_hit = 0;
                    mSort_rule_time = 1;
                    if (scheme_screen_isShow) {
                        binding.schemeScreenLl.setVisibility(View.GONE);
                        binding.schemeScreenLl.startAnimation(mHiddenAmin);
                        binding.sortAllIv.setImageResource(R.mipmap.triangle_up_press);
                        scheme_screen_isShow = false;
                    } else {
                        binding.schemeScreenLl.setVisibility(View.VISIBLE);
                        binding.schemeScreenLl.startAnimation(mShowAnim);
                        binding.sortAllIv.setImageResource(R.mipmap.triangle_up_press);
                        scheme_screen_isShow = true;
                    }
                    binding.sortDefaultTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                    binding.sortHitRateTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                    binding.sortMatchTimeTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_6));
                    binding.sortAllTv.setTextColor(GetApp.getInstance().getResources().getColor(R.color.them_red));
                } else {
                    // Shown when the filter groups have not arrived yet, for example if
                    // getRecommendScreen failed.
                    showToast(GetApp.getInstance(), "数据加载失败，请刷新");
                }
                break;
            // 更多专家
            case R.id.specialist_more_tv:
                // "More specialists" opens MainActivity's pager index 3 on the basketball tab when
                // mVal is 2, and on the football tab otherwise.
                if(mVal == 2){//篮球
                    MainActivity.mViewPager.setCurrentItem(3);
                    SpecialistFragment.setBasketball();
                    SpecialistBasketballFragment.setAll();
                }else {//足球
                    MainActivity.mViewPager.setCurrentItem(3);
                    SpecialistFragment.setFootball();
                    SpecialistFootballFragment.setAll();
                }
                break;
            case R.id.check_all_new_tv://查看
                startActivity(new Intent(mContext, SchemeNewActivity.class));
                break;
            // The four area cells read items 0 to 3 of recommendAreaBean's four_area list, so they
            // depend on appCnfig having returned; each one reports its own PV_count id (41 to 44)
            // before acting.
            case R.id.recomd_first_ll:
                Utils.PV_count(41, GetApp.getInstance());
                Utils.startWebView(recommendAreaBean.getData().getFour_area().get(0).getUrl(),recommendAreaBean.getData().getFour_area().get(0).getTitle(),GetApp.getInstance().getResources().getString(R.string.refresh),mContext);
                break;
            case R.id.recomd_second_ll:
                Utils.PV_count(42, GetApp.getInstance());
                Utils.startWebView(recommendAreaBean.getData().getFour_area().get(1).getUrl(),recommendAreaBean.getData().getFour_area().get(1).getTitle(),GetApp.getInstance().getResources().getString(R.string.refresh),mContext);
                break;
            case R.id.recomd_third_ll:
                Utils.PV_count(43, GetApp.getInstance());
                // A third cell of type "zjtj" switches MainActivity's pager to index 3 instead of
                // opening its URL.
                if(recommendAreaBean.getData().getFour_area().get(2).getType().equals("zjtj")){
                    MainActivity.mViewPager.setCurrentItem(3);
                }else {
                    Utils.startWebView(recommendAreaBean.getData().getFour_area().get(2).getUrl(),recommendAreaBean.getData().getFour_area().get(2).getTitle(),GetApp.getInstance().getResources().getString(R.string.refresh),mContext);
                }
                break;
            case R.id.recomd_fourth_ll:
                Utils.PV_count(44, GetApp.getInstance());
                // A fourth cell of type "recharge" needs a login token: without one it offers
                // login with request code 105, which onActivityResult turns into the recharge
                // screen on result 104; with one it logs the event and opens recharge directly.
                if(recommendAreaBean.getData().getFour_area().get(3).getType().equals("recharge")){
                    if (Utils.TOKEN(mContext).equals("")) {
                        new DialogBuilder(mContext)
                                .title("您还没登录")
                                .message("是否马上登录")
                                .cancelText("取消")
                                .sureText("马上登录")
                                .setCancelOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        startActivityForResult(intent, 105);
                                    }
                                })
                                .build()
                                .show();
                    } else {
                        MobclickAgent.onEvent(mContext, "CZZQ", "recommend");
                        startActivity(new Intent(mContext, RechargeActivity.class));
                    }
                }else {
                    Utils.startWebView(recommendAreaBean.getData().getFour_area().get(3).getUrl(),recommendAreaBean.getData().getFour_area().get(3).getTitle(),GetApp.getInstance().getResources().getString(R.string.refresh),mContext);
                }
                break;
            // The first three-area cell is matched by its exact title string: a match jumps to the
            // follow tab and its followed schemes, and any other title opens the cell's URL.
            case R.id.ll_three_area_1: //三栏推荐
                Utils.PV_count(38, GetApp.getInstance());
                if (recommendAreaBean.getData().getThree_area().get(0).getTitle().equals("关注专家方案")) {
                    MainActivity.mViewPager.setCurrentItem(3);
                    SpecialistFragment.setFollow();
                    SpecialistFollowsFragment.setMyFollowScheme();
                } else {
                    Utils.startWebView(recommendAreaBean.getData().getThree_area().get(0).getUrl(), recommendAreaBean.getData().getThree_area().get(0).getTitle(), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                }
                break;
            case R.id.ll_three_area_2: //三栏推荐
                Utils.PV_count(39, GetApp.getInstance());
                Utils.startWebView(recommendAreaBean.getData().getThree_area().get(1).getUrl(), recommendAreaBean.getData().getThree_area().get(1).getTitle(), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                break;
            case R.id.ll_three_area_3: //三栏推荐
                Utils.PV_count(40, GetApp.getInstance());
                Utils.startWebView(recommendAreaBean.getData().getThree_area().get(2).getUrl(), recommendAreaBean.getData().getThree_area().get(2).getTitle(), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                break;
        }
    }

    // 筛选类型
    private void getRecommendScreen() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.RECOMMEND_SCFEEN_URL)
        ).headers(Utils.getHeaders(GetApp.getInstance()))
                .addParams("sport_type", mSport_type + "")
                .addParams("data_type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On code 0 the groups are copied into a new dataList; with any other code
                        // dataList keeps its earlier value, and the adapter is rebuilt with it
                        // either way.
                        SchemeFilterBean schemeFilterBean = gson.fromJson(response, SchemeFilterBean.class);
                        if (schemeFilterBean.getCode() == 0) {
                            dataList = new ArrayList<>();
                            for (int i = 0; i < schemeFilterBean.getData().size(); i++) {
                                List<SchemeFilterBean.DataBean> list = schemeFilterBean.getData().get(i);
                                dataList.add(list);
                            }
                        }
                        // FilterAdapter turns each group into one row holding a grid of checkable
                        // cells.
                        FilterAdapter adapter = new FilterAdapter(R.layout.item_scheme_filter_title, dataList, mContext);
                        binding.filterGv.setAdapter(adapter);
                    }
                });
    }

    // 活动弹窗
    private void optionalActivity() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.LOGIN_ACTIVE_URL)
        ).headers(Utils.getHeaders(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On code 0 the activity image is shown as an OPTIONAL_DIALOG pop-up; any
                        // other code moves on to the five-league check, unless that pop-up was
                        // already closed.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // 活动图片
                                String active_img_url = jsonObject1.getString("img");
                                // 活动跳转链接
                                String click_url = jsonObject1.getString("url") == null ? "" : jsonObject1.getString("url");
                                Log.e(TAG, "active_img_url: " +active_img_url);
                                Log.e(TAG, "click_url: " +click_url);
                                // Math.random()*10+1 lies in [1, 11), so the cast gives 1 to 10;
                                // for example 0.63 gives 7.3 and then 7. It is added to the image
                                // URL as ?v=7.
                                int version = (int) (Math.random()*10+1);
                                Log.e(TAG, "showOptionalActivityDialog: " +version);
                                showOptionalActivityDialog(active_img_url, click_url,version,OPTIONAL_DIALOG);
                            } else {
                                // This is the step in the pop-up chain after the optional
                                // activity; close_fiveLeagueDialog stops it once the user has
                                // closed that pop-up.
                                if(close_fiveLeagueDialog == 0){
                                    showFiveLeagueActivity();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Last step of the pop-up chain: a GET whose result object decides whether to show the
     * five-league image; only is_alert 1 shows it, with version 1 and type FIVELEAGUE_DIALOG.
     */
    private void showFiveLeagueActivity(){
        ((GetBuilder) OkHttpUtils.get()
                .url(APIParams.DISTRICTACTIVITIES_URL)
        ).headers(Utils.getHeaders(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                                Log.e(TAG, "showFiveLeagueActivity: " +jsonObject1.getInt("is_alert"));
                                // Any other is_alert value, or a non-zero code, ends the chain
                                // without a pop-up.
                                if(jsonObject1.getInt("is_alert") == 1){
                                    String alert_img = jsonObject1.getString("alert_img");
                                    String alert_url = jsonObject1.getString("alert_url");
                                    showOptionalActivityDialog(alert_img, alert_url,1,FIVELEAGUE_DIALOG);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches new-comer rewards: a non-empty data array shows either the new-comer or the upgrade
     * pop-up, chosen by the upgrade flag; an empty array or non-zero code passes on to
     * optionalActivity unless it was closed before.
     */
    private void showNewComerDialog() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.ZEBRA_TASKS_GIVE)
        ).headers(Utils.getHeaders(GetApp.getInstance()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // With rewards present but close_newCommerDialog already 1,
                                // nothing is shown and the chain stops here.
                                if (jsonArray.length() > 0) {
                                    if (close_newCommerDialog == 0) {
                                        // 新手红包弹窗
                                        if (!jsonObject.getBoolean("upgrade")) {
                                            // New-comer pop-up: full screen, focusable, over a
                                            // translucent black background (ARGB 0xB0000000, alpha
                                            // 176 of 255), shown on recomdRoot before its views
                                            // are filled.
                                            RecyclerView.LayoutManager layoutManager;
                                            View newcommer_view = View.inflate(mContext, R.layout.popwindow_activity, null);
                                            popupWindow = new PopupWindow(newcommer_view);
                                            popupWindow.setClippingEnabled(false);
                                            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                                            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                                            popupWindow.setFocusable(true);
                                            popupWindow.setAnimationStyle(android.R.style.Animation);
                                            ColorDrawable cd = new ColorDrawable(0xB0000000);
                                            popupWindow.setBackgroundDrawable(cd);
                                            popupWindow.showAtLocation(binding.recomdRoot, Gravity.CENTER_HORIZONTAL, 0, 0);

                                            ImageView close = (ImageView) newcommer_view.findViewById(R.id.close);
                                            TextView title_tv = (TextView) newcommer_view.findViewById(R.id.title_tv);
                                            TextView sub_title_tv = (TextView) newcommer_view.findViewById(R.id.sub_title_tv);
                                            TextView confirm_btn = (TextView) newcommer_view.findViewById(R.id.pop_confirm_btn);
                                            BetterRecyclerView coupon_rv = (BetterRecyclerView) newcommer_view.findViewById(R.id.coupon_rv);
                                            layoutManager = new LinearLayoutManager(mContext);
                                            ((LinearLayoutManager) layoutManager).setSmoothScrollbarEnabled(true);
                                            ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                                            ((LinearLayoutManager) layoutManager).setOrientation(OrientationHelper.VERTICAL);
                                            coupon_rv.setLayoutManager(layoutManager);
                                            coupon_rv.setHasFixedSize(true);
                                            coupon_rv.setNestedScrollingEnabled(false);
                                            // Closing saves the dismissal through saveAndDissmiss,
                                            // marks the pop-up closed and moves on to the
                                            // five-league check.
                                            close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    saveAndDissmiss();
                                                    close_newCommerDialog = 1;
                                                    if(close_fiveLeagueDialog == 0){
                                                        showFiveLeagueActivity();
                                                    }
                                                }
                                            });
                                            // Without a token it starts login with request code
                                            // 1000, so onActivityResult opens the mission page
                                            // after a result of 104; with a token it opens that
                                            // page directly. Either way the dismissal is saved,
                                            // but close_newCommerDialog is not set here.
                                            confirm_btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (Utils.TOKEN(mContext).equals("")) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("TASK_REQUEST", 1000);
                                                        intent.setClass(mContext, LoginActivity.class);
                                                        startActivityForResult(intent, 1000);
                                                        MobclickAgent.onEvent(GetApp.getInstance(), "dianjilingqu", "not_logged_in");
                                                    } else {
                                                        Utils.startWebView(APIParams.MINE_MISSION_URL, GetApp.getInstance().getResources().getString(R.string.renwuzhongxin), GetApp.getInstance().getResources().getString(R.string.invisible), mContext);
                                                        MobclickAgent.onEvent(GetApp.getInstance(), "dianjilingqu", "logged_in");
                                                    }
                                                    saveAndDissmiss();
                                                }
                                            });

                                            // Title and subtitle come from the notice object and
                                            // the coupon rows from the same data array checked
                                            // above.
                                            JSONObject jsonObject1 = jsonObject.getJSONObject("notice");
                                            String title = jsonObject1.getString("title");
                                            String sub_title = jsonObject1.getString("sub_title");

                                            JSONArray array = jsonObject.getJSONArray("data");
                                            List<NewCommerCouponBean> couponBeanList = new ArrayList<>();
                                            for (int i = 0; i < array.length(); i++) {
                                                couponBeanList.add(gson.fromJson(array.getJSONObject(i).toString(), NewCommerCouponBean.class));
                                            }
                                            mAdapter = new NewCommerCouponAdapter(R.layout.item_coupon_newcommer, couponBeanList);
                                            coupon_rv.setAdapter(mAdapter);

                                            title_tv.setText(title);
                                            sub_title_tv.setText(sub_title);
                                        } else {
                                            // 升级红包弹窗
                                            View upgrade_view = View.inflate(mContext, R.layout.popwindow_upgrade, null);
                                            // Upgrade pop-up: same window setup as the new-comer
                                            // one, but its close button only dismisses and does
                                            // not go through saveAndDissmiss.
                                            popupWindow = new PopupWindow(upgrade_view);
                                            popupWindow.setClippingEnabled(false);
                                            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                                            popupWindow.setFocusable(true);
                                            popupWindow.setAnimationStyle(android.R.style.Animation);
                                            ColorDrawable cd = new ColorDrawable(0xB0000000);
                                            popupWindow.setBackgroundDrawable(cd);
                                            RecyclerView.LayoutManager upgrade_layoutManager;
                                            ImageView close = (ImageView) upgrade_view.findViewById(R.id.close);
                                            popupWindow.showAtLocation(binding.recomdRoot, Gravity.CENTER_HORIZONTAL, 0, 0);

                                            // Closing marks the pop-up closed, posts
                                            // MessageEvent(9) on the default EventBus for its
                                            // subscribers, and then goes on to the five-league
                                            // check.
                                            close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    popupWindow.dismiss();
                                                    close_newCommerDialog = 1;
                                                    // The confirm button posts the same event after
                                                    // opening the mission page, but does not go on in
                                                    // the chain.
                                                    EventBus.getDefault().post(new MessageEvent(9));
                                                    if(close_fiveLeagueDialog == 0){
                                                        showFiveLeagueActivity();
                                                    }
                                                }
                                            });
                                            TextView coupon_confirm_tv = (TextView) upgrade_view.findViewById(R.id.coupon_confirm_tv);
                                            coupon_confirm_tv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Utils.startWebView(APIParams.MINE_MISSION_URL, GetApp.getInstance().getResources().getString(R.string.renwuzhongxin), GetApp.getInstance().getResources().getString(R.string.invisible), mContext);
                                                    popupWindow.dismiss();
                                                    EventBus.getDefault().post(new MessageEvent(9));
                                                }
                                            });
                                            BetterRecyclerView coupon_rv = (BetterRecyclerView) upgrade_view.findViewById(R.id.coupon_rv);
                                            upgrade_layoutManager = new LinearLayoutManager(mContext);
                                            ((LinearLayoutManager) upgrade_layoutManager).setSmoothScrollbarEnabled(true);
                                            ((LinearLayoutManager) upgrade_layoutManager).setAutoMeasureEnabled(true);
                                            ((LinearLayoutManager) upgrade_layoutManager).setOrientation(OrientationHelper.VERTICAL);
                                            coupon_rv.setLayoutManager(upgrade_layoutManager);
                                            coupon_rv.setHasFixedSize(true);
                                            coupon_rv.setNestedScrollingEnabled(false);

                                            JSONArray array = jsonObject.getJSONArray("data");
                                            List<NewCommerCouponBean> couponBeanList = new ArrayList<>();
                                            for (int i = 0; i < array.length(); i++) {
                                                couponBeanList.add(gson.fromJson(array.getJSONObject(i).toString(), NewCommerCouponBean.class));
                                            }
                                            mAdapter = new NewCommerCouponAdapter(R.layout.item_upgrade, couponBeanList);
                                            coupon_rv.setAdapter(mAdapter);
                                        }
                                    }
                                } else {
                                    // Empty reward data hands over to the optional activity
                                    // pop-up, the next step in the chain.
                                    if (close_optionalDialog == 0) {
                                        optionalActivity();
                                    }
                                }
                            } else {
                                if (close_optionalDialog == 0) {
                                    optionalActivity();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Logged out: saves today's date locally under LastLoginTime/LoginTime. Logged in: reports
     * checked=1 to the server. Either way taskIsShow is set to true and the current popup is
     * dismissed.
     */
    private void saveAndDissmiss() {
        // Called only from the new-comer pop-up's close and confirm handlers, so popupWindow is
        // that pop-up when it is dismissed at the end.
        if (Utils.TOKEN(mContext).equals("")) {
            // 保存本机退出的时间
            todayTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            saveExitTime(todayTime);
        } else {
            ((PostFormBuilder) OkHttpUtils.post()
                    .url(APIParams.ZEBRA_ACTIVE_PAGE_POPUP)
            ).headers(Utils.getHeaders(mContext))
                    .addParams("checked", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        }
        // Written after either branch; apply saves it in the background.
        sp_guide.edit().putBoolean("taskIsShow", true).apply();
        popupWindow.dismiss();
    }

    /**
     * Shows a full-screen image pop-up for either the optional activity or the five-league offer;
     * type decides which close flag a close or image tap sets, and version is added to the image
     * URL as a query value.
     */
    private void showOptionalActivityDialog(String active_img_url, final String click_url, int version,int type) {
        Log.e("xxx", "showOptionalActivityDialog: ");
        MobclickAgent.onEvent(GetApp.getInstance(),"Advertising_Map_Display");
        View view = View.inflate(mContext, R.layout.popwindow_activity_optional, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(cd);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        popupWindow.showAtLocation(binding.recomdRoot, Gravity.CENTER_HORIZONTAL, 0, 0);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing sets only the flag that matches type; any other type value just
                // dismisses.
                if(type == FIVELEAGUE_DIALOG){
                    close_fiveLeagueDialog = 1;
                }else if(type == OPTIONAL_DIALOG){
                    close_optionalDialog = 1;
                }
                popupWindow.dismiss();
            }
        });

        ImageView ad_iv = (ImageView) view.findViewById(R.id.ad_iv);

        Log.e(TAG, "showOptionalActivityDialog: " +version);
        // The image URL gets "?v=" plus version, for example img.png?v=7.
        Glide.with(getActivity()).load(active_img_url+"?v="+version).into(ad_iv);
        ad_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty click_url makes a tap simply close the pop-up; otherwise the URL opens
                // in the web view first.
                if (!TextUtils.isEmpty(click_url)) {
                    Utils.startWebView(click_url, GetApp.getInstance().getResources().getString(R.string.app_name), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                    // Only URLs that start with the Realm base followed by /specialist/victory
                    // also report PV_count 120.
                    if (click_url.startsWith(Realm.getRealm() + "/specialist/victory")) {
                        Utils.PV_count(120, GetApp.getInstance());
                    }
                }
                popupWindow.dismiss();
                if(type == FIVELEAGUE_DIALOG){
                    close_fiveLeagueDialog = 1;
                }else if(type == OPTIONAL_DIALOG){
                    close_optionalDialog = 1;
                }
            }
        });
    }

    /**
     * Keeps the date in the LastLoginTime preferences under LoginTime; a later call overwrites it.
     */
    private void saveExitTime(String todayTime) {
        SharedPreferences sp = GetApp.getInstance().getSharedPreferences("LastLoginTime", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("LoginTime", todayTime);
        editor.apply();
    }

    // 弹出引导页
    private void showGuideDialog() {
        // Walks through the guide images one tap at a time; initDialog calls this only when
        // guideImgList is non-empty.
        MobclickAgent.onEvent(GetApp.getInstance(), "Advertising_Map_Display");
        View view = View.inflate(mContext, R.layout.popwindow_guide_page, null);//找到显示的布局
        // A local window is used here, so saveAndDissmiss and the other handlers, which use the
        // field, never dismiss the guide.
        final PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(cd);
        final ImageView guide_page1 = (ImageView) view.findViewById(R.id.guide_page1);
        // The first image is loaded from guidPosition, which starts at 0.
        if (guideImgList.size() > 0) {
            String res = Realm.getRealm() + guideImgList.get(guidPosition).trim();
            Glide.with(mContext).load(res).into(guide_page1);
        }
        guide_page1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves to the next image; when the index reaches the list size, for
                // example the third tap with 3 images, the guide closes, "first" is set to false
                // and the new-comer pop-up follows.
                guidPosition += 1;
                if (guidPosition == guideImgList.size()) {
                    popupWindow.dismiss();
                    // SP存储表示已经打开过应用了
                    sp_guide.edit().putBoolean("first", false).apply();
                    // 显示新手任务弹窗
                    showNewComerDialog();
                } else {
                    String address = Realm.getRealm() + guideImgList.get(guidPosition).trim();
                    Glide.with(mContext).load(address).into(guide_page1);
                }
            }
        });
        popupWindow.showAtLocation(binding.recomdRoot, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Loads the top banner for id 5: on code 0 it fills the slider, auto-playing only with more
     * than one item; any other code hides the slider.
     */
    private void initBanner() {
        ((PostFormBuilder) OkHttpUtils.post().url(APIParams.HOME_BANNER_URL)
        ).headers(Utils.getHeaders(mContext))
                .addParams("id", "5")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                bannerBean = gson.fromJson(response, BannerBean.class);
                if (bannerBean.getCode() == 0) {
                    // A single banner item does not auto-play.
                    binding.slider.setAutoPlayAble(bannerBean.getData().size() > 1);
                    binding.slider.setBannerData(bannerBean.getData());
                    //设置xBanner的页面切换特效
                    binding.slider.setPageTransformer(Transformer.Default); // 默认
                    binding.slider.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            // A tap acts only if the list is non-empty, Utils.recommendIsShow
                            // allows it, and the item URL contains "http". The first matching
                            // branch picks the web view's title and right-hand label, and one
                            // fixed URL opens nothing but is still reported.
                            if (bannerBean.getData().size() > 0 && Utils.recommendIsShow(mContext) && bannerBean.getData().get(position).getUrl().contains("http")) {
                                if (bannerBean.getData().get(position).getUrl().equals("https://m.tipster.example/Vip.html?bmapp=1")) {
                                    Utils.startWebView(bannerBean.getData().get(position).getUrl(), getResources().getString(R.string.huiyuanzhuanqu), getResources().getString(R.string.tuifanjizhi), mContext);
                                } else if (bannerBean.getData().get(position).getUrl().equals(APIParams.MINE_SPECIALIST_URL)) {
                                    Utils.startWebView(bannerBean.getData().get(position).getUrl(), GetApp.getInstance().getResources().getString(R.string.zhuanjiapaihangbang), "隐藏", mContext);
                                } else if (bannerBean.getData().get(position).getUrl().contains("hide")) {
                                    Utils.startWebView(bannerBean.getData().get(position).getUrl(), GetApp.getInstance().getResources().getString(R.string.refresh), "隐藏", mContext);
                                } else if (!bannerBean.getData().get(position).getUrl().equals("https://m.tipster.example/Index/index.html?torec=0&game=2&bmapp=1")) {
                                    Utils.startWebView(bannerBean.getData().get(position).getUrl(), GetApp.getInstance().getResources().getString(R.string.app_name), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                                }
                                // A failing PV_count for the banner's pvuv_id is caught and
                                // ignored, so it cannot break the tap.
                                try {
                                    Utils.PV_count(bannerBean.getData().get(position).getPvuv_id(), GetApp.getInstance());
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                    binding.slider.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            // Each model is a BannerBean.DataBean set through setBannerData; a
                            // null icon leaves that page's image view untouched.
                            BannerBean.DataBean dataBean = (BannerBean.DataBean) model;
                            if (dataBean.getIcon() != null) {
                                String icon = dataBean.getIcon();
                                Glide.with(mContext).load(icon).into((ImageView) view);
                            }
                        }
                    });
                } else {
                    binding.slider.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Kept as a field so the banner click listener reads the latest response by position.
     */
    BannerBean bannerBean;

    /**
     * Reports a click on a scheme (type 1, relation_id pc_id), ignoring the result;
     * initAdapterClick calls it only when its flag is true.
     */
    private void initCommonClick(final String pc_id) {
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(APIParams.COMMONCLICK)
        ).headers(Utils.getHeaders(mContext))
                .addParams("type", "1")
                .addParams("relation_id", pc_id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    /**
     * Rebuilds the broadcast ticker: on code 0 each data item becomes one clickable text view in
     * the flipper; a request error, non-zero code or JSON error hides the whole ticker.
     */
    private void initBoradCast() {
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(APIParams.ZEBRA_BORADCAST)
        ).headers(Utils.getHeaders(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideBoradCast();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                showBoradCast();
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Old children are removed first, so repeated refreshes do not
                                // stack items.
                                binding.boradcastFlipper.removeAllViews();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    final View tv_view = LayoutInflater.from(mContext).inflate(R.layout.layout_boradcast_flipper, null);
                                    TextView text = (TextView) tv_view.findViewById(R.id.flipper_text);
                                    String content = jsonObject1.getString("content");
                                    text.setText(content);
                                    final String url = jsonObject1.getString("url");
                                    tv_view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Utils.PV_count(3,GetApp.getInstance());
                                            // URLs without "http" only report the click. The order
                                            // of checks matters: specialist list, specialist page
                                            // or "hide" URLs open with the "隐藏" label;
                                            // Specialist/expert switches MainActivity's pager to
                                            // index 3; one exact recharge URL goes to the recharge
                                            // screen; anything else opens in the web view.
                                            if (url.contains("http")) {
                                                if (url.contains("specialist/lists") || url.contains("hide") || url.contains("specialist/specialist")) {
                                                    Utils.startWebView(url, GetApp.getInstance().getResources().getString(R.string.app_name), "隐藏", mContext);
                                                } else {
                                                    // The recharge case checks for a login token;
                                                    // without one, login starts with plain
                                                    // startActivity, so the recharge screen does not
                                                    // open on its own after logging in.
                                                    if (url.contains("Specialist/expert")) {
                                                        MainActivity.mViewPager.setCurrentItem(3);
                                                    } else if (url.equals("https://m.tipster.example/Recharge/index.html")) {
                                                        if (!Utils.TOKEN(mContext).equals("")) {
                                                            Intent intent = new Intent(mContext, RechargeActivity.class);
                                                            startActivity(intent);
                                                        } else {
                                                            new DialogBuilder(mContext)
                                                                    .title("您还没登录")
                                                                    .message("是否马上登录")
                                                                    .cancelText("取消")
                                                                    .sureText("马上登录")
                                                                    .setCancelOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                        }
                                                                    })
                                                                    .setSureOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                                                            startActivity(intent);
                                                                        }
                                                                    })
                                                                    .build()
                                                                    .show();
                                                        }
                                                    } else {
                                                        // URLs that lack "bmapp" are passed through
                                                        // Utils.withAppMarker first; those that have it open
                                                        // unchanged.
                                                        if (!url.contains("bmapp")) {
                                                            Utils.startWebView(Utils.withAppMarker(url), GetApp.getInstance().getResources().getString(R.string.app_name), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                                                        } else {
                                                            Utils.startWebView(url, GetApp.getInstance().getResources().getString(R.string.app_name), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    binding.boradcastFlipper.addView(tv_view);
                                }
                                // Items switch every 4000 ms, and flipping runs only with more
                                // than one item.
                                binding.boradcastFlipper.setFlipInterval(4000);
                                if (jsonArray.length() > 1) {
                                    binding.boradcastFlipper.startFlipping();
                                } else {
                                    binding.boradcastFlipper.stopFlipping();
                                }
                            } else {
                                hideBoradCast();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideBoradCast();
                        }

                    }
                });
    }

    /**
     * Handles clicks inside a scheme row at position: the avatar opens the specialist page built
     * from s_id, sport_type and type, and the row body marks the scheme as read and opens it.
     */
    private void initAdapterClick(BaseQuickAdapter adapter, View view, int position, boolean b) {
        List dataBeans = adapter.getData();
        // A null sport type becomes "" for the scheme URL; the avatar URL still uses the raw
        // value.
        String sport_type = ((MultipleItem) dataBeans.get(position)).getRecommendData().getSport_type() == null ? "" : ((MultipleItem) dataBeans.get(position)).getRecommendData().getSport_type();
        switch (view.getId()) {
            case R.id.icon_img:
                Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + ((MultipleItem) dataBeans.get(position)).getRecommendData().getS_id() + "&sport_type=" + ((MultipleItem) dataBeans.get(position)).getRecommendData().getSport_type() + "&bmapp=1&type=" + ((MultipleItem) dataBeans.get(position)).getRecommendData().getType(), GetApp.getInstance().getResources().getString(R.string.app_name), GetApp.getInstance().getResources().getString(R.string.refresh), mContext);
                break;
            case R.id.rootview:
                // Stores the scheme id as a boolean key in sp_scheme_id, so the scheme is recorded
                // as opened.
                SharedPreferences sp = GetApp.getInstance().getSharedPreferences("sp_scheme_id", Activity.MODE_PRIVATE);
                sp.edit().putBoolean(((MultipleItem) dataBeans.get(position)).getRecommendData().getId() + "", true).apply();
                Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + ((MultipleItem) dataBeans.get(position)).getRecommendData().getId() + "&sport_type=" + sport_type + "&bmapp=1", GetApp.getInstance().getResources().getString(R.string.app_name), GetApp.getInstance().getResources().getString(R.string.share), mContext);
                MobclickAgent.onEvent(GetApp.getInstance(), "XZFA", "recommend:" + position);
                // Greys the row title at once to show it was opened.
                TextView tv_title = (TextView) view.findViewById(R.id.title_tv);
                tv_title.setTextColor(GetApp.getInstance().getResources().getColor(R.color.gray_a));
                if (b) {
                    initCommonClick(((MultipleItem) dataBeans.get(position)).getRecommendData().getId());
                }
                break;
        }
    }


    /**
     * Updates the unread badge on the title bar; errors leave it as it is.
     */
    private void checkMessage() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.MINE_CHECK_MESSAGE_URL)
        ).headers(Utils.getHeaders(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                int message = jsonObject1.getInt("has_new_message");
                                // Counts from 1 to 10 show as numbers and 11 or more show "10+"; 0
                                // or a non-zero code hides the badge.
                                if (message > 0) {
                                    binding.include.messageView.setVisibility(View.VISIBLE);
                                    if (message > 10) {
                                        binding.include.messageView.setText("10+");
                                    } else {
                                        binding.include.messageView.setText(message + "");
                                    }
                                } else {
                                    binding.include.messageView.setVisibility(View.GONE);
                                }
                            } else {
                                binding.include.messageView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only result code 104 acts: after request 105 (recharge login) it opens recharge, and after
     * request 1000 (new-comer login) it opens the mission page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == 104) {
            Intent intent = new Intent(mContext, RechargeActivity.class);
            startActivity(intent);
        } else if (requestCode == 1000 && resultCode == 104) {// 从新手任务进入登录页面，登录成功后直接到新手任务
            Utils.startWebView(APIParams.MINE_MISSION_URL, GetApp.getInstance().getResources().getString(R.string.renwuzhongxin), GetApp.getInstance().getResources().getString(R.string.invisible), mContext);
        }
    }

    /**
     * Reports the task code down_app and logs the raw response.
     */
    private void tasksFinished() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.TASKS_FINISHED_URL)
        ).headers(Utils.getHeaders(mContext))
                .addParams("code", "down_app")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                    }
                });
    }

    /**
     * Every resume starts a full refresh through onRefreshBegin(true), which also calls
     * checkMessage, and then checks messages once more directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding.squareRv != null) {
            // 每次显示fragment刷新
            binding.swipeContainer.autoRefresh();
        }
        if (binding.include.messageView != null) {
            checkMessage();
        }
    }

    /**
     * Chooses the first pop-up: the guide images only when appGuideIsShow is 1, "first" is still
     * true and there are images; in every other case it goes to the new-comer pop-up, whose later
     * steps check the close flags.
     */
    private void initDialog() {
        if (sp_guide != null) {
            if (appGuideIsShow == 1) {
                if (sp_guide.getBoolean("first", true)) {
                    if (guideImgList.size() > 0) {
                        showGuideDialog();
                    } else {
                        // 显示新手任务弹窗
                        showNewComerDialog();
                    }
                } else {
                    // 显示新手任务弹窗
                    showNewComerDialog();
                }
            } else {
                // 显示新手任务弹窗
                showNewComerDialog();
            }
        }
    }

    /**
     * On becoming visible it starts MobclickAgent page tracking, runs the pop-up chain again and
     * resumes the ticker and banner; on hiding it ends tracking and pauses both. The null checks
     * cover calls that arrive before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("推荐页");
            initDialog();
            if (binding != null && binding.boradcastFlipper != null && binding.slider != null) {
                binding.boradcastFlipper.startFlipping();
                binding.slider.startAutoPlay();
            }
        } else {
            MobclickAgent.onPageEnd("推荐页");
            if (binding != null && binding.boradcastFlipper != null && binding.slider != null) {
                binding.boradcastFlipper.stopFlipping();
                binding.slider.stopAutoPlay();
            }
        }
    }

    private void showBoradCast() {
        binding.boradcastLl.setVisibility(View.VISIBLE);
    }

    private void hideBoradCast() {
        binding.boradcastLl.setVisibility(View.GONE);
    }

    /**
     * One row per filter group; convert copies each entry's key, position_id and title into a
     * RecommendScreenBean and shows them through a FilterGridAdapter in filter_league_gv.
     */
    private class FilterAdapter extends BaseQuickAdapter<List<SchemeFilterBean.DataBean>, BaseViewHolder> {
        private Context _context;

        public FilterAdapter(int layoutResId, List<List<SchemeFilterBean.DataBean>> data, Context mContext) {
            super(layoutResId, data);
            _context = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, List<SchemeFilterBean.DataBean> item) {
            List<RecommendScreenBean> typeList = new ArrayList<>();
            for (int i = 0; i < item.size(); i++) {
                RecommendScreenBean bean = new RecommendScreenBean();
                bean.setKey(item.get(i).getKey());
                bean.setPosition_id(item.get(i).getPosition_id());
                bean.setTitle(item.get(i).getTitle());
                typeList.add(bean);
            }
            helper.setAdapter(R.id.filter_league_gv, new FilterGridAdapter(typeList, _context));
        }
    }


    /**
     * Grid of checkable filter cells for one group; checking a cell selects that filter key and
     * reloads the list.
     */
    private class FilterGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return checkBeans.size();
        }

        /**
         * Returns the position rather than the bean; the cell views read checkBeans directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        List<RecommendScreenBean> checkBeans = new ArrayList<>();
        private Context _context;

        FilterGridAdapter(List<RecommendScreenBean> bean, Context mContext) {
            checkBeans = bean;
            _context = mContext;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are recycled through the holder stored in the tag, so only new cells are
            // inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(_context).inflate(R.layout.item_gridview_recommend_screen, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_league_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.checkBox.setChecked(checkBeans.get(position).isCheck());
            viewHolder.checkBox.setText(checkBeans.get(position).getTitle());
            // Checked cells get white text and unchecked cells gray_8, matching the listener
            // below.
            if (checkBeans.get(position).isCheck()) {
                viewHolder.checkBox.setTextColor(_context.getResources().getColor(R.color.white));
            } else {
                viewHolder.checkBox.setTextColor(_context.getResources().getColor(R.color.gray_8));
            }
            // Checking a cell asks for a refresh, sets sort mode 3 with mScreen set to the cell's
            // key, reports its position_id, and toggles the filter panel.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {// 排序刷新
                        compoundButton.setTextColor(_context.getResources().getColor(R.color.white));
                        binding.swipeContainer.autoRefresh();
                        mSort_type = 3;
                        mScreen = checkBeans.get(position).getKey();
                        Utils.PV_count(checkBeans.get(position).getPosition_id(), _context);
                        if (scheme_screen_isShow) {//已经显示了，点击收起它
                            binding.schemeScreenLl.setVisibility(View.GONE);
                            binding.schemeScreenLl.startAnimation(mHiddenAmin);
                            binding.sortAllIv.setImageResource(R.mipmap.triangle_up_press);
                            scheme_screen_isShow = false;
                        } else {
                            binding.schemeScreenLl.setVisibility(View.VISIBLE);
                            binding.schemeScreenLl.startAnimation(mShowAnim);
                            binding.sortAllIv.setImageResource(R.mipmap.triangle_up_press);
                            scheme_screen_isShow = true;
                        }
                    } else {
                        // Unchecking only changes the colour; mScreen and mSort_type keep their
                        // values.
                        compoundButton.setTextColor(_context.getResources().getColor(R.color.gray_8));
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
     * Fills the four-area cells (four_area items 0 to 3) and three-area cells (three_area items 0
     * to 2) with images, titles and content, and keeps the response for their click handlers; any
     * other code leaves the cells as they are.
     */
    private void appCnfig() {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(APIParams.ZEBRA_RECOMMEND_AREA)
        ).headers(Utils.getHeaders(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        recommendAreaBean = gson.fromJson(response, RecommendAreaBean.class);
                        if (recommendAreaBean.getCode() == 0) {
                            //四栏赋值
                            Glide.with(mContext).load(recommendAreaBean.getData().getFour_area().get(0).getImg()).into(binding.ivFourArea1);
                            Glide.with(mContext).load(recommendAreaBean.getData().getFour_area().get(1).getImg()).into(binding.ivFourArea2);
                            Glide.with(mContext).load(recommendAreaBean.getData().getFour_area().get(2).getImg()).into(binding.ivFourArea3);
                            Glide.with(mContext).load(recommendAreaBean.getData().getFour_area().get(3).getImg()).into(binding.ivFourArea4);
                            binding.tvFourArea1.setText(recommendAreaBean.getData().getFour_area().get(0).getTitle());
                            binding.tvFourArea2.setText(recommendAreaBean.getData().getFour_area().get(1).getTitle());
                            binding.tvFourArea3.setText(recommendAreaBean.getData().getFour_area().get(2).getTitle());
                            binding.tvFourArea4.setText(recommendAreaBean.getData().getFour_area().get(3).getTitle());

                            // is_new 0 hides a cell's badge; any other value shows it.
                            if (recommendAreaBean.getData().getFour_area().get(0).getIs_new() == 0) {
                                binding.ivFourNew1.setVisibility(View.GONE);
                            } else {
                                binding.ivFourNew1.setVisibility(View.VISIBLE);
                            }
                            if (recommendAreaBean.getData().getFour_area().get(1).getIs_new() == 0) {
                                binding.ivFourNew2.setVisibility(View.GONE);
                            } else {
                                binding.ivFourNew2.setVisibility(View.VISIBLE);
                            }
                            if (recommendAreaBean.getData().getFour_area().get(2).getIs_new() == 0) {
                                binding.ivFourNew3.setVisibility(View.GONE);
                            } else {
                                binding.ivFourNew3.setVisibility(View.VISIBLE);
                            }
                            if (recommendAreaBean.getData().getFour_area().get(3).getIs_new() == 0) {
                                binding.ivFourNew4.setVisibility(View.GONE);
                            } else {
                                binding.ivFourNew4.setVisibility(View.VISIBLE);
                            }

                            Glide.with(mContext).load(recommendAreaBean.getData().getThree_area().get(0).getImg()).into(binding.ivThreeArea1);
                            Glide.with(mContext).load(recommendAreaBean.getData().getThree_area().get(1).getImg()).into(binding.ivThreeArea2);
                            Glide.with(mContext).load(recommendAreaBean.getData().getThree_area().get(2).getImg()).into(binding.ivThreeArea3);

                            // Each three-area colour string must be one Color.parseColor accepts,
                            // such as "#FF5500"; it is used for a 2 px border on the cell's
                            // GradientDrawable background and for its title text.
                            binding.tvThreeArea1.setText(recommendAreaBean.getData().getThree_area().get(0).getTitle());
                            binding.tvThreeArea2.setText(recommendAreaBean.getData().getThree_area().get(1).getTitle());
                            binding.tvThreeArea3.setText(recommendAreaBean.getData().getThree_area().get(2).getTitle());
                            ((GradientDrawable) binding.llThreeArea1.getBackground()).setStroke(2, Color.parseColor(recommendAreaBean.getData().getThree_area().get(0).getColor()));
                            ((GradientDrawable) binding.llThreeArea2.getBackground()).setStroke(2, Color.parseColor(recommendAreaBean.getData().getThree_area().get(1).getColor()));
                            ((GradientDrawable) binding.llThreeArea3.getBackground()).setStroke(2, Color.parseColor(recommendAreaBean.getData().getThree_area().get(2).getColor()));

                            binding.tvThreeArea1.setTextColor(Color.parseColor(recommendAreaBean.getData().getThree_area().get(0).getColor()));
                            binding.tvThreeArea2.setTextColor(Color.parseColor(recommendAreaBean.getData().getThree_area().get(1).getColor()));
                            binding.tvThreeArea3.setTextColor(Color.parseColor(recommendAreaBean.getData().getThree_area().get(2).getColor()));

                            binding.tvThreeAreaContent1.setText(recommendAreaBean.getData().getThree_area().get(0).getContent());
                            binding.tvThreeAreaContent2.setText(recommendAreaBean.getData().getThree_area().get(1).getContent());
                            binding.tvThreeAreaContent3.setText(recommendAreaBean.getData().getThree_area().get(2).getContent());
                        }
                    }
                });
    }

    /**
     * Static, so the double-back window is shared by every caller of onKeyDown.
     */
    private static boolean mIsExit = false;
    /**
     * Double-back exit: the first back press shows the exit toast and opens a 2000 ms window; a
     * second press inside it finishes the activity, and after it the toast shows again. The
     * Handler is created on the calling thread's looper.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, Activity activity) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                activity.finish();
            } else {
                Toast toast = Toast.makeText(activity, null, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, -50);
                toast.setText(activity.getResources().getString(R.string.exit));
                toast.show();
                mIsExit = true;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
        }
        // Returns true for every key code, not only back, so the caller treats each key as
        // handled.
        return true;
    }
}
