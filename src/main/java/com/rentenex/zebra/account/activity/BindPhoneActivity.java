/*
 * Runs a phone-binding screen in two network steps. The get-code link posts the trimmed 11-digit
 * number to the verify-code endpoint; on success it starts a 60-second countdown thread that posts
 * ticks to the main-thread handler, which rewrites the link and finally re-enables it. The login
 * button then posts the number, the code and the WeChat code to the bind endpoint, and the screen
 * routes on the server's result code. initData must run first because it fills bindAction, mToken,
 * Authorization and mCode, which both requests and the result routing read. The countdown thread
 * and the handler share the volatile isRunning flag: onResponse sets it, the handler clears it at
 * zero, and onDestroy clears it to stop the loop.
 */
package com.rentenex.zebra.account.activity;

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
import android.view.View;

import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.databinding.ActivityBindphoneBinding;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机（验证码登录）
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Set by the phone watcher and read by both watchers; the login text turns white only while
     * this flag and et_verify_isnull are both false.
     */
    boolean et_phone_isnull = true;   //手机号输入框是否为空
    boolean et_verify_isnull = true;

    private ActivityBindphoneBinding binding;
    private String mVerify;  //验证码
    private String mCode = "";  //微信登录返回的Code
    private String mToken = ""; //安全证书
    private String bindAction; //绑定的动作（wx_bind:微信初次绑定 ，first_bind:初次登录绑定  ，change_bind：换绑  ）
    /**
     * Header value for both requests, chosen in initData: the stored token if there is one, else
     * the token extra. The wx_bind success path saves it as the stored token.
     */
    private String Authorization; // 安全证书
    /**
     * Written on the main thread and read by the countdown thread, so volatile makes a clear from
     * the handler or onDestroy visible to the loop. It stays true until the count reaches zero or
     * the screen is destroyed.
     */
    private volatile boolean isRunning = false;//线程是否运行
    private Activity mActivity = BindPhoneActivity.this;

    /**
     * Runs on the main thread, the only place the countdown touches views; what 0 carries the
     * seconds left in arg1.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {//处理消息
            int left_time = msg.arg1;
            switch (msg.what) {
                case 0:
                    // The tick with arg1 0 ends the countdown: clearing the flag lets the thread's
                    // next post-sleep check break out, and the link becomes tappable again.
                    if (left_time < 1) {
                        isRunning = false;
                        binding.verifyloginTvGetverify.setText(getResources().getString(R.string.gain_verify_again));
                        binding.verifyloginTvGetverify.setEnabled(true);
                    } else {
                        // Example: the first tick arrives about one second after the start with
                        // arg1 59, so the link reads (59s)后重试; the last tick before re-enabling
                        // shows 1.
                        binding.verifyloginTvGetverify.setText("("+left_time+"s)后重试");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bindphone);
        initData();
        initGetVerify();
        initVerifyLogin();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag first makes the thread exit after its current sleep, and removing
        // every queued message stops ticks already posted from touching the binding after destroy.
        isRunning = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The bind_action extra must be present: it is compared below without a null check, and
        // again in verifyLogin to pick the success branch.
        Intent intent = getIntent();
        bindAction = intent.getStringExtra("bind_action");
        mToken = intent.getStringExtra("token") != null ? intent.getStringExtra("token") : "";
        String sp_token = Utils.TOKEN(mActivity);
        // An empty stored token means the token extra is used; otherwise the stored one wins. For
        // example, a stored "" and an extra "t1" give t1.
        Authorization = sp_token.equals("") ? mToken : Utils.TOKEN(mActivity);
        // The result is sent as the code param of the bind request and passed on to the merge and
        // failure screens.
        mCode = Utils.parseString(intent.getStringExtra("code"));


        // change_bind gets the change-phone title, first_bind and wx_bind get the bind title, and
        // any other value keeps the layout's title.
        if (bindAction.equals("change_bind")) {
            binding.titleTv.setText(R.string.change_phone);
        } else if (bindAction.equals("first_bind") || bindAction.equals("wx_bind")) {
            binding.titleTv.setText(R.string.bind_phone);
        }

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.verifyloginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the text colour reflects readiness; the button stays clickable, so
                // verifyLogin re-checks for empty fields itself.
                if (binding.verifyloginEtPhone.length() != 0) {
                    et_phone_isnull = false;
                } else {
                    et_phone_isnull = true;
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

        // Mirror of the phone watcher with the roles of the two flags swapped; both must recompute
        // the colour because either field can be the last to change.
        binding.verifyloginEtVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.verifyloginEtVerify.length() != 0) {
                    et_verify_isnull = false;
                } else {
                    et_verify_isnull = true;
                }
                if (!et_phone_isnull && !et_verify_isnull ) {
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


    /**
     * 获取验证码接口
     */
    private void initGetVerify() {
        final String  path = APIParams.GETVERIFY_LOGIN_URL;
        binding.verifyloginTvGetverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = binding.verifyloginEtPhone.getText().toString().trim();
                // Length is counted after trimming, so exactly 11 characters are required; 12
                // characters or an empty field both show phone_error and send nothing.
                if (phoneNum == null || phoneNum.equals("") || phoneNum.length() != 11) {
                    showToast(getResources().getString(R.string.phone_error));
                    return;
                }
                PostFormBuilder postFormBuilder = OkHttpUtils.post();
                PostFormBuilder url = postFormBuilder.url(path);
                // Same five headers as the bind request in verifyLogin; the type param binding is
                // what marks this as a code for phone binding.
                PostFormBuilder postFormBuilder1 = url.addHeader("bmty", "bmapp")
                        .addHeader("version", Utils.getVersionName(mActivity))
                        .addHeader("Authorization", Authorization)
                        .addHeader("channelId", "" + Utils.CHANNEL_ID(mActivity));
                postFormBuilder1
                        .addHeader("market", Utils.CHANNEL_NAME(mActivity))
                        .addParams("p_number", phoneNum)
                        .addParams("type", "binding").build()
                        .execute(new StringCallback() {
                            // A transport failure leaves the link enabled with no countdown
                            // running, so the user can tap again.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                binding.warningLl.setVisibility(View.VISIBLE);
                                binding.warningTv.setText(getResources().getString(R.string.net_error));
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // The flag is raised before the code is checked, so it is also
                                    // true after a refused or unparsable response, where no thread
                                    // is started.
                                    isRunning = true;
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("msg");
                                    if (code == 0) {
                                        binding.warningLl.setVisibility(View.GONE);
                                        showToast(msg);
                                        // Disabled until the handler sees the zero tick, so a
                                        // second tap cannot start another countdown thread.
                                        binding.verifyloginTvGetverify.setEnabled(false);
                                        new Thread(){
                                            // time is decremented before each sleep, so a start of
                                            // 60 yields ticks 59 down to 0, one per second, about
                                            // 60 seconds in all.
                                            int time = 60;
                                            public void run() {
                                                while (isRunning) {
                                                    try {
                                                        time = time-1;
                                                        Thread.sleep(1000);//线程暂停1秒，单位毫秒
                                                        // Re-checked after the sleep so that a clear from
                                                        // onDestroy or the handler during the wait sends no
                                                        // further tick.
                                                        if (!isRunning) {
                                                            break;
                                                        }
                                                        Message message = new Message();
                                                        message.arg1 = time;
                                                        message.what = 0;
                                                        handler.sendMessage(message);//发送消息
                                                    } catch (InterruptedException e) {
                                                        // An interrupt is only logged; the loop keeps going
                                                        // while the flag is true.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }.start();

                                    }else {
                                        // A non-zero code shows the server's msg in the warning
                                        // bar and starts no countdown.
                                        binding.warningLl.setVisibility(View.VISIBLE);
                                        binding.warningTv.setText(msg);
                                    }
                                } catch (Exception e) {
                                    // Also reached when code or msg is missing from the response.
                                    binding.warningLl.setVisibility(View.VISIBLE);
                                    binding.warningTv.setText(getResources().getString(R.string.net_error));
                                    e.printStackTrace();
                                }

                            }
                        });

            }
        });



    }

    /**
     * 验证码登录按钮
     */
    private void initVerifyLogin() {
        binding.loginphoneBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before validation, so a field of only spaces counts as
                // empty.
                String phoneNum = binding.verifyloginEtPhone.getText().toString().trim();
                String verify = binding.verifyloginEtVerify.getText().toString().trim();
                verifyLogin(phoneNum, verify);
            }
        });
    }


    /**
     * 验证码登录
     *
     * @param phoneNum
     * @param verify
     */
    private void verifyLogin(final String phoneNum, final String verify) {
        // Checks run in the order empty number, empty code, then length, so only the first failing
        // one is toasted.
        if (phoneNum.equals("")) {
            showToast(getResources().getString(R.string.register_phone_empty_error));
            return;
        }
        if (verify.equals("")) {
            showToast(getResources().getString(R.string.register_verify_empty_error));
            return;
        }
        if (phoneNum.length() != 11) {
            showToast(getResources().getString(R.string.phone_length_error));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("p_number", phoneNum);
            json.put("verify", verify);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // 无论sp里是否有token，都使用同一个绑定接口
        String sp_token = Utils.TOKEN(mActivity);
        String VERIFY_URL = "";
        if (sp_token.equals("")) {
            VERIFY_URL = APIParams.BIND_PHONE_V2_URL;
        } else {
            VERIFY_URL = APIParams.BIND_PHONE_V2_URL;
        }

        // Unlike the get-code request, this one also sends mCode as the code form param.
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        PostFormBuilder url = postFormBuilder.url(VERIFY_URL);
        PostFormBuilder postFormBuilder1 = url.addHeader("bmty", "bmapp")
                .addHeader("version", Utils.getVersionName(mActivity))
                .addHeader("Authorization", Authorization)
                .addHeader("channelId", "" + Utils.CHANNEL_ID(mActivity));
        postFormBuilder1
                .addHeader("market", Utils.CHANNEL_NAME(mActivity))
                .addParams("code", mCode)
                .addParams("p_number", phoneNum)
                .addParams("verify", verify).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        binding.warningLl.setVisibility(View.VISIBLE);
                        binding.warningTv.setText(getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The warning bar is hidden before parsing and shown again only if the
                            // JSON fails to parse.
                            binding.warningLl.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Code 0 always goes to the success screen; the phone extra there is a
                            // marker string, not a number.
                            if (code == 0) {
                                Intent intent = new Intent(mActivity, ChangeBindPhoneActivity.class);
                                if (bindAction.equals("wx_bind")) {   //如果微信登录来的初次绑定手机，把token存入sp
                                    // Writes the same sp_userInfo token key that
                                    // BindPhoneFailActivity writes on its login success.
                                    mActivity.getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE)
                                        .edit().putString("token", Authorization).commit();
                                    intent.putExtra("phone", "wxbindSuccess");
                                }else {
                                    intent.putExtra("phone", "changePhoneSuccess");
                                }
                                startActivity(intent);

                            } else if (jsonObject.getInt("code") == 1001) { // 合并
                                Log.e("BindPhoneActivity", "1001: " +mCode);
                                // Code 1001 hands the merge screen the full response, together
                                // with the entered code, the WeChat code and the token extra
                                // (mToken, not Authorization).
                                Intent intent = new Intent(mActivity, CombineAccountActivity.class);
                                intent.putExtra("first_verify", verify);
                                intent.putExtra("code", mCode);
                                intent.putExtra("token", mToken);
                                intent.putExtra("response_str", response);
                                startActivity(intent);
                            } else if (jsonObject.getInt("code") == 1002) { // 绑定失败
                                Log.e("BindPhoneActivity", "1002: " +mCode);
                                // Code 1002 opens the failure screen, which parses response_str
                                // for the existing account and may log in with verify, code and
                                // token; here token is Authorization.
                                Intent intent = new Intent(mActivity, BindPhoneFailActivity.class);
                                intent.putExtra("response_str", response);
                                intent.putExtra("verify", verify);
                                intent.putExtra("code", mCode);
                                intent.putExtra("token", Authorization);
                                startActivity(intent);

                            } else {
                                // Any other code shows the server's msg and keeps this screen
                                // open.
                                String msg = jsonObject.getString("msg");
                                showToast(msg);
                            }

                        } catch (JSONException e) {
                            // A parse failure shows bind_error rather than net_error, which keeps
                            // it apart from transport failures.
                            binding.warningLl.setVisibility(View.VISIBLE);
                            binding.warningTv.setText(getResources().getString(R.string.bind_error));
                            e.printStackTrace();
                        }
                    }
                });

    }

}
