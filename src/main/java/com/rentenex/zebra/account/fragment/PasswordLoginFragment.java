/*
 * Handles phone-and-password login and WeChat login for the host LoginActivity. Two text watchers
 * share a pair of emptiness flags that decide the login button's text color. The login button
 * validates the trimmed input and posts a PhoneLogin form. WeChat login chains three steps:
 * UMShareAPI authorization, a WeixinLogin request that returns a token, and an info request whose
 * is_binding_phone flag decides between phone binding and finishing. Every handler reads
 * mActivity, which must be set by the constructor or in onCreateView before any click.
 */
package com.rentenex.zebra.account.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.rentenex.zebra.account.activity.BindPhoneActivity;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RegisterActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageWithContextEvent;
import com.rentenex.zebra.home.fragment.BaseFragment;
import com.rentenex.zebra.R;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password login page shown inside LoginActivity. It also starts WeChat login. Either path stores
 * the token in sp_userInfo, finishes the activity and posts event 7; a WeChat account without a
 * phone is first sent to bind one.
 */
public class PasswordLoginFragment extends BaseFragment{

    private static final String TAG = "PasswordLoginFragment";
    EditText et_phone, et_pwd;
    TextView login_btn_phone, login_warning_tv,forget_pwd_tv,
            registbtn;
    LinearLayout login_warning_ll;
    ImageView wechatLogin;
    /**
     * Time in milliseconds of the last WeChat click that was let through. Starting at 0 means the
     * first click always passes, because the current time minus 0 is far above the delay.
     */
    private long lastClickTime=0;
    /**
     * Delay in milliseconds. A click is accepted only when more than 2000 ms have passed since the
     * last accepted one: accepted at 10000, ignored at 11500 (difference 1500), accepted again at
     * 12001.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;  //时间间隔
    private LoginActivity mActivity;
    /**
     * Each flag is true while its field is empty. Both start true, so the button starts in
     * login_btn_nor. Each watcher updates only its own flag and reads the other one.
     */
    boolean et_phone_isnull = true,et_pwd_isnull =true;
    /**
     * The handlers below use mActivity, set by the constructor taking the activity or, when the
     * fragment is recreated, from the host activity in onCreateView.
     */
    public PasswordLoginFragment(){}
    @SuppressLint("ValidFragment")
    public PasswordLoginFragment(LoginActivity activity){
        mActivity = activity;
    }
    /**
     * Taken from mActivity in onCreateView. thirdLogin depends on it being set.
     */
    private UMShareAPI mShareAPI;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_pwd, container, false);
        //初始化
        if (mActivity == null && getActivity() instanceof LoginActivity) {
            mActivity = (LoginActivity) getActivity();
        }
        // Must come after the fallback above, because it is built from mActivity.
        mShareAPI = UMShareAPI.get(mActivity);
        //初始化view
        initView(view);
        /**
         * 输入框监听 账号和密码都不为空时修改登录按钮样式。
         */
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's length, not the count arguments, so a paste or a full delete
                // still gives the right state.
                if (et_phone.length()!=0){
                    et_phone_isnull = false;
                }
                else {
                    et_phone_isnull = true;
                }
                //判断按钮颜色
                if (et_pwd_isnull ||et_phone_isnull){
                    login_btn_phone.setTextColor(getResources().getColor(R.color.login_btn_nor));
                }else {
                    login_btn_phone.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_pwd.length()!=0){
                    et_pwd_isnull = false;
                }
                else {
                    et_pwd_isnull = true;
                }
                //判断按钮颜色
                if (!et_pwd_isnull && !et_phone_isnull){
                    login_btn_phone.setTextColor(getResources().getColor(R.color.white));
                }else {
                    login_btn_phone.setTextColor(getResources().getColor(R.color.login_btn_nor));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The click listeners are set here, once initView has found the views. The WeChat button
        // is set in onResume instead.
        initRegistButton();
        initForgetPWDButton();
        initLoginButton();
        return view;
    }


    private void initView(View view) {
        et_phone = view.findViewById(R.id.loginphone_et_phone);
        et_pwd = view.findViewById(R.id.loginphone_et_pwd);
        login_btn_phone = view.findViewById(R.id.login_btn_phone);
        login_warning_tv = view.findViewById(R.id.login_warning_tv);
        login_warning_ll = view.findViewById(R.id.login_warning_ll);
        wechatLogin = view.findViewById(R.id.login_btn_wechat);
        forget_pwd_tv = view.findViewById(R.id.forget_pwd_tv);
        registbtn =  view.findViewById(R.id.login_tv_regist);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Setting a listener replaces the one before, so the button keeps a
        // single handler, and lastClickTime carries over between resumes.
        initWechatLoginButton();
    }

    /**
     * 点击登录按钮
     */
    private void initLoginButton() {
        login_btn_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed values are the ones checked and sent, so spaces around the input
                // never reach the server.
                final String phone = et_phone.getText().toString().trim();
                final String pwd = et_pwd.getText().toString().trim();
                // A blank field shows phone_empty_error and stops, before the length is checked.
                if (phone.equals("") || pwd.equals("")){
                    login_warning_ll.setVisibility(View.VISIBLE);
                    login_warning_tv.setText(mActivity.getResources().getString(R.string.phone_empty_error));
                    return;
                }
                //验证手机长度
                if (phone.length() !=11){
                    login_warning_ll.setVisibility(View.VISIBLE);
                    login_warning_tv.setText(mActivity.getResources().getString(R.string.phone_length_error));
                }else {
                    // The request sends a Data param holding this JSON text, with phone, pwd and a
                    // fixed logintype of pwd.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("phone", phone);
                        object.put("pwd", pwd);

                        object.put("logintype", "pwd");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The Method param names the server action, and the same ZEBRA_URL is used for
                    // the WeixinLogin request below.
                    OkHttpUtils.post().url(APIParams.ZEBRA_URL).headers(Utils.getHeaders(mActivity))
                            .addParams("Method", "PhoneLogin")
                            .addParams("Data", object.toString()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A request failure shows net_error in the warning row, so the user
                            // can retry without leaving the page.
                            login_warning_ll.setVisibility(View.VISIBLE);
                            login_warning_tv.setText(mActivity.getResources().getString(R.string.net_error));
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                // A code of 0 means success and must carry data.token. Any other
                                // code shows the server's msg.
                                if (code == 0) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    String token = dataObject.getString("token");
                                    //存token
                                    mActivity.getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE)
                                            .edit().putString("token", token).apply();
                                    // Hides any earlier warning before the host finishes.
                                    login_warning_ll.setVisibility(View.GONE);
                                    showToast(mActivity, mActivity.getResources().getString(R.string.login_success));
                                    Intent intent = new Intent();
                                    // Each setResult call replaces the previous one. The activity
                                    // finishes with code 104, as the callers wait for.
                                    mActivity.setResult(1001);
                                    mActivity.setResult(104,intent);
                                    mActivity.finish();
                                    //发送事件
                                    EventBus.getDefault().post(new MessageWithContextEvent(7,"PasswordLoginFragment"));
                                } else {
                                    // getString throws if msg is absent, which ends in the catch
                                    // below and shows the login_error toast.
                                    String msg = jsonObject.getString("msg");
                                    login_warning_ll.setVisibility(View.VISIBLE);
                                    login_warning_tv.setText(msg);
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks code, data or token,
                                // lands here. The warning row is left as it was.
                                showToast(mActivity, mActivity.getResources().getString(R.string.login_error));
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    //忘记密码
    private void initForgetPWDButton() {
        forget_pwd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this button and the register button open RegisterActivity. Only the type
                // extra tells them apart, forgetPwd here and register below.
                Intent intent = new Intent(mActivity,RegisterActivity.class);
                intent.putExtra("type","forgetPwd");
                startActivity(intent);
            }
        });
    }

    //注册
    private void initRegistButton() {
        registbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity,RegisterActivity.class);
                intent.putExtra("type","register");
                startActivity(intent);
            }
        });
    }

    ///////////////////微信登录///////////////////
    private void initWechatLoginButton() {

        wechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the wall clock. The check below only needs the time since the last accepted
                // click.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME){
                    lastClickTime = currentTime;
                    //微信登录
                    thirdLogin(SHARE_MEDIA.WEIXIN);
                }
            }
        });
    }
    private void thirdLogin(SHARE_MEDIA share_media) {
        // When offline, only net_error is shown and authorization never starts.
        if (Utils.isNetworkAvailable(mActivity)) {
            // The outcome arrives asynchronously in authListener. Its success path starts the two
            // network requests.
            mShareAPI.getPlatformInfo(mActivity,share_media, authListener);
        } else {
            showToast(mActivity,mActivity.getResources().getString(R.string.net_error));
        }
    }

    /**
     * Created as a field initializer, so it exists before any click. It reads mActivity only when
     * a callback runs.
     */
    UMAuthListener authListener = new UMAuthListener() {
        //授权完成，获取返回的Map值
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // Only WEIXIN is handled. A completion for any other platform does nothing.
            if (platform.equals(SHARE_MEDIA.WEIXIN)){
                String openid ;
                String access_token ;

                // A null map shows authorize_fail and sends no request.
                if (map == null) {
                    showToast(mActivity,mActivity.getResources().getString(R.string.authorize_fail));
                } else {
                    showToast(mActivity,mActivity.getResources().getString(R.string.authorize_success));
                    // If a key is absent, map.get gives null. org.json's put with a null value
                    // removes the key, so the field is left out of Data.
                    openid = map.get("openid");
                    access_token = map.get("access_token");

                    JSONObject object = new JSONObject();
                    try {
                        object.put("openid", openid);
                        object.put("access_token", access_token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Trades the WeChat openid and access_token for this app's token through the
                    // same endpoint as password login.
                    OkHttpUtils.post().url(APIParams.ZEBRA_URL)
                            .headers(Utils.getHeaders(mActivity))
                            .addParams("Method", "WeixinLogin")
                            .addParams("Data", object.toString()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            showToast(mActivity, mActivity.getResources().getString(R.string.net_error));
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Reads data.token straight away without looking at a code field.
                                // A missing data or token throws into the catch, which shows
                                // login_error.
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // Final because both the info callback and the BindPhoneActivity
                                // intent use it. The info request sends it as the Authorization
                                // header, together with channel and version headers built here
                                // instead of by Utils.getHeaders.
                                final String token = dataObject.getString("token");
                                //调用info接口
                                OkHttpUtils.post().url(APIParams.INTINFO_URL)
                                        .addHeader("bmty", "bmapp")
                                        .addHeader("version", Utils.getVersionName(mActivity))
                                        .addHeader("Authorization", token)
                                        .addHeader("channelId", Utils.CHANNEL_ID(mActivity) + "")
                                        .addHeader("market", Utils.CHANNEL_NAME(mActivity))
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        showToast(mActivity, mActivity.getResources().getString(R.string.net_error));
                                    }

                                    @Override
                                    public void onResponse(String s, int i) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            JSONObject userObject = jsonObject.getJSONObject("user");
                                            // getBoolean throws if user or is_binding_phone is
                                            // missing. That skips saving the token and finishing,
                                            // and shows login_error.
                                            boolean is_binding_phone = userObject.getBoolean("is_binding_phone");
                                            if (!is_binding_phone) {//跳转绑定手机号
                                                // The token goes only to BindPhoneActivity, along
                                                // with bind_action wx_bind. It is not stored, and
                                                // the host is not finished, so this page stays under
                                                // the binding screen.
                                                startActivity(new Intent(mActivity, BindPhoneActivity.class)
                                                        .putExtra("bind_action", "wx_bind").putExtra("token", token));
                                                // Skips storing the token, setting the result and
                                                // posting the event. Those happen only for an
                                                // account that already has a phone.
                                                return;
                                            }
                                            //存token
                                            mActivity.getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE)
                                                    .edit().putString("token", token).apply();
                                            showToast(mActivity, mActivity.getResources().getString(R.string.login_success));
                                            Intent intent = new Intent();
                                            // Unlike the password path, only one setResult call is
                                            // made here, with 104 and an empty intent.
                                            mActivity.setResult(104,intent);
                                            // Follows the same order as the password path: store
                                            // the token, toast, set the result, finish, then post
                                            // event 7 tagged PasswordLoginFragment.
                                            mActivity.finish();
                                            //发送事件
                                            EventBus.getDefault().post(new MessageWithContextEvent(7,"PasswordLoginFragment"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            showToast(mActivity, mActivity.getResources().getString(R.string.login_error));
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast(mActivity, mActivity.getResources().getString(R.string.login_error));
                            }
                        }
                    });

                }
            }
        }

        //授权失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The throwable's message is appended after a colon. String concatenation turns a null
            // message into the text null.
            showToast(mActivity,mActivity.getResources().getString(R.string.login_error) + ":" + t.getMessage());
        }

        //授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancelling only shows a toast, with no request and no change to the fields.
            showToast(mActivity,mActivity.getResources().getString(R.string.authorize_cancel));
        }

        // Nothing is shown when authorization starts. Only the three outcome callbacks above give
        // feedback.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
}
