package com.rentenex.zebra.home.fragment.information;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.adapter.InfomationMultipleItem;
import com.rentenex.zebra.home.adapter.InformationListAdapter;
import com.rentenex.zebra.home.bean.InfomationBean;
import com.rentenex.zebra.home.bean.InformationHeaderBean;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.home.fragment.LazyLoadFragment;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
import com.rentenex.zebra.tool.StepRecyclerView;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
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

public class InformationFragment extends LazyLoadFragment implements View.OnClickListener {
    private static final String TAG = "InformationFragment";
    private static final int LOAD_POSITION_SUCCESS = 1;
    private static final int LOAD_INFORMATION_SUCCESS = 2;
    private static final int LOAD_INFORMATION_COMPLETE = 3;
    private static final int LOAD_INFORMATION_FAIL = 4;
    private static boolean mIsExit = false;

    private RecyclerView mInformationListRV;
    private StepRecyclerView mPositionGV;
    private TextView mMessage_view;
    private TextView mTitle_tv;
    private LinearLayout mBack_ll;
    private ImageView mMore_iv;
    private ViewFlipper mFlipper;
    private RelativeLayout mBoradcast_ll;
    private MaterialSmoothRefreshLayout mRefreshLayout;
    private String mKey = "is_hot";
    private int mPage = 1;
    private Gson gson;
    private List<InfomationMultipleItem> datas02 = new ArrayList<>();
    private InformationListAdapter mAdapter;
    private int selectedPos = 0;
    private String thisDate = "";
    private String mPid = "";
    private String refreshType;
    private FrameLayout active_dialog;
    private Thread thread;
    /**
     * Incremented when a tab switch supersedes the pending fetch, whose answer is then ignored.
     */
    private int mListRequest;


    public InformationFragment() {
    }

    /**
     * Builds an instance with no arguments. All state is set up in onCreate and lazyLoad.
     */
    public static InformationFragment getInstance() {
        InformationFragment sf = new InformationFragment();
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second registration if onCreate runs again for the same
        // instance. Unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        gson = new Gson();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_information1;
    }

    /**
     * initView must run first, because every later step uses the views it binds.
     */
    @Override
    protected void lazyLoad() {
        initView(getContentView());
        initData();
        initPosition();
        initBoradCast();
        isShowVipActivity();
    }

    private void isShowVipActivity() {
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(APIParams.ZEBRA_ISSHOWVIPACTIVITY_URL))
                .headers(Utils.getHeaders(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code 0 shows the VIP activity entry. Any other code hides it.
                            // Unparseable JSON leaves its visibility unchanged.
                            if (jsonObject.getInt("code") == 0) {
                                active_dialog.setVisibility(View.VISIBLE);
                            } else {
                                active_dialog.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Page timing start and end calls are paired with visibility. The null checks cover calls that
     * come before lazyLoad has bound the views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("资讯页");
            if (mMessage_view != null) {
                checkMessage();
            }
            if (mFlipper != null) {
                // The broadcast flipper runs only while the page is visible, and it is stopped
                // when the page is hidden.
                mFlipper.startFlipping();
            }
        } else {
            MobclickAgent.onPageEnd("资讯页");
            if (mFlipper != null) {
                mFlipper.stopFlipping();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        thread = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The in-flight flag is left as it is on pause, so a fetch that has not reported back yet
        // still blocks a second one.
    }

    private void initView(View view) {
        mInformationListRV = (RecyclerView) view.findViewById(R.id.informationlist_rv);
        mMessage_view = (TextView) view.findViewById(R.id.message_view);
        mPositionGV = (StepRecyclerView) view.findViewById(R.id.grid_position);
        mTitle_tv = (TextView) view.findViewById(R.id.middle_tv);
        mBack_ll = (LinearLayout) view.findViewById(R.id.back_ll);
        mMore_iv = (ImageView) view.findViewById(R.id.more_iv);
        mFlipper = (ViewFlipper) view.findViewById(R.id.boradcast_flipper);
        mBoradcast_ll = (RelativeLayout) view.findViewById(R.id.boradcast_ll);
        mRefreshLayout = (MaterialSmoothRefreshLayout) view.findViewById(R.id.swipe_container);
        active_dialog = (FrameLayout) view.findViewById(R.id.active_dialog);
    }

    private void initData() {
        mTitle_tv.setText(getResources().getString(R.string.infomation_title));
        mTitle_tv.setTextColor(getResources().getColor(R.color.white));
        // The shared title bar is moved to the left with a margin, the back button is hidden, and
        // the right icon opens the message center.
        RelativeLayout.LayoutParams mTitleLayoutParams = (RelativeLayout.LayoutParams) mTitle_tv.getLayoutParams();
        mTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mTitleLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.title_middle_margin_left);
        mTitle_tv.setLayoutParams(mTitleLayoutParams);
        mTitle_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mBack_ll.setVisibility(View.GONE);
        mMore_iv.setVisibility(View.VISIBLE);
        mMore_iv.setImageResource(R.mipmap.message);
        mMore_iv.setOnClickListener(this);
        active_dialog.setOnClickListener(this);
        // The position tabs scroll horizontally in a single row.
        mPositionGV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initList() {
        // The refresh layout handles only pull-down. Paging is done by the adapter's load-more
        // listener.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override public void onRefreshBegin(boolean b) {
                Log.e(TAG, "onRefreshBegin: ");
                if (b) {
                    thisDate = "";
                    mPage = 1;
                    refreshType = "refresh";
                    Log.e(TAG, "isRefresh: " );
                    // thread acts as an in-flight flag. A new fetch starts only while it is null,
                    // and the handler sets it back to null after success, completion or failure. A
                    // refresh or load-more that arrives while a fetch is running is ignored.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override public void run() {
                                Log.e(TAG, "run: " );
                                initInformationList(mKey, mPid, mPage);
                            }
                        });
                        thread.start();
                    }
                }
            }

            @Override public void onRefreshComplete(boolean b) {
                Log.e(TAG, "onRefreshComplete: ");
            }
        });
        mAdapter = new InformationListAdapter(datas02, getContext(), mPid);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage is advanced before the fetch. A failed load-more steps it back, so a
                // retry asks for the same page number again.
                if (thread == null) {
                    mPage++;
                    refreshType = "loadMore";
                    thread = new Thread(new Runnable() {
                        @Override public void run() {
                            initInformationList(mKey, mPid, mPage);
                        }
                    });
                    thread.start();
                }
            }
        }, mInformationListRV);

        mInformationListRV.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mInformationListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mInformationListRV.setHasFixedSize(true);
        mInformationListRV.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_page);
        // This triggers onRefreshBegin with page 1, which loads the first page.
        mRefreshLayout.autoRefresh();
    }

    private void initBoradCast() {
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(APIParams.ZEBRA_BORADCAST))
                .headers(Utils.getHeaders(getActivity()))
                .build()
                .connTimeOut(5000)
                .readTimeOut(5000)
                .writeTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: ");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-zero code hides the broadcast bar. On code 0 the bar is shown
                            // before its items are added.
                            if (jsonObject.getInt("code") == 0) {
                                showBoradCast();
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Each broadcast gets its own inflated view, which captures
                                    // that entry's URL for its click handler.
                                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_boradcast_flipper, null);
                                    TextView textView = (TextView) view.findViewById(R.id.flipper_text);
                                    textView.setText(object.optString("content"));

                                    final String url = object.optString("url");
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View view) {
                                            // URLs that do not contain "http" do nothing when
                                            // clicked.
                                            if (url.contains("http")) {
                                                if (url.contains("specialist/lists") || url.contains(
                                                        "hide") || url.contains("specialist/specialist")) {

                                                    Utils
                                                            .startWebView(url, getContext().getResources()
                                                                    .getString(R.string.app_name), "隐藏",
                                                                    getContext());
                                                } else if (url.contains("Specialist/expert")) {
                                                    // Expert links switch the main pager to index 3
                                                    // instead of opening a web view.
                                                    MainActivity.mViewPager.setCurrentItem(3);
                                                } else {
                                                    // "bmapp=1" is appended, after "&" when the URL
                                                    // already has a query, only when the URL does not
                                                    // already contain "bmapp", so it is never added
                                                    // twice.
                                                    if (!url.contains("bmapp")) {
                                                        Utils
                                                                .startWebView(Utils.withAppMarker(url), getContext()
                                                                        .getResources()
                                                                        .getString(R.string.app_name), getContext()
                                                                        .getResources()
                                                                        .getString(R.string.refresh), getContext());
                                                    } else {
                                                        Utils
                                                                .startWebView(url, getContext()
                                                                        .getResources()
                                                                        .getString(R.string.app_name), getContext()
                                                                        .getResources()
                                                                        .getString(R.string.refresh), getContext());
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    // Items are added to the flipper's existing children. Nothing
                                    // here removes earlier ones.
                                    mFlipper.addView(view);
                                }
                                // Each item shows for 4000 ms. Flipping runs only when there is
                                // more than one item, so a single item stays fixed.
                                mFlipper.setFlipInterval(4000);
                                if (jsonArray.length() > 1) {
                                    mFlipper.startFlipping();
                                } else {
                                    mFlipper.stopFlipping();
                                }
                            } else {
                                hideBoradCast();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showBoradCast() {
        mBoradcast_ll.setVisibility(View.VISIBLE);
    }

    private void hideBoradCast() {
        mBoradcast_ll.setVisibility(View.GONE);
    }

    private void TESTVERSON() {
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url("http://api.example/Home/Test/testangent"))
                .headers(Utils.getHeaders(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                    }
                });
    }

    private void initPosition() {
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(APIParams.ZEBRA_POSITION))
                .headers(Utils.getHeaders(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(getContext(), getContext().getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Any non-zero code shows the network error toast, the same as a
                            // failed request.
                            if (jsonObject.getInt("code") == 0) {
                                Log.e(TAG, "onResponse: " + response);
                                setPositionGridView(jsonObject.getJSONArray("data"));

                                JSONArray array = jsonObject.getJSONArray("data");

                                // The first position entry supplies the starting pid, which is why
                                // mKey starts as "is_hot" and selectedPos starts at 0. If the
                                // array is empty, getJSONObject(0) throws. The catch below takes
                                // it, LOAD_POSITION_SUCCESS is never sent, and initList never
                                // runs.
                                mPid = array.getJSONObject(0).optString("id");

                                // The list is built only after the positions arrive, because mPid
                                // goes into the adapter constructor and into the first request.
                                mHandler.sendEmptyMessage(LOAD_POSITION_SUCCESS);
                            } else {
                                Log.e(TAG, "else: ");
                                showToast(getContext(),
                                        getContext().getResources().getString(R.string.net_error));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setPositionGridView(JSONArray array) {
        // A new adapter is built for each response. It keeps a reference to the JSONArray and
        // reads it on every bind.
        PositionGVAdapter adapter = new PositionGVAdapter(getContext(), array);
        mPositionGV.setAdapter(adapter);
    }

    public class PositionGVAdapter extends RecyclerView.Adapter<PositionGVAdapter.GridViewHolder> {
        Context mContext;
        JSONArray mDatas;

        public PositionGVAdapter(Context context, JSONArray datas) {
            mDatas = datas;
            mContext = context;
        }

        @Override public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_position, parent, false);
            GridViewHolder gridViewHolder = new GridViewHolder(view);
            gridViewHolder.title = (TextView) view.findViewById(R.id.title_tv);
            gridViewHolder.line_iv = (ImageView) view.findViewById(R.id.position_bottom_line);
            return gridViewHolder;
        }


        @Override public void onBindViewHolder(GridViewHolder holder, final int position) {
            try {
                // selectedPos belongs to the fragment, so the selection survives this adapter
                // being rebuilt.
                holder.itemView.setSelected(selectedPos == position);
                String title = mDatas.getJSONObject(position).optString("pname");
                holder.title.setText(title);

                if (selectedPos == position) {//选中
                    holder.title.setTextColor(mContext.getResources().getColor(R.color.them_red));
                    holder.line_iv.setVisibility(View.VISIBLE);
                } else {//没有被选中
                    holder.title.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                    holder.line_iv.setVisibility(View.INVISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        //更新以前的item
                        notifyItemChanged(selectedPos);
                        selectedPos = position;
                        //更新现在的item
                        notifyItemChanged(selectedPos);

                        mPositionGV.smoothToCenter(position);
                        String pid = null;
                        try {
                            pid = mDatas.getJSONObject(position).optString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Switching tabs starts again from page 1. Index 0 maps to the "is_hot"
                        // key, index 1 to "is_morning", and every later index to "pid". The
                        // broadcast bar is shown only on index 0.
                        mPage = 1;
                        if (position == 0) {//热门
                            mKey = "is_hot";
                            mPid = pid;
                            if (mFlipper.getChildCount() > 0) {
                                showBoradCast();
                            }
                        } else if (position == 1) {//早报
                            mKey = "is_morning";
                            mPid = pid;
                            hideBoradCast();
                        } else {
                            mKey = "pid";
                            mPid = pid;
                            hideBoradCast();
                        }
                        // A fetch still pending for the old tab is superseded: its answer is
                        // ignored and page 1 of the new tab is fetched at once.
                        mListRequest++;
                        thisDate = "";
                        refreshType = "refresh";
                        thread = new Thread(new Runnable() {
                            @Override public void run() {
                                initInformationList(mKey, mPid, mPage);
                            }
                        });
                        thread.start();
                        // onRefreshBegin finds this fetch running and only shows the spinner.
                        mRefreshLayout.autoRefresh();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override public int getItemCount() {
            // The row count follows the position array exactly.
            return mDatas.length();
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView line_iv;

            public GridViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Runs a single page fetch. datas02 is replaced with a new list rather than cleared, so the
     * handler passes on only this page's rows: setNewData for a refresh, addData for load-more.
     * The request parameter name is the current key ("is_hot", "is_morning" or "pid") and its
     * value is the position id.
     */
    private void initInformationList(final String key, String Pid, int Page) {
        datas02 = new ArrayList<>();
        final int request = mListRequest;
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(APIParams.ZEBRA_INFOMATIONLISTTWOTHREE_NEW))
                .headers(Utils.getHeaders(getActivity()))
                .addParams(key, Pid)
                .addParams("page", String.valueOf(Page))
                .build()
                .connTimeOut(5000)
                .readTimeOut(5000)
                .writeTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (request != mListRequest)
                            return;
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        if (request != mListRequest)
                            return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getInt("code") == 0) {
                                JSONArray dateData = jsonObject.getJSONArray("datas");

                                for (int i = 0; i < dateData.length(); i++) {
                                    InformationHeaderBean datesBean = gson.fromJson(
                                            String.valueOf(dateData.getJSONObject(i)), InformationHeaderBean.class);

                                    String date = dateData.getJSONObject(i).optString("date");
                                    // A date header row is added only when the date differs from
                                    // the last one seen. thisDate carries over between pages, so
                                    // if page 1 ends with date A and page 2 starts with A, no
                                    // second A header is added. A refresh resets thisDate to "" so
                                    // the first group gets its header again. An empty date never
                                    // adds a header.
                                    if (!date.equals("") && !date.equals(thisDate)) {
                                        thisDate = date;

                                        InfomationMultipleItem multipleItem =
                                                new InfomationMultipleItem(
                                                        3, null, null,
                                                        datesBean);
                                        datas02.add(multipleItem);
                                    }

                                    JSONArray array = dateData.getJSONObject(i).getJSONArray("data");

                                    for (int j = 0; j < array.length(); j++) {
                                        // list_type 1 becomes item type 2 (an InfomationBean), and
                                        // list_type 2 becomes item type 1 (a RecommendBean
                                        // carousel). Any other list_type is dropped without a row.
                                        int type = array.getJSONObject(j).getInt("list_type");
                                        if (type == 1) {//数据
                                            InfomationBean datasBean = gson.fromJson(
                                                    String.valueOf(array.getJSONObject(j)), InfomationBean.class);

                                            InfomationMultipleItem multipleItem =
                                                    new InfomationMultipleItem(
                                                            2,
                                                            null, datasBean, null);
                                            datas02.add(multipleItem);
                                        } else if (type == 2) {//轮播图
                                            RecommendBean recommendBean = gson.fromJson(
                                                    String.valueOf(array.getJSONObject(j)), RecommendBean.class);
                                            InfomationMultipleItem multipleItem =
                                                    new InfomationMultipleItem(
                                                            1,
                                                            recommendBean, null, null);
                                            datas02.add(multipleItem);
                                        }
                                    }
                                }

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


    /**
     * This is created on the thread that builds the fragment, and the result codes come back
     * through it. Adapter and refresh-layout calls below therefore run on that thread and not on
     * the fetch thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A non-zero response code is taken to mean there is no more data. A refresh
                // clears the rows first. With rows still shown, load-more is ended. With nothing
                // shown, the empty page is displayed. The pull-to-refresh spinner is stopped in
                // both cases.
                case LOAD_INFORMATION_COMPLETE://数据加载完成
                    Log.e(TAG, "LOAD_INFORMATION_COMPLETE: ");
                    if ("refresh".equals(refreshType)) {
                        mAdapter.setNewData(new ArrayList<InfomationMultipleItem>());
                    }
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    } else {
                        mAdapter.setEmptyView(R.layout.empty_page);
                        mRefreshLayout.refreshComplete();
                    }
                    thread = null;
                    break;
                case LOAD_INFORMATION_FAIL://请求失败
                    Log.e(TAG, "LOAD_INFORMATION_FAIL: ");
                    // refreshType decides which indicator to stop. A failed refresh stops the
                    // spinner, and a failed load-more marks the footer as failed so it can be
                    // retried.
                    if (refreshType.equals("refresh")) {
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                    thread = null;
                    break;
                case LOAD_INFORMATION_SUCCESS://请求成功
                    Log.e(TAG, "LOAD_INFORMATION_SUCCESS: ");
                    if (refreshType.equals("refresh")){
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    }
                    else if (refreshType.equals("loadMore")) {
                        mAdapter.addData(datas02);//添加到后面
                        mAdapter.loadMoreComplete();
                    }
                    thread = null;
                    break;
                case LOAD_POSITION_SUCCESS:
                    initList();
            }
        }
    };


    private void checkMessage() {
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(APIParams.MINE_CHECK_MESSAGE_URL))
                .headers(Utils.getHeaders(getActivity()))
                .build()
                .connTimeOut(5000)
                .readTimeOut(5000)
                .writeTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(getContext(), getContext().getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                int totalSize = jsonObject.getJSONObject("data").getInt("has_new_message");
                                if (totalSize > 0) {
                                    mMessage_view.setVisibility(View.VISIBLE);
                                    // The badge is capped: 11 or more shows "10+", while 1 to 10
                                    // shows the number itself. Zero, or a non-zero response code,
                                    // hides the badge.
                                    if (totalSize > 10) {
                                        mMessage_view.setText("10+");
                                    } else {
                                        mMessage_view.setText(totalSize + "");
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
     * Double-press back to exit. The first press shows the toast and arms mIsExit, and a second
     * press within 2000 ms finishes the activity. mIsExit is static, so it is shared by every
     * instance. The method returns true for every key code, not only back.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, final Activity activity) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                activity.finish();
            } else {
                Toast toast = Toast.makeText(activity, null, Toast.LENGTH_SHORT);
                // Centers the toast vertically and shifts it 50 px upward.
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, -50);
                toast.setText(activity.getResources().getString(R.string.exit));
                toast.show();
                mIsExit = true;
                // 利用handler延迟发送更改状态信息,两秒以内点击确认则直接关闭应用
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage() == 0) {
            checkMessage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This opens the message center and also reports the click. The report's response is
            // not used.
            case R.id.more_iv:
                Utils
                        .startWebView(APIParams.MINE_MSGCENTER_URL, getContext().getResources()
                                .getString(R.string.xiaoxizhongxin), getContext().getResources()
                                .getString(R.string.refresh), getContext());
                ((GetBuilder) OkHttpUtils
                        .get()
                        .url(APIParams.ZEBRA_CLICK_MSG))
                        .headers(Utils.getHeaders(getActivity()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "onError: " + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {

                            }
                        });
                break;
            // Opens the VIP activity page that isShowVipActivity made visible.
            case R.id.active_dialog:
                Utils.startWebView(APIParams.ZEBRA_INFOMATION_VIP_ACTIVE_URL,
                        getResources().getString(R.string.app_name), getResources().getString(R.string.refresh),
                        getContext());
                break;
        }
    }


}
