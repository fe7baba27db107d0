/*
 * Shows a VIP package screen: the package price and remaining view counts, a purchase flow paid in
 * coins, and a paged list of plans that switches between recommended plans and already bought
 * plans when diamonCb is toggled. Pull-to-refresh, checkbox changes, a successful purchase and
 * onResume all start a refresh through the SmoothRefreshLayout listener. A refresh resets mPage to
 * "1", replaces both item lists, calls initVipSet, then loads either initMyScheme directly or
 * initPlanList through mHandler; load-more only increments mPage. The plan request is gated by the
 * shared thread field, and mIsRefresh tells each response whether to rebuild the adapter or reuse
 * it.
 */
package com.rentenex.zebra.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.databinding.ActivityVipBinding;
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.home.adapter.NullAdapter;
import com.rentenex.zebra.home.adapter.RecommendAdapter;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.home.bean.VipInfo;
import com.rentenex.zebra.tool.DialogBuilder;
import com.rentenex.zebra.tool.Utils;
import com.rentenex.zebra.tool.footer.NoMoreDataFooterView;
import com.rentenex.zebra.tool.footer.WaveTextRefreshFooterView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP 套餐列表
 */
public class VIPActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_vip, set in onCreate; every view access and the VipInfo
     * layout variable go through it.
     */
    private ActivityVipBinding vipBinding;
    /**
     * Same instance as this, used as the Context inside anonymous listeners and callbacks, where
     * this would mean the inner class.
     */
    private Activity mActivity = VIPActivity.this;
    /**
     * Reassigned on each showadialog call; the close button dismisses whichever window is current.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before initData, which reads all of its views from vipBinding.
        vipBinding = DataBindingUtil.setContentView(this, R.layout.activity_vip);
        initData();
    }

    private void initData() {

        // Shared Gson used by initVipSet; initPlanList and initMyScheme create their own.
        gson = new Gson();
        vipBinding.include.backLl.setOnClickListener(this);
        vipBinding.vipTuifan.setOnClickListener(this);

        vipBinding.include.middleTv.setText(mActivity.getResources().getString(R.string.vip));

        // Passing false keeps load-more enabled, so scrolling past the end calls
        // onRefreshBegin(false) to fetch the next page.
        vipBinding.swipeContainer.setDisableLoadMore(false);
        //刷新风格
        vipBinding.swipeContainer.materialStyle();
        vipBinding.swipeContainer.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean b) {
                // Stored so the response handlers know whether to build a new adapter (refresh) or
                // reuse the current one (load more).
                mIsRefresh = b;
                if (b) {
                    // A refresh reloads the package header too and starts from empty lists and
                    // page 1, so old items are not kept; the wave footer replaces a no-more-data
                    // footer left by the previous pass.
                    initVipSet();
                    datas02 = new ArrayList<>();
                    my_datas = new ArrayList<>();
                    mPage = "1";
                    vipBinding.swipeContainer.setFooterView(new WaveTextRefreshFooterView(mActivity));
                    // The checkbox picks the source: checked loads bought plans directly,
                    // unchecked asks mHandler to start initPlanList on a worker thread.
                    if (vipBinding.diamonCb.isChecked()) {
                        initMyScheme();
                    } else {
                        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                    }
                    mHandler.sendEmptyMessage(MSG_VIPSET_DATA);
                } else {
                    // mPage is kept as a string for the request, so it is parsed and rebuilt, e.g.
                    // "2" becomes "3"; the new items are appended to the existing lists.
                    mPage = (Integer.parseInt(mPage) + 1) + "";
                    if (vipBinding.diamonCb.isChecked()) {
                        initMyScheme();
                    } else {
                        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                    }
                }
            }

            @Override
            public void onRefreshComplete(boolean b) {

            }
        });

        // Nested scrolling is turned off, and a NullAdapter stands in until the first response
        // installs a RecommendAdapter.
        vipBinding.recyclerview.setHasFixedSize(true);
        vipBinding.recyclerview.setNestedScrollingEnabled(false);
        vipBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        vipBinding.recyclerview.setAdapter(new NullAdapter());

        // Any toggle starts a refresh, so the list is cleared and reloaded from the source
        // matching the new checkbox state.
        vipBinding.diamonCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                vipBinding.swipeContainer.autoRefresh();
            }
        });
        vipBinding.buyPackageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty token the dialog only offers to open LoginActivity, and cancel
                // just closes it; with a token the purchase confirmation follows.
                if (Utils.TOKEN(mActivity).equals("")) {
                    DialogBuilder mDialogBuilder = new DialogBuilder(mActivity);
                    mDialogBuilder.title("您还没登录")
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
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }).build().show();
                } else {
                    buyPackage();
                }
            }
        });
    }

    /**
     * 确认后用斑马币购买套餐
     */
    private void buyPackage() {
        // vip_sale_price comes from the last initVipSet response and stays empty until one
        // arrives; it is inserted as HTML into the confirmation message.
        String zuancount = String.format("是否花费<font color='#FF431D'>" + vip_sale_price + "</font>斑马币购买本套餐");
        DialogBuilder mDialogBuilder = new DialogBuilder(mActivity);
        mDialogBuilder.title("购买确认")
                .message(Html.fromHtml(zuancount))
                .cancelText("取消")
                .sureText("购买")
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The purchase is a POST with type "1" and the user headers, sent only
                        // after the user confirms.
                        PostFormBuilder builder = OkHttpUtils.post()
                                .url(APIParams.BUYVIP_URL);
                        builder.headers(Utils.getHeaders(mActivity))
                                .addParams("type", "1")
                                .build()
                                .execute(new StringCallback() { // 发送请求
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        showToast("网络异常，请检查网络后刷新查看购买结果");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) { // 请求成功后从服务器获取数据
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // Code 0 means bought, and the auto-refresh reloads
                                            // the remaining counts and lists; any other code is
                                            // handled as too few coins and offers
                                            // RechargeActivity.
                                            if (jsonObject.getInt("code") == 0) {
                                                showToast("购买成功");
                                                vipBinding.swipeContainer.autoRefresh();
                                            } else {
                                                DialogBuilder mDialogBuilder = new DialogBuilder(mActivity);
                                                mDialogBuilder.title("购买确认")
                                                        .message("斑马币不足，是否直接支付购买本套餐？")
                                                        .cancelText("取消")
                                                        .sureText("确定")
                                                        .setCancelOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                            }
                                                        })
                                                        .setSureOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Intent intent = new Intent(mActivity, RechargeActivity.class);
                                                                startActivity(intent);
                                                            }
                                                        }).build().show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }).build().show();
    }

    /**
     * Fetches one page of recommended plans for mPage and setType. Only items with list_type 1 are
     * parsed into RecommendBean and appended to datas02; other types are skipped. It is started
     * from the worker thread created in MSG_LOAD_DATA, and the error, the JSON parse failure and
     * both result messages clear thread so the next load can start.
     */
    private void initPlanList() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(APIParams.ZEBRA_RECOMMENDTWOTHREE);
        builder.headers(Utils.getHeaders(mActivity))
                .addParams("page", mPage)
                .addParams("type", setType)
                .build()
                .execute(new StringCallback() { // 发送请求

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clearing thread here lets the next MSG_LOAD_DATA start a new request.
                        vipBinding.swipeContainer.refreshComplete();
                        thread = null;
                    }

                    @Override
                    public void onResponse(String response, int id) { // 请求成功后从服务器获取数据
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                vipBinding.bgNull.setVisibility(View.GONE);
                                vipBinding.recyclerview.setVisibility(View.VISIBLE);
                                JSONArray data = jsonObject.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    int list_type = data.getJSONObject(i).getInt("list_type");
                                    if (1 == list_type) {
                                        RecommendBean recommendBean = gson.fromJson(String.valueOf(data.getJSONObject(i)), RecommendBean.class);
                                        datas02.add(new MultipleItem(MultipleItem.OTHER, recommendBean, null));
                                    }
                                }
                            } else {
                                // A non-zero code is handled as no more data: with nothing loaded
                                // the empty view replaces the list, otherwise the footer switches
                                // to no-more-data. E.g. page 1 failing shows bgNull, while page 3
                                // failing after earlier pages shows the footer.
                                if (datas02.size() <= 0) {
                                    vipBinding.bgNull.setVisibility(View.VISIBLE);
                                    vipBinding.recyclerview.setVisibility(View.GONE);
                                } else {
                                    vipBinding.swipeContainer.setFooterView(new NoMoreDataFooterView(mActivity));
                                }
                            }

                            // The UI update goes through mHandler: a refresh builds a new adapter
                            // over datas02, load more re-sets mAdapter after the page was appended
                            // to datas02.
                            if (mIsRefresh) {
                                mHandler.sendEmptyMessage(LOADE_DATA_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(LOADE_MORE_DATA);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            vipBinding.swipeContainer.refreshComplete();
                            thread = null;
                        }
                    }

                });
    }

    /**
     * Fetches plans the user has bought, with limit "3" per request. Each element of data holds a
     * list array, and every entry of every list is appended to my_datas with no list_type filter.
     * It is called straight from the refresh listener and does not use or clear thread.
     */
    private void initMyScheme() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(APIParams.ZEBRA_GETVIPBOUGHTSCHEMES_URL);
        builder.headers(Utils.getHeaders(mActivity))
                .addParams("page", mPage)
                .addParams("type", setType)
                .addParams("limit", "3")
                .build()
                .execute(new StringCallback() { // 发送请求
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        vipBinding.swipeContainer.refreshComplete();
                    }
                    @Override
                    public void onResponse(String response, int id) { // 请求成功后从服务器获取数据
                        Gson gson = new Gson();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                vipBinding.bgNull.setVisibility(View.GONE);
                                vipBinding.recyclerview.setVisibility(View.VISIBLE);
                                JSONArray data = jsonObject.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONArray data_data = data.getJSONObject(i).getJSONArray("list");
                                    for (int j = 0; j < data_data.length(); j++) {
                                        RecommendBean recommendBean = gson.fromJson(String.valueOf(data_data.getJSONObject(j)), RecommendBean.class);
                                        my_datas.add(new MultipleItem(MultipleItem.OTHER, recommendBean, null));
                                    }
                                }

                                // A new adapter over all of my_datas is built on each successful
                                // page, so load more also replaces the adapter instead of reusing
                                // it.
                                mbuy_Adapter = new RecommendAdapter(my_datas, mActivity);
                                mbuy_Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        initAdapterClick(adapter, view, position);
                                    }
                                });
                            } else {
                                if (my_datas.size() <= 0) {
                                    vipBinding.bgNull.setVisibility(View.VISIBLE);
                                    vipBinding.recyclerview.setVisibility(View.GONE);
                                } else {
                                    vipBinding.swipeContainer.setFooterView(new NoMoreDataFooterView(mActivity));
                                }
                            }

                            // Both cases install mbuy_Adapter and end the refresh indicator.
                            if (mIsRefresh) {
                                vipBinding.recyclerview.setAdapter(mbuy_Adapter);
                                vipBinding.swipeContainer.refreshComplete();
                            } else {
                                vipBinding.recyclerview.setAdapter(mbuy_Adapter);
                                vipBinding.swipeContainer.refreshComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            vipBinding.swipeContainer.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads the package header for schemetype setType: price, package count and remaining view
     * counts, and hands the whole VipInfo to the binding for layout expressions. It runs only on a
     * refresh, so the vip_sale_price used by buyPackage reflects the last refresh.
     */
    private void initVipSet() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(APIParams.ISVIP_URL);
        builder.headers(Utils.getHeaders(mActivity))
                .addParams("schemetype", setType)
                .build()
                .execute(new StringCallback() { // 发送请求
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        vipBinding.swipeContainer.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) { // 请求成功后从服务器获取数据

                        VipInfo vipInfo = gson.fromJson(response, VipInfo.class);
                        vipBinding.setVipinfo(vipInfo);

                        // Kept as text for the buyPackage confirmation message.
                        vip_sale_price = "" + vipInfo.getData().getPrice().getVip_sale_price();
                        vipBinding.vipCountTv.setText(vipInfo.getData().getPrice().getVip_num());
                        vipBinding.returnVipCountTv.setText("套餐内方案不中退返，最高返还" + vipInfo.getData().getPrice().getVip_num() + "场");
                        vipBinding.vipPriceTv.setText("仅售" + vipInfo.getData().getPrice().getVip_sale_price() + "币");
                        // is_vip 0 shows zero remaining views and hides the gift line; otherwise
                        // vip_count is shown and the gift line appears only when present_count is
                        // positive, e.g. 2 shows the line with 2, 0 hides it.
                        if (vipInfo.getData().getIs_vip() == 0) {
                            String vipSeach = String.format("套餐查看次数剩余:<font color='#A70A0A'>0" + "</font>次");
                            vipBinding.vipIntroduce.setText(Html.fromHtml(vipSeach));
                            vipBinding.vipPresentDetail.setVisibility(View.GONE);
                        } else {
                            String vipSeach = String.format("套餐查看次数剩余:<font color='#A70A0A'>" + vipInfo.getData().getVip_count() + "</font>次");
                            vipBinding.vipIntroduce.setText(Html.fromHtml(vipSeach));
                            if (vipInfo.getData().getPresent_count() > 0) {
                                vipBinding.vipPresentDetail.setVisibility(View.VISIBLE);
                                String presentSearch = String.format("赠送查看次数剩余<font color='#A70A0A'>" + vipInfo.getData().getPresent_count() + "</font>次");
                                vipBinding.vipPresentDetail.setText(Html.fromHtml(presentSearch));
                            } else {
                                vipBinding.vipPresentDetail.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Non-null while a plan-list request is in progress; see MSG_LOAD_DATA.
     */
    private Thread thread;
    private Gson gson;
    /**
     * Message codes for mHandler: start a plan-list load, then finish it as a refresh or as a
     * load-more.
     */
    private static final int MSG_LOAD_DATA = 0x00;
    private static final int LOADE_DATA_SUCCESS = 0x02;
    private static final int LOADE_MORE_DATA = 0x03;
    /**
     * Price text shown by buyPackage; empty until initVipSet answers.
     */
    String vip_sale_price = "";

    /**
     * Created during activity construction with the default constructor, so it is bound to the
     * main thread's looper and its cases may touch views and adapters.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Only one plan request runs at a time. A second MSG_LOAD_DATA is ignored
                    // while thread is set, and it is cleared once a result message arrives or the
                    // request fails.
                    if (null == thread) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initPlanList();
                            }
                        });
                        thread.start();
                    }
                    break;

                case LOADE_DATA_SUCCESS:
                    // A refresh gets a new adapter over datas02, so old items and click listeners
                    // are replaced.
                    mAdapter = new RecommendAdapter(datas02, mActivity);
                    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        initAdapterClick(adapter, view, position);
                    });
                    vipBinding.recyclerview.setAdapter(mAdapter);
                    vipBinding.swipeContainer.refreshComplete();
                    thread = null;
                    break;

                case LOADE_MORE_DATA:
                    // Load more keeps mAdapter; datas02 already has the new page appended.
                    vipBinding.recyclerview.setAdapter(mAdapter);
                    vipBinding.swipeContainer.refreshComplete();
                    thread = null;
                    break;

                case 7:
                    break;
            }
        }

        ;
    };
    /**
     * Set by each onRefreshBegin call; true for a refresh, false for load more.
     */
    private boolean mIsRefresh = false;
    private RecommendAdapter mAdapter = null;
    private RecommendAdapter mbuy_Adapter = null;
    /**
     * Items of the recommended-plan list, replaced on refresh and appended by initPlanList.
     */
    private List<MultipleItem> datas02 = new ArrayList<>();
    /**
     * Sent as type or schemetype in all three requests; never changed in this class.
     */
    private String setType = "1";
    private List<MultipleItem> my_datas = new ArrayList<>();
    /**
     * Page number as text, "1" after each refresh and incremented on load more.
     */
    private String mPage = "1";

    private static final int MSG_VIPSET_DATA = 0x07;

    /**
     * Handles taps on child views of a plan item for both adapters, reading the item at position
     * from the tapped adapter. sport_type is sent as an empty string when the bean has none. A tap
     * on icon_img opens the specialist page with s_id and type; a tap on rootview opens the scheme
     * page by id and marks it read.
     */
    private void initAdapterClick(BaseQuickAdapter adapter, View view, int position) {
        List mDatas = adapter.getData();
        String sportType = "";
        if (null == ((MultipleItem) mDatas.get(position)).getRecommendData().getSport_type()) {
            sportType = "";
        } else {
            sportType = ((MultipleItem) mDatas.get(position)).getRecommendData().getSport_type();
        }

        switch (view.getId()) {
            case R.id.icon_img:
                Utils.startWebView(Realm.getRealm() + "/specialist/index.html?" +
                        "id=" + ((MultipleItem) mDatas.get(position)).getRecommendData().getS_id() + "&sport_type=" + sportType + "&bmapp=1&type=" + ((MultipleItem) mDatas.get(position)).getRecommendData().getType(),
                        mActivity.getResources().getString(R.string.app_name),
                        mActivity.getResources().getString(R.string.refresh),
                        mActivity);
                break;
            case R.id.rootview:
                // The scheme id is stored as a key set to true in sp_scheme_id, e.g. id 42 becomes
                // key "42"; the title is greyed at once so the list shows it read without a
                // reload.
                SharedPreferences sharedPreferences = mActivity.getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("" + ((MultipleItem) mDatas.get(position)).getRecommendData().getId(), true);
                editor.apply();
                TextView titleMsg = view.findViewById(R.id.title_tv);
                Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + ((MultipleItem) mDatas.get(position)).getRecommendData().getId() + "&sport_type=" + sportType + "&bmapp=1",
                        mActivity.getResources().getString(R.string.app_name),
                        mActivity.getResources().getString(R.string.share),
                        mActivity);
                titleMsg.setTextColor(mActivity.getResources().getColor(R.color.gray_a));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, the first included, starts a refresh that reloads the header
        // and the list from page 1.
        if (vipBinding.swipeContainer != null) {
            vipBinding.swipeContainer.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing thread on pause, stop and destroy keeps a request left pending when leaving
        // from blocking the MSG_LOAD_DATA of the next onResume refresh.
        thread = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        thread = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thread = null;
    }

    @Override
    public void onClick(View view) {
        // Handles the back area and the vip_tuifan link registered in initData.
        int id = view.getId();
        if (id == R.id.back_ll) {
            finish();
        } else if (id == R.id.vip_tuifan) {
            showadialog();
        }
    }

    private void showadialog() {
        // Logs an analytics event with MobclickAgent before the popup is shown.
        MobclickAgent.onEvent(mActivity, "Advertising_Map_Display");
        // 一个自定义的布局，作为显示的内容
        View view = View.inflate(mActivity, R.layout.popwindow_return, null);
        // Full-screen, unclipped window laid over the activity's root view.
        popupWindow = new PopupWindow(view);
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可获取焦点，否则弹出菜单后，无法响应点击事件；
        popupWindow.setFocusable(true);
        // 显示的动画
        popupWindow.setAnimationStyle(android.R.style.Animation);
        // 设置了背景，back事件以及点击外部才会消失，注意这里的背景是全屏的，而不是之前设置的窗口大小；
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(dw);

        ImageView close = view.findViewById(R.id.close);

        // 在根布局上水平居中显示
        popupWindow.showAtLocation(vipBinding.rootview, Gravity.CENTER_HORIZONTAL, 0, 0);

        // The close image is the in-layout way to dismiss; back and outside taps work through the
        // background set above.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }
}
