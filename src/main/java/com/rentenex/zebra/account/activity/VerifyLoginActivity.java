/*
 * Lets a user log in with a phone number and a code sent by SMS, then saves the returned token and
 * closes with a result for the caller. Tapping the "get code" text posts the phone number to the
 * code URL. A success response starts a background thread that sends one message per second to a
 * main-thread Handler, which shows the countdown and re-enables the text at zero. The isRunning
 * flag links the network callback, the thread, the Handler and onDestroy. The login button checks
 * both fields, posts them as a PhoneLogin request and stores the token on success.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyLoginActivity extends BaseActivity {
    //验证码登陆布局
    EditText et_phone, et_verify;
    TextView tv_getverify;
    Activity mActivity = this;
    /**
     * Set true when a code-request response arrives, and cleared by the Handler at zero or by
     * onDestroy; the countdown thread keeps looping only while it is true.
     */
    private boolean isRunning = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_login);
        initView();
        initGetVerify(APIParams.GETVERIFY_LOGIN_URL);
        initVerifyLogin();
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        // Drops queued countdown messages so the Handler does not touch views after destruction,
        // while the cleared flag ends the worker loop at its next check.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void initView() {
        et_phone = (EditText) findViewById(R.id.verifylogin_et_phone);
        et_verify = (EditText) findViewById(R.id.verifylogin_et_verify);
        tv_getverify = (TextView) findViewById(R.id.verifylogin_tv_getverify);
    }

    //短信验证登陆中验证码事件
    private void initGetVerify(String Method) {
        // Copied into a final local so the anonymous listener below can capture it.
        final String path = Method;
        tv_getverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = et_phone.getText().toString().trim();
                Log.e("phone",phone);
                // trim() never returns null here, so the length test decides. It counts characters
                // only, so any 11-character input is sent without checking for digits.
                if (phone != null && !phone.equals("") && phone.length() == 11) {
                    //手机号码符合标准,就发送验证码
                    OkHttpUtils.post()
                            .url(path)
                            .headers(Utils.getHeaders(mActivity))
                            .addParams("p_number",phone)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    showToast(getResources().getString(R.string.net_error));
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        // Set before the response is parsed, so the countdown loop
                                        // can run as soon as a thread is started.
                                        isRunning = true;
                                        JSONObject jsonObject = new JSONObject(response);
                                        int code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (code == 0){
                                            showToast(msg);
                                            // Disabled while the countdown runs so the user cannot
                                            // request a second code until the Handler re-enables
                                            // it.
                                            tv_getverify.setEnabled(false);
                                            // The countdown runs off the main thread because it
                                            // sleeps. It decrements before sleeping, so the first
                                            // message comes after about one second and carries 59.
                                            new Thread() {
                                                int time = 60;
                                                public void run() {
                                                    while (isRunning){
                                                        try {
                                                            time --;
                                                            Thread.sleep(1000);
                                                            // Each tick sends a new Message: arg1 holds the
                                                            // seconds left, and what 0 selects the countdown
                                                            // branch in the Handler.
                                                            Message message = new Message();
                                                            message.arg1 = time;
                                                            message.what = 0;
                                                            handler.sendMessage(message);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }.start();

                                        }else {
                                            showToast(msg);
                                        }
                                    } catch (Exception e) {
                                        showToast(getResources().getString(R.string.net_error));
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    //弹出手机号码格式不正确
                    showToast(getResources().getString(R.string.phone_error));
                }
            }
        });

    }
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may update tv_getverify.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            int time = msg.arg1;
            if (msg.what == 0){
                // For example, arg1 1 shows "(1s)后重试". Arg1 0 clears isRunning, which stops the
                // thread, restores the retry label and enables the text again.
                if (time < 1){
                    isRunning = false;
                    tv_getverify.setText(mActivity.getResources().getString(R.string.gain_verify_again));
                    tv_getverify.setEnabled(true);
                }else {
                    tv_getverify.setText("("+ time +"s)" + "后重试");
                }
            }
        }
    };


    //验证码登陆事件
    private void initVerifyLogin() {
        // This button id is looked up in the verify-login layout set in onCreate.
        Button loginphone_btn_login = (Button) findViewById(R.id.loginphone_btn_login);
        loginphone_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = et_phone.getText().toString().trim();
                String verify = et_verify.getText().toString().trim();
                verifyLogin(phone, verify);
            }
        });
    }
    //短信验证登陆
    private void verifyLogin(String phone,String verify){
        // Checks run in order: empty phone, empty code, then length. An empty phone therefore
        // reports the empty-phone message, not the length error.
        if (phone.equals("")) {
            showToast(getResources().getString(R.string.register_phone_empty_error));
        }else if (verify.equals("")) {
            showToast(getResources().getString(R.string.register_verify_empty_error));
        }else if (phone.length() != 11){
            showToast(getResources().getString(R.string.phone_length_error));
        }else{
            // Builds the login payload. Putting string values under fixed keys is not expected to
            // throw, so the catch only logs.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phone", phone);
                jsonObject.put("verify", verify);
                jsonObject.put("logintype", "verify");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String path = APIParams.ZEBRA_URL;
            // Sends the request to the shared API URL as two form fields: Method names the
            // operation and Data carries the JSON text built above.
            OkHttpUtils.post()
                    .url(path)
                    .headers(Utils.getHeaders(mActivity))
                    .addParams("Method", "PhoneLogin")
                    .addParams("Data", jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast(getResources().getString(R.string.net_error));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try{
                                // A missing code, data or token field throws JSONException, which
                                // the catch below reports as a login error.
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code == 0){
                                    final JSONObject data = jsonObject.getJSONObject("data");
                                    String token = data.getString("token");
                                    // The token is stored under "token" in the private sp_userInfo
                                    // preferences. apply() commits in the background, so the write
                                    // may still be pending when the activity finishes.
                                    SharedPreferences p = mActivity.getSharedPreferences("sp_userInfo", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = p.edit();
                                    editor.putString("token", token);
                                    editor.apply();
                                    Intent intent = new Intent();
                                    // Returns result code 104 with an empty intent to the activity
                                    // that started this one, then finishes. The success toast is
                                    // shown after finish() is called.
                                    mActivity.setResult(104, intent);
                                    mActivity.finish();
                                    showToast(getResources().getString(R.string.login_success));
                                }else {
                                    showToast(getResources().getString(R.string.login_error));
                                }
                            }catch (JSONException e){
                                showToast(getResources().getString(R.string.login_error));
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
