/*
 * Shows one filtered, paged list of recommendation items inside a pull-to-refresh layout. A
 * pull-down refresh reloads page 1 and an adapter load-more request fetches the next page; both
 * start initPlanList on a new thread, and the field thread serves as a busy flag. initPlanList
 * posts the page number and two filter values, chosen from mPosition, to the recommend endpoint
 * and parses the JSON reply into datas02. The result reaches mHandler as one of three message
 * codes, and the handler replaces or appends the adapter data and clears the busy flag. A
 * per-request id drops any reply that arrives after a newer request has started.
 */
package com.rentenex.zebra.home.fragment.recommend;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.home.adapter.RecommendAdapter;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.home.fragment.BaseFragment;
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

public class SchemeFragment extends BaseFragment {
    private Activity mActivity;
    private RecyclerView mRecommend_rv;
    private SmoothRefreshLayout mRefreshLayout;
    /**
     * One-based page number sent as "page": a refresh resets it to 1, a load-more increments it
     * before the request, and a failed load-more decrements it again.
     */
    private int mPage = 1;
    private RecommendAdapter mAdapter = null;
    /**
     * Filter key that initPlanList maps to the extratype and square parameters; any value outside
     * "0" to "4" is treated like "0".
     */
    private String mPosition = "0";
    private static boolean mIsExit;
    private List<MultipleItem> datas02;
    private static final int LOAD_INFORMATION_SUCCESS = 1;
    private static final int LOAD_INFORMATION_COMPLETE = 2;
    private static final int LOAD_INFORMATION_FAIL = 3;
    /**
     * Either "refresh" or "loadMore", set just before each request; the handler reads it to decide
     * whether to replace the list or append to it.
     */
    private String refreshType;

    public SchemeFragment() {

    }

    @SuppressLint("ValidFragment")
    public SchemeFragment(String data) {
        this.mPosition = data;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept so the request headers can be built from the worker thread without calling
        // getActivity there.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scheme, container, false);
        initView(v);

        ClassicHeader mClassicHeader = new ClassicHeader(getActivity());
        mClassicHeader.setLastUpdateTimeKey("header_last_update_time");
        mRefreshLayout.setHeaderView(mClassicHeader);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                if (isRefresh) {
                    // A non-null thread means a request is still running, so no second request
                    // starts; the refresh animation is ended at once instead.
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
        mAdapter = new RecommendAdapter(datas02, getActivity());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While a request is running the load-more call is dropped and no new thread
                // starts.
                if (thread == null) {
                    mPage++;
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
        mRecommend_rv.setHasFixedSize(true);
        mRecommend_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecommend_rv.setAdapter(mAdapter);
        // Default empty page; the handler swaps in empty_scheme when the server returns a non-zero
        // code and nothing is loaded yet.
        mAdapter.setEmptyView(R.layout.empty_page);
        return v;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS:
                    // A refresh replaces the whole list with the new page, and a load-more appends
                    // it below the rows already shown.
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
                    // Reached when the reply code is non-zero: if rows are already shown the list
                    // is marked as having no more pages, otherwise the empty_scheme view is shown.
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
                        // Rolls the page back so a retry asks for the same page: with page 2
                        // loaded, a load-more moves to 3, fails, returns to 2, and the next
                        // attempt asks for 3 again.
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                    thread = null;
                    break;
            }
        }
    };

    private void initView(View view) {
        mRefreshLayout = (SmoothRefreshLayout) view.findViewById(R.id.swipe_container);
        mRecommend_rv = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Automatic refresh is off; loads start only from onResume, setDataType, a pull-down or
        // load-more.
        mRefreshLayout.setEnableAutoRefresh(false);
    }

    /**
     * Must run after onCreateView, because mRefreshLayout is dereferenced; the new filter takes
     * effect through the refresh it starts.
     */
    public void setDataType(String type) {
        this.mPosition = type;
        mRefreshLayout.autoRefresh();
    }

    private Thread thread;
    /**
     * Volatile because it is incremented on the request thread and read in the response callbacks.
     */
    private volatile int mRequestId;

    @SuppressLint("HandlerLeak")
    private void initPlanList() {
        // Each call takes a new id; the callbacks compare it with the latest id and return early
        // if a newer request has started since.
        final int requestId = ++mRequestId;
        // A fresh list per request, so the handler hands the adapter only this page's rows.
        datas02 = new ArrayList<>();
        String square = "";
        String extra_type = "";
        // Mapping: "0" sends extratype "2" with an empty square; "1", "2", "3" and "4" send
        // extratype "1" with square "1", "4", "2" and "3".
        if (mPosition.equals("0")) {
            extra_type = "2";
        } else if (mPosition.equals("1")) {
            extra_type = "1";
            square = "1";
        } else if (mPosition.equals("2")) {
            extra_type = "1";
            square = "4";
        } else if (mPosition.equals("3")) {
            extra_type = "1";
            square = "2";
        } else if (mPosition.equals("4")) {
            extra_type = "1";
            square = "3";
        } else {
            extra_type = "2";
        }
        OkHttpUtils.post().url(APIParams.ZEBRA_RECOMMENDTWOTHREE).headers(Utils.getHeaders(mActivity))
                .addParams("page", mPage + "")
                .addParams("extratype", extra_type)
                .addParams("square", square)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (requestId != mRequestId) {
                    return;
                }
                mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
            }

            @Override
            public void onResponse(String response, int id) {
                if (requestId != mRequestId) {
                    return;
                }
                JSONArray jsonArray = null;
                final Gson gson = new Gson();
                try {
                    final JSONObject jsonObj = new JSONObject(response);
                    // Only code 0 counts as success; among the data entries, only those whose
                    // list_type is 1 are kept, each wrapped as a type-1 item.
                    if (jsonObj.getInt("code") == 0) {
                        jsonArray = jsonObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.getInt("list_type") == 1) {
                                RecommendBean recommendBean = gson.fromJson(String.valueOf(jsonArray.getJSONObject(i)), RecommendBean.class);
                                datas02.add(new MultipleItem(1, recommendBean, null));
                            }
                        }
                        // Success is reported even when no entry matched, so a refresh can then
                        // empty the list.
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

    private void initAdapterClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter list holds every page loaded so far, so position indexes straight into it.
        List<MultipleItem> list = adapter.getData();
        switch (view.getId()) {
            case R.id.icon_img:
                // Opens the item's specialist page, passing its s_id, sport_type and type, with
                // the refresh string as the second title argument.
                Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + list.get(position).getRecommendData().getS_id()
                                + "&sport_type=" + list.get(position).getRecommendData().getSport_type() + "&bmapp=1&type=" +
                                list.get(position).getRecommendData().getType(), getActivity().getResources().getString(R.string.app_name),
                        getActivity().getResources().getString(R.string.refresh), getActivity());
                break;
            case R.id.rootview:
                // Stores true under the item's id in the sp_scheme_id preferences before opening
                // the item.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean(list.get(position).getRecommendData().getId() + "", true).apply();
                // The sport_type=2 parameter is added only when the item's sport_type is "2";
                // every other item gets the URL without it.
                if (list.get(position).getRecommendData().getSport_type().equals("2")) {
                    Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + list.get(position).getRecommendData().getId()
                            + "&sport_type=2&bmapp=1", getActivity().getResources().getString(R.string.app_name)
                            ,getActivity().getResources().getString(R.string.share) ,getActivity());
                } else {
                    Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + list.get(position).getRecommendData().getId()
                            + "&bmapp=1", getActivity().getResources().getString(R.string.app_name)
                            ,getActivity().getResources().getString(R.string.share),getActivity());
                }
                TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
                // Greys the title at once on the clicked view, without rebinding the row.
                title_tv.setTextColor(getActivity().getResources().getColor(R.color.gray_a));
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mRefreshLayout != null) {
            // Each resume starts a refresh, which reloads page 1 through onRefreshBegin.
            mRefreshLayout.autoRefresh();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thread = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the busy flag so the next resume can start a request even if one is still
        // running; the request id then drops the older reply.
        thread = null;
    }
}
