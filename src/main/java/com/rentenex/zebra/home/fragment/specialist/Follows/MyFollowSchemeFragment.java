/*
 * Shows the schemes published by the specialists the user follows, with pull-to-refresh and
 * adapter-driven paging. When the server ends the list and nothing has been shown, it switches to
 * a panel of recommended specialists that can be followed in one request. lazyLoad binds the
 * views, wires the listeners in initData and starts a refresh. The refresh and load-more listeners
 * send requests through OkHttpUtils, whose callbacks turn each reply into one of four message
 * codes for mHandler. mHandler replaces or appends rows according to refreshType and clears
 * thread, the guard that blocks a second request while one is open; a successful follow also posts
 * EventBus code 7, on which this fragment refreshes only when another sender posted it.
 */
package com.rentenex.zebra.home.fragment.specialist.Follows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.home.adapter.RecommendAdapter;
import com.rentenex.zebra.home.bean.MyFollowsBean;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.home.bean.Specialist;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 专家 关注的专家方案
 */
public class MyFollowSchemeFragment extends LazyLoadFragment {
    /**
     * Serves as the log tag and as the sender name on follow events, so onMessageEvent can tell
     * this fragment's own event from the others.
     */
    private static final String className = "MyFollowSchemeFragment";
    /**
     * Server code 0 becomes SUCCESS, 10002 becomes NO_SCHEME, any other code becomes COMPLETE, and
     * a network or JSON error becomes FAIL.
     */
    private static final int LOAD_INFORMATION_SUCCESS = 1;//加载情报成功
    private static final int LOAD_INFORMATION_COMPLETE = 2;//情报全部加载完毕
    private static final int LOAD_INFORMATION_FAIL = 3;//情报加载失败
    private static final int LOAD_INFORMATION_NO_SCHEME = 4;//情报加载完全也没有方案

    /**
     * Main list of followed specialists' schemes, filled from datas02 by mHandler.
     */
    private RecyclerView mRecommend_rv;
    private RecyclerView specialist__recomd_rv;
    private MaterialSmoothRefreshLayout mRefreshLayout;

    //上拉：加载更多，下拉：刷新
    private String refreshType;
    //推荐按钮
    private TextView recomd_follow_btn;

    //数据请求相关参数
    private int mPage = 1;
    //专家推荐
    private String limit = "4";
    private String sport_type = "0";
    private String level = "0";
    private LinearLayout my_follows_ll;
    private NestedScrollView recommend_follow_ll;
    //上下文
    private Context mContext;

    /**
     * Non-null while a request batch is open; set when a request thread starts and cleared by
     * every mHandler branch and by onDestroy.
     */
    private Thread thread;

    /**
     * Replaced by a new list on each initMyFollowScheme call, so mHandler receives only the page
     * just fetched.
     */
    private List<MultipleItem> datas02;
    private RecommendAdapter mAdapter = null;
    //推荐专家
    private SpecialistRecommendAdapter mSpecialistAdapter = null;
    private List<Specialist> data_recom;
    /**
     * Ids sent by the bulk follow button; every recommended row adds its id when bound, and its
     * checkbox removes or re-adds it.
     */
    List<String> specialist_ids = new ArrayList<>();
    /**
     * Sum of the new-scheme counts across all followed specialists, reset before each sum.
     */
    private int scheme_totle_count = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second onCreate from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void lazyLoad() {
        // Views must be bound before initData uses them, and autoRefresh begins the first load
        // through the refresh listener set there.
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

    /**
     * 初始化view
     *
     * @param parentView
     */
    private void initView(View parentView) {
        mRecommend_rv = (RecyclerView) parentView.findViewById(R.id.recyclerview);
        mRefreshLayout = (MaterialSmoothRefreshLayout) parentView.findViewById(R.id.swipe_container);
        my_follows_ll = (LinearLayout) parentView.findViewById(R.id.my_follows_ll);
        recommend_follow_ll = (NestedScrollView) parentView.findViewById(R.id.recommend_follow_ll);
        recomd_follow_btn = (TextView) parentView.findViewById(R.id.recomd_follow_btn);
        //推荐列表
        specialist__recomd_rv = (RecyclerView) parentView.findViewById(R.id.specialist__recomd_rv);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        /**
         * 设置刷新相关
         */
        mRefreshLayout.setDisableLoadMore(true);
        // With the layout's own load-more disabled above, paging comes only from the adapter's
        // load-more listener.
        mRefreshLayout.materialStyle();
        /**
         * 设置刷新监听
         */
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // While an earlier request is unanswered, the refresh ends at once and leaves the
                // list and paging state untouched.
                if (isRefresh && thread != null) {
                    mRefreshLayout.refreshComplete();
                    return;
                }
                // Paging, bulk-follow selection and shown rows are all cleared so a refresh starts
                // again from page 1; recommended rows re-add their ids when rebound.
                mPage = 1;
                specialist_ids.clear();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                if (isRefresh) {
                    refreshType = "refresh";
                    //请求
                    if (thread == null) {
                        // The thread only sends both requests; thread stays set until mHandler
                        // handles a reply to the scheme request, since initSpecialist never sends
                        // a message.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initMyFollowScheme();
                                initSpecialist();
                            }
                        });
                        thread.start();
                    }
                }
            }

            @Override
            public void onRefreshComplete(boolean isSuccessd) {
            }
        });

        //关注的专家方案数据
        mAdapter = new RecommendAdapter(datas02, getContext());//设置启动上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is built, because initMyFollowScheme reads
                // mPage when it adds the "page" parameter.
                //请求
                if (thread == null) {
                    mPage++;
                    refreshType = "loadMore";
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initMyFollowScheme();
                        }
                    });
                    thread.start();
                }
            }
        }, mRecommend_rv);

        // Child clicks go to initAdapterClick with the row's position in the adapter data.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                initAdapterClick(adapter, view, position);
            }
        });

        mRecommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecommend_rv.setHasFixedSize(true);
        mRecommend_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecommend_rv.setAdapter(mAdapter);
        // Shown while the adapter has no rows; the NO_SCHEME branch later swaps it for
        // empty_scheme.
        mAdapter.setEmptyView(R.layout.empty_page);

        // An empty token means no login, so a dialog offers the login screen; otherwise the
        // selected ids are joined and followed.
        recomd_follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断登录
                if (Utils.TOKEN(getContext()).equals("")) {
                    DialogBuilder builder = new DialogBuilder(getContext());
                    builder.title("您还没登录")
                            .message("是否马上登录")
                            .cancelText("取消")
                            .sureText("马上登录").setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }).build().show();
                }else{
                    // ArrayList.toString gives "[12, 34]", so stripping brackets sends "12, 34";
                    // an empty list gives "[]", which becomes "" and triggers the toast.
                    String specialist_id = specialist_ids.toString().replace("[", "").replace("]","");
                    if (specialist_id.equals("")){
                        showToast(getContext(),"至少选择一个专家");
                    }else{
                        followBtnClick(specialist_id);
                    }
                }
            }
        });

        //推荐关注专家
        specialist__recomd_rv.setHasFixedSize(true);
        // Turning off nested scrolling lets this list scroll with the NestedScrollView around it.
        specialist__recomd_rv.setNestedScrollingEnabled(false);
        specialist__recomd_rv.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * 关注按钮点击
     * @param specialist_id
     */
    private void followBtnClick(String specialist_id) {
        // Follows every id in the joined string in one request with type "1". On code 0 it reloads
        // this list and posts event 7 with className, so other subscribers refresh and this one
        // skips the event.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(APIParams.FOLLOWSPECIALIST_URL);
        builder.headers(Utils.getHeaders(mContext))
                .addParams("specialist_id", specialist_id)
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    int code = object.getInt("code");
                    if(code == 0){
                        showToast(getContext(),object.getString("msg"));
                        mRefreshLayout.autoRefresh();
                        EventBus.getDefault().post(new MessageWithContextEvent(7,className));

                    } else{
                        showToast(getContext(),object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of schemes for mPage, parses each element of "data" into a RecommendBean
     * row and reports the outcome to mHandler through a message code.
     */
    private void initMyFollowScheme() {
        datas02 = new ArrayList<>();
        PostFormBuilder builder = OkHttpUtils.post()
                .url(APIParams.SPECIALIST_MY_FOLLOWS_SCHEME_URL);
        builder.headers(Utils.getHeaders(mContext))
                .addParams("sport_type", sport_type)
                .addParams("page", "" + mPage)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        RecommendBean recommendBean = null;
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            recommendBean = gson.fromJson(String.valueOf(jsonObject),
                                    RecommendBean.class);
                            // Rows are collected in datas02 here and only handed to the adapter in
                            // the SUCCESS branch of mHandler.
                            datas02.add(new MultipleItem(1, recommendBean, null));
                        }
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_SUCCESS);
                    }else if(code==10002){
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_NO_SCHEME);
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

    /**
     * 初始化我的关注情况，关注多少专家
     */
    private void initSpecialist() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(APIParams.SPECIALIST_MY_FOLLOWS_URL);
        builder.headers(Utils.getHeaders(mContext))
                .addParams("sport_type", sport_type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        MyFollowsBean myFollowsBean = null;
                        JSONArray jsonArray = object.getJSONArray("data");
                        // Reset here so a repeated refresh does not add onto the previous total.
                        scheme_totle_count = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            myFollowsBean = gson.fromJson(String.valueOf(jsonObject),
                                    MyFollowsBean.class);
                            int scheme_count = myFollowsBean.getScheme_newcount();
                            scheme_totle_count = scheme_totle_count + scheme_count;
                        }
                        SpecialistFollowsFragment.my_follows_rb.setText("我的关注(" + jsonArray.length() + ")");
                        SpecialistFollowsFragment.follows_scheme_rb.setText("关注的专家方案(" + scheme_totle_count+ ")");
                    }else{
                        // A non-zero code shows both labels without counts.
                        SpecialistFollowsFragment.my_follows_rb.setText("我的关注");
                        SpecialistFollowsFragment.follows_scheme_rb.setText("关注的专家方案");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only called when COMPLETE arrives with no rows shown. Each call builds a new list and a new
     * adapter and sets it on the recommendation list.
     */
    private void initRecommendSpecialist() {
        data_recom = new ArrayList<>();
        PostFormBuilder builder = OkHttpUtils.post()
                .url(APIParams.ALLSPECIALIST_URL);
        builder.headers(Utils.getHeaders(mContext))
                .addParams("level", level)
                .addParams("limit", limit)
                .addParams("sport_type", sport_type)
                .addParams("no_profit", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        Specialist recommendBean = null;
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            recommendBean = gson.fromJson(String.valueOf(jsonObject),
                                    Specialist.class);
                            data_recom.add(recommendBean);
                        }
                        // Binding these rows fills specialist_ids, which the follow button reads.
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
     * 推荐专家Adapter
     */
    public class SpecialistRecommendAdapter extends BaseQuickAdapter<Specialist, BaseViewHolder> {

        /**
         * The adapter's own context, used for Glide; inside the adapter it hides the fragment's
         * mContext.
         */
        Context mContext;
        public SpecialistRecommendAdapter(int layoutResId, List<Specialist> data, Context context) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(final BaseViewHolder holder, final Specialist item) {
            // Each field is passed through Utils.parseString before being shown or compared.
            final String name = Utils.parseString(item.getName());
            final String icon = Utils.parseString(item.getIcon());
            String level = Utils.parseString(item.getLevel());
            final String label0 = Utils.parseString(item.getLabel0());
            final int max_c_chance = item.getMax_c_chance();
            final String s_id = Utils.parseString(item.getId());
            //==1时显示赛事命中率
            final int c_chance_isshow = item.getC_chance_isshow();
            String best_continuous_hit = Utils.parseString(item.getBest_continuous_hit());

            holder.setText(R.id.name_tv, name);
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.com_football_icon);//加载失败时显示的图
            Glide.with(mContext)
                    .load(icon)
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.icon_img));

            //专家等级
            if (level.equals("4")) {
                // Level "4" shows a fixed title in place of the specialist's own label.
                holder.setText(R.id.label0, "特邀名家");
            } else {
                holder.setText(R.id.label0, label0);
            }

            //战绩
            if (c_chance_isshow == 1) {
                // With c_chance_isshow at 1 the hit rate is shown, e.g. max_c_chance 65 gives
                // "命中率:65%".
                holder.setVisible(R.id.hit_tv,true);
                holder.setText(R.id.hit_tv, "命中率:" + max_c_chance + "%");
            } else {
                // Otherwise the best streak is shown, e.g. "5" gives "最高5连红", and "0" hides the
                // text.
                if (best_continuous_hit.equals("0")){
                    holder.setVisible(R.id.hit_tv,false);
                }else{
                    holder.setVisible(R.id.hit_tv,true);
                    holder.setText(R.id.hit_tv, "最高" + best_continuous_hit + "连红");
                }
            }

            // Adding on bind puts every shown specialist into the follow request unless its
            // checkbox is turned off; contains keeps duplicates out.
            if (!specialist_ids.contains(s_id)) {
                specialist_ids.add(s_id);
            }
            //条目跳转专家详情
            holder.setOnClickListener(R.id.rootview, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the specialist page in a web view, built from the Realm base plus id
                    // and sport_type.
                    Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id="
                                    + item.getId() + "&sport_type=" + item.getSport_type()+"&bmapp=1"
                            , MyFollowSchemeFragment.this.getContext().getResources().getString(R.string.app_name), MyFollowSchemeFragment.this.getContext().getResources().getString(R.string.share), MyFollowSchemeFragment.this.getContext());
                }
            });

            //单个关注
            holder.setOnCheckedChangeListener(R.id.follow_cb, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Checking re-adds the id without duplicating it and unchecking removes it, so
                    // the follow button sends only checked rows.
                    if (isChecked){
                        if (!specialist_ids.contains(s_id)) {
                            specialist_ids.add(s_id);
                        }
                    }else{
                        specialist_ids.remove(s_id);
                    }
                }
            });
        }
    }

    /**
     * item点击事件
     *
     * @param adapter
     * @param v
     * @param position
     */
    private void initAdapterClick(BaseQuickAdapter adapter, View v, int position) {
        // A null sport_type becomes "", so the URL never holds the text "null" that string
        // concatenation would produce.
        List<MultipleItem> data = adapter.getData();
        String sport_type_item = "";
        if (data.get(position).getRecommendData().getSport_type() == null) {
            sport_type_item = "";
        } else {
            sport_type_item = data.get(position).getRecommendData().getSport_type();
        }

        // Only the avatar and the row root are handled; clicks on other child views do nothing.
        switch (v.getId()) {

            //专家头像
            case R.id.icon_img:
                // The avatar opens the specialist page and also passes the scheme's type.
                Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + data.get(position).getRecommendData().getS_id()
                                + "&sport_type=" + sport_type_item + "&bmapp=1&type=" + data.get(position).getRecommendData().getType()
                        , getContext().getResources().getString(R.string.app_name), getContext().getResources().getString(R.string.refresh), getContext());
                break;
            //条目
            case R.id.rootview:
                //点击后记录-更改字体颜色
                SharedPreferences.Editor sharedPreferences_editor = getContext().getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE).edit();
                sharedPreferences_editor.putBoolean("" + data.get(position).getRecommendData().getId(), true);
                sharedPreferences_editor.apply();

                //打开webview
                Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + data.get(position).getRecommendData().getId()
                                + "&sport_type=" + sport_type_item + "&bmapp=1"
                        , getContext().getResources().getString(R.string.app_name), getContext().getResources().getString(R.string.share), getContext());
                // The clicked row's title turns gray at once.
                TextView title_tv = (TextView) v.findViewById(R.id.title_tv);
                title_tv.setTextColor(getContext().getResources().getColor(R.color.gray_a));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The guard is kept while paused; mHandler still clears it when a reply arrives.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; clearing thread lets a later refresh start.
        EventBus.getDefault().unregister(this);
        thread = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reports page start and end to MobclickAgent analytics as the tab becomes visible or
            // hidden.
            MobclickAgent.onPageStart("专家-关注-关注的专家方案");
        } else {
            MobclickAgent.onPageEnd("专家-关注-关注的专家方案");
        }
    }

    /**
     * Created without a looper argument, so it runs on the thread that builds the fragment. Every
     * branch clears thread, which reopens refresh and load-more.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS:
                    // Rows arrived, so the followed list is shown and the recommendation panel
                    // hidden.
                    my_follows_ll.setVisibility(View.VISIBLE);
                    recommend_follow_ll.setVisibility(View.GONE);
                    if (refreshType.equals("refresh")) {
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                        mRefreshLayout.refreshComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_SUCCESS: ");
                    thread = null;
                    break;
                //情报全部加载完毕
                case LOAD_INFORMATION_COMPLETE:
                    // With rows shown, the end of data stops paging; with none shown, the
                    // recommendation panel replaces the list.
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    } else {
                        my_follows_ll.setVisibility(View.GONE);
                        recommend_follow_ll.setVisibility(View.VISIBLE);
                        //加载推荐专家
                        initRecommendSpecialist();
                        mRefreshLayout.refreshComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_COMPLETE: ");
                    thread = null;
                    break;
                //加载失败
                case LOAD_INFORMATION_FAIL:
                    // A failed refresh only stops the spinner. A failed load-more lets the adapter
                    // offer a retry. mPage is stepped back so the retry asks for the same page.
                    if (refreshType.equals("refresh")) {
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                    Log.e(className, "LOAD_INFORMATION_FAIL: ");
                    thread = null;
                    break;
                case LOAD_INFORMATION_NO_SCHEME:
                    // With rows shown, paging ends; otherwise the list stays visible with the
                    // empty_scheme layout and no recommendations are fetched.
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    } else {
                        my_follows_ll.setVisibility(View.VISIBLE);
                        recommend_follow_ll.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setEmptyView(R.layout.empty_scheme);
                        mRefreshLayout.refreshComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_NO_SCHEME: ");
                    thread = null;
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWithContextEvent messageEvent) {
        // Reacts on the main thread to code 7 from other senders; the null check covers events
        // that arrive before lazyLoad binds the views.
        if (messageEvent.getMessage() == 7 && !messageEvent.getClassName().equals(className)
                && mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context used for request headers; both onAttach overloads set it, so it is
        // present on either callback path.
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }
}
