/*
 * Shows a paged list of recommended schemes for football or basketball, with sorting, league
 * filtering and pull-to-refresh. Every reload goes through the refresh layout. Its listener resets
 * paging state and starts a worker thread that calls initSquareList and getRecommendScreen, while
 * the adapter's load-more listener calls only initSquareList for the next page. initSquareList
 * turns the JSON response into list items in datas02 and reports the outcome to mHandler as a
 * message. mHandler then applies datas02 to the adapter and clears the thread field so the next
 * request may start. The sort bar, sport tabs and filter panel change the shared fields sent with
 * each request and then call autoRefresh.
 */
package com.rentenex.zebra.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.home.adapter.RecommendAdapter;
import com.rentenex.zebra.home.bean.CompetitionHeaderBean;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.home.bean.RecommendScreenBean;
import com.rentenex.zebra.home.bean.SchemeFilterBean;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
import com.rentenex.zebra.tool.OnScrollCallback;
import com.rentenex.zebra.tool.ScrollRecycler;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 广场推荐列表页
public class SchemeNewActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity = this;
    private TextView mTitle_tv;
    /**
     * Message codes sent to mHandler: success means the items were parsed, complete means the
     * server answered with a non-zero code, and fail means a network or JSON error.
     */
    private static final int LOAD_INFORMATION_SUCCESS = 0x0001;  //请求数据成功
    private static final int LOAD_INFORMATION_COMPLETE = 0x0002;  //请求数据完成
    private static final int LOAD_INFORMATION_FAIL = 0x0003;  //请求数据失败
    private ScrollRecycler mRecommend_rv;
    private MaterialSmoothRefreshLayout mRefreshLayout;
    private LinearLayout mBack_ll;
    private int mSport_type = 1;           //比赛类型  1 == 足球 2 == 篮球
    private int mSort_type = 0;            //显示方式：0 默认，1 命中率排序，2 比赛时间排序
    /**
     * Sent as sort_rule only while mSort_type is 2. The sort bar flips it between 0 and 1, and the
     * resets set it to 1, although the field itself starts at 0.
     */
    private int mSort_rule_time = 0;       //时间排序规则
    /**
     * Sent as sort_rule only while mSort_type is 1. The sort bar flips it between 0 and 1, and
     * every reset sets it back to 0.
     */
    private int mSort_rule_hit = 0;        //命中率排序规则
    /**
     * Holds the league key from the checked filter entry and is sent as screen. Switching sport
     * resets it to 0; choosing the default sort leaves it unchanged.
     */
    private int mScreen = 0;             //筛选角款
    /**
     * Never changed in the shown code, so every list request sends type 1.
     */
    private int mType = 1;
    private RadioGroup radioGroup1;
    private TextView sort_default_tv, sort_all_tv, sort_hit_rate_tv, sort_match_time_tv;
    private LinearLayout sort_hit_rate_ll, sort_match_time_ll;

    /**
     * Static so that code outside this activity can reach the sport tabs; onDestroy clears them
     * only while they still point at this activity's views.
     */
    public static RadioButton recommend_football_rb, recommend_basketball_rb;

    /**
     * True while the filter panel scheme_screen_ll is open. Every path that shows or hides the
     * panel updates this flag together with the visibility, so the two stay in step.
     */
    private boolean scheme_screen_isShow = false;
    private LinearLayout scheme_screen_ll;
    private AlphaAnimation mShowAnim, mHiddenAmin;
    private Gson gson;

    /**
     * Titles of the last latest-block and history-block headers added. They are compared so a
     * header whose title was already shown is skipped, and pull-to-refresh resets both to empty.
     */
    private String thisTitle_new = "";
    private String thisTitle_old = "";
    /**
     * Page number sent with the list request; it starts at 1.
     */
    private int mPage = 1;
    private RecommendAdapter mAdapter = null;
    /**
     * Items parsed from one list response. Each initSquareList call rebuilds it, and mHandler
     * hands it to the adapter.
     */
    private List<MultipleItem> datas02;

    private RecyclerView filter_rv;
    /**
     * Filter groups from getRecommendScreen, one inner list per row of the filter panel. While
     * this is null or empty, the filter button only shows a toast.
     */
    List<List<SchemeFilterBean.DataBean>> dataList;

    private ImageView sort_match_time_iv, sort_hit_rate_iv, sort_all_iv;
    private LinearLayout sort_all_ll, sort_ll;
    /**
     * Works as a busy flag. It is non-null from the start of a list request until mHandler handles
     * the result message, so refresh and load more start nothing while it is set.
     */
    private Thread thread;
    /**
     * Either refresh or loadMore; it tells mHandler whether to replace or append the adapter data.
     */
    private String refreshType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports the start to the Umeng push agent before the layout is set.
        PushAgent.getInstance(SchemeNewActivity.this).onAppStart();
        setContentView(R.layout.activity_scheme_new);
        initView();
        // Nothing is requested here; the first load comes from onResume calling autoRefresh.
        initData();
    }

    private void initView() {
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mTitle_tv = findViewById(R.id.middle_tv);
        mBack_ll = findViewById(R.id.back_ll);
        mRefreshLayout = findViewById(R.id.swipe_container);
        mRecommend_rv = findViewById(R.id.square_rv);
        radioGroup1 = findViewById(R.id.radioGroup1);
        recommend_football_rb = findViewById(R.id.recommend_football_rb);
        recommend_basketball_rb = findViewById(R.id.recommend_basketball_rb);
        sort_default_tv = findViewById(R.id.sort_default_tv);
        sort_all_tv = findViewById(R.id.sort_all_tv);
        sort_hit_rate_ll = findViewById(R.id.sort_hit_rate_ll);
        sort_match_time_ll = findViewById(R.id.sort_match_time_ll);
        sort_hit_rate_tv = findViewById(R.id.sort_hit_rate_tv);
        sort_match_time_tv = findViewById(R.id.sort_match_time_tv);
        scheme_screen_ll = findViewById(R.id.scheme_screen_ll);
        filter_rv = findViewById(R.id.filter_gv);
        sort_match_time_iv = findViewById(R.id.sort_match_time_iv);
        sort_hit_rate_iv = findViewById(R.id.sort_hit_rate_iv);
        sort_all_iv = findViewById(R.id.sort_all_iv);
        sort_all_ll = findViewById(R.id.sort_all_ll);
        sort_ll = findViewById(R.id.sort_ll);
    }

    private void initData() {
        mBack_ll.setOnClickListener(this);
        mTitle_tv.setText(mActivity.getResources().getString(R.string.schemesquere));
        gson = new Gson();

        filter_rv.setHasFixedSize(true);
        // Nested scrolling is off, so scrolls inside the filter list aren't passed on to its
        // parents.
        filter_rv.setNestedScrollingEnabled(false);
        filter_rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // The refresh layout only handles pull-down; paging comes from the adapter's load-more
        // listener below.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                //下拉刷新时实现该回调函数
                if (isRefresh) {
                    // Scrolls back to the top and shows the sort bar, because the list is about to
                    // be replaced from page 1.
                    mRecommend_rv.smoothScrollToPosition(0);
                    sort_ll.setVisibility(View.VISIBLE);
                    // Skipped while a request is still running, so a second pull or an autoRefresh
                    // during a load starts nothing new.
                    if (thread == null) {
                        mPage = 1;
                        thisTitle_new = "";
                        thisTitle_old = "";
                        refreshType = "refresh";
                        // Both positions are recounted from the new page 1 response in
                        // initSquareList. A zero history_position keeps the scroll callbacks from
                        // toggling the sort bar in the meantime.
                        history_position = 0;
                        sort_position = 0;
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initSquareList();
                                // Filters are reloaded along with the list, so they match the
                                // current mSport_type.
                                getRecommendScreen();
                            }
                        });
                        thread.start();
                    }
                }
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }
        });
        // datas02 holds no list yet at this point; the rows arrive later through setNewData or
        // addData in mHandler.
        mAdapter = new RecommendAdapter(datas02, mActivity);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage advances before the request is made; pull-to-refresh sets it back to 1
                // and a failed load more steps it back.
                if (thread == null) {
                    mPage++;
                    refreshType = "loadMore";
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initSquareList();
                        }
                    });
                    thread.start();
                }
            }
        }, mRecommend_rv);
        // Child-view clicks inside a row are passed to initAdapterClick with the row's adapter
        // position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                initAdapterClick(adapter, view, position);
            }
        });
        mRecommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecommend_rv.setHasFixedSize(true);
        mRecommend_rv.setLayoutManager(new LinearLayoutManager(mActivity));
        setScrollCallback();
        mRecommend_rv.setAdapter(mAdapter);
        // Shown while the adapter holds no items. mHandler swaps it for empty_scheme or
        // net_error_page depending on the result.
        mAdapter.setEmptyView(R.layout.empty_page);

        // Fade-in and fade-out animations of 300 ms, shared by the sort bar and the filter panel.
        mShowAnim = new AlphaAnimation(0, 1);
        mShowAnim.setDuration(300);
        mHiddenAmin = new AlphaAnimation(1, 0);
        mHiddenAmin.setDuration(300);

        sort_default_tv.setOnClickListener(this);
        sort_all_ll.setOnClickListener(this);
        sort_hit_rate_ll.setOnClickListener(this);
        sort_match_time_ll.setOnClickListener(this);

        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both cases do the same reset apart from the sport value. The default sort is
                // highlighted, the rules go back to hit 0 and time 1, the league filter is cleared
                // and the filter panel is closed. autoRefresh then reloads the list and filters
                // for the new sport.
                switch (checkedId) {
                    case R.id.recommend_football_rb:
                        mSport_type = 1;
                        sort_default_tv.setTextColor(mActivity.getResources().getColor(R.color.them_red));
                        sort_hit_rate_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_match_time_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_all_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_match_time_iv.setImageResource(R.mipmap.sort_nor);
                        sort_hit_rate_iv.setImageResource(R.mipmap.sort_nor);
                        sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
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
                        mSport_type = 2;
                        sort_default_tv.setTextColor(mActivity.getResources().getColor(R.color.them_red));
                        sort_hit_rate_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_match_time_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_all_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_6));
                        sort_match_time_iv.setImageResource(R.mipmap.sort_nor);
                        sort_hit_rate_iv.setImageResource(R.mipmap.sort_nor);
                        sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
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
     * sort_position counts the list items before the history header. history_position becomes that
     * count plus one once a history header is added, and it stays 0 when none is. Example: a
     * latest block with 3 items, then a history block with 2 items, gives sort_position 3 and
     * history_position 4.
     */
    private int sort_position = 0;
    private int history_position = 0;

    //添加滚动监听
    private void setScrollCallback() {
        // onScrollUp and onScrollDown share one rule. When the first fully visible position is
        // above history_position, the sort bar is shown; when it is below, the bar is hidden; when
        // it is equal, nothing changes. With history_position 0 nothing changes either. Example:
        // with history_position 4, a first visible position of 6 hides the bar and 2 shows it
        // again.
        mRecommend_rv.setOnScrollCallback(new OnScrollCallback() {
            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScrollUp(ScrollRecycler srl, int dy) {
                int position = ((LinearLayoutManager) srl
                        .getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (history_position == 0) {
                } else {
                    if (position == history_position) {
                    } else if (position < history_position) {
                        // Visibility is checked first so the fade runs only on a real change.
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
            public void onScrollDown(ScrollRecycler srl, int dy) {
                int position = ((LinearLayoutManager) srl
                        .getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (history_position == 0) {
                } else {
                    if (position == history_position) {
                    } else if (position < history_position) {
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
            public void onScrollToBottom() {
            }

            @Override
            public void onStateChanged(ScrollRecycler srl, int newState) {
                int position = ((LinearLayoutManager) srl
                        .getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Any scroll state change closes an open filter panel without touching the filter
                // fields.
                if (scheme_screen_isShow) {
                    scheme_screen_ll.setVisibility(View.GONE);
                    scheme_screen_ll.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
            }
        });
    }

    //方案列表获取
    private void initSquareList() {
        // A fresh list on every call, so load more appends only the new page's rows.
        datas02 = new ArrayList<>();
        // Example: mSort_type 1 with mSort_rule_hit 1 sends sort_rule 1. The default sort (0) and
        // filter mode (3) always send 0.
        int mSort_rule = 0;  //排序时的规则，按命中率或时间取对应规则
        if (mSort_type == 1) {                     //命中率
            mSort_rule = mSort_rule_hit;
        } else if (mSort_type == 2) {          //时间
            mSort_rule = mSort_rule_time;
        }

        // Every parameter is read from the shared fields when this runs, so the values set before
        // autoRefresh are the ones the server receives.
        OkHttpUtils.post().url(APIParams.RECOMMEND_4_0_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("page", "" + mPage)
                .addParams("sport_type", "" + mSport_type)
                .addParams("sort_type", "" + mSort_type)
                .addParams("sort_rule", "" + mSort_rule)
                .addParams("screen", "" + mScreen)
                .addParams("type", "" + mType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A non-zero code is handled as no more data, not as an error.
                    if (object.getInt("code") == 0) {
                        JSONArray data02 = object.getJSONArray("data");
                        // Each entry is a block with data_type, title and its own data array. Type
                        // 1 is the latest block and type 2 the history block.
                        for (int i = 0; i < data02.length(); i++) {
                            int data_type = data02.getJSONObject(i).getInt("data_type");
                            if (data_type == 1) {
                                String title_new = data02.getJSONObject(i).getString("title");
                                //处理最新数据
                                if (!thisTitle_new.equals(title_new) &&
                                        data02.getJSONObject(i).getJSONArray("data").length() <= 0 && mPage == 1) {
                                    thisTitle_new = title_new;
                                    CompetitionHeaderBean competitionHeaderBean = new CompetitionHeaderBean();
                                    competitionHeaderBean.setTitle("暂无最新方案");
                                    MultipleItem recommend = new MultipleItem(2, null, competitionHeaderBean);
                                    datas02.add(recommend);
                                    sort_position = sort_position + 1;
                                }
                            }

                            if (data_type == 2) {
                                String title_old = data02.getJSONObject(i).getString("title");
                                //处理历史数据
                                if (!thisTitle_old.equals(title_old)) {
                                    thisTitle_old = title_old;
                                    // The whole block object is parsed into the header bean, so
                                    // its title and any other matching fields come from the
                                    // response.
                                    CompetitionHeaderBean competitionHeaderBean = gson.fromJson(String.valueOf(data02.getJSONObject(i)), CompetitionHeaderBean.class);
                                    MultipleItem recommend = new MultipleItem(2, null, competitionHeaderBean);
                                    datas02.add(recommend);
                                    // Within datas02, the header's index is sort_position and the
                                    // first history item sits at history_position, right after it.
                                    history_position = sort_position + 1;
                                }
                            }
                            // Each block's items are added after its header, whatever the block's
                            // data_type.
                            JSONArray data = data02.getJSONObject(i).getJSONArray("data");
                            for (int j = 0; j < data.length(); j++) {
                                RecommendBean re = SchemeNewActivity.this.gson.fromJson(String.valueOf(data.getJSONObject(j)), RecommendBean.class);
                                MultipleItem recommendNew = new MultipleItem(1, re, null);
                                datas02.add(recommendNew);
                                // Only items before the history header advance sort_position.
                                if (history_position == 0) {
                                    sort_position = sort_position + 1;
                                }
                            }
                        }
                        // Results go to mHandler instead of straight to the adapter, so all
                        // adapter and view changes happen in handleMessage.
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is handled the same way as a network failure.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                }
            }
        });
    }

    /**
     * Created in a field initializer, so the Handler is bound to the looper of the thread that
     * built the activity. Each branch ends the refresh animation and clears thread, which lets the
     * refresh and load-more listeners start again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS://数据获取成功
                    // Refresh replaces all rows with datas02; load more appends them and resets
                    // the footer.
                    if (refreshType.equals("refresh")) {
                        mAdapter.setNewData(datas02);
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.addData(datas02);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    }
                    mRefreshLayout.refreshComplete();
                    thread = null;
                    break;
                case LOAD_INFORMATION_COMPLETE://数据获取完成
                    // A non-zero code on refresh clears the old rows and shows the empty-scheme
                    // page. On load more it marks the end of the list. With an empty adapter, only
                    // the empty view changes.
                    if (SchemeNewActivity.this.mAdapter.getData().size() > 0) {
                        if (refreshType.equals("refresh")) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            mAdapter.setEmptyView(R.layout.empty_scheme);
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        mAdapter.setEmptyView(R.layout.empty_scheme);
                    }
                    mRefreshLayout.refreshComplete();
                    thread = null;
                    break;
                case LOAD_INFORMATION_FAIL: //数据获取失败 错误
                    // On refresh failure the list is emptied and the network error page is shown.
                    // On load-more failure only the footer switches to its failed state, and mPage
                    // steps back so a retry asks for the same page.
                    if (refreshType.equals("refresh")) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setEmptyView(R.layout.net_error_page);
                    } else if (refreshType.equals("loadMore")) {
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                    mRefreshLayout.refreshComplete();
                    thread = null;
                    break;
            }
        }
    };


    //侦听adapter的点击
    private void initAdapterClick(BaseQuickAdapter adapter, View view, final int position) {
        // Both targets read the RecommendBean of the tapped row through the position in the
        // adapter data.
        List<MultipleItem> data = adapter.getData();
        switch (view.getId()) {
            case R.id.icon_img:  //跳转用户详情
                // Opens the specialist page for the item's s_id, with its sport_type and type as
                // query values.
                Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id="
                                + data.get(position).getRecommendData().getS_id() + "&sport_type="
                                + data.get(position).getRecommendData().getSport_type() + "&bmapp=1&type="
                                + data.get(position).getRecommendData().getType(),
                        mActivity.getResources().getString(R.string.app_name),
                        mActivity.getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.rootview:  //跳转文章详情
                // The scheme id is stored as true under sp_scheme_id before the page opens. The
                // title is also greyed at once, so the row looks read without waiting for a
                // reload.
                SharedPreferences setting = mActivity.getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE);
                setting.edit().putBoolean("" + data.get(position).getRecommendData().getId(), true).apply();

                Utils.startWebView(Realm.getRealm() + "/scheme.html?id="
                                + data.get(position).getRecommendData().getId()
                                + "&sport_type=" + data.get(position).getRecommendData().getSport_type() + "&bmapp=1",
                        mActivity.getResources().getString(R.string.app_name),
                        mActivity.getResources().getString(R.string.share), mActivity);
                TextView title_tv = view.findViewById(R.id.title_tv);
                title_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_a));
                break;
            default:
                break;
        }
    }


    //获取筛选条件
    private void getRecommendScreen() {
        // Asks for the filter options of the current sport, with data_type fixed at 1.
        OkHttpUtils.post().url(APIParams.RECOMMEND_SCFEEN_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("sport_type", "" + mSport_type)
                .addParams("data_type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only shows a toast and ends the refresh animation; dataList keeps its
                // previous content.
                showToast(mActivity.getResources().getString(R.string.net_error));
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                //筛选条件
                SchemeFilterBean schemeFilterBean = gson.fromJson(response, SchemeFilterBean.class);
                // On code 0, dataList is rebuilt group by group. With any other code it keeps its
                // earlier value, and the adapter below is built from that.
                if (schemeFilterBean.getCode() == 0) {
                    dataList = new ArrayList<>();
                    for (int i = 0; i < schemeFilterBean.getData().size(); i++) {
                        List<SchemeFilterBean.DataBean> SChildBean = schemeFilterBean.getData().get(i);
                        dataList.add(SChildBean);
                    }
                }
                // A new adapter is set on every call, so all filter rows and their grids are
                // recreated from dataList.
                FilterAdapter filterAdapter = new FilterAdapter(R.layout.item_scheme_filter_title, dataList, mActivity);
                filter_rv.setAdapter(filterAdapter);
                mRefreshLayout.refreshComplete();
            }
        });
    }

    /************** 联赛筛选适配器 ****************/
    private class FilterGridAdapter extends BaseAdapter {

        /**
         * Entries of one filter group; isCheck drives both the box state and its text colour.
         */
        List<RecommendScreenBean> checkBeans = new ArrayList<>();
        private Context mContext;
        private FilterGridAdapter.ViewHolder viewHolder;

        FilterGridAdapter(List<RecommendScreenBean> list, Context mContext) {
            this.checkBeans = list;
            this.mContext = mContext;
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
            // A row view is inflated only once; reused views carry their holder in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_recommend_screen, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = convertView.findViewById(R.id.item_league_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // State and text colour are restored from the bean on every bind, because reused views
            // keep the look of their previous entry.
            viewHolder.checkBox.setChecked(checkBeans.get(position).isCheck());
            viewHolder.checkBox.setText(checkBeans.get(position).getTitle());
            if (checkBeans.get(position).isCheck()) {
                viewHolder.checkBox.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                viewHolder.checkBox.setTextColor(mContext.getResources().getColor(R.color.gray_8));
            }
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking a league asks for a refresh and switches the list to filter mode:
                    // mSort_type becomes 3 and mScreen becomes the league key, so initSquareList
                    // sends sort_rule 0. It also records a view count through Utils.PV_count with
                    // the entry's position_id, then flips the panel's open state.
                    if (isChecked) {
                        buttonView.setTextColor(mContext.getResources().getColor(R.color.white));
                        SchemeNewActivity.this.mRefreshLayout.autoRefresh();
                        SchemeNewActivity.this.mSort_type = 3;                      //筛选
                        SchemeNewActivity.this.mScreen = checkBeans.get(position).getKey();
                        Utils.PV_count(checkBeans.get(position).getPosition_id(), mActivity);
                        if (scheme_screen_isShow) {
                            scheme_screen_ll.setVisibility(View.GONE);
                            sort_all_iv.setImageResource(R.mipmap.triangle_up_press);
                            scheme_screen_isShow = false;
                        } else {
                            scheme_screen_ll.setVisibility(View.VISIBLE);
                            sort_all_iv.setImageResource(R.mipmap.triangle_up_press);
                            scheme_screen_isShow = true;
                        }
                    } else {
                        // Unchecking only changes the text colour; the list keeps its current
                        // filter.
                        buttonView.setTextColor(mContext.getResources().getColor(R.color.gray_8));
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
     * One row per filter group; each row hosts a grid whose entries are built from that group's
     * DataBean items.
     */
    private class FilterAdapter extends BaseQuickAdapter<List<SchemeFilterBean.DataBean>, BaseViewHolder> {
        private Context mContext;

        public FilterAdapter(int item_scheme_filter_title, List<List<SchemeFilterBean.DataBean>> dataList, Context mContext) {
            super(item_scheme_filter_title, dataList);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, List<SchemeFilterBean.DataBean> item) {
            // Copies key, position_id and title into a RecommendScreenBean. The check state isn't
            // set here, so each grid starts from the bean's own value.
            List<RecommendScreenBean> filterLeagues = new ArrayList<>();
            for (int i = 0; i < item.size(); i++) {
                RecommendScreenBean recommendScreenBean = new RecommendScreenBean();
                recommendScreenBean.setKey(item.get(i).getKey());
                recommendScreenBean.setPosition_id(item.get(i).getPosition_id());
                recommendScreenBean.setTitle(item.get(i).getTitle());
                filterLeagues.add(recommendScreenBean);
            }
            helper.setAdapter(R.id.filter_league_gv, new SchemeNewActivity.FilterGridAdapter(filterLeagues, mContext));
        }
    }


    /**
     * Handles the back button and the four sort-bar controls. Every control except the filter
     * button changes the sort fields and ends with autoRefresh, which reloads from page 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll: //返回上一界面
                finish();
                break;
            case R.id.sort_default_tv:     // 默认排序
                // Resets to the server's default order, with the hit rule at 0 and the time rule
                // at 1; mScreen is left unchanged.
                mSort_type = 0;
                mSort_rule_hit = 0;
                mSort_rule_time = 1;
                sort_hit_rate_iv.setImageResource(R.mipmap.sort_nor);
                sort_match_time_iv.setImageResource(R.mipmap.sort_nor);
                sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
                if (scheme_screen_isShow) {
                    scheme_screen_ll.setVisibility(View.GONE);
                    scheme_screen_ll.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
                sort_default_tv.setTextColor(getResources().getColor(R.color.them_red));
                sort_hit_rate_tv.setTextColor(getResources().getColor(R.color.gray_6));
                sort_match_time_tv.setTextColor(getResources().getColor(R.color.gray_6));
                sort_all_tv.setTextColor(getResources().getColor(R.color.gray_6));
                mRefreshLayout.autoRefresh();
                break;
            case R.id.sort_all_ll:   //筛选
                // Only opens or closes the panel and highlights the filter label. Nothing reloads
                // and mSort_type keeps its value until a league is checked.
                if (dataList != null && dataList.size() > 0) {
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
                    sort_default_tv.setTextColor(getResources().getColor(R.color.gray_6));
                    sort_hit_rate_tv.setTextColor(getResources().getColor(R.color.gray_6));
                    sort_match_time_tv.setTextColor(getResources().getColor(R.color.gray_6));
                    sort_all_tv.setTextColor(getResources().getColor(R.color.them_red));
                } else {
                    showToast("数据加载失败，请刷新");
                }
                break;
            case R.id.sort_hit_rate_ll:  //命中率
                // Each tap flips mSort_rule_hit: from 0 it becomes 1 with the sort_back icon, and
                // from 1 it goes back to 0 with sort_front. The time rule is reset to 1, so a
                // later tap on time starts with rule 0.
                mSort_type = 1;
                mSort_rule_time = 1;
                sort_match_time_iv.setImageResource(R.mipmap.sort_nor);
                sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
                if (scheme_screen_isShow) {
                    scheme_screen_ll.setVisibility(View.GONE);
                    scheme_screen_ll.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
                if (mSort_rule_hit == 0) {
                    mSort_rule_hit = 1;
                    sort_hit_rate_iv.setImageResource(R.mipmap.sort_back);
                } else {
                    sort_hit_rate_iv.setImageResource(R.mipmap.sort_front);
                    mSort_rule_hit = 0;
                }
                sort_default_tv.setTextColor(getResources().getColor(R.color.gray_6));
                sort_hit_rate_tv.setTextColor(getResources().getColor(R.color.them_red));
                sort_match_time_tv.setTextColor(getResources().getColor(R.color.gray_6));
                sort_all_tv.setTextColor(getResources().getColor(R.color.gray_6));
                mRefreshLayout.autoRefresh();
                break;
            case R.id.sort_match_time_ll: //时间
                // Flips mSort_rule_time the other way: from 1 it becomes 0 with sort_back, and
                // from 0 it becomes 1 with sort_front. The hit rule goes back to 0. The field
                // starts at 0, so a time tap before any reset sends rule 1.
                mSort_type = 2;
                mSort_rule_hit = 0;
                sort_hit_rate_iv.setImageResource(R.mipmap.sort_nor);
                sort_all_iv.setImageResource(R.mipmap.triangle_down_nor);
                if (scheme_screen_isShow) {
                    scheme_screen_ll.setVisibility(View.GONE);
                    scheme_screen_ll.startAnimation(mHiddenAmin);
                    scheme_screen_isShow = false;
                }
                if (mSort_rule_time == 1) {
                    sort_match_time_iv.setImageResource(R.mipmap.sort_back);
                    mSort_rule_time = 0;
                } else {
                    sort_match_time_iv.setImageResource(R.mipmap.sort_front);
                    mSort_rule_time = 1;
                }
                sort_default_tv.setTextColor(getResources().getColor(R.color.gray_6));
                sort_hit_rate_tv.setTextColor(getResources().getColor(R.color.gray_6));
                sort_match_time_tv.setTextColor(getResources().getColor(R.color.them_red));
                sort_all_tv.setTextColor(getResources().getColor(R.color.gray_6));
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static buttons are cleared only while they still hold this activity's views; if
        // another instance has set them since, its references stay.
        if (recommend_football_rb != null && recommend_football_rb == findViewById(R.id.recommend_football_rb)) {
            recommend_football_rb = null;
        }
        if (recommend_basketball_rb != null && recommend_basketball_rb == findViewById(R.id.recommend_basketball_rb)) {
            recommend_basketball_rb = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list and filters from page 1 through the refresh listener. That
        // includes the first resume after onCreate and each return from a web page.
        if (mRecommend_rv != null) {
            mRefreshLayout.autoRefresh();
        }
    }
}
