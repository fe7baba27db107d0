/*
 * A settings screen for a logged-in user. onCreate binds the layout, points every row and both
 * buttons at the one onClick, and loads the profile. The reply fills the binding and sets mPhone,
 * which later decides whether the phone row changes a bound phone or binds a new one. Gender,
 * birthday and area are edited only on screen in dialogs, and are sent to the server with email
 * and location when save is pressed. Logout blanks the stored token and posts two events for other
 * screens.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.UserInfoBean;
import com.rentenex.zebra.account.fragment.SetRealmFragment;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.application.MessageWithContextEvent;
import com.rentenex.zebra.databinding.ActivitySettingBinding;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of a logged-in user: the profile (gender, birthday, area, address, email) saved with
 * the save button, phone binding, password, push, the agreements, the about page, and logout.
 * A long press on "about" sets the server realm (SetRealmFragment).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity = this;
    private ActivitySettingBinding binding;
    /**
     * The bound phone, "" while none is bound.
     */
    private String mPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView sets the content and returns the binding whose views are
        // used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        ((TextView) findViewById(R.id.middle_tv)).setText("设置");
        findViewById(R.id.back_ll).setOnClickListener(this);
        // One listener serves all of these, told apart by view id in onClick; a row left out of
        // this array would not respond to taps.
        View[] rows = {binding.genderRl, binding.birthdayRl, binding.areaRl, binding.bindPhoneRl,
                binding.setPwdRl, binding.pushRl, binding.pricacyRl, binding.userAgreementRl,
                binding.aboutRl, binding.saveBtn, binding.exitBtn};
        for (View row : rows) {
            row.setOnClickListener(this);
        }
        binding.aboutRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new SetRealmFragment().show(getSupportFragmentManager(), "setRealmFragment");
                // Returning true consumes the long press, so the about row's click does not also
                // open the about page.
                return true;
            }
        });
        // mPhone stays empty until this reply arrives, so a tap on the phone row before then leads
        // to binding a new phone.
        getUserInfo();
    }

    private void getUserInfo() {
        OkHttpUtils.get().url(APIParams.SETTING_USERINFO_URL).headers(Utils.getHeaders(mActivity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole reply is parsed into UserInfoBean, whose code, msg and data come from
                // the server's fields.
                UserInfoBean userInfo = new Gson().fromJson(response, UserInfoBean.class);
                // A non-zero code or missing data leaves the views unfilled and mPhone empty.
                if (userInfo.getCode() != 0 || userInfo.getData() == null) {
                    showToast(userInfo.getMsg());
                    return;
                }
                binding.setUserInfo(userInfo);
                // Applying the bindings now, before phoneTv is set below, means no pending pass
                // can run after that text is written.
                binding.executePendingBindings();
                // Any length other than 11 counts as unbound, both for the text below and for the
                // phone row.
                mPhone = Utils.parseString(userInfo.getData().getPhone());
                // 13812345678 is shown as 138****5678.
                binding.phoneTv.setText(mPhone.length() == 11 ? mPhone.substring(0, 3) + "****" + mPhone.substring(7) : "未绑定");
            }
        });
    }

    private void saveUserInfo() {
        // The area row shows the saved address as its hint until a new one is typed.
        CharSequence area = binding.areaTv.getText().length() > 0 ? binding.areaTv.getText() : binding.areaTv.getHint();
        // Gender and birthday are sent as shown, which is the loaded value unless a dialog has
        // changed it.
        OkHttpUtils.post().url(APIParams.SETTING_SAVE_USERINFO_URL).headers(Utils.getHeaders(mActivity))
                .addParams("sex", binding.genderTv.getText().toString())
                .addParams("brithday", binding.birthdayTv.getText().toString())
                .addParams("email", binding.emailEt.getText().toString().trim())
                .addParams("province", binding.locationEt.getText().toString().trim())
                .addParams("address", area == null ? "" : area.toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Only the server's msg is shown; success and failure are not told apart here.
                    showToast(new JSONObject(response).optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.gender_rl:
                final String[] genders = {"男", "女"};
                new AlertDialog.Builder(mActivity).setItems(genders, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position of the tapped item, 0 or 1, in genders.
                        binding.genderTv.setText(genders[which]);
                    }
                }).show();
                break;
            case R.id.birthday_rl:
                new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months count from 0, hence month + 1: month index 2 becomes
                        // "03", and day 5 becomes "05".
                        binding.birthdayTv.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, 1990, 0, 1).show();
                break;
            case R.id.area_rl:
                final EditText areaEt = new EditText(mActivity);
                // The editor starts from the row's typed text; the saved address shown as the hint
                // is not copied in.
                areaEt.setText(binding.areaTv.getText());
                new AlertDialog.Builder(mActivity).setTitle("所在地区").setView(areaEt)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An entry trimmed to nothing clears the text, so saving falls
                                // back to the hint again.
                                binding.areaTv.setText(areaEt.getText().toString().trim());
                            }
                        }).show();
                break;
            case R.id.bind_phone_rl:
                // A bound phone can be changed after confirming it by SMS; otherwise one is bound.
                if (mPhone.length() == 11) {
                    startActivity(new Intent(mActivity, ChangeBindPhoneActivity.class).putExtra("phone", mPhone));
                } else {
                    startActivity(new Intent(mActivity, BindPhoneActivity.class).putExtra("bind_action", "first_bind"));
                }
                break;
            case R.id.set_pwd_rl:
                // Setting a password goes through the reset flow: phone, SMS code and a new
                // password.
                startActivity(new Intent(mActivity, RegisterActivity.class).putExtra("type", "forgetPwd"));
                break;
            case R.id.push_rl:
                // Notifications are switched on the app's page of the system settings.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
                break;
            case R.id.pricacy_rl:
                Utils.startWebView(APIParams.PRICACY_URL, getResources().getString(R.string.privacy),
                        getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.user_agreement_rl:
                Utils.startWebView(APIParams.SOFTWARE_LICENSE_URL, getResources().getString(R.string.user_agreement),
                        getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.about_rl:
                Utils.startWebView(APIParams.MINE_ABOUT_URL, "关于我们", getResources().getString(R.string.refresh), mActivity);
                break;
            case R.id.save_btn:
                saveUserInfo();
                break;
            case R.id.exit_btn:
                // Logging out forgets the token; the mine tab and the follow lists reload as a guest.
                getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE).edit().putString("token", "").apply();
                // Subscribers act on these numbers, so the values must match the ones they check
                // for.
                EventBus.getDefault().post(new MessageEvent(4));
                EventBus.getDefault().post(new MessageWithContextEvent(7, "SettingActivity"));
                showToast("已退出登录");
                finish();
                break;
        }
    }
}
