/*
 * Drives the personal-center screen: each pull-to-refresh asks the server for the user profile,
 * today's sign-in state, the unread message count and the coupon count, runs a silent update
 * check, and fills the bound layout from the JSON replies. Most taps go through one click handler,
 * which sends users with an empty stored token to LoginActivity with request code 10 and otherwise
 * opens native activities or web pages. An update runs through checkUpdate, then the main Handler,
 * the update dialog, a storage-permission request, the APK download, a signature comparison with
 * the installed package and the system installer. An EventBus subscription restarts the refresh
 * after a sign-in. Every request callback uses mContext and binding, so onAttach and onCreateView
 * must have run before any refresh starts.
 */
package com.rentenex.zebra.home.fragment.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.CoinsDetailActivity;
import com.rentenex.zebra.account.activity.IntegralDetailActivity;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.account.activity.RechargeDetailActivity;
import com.rentenex.zebra.account.activity.SettingActivity;
import com.rentenex.zebra.account.adapter.CouponAdapter;
import com.rentenex.zebra.account.bean.CouponsBean;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.GetApp;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.databinding.FragmentMineBinding;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.bean.UserInfo;
import com.rentenex.zebra.home.fragment.BaseFragment;
import com.rentenex.zebra.tool.BetterRecyclerView;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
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
 * The fragment is its own click listener. Its fields hold state shared across asynchronous
 * callbacks: the update reply, the views inside the update dialog, and the coupon popup.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = "MineFragment";

    private Context mContext;
    private FragmentMineBinding binding;

    /**
     * Read again from Utils.getUpdateApkUrl on every checkUpdate call, and the request thread
     * reads this field rather than a local copy.
     */
    private String apkUrl = "";//检查更新的地址
    /**
     * Filled from the "Forcedupgrade" key of the last update reply.
     */
    private String mForcedupgrade;
    /**
     * The lowest installed version code at which the cancel button may close the update dialog. It
     * starts at 0, so cancel closes the dialog until a reply sets a higher value.
     */
    private int mMinVersion = 0;
    /**
     * Body text of the update dialog, taken from the last update reply; showUpdateDialog reads it
     * when the dialog is built.
     */
    private String description;
    /**
     * Download address that startDownload passes to the file request.
     */
    private String mApkurl;
    /**
     * These four codes are the only values handleMessage acts on. checkUpdate, the download
     * callbacks and the cancel button post them so that toasts and the dialog are shown from the
     * Handler's thread.
     */
    private static final int UPDATE_ERROR = 1;//更新发生异常
    private static final int SHOW_UPDATE_DIALOG = 0;//展示升级Dailog
    private static final int UPDATE_IS_NEW = 2;//已经是最新版本
    private static final int UPDATE_CANCEL = 3;//取消更新
    /**
     * showUpdateDialog replaces it each time it builds a dialog. The download, permission and
     * cancel paths all dismiss whichever dialog was built last.
     */
    private AlertDialog dlg;// 更新提示框
    /**
     * This field and the next four are looked up in showUpdateDialog and used by startDownload, so
     * startDownload must only run after a dialog has been built.
     */
    private LinearLayout btn_ll;//更新取消和确定两个按钮的父布局
    private TextView download_progress_title;//下载更新标题
    private ProgressBar mDownload_progress;//下载进度圆圈
    private TextView message_title;//更新消息标题
    private ImageView message_title_img;// 更新loading图标
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so the grant result
     * can be told apart from other permission requests.
     */
    private final static int REQUECT_CODE = 101;//   权限请求码
    /**
     * Static, so it is shared by every instance and by the static onKeyDown. It stays true for
     * 2000 ms after the first back press.
     */
    private static boolean mIsExit;//是否退出应用
    /**
     * Created in onCreate and used to map the profile reply to UserInfo and each coupon entry to
     * CouponsBean.
     */
    private Gson gson;
    private CouponAdapter couponAdapter;
    /**
     * Replaced each time showCouponDialog runs; the close and confirm listeners dismiss the
     * instance held here.
     */
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an already-registered subscriber registers again, so the check
        // keeps a repeated onCreate on the same instance safe. onDestroy performs the matching
        // unregister.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here and not in onAttach, so every refresh callback depends on
        // onCreateView having run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine,container,false);
        initOnClickListener();
        initData();
        // Listeners are attached above before this call. The automatic refresh therefore goes
        // through onRefreshBegin and loads all page data each time the view is created.
        binding.swipeContainer.autoRefresh();
        return binding.getRoot();
    }

    /**
     * Sets up the version label and the refresh widget. Load-more is disabled, so the pull-down
     * refresh is the only way the listener is triggered.
     */
    private void initData(){
        String versionName = "V " + Utils.getVersionName(mContext);
        binding.mineVersion.setText(versionName);
        binding.swipeContainer.setDisableLoadMore(true);
        binding.swipeContainer.materialStyle();
        binding.swipeContainer.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // The four requests run independently. Only getUserInfo stops the spinner, in its
                // logged-out branch and in both of its callbacks, so the indicator follows the
                // profile request alone.
                if(isRefresh){
                    getUserInfo();
                    checkMessage();
                    // Passing false keeps the check silent: a newer server version only makes the
                    // update dot visible, and errors or an up-to-date result produce no toast.
                    checkUpdate(false);
                    IntInfo();
                }
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
    }

    /**
     * Every view registered here is dispatched by onClick. The username and avatar get their own
     * listeners in getUserInfo, because their action depends on the login state.
     */
    private void initOnClickListener(){
        binding.mineSettingIv.setOnClickListener(this);
        binding.mineIntegralIv.setOnClickListener(this);
        binding.mineRechargeIv.setOnClickListener(this);
        binding.mineExtractIv.setOnClickListener(this);
        binding.exchangeTv.setOnClickListener(this);
        binding.rechargeTv.setOnClickListener(this);
        binding.forageTv.setOnClickListener(this);
        binding.mineInviteTv.setOnClickListener(this);
        binding.mineMyplanTv.setOnClickListener(this);
        binding.mineRecordTv.setOnClickListener(this);
        binding.mineRechargeTv.setOnClickListener(this);
        binding.mineCustomserviceTv.setOnClickListener(this);
        binding.checkUpdateRl.setOnClickListener(this);
        binding.mineMsgcenterRl.setOnClickListener(this);
        binding.mineSignTv.setOnClickListener(this);
        binding.mineMissionTv.setOnClickListener(this);
        binding.mineCouponTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case except customer service and update check first tests the stored token. An
        // empty token opens LoginActivity with request code 10, and onActivityResult then
        // refreshes the page and switches the pager.
        switch (view.getId()){
            case R.id.mine_sign_tv://每日签到
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    signIn();
                }
                break;
            case R.id.mine_coupon_tv://优惠券
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    Utils.startWebView(APIParams.MINE_COUPON_URL, GetApp.getInstance().getResources().getString(R.string.coupon),"",mContext);
                }
                break;
            case R.id.mine_mission_tv://任务中心
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    mission();
                }
                break;
            case R.id.mine_setting_iv://  设置
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    startActivity(new Intent(mContext, SettingActivity.class));
                }
                break;
            case R.id.mine_integral_iv:// 积分
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    startActivity(new Intent(mContext, IntegralDetailActivity.class));
                }
                break;
            case R.id.mine_recharge_iv:// 螺旋
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    startActivity(new Intent(mContext, CoinsDetailActivity.class));
                }
                break;
            case R.id.mine_extract_iv:
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    Utils.startWebView(APIParams.MINE_EXTRACTFLOW_URL, GetApp.getInstance().getResources().getString(R.string.caoliaomingxi), GetApp.getInstance().getResources().getString(R.string.refresh),mContext);
                }
                break;
            case R.id.check_update_rl:// 检查升级
                checkUpdate(true);
                break;
            case R.id.recharge_tv:// 充值专区
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    // The analytics event is recorded only for logged-in users, just before the
                    // recharge screen opens.
                    MobclickAgent.onEvent(mContext,"CZZQ","mine");
                    Log.e("UM_EVENT","CZZQ-mine");
                    startActivity(new Intent(mContext, RechargeActivity.class));
                }

                break;
            case R.id.mine_recharge_tv://  充值明细
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    startActivity(new Intent(mContext, RechargeDetailActivity.class));
                }
                break;
            case R.id.forage_tv: // 提取草料
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    Utils.startWebView(APIParams.MINE_FORAGE_URL, GetApp.getInstance().getResources().getString(R.string.tiqucaoliao), GetApp.getInstance().getResources().getString(R.string.caoliaomingxi),mContext);
                }
                break;
            case R.id.exchange_tv:// 积分商城
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    Utils.startWebView(APIParams.MINE_INTEGRALMALL, GetApp.getInstance().getResources().getString(R.string.jifenshangcheng), GetApp.getInstance().getResources().getString(R.string.refresh),mContext);
                }
                break;
            case R.id.mine_invite_tv://邀请朋友
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    Utils.startWebView(APIParams.MINE_INVITE_URL, GetApp.getInstance().getResources().getString(R.string.yaoqinghaoyou), GetApp.getInstance().getResources().getString(R.string.refresh),mContext);

                }

                break;
            case R.id.mine_myplan_tv:// 我的方案
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    Utils.startWebView(APIParams.MINE_MYPLAN_URL, GetApp.getInstance().getResources().getString(R.string.wodefangan), GetApp.getInstance().getResources().getString(R.string.refresh),mContext);
                }
                break;
            case R.id.mine_record_tv:// 消费记录
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    Utils.startWebView(APIParams.MINE_RECORD_URL, GetApp.getInstance().getResources().getString(R.string.xiaofeijilu), GetApp.getInstance().getResources().getString(R.string.refresh),mContext);
                }
                break;
            case R.id.mine_customservice_tv:// 客服中心
                // Customer service opens without a token check, so logged-out users can reach it
                // too.
                Utils.startWebView(APIParams.MINE_CUSTOMSERVICE_URL, GetApp.getInstance().getResources().getString(R.string.kefuzhongxin), GetApp.getInstance().getResources().getString(R.string.refresh),mContext);
                break;
            case R.id.mine_msgcenter_rl:// 消息中心
                if(Utils.TOKEN(mContext).equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }else{
                    Utils.startWebView(APIParams.MINE_MSGCENTER_URL, GetApp.getInstance().getResources().getString(R.string.xiaoxizhongxin), GetApp.getInstance().getResources().getString(R.string.refresh),mContext);

                    // After the message-center page opens, a GET to ZEBRA_CLICK_MSG is sent and
                    // both callbacks ignore the outcome. The unread badge is not changed here; it
                    // changes only when checkMessage runs again on the next refresh.
                    OkHttpUtils.get()
                            .url(APIParams.ZEBRA_CLICK_MSG)
                            .headers(Utils.getHeaders(mContext))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {

                                }
                            });
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed fragment no longer receives
        // MessageEvent posts.
        EventBus.getDefault().unregister(this);
    }

    //获取用户信息
    private void getUserInfo(){
        // Login state is decided by the "token" entry in the "sp_userInfo" preferences.
        // checkSignInToday runs before the branch, so the sign-in label is updated whichever
        // branch follows.
        SharedPreferences sp_userInfo = mContext.getSharedPreferences("sp_userInfo",Context.MODE_PRIVATE);
        String s = sp_userInfo.getString("token", "");
        checkSignInToday();
        if(s.equals("")){
            // In the logged-out branch, both the username and the avatar open login with request
            // code 10. The counters are reset to "0", both badges are hidden, and the three
            // membership icons fall back to their _nor images.
            binding.mineUsernameTv.setText("\u5feb\u6377\u767b\u5f55/\u6ce8\u518c>");
            binding.mineUsernameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }
            });
            binding.mineHeadimgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivityForResult(intent,10);
                }
            });
            binding.mineIdTv.setText("ID:");
            binding.invitenumTv.setText("\u9080\u8bf7\u4eba\u6570:");
            binding.integralTv.setText("0");
            binding.rechargeRecordTv.setText("0");
            binding.extractTv.setText("0");
            binding.mineMissionpointIv.setVisibility(View.GONE);
            binding.messageView.setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.mine_monthly_nor).into(binding.monthlyIconIv);
            Glide.with(mContext).load(R.mipmap.mine_diamond_nor).into(binding.diamonIconVipIv);
            Glide.with(mContext).load(R.mipmap.mine_vip_nor).into(binding.vipIconIv);
            // RoundedCorners(15) rounds the avatar corners by 15 pixels. The same transform is
            // applied to the remote avatar after login.
            Glide.with(mContext).load(R.mipmap.head_img_null).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(binding.mineHeadimgIv);
            finishLoading();
        }else{
            // The username listener is removed, so tapping the name does nothing while logged in.
            // The avatar listener is replaced only after a successful profile reply.
            binding.mineUsernameTv.setOnClickListener(null);
            OkHttpUtils.post().url(APIParams.MINE_GETMEUSERINFO_URL)
                    .headers(Utils.getHeaders(mContext))

                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(mContext,getResources().getString(R.string.net_error));
                    finishLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The spinner is stopped before parsing, so it ends even when the reply is not
                    // valid JSON.
                    finishLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        // A code of 0 means the profile is present. For any other code the
                        // server's "msg" text is shown as a toast and the header keeps its
                        // previous values.
                        if (code == 0) {
                            // Gson maps the whole reply to UserInfo. binding.setUser makes it
                            // available to layout expressions, and the explicit setText calls
                            // below fill the text views directly.
                            UserInfo userInfo = gson.fromJson(response, UserInfo.class);
                            binding.setUser(userInfo);
                            binding.mineUsernameTv.setText(userInfo.getDatainfo().getNickname());
                            binding.mineIdTv.setText(String.format("ID:%s", userInfo.getDatainfo().getUid()));
                            // The uid is saved under "uid" in the "sp_uid" preferences. apply
                            // writes to disk in the background, and the in-memory value is
                            // readable at once.
                            mContext.getSharedPreferences("sp_uid", Context.MODE_PRIVATE)
                                    .edit()
                                    .putString("uid", userInfo.getDatainfo().getUid())
                                    .apply();
                            binding.invitenumTv.setText("\u9080\u8bf7\u4eba\u6570:" + userInfo.getDatainfo().getInvitationNum());
                            binding.rechargeRecordTv.setText(String.format("%s", userInfo.getDatainfo().getCoin()));
                            binding.extractTv.setText(String.format("%s", userInfo.getDatainfo().getForage()));
                            binding.integralTv.setText(String.format("%s", userInfo.getDatainfo().getPoints()));
                            if(mContext!=null){
                                Glide.with(mContext).load(userInfo.getDatainfo().getHeadimgurl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(binding.mineHeadimgIv);
                            }
                            binding.mineHeadimgIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, SettingActivity.class);
                                    startActivity(intent);
                                }
                            });
                            // Each membership icon uses its grey _nor image when its value is zero
                            // or negative and its coloured image otherwise. For example,
                            // month_count 0 gives mine_monthly_nor and month_count 3 gives
                            // mine_monthly.
                            if(userInfo.getDatainfo().getCount_statistics().getMonth_count()<=0){
                                Glide.with(mContext).load(R.mipmap.mine_monthly_nor).into(binding.monthlyIconIv);
                            }else{
                                Glide.with(mContext).load(R.mipmap.mine_monthly).into(binding.monthlyIconIv);
                            }
                            if(userInfo.getDatainfo().getCount_statistics().getDiamonds_count()<=0){
                                Glide.with(mContext).load(R.mipmap.mine_diamond_nor).into(binding.diamonIconVipIv);
                            }else{
                                Glide.with(mContext).load(R.mipmap.mine_diamond).into(binding.diamonIconVipIv);
                            }
                            if(userInfo.getDatainfo().getIs_vip().getIs_vip()<=0){
                                Glide.with(mContext).load(R.mipmap.mine_vip_nor).into(binding.vipIconIv);
                            }else{
                                Glide.with(mContext).load(R.mipmap.mine_vip).into(binding.vipIconIv);
                            }

                            // The mission badge appears only when code_count equals exactly 2 and
                            // then shows task_count. For example, code_count 2 with task_count 5
                            // shows "5", while code_count 1 hides the badge.
                            if(userInfo.getDatainfo().getCount_statistics().getCode_count()==2){
                                binding.mineMissionpointIv.setVisibility(View.VISIBLE);
                                binding.mineMissionpointIv.setText(userInfo.getDatainfo().getCount_statistics().getTask_count()+"");
                            }else{
                                binding.mineMissionpointIv.setVisibility(View.GONE);
                            }

                            // Binds the push alias of type "BMTY" to the user's uid; the callback
                            // ignores whether binding succeeded.
                            GetApp.mPushAgent.addAlias(userInfo.getDatainfo().getUid(), "BMTY", new UTrack.ICallBack(){
                                @Override
                                public void onMessage(boolean isSuccess, String message) {

                                }
                            });
                        } else{
                            showToast(mContext,jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 检查升级
     *
     * @param isDialog 是否提示用户
     */
    public void checkUpdate(boolean isDialog) {
        // Called with false on every refresh and with true from the check-update row. The URL is
        // resolved on the calling thread before the worker thread starts.
        apkUrl = Utils.getUpdateApkUrl(mContext);
        Log.e(TAG,"checkUpdate: "+apkUrl);
        Log.e(TAG,"CHANNEL: "+Utils.CHANNEL_NAME(mContext));
        // The thread only issues the request; the reply is handled in the callback below.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.get().url(apkUrl).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The request error is reported only when isDialog is set.
                        if (isDialog) {
                            mHandler.sendEmptyMessage(UPDATE_ERROR);
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // get throws JSONException for any absent key, including the six read
                            // here. The catch then drops the whole reply and no Handler message is
                            // sent, even when isDialog is true.
                            JSONObject jsonObject = new JSONObject(response);
                            String version = (String) jsonObject.get("version");
                            String newVersionCode = (String) jsonObject.get("versionCode");
                            mForcedupgrade = (String) jsonObject.get("Forcedupgrade");
                            description = (String) jsonObject.get("description");
                            mApkurl = (String) jsonObject.get("apkurl");
                            mMinVersion = jsonObject.getInt("minVersion");
                            // A missing or empty version is treated as "nothing found" and
                            // reported as an error. This message is sent only when isDialog is
                            // set, so the silent check on refresh stays quiet.
                            if(null!=version&&!version.equals("")){// 可升级
                                int versionCode = Utils.getVersionCode(mContext);

                                // The comparison uses the integer version codes. For example,
                                // installed 15 against server "16" shows the update dot and, when
                                // isDialog is true, the dialog. Installed 16 against "16" posts
                                // UPDATE_IS_NEW when isDialog is true.
                                if (versionCode < (Integer.parseInt(newVersionCode))) {//当前版本小于服务器版本才允许升级
                                    // The dot is only ever made visible here and never hidden by
                                    // this method.
                                    binding.canUpdateIv.setVisibility(View.VISIBLE);
                                    if (isDialog) {// 弹窗进行升级
                                        mHandler.sendEmptyMessage(SHOW_UPDATE_DIALOG);
                                    }
                                }else if(isDialog){
                                    mHandler.sendEmptyMessage(UPDATE_IS_NEW);
                                }
                            }else if(isDialog){// 服务未查询到要升级的版本
                                mHandler.sendEmptyMessage(UPDATE_ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
    }
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the dialog and
     * toasts are built on that thread whichever thread posted the code. Codes other than the four
     * listed are passed to the superclass only.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_ERROR:
                    showToast(mContext, GetApp.getInstance().getString(R.string.checkupdate_error));
                    break;
                case SHOW_UPDATE_DIALOG:
                    showUpdateDialog();
                    break;
                case UPDATE_IS_NEW:
                    showToast(mContext, GetApp.getInstance().getResources().getString(R.string.checkupdate_is_new));
                    break;
                case UPDATE_CANCEL:
                    showToast(mContext, GetApp.getInstance().getResources().getString(R.string.checkupdate_cancel));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 展示升级对话框
     */
    public void showUpdateDialog(){
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown; setting the layout afterwards replaces that content. The transparent
        // ColorDrawable(0) lets the layout's own background show through.
        dlg = new AlertDialog.Builder(mContext).create();
        // With both cancel routes turned off, the dialog can only be closed by the buttons or by
        // the download and permission paths.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(R.layout.dialog_update);
        TextView message = window.findViewById(R.id.message2);
        LinearLayout cancel = window.findViewById(R.id.cancel);
        LinearLayout confirm = window.findViewById(R.id.confirm);
        // These views are stored in fields so that startDownload can switch the open dialog into
        // progress mode.
        download_progress_title = window.findViewById(R.id.download_progress_title);
        btn_ll = window.findViewById(R.id.update_bottom_btn_ll);
        message_title = window.findViewById(R.id.message_title);
        message_title_img = window.findViewById(R.id.message_title_img);
        mDownload_progress = window.findViewById(R.id.download_progress);
        message.setText(description);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks exist only from API 23. On older releases the download
                // starts straight away. When the permission is missing, the click ends after the
                // request and onRequestPermissionsResult continues the flow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//允许读写sd的权限申请
                    int i = mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUECT_CODE);
                        return;
                    }
                }
                startDownload();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the installed version code is below minVersion, cancel only shows a toast
                // and the dialog stays open. For example, installed 15 with minVersion 16 blocks
                // cancel, and installed 16 lets the dialog close with the cancel toast.
                if(Utils.getVersionCode(mContext)< mMinVersion){
                    showToast(mContext, "新版本体验更好哦，建议马上更新");
                }else{
                    mHandler.sendEmptyMessage(UPDATE_CANCEL);
                    dlg.dismiss();
                }

            }
        });

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUECT_CODE) {
            if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)&&grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                startDownload();
            } else {
                if(dlg!=null){
                    dlg.dismiss();
                }
                checkUpdate(true);// 重新弹出dialog
            }
        }
    }

    /**
     * Requires a mounted external storage volume and a dialog built by showUpdateDialog. The
     * target name combines the channel name and the installed version name, and is the same name
     * passed to FileCallBack, so a file left by an earlier download is found again.
     */
    private void startDownload() {
        // 权限允许打开内存卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Switches the dialog into progress mode: the spinner and its title appear, the button
            // row is hidden and an animated loading image is loaded into the title icon.
            mDownload_progress.setVisibility(View.VISIBLE);
            download_progress_title.setVisibility(View.VISIBLE);
            message_title.setText("\u66f4\u65b0\u5185\u5bb9\u4e0b\u8f7d\u4e2d");
            btn_ll.setVisibility(View.GONE);
            message_title_img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.loading).into(message_title_img);
            File file = new File(Environment.getExternalStorageDirectory()+"/bmapp/bmty_"+ Utils.CHANNEL_NAME(mContext)+"_"+Utils.getVersionName(mContext)+".apk");
            // An existing file is installed straight away only if it passes the signature check.
            // Otherwise it is deleted and downloaded again. The activity is finished before the
            // installer is launched.
            if(file.exists() && isSignedLikeThisApp(file)){// 已经下载完成，就快速安装，免得老提示用户更新哟
                getActivity().finish();
                installAPK(file);
                dlg.dismiss();
            }else{
                if(file.exists()){
                    file.delete();
                }
                // mkdir creates only this one directory level; it directly under the external
                // storage root.
                File file1 = new File(Environment.getExternalStorageDirectory()+"/bmapp");
                if(!file1.exists()){
                    file1.mkdir();
                }
                OkHttpUtils.get().url(mApkurl)
                        .build()
                        .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/bmapp", "bmty_"+ Utils.CHANNEL_NAME(mContext)+"_"+ Utils.getVersionName(mContext)+".apk")
                        {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On failure, a network toast and the update-error toast both
                                // appear, and the dialog closes.
                                e.printStackTrace();
                                showToast(mContext,getResources().getString(R.string.net_error));
                                mHandler.sendEmptyMessage(UPDATE_ERROR);
                                dlg.dismiss();
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // A downloaded file that is not a parseable package with this
                                // app's name and signatures is deleted. The error message is
                                // posted and the installer is never started.
                                if(!isSignedLikeThisApp(response)){
                                    response.delete();
                                    mHandler.sendEmptyMessage(UPDATE_ERROR);
                                    dlg.dismiss();
                                    return;
                                }
                                getActivity().finish();
                                installAPK(response);
                                dlg.dismiss();
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress,total,id);
                                // Progress arrives as a fraction and is scaled by 100 with
                                // truncation. For example, 0.425 becomes 42.
                                mDownload_progress.setProgress((int) (progress*100));
                            }


                        });
            }
        } else {
            // No mounted storage means no download; the dialog closes after the toast.
            showToast(mContext, "没有sdcard,请安装上再试");
            dlg.dismiss();
        }

    }
    /**
     * Returns true only when the archive parses, carries at least one signature, declares this
     * app's package name, and its signature array equals the installed package's array element by
     * element and in the same order. A lookup failure returns false.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    private void installAPK(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.rentenex.zebra.fileprovider", file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
    /**
     * Sets the sign-in label. Logged-out users always see the "sign" text. When logged in, a reply
     * code of 1 shows "signed", and any other code or a network error shows "sign". A malformed
     * reply leaves the label unchanged.
     */
    private void checkSignInToday(){
        if (Utils.TOKEN(mContext).equals("")) {// 未登录
            binding.mineSignTv.setText(GetApp.getInstance().getResources().getString(R.string.sign));
        }else{
            OkHttpUtils.post().url(APIParams.ZEBRA_CHECKSIGN).headers(Utils.getHeaders(mContext)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG,"onError: "+e);
                    binding.mineSignTv.setText(getResources().getString(R.string.sign));
                    showToast(mContext, GetApp.getInstance().getResources().getString(R.string.net_error));
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            binding.mineSignTv.setText(GetApp.getInstance().getResources().getString(R.string.signed));
                        } else {
                            binding.mineSignTv.setText(GetApp.getInstance().getResources().getString(R.string.sign));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * A code of 0 means the sign-in was accepted. The label is checked again, and MessageEvent(4)
     * is posted, which this fragment's onMessageEvent turns into a full refresh that reloads the
     * points. optString returns an empty string for a missing "points", so the toast then ends in
     * "+".
     */
    private void signIn(){
        OkHttpUtils.post().url(APIParams.ZEBRA_SIGNIN).headers(Utils.getHeaders(mContext)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(mContext,GetApp.getInstance().getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (0 == code) {
                        JSONObject result = jsonObject.getJSONObject("data");
                        String points = result.optString("points");
                        checkSignInToday();
                        EventBus.getDefault().post(new MessageEvent(4));
                        showToast(mContext,"签到成功，积分+"+ points);
                    } else {
                        String msg = jsonObject.optString("msg");
                        showToast(mContext,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Posts set=1 to the task endpoint and ignores the reply. The mission page opens at once
     * without waiting for the request.
     */
    private void mission(){
        OkHttpUtils.post().url(APIParams.MINE_TASK_REDICON_URL).headers(Utils.getHeaders(mContext)).addParams("set","1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
        Utils.startWebView(APIParams.MINE_MISSION_URL,GetApp.getInstance().getResources().getString(R.string.renwuzhongxin), GetApp.getInstance().getResources().getString(R.string.invisible),mContext);
    }
    /**
     * Drives the unread badge. For example, 0 hides it, 7 shows "7", 10 shows "10" and 12 shows
     * "10+". A non-zero reply code also hides it, a network error shows a toast, and a malformed
     * reply leaves the badge unchanged.
     */
    private void checkMessage(){
        OkHttpUtils.post().url(APIParams.MINE_CHECK_MESSAGE_URL).headers(Utils.getHeaders(mContext)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(mContext, GetApp.getInstance().getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if(0==code){
                        JSONObject data = jsonObject.getJSONObject("data");
                        int has_new_message = data.getInt("has_new_message");
                        if(has_new_message>0){
                            binding.messageView.setVisibility(View.VISIBLE);
                            if(has_new_message>10){
                                binding.messageView.setText("10+");
                            }else{
                                binding.messageView.setText(has_new_message+"");
                            }
                        }else{
                            binding.messageView.setVisibility(View.GONE);
                        }
                    }else{
                        binding.messageView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Called only from setUserVisibleHint when a token is present. On code 0, every entry of
     * result.coupons is converted to a CouponsBean through its JSON text. An empty array still
     * opens the popup with no rows.
     */
    private void getCouponDialog(){
        OkHttpUtils.get()
                .url(APIParams.COUPON_AUTO_NOTICE_URL)
                .headers(Utils.getHeaders(mContext))
                .build()
                .execute(new StringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG,"onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if(0 == code){
                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray coupons = result.getJSONArray("coupons");
                                List<CouponsBean> couponsBeans = new ArrayList<>();
                                for(int i =0;i< coupons.length();i++){
                                    JSONObject couponItem = coupons.getJSONObject(i);
                                    couponsBeans.add(gson.fromJson(couponItem.toString(),CouponsBean.class));
                                }
                                showCouponDialog(couponsBeans);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Opens a full-screen focusable popup: -1 equals MATCH_PARENT, and 0xb0000000 is black at
     * alpha 176 of 255, which dims the page. Closing it or confirming posts MessageEvent(9);
     * onMessageEvent here acts only on code 4 and ignores this event.
     */
    private void showCouponDialog(List<CouponsBean> data){
        Log.e("xxx", "showOptionalActivityDialog: ");
        MobclickAgent.onEvent(GetApp.getInstance(),"Advertising_Map_Display");
        View contentView = View.inflate(mContext, R.layout.popwindow_coupon,null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        ImageView close = contentView.findViewById(R.id.close);
        RelativeLayout relativeLayout = contentView.findViewById(R.id.coupon_rl);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // The list grows with its content for up to two coupons and is capped at 360dp from three
        // coupons up. For example, five coupons at density 3.0 give 1080 px. The params object is
        // changed in place before the popup is shown.
        if(data.size() < 3){
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics());
        }
        popupWindow.showAtLocation(binding.swipeContainer, Gravity.CENTER_HORIZONTAL,0,0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                EventBus.getDefault().post(new MessageEvent(9));
            }
        });
        TextView coupon_confirm_tv = contentView.findViewById(R.id.coupon_confirm_tv);
        coupon_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startWebView(APIParams.MINE_COUPON_URL, GetApp.getInstance().getResources().getString(R.string.coupon),"",mContext);
                popupWindow.dismiss();
                EventBus.getDefault().post(new MessageEvent(9));
            }
        });
        // A vertical list with nested scrolling turned off, so the list scrolls inside its capped
        // container without passing scrolls to a parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        BetterRecyclerView recyclerView = contentView.findViewById(R.id.coupon_rv);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        couponAdapter = new CouponAdapter(R.layout.item_coupon_pop, data);
        recyclerView.setAdapter(couponAdapter);
    }
    /**
     * Reads user.coupon_count without checking a reply code. For example, 3 shows the badge with
     * "3", and 0 hides it. A missing "user" key throws JSONException and leaves the badge as it
     * was. Network errors are ignored.
     */
    private void IntInfo(){
        OkHttpUtils.post()
                .url(APIParams.INTINFO_URL)
                .headers(Utils.getHeaders(mContext))
                .build()
                .execute(new StringCallback(){
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject user = jsonObject.getJSONObject("user");
                            int couponCount = user.getInt("coupon_count");
                            if(couponCount>0){
                                binding.mineCouponIv.setVisibility(View.VISIBLE);
                                binding.mineCouponIv.setText(couponCount+"");
                            }else{
                                binding.mineCouponIv.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both overloads store the context, so mContext is set whichever one the framework calls.
        mContext = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, an analytics page session starts and, if a token is
        // present, the coupon popup request is made. Hiding the page ends the session.
        if(isVisibleToUser){
            MobclickAgent.onPageStart("个人中心");
            if(!TextUtils.isEmpty(Utils.TOKEN(mContext))){
                getCouponDialog();
            }
        }else{
            MobclickAgent.onPageEnd("个人中心");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 comes from the login screens started in this class. The result code is
        // not examined, so a cancelled login also refreshes the page and moves MainActivity's
        // pager to index 2.
        if(requestCode==10){// 登陆
            // The spinner is stopped on every return, whatever the request code, before the
            // refresh starts.
            finishLoading();
            binding.swipeContainer.autoRefresh();
            MainActivity.mViewPager.setCurrentItem(2);
        }else{
            finishLoading();
        }
    }

    /**
     * Double-press-to-exit for the given activity: a first back press shows a toast and arms
     * mIsExit, and a second press within 2000 ms finishes the activity. It returns true for every
     * key code, not only for back.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, Activity activity){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                activity.finish();
            } else {
                // makeText is called with null text, and setText then supplies the message from
                // the activity's resources. The y offset of -50 moves the toast 50 px above the
                // vertical centre.
                Toast toast = Toast.makeText(activity, null, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, -50);
                toast.setText(activity.getResources().getString(R.string.exit));
                toast.show();
                mIsExit = true;
                // The Handler is bound to the calling thread's looper, which must exist; after
                // 2000 ms the flag is reset and a later press shows the toast again.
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
     * Runs on the main thread. Only event code 4, which signIn posts, triggers a refresh; other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.getMessage() == 4){
            if(binding.swipeContainer!=null){
                binding.swipeContainer.autoRefresh();
            }
        }
    }
    /**
     * Ends the refresh indicator. getUserInfo calls it on every path, and onActivityResult calls
     * it on every return.
     */
    private void finishLoading() {
        binding.swipeContainer.refreshComplete();
    }
}
