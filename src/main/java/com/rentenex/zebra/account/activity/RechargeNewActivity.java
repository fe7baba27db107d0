/*
 * Runs the coin recharge screen. On create it loads recharge options from a new thread, then fills
 * two three-column grids, one of fixed or custom amounts and one of match packages, and shows the
 * balance and the first-recharge offer. Tapping any grid cell records the choice in shared
 * activity fields (mPosition, clicked, mCoin_map_id, mCoin_value, mCoupon_pool_id) and refreshes
 * both grids so that one cell across them is highlighted. The tap also enables the pay button and,
 * for fixed amounts and packages, loads coupon info and preselects the first usable coupon. The
 * coupon web page returns its pick through onActivityResult, an optional user lookup fills mUserId
 * for charging another account, and pay opens PayDetailFragment once its checks pass.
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
 * 斑马币充值页面：显示余额、充值金额和充值套餐，选择优惠券并发起支付
 */

public class RechargeNewActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle_tv; // 充值的标题
    private RechargeGVAdapter mRechargeAdapter; // 充值金额适配器
    private RechargePackageGVAdapter mRechargePackageAdapter; // 充值套餐适配器

    private LinearLayout mBack_ll; // 返回按钮的布局
    /**
     * The context for requests, resources and adapters. initData sets it to this activity again,
     * so it only differs from this if setmActivity is called with another activity.
     */
    private Activity mActivity = RechargeNewActivity.this;

    /**
     * What the load callback posts to mHandler. After a failure the grids get no adapters and the
     * pay button stays disabled.
     */
    private static final int LOAD_RECHARGE_DATA = 1; // 加载充值数据成功
    private static final int LOAD_RECHARGE_DATA_FAIL = 2; // 加载充值数据失败

    private RechargeBean mRechargeData; // 充值数据的 bean
    private Gson gson;
    private ActivityRechargeNewBinding rechargeBinding;
    /**
     * Shared selection index across both grids. With n amount items, positions 0 to n-1 are the
     * amount cells, n is the custom-amount cell and package k is n+1+k. For example, with 6
     * amounts the custom cell is 6 and the first package is 7. It only takes effect together with
     * clicked.
     */
    private int mPosition = 0;
    /**
     * Id of the current choice: the amount item's own id, "9999" for the custom amount or "998"
     * for any package. After loading it defaults to the first amount item, and the coupon page
     * receives it as event_id.
     */
    private String mCoin_map_id = "";
    /**
     * The typed custom amount or the chosen package's id. Picking a fixed amount clears it.
     */
    private String mCoin_value = "";
    /**
     * "1" while the charge-for-another-user box is checked, and empty once it is unchecked.
     */
    private String mSubstitute = "";
    /**
     * Id from the last successful user lookup. Pay stops with a toast while the charge-for-another
     * box is checked and this is empty.
     */
    private String mUserId = "";
    private TextView mRight_tv;
    private PopupWindow popupWindow;
    /**
     * Besides showing the charge-for-another checkbox, a value of 1 adds the extra custom-amount
     * cell through RechargeGVAdapter.getItemCount.
     */
    private int mAllow_user = 0; //是否允许代充值（白名单）
    /**
     * A value of 1 hides the first-recharge banner and the award row.
     */
    private int mIsCharged = 0; //是否充值
    /**
     * Label sent with the pay analytics event. It becomes amount plus 元 for a fixed amount (for
     * example 50 gives "50元"), or the name for a package.
     */
    private String itemName = "";
    /**
     * Package panel height taken from its layout params in initData. No layout pass has run at
     * that point, so this is the declared value, not a measured one. It is handed to the
     * expand/collapse toggle.
     */
    private int height;

    /**
     * Plain accessors. Being public, they make the current choice (map id, value, substitute flag,
     * user id, coupon pool id) readable from outside the activity.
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

    /**
     * 优惠券代码
     */
    private String mCoupon_pool_id; // 代金券id。默认为空。
    /**
     * Stays false until the first grid tap. This keeps the default mPosition of 0 from
     * highlighting the first amount cell right after loading.
     */
    private boolean clicked = false;

    /**
     * Built with the no-argument constructor while the activity is being constructed, so
     * handleMessage runs on that thread's looper. The load callback builds both adapters first,
     * and only the success message attaches them.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_RECHARGE_DATA:
                    rechargeBinding.rechargeGv.setAdapter(mRechargeAdapter);
                    rechargeBinding.rechargePackageGv.setAdapter(mRechargePackageAdapter);
                    break;
                case LOAD_RECHARGE_DATA_FAIL:
                    showToast(getResources().getString(R.string.net_error));
                    // No option can be chosen without loaded data, so the pay button is kept
                    // inert.
                    rechargeBinding.rechargePayTv.setClickable(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * initView must come first because initData writes into the title views it looks up.
     * initRecharge then starts the load, and initOnclickListener wires the buttons.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rechargeBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_new);
        initView();
        initData();
        initRecharge();
        initOnclickListener();
    }

    private void initView() {
        mTitle_tv = (TextView) findViewById(R.id.middle_tv);
        mBack_ll = (LinearLayout) findViewById(R.id.back_ll);
        mRight_tv = (TextView) findViewById(R.id.right_tv);
    }

    private void initData() {
        mTitle_tv.setText(mActivity.getResources().getString(R.string.banmabichongzhi));
        mRight_tv.setText("斑马币流水");
        gson = new Gson();
        setmActivity(this);
        // The charge-for-another checkbox. Checking it reveals the user-id input, and unchecking
        // it hides the input and the looked-up details.
        rechargeBinding.rechargeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    rechargeBinding.rechargeIdInputLl.setVisibility(View.VISIBLE);
                    setmSubstitute("1");
                } else {
                    rechargeBinding.rechargeIdInputLl.setVisibility(View.GONE);
                    rechargeBinding.rechargeUserinfoLl.setVisibility(View.GONE);
                    // Clearing the id means that checking the box again requires a new lookup
                    // before pay is allowed.
                    setmUserId("");
                    setmSubstitute("");
                }
            }
        });
        // Both grids use three columns, and nested scrolling is turned off on each list.
        rechargeBinding.rechargeGv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rechargeBinding.rechargePackageGv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rechargeBinding.rechargeGv.setNestedScrollingEnabled(false);
        rechargeBinding.rechargePackageGv.setNestedScrollingEnabled(false);
        rechargeBinding.rechargeTipTv.setText(getResources().getString(R.string.recharge_tip));

        //设为不可点击
        rechargeBinding.rechargePayTv.setClickable(false);
        //获取展开布局高度
        height = rechargeBinding.rechargePackageLl.getLayoutParams().height;
    }

    /**
     * 注册页面上各按钮的点击监听
     */
    private void initOnclickListener() {
        mRight_tv.setOnClickListener(this);
        mBack_ll.setOnClickListener(this);
        rechargeBinding.rechargePayTv.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the pay button is disabled again right
        // after its listener is attached. Only a tap on a grid cell re-enables it.
        rechargeBinding.rechargePayTv.setClickable(false);
        rechargeBinding.rechargePackageCb.setOnClickListener(this);
        rechargeBinding.rechargeConfirmTv.setOnClickListener(this);
        rechargeBinding.rechargeAwardTv.setOnClickListener(this);
        rechargeBinding.rechargeContractTv.setOnClickListener(this);
        rechargeBinding.couponRl.setOnClickListener(this);
    }

    /**
     * 加载充值数据
     */
    private void initRecharge() {
        // The request is started from a new thread. The callback parses the reply, fills the
        // fields and binding, and then reports to mHandler with the single Message created here.
        Runnable run = new Runnable() {
            @Override public void run() {
                final Message msg = new Message();
                OkHttpUtils.post().url(APIParams.AJAXRECHARGE_URL).headers(
                        Utils.getHeaders(mActivity)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("xxxx", "onError: "+e);
                        msg.what = LOAD_RECHARGE_DATA_FAIL;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject js = null;
                        try {
                            js = new JSONObject(response);
                            int code = js.getInt("code");
                            // A non-zero code or a JSON error sends the failure message, so the
                            // grids stay empty and the pay button stays disabled.
                            if (code == 0) {
                                // The full reply is also parsed into RechargeBean and bound to the
                                // layout, which supplies the data shown through binding
                                // expressions.
                                mRechargeData = gson.fromJson(response, RechargeBean.class);
                                rechargeBinding.setRechargeData(mRechargeData);
                                // Only fills the id when nothing has been chosen yet. This gives
                                // the coupon page an event_id before any tap, although the pay
                                // button stays disabled.
                                if (getmCoin_map_id().equals("")) {
                                    setmCoin_map_id(mRechargeData.getData().get(0).getId());
                                }
                                rechargeBinding.accountTv.setText(mRechargeData.getBalance().getCoin());
                                mIsCharged = mRechargeData.getIs_charged();
                                if (mIsCharged == 1) {
                                    rechargeBinding.isFirstRechargeLl.setVisibility(View.GONE);
                                    rechargeBinding.rechargeAwardRl.setVisibility(View.GONE);
                                } else {
                                    rechargeBinding.rechargeAwardRl.setVisibility(View.VISIBLE);
                                    rechargeBinding.isFirstRechargeLl.setVisibility(View.VISIBLE);
                                    List<RechargeBean.DataBean> mData = mRechargeData.getData();
                                    // Each recommended item that has a bonus type rewrites the
                                    // tip, so the last one in list order wins. For example, an
                                    // amount of 100 with a bonus of 20 of type "coin" gives
                                    // 首充100元立赠20斑马币, with both numbers in red. A type other than
                                    // points or coin leaves the unit empty.
                                    for (int i = 0; i < mData.size(); i++) {
                                        if (mData.get(i).getIs_recommend().equals("1")) {
                                            if (mData.get(i).getFrechange_type() != null) {
                                                String unit = "";
                                                if (mData.get(i).getFrechange_type().equals("points")) {
                                                    unit = "积分";
                                                } else if (mData.get(i).getFrechange_type().equals("coin")) {
                                                    unit = "斑马币";
                                                }
                                                String FirstRechargeTip = "首充<font color='#F05B5B'>" + mData.get(i).getAmount()+"</font>元立赠<font color='#F05B5B'>" + mData.get(i).getFrechange_num()+"</font>"+unit;
                                                rechargeBinding.firstRechargeDetailTv.setText(Html.fromHtml(FirstRechargeTip));
                                            }
                                        }
                                    }
                                }
                                // This is set before the amount adapter is built, so its item
                                // count already includes or leaves out the custom cell.
                                mAllow_user = mRechargeData.getIs_white();
                                if (mAllow_user == 1) {
                                    rechargeBinding.rechargeCb.setVisibility(View.VISIBLE);
                                } else {
                                    rechargeBinding.rechargeCb.setVisibility(View.GONE);
                                }
                                mRechargeAdapter = new RechargeGVAdapter(mActivity, mRechargeData.getData());

                                //充值礼包
                                List<RechargeBean.ViplevelBean> packageData = new ArrayList<>();
                                // Every viplevel entry except type "famousvip" becomes a package
                                // cell. Package positions count only the entries that are kept.
                                for (int j = 0; j < mRechargeData.getViplevel().size(); j++) {
                                    if (!mRechargeData.getViplevel().get(j).getType().equals("famousvip")) {
                                        packageData.add(mRechargeData.getViplevel().get(j));
                                    }
                                }
                                mRechargePackageAdapter = new RechargePackageGVAdapter(mActivity, packageData);
                                msg.what = LOAD_RECHARGE_DATA;
                                mHandler.sendMessage(msg);
                            } else {
                                msg.what = LOAD_RECHARGE_DATA_FAIL;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg.what = LOAD_RECHARGE_DATA_FAIL;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
            }
        };
        new Thread(run).start();
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            // Both this button and the hardware back key finish the screen and then post
            // MessageEvent(4) on the default EventBus.
            case R.id.back_ll:
                finish();
                EventBus.getDefault().post(new MessageEvent(4));
                break;
            case R.id.right_tv:
                Utils.startWebView(APIParams.MINE_RECHAREFLOW_URL,
                        mActivity.getResources().getString(R.string.banmabiliushui),
                        getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.coupon_rl:
                // 优惠券
                MobclickAgent.onEvent(mActivity, "XZYHQ");
                // Passes type=rmb and the current mCoin_map_id as event_id. onActivityResult only
                // acts on result code 110 for request 109.
                String url = Realm.getRealm() + "/active3/choose_coupon.html?type=rmb&event_id=" + getmCoin_map_id() + "&bmapp=1";
                Intent couponIntent = new Intent(mActivity, WebViewActivity.class);
                couponIntent.putExtra("URL", url);
                couponIntent.putExtra("isPush", false);
                couponIntent.putExtra("Title", "选择优惠券");
                couponIntent.putExtra("RightText", "");
                startActivityForResult(couponIntent, 109);
                break;

            case R.id.recharge_confirm_tv:
                // Looks up the typed user id. A code of 0 shows the user's details and stores the
                // returned id in mUserId. A network error or a non-zero code hides the details and
                // clears mUserId. A JSONException only prints its stack trace.
                final String id = rechargeBinding.rechargeEt.getText().toString();
                if (id == null || id.equals("")) {
                    showToast("请输入充值用户ID");
                    break;
                }
                OkHttpUtils.post().url(APIParams.GETUSERMESSAGE_URL).headers(
                        Utils.getHeaders(mActivity)).addParams("user_id", id).build().execute(
                        new StringCallback() {
                            @Override public void onError(Call call, Exception e, int id) {
                                rechargeBinding.rechargeUserinfoLl.setVisibility(View.GONE);
                                setmUserId("");
                                showToast(getResources().getString(R.string.net_error));
                            }

                            @Override public void onResponse(String response, int id) {
                                JSONObject js = null;
                                try {
                                    js = new JSONObject(response);
                                    int code = js.getInt("code");
                                    if (code == 0) {
                                        rechargeBinding.rechargeUserinfoLl.setVisibility(View.VISIBLE);
                                        String channel_id = js.getString("channel_id");
                                        int channel_name = js.getInt("channel_name");
                                        String userid = js.getString("id");
                                        String nickname = js.getString("nickname");
                                        String pid = js.getString("pid");
                                        String pid_nickname = js.getString("pid_nickname");
                                        String ppid = js.getString("ppid");
                                        String ppid_nickname = js.getString("ppid_nickname");
                                        js.getString("wxheadimg");
                                        // The id from the reply becomes mUserId, not the typed
                                        // text.
                                        setmUserId(userid);
                                        String userinfo = "用户ID:" + userid + " 用户昵称:" + nickname + " 渠道ID:" + channel_id + " 渠道名称:"
                                                + channel_name + " 上级ID:" + pid + " 上级用户昵称:" + pid_nickname + " 上上级ID:" + ppid
                                                + " 上上级昵称:" + ppid_nickname;
                                        rechargeBinding.userinfoTv.setText(userinfo);
                                    } else {
                                        rechargeBinding.rechargeUserinfoLl.setVisibility(View.GONE);
                                        setmUserId("");
                                        showToast("用户不存在");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;

            case R.id.recharge_pay_tv:
                // Pay needs the agreement box checked. If the charge-for-another box is checked,
                // it also needs a looked-up user id. Either miss shows a toast and stops.
                if (!rechargeBinding.rechargeContractCb.isChecked()) {
                    showToast("请先阅读充值协议");
                    break;
                }
                if (rechargeBinding.rechargeCb.isChecked()) {
                    if (getmUserId().equals("")) {
                        showToast("充值的用户ID不能为空");
                        return;
                    }
                }
                //友盟统计 支付
                MobclickAgent.onEvent(mActivity,"LJZF",itemName);
                Log.e("RechargeNew", "recharge_pay_tv: "+itemName );
                // Shown under the tag payDetailFragment. The choice itself stays in this
                // activity's fields and public getters.
                PayDetailFragment payDetailFragment = new PayDetailFragment();
                payDetailFragment.show(getSupportFragmentManager(), "payDetailFragment");
                break;
            case R.id.recharge_package_cb:
                //展开动画
                HiddenAnimUtils.newInstance(mActivity, rechargeBinding.rechargePackageLl, rechargeBinding.rechargePackageCb, height).toggle();
                break;
            case R.id.recharge_award_tv:
                //打开充值规则弹窗
                showadialog();
                break;
            case R.id.recharge_contract_tv:
                Utils.startWebView(APIParams.ZEBRA_RULE_URL, "斑马体育购买协议", "刷新", mActivity);
                break;
            default:
                break;
        }
    }


    /**
     * Loads coupon info for one option, with type rmb and event_id set to the option id. A network
     * error or a non-zero code hides the coupon row. A JSONException only prints its stack trace
     * and leaves the row as it was.
     */
    private void couponSelect(String event_id){
        OkHttpUtils.post().url(APIParams.COUPON_SELECT_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("type", "rmb")
                .addParams("event_id", event_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        rechargeBinding.couponRl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("xxx", "onResponse: " + response);
                        JSONObject js = null;
                        try {
                            js = new JSONObject(response);
                            int code = js.getInt("code");
                            if (code == 0) {
                                rechargeBinding.couponRl.setVisibility(View.VISIBLE);
                                JSONObject dataObj = js.getJSONObject("data");
                                //优惠卷数量
                                int count = dataObj.getInt("count");
                                int usable_count = dataObj.getInt("usable_count");
                                // The row shows the total count and the usable count. A usable
                                // coupon then replaces the usable-count line with the chosen
                                // coupon's name.
                                rechargeBinding.couponCountTv.setText("优惠券" + count + "张");
                                //可用优惠卷数量
                                rechargeBinding.couponUseableTv.setText("当前可使用" + usable_count + "张");
                                // When any coupon is usable, the first entry in coupons is
                                // preselected. Its price goes on the pay button and its pool id
                                // becomes mCoupon_pool_id. For example, a price of 45 shows
                                // 立即支付45元.
                                if (usable_count > 0) {
                                    JSONObject coupons_obj = dataObj.getJSONArray("coupons").getJSONObject(0);
                                    int price = coupons_obj.getInt("price");
                                    String coupon_pool_id = coupons_obj.getString("coupon_pool_id");
                                    JSONObject type = coupons_obj.getJSONObject("type");
                                    String sub_name = type.getString("sub_name");
                                    String unit = type.getString("unit");
                                    rechargeBinding.couponUseableTv.setText("当前已选择" + sub_name + unit + "优惠券");
                                    rechargeBinding.rechargePayTv.setText("立即支付" + price + "元");
                                    setmCoupon_pool_id(coupon_pool_id);
                                }
                            } else {
                                rechargeBinding.couponRl.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showadialog() {
        // Builds a new full-screen popup for the recharge rules on each tap, replacing the
        // popupWindow field.
        View popView = View.inflate(mActivity, R.layout.popwindow_recharge_rule, null);
        popupWindow = new PopupWindow(popView);
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        //设置pop出入动画
        popupWindow.setAnimationStyle(android.R.style.Animation);
        // 半透明黑色背景
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        // 0xb0000000 is black with alpha 0xb0, which is 176 of 255 or about 69 percent, behind the
        // rule layout.
        popupWindow.setBackgroundDrawable(cd);
        ImageView close = (ImageView) popView.findViewById(R.id.close);
        // Shown over the root view with no offset. Since the popup matches parent in both
        // directions, it covers the screen.
        popupWindow.showAtLocation(rechargeBinding.rechargeRoot, Gravity.CENTER_HORIZONTAL, 0, 0);
        LinearLayout pop_recharge_rule = (LinearLayout) popView.findViewById(R.id.pop_recharge_rule);
        // A tap anywhere on the popup's root layout dismisses it.
        pop_recharge_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * The back key is consumed here, with the same finish-and-post behaviour as the on-screen back
     * button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            EventBus.getDefault().post(new MessageEvent(4));
            return true;
        }
        // Other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 109 with result code 110 is handled. Any other result, such as leaving the
        // coupon page with back, keeps the current coupon.
        if (requestCode == 109 && resultCode == 110) {
            String coupon_pool_id = data.getStringExtra("coupon_pool_id");
            String coin = data.getStringExtra("coin");
            String sub_name = data.getStringExtra("sub_name");
            Log.e("RechargeNew", "useCoupon: " + coupon_pool_id + "---coin:" + coin + "---sub_name:" + sub_name);
            // An empty pool id means no coupon was chosen. The pay text is reset, the stored id is
            // cleared and the coupon row is hidden.
            if (TextUtils.isEmpty(coupon_pool_id)) {
                rechargeBinding.rechargePayTv.setText("立即支付");
                setmCoupon_pool_id("");
                rechargeBinding.couponRl.setVisibility(View.GONE);
            } else {
                //友盟统计 优惠卷
                MobclickAgent.onEvent(mActivity,"YHQ",sub_name);
                rechargeBinding.couponUseableTv.setText("当前已选择" + sub_name + "优惠券");
                // coin from the page is shown as the amount to pay, and the pool id replaces any
                // coupon preselected by couponSelect.
                rechargeBinding.rechargePayTv.setText("立即支付" + coin + "元");
                setmCoupon_pool_id(coupon_pool_id);
            }
        }
    }

    /**
     * Amount grid adapter. It reads and writes the activity's shared selection fields, so a tap in
     * it also refreshes the package grid.
     */
    public class RechargeGVAdapter extends RecyclerView.Adapter<RechargeGVAdapter.GridViewHolder> {

        /**
         * Values from the most recent fixed-amount bind. The highlight block later in the same
         * bind uses them to rebuild the first-recharge tip for the selected cell.
         */
        private int amout;
        private String frechange_num;
        private String frechange_type;
        private List<RechargeBean.DataBean> mDatas;
        private Context mContext;

        public RechargeGVAdapter(Context context, List<RechargeBean.DataBean> list) {
            mDatas = list;
            mContext = context;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate =
                    LayoutInflater.from(mContext).inflate(R.layout.item_recharge, parent, false);
            GridViewHolder holder = new GridViewHolder(inflate);
            holder.amout = (TextView) inflate.findViewById(R.id.amout_tv);
            holder.coin = (TextView) inflate.findViewById(R.id.coin_tv);
            holder.frechange = (TextView) inflate.findViewById(R.id.frechange_tv);
            holder.coin_ll = (LinearLayout) inflate.findViewById(R.id.coin_ll);
            holder.default_ll = (LinearLayout) inflate.findViewById(R.id.default_ll);
            holder.custom_ll = (LinearLayout) inflate.findViewById(R.id.custom_ll);
            holder.custom_coin_ll = (LinearLayout) inflate.findViewById(R.id.custom_coin_ll);
            holder.custom_coin_et = (EditText) inflate.findViewById(R.id.custom_coin_et);
            holder.custom_coin_tv = (TextView) inflate.findViewById(R.id.custom_coin_tv);
            holder.custom_tv = (TextView) inflate.findViewById(R.id.custom_tv);
            holder.frechange_ll = (LinearLayout) inflate.findViewById(R.id.frechange_ll);
            holder.sale_label_iv = (ImageView) inflate.findViewById(R.id.sale_label_iv);
            return holder;
        }

        @Override public void onBindViewHolder(final GridViewHolder holder, final int mposition) {
            // The extra cell at index mDatas.size() exists only when getItemCount added it, which
            // happens when mAllow_user is 1.
            if (mposition == mDatas.size() && mAllow_user == 1) {//显示自定义项
                holder.default_ll.setVisibility(View.GONE);
                holder.custom_ll.setVisibility(View.VISIBLE);
                // Recycled holders keep their watcher. Removing it before adding a new one stops
                // watchers from stacking on the same EditText.
                if (holder.custom_watcher != null) {
                    holder.custom_coin_et.removeTextChangedListener(holder.custom_watcher);
                }
                holder.custom_watcher = new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {

                    }

                    @Override public void onTextChanged(CharSequence s, int start, int before,
                            int count) {
                        holder.custom_coin_tv.setText(s.toString());
                        setmCoin_value(s.toString());
                        // Clamps the custom amount to 20000. Checking length first avoids parseInt
                        // overflow: "123456" is clamped by length, and "25000" is clamped by
                        // value. setText re-enters this method with "20000", which passes both
                        // checks, so it does not repeat.
                        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)
                                && (s.length() > 5 || Integer.parseInt(s.toString()) > 20000)) {
                            holder.custom_coin_et.setText("20000");
                        }
                    }

                    @Override public void afterTextChanged(Editable s) {

                    }
                };
                holder.custom_coin_et.addTextChangedListener(holder.custom_watcher);
                // Selecting the custom cell clears any coupon, sets the map id to "9999" and keeps
                // the typed value. It does not request coupon info.
                holder.custom_ll.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        clicked = true;
                        rechargeBinding.rechargePayTv.setClickable(true);
                        rechargeBinding.rechargePayTv.setBackgroundColor(
                                mActivity.getResources().getColor(R.color.them_red));
                        setmCoupon_pool_id("");
                        rechargeBinding.rechargePayTv.setText("立即支付");
                        mPosition = mposition;
                        setmCoin_map_id("9999");
                        mRechargeAdapter.notifyDataSetChanged();
                        mRechargePackageAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                holder.default_ll.setVisibility(View.VISIBLE);
                holder.custom_ll.setVisibility(View.GONE);
                // Fills the adapter's scratch fields from this item before the highlight block
                // below reads them.
                amout = mDatas.get(mposition).getAmount();
                final int itemAmount = amout;
                final int coin = mDatas.get(mposition).getCoin();
                frechange_num = mDatas.get(mposition).getFrechange_num();
                frechange_type = mDatas.get(mposition).getFrechange_type();
                final String coin_map_id = mDatas.get(mposition).getId();
                holder.amout.setText(amout + "元");
                holder.coin.setText(coin + "斑马币");
                if (mDatas.get(mposition).getShow_label().equals("1")) {
                    holder.sale_label_iv.setVisibility(View.VISIBLE);
                } else {
                    holder.sale_label_iv.setVisibility(View.GONE);
                }
                // Selecting a fixed amount stores its id, clears the custom value and coupon, and
                // requests coupon info for it. It then refreshes both grids so the old highlight
                // in either one is cleared.
                holder.coin_ll.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        clicked = true;
                        rechargeBinding.rechargePayTv.setClickable(true);
                        rechargeBinding.rechargePayTv.setBackgroundColor(
                                mActivity.getResources().getColor(R.color.them_red));
                        mPosition = mposition;
                        setmCoin_map_id(coin_map_id);
                        couponSelect(coin_map_id);
                        setmCoin_value("");
                        setmCoupon_pool_id("");
                        itemName = itemAmount+"元";
                        rechargeBinding.rechargePayTv.setText("立即支付");
                        mRechargeAdapter.notifyDataSetChanged();
                        mRechargePackageAdapter.notifyDataSetChanged();
                    }
                });
            }
            // Highlights the cell whose index matches mPosition once any tap has happened. For the
            // custom cell, this also swaps its label for the amount input.
            if (mposition == mPosition && clicked) {
                if (mposition == mDatas.size()) {
                    holder.custom_ll.setBackgroundResource(R.mipmap.recharge_item_press);
                    holder.custom_tv.setVisibility(View.GONE);
                    holder.custom_coin_ll.setVisibility(View.VISIBLE);
                }
                // The tip is rewritten with the selected amount's numbers, using the scratch
                // values that were set a few lines above in this same bind.
                if (frechange_type != null && mposition < mDatas.size()) {
                    String unit = "";
                    if (frechange_type.equals("points")) {
                        unit = "积分";
                    } else if (frechange_type.equals("coin")) {
                        unit = "斑马币";
                    }
                    String rechargeTip = "首充<font color='#F05B5B'>" + amout +"</font>元立赠<font color='#F05B5B'>" + frechange_num +"</font>" + unit;
                    rechargeBinding.firstRechargeDetailTv.setText(Html.fromHtml(rechargeTip));
                }
                holder.coin_ll.setBackgroundResource(R.mipmap.recharge_item_press);
                holder.amout.setTextColor(mContext.getResources().getColor(R.color.them_red));
                holder.coin.setTextColor(mContext.getResources().getColor(R.color.them_red));
            } else {
                holder.coin_ll.setBackgroundResource(R.mipmap.recharge_item_nor);
                holder.amout.setTextColor(mContext.getResources().getColor(R.color.gray_3));
                holder.coin.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            }
        }

        /**
         * One cell longer when charging for others is allowed, to make room for the custom-amount
         * cell.
         */
        @Override
        public int getItemCount() {
            if (mAllow_user == 1) {//显示自定义选项
                return mDatas.size() + 1;
            } else {
                return mDatas.size();
            }
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {
            TextView amout;
            TextView coin;
            TextView frechange;
            LinearLayout coin_ll;
            LinearLayout default_ll;
            LinearLayout custom_ll;
            LinearLayout custom_coin_ll;
            EditText custom_coin_et;
            TextView custom_coin_tv;
            TextView custom_tv;
            LinearLayout frechange_ll;
            ImageView sale_label_iv;
            TextWatcher custom_watcher;

            public GridViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Package grid adapter. Its cells use the same mPosition index space as the amount grid,
     * placed after every amount cell and the custom slot.
     */
    public class RechargePackageGVAdapter extends RecyclerView.Adapter<RechargePackageGVAdapter.GridViewHolder> {

        List<RechargeBean.ViplevelBean> mDatas;
        Context mContext;

        public RechargePackageGVAdapter(Context context, List<RechargeBean.ViplevelBean> list) {
            mDatas = list;
            mContext = context;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_package, parent, false);
            GridViewHolder holder = new GridViewHolder(inflate);
            holder.name = (TextView) inflate.findViewById(R.id.name_tv);
            holder.price = (TextView) inflate.findViewById(R.id.price_tv);
            holder.coin_ll = (LinearLayout) inflate.findViewById(R.id.coin_ll);
            return holder;
        }

        @Override
        public void onBindViewHolder(final GridViewHolder holder, final int mposition) {
            // 套餐项的位置排在充值金额项之后
            final int itemPosition = mRechargeData.getData().size() + mposition + 1;
            final String name = mDatas.get(mposition).getName();
            final int price = mDatas.get(mposition).getPrice();
            final String id = mDatas.get(mposition).getId();
            mDatas.get(mposition).getType();
            String num = mDatas.get(mposition).getNum();
            holder.name.setText(name);
            holder.price.setText(price + "/" + num+"场");

            if (itemPosition == mPosition && clicked) {
                holder.coin_ll.setBackgroundResource(R.mipmap.recharge_item_press);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.them_red));
                holder.price.setTextColor(mContext.getResources().getColor(R.color.them_red));
            } else {
                holder.coin_ll.setBackgroundResource(R.mipmap.recharge_item_nor);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.gray_3));
                holder.price.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            }
            // Selecting a package stores its id in mCoin_value and uses map id "998" for both the
            // choice and the coupon request. It also clears the coupon and refreshes both grids.
            holder.coin_ll.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    clicked = true;
                    rechargeBinding.rechargePayTv.setClickable(true);
                    rechargeBinding.rechargePayTv.setBackgroundColor(
                            getResources().getColor(R.color.them_red));
                    mPosition = itemPosition;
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
            return mDatas.size();
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {
            TextView price;
            TextView name;
            LinearLayout coin_ll;

            public GridViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
