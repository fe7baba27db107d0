/*
 * Runs the recharge screen. On create it loads recharge options from the server on a worker thread
 * and shows them in two three-column grids: coin amounts, plus an optional custom-amount slot, and
 * VIP packages other than the famousvip type. Both grid adapters write the same selection state
 * (mPosition, clicked, map id, value, coupon id) and refresh each other, so only one cell across
 * both grids is drawn as pressed. Picking a cell asks the server for usable coupons, and the
 * coupon chooser web page hands a chosen coupon back through onActivityResult. Paying needs the
 * agreement box checked and, when recharging for another user, an ID confirmed by a lookup
 * request; it then shows PayDetailFragment.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.RechargeBean;
import com.rentenex.zebra.account.fragment.PayDetailFragment;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.databinding.ActivityRechargeNewBinding;
import com.rentenex.zebra.tool.HiddenAnimUtils;
import com.rentenex.zebra.tool.Utils;
import com.rentenex.zebra.webview.WebViewActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so one switch on view ids handles the title bar, pay, package
 * toggle, ID confirm, award, contract and coupon taps.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener  {
    /**
     * Message codes the load callback sends to mHandler: the first means both adapters are built,
     * the second means the request failed.
     */
    private static final int LOAD_RECHARGE_DATA = 1;
    private static final int LOAD_RECHARGE_DATA_FAIL = 2;
    /**
     * Starts as this activity and initData sets it to this again; it serves as the Context for
     * requests, resources, analytics and adapters.
     */
    private Activity mActivity = RechargeActivity.this;
    /**
     * Selected cell in one index space shared by both grids. With n coin options, 0..n-1 are the
     * options, n is the custom slot and n+1 onward are packages. It starts at 0, but nothing is
     * drawn pressed until clicked is true.
     */
    private int mPosition = 0;

    /**
     * Id of the current pick: a coin option's id, "9999" for the custom slot or "998" for any
     * package. It stays empty until the first successful load, which fills in the first coin
     * option's id.
     */
    private String mCoin_map_id = "";
    /**
     * Value that goes with the map id: empty for a coin option, the typed amount for the custom
     * slot and the package's id for a package.
     */
    private String mCoin_value = "";
    /**
     * Holds "1" while the recharge-for-another-user box is checked, and is empty otherwise.
     */
    private String mSubstitute = "";
    /**
     * Id returned by a successful user lookup, not the typed text. It is cleared when the box is
     * unchecked or a lookup fails, and the pay tap refuses an empty one while the box is checked.
     */
    private String mUserId = "";
    /**
     * Coupon applied to the current pick. Every cell tap resets it to empty, and couponSelect's
     * auto-pick or the chooser result sets it again. Its initial value is null, not empty.
     */
    private String mCoupon_pool_id;
    /**
     * Both adapters are built inside the load callback and attached to their grids only when
     * mHandler gets LOAD_RECHARGE_DATA.
     */
    private RechargeGVAdapter mRechargeAdapter;
    private RechargePackageGVAdapter mRechargePackageAdapter;
    private Gson gson;
    /**
     * Last successful load response. The package adapter reads its option count to offset package
     * indexes.
     */
    private RechargeBean mRechargeData;

    /**
     * The server's is_white flag. A value of 1 shows the recharge-for-another-user box and adds
     * the custom-amount slot to the coin grid.
     */
    private int mAllow_user = 0;
    /**
     * The server's is_charged flag. A value of 1 hides the first-recharge banner and award row.
     */
    private int mIsCharged = 0;
    /**
     * Label of the picked cell, such as "50元" or a package name; the pay tap sends it as the
     * analytics event value.
     */
    private String itemName = "";
    /**
     * False until the first cell tap. While it is false no cell is drawn pressed, not even the one
     * at mPosition 0.
     */
    private boolean clicked = false;

    /**
     * Public accessors for the selection state; the cell listeners, network callbacks and chooser
     * result all write through the setters.
     */
    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }


    public String getmCoin_map_id() {
        return mCoin_map_id;
    }

    public void setmCoin_map_id(String mCoin_map_id) {
        this.mCoin_map_id = mCoin_map_id;
    }

    public String getmCoin_value() {
        return mCoin_value;
    }

    public void setmCoin_value(String mCoin_value) {
        this.mCoin_value = mCoin_value;
    }

    public String getmSubstitute() {
        return mSubstitute;
    }

    public void setmSubstitute(String mSubstitute) {
        this.mSubstitute = mSubstitute;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmCoupon_pool_id() {
        return mCoupon_pool_id;
    }

    public void setmCoupon_pool_id(String mCoupon_pool_id) {
        this.mCoupon_pool_id = mCoupon_pool_id;
    }

    private TextView mTitle_tv;
    private LinearLayout mBack_ll;
    private TextView mRight_tv;

    /**
     * Keeps the most recent rule popup so its tap listener can dismiss it.
     */
    private PopupWindow popupWindow;
    private ActivityRechargeNewBinding rechargeBinding;
    /**
     * Package panel height as set in its layout params, captured once and passed to
     * HiddenAnimUtils on every toggle.
     */
    private int height;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and sets it as content; the title bar views are looked
        // up by id in initView instead.
        rechargeBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_new);
        // Order matters: initView must find the title views before initData sets their text, and
        // the load starts only after the grids have their layout managers.
        initView();
        initData();
        initRecharge();
        initOnclickListener();

    }

    private void initView() {
        mTitle_tv = (TextView) findViewById(R.id.middle_tv);
        mBack_ll = (LinearLayout) findViewById(R.id.back_ll);
        mRight_tv = (TextView)  findViewById(R.id.right_tv);
    }

    /**
     * Sets titles, the target-user checkbox behaviour and the grid layouts, and leaves the pay
     * button unclickable until a cell is picked.
     */
    private void initData() {
        mTitle_tv.setText(mActivity.getResources().getString(R.string.banmabichongzhi));
        mRight_tv.setText("斑马币流水");
        gson = new Gson();
        setmActivity(RechargeActivity.this);


        // Checking shows the ID input and marks the recharge as for another user. Unchecking hides
        // the input and the user info row and clears the confirmed ID, so it is not used for the
        // next payment.
        rechargeBinding.rechargeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()){
                    rechargeBinding.rechargeIdInputLl.setVisibility(View.VISIBLE);
                    setmSubstitute("1");
                }else {
                    rechargeBinding.rechargeIdInputLl.setVisibility(View.GONE);
                    rechargeBinding.rechargeUserinfoLl.setVisibility(View.GONE);
                    setmUserId("");
                    setmSubstitute("");
                }
            }
        });

        // Three columns per grid, with nested scrolling off so the grids don't scroll on their own
        // inside the page.
        rechargeBinding.rechargeGv.setLayoutManager(new GridLayoutManager(mActivity,3));
        rechargeBinding.rechargePackageGv.setLayoutManager(new GridLayoutManager(mActivity,3));
        rechargeBinding.rechargeGv.setNestedScrollingEnabled(false);
        rechargeBinding.rechargePackageGv.setNestedScrollingEnabled(false);
        rechargeBinding.rechargeTipTv.setText(getResources().getString(R.string.recharge_tip));
        rechargeBinding.rechargePayTv.setClickable(false);
        // Read before any toggle, so it is the panel's starting layout height.
        height = rechargeBinding.rechargePackageLl.getLayoutParams().height;

    }


    /**
     * Every listener here is this activity, so all taps land in onClick.
     */
    private void initOnclickListener(){
        mRight_tv.setOnClickListener(this);
        mBack_ll.setOnClickListener(this);
        rechargeBinding.rechargePayTv.setOnClickListener(this);
        // setOnClickListener makes the view clickable again, so this has to come after it to keep
        // the pay button disabled until a cell is picked.
        rechargeBinding.rechargePayTv.setClickable(false);
        rechargeBinding.rechargePackageCb.setOnClickListener(this);
        rechargeBinding.rechargeConfirmTv.setOnClickListener(this);
        rechargeBinding.rechargeAwardTv.setOnClickListener(this);
        rechargeBinding.rechargeContractTv.setOnClickListener(this);
        rechargeBinding.couponRl.setOnClickListener(this);

    }

    /**
     * Posts to the recharge options URL with the shared auth headers from a new thread. Either
     * callback fills the same Message and hands it to mHandler, which attaches the adapters or
     * reports the failure.
     */
    private void initRecharge() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final Message msg = new Message();
                OkHttpUtils
                        .post()
                        .url(APIParams.AJAXRECHARGE_URL)
                        .headers(Utils.getHeaders(mActivity))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network error sends the failure code, which shows a toast and
                                // disables the pay button.
                                Log.e("xxxx", "onError: "+e );
                                msg.what = LOAD_RECHARGE_DATA_FAIL;
                                mHandler.sendMessage(msg);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.getInt("code");
                                    // Only code 0 is handled. Any other code sends no message, so
                                    // the grids stay empty without a toast, and a JSON parse error
                                    // is only printed.
                                    if (code == 0) {
                                        mRechargeData = gson.fromJson(response, RechargeBean.class);
                                        rechargeBinding.setRechargeData(mRechargeData);
                                        // The default applies only while nothing has been picked,
                                        // so a reload keeps an earlier pick; the coupon chooser
                                        // URL reads this id.
                                        if (getmCoin_map_id().equals("")) {
                                            setmCoin_map_id(((RechargeBean.DataBean) mRechargeData.getData().get(0)).getId());
                                        }
                                        rechargeBinding.accountTv.setText(mRechargeData.getBalance().getCoin());
                                        mIsCharged = mRechargeData.getIs_charged();
                                        // Customers who have already recharged don't see the
                                        // first-recharge banner. For everyone else, the banner
                                        // text comes from the recommended options.
                                        if (mIsCharged == 1){
                                            rechargeBinding.isFirstRechargeLl.setVisibility(View.GONE);
                                            rechargeBinding.rechargeAwardRl.setVisibility(View.GONE);
                                        }else{
                                            rechargeBinding.rechargeAwardRl.setVisibility(View.VISIBLE);
                                            rechargeBinding.isFirstRechargeLl.setVisibility(View.VISIBLE);
                                            List<RechargeBean.DataBean> data = mRechargeData.getData();
                                            // Every recommended option that has a gift type
                                            // rewrites the banner, so the last one in the list
                                            // wins. A type other than points or coin leaves the
                                            // unit empty.
                                            for (int i = 0; i < data.size(); i++) {
                                                if (data.get(i).getIs_recommend().equals("1")) {
                                                    if (data.get(i).getFrechange_type() != null){
                                                        String frechange_type = "";
                                                        if (data.get(i).getFrechange_type().equals("points")){
                                                            frechange_type = "积分";
                                                        }else if(data.get(i).getFrechange_type().equals("coin")){
                                                            frechange_type = "斑马币";
                                                        }

                                                        // For example, amount 50, gift number "10" and type
                                                        // coin give 首充50元立赠10斑马币, with 50 and 10 in red.
                                                        String text = "首充<font color='#F05B5B'>" +data.get(i).getAmount() + "</font>元立赠<font color='#F05B5B'>"  + data.get(i).getFrechange_num() + "</font>"+ frechange_type;
                                                        rechargeBinding.firstRechargeDetailTv.setText(Html.fromHtml(text));

                                                    }
                                                }
                                            }
                                        }



                                        // The whitelist flag decides whether the
                                        // recharge-for-another-user box is shown.
                                        mAllow_user = mRechargeData.getIs_white();
                                        if (mAllow_user == 1) {
                                            rechargeBinding.rechargeCb.setVisibility(View.VISIBLE);
                                        } else {
                                            rechargeBinding.rechargeCb.setVisibility(View.GONE);
                                        }

                                        // The package list keeps the server order and drops only
                                        // entries whose type is famousvip.
                                        mRechargeAdapter = new RechargeGVAdapter(RechargeActivity.this.mActivity, mRechargeData.getData());
                                        List<RechargeBean.ViplevelBean> list = new ArrayList<>();
                                        for (int i = 0; i < mRechargeData.getViplevel().size(); i++) {
                                            if (!mRechargeData.getViplevel().get(i).getType().equals("famousvip")){
                                                list.add(mRechargeData.getViplevel().get(i));
                                            }
                                        }
                                        mRechargePackageAdapter = new RechargePackageGVAdapter(RechargeActivity.this.mActivity,list);
                                        // The message is sent only after both adapters exist,
                                        // because the handler attaches them to the grids.
                                        msg.what = LOAD_RECHARGE_DATA;
                                        mHandler.sendMessage(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        };

        new Thread(runnable).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Title bar back finishes the screen and posts MessageEvent(4) on EventBus, the same
            // as the hardware back key in onKeyDown.
            case R.id.back_ll:
                finish();
                EventBus.getDefault().post(new MessageEvent(4));
                break;
            case R.id.right_tv:
                Utils.startWebView(APIParams.MINE_RECHAREFLOW_URL, mActivity.getResources().getString(R.string.banmabiliushui), getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.recharge_pay_tv:
                // Checks run in order: the agreement box first, then a confirmed target user when
                // recharging for someone else. Only then is the analytics event sent and the pay
                // sheet shown, with the fragment created without arguments.
                if (!rechargeBinding.rechargeContractCb.isChecked()){
                    showToast("请先阅读充值协议");
                    return;
                }
                if(rechargeBinding.rechargeCb.isChecked() && getmUserId().equals("")){
                    showToast("充值的用户ID不能为空");
                    return;
                }
                MobclickAgent.onEvent(mActivity,"LJZF",itemName);
                Log.e("RechargeNew", "recharge_pay_tv: "+itemName );

                PayDetailFragment payDetailFragment = new PayDetailFragment();
                payDetailFragment.show(getSupportFragmentManager(),"payDetailFragment");
                break;
            case R.id.recharge_package_cb:
                // A new animator is made on each tap, using the captured panel height and the
                // checkbox as the toggle.
                HiddenAnimUtils.newInstance(mActivity, rechargeBinding.rechargePackageLl, rechargeBinding.rechargePackageCb,height).toggle();
                break;
            case R.id.recharge_award_tv:
                showadialog();
                break;
            case R.id.recharge_confirm_tv:
                // Looks up the typed ID on the server. On code 0 it shows the info row, stores the
                // returned id and lists the user's details on one line. Any other code or a
                // network error hides the row and clears the ID, and empty input only shows a
                // toast.
                String recharge_id = rechargeBinding.rechargeEt.getText().toString();
                if (recharge_id != null && !recharge_id.equals("")){
                    OkHttpUtils
                            .post()
                            .url(APIParams.GETUSERMESSAGE_URL)
                            .headers(Utils.getHeaders(mActivity))
                            .addParams("user_id",recharge_id)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    rechargeBinding.rechargeUserinfoLl.setVisibility(View.GONE);
                                    setmUserId("");
                                    showToast(getResources().getString(R.string.net_error));
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        int code = jsonObject.getInt("code");
                                        if (code == 0){
                                            rechargeBinding.rechargeUserinfoLl.setVisibility(View.VISIBLE);
                                            String channel_id = jsonObject.getString("channel_id"); //渠道id
                                            int channel_name = jsonObject.getInt("channel_name"); //渠道名称
                                            String id = jsonObject.getString("id");//用户id
                                            String nickname = jsonObject.getString("nickname"); //昵称
                                            String pid = jsonObject.getString("pid");//上级用户id
                                            String pid_ncikname = jsonObject.getString("pid_nickname");//上级用户昵称
                                            String ppid = jsonObject.getString("ppid");//上上级用户id
                                            String ppid_nickname = jsonObject.getString("ppid_nickname"); //上上级用户昵称
                                            jsonObject.getString("wxheadimg"); //头像
                                            setmUserId(id);
                                            rechargeBinding.userinfoTv.setText("用户ID:" + id + " 用户昵称:" + nickname + " 渠道ID:" + channel_id + " 渠道名称:" + channel_name + " 上级ID:" + pid + " 上级用户昵称:" + pid_ncikname + " 上上级ID:" + ppid + " 上上级昵称:" + ppid_nickname);
                                        }else {
                                            rechargeBinding.rechargeUserinfoLl.setVisibility(View.GONE);
                                            setmUserId("");
                                            showToast("用户不存在");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }else{
                    showToast("请输入充值用户ID");
                }
                break;
            case R.id.recharge_contract_tv:
                // Opens the purchase agreement page in the in-app web view.
                Utils.startWebView(APIParams.ZEBRA_RULE_URL, "斑马体育购买协议", "刷新", mActivity);
                break;
            case R.id.coupon_rl:
                MobclickAgent.onEvent(mActivity,"XZYHQ");
                // The chooser URL carries the realm base, type rmb and the current map id; after a
                // package pick, for example, event_id is 998. The result comes back to
                // onActivityResult with request code 109.
                String url = Realm.getRealm()+ "/active3/choose_coupon.html?type=rmb&event_id=" + getmCoin_map_id() + "&bmapp=1";
                Intent intent = new Intent(mActivity,WebViewActivity.class);
                intent.putExtra("URL",url);
                intent.putExtra("isPush",false);
                intent.putExtra("Title","选择优惠券");
                intent.putExtra("RightText","");
                startActivityForResult(intent,109);
                break;
            default:
                break;


        }
    }

    /**
     * Asks the server for rmb coupons for an option id. The request is asynchronous, so callers'
     * setmCoupon_pool_id("") right after this call runs first, and the auto-picked coupon from the
     * response overwrites it later.
     */
    private void couponSelect(String event_id){
        OkHttpUtils
                .post()
                .url(APIParams.COUPON_SELECT_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("type","rmb")
                .addParams("event_id",event_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request hides the coupon row entirely.
                        rechargeBinding.couponRl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("xxx", "onResponse: "+response );

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // On code 0 the row shows the total and usable counts; any other code
                            // hides the row.
                            if (code == 0){
                                rechargeBinding.couponRl.setVisibility(View.VISIBLE);
                                JSONObject data = jsonObject.getJSONObject("data");
                                int count = data.getInt("count");
                                int usable_count = data.getInt("usable_count");
                                rechargeBinding.couponCountTv.setText("优惠券"+count+"张");
                                rechargeBinding.couponUseableTv.setText("当前可使用"+usable_count+"张");
                                // When a coupon is usable, the first one in the coupons array is
                                // applied. Its name replaces the usable-count text and its price
                                // goes on the pay button, so a price of 45 gives 立即支付45元.
                                if (usable_count>0){
                                    JSONObject first_coupon = data.getJSONArray("coupons").getJSONObject(0);
                                    int price = first_coupon.getInt("price");
                                    String coupon_pool_id = first_coupon.getString("coupon_pool_id");
                                    JSONObject coupon_type =  first_coupon.getJSONObject("type");
                                    String sub_name = coupon_type.getString("sub_name");
                                    String unit = coupon_type.getString("unit");
                                    rechargeBinding.couponUseableTv.setText("当前已选择"+sub_name + unit +"优惠券");
                                    rechargeBinding.rechargePayTv.setText("立即支付"+price+"元");
                                    setmCoupon_pool_id(coupon_pool_id);
                                }
                            }else {
                                rechargeBinding.couponRl.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Shows the recharge rule page as a full-screen, unclipped popup over a translucent dark
     * backdrop. It is focusable so it takes input while open, and a tap on its rule layout
     * dismisses it.
     */
    private void showadialog() {
        View contentView = View.inflate(mActivity, R.layout.popwindow_recharge_rule, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(cd);
        ImageView close = (ImageView) contentView.findViewById(R.id.close);

        // Anchored to the screen root, centred horizontally at zero offsets; MATCH_PARENT size
        // makes it cover the screen.
        popupWindow.showAtLocation(rechargeBinding.rechargeRoot, Gravity.CENTER_HORIZONTAL, 0, 0);

        LinearLayout pop_recharge_rule = (LinearLayout) contentView.findViewById(R.id.pop_recharge_rule);
        pop_recharge_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


    /**
     * Created with the activity on the main thread, so handleMessage runs on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_RECHARGE_DATA:
                    // Attaching both adapters here is what makes the loaded options appear.
                    rechargeBinding.rechargeGv.setAdapter(mRechargeAdapter);
                    rechargeBinding.rechargePackageGv.setAdapter(mRechargePackageAdapter);
                    break;
                case LOAD_RECHARGE_DATA_FAIL:
                    showToast(getResources().getString(R.string.net_error));
                    // After a failed load the pay button stays unclickable, even if it was enabled
                    // earlier.
                    rechargeBinding.rechargePayTv.setClickable(false);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and posts the same MessageEvent(4) as the title bar
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            EventBus.getDefault().post(new MessageEvent(4));
            return true;
        }
        // Only the back key is consumed here; other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon chooser's request code 109 with result code 110 is handled; other
        // results leave the coupon state unchanged.
        if (requestCode == 109 && resultCode == 110){
            String coupon_pool_id = data.getStringExtra("coupon_pool_id");
            String coin = data.getStringExtra("coin");
            String sub_name = data.getStringExtra("sub_name");
            Log.e("RechargeNew", "useCoupon: "+coupon_pool_id + "---coin:"+coin+"---sub_name:"+sub_name);
            // An empty pool id means no coupon was chosen, so the pay text goes back to plain, the
            // coupon is cleared and the row is hidden.
            if (TextUtils.isEmpty(coupon_pool_id)){
                rechargeBinding.rechargePayTv.setText("立即支付");
                setmCoupon_pool_id("");
                rechargeBinding.couponRl.setVisibility(View.GONE);
            }else{
                MobclickAgent.onEvent(mActivity,"YHQ",sub_name);
                // Otherwise the chooser's coin value becomes the pay amount, so coin "30" gives
                // 立即支付30元.
                rechargeBinding.couponUseableTv.setText("当前已选择" + sub_name + "优惠券");
                rechargeBinding.rechargePayTv.setText("立即支付" + coin + "元");
                setmCoupon_pool_id(coupon_pool_id);
            }
        }
    }



    /**
     * Grid of VIP packages. Each cell shows its name and "price/num场", so price 98 and num "10"
     * give 98/10场.
     */
    public class RechargePackageGVAdapter extends RecyclerView.Adapter<RechargePackageGVAdapter.GridViewHolder> {

        List<RechargeBean.ViplevelBean> mDatas;
        Context mContext;

        public RechargePackageGVAdapter(Context context, List<RechargeBean.ViplevelBean> datas) {
            mDatas = datas;
            mContext = context;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(
                    mContext).inflate(R.layout.item_recharge_package, parent,
                    false);
            GridViewHolder holder = new GridViewHolder(v);
            holder.name = (TextView) v.findViewById(R.id.name_tv);
            holder.price = (TextView) v.findViewById(R.id.price_tv);
            holder.coin_ll = (LinearLayout) v.findViewById(R.id.coin_ll);
            return holder;
        }

        @Override
        public void onBindViewHolder(GridViewHolder holder, final int position) {
            // Shifts package indexes past the coin options and the custom slot, so they never
            // clash with the coin grid's positions. With 6 coin options the custom slot is 6 and
            // package 0 becomes 7; the +1 is kept even when the custom slot is not shown.
            final  int _position = mRechargeData.getData().size() + position + 1;
            final String name = mDatas.get(position).getName();
            final int price = mDatas.get(position).getPrice();
            final String id = mDatas.get(position).getId();
            final String type = mDatas.get(position).getType();
            final String num = mDatas.get(position).getNum();
            holder.name.setText(name);
            holder.price.setText(price+"/"+num+"场");
            // A cell is drawn pressed only when it is the selected index and a tap has happened;
            // recycled cells are reset to the normal look otherwise.
            if (_position == mPosition && clicked) {
                holder.coin_ll.setBackgroundResource(R.mipmap.recharge_item_press); //改变布局背景
                holder.name.setTextColor(mContext.getResources().getColor(R.color.them_red));
                holder.price.setTextColor(mContext.getResources().getColor(R.color.them_red));
            } else {
                holder.coin_ll.setBackgroundResource(R.mipmap.recharge_item_nor);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.gray_3));
                holder.price.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            }
            holder.coin_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a package enables payment and sets the fixed map id "998", with the
                    // package's id as the coin value. It then looks up coupons for "998", clears
                    // any earlier coupon and refreshes both grids so the previously pressed cell
                    // in either grid redraws.
                    clicked = true;
                    rechargeBinding.rechargePayTv.setClickable(true);
                    rechargeBinding.rechargePayTv.setBackgroundColor(getResources().getColor(R.color.them_red));
                    mPosition = _position;
                    setmCoin_value(id);
                    setmCoin_map_id("998");
                    couponSelect("998");
                    setmCoupon_pool_id("");
                    itemName = name;
                    rechargeBinding.rechargePayTv.setText("立即支付");
                    mRechargeAdapter.notifyDataSetChanged();
                    mRechargePackageAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Only the non-famousvip packages passed in at construction are counted.
            return mDatas.size();
        }

        /**
         * The views are filled in by onCreateViewHolder rather than by this constructor.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {


            LinearLayout coin_ll;
            TextView name;
            TextView price;


            public GridViewHolder(View itemView) {
                super(itemView);
            }
        }

    }


    /**
     * Grid of coin options. When mAllow_user is 1 it adds one more cell at the end for a custom
     * amount.
     */
    public class RechargeGVAdapter extends RecyclerView.Adapter<RechargeGVAdapter.GridViewHolder> {

        /**
         * These fields hold the values of the regular cell being bound. The selected-cell banner
         * block reads them only for regular cells, which set them earlier in the same bind.
         */
        private int amout;
        private String frechange_num;
        private String frechange_type;
        private List<RechargeBean.DataBean> mDatas;
        private Context mContext;

        public RechargeGVAdapter(Context context, List<RechargeBean.DataBean> datas) {
            mDatas = datas;
            mContext = context;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(
                    mContext).inflate(R.layout.item_recharge, parent,
                    false);
            GridViewHolder holder = new GridViewHolder(v);
            holder.amout = (TextView) v.findViewById(R.id.amout_tv);
            holder.coin = (TextView) v.findViewById(R.id.coin_tv);
            holder.frechange = (TextView) v.findViewById(R.id.frechange_tv);
            holder.coin_ll = (LinearLayout) v.findViewById(R.id.coin_ll);
            holder.default_ll = (LinearLayout) v.findViewById(R.id.default_ll);
            holder.custom_ll = (LinearLayout) v.findViewById(R.id.custom_ll);
            holder.custom_coin_ll = (LinearLayout) v.findViewById(R.id.custom_coin_ll);
            holder.custom_coin_et = (EditText) v.findViewById(R.id.custom_coin_et);
            holder.custom_coin_tv = (TextView) v.findViewById(R.id.custom_coin_tv);
            holder.custom_tv = (TextView) v.findViewById(R.id.custom_tv);
            holder.frechange_ll = (LinearLayout) v.findViewById(R.id.frechange_ll);
            holder.sale_label_iv = (ImageView) v.findViewById(R.id.sale_label_iv);
            return holder;
        }

        @Override
        public void onBindViewHolder(GridViewHolder holder, final int position) {

            // Position mDatas.size() exists only when getItemCount added the custom slot, so the
            // mAllow_user check keeps the two in step.
            if (position == mDatas.size() && mAllow_user == 1) { //自定义价格
                holder.default_ll.setVisibility(View.GONE);
                holder.custom_ll.setVisibility(View.VISIBLE);

                // A recycled holder still carries its old watcher, so it is removed before a new
                // one is added; otherwise watchers would stack and all of them would fire.
                if (holder.custom_watcher != null) {
                    holder.custom_coin_et.removeTextChangedListener(holder.custom_watcher);
                }
                holder.custom_watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change is mirrored into the label and into mCoin_value, even while
                        // the custom slot is not the selected cell.
                        holder.custom_coin_tv.setText(s.toString());
                        setmCoin_value(s.toString());
                        // cap the custom amount at 20000
                        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)
                                && (s.length() > 5 || Integer.parseInt(s.toString()) > 20000)) {
                            // Setting the text runs this watcher again with "20000", which no
                            // longer matches. Checking length > 5 first means an overlong digit
                            // string such as "99999999999" is replaced without being parsed, while
                            // "25000" parses to more than 20000 and is replaced too.
                            holder.custom_coin_et.setText("20000");
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                holder.custom_coin_et.addTextChangedListener(holder.custom_watcher);

                holder.custom_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selected like any item, so its amount input shows; a coupon of the
                        // previous pick doesn't carry over.
                        clicked = true;
                        rechargeBinding.rechargePayTv.setClickable(true);
                        rechargeBinding.rechargePayTv.setBackgroundColor(mActivity.getResources().getColor(R.color.them_red));
                        setmCoupon_pool_id("");
                        rechargeBinding.rechargePayTv.setText("立即支付");
                        mPosition = position;
                        // The custom slot uses the fixed map id "9999". Its amount is its field's
                        // current text, kept up to date by the text watcher.
                        setmCoin_map_id("9999");
                        setmCoin_value(holder.custom_coin_et.getText().toString());
                        // Unlike regular and package cells, picking the custom slot makes no
                        // coupon lookup.
                        mRechargeAdapter.notifyDataSetChanged();
                        mRechargePackageAdapter.notifyDataSetChanged();
                    }
                });

            } else {
                holder.default_ll.setVisibility(View.VISIBLE);
                holder.custom_ll.setVisibility(View.GONE);
                // Regular option cell: the amount in yuan, its coin count and, when show_label is
                // "1", the sale badge.
                amout = mDatas.get(position).getAmount();
                final int itemAmout = amout;
                final int coin = mDatas.get(position).getCoin();
                frechange_num = mDatas.get(position).getFrechange_num();
                frechange_type = mDatas.get(position).getFrechange_type();
                final String id = mDatas.get(position).getId();
                holder.amout.setText(amout+"元");
                holder.coin.setText(coin + "斑马币");

                if (mDatas.get(position).getShow_label().equals("1")){
                    holder.sale_label_iv.setVisibility(View.VISIBLE);
                }else{
                    holder.sale_label_iv.setVisibility(View.GONE);
                }

                // Picking an option enables payment and uses the option's own id as the map id,
                // with an empty coin value. It looks up coupons for that id, clears any earlier
                // coupon and labels the pick, so amount 50 gives "50元".
                holder.coin_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicked = true;
                        rechargeBinding.rechargePayTv.setClickable(true);
                        rechargeBinding.rechargePayTv.setBackgroundColor(mActivity.getResources().getColor(R.color.them_red));
                        mPosition = position;
                        setmCoin_map_id(id);
                        couponSelect(id);
                        setmCoin_value("");
                        setmCoupon_pool_id("");
                        itemName = itemAmout +"元";
                        rechargeBinding.rechargePayTv.setText("立即支付");
                        mRechargeAdapter.notifyDataSetChanged();
                        mRechargePackageAdapter.notifyDataSetChanged();
                    }
                });
            }

            // The selected cell gets the pressed look. For the custom slot, its prompt text is
            // swapped for the amount input.
            if (position == mPosition && clicked) {
                if (position == mDatas.size()) {
                    holder.custom_ll.setBackgroundResource(R.mipmap.recharge_item_press); //改变布局背景
                    holder.custom_tv.setVisibility(View.GONE);
                    holder.custom_coin_ll.setVisibility(View.VISIBLE);
                }

                // Selecting a regular option rewrites the first-recharge banner with that option's
                // gift. A points type gives 积分, coin gives 斑马币 and any other type an empty unit.
                // For example, amount 100, gift "20" and points give 首充100元立赠20积分, and a null type
                // leaves the banner unchanged.
                if (frechange_type != null && position < mDatas.size()){
                    String frechange_type_ = "斑马币";
                    if (frechange_type.equals("points")){
                        frechange_type_ = "积分";
                    }else if(!frechange_type.equals("coin")){
                        frechange_type_ = "";
                    }

                    String text = "首充<font color='#F05B5B'>" + amout + "</font>元立赠<font color='#F05B5B'>" + frechange_num + "</font>"+ frechange_type_;
                    rechargeBinding.firstRechargeDetailTv.setText(Html.fromHtml(text));
                }
                holder.coin_ll.setBackgroundResource(R.mipmap.recharge_item_press); //改变布局背景
                holder.amout.setTextColor(mContext.getResources().getColor(R.color.them_red));
                holder.coin.setTextColor(mContext.getResources().getColor(R.color.them_red));
            } else {
                holder.coin_ll.setBackgroundResource(R.mipmap.recharge_item_nor);
                holder.amout.setTextColor(mContext.getResources().getColor(R.color.gray_3));
                holder.coin.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            }
        }

        @Override
        public int getItemCount() {
            // The extra cell is the custom-amount slot at index mDatas.size(), present only for
            // whitelisted users.
            return mAllow_user == 1 ? mDatas.size() + 1 : mDatas.size();
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {

            TextView amout;

            TextView coin;
            TextView frechange;

            LinearLayout coin_ll;

            LinearLayout default_ll;
            LinearLayout custom_ll;
            LinearLayout frechange_ll;

            LinearLayout custom_coin_ll;
            EditText custom_coin_et;
            TextView custom_coin_tv;
            TextView custom_tv;

            ImageView sale_label_iv;
            /**
             * Kept on the holder so that rebinding can remove the previous watcher before adding a
             * new one.
             */
            TextWatcher custom_watcher;


            public GridViewHolder(View itemView) {
                super(itemView);
            }
        }

    }




}
