/*
 * Shows the existing account that blocked a phone binding and lets the user log in to it instead.
 * initView must run before initData, which wires the clicks and parses response_str from the
 * intent into the header image, nickname, registration line and phone. That phone, with the
 * verify, code and token extras, is what BindingLogin posts. On a 0 result the returned token is
 * stored, MainActivity is started, this screen finishes and an event is posted on EventBus; other
 * codes only show a toast.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageWithContextEvent;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.tool.HiddenAnimUtils;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机失败页面
 */
public class BindPhoneFailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout open_tel_ll, bind_phone_num_ll;
    private TextView msg_tv, cancel_tv, confirm_tv, nickname_tv, info_tv, bind_fail_tel;
    private ImageView open_icon_iv, icon_img, back_iv;
    private Activity mActivity = this;
    private String mToken = "";
    private String mVerify = "";
    private String mPhoneNum;// 手机号
    private String mCode = "";
    private static final String TAG = "BindPhoneFailActivity";
    /**
     * Read once from the layout params in initData and afterwards only logged.
     */
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_fail);
        initView();
        initData();
    }

    private void initView() {
        open_tel_ll = (LinearLayout) findViewById(R.id.open_tel_ll);
        bind_phone_num_ll = (LinearLayout) findViewById(R.id.bind_phone_num_ll);
        msg_tv = (TextView) findViewById(R.id.msg_tv);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        confirm_tv = (TextView) findViewById(R.id.confirm_tv);
        open_icon_iv = (ImageView) findViewById(R.id.open_icon_iv);
        nickname_tv = (TextView) findViewById(R.id.nickname_tv);
        info_tv = (TextView) findViewById(R.id.info_tv);
        bind_fail_tel = (TextView) findViewById(R.id.bind_fail_tel);
        icon_img = (ImageView) findViewById(R.id.icon_img);
        back_iv = (ImageView) findViewById(R.id.back_iv);
    }

    private void initData() {
        open_tel_ll.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        // This is the height declared in the layout params (a negative constant for match or
        // wrap), not a measured size.
        int height = bind_phone_num_ll.getLayoutParams().height;
        Log.e(TAG, ": " + height);
        this.height = height;
        Intent intent = getIntent();
        // These three extras are forwarded unchanged to BindingLogin; a missing extra leaves its
        // field null.
        mToken = intent.getStringExtra("token");
        mVerify = intent.getStringExtra("verify");
        mCode = intent.getStringExtra("code");

        String response_str = intent.getStringExtra("response_str");
        try {
            // A missing field aborts the rest of the block: views set before it keep their new
            // text, later views keep the layout's text, and mPhoneNum stays null.
            JSONObject jsonObject = new JSONObject(response_str);
            String msg = jsonObject.getString("msg");
            msg_tv.setText(msg);
            JSONObject data = jsonObject.getJSONObject("data");
            String nickname = data.getString("nickname");
            String phone = data.getString("phone");
            String wxheadimg = data.getString("wxheadimg");
            String reg_time = data.getString("reg_time");
            String from = data.getString("from");
            String fromStr = "";
            // Only wx and phone get a label; any other source leaves fromStr empty, so the line
            // shows the registration time followed by 通过 alone.
            if (from.equals("wx")) {
                fromStr = "微信注册";
            } else if (from.equals("phone")) {
                fromStr = "手机注册";
            }

            // If the image fails to load, head_img_null is shown instead.
            RequestOptions responseOptions = new RequestOptions()
                    .error(R.mipmap.head_img_null);
            Glide.with(mActivity)
                    .load(wxheadimg)
                    .apply(responseOptions)
                    .into(icon_img);

            nickname_tv.setText(nickname);
            info_tv.setText(reg_time + "通过" + fromStr);
            bind_fail_tel.setText(phone);
            mPhoneNum = phone;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.open_tel_ll:
                // 展开手机号
                Log.e(TAG, "onClick: " + height);
                // Each tap builds a new HiddenAnimUtils helper for the number row and its arrow,
                // then toggles it.
                HiddenAnimUtils.newInstance(mActivity, bind_phone_num_ll, open_icon_iv, 38).toggle();
                break;
            case R.id.cancel_tv:
                // 取消返回登录页
                finish();
                break;
            case R.id.confirm_tv:
                // 确定登录
                BindingLogin();
                break;
        }
    }


    /**
     * 绑定登录
     */
    private void BindingLogin() {
        String VERIFY_URL = APIParams.BINDING_LOGIN_URL;
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        PostFormBuilder url = postFormBuilder.url(VERIFY_URL);
        PostFormBuilder postFormBuilder1 = url.addHeader("bmty", "bmapp")
                .addHeader("version", Utils.getVersionName(mActivity))
                .addHeader("Authorization", Utils.TOKEN(mActivity) == null ? "" :mToken)
                .addHeader("channelId", "" + Utils.CHANNEL_ID(mActivity));
        postFormBuilder1
                .addHeader("market", Utils.CHANNEL_NAME(mActivity))
                .addParams("p_number", mPhoneNum)
                .addParams("verify", mVerify)   // 验证码
                .addParams("code", mCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(mActivity.getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // Success needs data.token; without it the JSON error path shows
                                // login_error.
                                JSONObject data = jsonObject.getJSONObject("data");
                                String token = data.getString("token");
                                SharedPreferences sp = mActivity.getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                // Stored under the same sp_userInfo key that BindPhoneActivity
                                // uses for wx_bind, replacing any earlier token.
                                editor.putString("token", token);
                                editor.commit();
                                showToast(mActivity.getResources().getString(R.string.login_success));
                                Intent intent = new Intent();
                                // Result 104 is set on the same intent that is then pointed at
                                // MainActivity; the caller receives it when this activity
                                // finishes.
                                mActivity.setResult(104, intent);
                                intent.setClass(mActivity, MainActivity.class);
                                startActivity(intent);
                                mActivity.finish();
                                // Posted after finish is requested; 7 and the sender name are the
                                // event's payload for its subscribers.
                                EventBus.getDefault().post(new MessageWithContextEvent(7, "BindPhoneFailActivity"));
                            } else {
                                String msg = jsonObject.getString("msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            showToast(mActivity.getResources().getString(R.string.login_error));
                            e.printStackTrace();
                        }
                    }
                });
    }
}
