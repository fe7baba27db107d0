/*
 * Shows a paged, grouped list of competitions. lazyLoad binds the views, wires the refresh layout
 * and adapter, then starts a refresh. Each refresh or load-more runs getData on a new worker
 * thread, which posts the current filters and page number. It flattens the grouped reply into
 * header items (type 1) and entry items (type 2) in datas02. The reply is reported to mHandler as
 * success, complete or fail. handleMessage then replaces or appends adapter rows, shows an empty
 * view, or rolls back the page. The thread field doubles as a busy flag: a request starts only
 * while it is null, and each handled status clears it.
 */
package com.rentenex.zebra.home.fragment.competition;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.adapter.CompetitionAdapter;
import com.rentenex.zebra.home.adapter.CompetitionMultipleItem;
import com.rentenex.zebra.home.bean.Competition;
import com.rentenex.zebra.home.bean.CompetitionHeaderBean;
import com.rentenex.zebra.home.fragment.LazyLoadFragment;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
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

/**
 * 竞彩
 */

public class CompetitionNowFragment extends LazyLoadFragment {

    //滚动刷新控件
    private MaterialSmoothRefreshLayout mRefreshLayout;
    //列表视图
    private RecyclerView mRecyclerView;
    //适配器
    private CompetitionAdapter mAdapter;
    //循环数据
    private List<CompetitionMultipleItem> datas02;
    //加载成功状态
    private final static int LOAD_INFORMATION_SUCCESS = 100;
    //加载完成状态
    private final static int LOAD_INFORMATION_COMPLETE = 101;
    //加载失败状态
    private final static int LOAD_INFORMATION_FAIL = 104;
    //线程
    private Thread thread;
    //Log标记
    private final String TAG = "CompetitionNowFragment";
    //竞彩状态类型
    private String mMatch_status_type = "1";
    //当前页数
    private int mPage = 1;
    //联赛id
    private String mLeagueList = "";
    //刷新类型
    private String refreshType;
    //日期最新
    private String thisDate = "";
    //标题
    private String thisTitle = "";
    //体育类型
    private String mSport_type = "1";
    //搜索
    private String mSearch_type = "";
    //是否重置数据
    private boolean isSetNull = false;

    //初始化加载
    @Override
    protected void lazyLoad() {
        Log.e(TAG, "lazyLoad: ");
        // Must run before initData, which dereferences mRefreshLayout and mRecyclerView.
        initView(getContentView());
        initData();
        // Starts the first load through the refresh listener set in initData, which resets the
        // page to 1.
        mRefreshLayout.autoRefresh();
    }

    //数据加载处理
    private Message message = new Message();
    /**
     * Created without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the fragment, and every adapter and refresh-layout update happens there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS:
                    // refreshType is set before every request thread starts. "refresh" replaces
                    // the adapter rows, and "loadMore" appends them after the current ones.
                    if (refreshType.equals("refresh")) {
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                    }
                    // The one-time reset asked for by setDataType is only needed until a reply
                    // arrives, so it is dropped here.
                    isSetNull = false;
                    thread = null;
                    break;
                case LOAD_INFORMATION_COMPLETE:
                    // After setDataType changes the filters, a non-zero reply code would otherwise
                    // leave the previous filter's rows on screen; clearing them lets the empty
                    // view appear.
                    if (isSetNull){
                        mAdapter.setNewData(null);
                    }
                    // Rows still present, for example two loaded pages when page 3 returns a
                    // non-zero code, are treated as the end of the list. Otherwise the empty
                    // layout is chosen by status type, with "4" using empty_competition.
                    if (mAdapter.getData().size() > 0){
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    }else {
                        if (mMatch_status_type.equals("4")){
                            mAdapter.setEmptyView(R.layout.empty_competition);
                        }else {
                            mAdapter.setEmptyView(R.layout.empty_scheme);
                        }
                        mRefreshLayout.refreshComplete();
                    }
                    isSetNull = false;
                    thread = null;
                    break;
                case LOAD_INFORMATION_FAIL:
                    // On refresh failure the existing rows stay; only the spinner stops.
                    if (refreshType.equals("refresh")) {
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        // The page was incremented before this load-more started, so it is stepped
                        // back. For example, a request for page 3 fails and mPage returns to 2, so
                        // the retry asks for page 3 again.
                        mPage = mPage - 1;
                        mAdapter.loadMoreFail();
                    }
                    thread = null;
                    break;
                default:
                    break;
            }
        }
    };

    //无参构造
    public CompetitionNowFragment() {
    }

    //有参构造
    public CompetitionNowFragment(String mMatch_status_type) {
        // Sets the status type before the first load. The adapter created in initData also
        // receives this value.
        this.mMatch_status_type = mMatch_status_type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //初始化
    private void initData() {
        //不能加载更多
        mRefreshLayout.setDisableLoadMore(true);
        //设置刷新动画
        mRefreshLayout.materialStyle();
        //刷新监听事件
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Resetting thisDate and thisTitle ensures the first group of page 1 always gets a
                // header item.
                if (isRefresh){
                    mPage = 1;
                    thisDate = "";
                    thisTitle = "";
                    refreshType = "refresh";
                    // A refresh that arrives while a request is in flight starts nothing new; only
                    // the page, keys and refreshType are reset.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        });
                        thread.start();
                    }
                }
            }
            @Override
            public void onRefreshComplete(boolean isSuccessful) {}
        });

        //适配器列表详情页
        mAdapter = new CompetitionAdapter(datas02, getContext(), mMatch_status_type);
        //加载更多事件
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances only when a request actually starts, so ignored load-more
                // calls do not skip pages.
                if (thread == null) {
                    mPage = mPage + 1;
                    refreshType = "loadMore";
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    });
                    thread.start();
                }
            }
        }, mRecyclerView);
        //列表子视图点击监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rootview:

                        // The web view opens only when Utils.recommendIsShow allows it. Its URL is
                        // Realm.getRealm() plus the tapped item's url plus "&bmapp=1".
                        if (Utils.recommendIsShow(getContext())){
                            List<CompetitionMultipleItem> datas = adapter.getData();
                            Utils.startWebView( Realm.getRealm() + datas.get(position).getCompetition().getUrl() + "&bmapp=1",
                                    getContext().getResources().getString(R.string.app_name),
                                    getContext().getResources().getString(R.string.refresh),
                                    getContext());
                        }


                        break;
                }
            }
        });


        //防止进入底部时显示阴影
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //线性布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //固定视图
        mRecyclerView.setHasFixedSize(true);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);

    }

    //实例化实例
    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefreshLayout = (MaterialSmoothRefreshLayout) view.findViewById(R.id.swipe_container);
    }

    //布局资源
    @Override
    protected int setContentView() {
        return R.layout.fragment_competition;
    }

    //设置数据类型
    public void setDataType(String mMatch_status_type, int page, String league, String mSport_type, String mSearch_type) {
        // Stores the new filters; the page value is overwritten with 1 if the refresh listener
        // runs. isSetNull stays true until the next reply is handled.
        this.mMatch_status_type = mMatch_status_type;
        this.mPage = page;
        this.mLeagueList = league;
        this.mSearch_type = mSearch_type;
        this.mSport_type = mSport_type;
        this.isSetNull = true;
        // Before lazyLoad has run, the layout is null, so only the fields are stored and the first
        // lazy refresh picks them up.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    //停止加载
    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Clearing the flag lets the next refresh or load-more start a new thread; the running
        // thread is not interrupted.
        thread = null;
    }

    //网络请求
    private void getData() {
        // A fresh list per request, so the handler receives only this page's rows.
        datas02 = new ArrayList<>();

        OkHttpUtils.post().url(APIParams.ZEBRA_COMPETITION)
                .headers(Utils.getHeaders(getActivity()))
                .addParams("match_status_type", mMatch_status_type)
                .addParams("league", mLeagueList)
                .addParams("page", mPage + "")
                .addParams("sport_type", mSport_type)
                .addParams("search_type", mSearch_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Only code 0 yields rows; any other code is reported as complete,
                            // meaning no more data, rather than as a failure.
                            if (code == 0) {
                                JSONArray datas = jsonObject.getJSONArray("datas");
                                for (int i = 0; i < datas.length(); i++) {
                                    // Status "4" groups by title and every other status by date. A
                                    // header is added whenever the key differs from the last one
                                    // seen. The key survives across pages, so a group continuing
                                    // from page 1 into page 2 gets no second header, while a new
                                    // key E after D does.
                                    if (mMatch_status_type.equals("4")) {
                                        if (!datas.getJSONObject(i).optString("title").equals(thisTitle)) {
                                            thisTitle = datas.getJSONObject(i).optString("title");
                                            // The header bean is parsed from the whole group
                                            // object, including its nested data array.
                                            CompetitionHeaderBean competitionHeaderBean = gson.fromJson(String.valueOf(datas.getJSONObject(i)), CompetitionHeaderBean.class);
                                            datas02.add(new CompetitionMultipleItem(1, competitionHeaderBean, null));
                                        }
                                    } else {
                                        if (!datas.getJSONObject(i).optString("date").equals(thisDate)) {
                                            thisDate = datas.getJSONObject(i).optString("date");
                                            CompetitionHeaderBean competitionHeaderBean = gson.fromJson(String.valueOf(datas.getJSONObject(i)), CompetitionHeaderBean.class);
                                            datas02.add(new CompetitionMultipleItem(1, competitionHeaderBean, null));
                                        }
                                    }
                                    // Each entry in the group's data array becomes a type 2 item
                                    // placed after its group's header.
                                    JSONArray data = datas.getJSONObject(i).getJSONArray("data");
                                    for (int j = 0; j < data.length(); j++) {
                                        Competition competition = gson.fromJson(String.valueOf(data.getJSONObject(j)), Competition.class);
                                        datas02.add(new CompetitionMultipleItem(2, null, competition));
                                    }
                                }
                                // Sent even when datas is empty, so an empty page is appended or
                                // set as-is and does not trigger loadMoreEnd.
                                mHandler.sendEmptyMessage(LOAD_INFORMATION_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                        }
                    }
                });
    }

}
