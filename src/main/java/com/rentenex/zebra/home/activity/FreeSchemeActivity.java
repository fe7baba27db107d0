/*
 * Shows a pull-to-refresh, paged list of recommendation items fetched from a server, and opens web
 * pages when an item is tapped. Pull-to-refresh and the adapter's load-more callback each start a
 * worker thread that posts a page request. The response is parsed and sent as a message to
 * mHandler, which replaces or appends adapter data on the UI thread. The thread field acts as a
 * busy flag shared by both triggers and the handler, and refreshType tells the handler which
 * trigger started the load. onResume asks for a refresh each time the screen returns.
 */
package com.rentenex.zebra.home.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.home.adapter.RecommendAdapter;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeSchemeActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity = this;
    private RecommendAdapter mAdapter;
    private LinearLayout mBack_ll;
    private TextView mTitle_tv;
    private SmoothRefreshLayout mRefreshLayout;
    private RecyclerView mRecommend_rv;
    /**
     * Page number sent with each request. A refresh resets it to 1 and a load-more adds 1 before
     * asking; a failed load-more subtracts it again, so if page 2 fails mPage goes back to 1 and
     * the next attempt requests page 2 again.
     */
    private int mPage = 1;
    /**
     * Items of the most recently delivered page; still null when handed to the adapter
     * constructor, before any load has finished.
     */
    private List<MultipleItem> datas02;
    /**
     * Either "refresh" or "loadMore", set just before a load starts; the handler reads it to
     * choose between replacing and appending data and between the two completion calls.
     */
    private String refreshType;
    /**
     * Non-null while a load is in flight; both triggers check it before starting another load, and
     * every handler branch clears it once a result arrives.
     */
    private Thread thread;
    private static final int LOAD_INFORMATION_SUCCESS = 1;
    private static final int LOAD_INFORMATION_COMPLETE = 2;
    private static final int LOAD_INFORMATION_FAIL = 3;
    /**
     * Built on the main thread during construction, so it runs on that thread's looper and is
     * where the adapter and refresh layout are updated after a load.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS:
                    datas02 = (List<MultipleItem>) msg.obj;
                    // A refresh replaces the list and drops earlier pages; loadMore appends the
                    // new page instead.
                    if (refreshType.equals("refresh")) {
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                    }
                    thread = null;
                    break;

                // Sent when the server answers with a non-zero code, taken as no more data: with
                // rows already shown, load-more is ended; with none, the empty_scheme layout
                // replaces the default empty view.
                case LOAD_INFORMATION_COMPLETE:
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    } else {
                        mAdapter.setEmptyView(R.layout.empty_scheme);
                        mRefreshLayout.refreshComplete();
                    }
                    thread = null;
                    break;

                case LOAD_INFORMATION_FAIL:
                    if (refreshType.equals("refresh")) {
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        // Undoes the increment made in onLoadMoreRequested so the retry asks for
                        // the same page.
                        mPage -= 1;
                        mAdapter.loadMoreFail();
                    }
                    thread = null;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_free_scheme);
        // initView must run first because initData uses the views it looks up.
        initView();
        initData();
    }

    private void initData() {
        mBack_ll.setOnClickListener(this);
        mTitle_tv.setText(mActivity.getResources().getString(R.string.mianfeizhuanqu));
        //下拉刷新样式
        ClassicHeader headView = new ClassicHeader<>(this);
        headView.setLastUpdateTimeKey("header_last_update_time");
        mRefreshLayout.setHeaderView(headView);
        //下拉
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                if (isRefresh) {
                    // A refresh that arrives while another load is running is ended at once rather
                    // than queued.
                    if (thread == null) {
                        mPage = 1;
                        refreshType = "refresh";
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initPlanList();
                            }
                        });
                        thread.start();
                    } else {
                        mRefreshLayout.refreshComplete();
                    }
                }
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }
        });
        mAdapter = new RecommendAdapter(datas02, mActivity);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests during a running load are ignored; the adapter can request
                // again later.
                if (thread == null) {
                    mPage += 1;
                    refreshType = "loadMore";
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initPlanList();
                        }
                    });
                    thread.start();
                }
            }
        }, mRecommend_rv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                initAdapterClick(adapter, view, position);
            }
        });
        mRecommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecommend_rv.setLayoutManager(new LinearLayoutManager(this));
        mRecommend_rv.setHasFixedSize(true);
        mRecommend_rv.setAdapter(mAdapter);
        // Shown until a load fills the adapter; the COMPLETE branch may later swap it for
        // empty_scheme.
        mAdapter.setEmptyView(R.layout.empty_page);

    }

    private void initView() {
        mTitle_tv = (TextView) findViewById(R.id.middle_tv);
        mBack_ll = (LinearLayout) findViewById(R.id.back_ll);
        mRefreshLayout = (SmoothRefreshLayout) findViewById(R.id.swipe_container);
        mRecommend_rv = (RecyclerView) findViewById(R.id.recyclerview);
    }


    private void initPlanList() {
        // Filled inside the response callback and passed to the handler as the message object.
        final List<MultipleItem> items = new ArrayList<>();

        // Posts the page number and a fixed extratype of 1. The error callback, the code-0 and
        // non-zero-code paths and JSON parse failures each send one handler message, and that
        // message is what clears the busy flag.
        OkHttpUtils.post()
                .url(APIParams.ZEBRA_RECOMMENDTWOTHREE)
                .headers(Utils.getHeaders(mActivity))
                .addParams("page", "" + mPage)
                .addParams("extratype", "1")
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
                            JSONObject result = new JSONObject(response);
                            if (result.getInt("code") == 0) {
                                JSONArray array = result.getJSONArray("data");
                                JSONObject mObject;

                                for (int i = 0; i < array.length(); i++) {
                                    mObject = array.getJSONObject(i);
                                    // Only entries with list_type 1 become rows, all as item type
                                    // 1. Others are skipped, so a page holding only other types
                                    // yields an empty list that still counts as success.
                                    if (mObject.getInt("list_type") == 1) {
                                        RecommendBean recommend = gson.fromJson(String.valueOf(array.getJSONObject(i)), RecommendBean.class);
                                        items.add(new MultipleItem(1, recommend,null));
                                    }
                                }
                                mHandler.obtainMessage(LOAD_INFORMATION_SUCCESS, items).sendToTarget();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
        }

    }

    private void initAdapterClick(BaseQuickAdapter itemAdapter, View view, int position) {
        List<MultipleItem> data = itemAdapter.getData();
        String mySportType;
        // A missing sport type becomes an empty string; concatenating null would put the text
        // "null" into the URL.
        if (data.get(position).getRecommendData().getSport_type() == null) {
            mySportType = "";
        } else {
            mySportType = data.get(position).getRecommendData().getSport_type();
        }
        switch (view.getId()) {
            case R.id.icon_img:
                // Opens the specialist page for the row's s_id and also passes the row's type.
                Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + data.get(position).getRecommendData().getS_id()
                        + "&sport_type=" + mySportType + "&bmapp=1" + "&type=" + data.get(position).getRecommendData().getType(), mActivity.getResources().getString(R.string.app_name), mActivity.getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.rootview://方案
                // Records the scheme id as seen in the sp_scheme_id preferences, then grays the
                // tapped row's title right away instead of waiting for a rebind.
                SharedPreferences sharedPreferences = mActivity.getSharedPreferences("sp_scheme_id", MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("" + (data.get(position).getRecommendData().getId()), true).apply();
                Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + data.get(position).getRecommendData().getId() + "&sport_type=" + mySportType + "&bmapp=1",
                        mActivity.getResources().getString(R.string.app_name), mActivity.getResources().getString(R.string.share), mActivity);
                TextView tx = (TextView) view.findViewById(R.id.title_tv);
                tx.setTextColor(mActivity.getResources().getColor(R.color.gray_a));
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is set in onCreate, so this runs on every resume, including the first one right
        // after creation. It asks the layout to refresh, which goes through the listener set in
        // initData.
        if (mAdapter != null) {
            mRefreshLayout.autoRefresh();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thread = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the field lets the refresh requested in the next onResume begin a new load.
        thread = null;
    }
}
