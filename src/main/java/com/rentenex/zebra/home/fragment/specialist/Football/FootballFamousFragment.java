/*
 * Loads one list of specialists and shows it in a pull-to-refresh RecyclerView, where each row can
 * be opened in a web view or followed and unfollowed. Control runs from lazyLoad through initView
 * and initData to autoRefresh. The refresh listener starts a thread that calls initSpecialist, and
 * the async callback stores the parsed list in datas02. It then posts a message code to mHandler,
 * which updates the adapter and ends the refresh. The thread field is the shared guard: it is
 * non-null while a load is pending, and each handler outcome clears it. A successful follow
 * broadcasts event 7, and instances of other classes answer it by refreshing.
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
import android.widget.LinearLayout;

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

public class FootballFamousFragment extends LazyLoadFragment{
    /**
     * Sent as the sender name in event 7, so onMessageEvent can tell this fragment's own broadcast
     * apart from those of other classes.
     */
    private static final String className = "FootballFamousFragment";
    /**
     * level and sport_type go unchanged as the form parameters of every list request.
     */
    private String level = "4";
    private String limit = "";
    private Activity mActivity;
    private String sport_type = "1";
    /**
     * Null until the first successful response. Each successful load replaces it with a new list
     * rather than adding to it.
     */
    private List<SpecialistMultipleItem> datas02;
    private SpecialistAdapter mAdapter = null;
    /**
     * The handler reads this to choose between replacing the list ("refresh") and appending to it
     * ("loadMore"). Only "refresh" is assigned in this file.
     */
    private String refreshType;
    private RecyclerView mRecommend_rv;
    private MaterialSmoothRefreshLayout mRefreshLayout;
    private LinearLayout search_ll;
    private static String TAG = "FootballFamousFragment";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The activity is kept for Utils.getHeaders when building both POST requests.
        mActivity = getActivity();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_football_all;
    }

    @Override
    protected void lazyLoad() {
        // Views are found and wired only when lazyLoad runs, so mRefreshLayout stays null before
        // then.
        View view = getContentView();
        initView(view);
        initData();
        if(mRefreshLayout != null){
            // autoRefresh fires onRefreshBegin, which starts the first load.
            mRefreshLayout.autoRefresh();
        }

    }

    private void initView(View view) {
        mRecommend_rv = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefreshLayout = (MaterialSmoothRefreshLayout) view.findViewById(R.id.swipe_container);
        search_ll = (LinearLayout) view.findViewById(R.id.search_ll);
    }

    private void initData() {
        // The search bar is hidden. The refresh layout's own load-more is disabled, so only the
        // adapter's load-more listener handles paging.
        search_ll.setVisibility(View.GONE);
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean b) {
                 // b is true for a pull-down refresh, and any other begin is ignored here.
                 if(b){
                     //下啦刷新
                     refreshType = "refresh";
                     // A non-null thread means a request is still pending, so a second pull starts
                     // nothing until the handler clears the field. The thread only issues the
                     // async request; the response arrives later in the callback.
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
            public void onRefreshComplete(boolean b) {

            }
        });

        mAdapter = new SpecialistAdapter(datas02, getContext());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No page request is made. Sending COMPLETE makes the handler call loadMoreEnd
                // whenever the list is not empty.
                mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
            }
        },mRecommend_rv);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                List data = adapter.getData();
                switch (view.getId()) {
                    case R.id.rootview:
                        // The detail page URL carries the specialist id, sport_type and bmapp=1.
                        // It opens with the app name as title and the share string.
                        Utils.startWebView(Realm.getRealm()+"/specialist/index.html?id="+((SpecialistMultipleItem)data.get(position)).getSpecialist().getId()+"&sport_type="+((SpecialistMultipleItem)data.get(position)).getSpecialist().getSport_type()+"&bmapp=1",getContext().getResources().getString(R.string.app_name),getContext().getResources().getString(R.string.share),getContext());
                        break;
                    case R.id.follow_button_iv:
                        // An empty token counts as logged out. The dialog then offers
                        // LoginActivity, and its cancel button does nothing.
                        String token = Utils.TOKEN(getContext());
                        if (token.equals("")) {
                            new DialogBuilder(getContext())
                                    .title("您还没登录").message("是否马上登录")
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
                                    .build()
                                    .show();
                        } else {
                            // The item object is captured so the callback can find its row again
                            // by identity after any reload.
                            final SpecialistMultipleItem item = (SpecialistMultipleItem)adapter.getData().get(position);
                            String specialistId = ((SpecialistMultipleItem)adapter.getData().get(position)).getSpecialist().getId() != null?((SpecialistMultipleItem)adapter.getData().get(position)).getSpecialist().getId():"";
                            // type is the requested new state. For example, is_follow 0 sends "1",
                            // while 1 or any other value sends "0".
                            String type = ((SpecialistMultipleItem)adapter.getData().get(position)).getSpecialist().getIs_follow()==0?"1":"0";

                            PostFormBuilder builder= OkHttpUtils.post().url(APIParams.FOLLOWSPECIALIST_URL);
                            builder.headers(Utils.getHeaders(mActivity))
                                    .addParams("specialist_id", specialistId)
                                    .addParams("type", type)
                                    .build()
                                    .execute(new StringCallback() {
                                        // On a network failure the item keeps its old follow state
                                        // and nothing is shown.
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                        }

                                        @Override
                                        public void onResponse(String response, int i) {
                                            try {
                                                JSONObject jo = new JSONObject(response);
                                                int code = jo.getInt("code");
                                                // Only code 0 applies the change, and it uses the
                                                // server's returned is_follow rather than the
                                                // requested type. Any other code just shows the
                                                // server message.
                                                if (code == 0) {
                                                    String message = jo.getString("msg");
                                                    showToast(getContext(),message);
                                                    JSONObject data = jo.getJSONObject("data");
                                                    int is_follow = data.getInt("is_follow");
                                                    // The tapped item's row is looked up again, since the
                                                    // list may have been reloaded while the request was out.
                                                    item.getSpecialist().setIs_follow(is_follow);
                                                    int index = mAdapter.getData().indexOf(item);
                                                    if (index >= 0) {
                                                        mAdapter.setData(index,item);
                                                        mAdapter.notifyItemChanged(index);
                                                    }
                                                    // Event 7 tells fragments of other classes to
                                                    // refresh; this fragment ignores its own broadcast.
                                                    EventBus.getDefault().post(new MessageWithContextEvent(7,className));
                                                } else {
                                                    String message = jo.getString("msg");
                                                    showToast(getContext(),message);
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



        mRecommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecommend_rv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecommend_rv.setLayoutManager(linearLayoutManager);
        mRecommend_rv.setAdapter(mAdapter);
        // This empty view stays until a COMPLETE message arrives with an empty list, which swaps
        // it for empty_specialist.
        mAdapter.setEmptyView(R.layout.empty_page);
    }

    private void initSpecialist() {
        // The list is filled inside the callback and then assigned to datas02 as a whole.
        final List<SpecialistMultipleItem> list = new ArrayList<SpecialistMultipleItem>();
        PostFormBuilder builder= OkHttpUtils.post().url(APIParams.ALLSPECIALIST_URL);
        builder.headers(Utils.getHeaders(mActivity))
                .addParams("level",level)
                .addParams("sport_type",sport_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network errors become FAIL, which ends the refresh spinner and clears
                        // the thread guard.
                        mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Gson gson=new Gson();
                        try {
                            JSONObject jo = new JSONObject(response);
                            int code = jo.getInt("code");
                            // Each element of the data array is parsed by Gson into a Specialist
                            // and wrapped as item type 1. An empty array still ends in SUCCESS
                            // with an empty list.
                            if (code == 0){
                                JSONArray array = jo.getJSONArray("data");
                                for (int i1 = 0; i1 < array.length(); i1++) {
                                    JSONObject foodJson = array.getJSONObject(i1);
                                    Specialist specialist = gson.fromJson(String.valueOf(foodJson), Specialist.class);
                                    SpecialistMultipleItem item02= new SpecialistMultipleItem(1,specialist);
                                    list.add(item02);
                                }
                                datas02 = list;
                                mHandler.sendEmptyMessage(LOAD_INFORMATION_SUCCESS);
                            }else{
                                // A non-zero code is treated as "nothing more to load" rather than
                                // as a failure.
                                mHandler.sendEmptyMessage(LOAD_INFORMATION_COMPLETE);
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body, or a missing code or data field, leads to FAIL
                            // after the stack trace is printed.
                            mHandler.sendEmptyMessage(LOAD_INFORMATION_FAIL);
                        }
                    }
                });
    }
    private Thread thread;
    private final static int LOAD_INFORMATION_SUCCESS = 1;
    private final static int LOAD_INFORMATION_COMPLETE = 2;
    private final static int LOAD_INFORMATION_FAIL = 3;
    /**
     * The handler is created without a Looper argument, so it handles messages on the thread that
     * constructs the fragment. Every case sets thread to null, which re-enables the next pull-down
     * load.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case LOAD_INFORMATION_SUCCESS:
                    if(refreshType.equals("refresh")){
                        // setNewData replaces the adapter's whole list, so rows from earlier loads
                        // are dropped.
                        mAdapter.setNewData(datas02);
                        mRefreshLayout.refreshComplete();
                    }else if(refreshType.equals("loadMore")){
                        mAdapter.addData(datas02);
                        mAdapter.loadMoreComplete();
                    }
                    Log.e(TAG, "LOAD_INFORMATION_SUCCESS: " );
                    thread = null;
                    break;
                case LOAD_INFORMATION_COMPLETE:
                    // When rows exist, loadMoreEnd shows that paging is finished. When there are
                    // none, the empty_specialist layout is shown. The spinner is stopped in both
                    // cases.
                    if(mAdapter.getData().size() > 0){
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.refreshComplete();
                    }else{
                        mAdapter.setEmptyView(R.layout.empty_specialist);
                        mRefreshLayout.refreshComplete();
                    }
                    Log.e(TAG, "LOAD_INFORMATION_COMPLETE: " );
                    thread = null;
                    break;
                case LOAD_INFORMATION_FAIL:
                    // For "refresh" only the spinner is stopped, so rows already shown stay on
                    // screen.
                    if(refreshType.equals("refresh")){
                        mRefreshLayout.refreshComplete();
                    }else if(refreshType.equals("loadMore")){
                        mAdapter.loadMoreFail();
                    }
                    Log.e(TAG, "LOAD_INFORMATION_FAIL: " );
                    thread = null;
                    break;
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so events no longer reach the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        // Clearing the guard does not cancel a pending request; its callback still posts to
        // mHandler.
        thread = null;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Umeng page timing is driven by visibility rather than by lifecycle calls. It starts when
        // the tab becomes visible and ends when it is hidden, under one fixed page name.
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            MobclickAgent.onPageStart("专家-足球-特邀名家");

        } else {
            //相当于Fragment的onPause
            MobclickAgent.onPageEnd("专家-足球-特邀名家");
        }
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Clearing the guard lets the next refresh start a new load thread.
        thread = null;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWithContextEvent event) {
        // Only event 7 from another class triggers a refresh. The null check skips it when
        // lazyLoad has not yet set up the views.
        if (event.getMessage() == 7 ) {
            if(!event.getClassName().equals(className) && mRefreshLayout != null){
                mRefreshLayout.autoRefresh();
            }

        }
    }
}
