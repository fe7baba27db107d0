/*
 * A screen that registers a phone account or, when started with type forgetPwd, resets its
 * password. The type from the intent decides the title, the button text, the type sent with the
 * code request and the Method of the final request. getVerify asks the server for an SMS code and,
 * once the code is sent, locks the code button behind a 60-second countdown. submit checks the
 * three fields and posts them as one JSON string. mTimer is shared by the countdown and onDestroy,
 * which cancels it when the screen closes.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a phone account with a password, or with type "forgetPwd" sets a new password for an
 * existing one. Both need the SMS code sent to the phone; afterwards the phone and password log
 * in on the password tab.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity = this;
    private EditText et_phone, et_verify, et_pwd;
    private TextView tv_getverify;
    /**
     * "register" or "forgetPwd", from the login page that started this screen.
     */
    private String mType;
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mType = Utils.parseString(getIntent().getStringExtra("type"));
        et_phone = findViewById(R.id.register_et_phone);
        et_verify = findViewById(R.id.register_et_verify);
        et_pwd = findViewById(R.id.register_et_pwd);
        tv_getverify = findViewById(R.id.register_tv_getverify);
        TextView register_btn = findViewById(R.id.register_btn);
        // Any type other than forgetPwd is handled as registration, here and in submit.
        boolean forget = mType.equals("forgetPwd");
        ((TextView) findViewById(R.id.middle_tv)).setText(forget ? "找回密码" : "注册");
        register_btn.setText(forget ? "确定" : "注册");
        findViewById(R.id.back_ll).setOnClickListener(this);
        tv_getverify.setOnClickListener(this);
        register_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.register_tv_getverify:
                // The field is trimmed, so a phone made only of spaces counts as empty.
                getVerify(et_phone.getText().toString().trim());
                break;
            case R.id.register_btn:
                submit(et_phone.getText().toString().trim(), et_verify.getText().toString().trim(),
                        et_pwd.getText().toString().trim());
                break;
        }
    }

    private void getVerify(String phone) {
        // Only the length is checked: "13812345678" passes, while "1381234567" shows the phone
        // error and sends no request.
        if (phone.length() != 11) {
            showToast(getResources().getString(R.string.phone_error));
            return;
        }
        OkHttpUtils.post().url(APIParams.GETVERIFY_LOGIN_URL).headers(Utils.getHeaders(mActivity))
                .addParams("p_number", phone).addParams("type", mType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's msg is shown whether the code was sent or refused.
                    showToast(jsonObject.optString("msg"));
                    if (jsonObject.getInt("code") == 0) {
                        // The button stays disabled for 60 s, then asks for a new code.
                        tv_getverify.setEnabled(false);
                        // Cancelling an older countdown keeps two timers from writing the same
                        // button if a second code is accepted.
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        // Counts down 60000 ms in 1000 ms steps; onFinish restores the button text
                        // and enables the button again.
                        mTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division drops the fraction, so 42500 ms left shows 42.
                                tv_getverify.setText("(" + millisUntilFinished / 1000 + "s)后重试");
                            }

                            @Override
                            public void onFinish() {
                                tv_getverify.setText(getResources().getString(R.string.gain_verify_again));
                                tv_getverify.setEnabled(true);
                            }
                        }.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void submit(String phone, String verify, String pwd) {
        // Checks run in this order and stop at the first failure, so an empty phone is reported
        // before a missing code, and the length is checked only once both are filled in.
        if (phone.equals("")) {
            showToast(getResources().getString(R.string.register_phone_empty_error));
        } else if (verify.equals("")) {
            showToast(getResources().getString(R.string.register_verify_empty_error));
        } else if (phone.length() != 11) {
            showToast(getResources().getString(R.string.phone_length_error));
        } else if (pwd.equals("")) {
            showToast("请输入密码");
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("phone", phone);
                data.put("verify", verify);
                data.put("pwd", pwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same endpoint as the logins, with the action named by Method.
            OkHttpUtils.post().url(APIParams.ZEBRA_URL).headers(Utils.getHeaders(mActivity))
                    .addParams("Method", mType.equals("forgetPwd") ? "ForgetPwd" : "PhoneRegister")
                    .addParams("Data", data.toString())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(getResources().getString(R.string.net_error));
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        showToast(jsonObject.optString("msg"));
                        // On success the screen closes; on failure it stays open so the user can
                        // correct the fields.
                        if (jsonObject.getInt("code") == 0) {
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown may still be running when the screen closes; cancelling it stops onTick
        // and onFinish from touching its views.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
