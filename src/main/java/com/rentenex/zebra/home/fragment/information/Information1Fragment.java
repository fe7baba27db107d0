/*
 * Drives a news feed screen made of a horizontal tab strip, a rotating broadcast strip, a VIP
 * banner, a message badge and a paged list. On its first lazy load it binds the views, styles the
 * title bar and starts the tab, broadcast and banner requests. The tab response stores the first
 * tab's id and sends a message to mHandler, which then sets up pull-to-refresh and load-more. Each
 * list request fills datas02, and mHandler merges it into the adapter according to refreshType.
 * The fields mKey, mPid, mPage, thisDate, thread and mListRequest carry state between these
 * callbacks.
 */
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
import com.rentenex.zebra.home.adapter.InformationList1Adapter;
import com.rentenex.zebra.home.bean.InfomationBean;
import com.rentenex.zebra.home.bean.InformationHeaderBean;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.home.fragment.LazyLoadFragment;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
import com.rentenex.zebra.tool.StepRecyclerView;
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

public class Information1Fragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * Message codes handled by mHandler: tab data arrived, list page parsed, server reported a
     * non-zero code, or the request or parsing failed.
     */
    private static final int LOAD_POSITION_SUCCESS = 1;
    private static final int LOAD_INFORMATION_SUCCESS = 2;
    private static final int LOAD_INFORMATION_COMPLETE = 3;
    private static final int LOAD_INFORMATION_FAIL = 4;
    private RecyclerView mInformationListRV;
    private StepRecyclerView mPositionGV;
    private TextView mTitle_tv;
    private LinearLayout mBack_ll;
    private ImageView mMore_iv;
    private ViewFlipper mFlipper;
    private RelativeLayout mBoradcast_ll;
    /**
     * Name of the request parameter that carries mPid: "is_hot" for tab 0, "is_morning" for tab 1
     * and "pid" for any later tab.
     */
    private String mKey = "is_hot";
    /**
     * One-based page number sent with each list request; it is reset to 1 on pull-to-refresh and
     * on each tab switch.
     */
    private int mPage = 1;
    private InformationList1Adapter mAdapter;
    private Gson gson;
    /**
     * Rows built from the latest list response; initInformationList replaces it with a fresh list
     * before each request, and mHandler hands it to the adapter.
     */
    private List<InfomationMultipleItem> datas02 = new ArrayList<>();
    private TextView mMessage_view;
    /**
     * Index of the highlighted tab, read by PositionGVAdapter when it binds each item.
     */
    private int selectedPos = 0;
    /**
     * Date of the last header row added. Because it is reset only on refresh or tab switch, a page
     * whose first group has the same date as the previous page gets no duplicate header.
     */
    private String thisDate = "";
    private MaterialSmoothRefreshLayout mRefreshLayout;
    /**
     * Id of the selected tab, first taken from entry 0 of the tab response and sent as the value
     * of mKey.
     */
    private String mPid = "";
    /**
     * Either "refresh" or "loadMore"; it tells mHandler whether to replace or append rows and
     * which loading indicator to end.
     */
    private String refreshType;
    private FrameLayout active_dialog;
    private static final String TAG = "Information1Fragment";

    /**
     * Creates the fragment without arguments; all state is built later in lazyLoad.
     */
    public static Information1Fragment getInstance() {
        Information1Fragment fragment = new Information1Fragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate from throwing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        gson = new Gson();
    }

    /**
     * initView must run first because every later step reads the fields it assigns; the list is
     * set up only later, once initPosition's reply reaches mHandler.
     */
    @Override
    protected void lazyLoad() {
        //业务逻辑
        initView(getContentView());
        initData();
        initPosition();
        initBoradCast();
        isShowVipActivity();
    }

    /**
     * 是否显示vip活动
     */
    private void isShowVipActivity() {
        // A response with code 0 shows the VIP banner and any other code hides it; a network error
        // or unparsable body leaves its visibility unchanged.
        OkHttpUtils.post()
                .url(APIParams.ZEBRA_ISSHOWVIPACTIVITY_URL)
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
     * Static, so it is shared by every call to the static onKeyDown; it is true only during the
     * two seconds after a first back press.
     */
    private static boolean mIsExit = false;

    /**
     * 友盟统计，页面切换
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null checks skip the badge and flipper work until lazyLoad has bound the views.
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            MobclickAgent.onPageStart("资讯页");
            if (mMessage_view != null)
                checkMessage();
            if (mFlipper != null)
                mFlipper.startFlipping();
        } else {
            MobclickAgent.onPageEnd("资讯页");
            if (mFlipper != null)
                mFlipper.stopFlipping();
            //相当于Fragment的onPause
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        thread = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        // Every id must exist in the fragment_information1 layout; the methods below use these
        // fields without null checks.
        mInformationListRV = view.findViewById(R.id.informationlist_rv);
        mMessage_view = view.findViewById(R.id.message_view);
        mPositionGV = view.findViewById(R.id.grid_position);
        mTitle_tv = view.findViewById(R.id.middle_tv);
        mBack_ll = view.findViewById(R.id.back_ll);
        mMore_iv = view.findViewById(R.id.more_iv);
        mFlipper = view.findViewById(R.id.boradcast_flipper);
        mBoradcast_ll = view.findViewById(R.id.boradcast_ll);
        mRefreshLayout = view.findViewById(R.id.swipe_container);
        active_dialog = view.findViewById(R.id.active_dialog);
    }

    private void initData() {
        mTitle_tv.setText(getResources().getString(R.string.infomation_title));
        mTitle_tv.setTextColor(getResources().getColor(R.color.white));
        // The cast assumes the title's parent is a RelativeLayout; the title is moved to the left
        // edge with a margin and enlarged to 22sp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitle_tv.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.title_middle_margin_left);
        mTitle_tv.setLayoutParams(params);
        mTitle_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.f);
        mBack_ll.setVisibility(View.GONE);
        mMore_iv.setVisibility(View.VISIBLE);
        mMore_iv.setImageResource(R.mipmap.message);
        mMore_iv.setOnClickListener(this);
        active_dialog.setOnClickListener(this);
        // The tab strip scrolls horizontally.
        mPositionGV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initList() {
        // Only pull-to-refresh uses the refresh layout; paging is left to the adapter's load-more
        // listener.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                Log.e(TAG, "onRefreshBegin: ");
                // A refresh restarts from page 1 with no date header yet seen, so the first group
                // always gets a header when its date is non-empty.
                if (isRefresh) {
                    thisDate = "";
                    mPage = 1;
                    refreshType = "refresh";
                    Log.e(TAG, "isRefresh: ");
                    // A non-null thread means a list request is still in flight. mHandler clears
                    // it after handling the result, so a second pull does not start a parallel
                    // request.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "run: ");
                                // The result comes back through mHandler, which clears thread
                                // again.
                                initInformationList(mKey, mPid, mPage);
                            }
                        });
                        thread.start();
                    }
                }
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {
                Log.e(TAG, "onRefreshComplete: ");
            }
        });

        // The adapter starts over the current datas02 list and receives the tab id that is current
        // at this moment.
        mAdapter = new InformationList1Adapter(datas02, getContext(),mPid);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent. A failed load-more steps it
                // back.
                if (thread == null) {
                    mPage++;
                    refreshType = "loadMore";
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initInformationList(mKey, mPid, mPage);
                        }
                    });
                    thread.start();
                }
            }
        }, mInformationListRV);
        // Rows fill the vertical list. setHasFixedSize tells the RecyclerView that adapter changes
        // do not resize the list itself.
        mInformationListRV.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mInformationListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mInformationListRV.setHasFixedSize(true);
        mInformationListRV.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_page);
        // The refresh started here runs onRefreshBegin with isRefresh true, which requests page 1
        // of the first tab.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Each entry of "data" becomes one flipper page showing its "content" text; a tap opens its
     * "url". All three timeouts are 5000 ms.
     */
    private void initBoradCast() {
        OkHttpUtils.post()
                .url(APIParams.ZEBRA_BORADCAST)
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
                            if (jsonObject.getInt("code") == 0) {
                                // The strip is shown as soon as the code is 0, before any page is
                                // added, so an empty "data" array leaves a visible but empty
                                // strip.
                                showBoradCast();
                                JSONArray data = jsonObject.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject dataJson = data.getJSONObject(i);
                                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_boradcast_flipper, null);
                                    TextView flipper_text = view.findViewById(R.id.flipper_text);
                                    flipper_text.setText(dataJson.getString("content"));
                                    // Captured as final so the click listener of this page keeps
                                    // its own url.
                                    final String url = dataJson.getString("url");
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Routing is by substring and case-sensitive. Urls
                                            // without "http" do nothing. Urls containing
                                            // "specialist/lists", "hide" or
                                            // "specialist/specialist" open with "隐藏" as the third
                                            // argument. Urls containing "Specialist/expert" switch
                                            // the main pager to index 3. Any other url opens with
                                            // the refresh label and gets Utils.withAppMarker
                                            // unless it contains "bmapp".
                                            if (url.contains("http")) {
                                                if (url.contains("specialist/lists") || url.contains("hide") || url.contains("specialist/specialist")) {
                                                    Utils.startWebView(url, getContext().getResources().getString(R.string.app_name), "隐藏", getContext());
                                                } else {
                                                    if (url.contains("Specialist/expert")) {
                                                        MainActivity.mViewPager.setCurrentItem(3);
                                                    } else {
                                                        if (!url.contains("bmapp"))
                                                            Utils.startWebView(Utils.withAppMarker(url), getContext().getResources().getString(R.string.app_name), getContext().getResources().getString(R.string.refresh), getContext());
                                                        else
                                                            Utils.startWebView(url, getContext().getResources().getString(R.string.app_name), getContext().getResources().getString(R.string.refresh), getContext());
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    mFlipper.addView(view);
                                }
                                // Pages change every 4000 ms, but only when there is more than one
                                // page to rotate.
                                mFlipper.setFlipInterval(4000);
                                if (data.length() > 1) {
                                    mFlipper.startFlipping();
                                } else {
                                    mFlipper.stopFlipping();
                                }
                            } else {
                                // A non-zero code hides the strip; a network error only logs.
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
        OkHttpUtils.post()
                .url("http://test.example/Home/Test/testangent")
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

    /**
     * Loads the tab list. On code 0 it builds the tab adapter, takes entry 0's "id" as mPid and
     * asks mHandler to set up the list. An empty "data" array throws at getJSONObject(0); the
     * catch below then means no success message is sent and the list is never set up.
     */
    private void initPosition() {
        OkHttpUtils.post()
                .url(APIParams.ZEBRA_POSITION)
                .headers(Utils.getHeaders(getActivity()))
                .build()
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
                                Log.e(TAG, "onResponse: " + response);
                                setPositionGridView(jsonObject.getJSONArray("data"));
                                JSONArray data = jsonObject.getJSONArray("data");
                                mPid = data.getJSONObject(0).getString("id");
                                mHandler.sendEmptyMessage(LOAD_POSITION_SUCCESS);
                            } else {
                                Log.e(TAG, "else: ");
                                showToast(getContext(), getContext().getResources().getString(R.string.net_error));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置GV
     *
     * @param dataJson
     */
    private void setPositionGridView(JSONArray dataJson) {
        // A new adapter is built for each response, over the JSONArray as received.
        PositionGVAdapter gvAdapter = new PositionGVAdapter(getContext(), dataJson);
        mPositionGV.setAdapter(gvAdapter);
    }

    /**
     * Tab strip adapter over the raw JSONArray. Each item shows its "pname", and the outer
     * selectedPos decides which item is red and underlined. A tap switches the feed to that tab.
     */
    public class PositionGVAdapter extends RecyclerView.Adapter<PositionGVAdapter.GridViewHolder> {
        JSONArray mDatas;
        Context mContext;

        public PositionGVAdapter(Context context, JSONArray dataJson) {
            mDatas = dataJson;
            mContext = context;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_position, parent, false);
            GridViewHolder gridViewHolder = new GridViewHolder(view);
            TextView title = view.findViewById(R.id.title_tv);
            ImageView line_iv = view.findViewById(R.id.position_bottom_line);
            gridViewHolder.title = title;
            gridViewHolder.line_iv = line_iv;
            return gridViewHolder;
        }

        @Override
        public void onBindViewHolder(final GridViewHolder holder, final int position) {
            try {
                // The selected state, colour and underline are all set on every bind, because
                // recycled holders may carry another item's state.
                holder.itemView.setSelected(selectedPos == position);
                final String name = mDatas.getJSONObject(position).getString("pname");
                holder.title.setText(name);
                if (selectedPos == position) {
                    holder.title.setTextColor(mContext.getResources().getColor(R.color.them_red));
                    holder.line_iv.setVisibility(View.VISIBLE);
                } else {
                    holder.title.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                    holder.line_iv.setVisibility(View.INVISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the old and the new index are rebound so that only one tab stays
                        // highlighted.
                        notifyItemChanged(selectedPos);
                        selectedPos = position;
                        notifyItemChanged(selectedPos);
                        mPositionGV.smoothToCenter(position);
                        String pid = null;
                        try {
                            // If the entry has no "id", pid stays null and is still stored in
                            // mPid.
                            pid = mDatas.getJSONObject(position).getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPage = 1;
                        // Tab 0 uses "is_hot" and shows the broadcast strip again only if it
                        // already holds pages; tab 1 uses "is_morning"; every later tab uses
                        // "pid". Tabs 1 and up hide the strip.
                        if (position == 0) {
                            mKey = "is_hot";
                            mPid = pid;
                            if (mFlipper.getChildCount() > 0) {
                                showBoradCast();
                            }
                        } else if (position == 1) {
                            mKey = "is_morning";
                            mPid = pid;
                            hideBoradCast();
                        } else {
                            mKey = "pid";
                            mPid = pid;
                            hideBoradCast();
                        }
                        // A request still pending for the old tab is superseded: its answer is
                        // ignored and page 1 of the new tab is requested at once.
                        mListRequest++;
                        thisDate = "";
                        refreshType = "refresh";
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initInformationList(mKey, mPid, mPage);
                            }
                        });
                        thread.start();
                        // onRefreshBegin finds this request running and only shows the spinner.
                        mRefreshLayout.autoRefresh();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // One tab per entry of the JSONArray.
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
     * Non-null from the moment a list request is started until mHandler has handled its result.
     */
    private Thread thread;

    /**
     * Incremented when a tab switch supersedes the pending list request, whose answer is then
     * ignored.
     */
    private int mListRequest;

    /**
     * 网络请求资讯列表
     *
     * @param pid
     */
    private void initInformationList(String key, String pid, int page) {
        datas02 = new ArrayList<>();
        // The request number is copied now, so the callbacks can tell whether a tab switch has
        // happened since this request was sent.
        final int request = mListRequest;
        OkHttpUtils.post()
                .url(APIParams.ZEBRA_INFOMATIONLISTTWOTHREE_NEW)
                .headers(Utils.getHeaders(getActivity()))
                .addParams(key, pid)
                .addParams("page", String.valueOf(page))
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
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
                            // A non-zero code is reported as COMPLETE, which mHandler treats as
                            // "no more data".
                            if (jsonObject.getInt("code") == 0) {
                                JSONArray datas = jsonObject.getJSONArray("datas");
                                for (int i = 0; i < datas.length(); i++) {
                                    InformationHeaderBean header = gson.fromJson(String.valueOf(datas.getJSONObject(i)), InformationHeaderBean.class);
                                    String date = datas.getJSONObject(i).getString("date");
                                    if (!date.equals("") && !date.equals(thisDate)) {
                                        thisDate = date;
                                        datas02.add(new InfomationMultipleItem(3, null, null, header));
                                    }

                                    JSONArray data = datas.getJSONObject(i).getJSONArray("data");
                                    for (int j = 0; j < data.length(); j++) {
                                        int listType = data.getJSONObject(j).getInt("list_type");
                                        if (listType == 1) {
                                            InfomationBean infomationBean = gson.fromJson(String.valueOf(data.getJSONObject(j)), InfomationBean.class);
                                            datas02.add(new InfomationMultipleItem(2, null, infomationBean, null));
                                        } else if (listType == 2) {
                                            RecommendBean recommendBean = gson.fromJson(String.valueOf(data.getJSONObject(j)), RecommendBean.class);
                                            datas02.add(new InfomationMultipleItem(1, recommendBean, null, null));
                                        }
                                    }
                                }
                                // Only once the whole page is parsed is the handler told to apply
                                // datas02; a JSON error part-way through sends FAIL instead.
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
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the fragment. All adapter and refresh-layout updates from list requests go
     * through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_POSITION_SUCCESS:
                    initList();
                    break;
                case LOAD_INFORMATION_SUCCESS:
                    Log.e(TAG, "LOAD_INFORMATION_SUCCESS: ");
                    // A refresh replaces the shown rows with the new page; a load-more appends
                    // them and ends the load-more spinner.
                    if (refreshType.equals("refresh")) {
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                    }
                    // Clearing thread lets the next refresh or load-more start a request.
                    thread = null;
                    break;
                case LOAD_INFORMATION_COMPLETE:
                    Log.e(TAG, "LOAD_INFORMATION_COMPLETE: ");
                    // After a load-more with rows already shown, load-more is ended. Otherwise the
                    // list is cleared and the empty page is shown.
                    if (refreshType.equals("loadMore") && mAdapter.getData().size() > 0) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    } else {
                        // datas02 is the empty list made at the start of the request, so this
                        // clears the rows.
                        mAdapter.setNewData(datas02);
                        mAdapter.setEmptyView(R.layout.empty_page);
                        mRefreshLayout.refreshComplete();
                    }
                    thread = null;
                    break;
                case LOAD_INFORMATION_FAIL:
                    Log.e(TAG, "LOAD_INFORMATION_FAIL: ");
                    // A failed refresh only stops the spinner and keeps the rows already shown.
                    if (refreshType.equals("refresh")) {
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                    thread = null;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 检测消息
     */
    private void checkMessage() {
        OkHttpUtils.post()
                .url(APIParams.MINE_CHECK_MESSAGE_URL)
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
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                int hasMes = dataJson.getInt("has_new_message");
                                if (hasMes > 0) {
                                    mMessage_view.setVisibility(View.VISIBLE);
                                    if (hasMes > 10)
                                        mMessage_view.setText("10+");
                                    else
                                        mMessage_view.setText("" + hasMes);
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
     * Exits on a second back press within 2000 ms of the first; the first press only shows the
     * exit toast. It returns true for every key code passed in.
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
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);

            }
        }
        return true;
    }

    /**
     * Delivered on the main thread. A message value of 0 refreshes the badge, but only once the
     * views are bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage() == 0 && mMessage_view != null) {
            checkMessage();
        }

    }

    /**
     * The message icon opens the message centre and sends a GET to ZEBRA_CLICK_MSG whose reply is
     * ignored; the VIP banner opens the VIP activity page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_iv:
                Utils.startWebView(APIParams.MINE_MSGCENTER_URL, getContext().getResources().getString(R.string.xiaoxizhongxin), getContext().getResources().getString(R.string.refresh), getContext());
                OkHttpUtils.get()
                        .url(APIParams.ZEBRA_CLICK_MSG)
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
            case R.id.active_dialog:
                Utils.startWebView(APIParams.ZEBRA_INFOMATION_VIP_ACTIVE_URL, getResources().getString(R.string.app_name), getResources().getString(R.string.refresh), getContext());
                break;
        }
    }

    /**
     * Layout id used by LazyLoadFragment for this fragment's content view, which lazyLoad passes
     * to initView.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_information1;
    }

}
