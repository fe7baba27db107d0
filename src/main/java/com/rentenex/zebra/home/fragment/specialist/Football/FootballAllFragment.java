/*
 * Lists specialists for sport type 1 and level 0, filtered by a search box, with pull-to-refresh
 * and a follow button on each row. A refresh starts a thread that runs initSpecialist, which sends
 * an async request; its callback parses the reply into datas02 and posts a result code to
 * mHandler. The handler updates the adapter and clears the thread field, which acts as the
 * in-flight flag. If the search text changed since the last request was sent, the handler then
 * starts another load. Follow taps post a change to the server and broadcast event 7; event 7 from
 * another class triggers a refresh here.
 */
package com.rentenex.zebra.home.fragment.specialist.Football;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

public class FootballAllFragment extends LazyLoadFragment {
    /**
     * These are the message codes mHandler handles. initSpecialist's callback posts SUCCESS,
     * COMPLETE or FAIL, and the adapter's load-more listener posts COMPLETE with arg1 set to 1.
     */
    private static final int LOAD_INFORMATION_SUCCESS = 1;
    private static final int LOAD_INFORMATION_COMPLETE = 2;
    private static final int LOAD_INFORMATION_FAIL = 3;
    private RecyclerView mRecommend_rv;
    /**
     * Set to "refresh" in onRefreshBegin before a request starts; the handler branches on it for
     * SUCCESS and FAIL.
     */
    private String refreshType;
    private String level = "0";
    private String limit = "";
    private String sport_type = "1";
    private String query = "";
    /**
     * Written by the request callback just before SUCCESS is posted; the handler then puts it into
     * the adapter.
     */
    private List<SpecialistMultipleItem> datas02;

    private SpecialistAdapter mAdapter = null;
    private static final String className= "FootballAllFragment";
    private Thread thread;
    private MaterialSmoothRefreshLayout mRefreshLayout;
    private EditText search_et;
    private ImageView search_delete_iv;

    /**
     * Results from the network callback are handled here. Every request result clears thread so
     * the next refresh can start a request.
     */
    private Handler mHandler = new Handler() {
        // The Handler is made with no Looper argument, so this runs on the thread that constructed
        // the fragment.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A refresh replaces the list with the new data; a load-more appends it.
                case LOAD_INFORMATION_SUCCESS://加载专家数据成功

                    if (refreshType.equals("refresh")) {
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                        mRefreshLayout.refreshComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_SUCCESS: " );
                    thread = null;
                    break;
                // COMPLETE comes either from a non-zero server code or from a load-more request.
                // With rows shown it marks the end of loading; with no rows it shows the
                // no-specialist empty view.
                case LOAD_INFORMATION_COMPLETE://加载专家数据完成

                    if (mAdapter.getData().size() > 0) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    } else {
                        mAdapter.setEmptyView(R.layout.empty_specialist);
                        mAdapter.loadMoreComplete();
                        mRefreshLayout.refreshComplete();
                    }
                    Log.e(className, "LOAD_INFORMATION_COMPLETE: " );
                    // arg1 is 1 only for the load-more message, which is not a request result. So
                    // a request still running keeps its flag, and only a non-zero server code
                    // clears it here.
                    if (msg.arg1 != 1) {
                        thread = null;
                    }
                    break;
                case LOAD_INFORMATION_FAIL://加载专家数据失败

                    if (refreshType.equals("refresh")) {
                        mRefreshLayout.refreshComplete();
                    } else if (refreshType.equals("loadMore")) {
                        mAdapter.loadMoreFail();
                    }
                    Log.e(className, "LOAD_INFORMATION_FAIL: " );
                    thread = null;
                    break;
            }
            // Catches up with typing. Example: a request for "" is running, so thread is set and
            // the user types "a". onRefreshBegin starts nothing. When the "" result arrives,
            // thread is cleared and "a" differs from loadedQuery "", so a request for "a" starts.
            if (thread == null && !query.equals(loadedQuery)) {
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initSpecialist();
                    }
                });
                thread.start();
            }

        }
    };
    /**
     * Holds the query the most recent request was sent with; initSpecialist sets it before
     * sending.
     */
    private String loadedQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, since EventBus throws if an already-registered
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void lazyLoad() {
        // The views must be found before initData wires them. autoRefresh then triggers
        // onRefreshBegin, which starts the first load.
        initView(getContentView());
        initData();
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }


    private void initView(View mView) {
        mRecommend_rv = mView.findViewById(R.id.recyclerview);
        mRefreshLayout = mView.findViewById(R.id.swipe_container);
        search_et = mView.findViewById(R.id.search_et);
        search_delete_iv = mView.findViewById(R.id.search_delete_iv);

    }

    private void initData() {
        search_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty string, which resets the
                // query and refreshes the full list.
                search_et.getText().clear();
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("LazyLoadFragment", "onTextChanged: "+charSequence.toString() );
                // Each keystroke asks for a refresh with the new query. If a request is still
                // running, another starts with the latest query once that one ends.
                query = charSequence.toString();
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
                if (charSequence.toString().isEmpty())
                    search_delete_iv.setVisibility(View.GONE);
                else
                    search_delete_iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Load-more is turned off on the refresh layout; the adapter's own load-more listener
        // below takes its place.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.materialStyle();

        mRefreshLayout
                .setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefreshBegin(boolean isRefresh) {
                        if (isRefresh) {

                            refreshType = "refresh";

                            // thread doubles as the in-flight flag: while non-null, further
                            // refreshes start no request. Each request result, stopLoad and
                            // onDestroy reset it.
                            if (thread == null) {
                                // The thread only enqueues the async request and ends quickly. The
                                // field stays non-null until the handler, stopLoad or onDestroy
                                // clears it.
                                thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        initSpecialist();//专家

                                    }
                                });
                                thread.start();
                            }
                        }
                    }

                    @Override
                    public void onRefreshComplete(boolean login) {

                    }
                });



        //专家
        mAdapter = new SpecialistAdapter(datas02,getContext());
        // No further page is ever fetched. The listener posts COMPLETE with arg1 1, so the handler
        // ends load-more, or shows the empty view, without touching the in-flight flag.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mHandler.obtainMessage(LOAD_INFORMATION_COMPLETE, 1, 0).sendToTarget();


            }
        },mRecommend_rv);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()  {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The item is read from the adapter's current data at the clicked position.
                List  data = adapter.getData();
                switch (view.getId()) {
                    case R.id.rootview:
                        // Opens the specialist's web page, built from the item's id and sport_type
                        // plus bmapp=1, titled with the app name and offering the share text.
                        Utils.startWebView(
                                Realm.getRealm()+"/specialist/index.html?id="+((SpecialistMultipleItem) data.get(position)).getSpecialist().getId()+"&sport_type="+((SpecialistMultipleItem) data.get(position)).getSpecialist().getSport_type()+"&bmapp=1",
                                getContext().getResources().getString(R.string.app_name),
                                getContext().getResources().getString(R.string.share),getContext());
                        break;
                    case R.id.follow_button_iv:
                        // An empty token means no login, so a dialog offers the login screen and
                        // Cancel does nothing.
                        if (Utils.TOKEN(getContext()).equals("")) {
                            final DialogBuilder alert = new DialogBuilder(getContext());
                            alert.title("您还没登录").message("是否马上登录")
                                    .cancelText("取消").sureText("马上登录").setCancelOnClickListener(
                                    new View.OnClickListener() {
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
                        } else {
                            // Sends an empty id when the specialist has none.
                            String specialist_id = "";
                            SpecialistMultipleItem pro = (SpecialistMultipleItem) adapter.getData().get(position);
                            if (pro.getSpecialist().getId() != null) {
                                specialist_id = pro.getSpecialist().getId();
                            }
                            OkHttpUtils
                                    .post()
                                    .url(APIParams.FOLLOWSPECIALIST_URL)
                                    .headers(Utils.getHeaders(getActivity()))
                                    .addParams("specialist_id",specialist_id)
                                    .addParams("type", pro.getSpecialist().getIs_follow()==0?"1":"0")
                                    .build()
                                    .execute(
                                            new StringCallback() {
                                                // A failed request is ignored: no toast, and the row
                                                // keeps its old state.
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    try {
                                                        JSONObject json = new JSONObject(response);
                                                        if (json.getInt("code")==0){
                                                            showToast(getContext(),json.getString(
                                                                    "msg"));

                                                            JSONObject object = json.getJSONObject("data");
                                                            int is_follow = object.getInt("is_follow");
                                                            // The tapped item takes the server's is_follow
                                                            // instead of flipping the local value. Its row is
                                                            // looked up again, since the list may have been
                                                            // reloaded while the request was out.
                                                            pro.getSpecialist().setIs_follow(is_follow);
                                                            int index = mAdapter.getData().indexOf(pro);
                                                            if (index >= 0) {
                                                                mAdapter.setData(index,pro);
                                                                mAdapter.notifyItemChanged(index);
                                                            }
                                                            // The event carries this class name, so this
                                                            // fragment's own subscriber skips it while other
                                                            // lists showing follow state refresh.
                                                            EventBus.getDefault().post(new MessageWithContextEvent(7,className));
                                                        }else {
                                                            showToast(getContext(),json.getString(
                                                                    "msg"));
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                    );
                        }

                        break;
                }
            }
        });

        mRecommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止滑动到边缘时的发光效果
        mRecommend_rv.setHasFixedSize(true);
        mRecommend_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecommend_rv.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_page);


    }





    //专家
    private void initSpecialist() {
        // Each request collects into a new list, and datas02 is replaced only when the server
        // returns code 0.
        final List<SpecialistMultipleItem> items = new ArrayList<>();
        // The query is recorded before sending, so any text typed while the request runs differs
        // from it and makes the handler load again.
        loadedQuery = query;
        OkHttpUtils
                .post()
                .url(APIParams.ALLSPECIALIST_URL)
                .headers(Utils.getHeaders(getActivity()))
                .addParams("level", level)
                .addParams("sport_type", sport_type)
                .addParams("q", query)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // Code 0 turns each element of data into a type-1 item. Any
                                    // other code posts COMPLETE, and a JSON parse error posts
                                    // FAIL.
                                    if (json.getInt("code")==0){

                                        JSONArray jsonArray = json.getJSONArray("data");
                                        for(int i=0;i<jsonArray.length();i++){

                                            // Each JSON object is converted back to a string so
                                            // Gson can map it onto Specialist.
                                            Specialist specialist = gson.fromJson(jsonArray.getJSONObject(i)+"",Specialist.class);
                                            items.add(new SpecialistMultipleItem(1, specialist));
                                        }
                                        // The list is assigned before the message is sent, so the
                                        // handler reads this request's result.
                                        datas02 = items;
                                        mHandler.sendEmptyMessage(LOAD_INFORMATION_SUCCESS);
                                    }else {
                                        mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                                }

                            }
                        }
                );
    }




    /**
     * Delivered on the main thread. It ignores this fragment's own follow events and waits until
     * the views exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWithContextEvent event) {
        //其他页面改变关注状态后刷新

        if (event.getMessage()==7&&!event.getClassName().equals(className) && mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports page start and end to the analytics SDK as visibility changes, under a fixed
        // page name.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("专家-足球-全部");
        } else {
            MobclickAgent.onPageEnd("专家-足球-全部");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A response that arrives after this point still posts to mHandler.
        EventBus.getDefault().unregister(this);
        thread = null;
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Clearing the flag lets the next refresh start a new request even if an earlier one has
        // not answered yet.
        thread = null;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_football_all;
    }
}
