/*
 * Shows a refreshable list of specialists, fetched with level "0" and sport_type "2", and lets a
 * logged-in user follow or unfollow each one. Nothing is set up until lazyLoad binds the views,
 * wires the refresh layout and adapter, and calls autoRefresh. A refresh starts a worker thread
 * that sends the list request; its callbacks post message codes to mHandler, which updates the
 * adapter and refresh layout and clears the thread field. A follow change updates its row and
 * posts EventBus event 7 tagged with className, and event 7 from any other sender makes this list
 * refresh itself.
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
import com.rentenex.zebra.home.adapter.SpecialistAdapter;
import com.rentenex.zebra.home.adapter.SpecialistMultipleItem;
import com.rentenex.zebra.home.bean.Specialist;
import com.rentenex.zebra.home.fragment.LazyLoadFragment;
import com.rentenex.zebra.tool.DialogBuilder;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家 - 篮球 - 全部
 */
public class BasketballAllFragment extends LazyLoadFragment {
    /**
     * Used as the log tag and as the sender tag on event 7, so onMessageEvent can skip events this
     * fragment posted itself.
     */
    private static final String className = "BasketballAllFragment";
    private Activity mActivity; // 上下文

    private RecyclerView mRecommend_rv; //推荐RecyclerView
    /**
     * Still null when the adapter is built in initData; each successful load replaces it with a
     * new list before LOAD_INFORMATION_SUCCESS is sent.
     */
    private List<SpecialistMultipleItem> datas02; // 存放数据信息
    private MaterialSmoothRefreshLayout mRefreshLayout; //刷新View
    /**
     * Works as a busy flag: a new refresh starts a load only while this is null, and it is set
     * back to null by every mHandler case, stopLoad and onDestroy.
     */
    private Thread thread;
    /**
     * Message codes sent by the request callbacks and by the load-more listener, and handled in
     * mHandler.
     */
    private static final int LOAD_INFORMATION_SUCCESS = 1;
    private static final int LOAD_INFORMATION_COMPLETE = 2;
    private static final int LOAD_INFORMATION_FAIL = 3;

    /**
     * mHandler reads this to choose between replacing the list ("refresh") and appending to it
     * ("loadMore").
     */
    private String refreshType; // 刷新姿态
    /**
     * level and sport_type are sent as form parameters on every list request.
     */
    private String level = "0"; // 等级
    private String limit = ""; // 上限
    private String sport_type = "2"; //分类

    /**
     * Stays null until initData runs from lazyLoad.
     */
    private SpecialistAdapter mAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an object that is already registered registers again, so registration
        // is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = getActivity();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_basketball_all;
    }

    @Override
    protected void lazyLoad() {
        // initView must run before initData, which uses both views; autoRefresh then fires
        // onRefreshBegin, which starts the first load.
        initView(getContentView());
        initData();
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    //初始化View
    private void initView(View view) {
        mRecommend_rv = view.findViewById(R.id.recyclerview);
        mRefreshLayout = view.findViewById(R.id.swipe_container);
    }


    //初始化数据、刷新、加载
    private void initData() {
        // Pull-up loading in the layout is turned off; the adapter's load-more listener handles
        // the end of the list instead.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Only a pull-down or auto refresh (isRefresh true) starts a load; other calls are
                // ignored.
                if (isRefresh == true) {
                    refreshType = "refresh";
                    //开启线程
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            public void run() {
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
        mAdapter = new SpecialistAdapter(datas02, getContext());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No further page is fetched: load-more sends COMPLETE, which ends load-more once
                // rows exist.
                mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
            }
        }, mRecommend_rv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                List data = adapter.getData();
                switch (view.getId()) {
                    // Opens the detail page for the tapped row, e.g. id "15" and sport_type "2"
                    // give Realm.getRealm() + "/specialist/index.html?id=15&sport_type=2&bmapp=1".
                    case R.id.rootview:
                        //打开专家详情页
                        String url = Realm.getRealm() + "/specialist/index.html?id=" + ((SpecialistMultipleItem) data.get(position)).getSpecialist().getId() + "&sport_type=" + ((SpecialistMultipleItem) data.get(position)).getSpecialist().getSport_type() + "&bmapp=1";
                        Utils.startWebView(url, getContext().getResources().getString(R.string.app_name), getContext().getResources().getString(R.string.share), getContext());
                        break;
                    case R.id.follow_button_iv:
                        String token = Utils.TOKEN(getContext()); // 用户token
                        // An empty token means no login, so a dialog offers the login screen; its
                        // cancel button does nothing beyond closing.
                        if (token.equals("")) {
                            // 未登录状态 -> 判断是否是有 token

                            //登录提示Dialog
                            new DialogBuilder(getContext())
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
                                    })
                                    .build().show();
                        } else {
                            // Falls back to "" when the specialist has no id.
                            String specialist_id = "";
                            SpecialistMultipleItem item = (SpecialistMultipleItem) adapter.getData().get(position);
                            if (item.getSpecialist().getId() != null) {
                                specialist_id = item.getSpecialist().getId();
                            }
                            String type = "1";
                            // An is_follow of 0 sends type "1" (follow); any other value sends "0"
                            // (unfollow).
                            if (item.getSpecialist().getIs_follow() == 0) {
                                //为0的话，表示之前没有关注
                                type = "1";
                            } else {
                                //为1的话，表示之前关注 -> 取消关注
                                type = "0";
                            }
                            OkHttpUtils
                                    .post()
                                    .url(APIParams.FOLLOWSPECIALIST_URL)
                                    .headers(Utils.getHeaders(mActivity))
                                    .addParams("specialist_id", specialist_id)//关注
                                    .addParams("type", type)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                JSONObject json_object = new JSONObject(response);
                                                // A code of 0 means the change was accepted; the
                                                // server message is shown whether or not it was.
                                                if (json_object.getInt("code") == 0) {
                                                    showToast(getContext(), json_object.getString("msg"));

                                                    JSONObject data = json_object.getJSONObject("data");
                                                    // The row takes the server's is_follow value rather
                                                    // than flipping the local one, so it matches what
                                                    // the server stored.
                                                    int is_follow = data.getInt("is_follow");
                                                    //重新修改即可
                                                    item.getSpecialist().setIs_follow(is_follow);
                                                    //刷新指定数据
                                                    // The row is looked up again by item, since the list
                                                    // may have been reloaded while the request was out.
                                                    int index = mAdapter.getData().indexOf(item);
                                                    if (index >= 0) {
                                                        mAdapter.setData(index, item);
                                                        mAdapter.notifyItemChanged(index);
                                                    }
                                                    //发送消息
                                                    EventBus.getDefault().post(new MessageWithContextEvent(7, className));
                                                } else {
                                                    showToast(getContext(), json_object.getString("msg"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                        break;
                }
            }
        });
        mRecommend_rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecommend_rv.setHasFixedSize(true);//使RecyclerView保持固定的大小
        mRecommend_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecommend_rv.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_page);
    }

    //初始化预测专家信息
    private void initSpecialist() {
        // Collected in a fresh list so a failed or rejected reply leaves datas02 and the shown
        // rows unchanged.
        final List<SpecialistMultipleItem> items = new ArrayList<>();
        OkHttpUtils
                .post()
                .url(APIParams.ALLSPECIALIST_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("level", level)
                .addParams("sport_type", sport_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is reported as a failure, which stops the refresh
                        // spinner.
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        try {
                            JSONObject json_object = new JSONObject(response);
                            if (json_object.getInt("code") == 0) {
                                //取出data数组
                                JSONArray jsonArray = json_object.getJSONArray("data");
                                //循环遍历赋值
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String str = String.valueOf(jsonArray.getJSONObject(i));
                                    Specialist specialist = gson.fromJson(str, Specialist.class);
                                    items.add(new SpecialistMultipleItem(1, specialist));
                                }
                                // Assigned before the message is sent, so mHandler reads the new
                                // list when it handles SUCCESS.
                                datas02 = items;
                                mHandler.sendEmptyMessage(LOAD_INFORMATION_SUCCESS);
                            } else {
                                // A non-zero code is treated as "nothing more to load", not as an
                                // error: the current rows stay, or the empty page is shown if
                                // there are none.
                                mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error is reported like a network error, so the spinner still
                            // stops.
                            mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Umeng page tracking: start and end use the same page name so each visible period is
        // paired.
        if (isVisibleToUser) {
            /**
             * 友盟统计单个Fragment
             */
            MobclickAgent.onPageStart("专家-篮球-全部");
        } else {
            MobclickAgent.onPageEnd("专家-篮球-全部");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration done in onCreate.
        EventBus.getDefault().unregister(this);
        //线程中止
        thread = null;
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Releases the busy flag so the next refresh can start a new load.
        thread = null;
    }

    //处理子线程结束后UI的变化
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS:
                    if (refreshType.equals("refresh")) {
                        // A refresh replaces the adapter's rows with the new list; a load-more
                        // appends it.
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_SUCCESS: ");
                    // Every case clears the flag, so the next refresh can start a load whatever
                    // the outcome.
                    thread = null;
                    break;
                case LOAD_INFORMATION_COMPLETE:
                    // With rows shown, loadMoreEnd marks the list as complete; with none, the
                    // empty view switches to empty_specialist.
                    if (mAdapter.getData().size() > 0) { // 表示有数据
                        mAdapter.loadMoreEnd(); // 已加载完毕
                        mRefreshLayout.refreshComplete();
                    } else {
                        /**
                         * 空页面
                         */
                        mAdapter.setEmptyView(R.layout.empty_specialist);
                        mRefreshLayout.refreshComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_COMPLETE: ");
                    thread = null;
                    break;
                case LOAD_INFORMATION_FAIL:
                    // A failed refresh just stops the spinner and keeps the previous rows; a
                    // failed load-more shows the adapter's retry state.
                    if (refreshType.equals("refresh")) {
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.loadMoreFail();
                    }
                    Log.e(className, "LOAD_INFORMATION_FAIL: ");
                    thread = null;
                    break;
            }
        }
    };

    //其他页面关注状态变化后，刷新本页列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWithContextEvent event) {
        // Reloads the list when another page changes a follow state so this page's follow buttons
        // match; the null check covers events that arrive before lazyLoad has bound the views.
        if (event.getMessage() == 7 && !event.getClassName().equals(className)) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

}
