/*
 * Shows a three-tab ranking of specialists (hit, popularity, scheme count) for sport_type "1",
 * with follow and open-page actions on each row. lazyLoad finds the views and wires the listeners
 * and adapter, then starts a refresh. The refresh listener runs initSpecialist on a worker thread,
 * and its request callback rebuilds three lists and posts a message to mHandler. On the main
 * thread, mHandler updates the tabs and adapter and clears the thread field. selectType records
 * the shown tab and decides which part of an item the click handlers read. A successful follow
 * posts EventBus event 7, which makes other senders' listeners refresh.
 */
package com.rentenex.zebra.home.fragment.specialist.Football;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageWithContextEvent;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.adapter.SpecialistRankingAdapter;
import com.rentenex.zebra.home.adapter.SpecialistRankingMultipleItem;
import com.rentenex.zebra.home.bean.SpecialistRankingBean;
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
import org.json.JSONException;
import org.json.JSONObject;

public class FootballRankingFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * Serves as the log tag and as the sender name in event 7. onMessageEvent compares against the
     * same literal, so the two must stay equal for this fragment to ignore its own events.
     */
    private static final String className="FootballRankingFragment";

    private Activity mActivity;
    private String limit = "";
    /**
     * Sent as a form parameter to the ranking endpoint and added to the specialist page URL.
     */
    private String sport_type = "1";
    private SpecialistRankingAdapter mAdapter = null;
    private RecyclerView mRecommend_rv;
    private MaterialSmoothRefreshLayout mRefreshLayout;
    private int dataType = 0;
    /**
     * 0 means the hit tab, 1 popularity and 2 scheme count. It is set by onClick, lazyLoad and the
     * refresh success case, and both click branches in initData switch on it.
     */
    private int selectType=0;
    /**
     * Holds the last parsed ranking response. It is written only inside the request callback.
     */
    SpecialistRankingBean rankingBean;

    /**
     * Each item in these lists fills exactly one of its three parts, so datas02 items carry only
     * specialist data, popular items only popularity data, and scheme items only scheme-count
     * data. The lists stay null until the first successful fetch.
     */
    private List<SpecialistRankingMultipleItem> datas02;
    private List<SpecialistRankingMultipleItem> datas02_popular;
    private List<SpecialistRankingMultipleItem> datas02_scheme_count;
    private TextView ranking_hit, ranking_pop, ranking_scheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Kept for building request headers inside the network callbacks.
        mActivity = getActivity();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_football_ranking;
    }

    @Override
    protected void lazyLoad() {
        // Order matters: initView must fill the view fields before initData wires them, and
        // autoRefresh comes last because its listener is attached in initData.
        initView(getContentView());
        initData();
        selectType=0;
        if (mRefreshLayout != null){
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Every other method reads these fields, so this must run before any of them. The ids come
     * from fragment_football_ranking.
     */
    private void initView(View contentView) {
        mRecommend_rv = contentView.findViewById(R.id.recyclerview);
        mRefreshLayout = contentView.findViewById(R.id.swipe_container);
        ranking_hit = contentView.findViewById(R.id.ranking_hit);
        ranking_pop = contentView.findViewById(R.id.ranking_pop);
        ranking_scheme = contentView.findViewById(R.id.ranking_scheme);
    }

    @Override
    public void onClick(View v) {
        // Each case draws one tab pressed (pressed drawable, white text) and the other two normal
        // (normal drawable, theme red text), then swaps the adapter's list. For example, tapping
        // ranking_pop shows datas02_popular and sets selectType to 1, so a later follow tap reads
        // getSpecialist_popular.
        switch (v.getId()){
            case R.id.ranking_hit:
                ranking_hit.setBackground(getContext().getDrawable(R.drawable.bg_ranking_hit_pressed));
                ranking_pop.setBackground(getContext().getDrawable(R.drawable.bg_ranking_pop_nor));
                ranking_scheme.setBackground(getContext().getDrawable(R.drawable.bg_ranking_scheme_nor));
                ranking_hit.setTextColor(getContext().getResources().getColor(R.color.white));
                ranking_pop.setTextColor(getContext().getResources().getColor(R.color.them_red));
                ranking_scheme.setTextColor(getContext().getResources().getColor(R.color.them_red));
                mAdapter.setNewData(datas02);
                selectType=0;
                break;
            case R.id.ranking_pop:
                ranking_hit.setBackground(getContext().getDrawable(R.drawable.bg_ranking_hit_nor));
                ranking_pop.setBackground(getContext().getDrawable(R.drawable.bg_ranking_pop_pressed));
                ranking_scheme.setBackground(getContext().getDrawable(R.drawable.bg_ranking_scheme_nor));
                ranking_hit.setTextColor(getContext().getResources().getColor(R.color.them_red));
                ranking_pop.setTextColor(getContext().getResources().getColor(R.color.white));
                ranking_scheme.setTextColor(getContext().getResources().getColor(R.color.them_red));
                mAdapter.setNewData(datas02_popular);
                selectType=1;
                break;
            case R.id.ranking_scheme:
                ranking_hit.setBackground(getContext().getDrawable(R.drawable.bg_ranking_hit_nor));
                ranking_pop.setBackground(getContext().getDrawable(R.drawable.bg_ranking_pop_nor));
                ranking_scheme.setBackground(getContext().getDrawable(R.drawable.bg_ranking_scheme_pressed));
                ranking_hit.setTextColor(getContext().getResources().getColor(R.color.them_red));
                ranking_pop.setTextColor(getContext().getResources().getColor(R.color.them_red));
                ranking_scheme.setTextColor(getContext().getResources().getColor(R.color.white));
                mAdapter.setNewData(datas02_scheme_count);
                selectType=2;
                break;
        }
    }

    private void initData() {
        // Tab listeners are attached here rather than in initView, so taps only work once initData
        // has run.
        ranking_hit.setOnClickListener(this);
        ranking_pop.setOnClickListener(this);
        ranking_scheme.setOnClickListener(this);

        // The refresh layout is used only for pull-down refresh. Load-more is handled by the
        // adapter's own listener.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // The thread field keeps refreshes from overlapping. While it is non-null, a new
                // refresh starts nothing. It is cleared only when mHandler handles an outcome, or
                // in stopLoad and onDestroy.
                if (isRefresh) {
                    // A pull-to-refresh always returns to the first tab: the success handler
                    // redraws the hit tab as pressed, shows datas02 and sets selectType to 0.
                    refreshType="refresh";
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initSpecialist();
                            }
                        });
                        thread.start();
                    }
                }
            }

            @Override
            public void onRefreshComplete(boolean isSuccess) {

            }
        });
        // On the first load datas02 is still null here, because no fetch has finished yet.
        mAdapter = new SpecialistRankingAdapter(datas02, getContext());
        // No further page is fetched. The listener reports COMPLETE at once, and mHandler then
        // ends load-more when the list has items.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
            }
        }, mRecommend_rv);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The list is disabled while a follow request runs. It is enabled again on request
                // error, on code 0, and on a JSON parse error.
                mRecommend_rv.setEnabled(false);
                // Read from the adapter's current data, which is the list of whichever tab is
                // shown.
                final SpecialistRankingMultipleItem multipleItem = (SpecialistRankingMultipleItem) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.follow_button_iv:
                        String token = Utils.TOKEN(getContext());
                        // An empty token counts as logged out. The dialog's confirm button opens
                        // LoginActivity, and its cancel button does nothing.
                        if (token.equals("")) {
                            DialogBuilder dialogBuilder = new DialogBuilder(getContext()).title("您还没登录")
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
                            // If the chosen part has a null id, the request still goes out with an
                            // empty specialist_id.
                            int mIs_follow = 0;
                            String id = "";
                            // selectType is copied into followType so the response updates the
                            // same part even if the user switches tabs before it arrives.
                            final int followType = selectType;
                            if (selectType==0){
                                if (multipleItem.getSpecialist_data().getId()!=null){
                                    id=multipleItem.getSpecialist_data().getId();
                                }
                                mIs_follow = multipleItem.getSpecialist_data().getIs_follow();
                            }else if (selectType==1){
                                if (multipleItem.getSpecialist_popular().getId()!=null){
                                    id=multipleItem.getSpecialist_popular().getId();
                                }
                                mIs_follow = multipleItem.getSpecialist_popular().getIs_follow();
                            }else if (selectType==2){
                                if (multipleItem.getSpecialist_scheme_count().getId()!=null){
                                    id=multipleItem.getSpecialist_scheme_count().getId();
                                }
                                mIs_follow = multipleItem.getSpecialist_scheme_count().getIs_follow();
                            }

                            // The request asks for the opposite of the current state. For example,
                            // is_follow 0 sends type "1" and is_follow 1 sends type "0".
                            String type = "1";
                            if (mIs_follow == 0) {
                                type = "1";
                            } else {
                                type = "0";
                            }
                            OkHttpUtils.post()
                                    .url(APIParams.FOLLOWSPECIALIST_URL)
                                    .headers(Utils.getHeaders(mActivity))
                                    .addParams("specialist_id", id)
                                    .addParams("type", type)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            mRecommend_rv.setEnabled(true);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                JSONObject json = new JSONObject(response);
                                                // Code 0 means success. The server's msg is shown on
                                                // both success and failure.
                                                int ret = json.getInt("code");
                                                if (ret == 0) {
                                                    showToast(getContext(), json.getString("msg"));
                                                    // The new flag is taken from the response's data
                                                    // object instead of being flipped locally.
                                                    int is_follow = json.getJSONObject("data").getInt("is_follow");
                                                    // The flag is written to the tapped item and the part
                                                    // chosen by selectType at tap time. The row is redrawn
                                                    // only if the shown list still holds that item.
                                                    SpecialistRankingMultipleItem item = multipleItem;
                                                    if (followType==0){
                                                        item.getSpecialist_data().setIs_follow(is_follow);
                                                    }else if (followType==1){
                                                        item.getSpecialist_popular().setIs_follow(is_follow);
                                                    }else if (followType==2){
                                                        item.getSpecialist_scheme_count().setIs_follow(is_follow);
                                                    }
                                                    int shown = mAdapter.getData().indexOf(item);
                                                    if (shown >= 0) {
                                                        mAdapter.setData(shown, item);
                                                        mAdapter.notifyItemChanged(shown);
                                                    }
                                                    // Carries this fragment's name, so its own
                                                    // subscriber ignores the event while listeners with
                                                    // other names refresh.
                                                    EventBus.getDefault().post(new MessageWithContextEvent(7,className));
                                                    mRecommend_rv.setEnabled(true);
                                                } else {
                                                    showToast(getContext(), json.getString("msg"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                mRecommend_rv.setEnabled(true);
                                            }
                                        }
                                    });
                        }
                        break;
                    // Tapping the row opens the specialist's web page. The id comes from the part
                    // matching selectType, the query adds sport_type and bmapp=1, and the app name
                    // and share strings are passed along.
                    case R.id.rootview:
                        if (selectType==0){
                            Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + multipleItem.getSpecialist_data().getId()
                                    + "&sport_type=" + sport_type + "&bmapp=1", getContext().getResources().getString(R.string.app_name), getContext().getResources().getString(R.string.share), getContext());
                        }else if (selectType==1){
                            Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + multipleItem.getSpecialist_popular().getId()
                                    + "&sport_type=" + sport_type + "&bmapp=1", getContext().getResources().getString(R.string.app_name), getContext().getResources().getString(R.string.share), getContext());
                        }else if (selectType==2){
                            Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + multipleItem.getSpecialist_scheme_count().getId()
                                    + "&sport_type=" + sport_type + "&bmapp=1", getContext().getResources().getString(R.string.app_name), getContext().getResources().getString(R.string.share), getContext());
                        }
                        break;
                }
            }
        });
        mRecommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecommend_rv.setHasFixedSize(true);
        mRecommend_rv.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRecommend_rv.setAdapter(mAdapter);
        // Shown while the list is empty. A COMPLETE message with no items replaces it with
        // empty_specialist.
        mAdapter.setEmptyView(R.layout.empty_page);
    }

    /**
     * 获取专家排行榜
     */
    private void initSpecialist() {
        // All three lists are rebuilt from one response, so the three tabs always show the same
        // fetch. The fields are replaced only when a response succeeds, and the adapter keeps its
        // old list until the success message hands it datas02.
        final List<SpecialistRankingMultipleItem> newData = new ArrayList<>();
        final List<SpecialistRankingMultipleItem> newPopular = new ArrayList<>();
        final List<SpecialistRankingMultipleItem> newSchemeCount = new ArrayList<>();
        OkHttpUtils.post()
                .url(APIParams.SPECIALIST_RANKING_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("sport_type", sport_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors become FAIL. The existing lists and adapter stay
                        // unchanged.
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        try {
                            JSONObject json = new JSONObject(response);
                            int ret = json.getInt("code");
                            if (ret == 0) {
                                // The response is parsed twice: org.json checks the code, and Gson
                                // then maps the same string onto the bean.
                                rankingBean = gson.fromJson(response, SpecialistRankingBean.class);
                                SpecialistRankingMultipleItem item01;
                                // Each loop wraps one entry and sets item type 1, 2 or 3 to match
                                // the single filled part. For example, 5 data entries and 3
                                // popularity entries give 5 items in newData and 3 in newPopular.
                                for (int i = 0; i < rankingBean.getSpecialist_data().size(); i++) {
                                    item01 = new SpecialistRankingMultipleItem(1, rankingBean.getSpecialist_data().get(i), null, null);
                                    newData.add(item01);
                                }
                                SpecialistRankingMultipleItem item02;
                                for (int i = 0; i < rankingBean.getSpecialist_popularity().size(); i++) {
                                    item02 = new SpecialistRankingMultipleItem(2, null, rankingBean.getSpecialist_popularity().get(i), null);
                                    newPopular.add(item02);
                                }
                                SpecialistRankingMultipleItem item03;
                                for (int i = 0; i < rankingBean.getSpecialist_scheme_count().size(); i++) {
                                    item03 = new SpecialistRankingMultipleItem(3, null, null, rankingBean.getSpecialist_scheme_count().get(i));
                                    newSchemeCount.add(item03);
                                }
                                datas02 = newData;
                                datas02_popular = newPopular;
                                datas02_scheme_count = newSchemeCount;
                                mHandler.sendEmptyMessage(LOAD_INFORMATION_SUCCESS);
                            } else {
                                // A nonzero code ends the refresh through COMPLETE and keeps the
                                // previous lists.
                                mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body is treated the same as a network error.
                            mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate. Clearing thread lets a later refresh start a new
        // fetch.
        EventBus.getDefault().unregister(this);
        thread=null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page-tracking calls follow the fragment's visibility, so start and end pair up as the
        // user enters and leaves it.
        if (isVisibleToUser) {
            //页面开始
            MobclickAgent.onPageStart("专家-足球-排行榜");
        } else {
            //页面结束
            MobclickAgent.onPageEnd("专家-足球-排行榜");
        }
    }

    /**
     * Non-null from the start of a fetch until mHandler handles its outcome. onRefreshBegin checks
     * it to skip overlapping fetches.
     */
    private Thread thread;
    @Override
    protected void stopLoad() {
        // Clears the guard so the next refresh can fetch even if an earlier response never reached
        // mHandler.
        super.stopLoad();
        thread=null;
    }
    /**
     * Runs on the main thread, so autoRefresh is called from the UI thread. Only message 7 is
     * handled, and the local className shadows the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWithContextEvent event){
        int msg=event.getMessage();
        String className=event.getClassName();
        if (msg==7){
            // Events sent by this fragment carry its own name, so its own follows do not trigger a
            // second refresh here.
            if (!className.equals("FootballRankingFragment") && mRefreshLayout != null){
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Set to "refresh" in onRefreshBegin before the fetch starts. Each handler case branches on
     * it.
     */
    private String refreshType;
    private static final int LOAD_INFORMATION_SUCCESS = 1;
    private static final int LOAD_INFORMATION_COMPLETE = 2;
    private static final int LOAD_INFORMATION_FAIL = 3;
    /**
     * Handler() binds to the looper of the thread that builds the fragment. All view and adapter
     * updates from the worker thread and callbacks are routed through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS:
                    // A successful refresh resets the view to the hit tab, in the same way as
                    // tapping ranking_hit, and stops the refresh animation.
                    if (refreshType.equals("refresh")) {
                        ranking_hit.setBackground(getContext().getDrawable(R.drawable.bg_ranking_hit_pressed));
                        ranking_pop.setBackground(getContext().getDrawable(R.drawable.bg_ranking_pop_nor));
                        ranking_scheme.setBackground(getContext().getDrawable(R.drawable.bg_ranking_scheme_nor));
                        ranking_hit.setTextColor(getContext().getResources().getColor(R.color.white));
                        ranking_pop.setTextColor(getContext().getResources().getColor(R.color.them_red));
                        ranking_scheme.setTextColor(getContext().getResources().getColor(R.color.them_red));
                        mAdapter.setNewData(datas02);
                        selectType=0;
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        // Appends datas02 to the shown list and ends the load-more state.
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_SUCCESS: ");
                    // Each case clears thread so the next pull-to-refresh can start a fetch.
                    thread = null;
                    break;
                case LOAD_INFORMATION_COMPLETE:
                    // Reached from the load-more listener and from a nonzero response code. With
                    // items, load-more is marked ended. With none, the empty_specialist view is
                    // set. Both paths stop the refresh animation.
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
                case LOAD_INFORMATION_FAIL:
                    // Stops the spinner that matches the pending action and leaves the lists and
                    // adapter data as they were.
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
}
