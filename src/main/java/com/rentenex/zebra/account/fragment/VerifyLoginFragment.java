/*
 * Runs a login screen with two ways in: a phone number plus SMS code, or WeChat authorization
 * through the UMeng share SDK. Text watchers on the two inputs recolor the login button. "Get
 * code" posts the number and, on code 0, starts a background countdown thread that feeds a
 * main-thread Handler through the shared volatile isRunning flag. A successful login stores the
 * token in "sp_userInfo", reports a finished task, returns result 104 and finishes the host, then
 * posts two EventBus events. The WeChat path chains SDK authorization, a WeixinLogin call and a
 * user-info call, and sends an account without a bound phone to BindPhoneActivity instead.
 * mContext comes from onAttach and is used by nearly every callback.
 */
package com.rentenex.zebra.account.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.BindPhoneActivity;
import com.rentenex.zebra.account.activity.RegisterActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.GetApp;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.application.MessageWithContextEvent;
import com.rentenex.zebra.databinding.FragmentLoginVerifyBinding;
import com.rentenex.zebra.home.fragment.BaseFragment;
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

public class VerifyLoginFragment extends BaseFragment implements View.OnClickListener {
    private FragmentLoginVerifyBinding binding;
    private Context mContext;

    /**
     * Both flags start true to match the empty inputs. The login button only turns white when both
     * are false.
     */
    boolean et_phone_isnull = true;//记录手机号输入框是否为空
    boolean et_verify_isnull = true;//记录验证码输入框是否为空
    private UMShareAPI mShareAPI;

    private static final String TAG = "VerifyLogin";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be assigned before initData runs, because initData dereferences it for
        // every listener.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_verify, container, false);
        initData();

        return binding.getRoot();
    }

    private void initData() {
        mShareAPI = UMShareAPI.get(GetApp.getInstance());
        binding.loginTvRegist.setOnClickListener(this);
        binding.softwareLicenseTv.setOnClickListener(this);
        binding.copyrightTv.setOnClickListener(this);
        binding.loginphoneBtnLogin.setOnClickListener(this);
        binding.verifyloginTvGetverify.setOnClickListener(this);
        // The watchers only change the button's text color; they never disable it, so verifyLogin
        // repeats its own emptiness checks. For example, phone "138" with an empty code gives
        // et_phone_isnull false and et_verify_isnull true, so the color is login_btn_nor.
        binding.verifyloginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // 当输入框里面的值发生更改的时候调用的方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (binding.verifyloginEtPhone.length() != 0) {
                    et_phone_isnull = false;
                } else {
                    et_phone_isnull = true;
                }

                // Each watcher updates only its own flag but tests both, so the color always
                // reflects the two fields together.
                if (!et_phone_isnull && !et_verify_isnull) {
                    binding.loginphoneBtnLogin.setTextColor(getResources().getColor(R.color.white));
                } else {
                    binding.loginphoneBtnLogin.setTextColor(getResources().getColor(R.color.login_btn_nor));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // Mirror of the phone watcher for the code field; both write the same button color.
        binding.verifyloginEtVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // 当输入框里面的值发生更改的时候调用的方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (binding.verifyloginEtVerify.length() != 0) {
                    et_verify_isnull = false;
                } else {
                    et_verify_isnull = true;
                }

                if (!et_phone_isnull && !et_verify_isnull) {
                    binding.loginphoneBtnLogin.setTextColor(getResources().getColor(R.color.white));
                } else {
                    binding.loginphoneBtnLogin.setTextColor(getResources().getColor(R.color.login_btn_nor));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }


    @Override
    public void onClick(View v) {
        // Handles the five views registered in initData. The WeChat button has its own throttled
        // listener set in onResume, so it never reaches this switch.
        switch (v.getId()) {
            case R.id.login_tv_regist:
                Intent intent1 = new Intent(mContext, RegisterActivity.class);
                intent1.putExtra("type","register");
                startActivity(intent1);
                break;

            case R.id.verifylogin_tv_getverify:
                initGetVerify(APIParams.GETVERIFY_LOGIN_URL);
                break;

            case R.id.loginphone_btn_login:
                // Inputs are trimmed before validation, so a field holding only spaces counts as
                // empty.
                verifyLogin(binding.verifyloginEtPhone.getText().toString().trim(), binding.verifyloginEtVerify.getText().toString().trim());
                break;

            case R.id.software_license_tv:
                Utils.startWebView(APIParams.PRICACY_URL, getResources().getString(R.string.privacy),"分享",mContext);
                break;

            case R.id.copyright_tv:
                Utils.startWebView(APIParams.SOFTWARE_LICENSE_URL, getResources().getString(R.string.user_agreement),"分享",mContext);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is reinstalled on every resume. Its currentTime is read at click time.
        // With lastClickTime at 0 the first tap always passes. Later taps pass once more than
        // MIN_CLICK_DELAY_TIME has elapsed since the last accepted tap.
        initWechatLoginButton();
    }

    /**
     * Fires the analytics event even when validation then fails. Only an 11-character number is
     * sent; "1380013800" (10 digits) shows phone_error and makes no request.
     */
    private void initGetVerify(String url) {
        MobclickAgent.onEvent(mContext, "huoquyanzhengma");
        Log.e("UM_EVENT", "huoquyanzhengma");
        String phone_num = binding.verifyloginEtPhone.getText().toString().trim();
        if (phone_num == null || phone_num.equals("") || phone_num.length() != 11) {
            showToast(mContext, mContext.getResources().getString(R.string.phone_error));
        } else {
            OkHttpUtils.post()
                    .url(url)
                    .headers(Utils.getHeaders(getActivity()))
                    .addParams("p_number", phone_num)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast(getActivity(), mContext.getResources().getString(R.string.net_error));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // isRunning is set true for any parsed or unparsed response,
                                // including non-zero codes. The countdown thread keeps looping
                                // only while it stays true.
                                isRunning = true;
                                JSONObject objectResponse = new JSONObject(response);
                                // A missing "code" throws JSONException; the generic catch only
                                // prints it, so the user sees no message.
                                int codeStr = objectResponse.getInt("code");

                                String msg = objectResponse.optString("msg");
                                if (codeStr == 0) {
                                    MobclickAgent.onEvent(mContext, "yzmfscg");
                                    Log.e("UM_EVENT", "yzmfscg");
                                    showToast(mContext, msg);
                                    // The button stays disabled until the handler sees a time
                                    // below 1.
                                    binding.verifyloginTvGetverify.setEnabled(false);
                                    // Each pass decrements, sleeps one second, then posts. The
                                    // first message arrives after about a second with 59 and the
                                    // last with 0, which ends the loop through the time > 0 test.
                                    Thread t = new Thread() {
                                        int time = 60;

                                        @Override
                                        public void run() {
                                            while (isRunning && time > 0) {
                                                try {
                                                    time--;
                                                    Thread.sleep(1000);
                                                    // This local Message shadows the response's String
                                                    // msg inside the thread body.
                                                    Message msg = new Message();

                                                    msg.arg1 = time;
                                                    msg.what = 0;
                                                    handler.sendMessage(msg);//发送消息到主线程，让ui刷新倒计时
                                                } catch (InterruptedException e) {
                                                    // An interrupt skips that tick's message, but the
                                                    // already decremented time stands and the loop
                                                    // continues.
                                                    e.printStackTrace();
                                                }

                                            }

                                        }

                                    };
                                    t.start();
                                } else {
                                    showToast(mContext, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Kept on the fragment rather than in the listener, so the throttle survives the new listener
     * installed on each resume.
     */
    private long lastClickTime = 0;

    private void initWechatLoginButton() {
        binding.wechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final long currentTime = Calendar.getInstance().getTimeInMillis();
                // With a 2000 ms limit, a tap at 10000 accepts; a tap at 11500 (1500 elapsed) is
                // ignored; a tap at 12100 (2100 elapsed) is accepted and becomes the new
                // reference.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    thirdLogin(SHARE_MEDIA.WEIXIN);
                }
            }
        });
    }

    /**
     * 处理第三方登录:使用UMShareAPI获取登录三方平台必须的参数。
     */
    private void thirdLogin(SHARE_MEDIA share_media) {
        // The SDK is only called when a network is available; otherwise only a toast is shown.
        if (Utils.isNetworkAvailable(mContext)) {
            //三方授权登录->用户信息获取->业务接口登录
            mShareAPI.getPlatformInfo(getActivity(), share_media, authListener);
        } else {
            showToast(mContext, mContext.getResources().getString(R.string.net_error));
        }
    }

    /**
     * Written by network callbacks and the handler and read by the countdown thread; volatile
     * makes those writes visible across threads.
     */
    private volatile boolean isRunning = false;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, which is where
     * handleMessage and its view updates run.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int time = msg.arg1;
            if (msg.what == 0){
                // arg1 0 from the last tick resets the label and re-enables the button; 59 shows
                // "(59s)后重试".
                if (time < 1){
                    isRunning = false;
                    binding.verifyloginTvGetverify.setText("重新获取");
                    binding.verifyloginTvGetverify.setEnabled(true);
                } else {
                    binding.verifyloginTvGetverify.setText("(" + time + "s)后重试");
                }
            }
            super.handleMessage(msg);
        }
    };

    private void verifyLogin(String phoneNum, String verify) {
        // Checks run in order: empty phone, then empty code, then length. Phone "12345" with an
        // empty code therefore reports the empty-code error, not the length error.
        if (phoneNum.equals("")) {
            showToast(mContext, mContext.getResources().getString(R.string.register_phone_empty_error));
        } else if (verify.equals("")) {
            showToast(mContext, mContext.getResources().getString(R.string.register_verify_empty_error));
        } else if (phoneNum.length() != 11) {
            showToast(mContext, mContext.getResources().getString(R.string.phone_length_error));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("phone", phoneNum);
                data.put("verify", verify);
                data.put("logintype", "verify");
                // Concatenating with "" turns the channel id into a string in the JSON payload.
                data.put("channel_id",""+Utils.CHANNEL_ID(mContext));
                data.put("market",Utils.CHANNEL_NAME(mContext));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = APIParams.ZEBRA_URL;
            // Headers are added one by one here instead of through Utils.getHeaders, and the call
            // is selected by the "Method" form field on the shared ZEBRA_URL endpoint.
            OkHttpUtils.post()
                    .url(url)
                    .addHeader("bmty", "bmapp")
                    .addHeader("version", Utils.getVersionName(mContext))
                    .addParams("Method", "PhoneLR")
                    .addParams("Data", data.toString())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            showToast(mContext, mContext.getResources().getString(R.string.net_error));
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                JSONObject objectResponse = new JSONObject(response);
                                // For a non-zero code the server's "msg" is shown. If "msg" or, on
                                // success, "data"/"token" is missing, the JSONException shows
                                // login_error.
                                int codeStr = objectResponse.getInt("code");
                                if (codeStr == 0) {
                                    Log.e("VerifyLogin","mContext: " + String.valueOf(mContext));
                                    MobclickAgent.onEvent(mContext, "dlcg", "verify_login");
                                    Log.e("UM_EVENT", "dlcg-verify_login");
                                    JSONObject dataJson = objectResponse.getJSONObject("data");
                                    String token = dataJson.getString("token");
                                    //将token存到本地
                                    mContext.getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE).edit()
                                            .putString("token", token)
                                            .apply();
                                    // tasksFinished is started after the token is stored and does
                                    // not affect the login flow; only its result is logged.
                                    showToast(mContext, mContext.getResources().getString(R.string.login_success));
                                    tasksFinished();
                                    Intent intent = new Intent();
                                    // Result code 104 goes back to whoever started the host
                                    // activity. The EventBus posts follow finish(), so subscribers
                                    // get them as the screen closes.
                                    getActivity().setResult(104, intent);
                                    getActivity().finish();
                                    EventBus.getDefault().post(new MessageWithContextEvent(7, "VerifyLogin"));
                                    EventBus.getDefault().post(new MessageEvent(8));
                                } else {
                                    String msg = objectResponse.getString("msg");
                                    showToast(mContext, msg);
                                }
                            } catch (JSONException e) {
                                showToast(mContext, mContext.getResources().getString(R.string.login_error));
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void tasksFinished() {
        // Reports the "down_app" task code. Both outcomes are only logged, so a failure here never
        // reaches the user.
        OkHttpUtils
                .post()
                .url(APIParams.TASKS_FINISHED_URL)
                .headers(Utils.getHeaders(mContext))
                .addParams("code", "down_app")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int status) {
                        Log.e(TAG, "tasksFinished: " + e.toString());
                    }

                    @Override
                    public void onResponse(String s, int arg1) {
                        Log.e(TAG, "tasksFinished: " + s);

                    }
                });
    }

    /**
     * Receives the SDK's authorization results. Only WEIXIN completions are acted on; other
     * platforms fall through silently.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        /**授权完成后用微信的access_token和openid登录**/
        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                // A null map means authorization produced no credentials and ends the flow with
                // authorize_fail.
                if (data == null) {
                    //授权认证失败
                    showToast(mContext, mContext.getResources().getString(R.string.authorize_fail));
                } else {
                    showToast(mContext, mContext.getResources().getString(R.string.authorize_success));
                    String openid = data.get("openid");
                    String access_token = data.get("access_token");
                    // org.json drops a key when put receives a null value, so a missing openid or
                    // access_token is left out of the payload.
                    JSONObject info = new JSONObject();
                    try {
                        info.put("openid", openid);
                        info.put("access_token", access_token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = APIParams.ZEBRA_URL;
                    // The response "code" is not checked; the token is read straight from "data",
                    // and its absence triggers the login_error toast in the outer catch.
                    OkHttpUtils.post()
                            .url(url)
                            .headers(Utils.getHeaders(getActivity()))
                            .addParams("Method", "WeixinLogin")
                            .addParams("Data", info.toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    showToast(mContext, mContext.getResources().getString(R.string.net_error));
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    try {
                                        JSONObject objectResponse = new JSONObject(response);
                                        JSONObject data = objectResponse.getJSONObject("data");
                                        final String token = data.getString("token");
                                        //获取用户信息
                                        OkHttpUtils.post()
                                                .url(APIParams.INTINFO_URL)
                                                .addHeader("bmty", "bmapp")
                                                .addHeader("version", Utils.getVersionName(mContext))
                                                .addHeader("Authorization", token)
                                                .addHeader("channelId",""+Utils.CHANNEL_ID(mContext))
                                                .addHeader("market", Utils.CHANNEL_NAME(mContext))
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        showToast(mContext, mContext.getResources().getString(R.string.net_error));
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        try {
                                                            JSONObject data = new JSONObject(response);
                                                            JSONObject info = data.getJSONObject("user");
                                                            // A bound phone follows the same success path as SMS
                                                            // login, labelled "wx_login". Otherwise the token is
                                                            // handed to BindPhoneActivity and this screen stays
                                                            // open.
                                                            if (info.getBoolean("is_binding_phone")) {
                                                                mContext.getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE).edit()
                                                                        .putString("token", token)
                                                                        .apply();
                                                                Log.e("VerifyLogin","mContext: " + String.valueOf(mContext));
                                                                MobclickAgent.onEvent(mContext, "dlcg", "wx_login");
                                                                showToast(mContext, mContext.getResources().getString(R.string.login_success));
                                                                tasksFinished();
                                                                Intent intent = new Intent();
                                                                getActivity().setResult(104, intent);
                                                                getActivity().finish();
                                                                EventBus.getDefault().post(new MessageWithContextEvent(7, "VerifyLogin"));
                                                                EventBus.getDefault().post(new MessageEvent(8));
                                                            } else {//跳转绑定手机号
                                                                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                                                                intent.putExtra("bind_action", "wx_bind");
                                                                intent.putExtra("token",token);
                                                                startActivity(intent);
                                                            }
                                                        } catch (JSONException e) {
                                                            // Parse failures of the user-info response are only
                                                            // printed, so the user sees no feedback.
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showToast(mContext, mContext.getResources().getString(R.string.login_error));
                                    }
                                }
                            });
                }
            }
        }

        @Override
        public void onError(final SHARE_MEDIA platform, int action, Throwable t) {
            /**失败的回调
             *
             */
            showToast(mContext, getResources().getString(R.string.login_error) + ":" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, getResources().getString(R.string.authorize_cancel), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    /**
     * Milliseconds that must elapse between accepted WeChat login taps.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;
}
