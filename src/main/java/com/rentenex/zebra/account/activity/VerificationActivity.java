/*
 * Screen that re-checks the current phone by SMS before the user goes on to change the bound
 * phone. The full number comes from the launching Intent. The send button posts it to the code
 * endpoint, and on code 0 it starts a background thread that ticks once a second into the handler,
 * which shows a countdown on the button and re-enables it at zero. The isRunning flag is the stop
 * signal shared by that thread, the handler and onDestroy. The confirm button posts the number and
 * the typed code, and on code 0 opens BindPhoneActivity with that code.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class VerificationActivity extends BaseActivity {
    private ImageView mBack_ll;
    private TextView title_tv, warning_tv;
    EditText et_verify; //二次验证码
    TextView tv_getverify; //发送短信验证码
    TextView loginphone_btn_login; //登录按钮

    /**
     * True while the code field is empty; recomputed on every edit and used only to pick the
     * confirm button's text colour.
     */
    boolean et_verify_isnull = true; //二次验证码是否为空
    private LinearLayout warning_ll;

    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * phoneNum is the number sent in every request, while secretPhone is only shown in the title
     * prompts.
     */
    private String secretPhone, phoneNum;
    private boolean hasBind;

    private Activity mActivity = this;
    /**
     * Keeps the countdown thread looping; it goes false when the countdown reaches zero or the
     * screen is destroyed.
     */
    private boolean isRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        // Views must be bound first because every init method below reads these fields.
        initView();
        initData();
        initGetVerify();
        initVerification();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag ends the countdown loop, and dropping queued ticks stops them from
        // updating views after the screen is gone.
        isRunning = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        et_verify = (EditText) findViewById(R.id.verifylogin_et_verify);
        tv_getverify = (TextView) findViewById(R.id.verifylogin_tv_getverify);
        loginphone_btn_login = (TextView) findViewById(R.id.loginphone_btn_login);
        mBack_ll = (ImageView) findViewById(R.id.back_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        warning_tv = (TextView) findViewById(R.id.warning_tv);
        warning_ll = (LinearLayout) findViewById(R.id.warning_ll);
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra leaves phoneNum null, which the send button's check turns into the
        // phone_error toast; a null secretPhone is printed as "null" by string concatenation.
        phoneNum = intent.getStringExtra("normalPhone");
        secretPhone = intent.getStringExtra("secretPhone");
        title_tv.setText("为了您的账号安全\n请先验证当前手机:" + secretPhone);
        mBack_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit: any text turns the confirm label white, and an empty field
                // turns it back to login_btn_nor; the button stays clickable either way, so its
                // click handler checks for empty input again.
                if (et_verify.length() != 0) {
                    et_verify_isnull = false;
                } else {
                    et_verify_isnull = true;
                }

                if (!et_verify_isnull) {
                    loginphone_btn_login.setTextColor(getResources().getColor(R.color.white));
                } else {
                    loginphone_btn_login.setTextColor(getResources().getColor(R.color.login_btn_nor));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void initGetVerify() {
        final String path = APIParams.GETVERIFY_LOGIN_URL;

        tv_getverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = phoneNum;
                // Only a number of exactly 11 characters is sent; null, empty or any other length
                // shows a toast and no request is made.
                if (phone == null || phone.equals("") || phone.length() != 11) {
                    showToast(getResources().getString(R.string.phone_error));
                } else {
                    OkHttpUtils.post().url(path).headers(Utils.getHeaders(mActivity)).addParams("p_number", phone).addParams("type", "binding").build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure shows the generic network message and leaves the
                            // send button enabled, so the user can retry at once.
                            warning_ll.setVisibility(View.VISIBLE);
                            warning_tv.setText(getResources().getString(R.string.net_error));
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {
                                // Set before the code check, so it is true after both success and
                                // error replies; only the success branch starts a thread that
                                // reads it.
                                isRunning = true;
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                // msg is read before code is checked, so a reply missing either
                                // key falls into the catch below and shows the network error.
                                String msg = jsonObject.getString("msg");
                                if (code == 0) {
                                    warning_ll.setVisibility(View.GONE);
                                    title_tv.setText("短信验证码已发送至" + secretPhone + "\n请注意查收！");
                                    // Stays disabled until the handler sees the countdown reach
                                    // zero, so a second tap cannot start a second timer meanwhile.
                                    tv_getverify.setEnabled(false);
                                    //开启计时器
                                    new Thread() {
                                        // Trace: each pass decrements and then sleeps a second
                                        // before posting, so the label reads 59s after the first
                                        // second; the tick carrying 0, about 60 seconds after
                                        // sending, re-enables the button.
                                        int time = 60;

                                        @Override
                                        public void run() {
                                            while (isRunning) {
                                                try {
                                                    time--;
                                                    Thread.sleep(1000);
                                                    // Views can only be changed on the main thread, so
                                                    // the remaining seconds go to the handler in arg1,
                                                    // with what set to 0.
                                                    Message msg = new Message();
                                                    msg.arg1 = time;
                                                    msg.what = 0;
                                                    handler.sendMessage(msg);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }.start();
                                } else {
                                    warning_ll.setVisibility(View.VISIBLE);
                                    warning_tv.setText(msg);
                                }
                            } catch (Exception e) {
                                warning_ll.setVisibility(View.VISIBLE);
                                warning_tv.setText(getResources().getString(R.string.net_error));
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    //倒计时的handler
    Handler handler = new Handler() {
        // Runs on the main thread for each tick; what 0 is the only message kind acted on.
        public void handleMessage(Message msg) {
            int time = msg.arg1;
            if (msg.what == 0) {
                // At zero or below the countdown ends: clearing isRunning stops the thread loop,
                // and the button gets the gain_verify_again label and becomes clickable again.
                if (time < 1) {
                    isRunning = false;
                    tv_getverify.setText(getResources().getString(R.string.gain_verify_again));
                    tv_getverify.setEnabled(true);
                } else {
                    // For example, arg1 30 shows "(30s)后重试".
                    tv_getverify.setText("(" + time + "s)后重试");
                }
            }
        }
    };

    /**
     * 验证码认证 (不是注册，只做身份认证)
     */
    private void initVerification() {
        loginphone_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = phoneNum;
                // Trimmed, so a code of only spaces counts as empty and shows the
                // register_verify_empty_error toast without a request.
                String verify = et_verify.getText().toString().trim();
                if (verify.equals("")) {
                    showToast(getResources().getString(R.string.register_verify_empty_error));
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("p_number", phone);
                        jsonObject.put("verify", verify);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    final String path = APIParams.GETVERIFY_PREVERIFY_URL;


                    OkHttpUtils.post().url(path).headers(Utils.getHeaders(mActivity)).addParams("p_number",phone).addParams("verify",verify).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            warning_ll.setVisibility(View.VISIBLE);
                            warning_tv.setText(getResources().getString(R.string.net_error));
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only code 0 moves on; any other code shows the server's msg in
                                // the warning bar and keeps this screen open.
                                if (jsonObject.getInt("code") == 0) {
                                    // The next screen gets the verified code under "code" and the
                                    // mode "change_bind"; this activity is not finished, so Back
                                    // returns here.
                                    Intent intent = new Intent(mActivity, BindPhoneActivity.class);
                                    intent.putExtra("bind_action", "change_bind");
                                    intent.putExtra("code", verify);
                                    startActivity(intent);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    warning_ll.setVisibility(View.VISIBLE);
                                    warning_tv.setText(msg);
                                }
                            } catch (JSONException e) {
                                // A malformed reply, or one missing code (or missing msg on a
                                // non-zero code), shows the network error message.
                                warning_ll.setVisibility(View.VISIBLE);
                                warning_tv.setText(getResources().getString(R.string.net_error));
                                e.printStackTrace();
                            }

                        }
                    });

                }
            }
        });
    }
}
