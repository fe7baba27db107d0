/*
 * Shows the basketball specialist ranking in a pull-to-refresh RecyclerView, set up once the
 * lazy-loading base class loads the page. A refresh starts a worker thread that posts the ranking
 * request. The network callback parses the reply into list items, stores them in datas02 and sends
 * one of three message codes to mHandler, which updates the adapter and the refresh layout. The
 * thread field blocks a second load while one is out, and each handler outcome clears it. The
 * follow button toggles a specialist's follow state on the server and posts an EventBus event.
 * Events with the same code from a different class name make this page refresh itself.
 */
package com.rentenex.zebra.home.fragment.specialist.Basketball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageWithContextEvent;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.adapter.SpecialistRankingAdapter;
import com.rentenex.zebra.home.adapter.SpecialistRankingMultipleItem;
import com.rentenex.zebra.home.bean.SpecialistRankingBean;
import com.rentenex.zebra.home.fragment.LazyLoadFragment;
import com.rentenex.zebra.tool.DialogBuilder;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BasketballRankingFragment extends LazyLoadFragment {
    private static final int LOAD_INFORMATION_SUCCESS = 1; //加载咨询成功
    private static final int LOAD_INFORMATION_COMPLETE = 2; //加载咨询完成
    private static final int LOAD_INFORMATION_FAIL = 3; //加载资讯失败

    /**
     * Sent with the follow event and compared in onMessageEvent, so this page ignores the events
     * it posted itself.
     */
    private static final String className = "BasketballRanking"; //类名

    private RecyclerView mRecommend_rv;


    private MaterialSmoothRefreshLayout mRefreshLayout;

    /**
     * Used for request headers; onCreate casts the context to MainActivity, so this fragment must
     * be hosted by that activity.
     */
    private Activity mActivity;

    /**
     * Set to "refresh" when a pull-down refresh begins; the handler reads it to choose between
     * replacing the list and appending to it.
     */
    private String refreshType; //刷新类型
    private String limit = ""; //加载条目
    /**
     * Sent both as the ranking request parameter and in the specialist page URL opened on row
     * click.
     */
    private String sport_type = "2";

    private SpecialistRankingAdapter mAdapter=null;
    //适配器数据源
    private List<SpecialistRankingMultipleItem> datas02;

    /**
     * Guard against overlapping loads: non-null while a load is out; every handler outcome,
     * onPause and onDestroy set it back to null so the next refresh can start one.
     */
    private Thread thread;

    /**
     * 使用Handler的方式运行在主线程中（更新UI）
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        // The no-argument Handler takes the Looper of the thread that creates the fragment, so
        // these adapter and layout calls run there rather than in the network callback.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS:
                    // A refresh swaps in the whole new list; a load-more appends it below the
                    // existing rows.
                    if (refreshType.equals("refresh")) {
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_SUCCESS: ");

                    thread = null;
                    break;
                // Sent for a reply whose code is not 0, and at once whenever the adapter asks for
                // more rows, because the ranking comes in a single page.
                case LOAD_INFORMATION_COMPLETE:
                    // With rows on screen, load-more is ended and the rows stay; with none,
                    // empty_specialist replaces the empty_page view set in initData.
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    } else {
                        mAdapter.setEmptyView(R.layout.empty_specialist);
                        mRefreshLayout.refreshComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_COMPLETE: ");

                    thread = null;
                    break;
                // Sent on a network error or unparsable JSON; a failed refresh only stops the
                // spinner, so rows from an earlier load stay visible.
                case LOAD_INFORMATION_FAIL:
                    if (refreshType.equals("refresh")) {
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.loadMoreFail();
                    }
                    Log.e(className, "LOAD_INFORMATION_FAIL: ");

                    thread = null;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The isRegistered check keeps a repeated onCreate on the same instance from registering
     * twice, which EventBus rejects with an exception.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        mActivity = (MainActivity) getContext();
    }

    /**
     * Views are looked up and the adapter and listeners wired before autoRefresh, which fires
     * onRefreshBegin and so starts the first load.
     */
    @Override
    protected void lazyLoad() {
        initView(getContentView());
        initData();
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    private void initView (View view) {
        mRecommend_rv = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefreshLayout = (MaterialSmoothRefreshLayout) view.findViewById(R.id.swipe_container);
    }

    SpecialistRankingBean rankingBean;
    private void initData () {
        // The layout's own load-more is off; the adapter's load-more listener handles the end of
        // the list instead.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Only pull-down refreshes start a load, and only when no earlier load is still
                // marked as running.
                if (isRefresh) {
                    refreshType = "refresh";
                    if (thread == null) {
                        // The thread only issues the asynchronous request and then ends; results
                        // come back through mHandler, which clears this field.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //加载专家排行数据
                                initSpecialist();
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



        //初始化适配器
        mAdapter = new SpecialistRankingAdapter(datas02,getContext());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
            }
        }, mRecommend_rv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Captured so the follow callback can update the same item object after the
                // request returns.
                SpecialistRankingMultipleItem item = (SpecialistRankingMultipleItem) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.follow_button_iv:
                        String token = Utils.TOKEN(getContext());
                        // An empty stored token means no logged-in user; the dialog's confirm
                        // button opens LoginActivity, and its cancel handler does nothing more.
                        if (token.equals("")) {
                            DialogBuilder dialogBuilder = new DialogBuilder(getContext())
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
                                            Intent intent = new Intent(getContext(), LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                            dialogBuilder.build().show();
                        } else {
                            String specialist_id = "";
                            if (item.getSpecialist_data().getId() != null) {
                                specialist_id = item.getSpecialist_data().getId();
                            }
                            String type = "0";
                            // The request type flips the current state: is_follow 0 sends "1", any
                            // other value sends "0", so a specialist with is_follow 1 is sent "0".
                            if (item.getSpecialist_data().getIs_follow() == 0) {
                                type = "1";
                            } else {
                                type = "0";
                            }
                            // Request errors are ignored. Any parsed reply shows its msg as a
                            // toast, and only code 0 changes the local follow state.
                            OkHttpUtils.post()
                                    .url(APIParams.FOLLOWSPECIALIST_URL)
                                    .headers(Utils.getHeaders(mActivity))
                                    .addParams("specialist_id", specialist_id)
                                    .addParams("type", type)
                                    .build()
                                    .execute(new StringCallback() {

                                        @Override
                                        public void onError(Call call, Exception e,  int id) {

                                        }

                                        @Override
                                        public void onResponse(String response,  int id) {

                                            JSONObject jsonObject = null;
                                            try {
                                                jsonObject = new JSONObject(response);
                                                if (jsonObject.getInt("code") == 0) {
                                                    showToast(getContext(), jsonObject.getString("msg"));

                                                    JSONObject data = jsonObject.getJSONObject("data");
                                                    // The is_follow value returned by the server, not
                                                    // the requested type, is written into the item.
                                                    int is_follow = data.getInt("is_follow");
                                                    item.getSpecialist_data().setIs_follow(is_follow);

                                                    // The row is looked up again by item, since the list
                                                    // may have been reloaded while the request was out.
                                                    int index = mAdapter.getData().indexOf(item);
                                                    if (index >= 0) {
                                                        mAdapter.setData(index, item);
                                                        mAdapter.notifyItemChanged(index);//不要再调用mAdapter.notifyDataSetChanged();
                                                    }

                                                    //通知其他页面刷新关注状态
                                                    EventBus.getDefault().post(new MessageWithContextEvent(7, className));
                                                } else {
                                                    showToast(getContext(), jsonObject.getString("msg"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                        break;
                    case R.id.rootview:
                        // Opens the specialist's page under the current realm with its id, this
                        // page's sport_type and bmapp=1, passing the app name and share strings.
                        Utils.startWebView(Realm.getRealm() + "/specialist/index.html?" + "id=" + item.getSpecialist_data().getId() + "&sport_type=" + sport_type + "&bmapp=1", getContext().getResources().getString(R.string.app_name), getContext().getResources().getString(R.string.share), getContext());
                        break;
                }
            }
        });

        //设置RecyclerView
        mRecommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Row content changes never resize the RecyclerView itself, so layout passes can skip
        // measuring it again.
        mRecommend_rv.setHasFixedSize(true);
        mRecommend_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecommend_rv.setAdapter(mAdapter);

        // Shown until the first load finishes; a COMPLETE with no rows swaps it for
        // empty_specialist.
        mAdapter.setEmptyView(R.layout.empty_page);
    }

    /**
     * 第一次获取专家
     */
    private void initSpecialist () {
        //初始化数据源
        final List<SpecialistRankingMultipleItem> items = new ArrayList<>();

        // Each call fills a fresh list, so rows from different responses never mix. The outcomes
        // map to handler codes: code 0 sends SUCCESS, any other code sends COMPLETE, and a network
        // error or bad JSON sends FAIL.
        OkHttpUtils.post()
                .url(APIParams.SPECIALIST_RANKING_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("sport_type", sport_type)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e,  int id)
                    {
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                    }

                    @Override
                    public void onResponse(String response,  int id)
                    {
                        Gson gson = new Gson();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                // The whole reply is mapped with Gson only after org.json has
                                // confirmed code 0; a malformed reply sends FAIL through the
                                // JSONException catch.
                                rankingBean = gson.fromJson(response, SpecialistRankingBean.class);
                                //将返回的的值赋值到adapter的adapterdata
                                for (int i = 0; i < rankingBean.getSpecialist_data().size(); i++) {
                                    // Every specialist becomes an item of type 1 with the other
                                    // two payloads null.
                                    items.add(new SpecialistRankingMultipleItem(1, rankingBean.getSpecialist_data().get(i), null,null));

                                }
                                // datas02 is replaced before SUCCESS is sent, so the handler reads
                                // the finished list and never a half-filled one.
                                datas02 = items;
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
    @Override
    public void onStart () {
        super.onStart();
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Pairs the registration in onCreate, so a destroyed fragment stops receiving follow
        // events.
        EventBus.getDefault().unregister(this);
        thread = null;
    }

    @Override
    public void onStop () {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the guard here lets a refresh after resuming start a new load even if the
        // earlier one has not reported back.
        thread = null;
    }


    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessageEvent (MessageWithContextEvent messageWithContextEvent) {
        // Code 7 is the follow-changed event posted above; without the class-name check, this page
        // would reload after each of its own follow taps.
        if (messageWithContextEvent.getMessage() == 7 && !messageWithContextEvent.getClassName().equals(className)) {
            // 页面尚未懒加载时没有刷新控件
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Analytics page timing follows pager visibility: it starts when the page is shown and
        // ends when it is hidden.
        if (isVisibleToUser) {
            // 统计页面
            MobclickAgent.onPageStart("专家-篮球-排行榜");
        } else {
            MobclickAgent.onPageEnd("专家-篮球-排行榜");
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_basketball_ranking;
    }
}
