/*
 * Shows a pageable list of schemes for one package type, with the user's remaining view counts and
 * a button that buys the package with coins. Each pull-to-refresh, checkbox change, resume or
 * successful purchase reaches onRefreshBegin(true). That call resets the page to "1", starts new
 * lists, reloads the VIP counts and loads the first page, while load-more only advances the page.
 * With the checkbox off, the list runs through mHandler: MSG_LOAD_DATA starts a Thread that sends
 * the request in initPlanList, and its answer posts LOADE_DATA_SUCCESS or LOADE_MORE_DATA, which
 * installs the adapter and ends the refresh. With the checkbox on, initMyScheme fetches the bought
 * schemes and installs its adapter straight from the callback, and the thread field marks which
 * plan-list request is current.
 */
package com.rentenex.zebra.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.home.adapter.NullAdapter;
import com.rentenex.zebra.home.adapter.RecommendAdapter;
import com.rentenex.zebra.home.bean.RecommendBean;
import com.rentenex.zebra.tool.DialogBuilder;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
import com.rentenex.zebra.tool.Utils;
import com.rentenex.zebra.tool.footer.NoMoreDataFooterView;
import com.rentenex.zebra.tool.footer.WaveTextRefreshFooterView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself listens only for the back bar; the buy button and the checkbox get their own
 * listeners in initData.
 */
public class DiamondActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hosts the list; its refresh and load-more gestures drive every data load in this screen.
     */
    private MaterialSmoothRefreshLayout mRefreshLayout;

    private static boolean mIsExit;
    /**
     * Kept as this activity so anonymous callbacks can pass it wherever a Context or Activity is
     * needed.
     */
    private Activity mActivity = this;

    /**
     * Message codes for mHandler: MSG_LOAD_DATA starts a plan-list request, LOADE_DATA_SUCCESS
     * installs a fresh adapter after a refresh, and LOADE_MORE_DATA sets the current one again
     * after a load-more.
     */
    private static final int MSG_LOAD_DATA = 0;
    private static final int LOADE_DATA_SUCCESS = 2;
    private static final int LOADE_MORE_DATA = 3;

    private RecyclerView mRecommend_rv;
    private TextView mTitle_tv;
    private LinearLayout mBack_ll;
    /**
     * Current page as a decimal string, sent as the page parameter. It is parsed and rewritten on
     * each load-more and on each failed load-more, so it must always hold an integer or
     * Integer.parseInt throws.
     */
    private String mPage = "1";
    private RecommendAdapter mAdapter = null;
    /**
     * Adapter for the bought-scheme list; mAdapter serves the plan list.
     */
    private RecommendAdapter mbuy_Adapter = null;

    /**
     * Plan items gathered across pages while the checkbox is off; a refresh replaces it with a new
     * list.
     */
    private List<MultipleItem> datas02 = new ArrayList<MultipleItem>();
    /**
     * Bought-scheme items gathered across pages while the checkbox is on; a refresh replaces it
     * with a new list.
     */
    private List<MultipleItem> my_datas = new ArrayList<MultipleItem>();

    /**
     * True for a pull-to-refresh and false for a load-more. The callbacks read it to decide
     * between refresh handling and rolling mPage back.
     */
    private boolean mIsRefresh = false;

    /**
     * Set while a plan-list request is current. It is never joined or interrupted; its identity
     * only serves as the token compared in the initPlanList callbacks.
     */
    private Thread thread;

    /**
     * Package type, sent as type or schemetype on every request here.
     */
    private String setType = "6";
    private TextView mVip_present_detail, mVip_introduce;

    private CheckBox diamon_cb;
    private ImageView buy_package_tv, bg_null;
    private TextView vip_count_tv, vip_price_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diamond);

        // initView must run first, because initData attaches listeners to the views it looks up.
        initView();
        initData();
    }

    private void initView() {

        mRefreshLayout = (MaterialSmoothRefreshLayout) findViewById(R.id.swipe_container);
        mRecommend_rv = (RecyclerView) findViewById(R.id.recyclerview);
        mVip_present_detail = (TextView) findViewById(R.id.vip_present_detail);
        mVip_introduce = (TextView) findViewById(R.id.vip_introduce);
        diamon_cb = (CheckBox) findViewById(R.id.diamon_cb);
        buy_package_tv = (ImageView) findViewById(R.id.buy_package_tv);
        bg_null = (ImageView) findViewById(R.id.bg_null);
        mTitle_tv = (TextView) findViewById(R.id.middle_tv);
        mBack_ll = (LinearLayout) findViewById(R.id.back_ll);
        vip_count_tv = (TextView) findViewById(R.id.vip_count_tv);
        vip_price_tv = (TextView) findViewById(R.id.vip_price_tv);
    }

    private void initData() {

        mBack_ll.setOnClickListener(this);
        mTitle_tv.setText(mActivity.getResources().getString(R.string.diamond));

        // Enables load-more, so the layout also calls onRefreshBegin with false when the list is
        // pulled past its end.
        mRefreshLayout.setDisableLoadMore(false);

        mRefreshLayout.materialStyle();

        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefreshBegin(boolean isRefresh) {
                mIsRefresh = isRefresh;

                if (isRefresh) {
                    // A refresh restarts at page 1 with empty lists, so earlier pages are not
                    // appended twice.
                    mPage = "1";

                    datas02 = new ArrayList<MultipleItem>();
                    my_datas = new ArrayList<MultipleItem>();

                    // Reloads the VIP counts and the price that buyPackage shows; this request
                    // runs alongside the list request.
                    initVipSet();
                    // Puts the loading footer back, since an earlier answer may have left
                    // NoMoreDataFooterView in place.
                    mRefreshLayout.setFooterView(new WaveTextRefreshFooterView(mActivity));
                    // Drops any plan-list request still running. Its late answer then fails the
                    // owner check and cannot add old items to the new list, and the handler is
                    // free to start a new request.
                    thread = null;
                    // The checkbox picks the source: checked loads the bought schemes directly,
                    // unchecked goes through the handler and its thread.
                    if (diamon_cb.isChecked()) {
                        initMyScheme();
                    } else {
                        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                    }
                    mHandler.sendEmptyMessage(MSG_VIPSET_DATA);
                } else {
                    // Load-more advances the page, so "2" becomes "3"; the error callbacks undo
                    // this so that a failed page is asked for again.
                    mPage = (Integer.parseInt(mPage) + 1) + "";

                    if (diamon_cb.isChecked()) {
                        initMyScheme();
                    } else {
                        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                    }
                }
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {

            }
        });

        mRecommend_rv.setHasFixedSize(true);
        mRecommend_rv.setNestedScrollingEnabled(false);
        // 线性布局
        mRecommend_rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,
                false));
        // An empty placeholder adapter, kept until the first answer installs a RecommendAdapter.
        mRecommend_rv.setAdapter(new NullAdapter());

        // Switching the checkbox does not clear the list itself. autoRefresh leads to
        // onRefreshBegin(true), which resets paging and loads from the newly chosen source.
        diamon_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mRefreshLayout.autoRefresh();
            }
        });

        buy_package_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an empty token the user is offered LoginActivity instead of a purchase;
                // otherwise the purchase confirmation follows.
                if (Utils.TOKEN(mActivity).equals("")) {
                    new DialogBuilder(mActivity)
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

                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .build()
                            .show();
                } else {
                    buyPackage();
                }
            }
        });
    }

    /**
     * Sale price filled in by initVipSet. Until that answer arrives it is empty, and the purchase
     * dialog shows no amount.
     */
    String vip_sale_price = "";


    /**
     * Asks for confirmation with vip_sale_price shown in red, then posts the purchase for setType.
     */
    private void buyPackage() {
        String str = "<font color='#FF431D'>" + vip_sale_price + "</font>";
        String msg = String.format("是否花费" + str + "斑马币购买本套餐");
        new DialogBuilder(mActivity)
                .title("购买确认")
                .message(Html.fromHtml(msg))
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
                        // The request carries only the package type and the user's headers; no
                        // price is sent.
                        OkHttpUtils
                                .post()
                                .url(APIParams.BUYVIP_URL)
                                .headers(Utils.getHeaders(mActivity))
                                .addParams("type", setType)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A network error leaves the outcome unknown, so the user
                                        // is told to refresh to see whether the purchase went
                                        // through.
                                        showToast("网络异常，请检查网络后刷新查看购买结果");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {

                                        try {
                                            final JSONObject object = new JSONObject(response);
                                            final int code = object.getInt("code");
                                            // Code 0 means the package was bought, and autoRefresh
                                            // reloads both the counts and the list.
                                            if (code == 0) {
                                                showToast("购买成功");
                                                mRefreshLayout.autoRefresh();
                                            } else {

                                                // Any other code is handled as too few coins and
                                                // offers to open RechargeActivity.
                                                new DialogBuilder(mActivity)
                                                        .title("购买确认").message("斑马币不足，是否直接支付购买本套餐？")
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
                                                        })
                                                        .build()
                                                        .show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                })
                .build()
                .show();

    }

    /**
     * Requests one page of plan items. It runs inside the Thread created for MSG_LOAD_DATA, and
     * its callbacks hand the results back to mHandler.
     */
    private void initPlanList() {
        // Captures which request this is. If a refresh or a lifecycle callback has since replaced
        // or cleared thread, both callbacks see owner != thread and do nothing.
        final Thread owner = thread;
        OkHttpUtils
                .post()
                .url(APIParams.ZEBRA_RECOMMENDTWOTHREE)
                .headers(Utils.getHeaders(mActivity))
                .addParams("page", mPage)
                .addParams("type", setType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (owner != thread) return;
                        mRefreshLayout.refreshComplete();
                        // A failed load-more steps the page back, so "3" returns to "2" and the
                        // next load-more asks for page 3 again. A failed refresh stays on page 1.
                        if (!mIsRefresh) mPage = (Integer.parseInt(mPage) - 1) + "";
                        thread = null;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (owner != thread) return;
                        RecommendBean recommendItem;
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                bg_null.setVisibility(View.GONE);
                                mRecommend_rv.setVisibility(View.VISIBLE);
                                JSONArray array = jsonObject.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    // Only entries with list_type 1 are kept; every other entry in
                                    // the page is skipped.
                                    if (array.getJSONObject(i).getInt("list_type") == 1) {
                                        recommendItem = gson.fromJson(String.valueOf(array.getJSONObject(i)), RecommendBean.class);
                                        datas02.add(new MultipleItem(1, recommendItem, null));
                                    }
                                }
                            } else {
                                // A nonzero code is handled as the end of the data. With nothing
                                // loaded, the empty-state image replaces the list; otherwise the
                                // footer switches to NoMoreDataFooterView.
                                if (datas02.size() <= 0) {
                                    bg_null.setVisibility(View.VISIBLE);
                                    mRecommend_rv.setVisibility(View.GONE);
                                } else {
                                    mRefreshLayout.setFooterView(new NoMoreDataFooterView(mActivity));
                                }
                            }
                            // The adapter is installed through mHandler, which also ends the
                            // refresh and clears thread.
                            if (mIsRefresh) {
                                mHandler.sendEmptyMessage(LOADE_DATA_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(LOADE_MORE_DATA);
                            }
                        } catch (JSONException e) {
                            // No message is posted after a parse failure, so the refresh is ended
                            // and thread cleared here; mPage is left as it was.
                            e.printStackTrace();
                            mRefreshLayout.refreshComplete();
                            thread = null;
                        }
                    }
                });
    }

    /**
     * Requests one page of schemes the user has bought, three per page. Unlike initPlanList it
     * uses no thread and no owner check, so its answer is applied whenever it arrives.
     */
    private void initMyScheme() {
        OkHttpUtils
                .post()
                .url(APIParams.ZEBRA_GETVIPBOUGHTSCHEMES_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("page", mPage)
                .addParams("type", setType)
                .addParams("limit", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRefreshLayout.refreshComplete();
                        // Same rollback as in initPlanList: only a failed load-more steps mPage
                        // back.
                        if (!mIsRefresh) mPage = (Integer.parseInt(mPage) - 1) + "";
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        try {
                            RecommendBean recommendItem;
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                bg_null.setVisibility(View.GONE);
                                mRecommend_rv.setVisibility(View.VISIBLE);
                                JSONArray array = jsonObject.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    // Each entry in data holds its own list array, and all of them
                                    // are flattened into my_datas in order.
                                    JSONArray array1 = array.getJSONObject(i).getJSONArray("list");
                                    for (int j = 0; j < array1.length(); j++) {
                                        recommendItem = gson.fromJson(String.valueOf(array1.getJSONObject(j)), RecommendBean.class);
                                        my_datas.add(new MultipleItem(1, recommendItem, null));
                                    }

                                }
                                // A new adapter is built over my_datas after every successful
                                // page, for refresh and load-more alike.
                                mbuy_Adapter = new RecommendAdapter(my_datas, mActivity);

                                mbuy_Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        //item的子view的点击事件监听
                                        initAdapterClick(adapter, view, position);
                                    }
                                });
                            } else {
                                // For a nonzero code, the empty-state image appears when nothing
                                // is loaded yet, and the no-more-data footer appears otherwise.
                                if (my_datas.size() <= 0) {
                                    bg_null.setVisibility(View.VISIBLE);
                                    mRecommend_rv.setVisibility(View.GONE);
                                } else {
                                    mRefreshLayout.setFooterView(new NoMoreDataFooterView(mActivity));
                                }
                            }
                            // Both branches install mbuy_Adapter and end the refresh. After a
                            // nonzero code it is whatever adapter the last successful page built.
                            if (mIsRefresh) {
                                mRecommend_rv.setAdapter(mbuy_Adapter);
                                mRefreshLayout.refreshComplete();
                            } else {
                                mRecommend_rv.setAdapter(mbuy_Adapter);
                                mRefreshLayout.refreshComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRefreshLayout.refreshComplete();
                        }
                    }
                });
    }

    int is_vip = 0;
    /**
     * vip_count and present_count hold the counts last read by initVipSet.
     */
    int vip_count = 0;
    int present_count = 0;

    /**
     * Fetches the VIP status and price for setType and fills the price, count and remaining-view
     * labels. It ends the refresh only on failure, because the list request ends it on success.
     */
    private void initVipSet() {
        OkHttpUtils.
                post()
                .url(APIParams.ISVIP_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("schemetype", setType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRefreshLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 0) {
                                JSONObject object1 = object.getJSONObject("data");
                                JSONObject objPrice = object1.getJSONObject("price");
                                // Stored for the confirmation text in buyPackage as well as shown
                                // in the price label.
                                vip_sale_price = objPrice.getString("vip_sale_price");
                                String vip_num = objPrice.getString("vip_num");

                                vip_count_tv.setText(vip_num);
                                vip_price_tv.setText("仅售" + vip_sale_price + "币");

                                // A non-VIP answer shows zero remaining views and hides the
                                // gifted-views line, without reading vip_count or present_count.
                                if (object1.getInt("is_vip") == 0) {

                                    String str = "<font color='#A70A0A'>" + 0 + "</font>";
                                    String msg = String.format("套餐查看次数剩余:" + str + "次");
                                    mVip_introduce.setText(Html.fromHtml(msg));

                                    mVip_present_detail.setVisibility(View.GONE);
                                } else {
                                    vip_count = object1.getInt("vip_count");
                                    present_count = object1.getInt("present_count");
                                    String str = "<font color='#A70A0A'>" + vip_count + "</font>";
                                    String msg = String.format("套餐查看次数剩余:" + str + "次");
                                    mVip_introduce.setText(Html.fromHtml(msg));

                                    // The gifted-views line is shown only when present_count is
                                    // positive.
                                    if (present_count > 0) {
                                        mVip_present_detail.setVisibility(View.VISIBLE);
                                        String str1 = "<font color='#A70A0A'>" + present_count + "</font>";
                                        String msg1 = String.format("赠送查看次数剩余" + str1 + "次");
                                        mVip_present_detail.setText(Html.fromHtml(msg1));
                                    } else {
                                        mVip_present_detail.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRefreshLayout.refreshComplete();
                        }
                    }
                });
    }

    private static final int MSG_VIPSET_DATA = 7;
    /**
     * Created during activity construction, so it handles messages on the UI thread, and the
     * adapter and refresh calls in the cases below run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Only one list request can be in flight. A new one starts only while thread
                    // is null. It goes back to null after a result is posted or the request fails,
                    // when a refresh begins, and in onPause, onStop and onDestroy. A MSG_LOAD_DATA
                    // that arrives while it is set is dropped.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initPlanList();
                            }
                        });
                        thread.start();
                    }
                    break;
                // After a refresh, a new adapter wraps the newly created datas02, and its item
                // clicks go to initAdapterClick.
                case LOADE_DATA_SUCCESS:
                    mAdapter = new RecommendAdapter(datas02, mActivity);
                    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            //item的子view的点击事件监听
                            initAdapterClick(adapter, view, position);
                        }
                    });
                    mRecommend_rv.setAdapter(mAdapter);
                    mRefreshLayout.refreshComplete();
                    thread = null;
                    break;
                // After a load-more, the adapter built at the last refresh is set again rather
                // than rebuilt.
                case LOADE_MORE_DATA:
                    mRecommend_rv.setAdapter(mAdapter);
                    mRefreshLayout.refreshComplete();
                    thread = null;
                    break;
            }
        }
    };

    /**
     * Handles taps inside a list item: the row opens the scheme page and the avatar opens the
     * expert page. A null sport_type is sent as an empty value.
     */
    private void initAdapterClick(BaseQuickAdapter adapter, View view, int position) {

        List<MultipleItem> mdatas = adapter.getData();
        String sport_type = "";
        if (mdatas.get(position).getRecommendData().getSport_type() == null) {
            sport_type = "";
        } else {
            sport_type = mdatas.get(position).getRecommendData().getSport_type();
        }

        switch (view.getId()) {
            case R.id.rootview:

                // Records the scheme id as true in the sp_scheme_id preferences, then greys the
                // title so the item reads as viewed.
                mActivity.getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE).edit()
                        .putBoolean(mdatas.get(position).getRecommendData().getId() + "", true).apply();
                Utils.startWebView(Realm.getRealm() + "/scheme.html?id=" + mdatas.get(position).getRecommendData().getId() + "&sport_type=" + sport_type + "&bmapp=1",
                        mActivity.getResources().getString(R.string.app_name),
                        mActivity.getResources().getString(R.string.share), mActivity);
                // view is the clicked child with id rootview, so the title is looked up inside
                // that row.
                TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
                title_tv.setTextColor(mActivity.getResources().getColor(R.color.gray_a));
                break;
            case R.id.icon_img:
                // The expert page takes the item's s_id and type instead of its id.
                Utils.startWebView(Realm.getRealm() +
                                "/specialist/index.html?id=" + mdatas.get(position).getRecommendData().getS_id() + "&sport_type=" + sport_type + "&bmapp=1"
                                + "&type=" + mdatas.get(position).getRecommendData().getType(),
                        mActivity.getResources().getString(R.string.app_name),
                        mActivity.getResources().getString(R.string.refresh), mActivity);
                break;
        }
    }


    /**
     * Each return to the foreground reloads from page 1 by the same path as pull-to-refresh, so
     * counts changed on another screen show up.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing thread here does not cancel a running request. Its answer is then ignored, and
        // the next MSG_LOAD_DATA starts a new one.
        thread = null;
    }

    /**
     * Like onPause, this frees the request slot, and any answer still pending is ignored.
     */
    @Override
    public void onStop() {
        super.onStop();

        thread = null;
    }

    /**
     * Frees the request slot once more, so a late plan-list answer finds thread changed and does
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        thread = null;
    }

    @Override
    public void onClick(View view) {
        // Only the back bar is registered with this listener, and tapping it closes the activity.
        if (view.getId() == R.id.back_ll) {
            finish();
        }
    }
}
