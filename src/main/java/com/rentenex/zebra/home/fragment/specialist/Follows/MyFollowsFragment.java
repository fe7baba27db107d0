/*
 * Shows the signed-in user's followed specialists. When the follow list comes back through the
 * completion path with no rows, it shows a panel of recommended specialists that can be followed
 * in one batch instead. A pull-to-refresh starts a worker thread that sends the follows request.
 * Its callbacks store the parsed rows in datas02 and post one of three codes to mHandler, which
 * swaps the visible panel and ends the refresh or load-more state. Follow toggles and batch
 * follows go through followBtnClick, which posts EventBus message 7; message 7 from any other
 * sender reloads this list.
 */
package com.rentenex.zebra.home.fragment.specialist.Follows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageWithContextEvent;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.adapter.MyFollowsAdapter;
import com.rentenex.zebra.home.bean.MyFollowsBean;
import com.rentenex.zebra.home.bean.Specialist;
import com.rentenex.zebra.home.fragment.LazyLoadFragment;
import com.rentenex.zebra.tool.CustomLinearLayoutManager;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：关注-我的关注-碎片
 */
public class MyFollowsFragment extends LazyLoadFragment {
    /**
     * Log tag, and also the sender name carried on EventBus message 7; onMessageEvent compares
     * against it to ignore this fragment's own posts.
     */
    private static final String className = "MyFollowsFragment";

    /**
     * Codes posted to mHandler by the network callbacks. SUCCESS shows the fetched follows.
     * COMPLETE ends paging, or falls back to recommendations when the list is empty. FAIL only
     * stops the spinner or marks load-more as failed.
     */
    private static final int LOAD_INFORMATION_SUCCESS = 1;
    private static final int LOAD_INFORMATION_COMPLETE = 2;
    private static final int LOAD_INFORMATION_FAIL = 3;
    //每页加载数
    private String limit = "4";
    //级别，依据想要的级别显示不同专家
    private String level = "0";
    /**
     * Set to "refresh" by the refresh listener before each load. mHandler calls equals on it in
     * SUCCESS and FAIL, so a message arriving before any refresh would throw NullPointerException.
     */
    private String refreshType;
    private MyFollowsAdapter mAdapter = null;
    private SpecialistRecommendAdapter mSpecialistAdapter = null;

    /**
     * Rows from the latest successful follows request, replaced by initSpecialist just before
     * SUCCESS is posted. It is still null when mAdapter is built in initData.
     */
    private List<MyFollowsBean> datas02;
    /**
     * Recommended specialists, recreated as a new list on every initRecommendSpecialist call.
     */
    private List<Specialist> data_recom;

    private RecyclerView mRecommend_rv;
    private RecyclerView specialist__recomd_rv;
    private MaterialSmoothRefreshLayout mRefreshLayout;
    private Activity mActivity;
    /**
     * Prevents overlapping loads: a refresh starts a worker only while this is null. Each mHandler
     * branch, stopLoad and onDestroy reset it. The worker only queues an asynchronous request, so
     * the field stays set until the reply is handled.
     */
    private Thread thread;
    private LinearLayout my_follows_ll;
    private NestedScrollView recommend_follow_ll;
    private TextView recomd_follow_btn;
    /**
     * Sum of scheme_newcount over all followed specialists. It is reset on each successful parse
     * and shown in the parent's scheme tab label.
     */
    private int scheme_totle_count = 0;
    /**
     * Ids selected for the batch follow. Recommendation rows add their id when bound, the checkbox
     * removes or re-adds it, and each refresh clears the list.
     */
    List<String> specialist_ids = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast throws ClassCastException unless the host is MainActivity. mActivity is used
        // here only to build request headers.
        mActivity = (MainActivity) getContext();
    }

    @Override
    protected void lazyLoad() {
        // Views are bound and listeners wired before autoRefresh, because the refresh callback
        // touches mAdapter and the layout.
        initView(getContentView());
        initData();
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_recommend_follow;
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Clearing the guard lets the next load start a new worker even if the last reply never
        // arrived.
        thread = null;
    }

    /**
     * Created on the main thread, so it handles messages there. Every view and adapter update from
     * the network callbacks goes through it.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS:
                    // Any reply with code 0, even one with an empty data array, takes this path
                    // and shows the follows list. For zero rows, the adapter's empty view is
                    // shown.
                    my_follows_ll.setVisibility(View.VISIBLE);
                    recommend_follow_ll.setVisibility(View.GONE);
                    if (refreshType.equals("refresh")) {//下拉刷新
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {//加载更多
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_SUCCESS: ");
                    thread = null;
                    break;
                case LOAD_INFORMATION_COMPLETE:
                    // COMPLETE comes from a non-zero response code or from the adapter asking for
                    // more. With rows present, it only marks that no more pages exist. With none,
                    // it switches to the recommendation panel and fetches specialists.
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    } else {
                        my_follows_ll.setVisibility(View.GONE);
                        recommend_follow_ll.setVisibility(View.VISIBLE);
                        initRecommendSpecialist();
                        mRefreshLayout.refreshComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_COMPLETE: ");
                    thread = null;

                    break;
                case LOAD_INFORMATION_FAIL:
                    if (refreshType.equals("refresh")) {//下拉刷新
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {//加载更多
                        mAdapter.loadMoreFail();
                    }
                    Log.e(className, "LOAD_INFORMATION_FAIL: ");
                    thread = null;
                    break;
            }
        }

        ;
    };

    /**
     * Only looks up views; listeners and adapters are attached in initData.
     */
    private void initView(View view) {
        mRecommend_rv = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefreshLayout = (MaterialSmoothRefreshLayout) view.findViewById(R.id.swipe_container);
        my_follows_ll = view.findViewById(R.id.my_follows_ll);
        recommend_follow_ll = view.findViewById(R.id.recommend_follow_ll);
        recomd_follow_btn = view.findViewById(R.id.recomd_follow_btn);
        specialist__recomd_rv = view.findViewById(R.id.specialist__recomd_rv);
    }

    private void initData() {
        // Load-more on the refresh layout is turned off. The adapter's own load-more listener ends
        // paging instead.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // The selection and the current rows are dropped at the start of every pull,
                // before any request is sent.
                specialist_ids.clear();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                if (isRefresh) {
                    refreshType = "refresh";
                    // A pull while a request is still pending clears the list but does not start a
                    // second load; the pending reply then fills it.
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

        // datas02 is still null here; rows arrive later through setNewData in the SUCCESS branch.
        mAdapter = new MyFollowsAdapter(R.layout.item_my_specialist_follow, datas02);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // All follows come back in one request, so a load-more request just posts
                // COMPLETE, which ends paging, or shows recommendations if the list is empty.
                mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
            }
        }, mRecommend_rv);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes this adapter's data list; the size checks skip the click when
                // that list is empty.
                final List<MyFollowsBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.follow_button_iv://关注按钮
                        if (data.size() > 0) {
                            // Single mode: followBtnClick takes the id and the follow direction
                            // from the row itself, so the empty strings are placeholders.
                            followBtnClick("", "", position, data.get(position), 1);
                        }
                        break;
                    case R.id.rootview://整体点击跳转
                        if (data.size() > 0) {
                            // Opens the specialist page by id and sport type, passing the app name
                            // and the share label as the other arguments.
                            Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + data.get(position).getId() + "&" +
                                            "sport_type=" + data.get(position).getSport_type() + "&bmapp=1",
                                    getContext().getResources().getString(R.string.app_name),
                                    getContext().getResources().getString(R.string.share), getContext());

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRecommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecommend_rv.setHasFixedSize(true);
        mRecommend_rv.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        mRecommend_rv.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_page);

        specialist__recomd_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        specialist__recomd_rv.setHasFixedSize(true);
        specialist__recomd_rv.setNestedScrollingEnabled(false);
        specialist__recomd_rv.setLayoutManager(new CustomLinearLayoutManager(getContext()));

        recomd_follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token counts as signed out. The dialog offers LoginActivity, and
                // cancelling does nothing.
                if (Utils.TOKEN(getContext()).equals("")){
                    new DialogBuilder(getContext()).title("您还没登录").message("是否马上登录").cancelText("取消").sureText("马上登录")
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
                }else {
                    // List.toString gives "[12, 34]", which becomes "12, 34" once the brackets are
                    // dropped, so ids are sent separated by a comma and a space. An empty list
                    // gives "".
                    String idsString = specialist_ids.toString().replace("[", "").replace("]", "");
                    if (idsString.equals("")){
                        showToast(getContext(),"至少选择一个专家");
                    }else {
                        // Batch mode always sends type "1", which means follow; position and data
                        // are not read when followCount is 2.
                        followBtnClick(idsString,"1",0,null,2);
                    }
                }
            }
        });
    }

    /**
     * 关注按钮点击，单个关注或批量关注
     *
     * @param data         单个位置数据
     * @param position     position
     * @param followCount  判断 1:单个
     * @param specialistId 可多个
     * @param type         判断 1:关注 0:取消关注
     */
    private void followBtnClick(String specialistId, String type, int position, MyFollowsBean data, int followCount) {
        // In single mode, the passed id and type are replaced. is_follow 0 becomes "1" (follow),
        // any other value becomes "0" (unfollow), and a null id is sent as "".
        if (followCount == 1) {
            specialistId = (data.getId() == null) ? "" : data.getId();
            type = (data.getIs_follow() == 0) ? "1" : "0";
        }
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.post().url(APIParams.FOLLOWSPECIALIST_URL);
        postFormBuilder.headers(Utils.getHeaders(mActivity))
                .addParams("specialist_id", specialistId)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, with no toast and no change in state.
                        Log.e("xxx", "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            int code = responseObject.getInt("code");
                            // Only code 0 applies the change; any other code shows the server's
                            // msg.
                            if (code == 0) {
                                if (followCount == 1) {
                                    // The row takes the is_follow value from the server reply, not
                                    // the type that was requested.
                                    int follow = responseObject.getJSONObject("data").getInt("is_follow");
                                    showToast(getContext(), responseObject.getString("msg"));
                                    data.setIs_follow(follow);
                                    // The row is looked up again, since the list may have been
                                    // reloaded while the request was out.
                                    int index = mAdapter.getData().indexOf(data);
                                    if (index >= 0) {
                                        mAdapter.setData(index, data);
                                        mAdapter.notifyItemChanged(index);
                                    }
                                    // Other subscribers reload on message 7; this fragment skips
                                    // it because the className is its own.
                                    EventBus.getDefault().post(new MessageWithContextEvent(7, className));
                                } else {
                                    EventBus.getDefault().post(new MessageWithContextEvent(7, className));
                                    // This fragment ignores its own event, so a batch follow
                                    // reloads the list here directly.
                                    mRefreshLayout.autoRefresh();
                                }
                            } else {
                                showToast(getContext(), responseObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载我的关注数据后展示
     */
    private void initSpecialist() {
        // Runs on the worker thread, but the request is asynchronous. Parsing happens in the
        // callback, and results reach the UI only through mHandler.
        final List<MyFollowsBean> items = new ArrayList<>();
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.post().url(APIParams.SPECIALIST_MY_FOLLOWS_URL);
        postFormBuilder.headers(Utils.getHeaders(mActivity))
                .addParams("sport_type", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    int code = responseObject.getInt("code");
                    if (code == 0) {
                        JSONArray jsonArray = responseObject.getJSONArray("data");
                        // Reset before summing so refreshes don't accumulate. For example, counts
                        // of 2, 0 and 5 give 7, shown as 关注的专家方案(7).
                        scheme_totle_count = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String jsonString = String.valueOf(jsonObject);
                            MyFollowsBean myFollowsBean = gson.fromJson(jsonString, MyFollowsBean.class);
                            scheme_totle_count = scheme_totle_count + myFollowsBean.getScheme_newcount();
                            items.add(myFollowsBean);
                        }
                        datas02 = items;
                        // Writes straight into SpecialistFollowsFragment's static label views. The
                        // first label shows how many specialists are followed.
                        SpecialistFollowsFragment.my_follows_rb.setText("我的关注("+jsonArray.length()+")");
                        SpecialistFollowsFragment.follows_scheme_rb.setText("关注的专家方案("+scheme_totle_count+")");
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_SUCCESS);
                    } else {
                        // A non-zero code strips the counts from both labels and goes through
                        // COMPLETE, which shows recommendations if no rows remain.
                        SpecialistFollowsFragment.my_follows_rb.setText("我的关注");
                        SpecialistFollowsFragment.follows_scheme_rb.setText("关注的专家方案");
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                }
            }
        });
    }

    /**
     * 无关注数据时加载推荐专家
     */
    private void initRecommendSpecialist() {
        // A new list on each call; the recommendation adapter is rebuilt and attached once the
        // reply parses.
        data_recom = new ArrayList<>();
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.post().url(APIParams.ALLSPECIALIST_URL);
        postFormBuilder.headers(Utils.getHeaders(mActivity))
                .addParams("level", level)
                .addParams("limit", limit)
                .addParams("sport_type", "0")
                .build().execute(new StringCallback() {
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
                    if (code == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            String s = String.valueOf(item);
                            Specialist specialist = gson.fromJson(s, Specialist.class);
                            data_recom.add(specialist);
                        }
                        // Attaching the adapter makes its rows bind, and each bound row adds its
                        // id to specialist_ids for the batch follow.
                        mSpecialistAdapter = new SpecialistRecommendAdapter(R.layout.item_specialist_recommend, data_recom, getContext());
                        mSpecialistAdapter.setNewData(data_recom);
                        specialist__recomd_rv.setAdapter(mSpecialistAdapter);
                    } else {
                        // FAIL only ends the refresh; COMPLETE with no rows would ask for the
                        // recommendations again, without end.
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                }
            }
        });
    }

    /**
     * Binds recommended specialists to rows with a follow checkbox. It is an inner class so that
     * it can read and change the fragment's specialist_ids.
     */
    public class SpecialistRecommendAdapter extends BaseQuickAdapter<Specialist, BaseViewHolder> {
        Context mContext;

        public SpecialistRecommendAdapter(int layoutResId, List<Specialist> data, Context mContext) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, final Specialist item) {
            // Each field goes through Utils.parseString before use; level is compared as a string
            // below.
            String name = Utils.parseString(item.getName());
            String icon = Utils.parseString(item.getIcon());
            String level = Utils.parseString(item.getLevel());
            String label0 = Utils.parseString(item.getLabel0());
            final String specialist_id = Utils.parseString(item.getId());
            String best_continuous_hit = Utils.parseString(item.getBest_continuous_hit());
            int max_c_chance = item.getMax_c_chance();
            int c_chance_isshow = item.getC_chance_isshow();

            //专家名字
            helper.setText(R.id.name_tv, name);

            //专家头像
            RequestOptions options = new RequestOptions();
            // Shows the default icon when the image fails to load.
            options.error(R.mipmap.com_football_icon);
            Glide.with(mContext)
                    .load(icon)
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.icon_img));

            // Level "4" replaces label0 with a fixed title; every other level shows the server's
            // label0.
            if (level.equals("4")) {//级别为4时，专家级别变为“特邀名家”
                helper.setText(R.id.label0, "特邀名家");
            } else {
                helper.setText(R.id.label0, label0);
            }

            // When c_chance_isshow is 1, the row shows a hit rate: max_c_chance 75 gives 命中率:75%.
            // Otherwise it shows the streak: best_continuous_hit "5" gives 最高5连红.
            if (c_chance_isshow == 1) {
                helper.setText(R.id.hit_tv, "命中率:" + max_c_chance + "%");
            } else {
                helper.setText(R.id.hit_tv, "最高" + best_continuous_hit + "连红");
            }

            // Every bound recommendation row adds its id, so by default the batch follow covers
            // every recommended specialist shown, once each; unchecking follow_cb removes it.
            if (!specialist_ids.contains(specialist_id)) {
                specialist_ids.add(specialist_id);
            }

            //整体点击跳转事件
            helper.setOnClickListener(R.id.rootview, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the same specialist page as a row click in the follows list, built
                    // from this item's id and sport type.
                    Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + item.getId() + "&" +
                                    "sport_type=" + item.getSport_type() + "&bmapp=1",
                            getContext().getResources().getString(R.string.app_name),
                            getContext().getResources().getString(R.string.share), getContext());
                }
            });

            // Checking adds the id once and unchecking removes it; removing an id that is not
            // there does nothing.
            helper.setOnCheckedChangeListener(R.id.follow_cb, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        if (!specialist_ids.contains(specialist_id)) {
                            specialist_ids.add(specialist_id);
                        }
                    }else {
                        specialist_ids.remove(specialist_id);
                    }
                }
            });
        }
    }

    /**
     * 销毁的时候取消订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate, so events stop after the fragment is gone.
        EventBus.getDefault().unregister(this);
        thread = null;
    }

    /**
     * EventBus 事件
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWithContextEvent messageEvent) {
        // Reloads only on message 7 from another sender, and only once initView has set
        // mRefreshLayout.
        if (messageEvent.getMessage() == 7) {
            if (!messageEvent.getClassName().equals(className) && mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 统计fragment
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Page start and end calls are paired on visibility changes, so analytics times how
            // long this tab is shown.
            MobclickAgent.onPageStart("专家-关注-我的关注");
        } else {
            MobclickAgent.onPageEnd("专家-关注-我的关注");
        }
    }
}
