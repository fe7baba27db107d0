/*
 * Confirms the merging of a phone number into the current account. The screen fills from a JSON
 * summary passed in the "response_str" extra: the balances, records, avatar and membership
 * expiries of the account being merged. Cancel and back close the screen. Confirm posts the verify
 * value, the code and the phone number to the binding endpoint. On code 0, the token used for that
 * request is saved to the "sp_userInfo" preferences, and ChangeBindPhoneActivity is opened with a
 * success marker.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CombineAccountActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CombineAccountActivity";
    private Activity mActivity = this;
    /**
     * Labels that are only filled once, from the summary JSON in initData.
     */
    private TextView cancel_tv, confirm_tv, msg_tv, phone_tv, reg_time_tv, count_forages_tv,
            count_coins_tv, count_points_tv, vip_record_count_tv, profit_record_count_tv,
            diamondvip_record_count_tv,member_records_tv,coupon_tv;
    /**
     * The first three come from intent extras. phone is taken from the summary data and sent as
     * "p_number" on confirm, so it stays null if parsing failed.
     */
    private String first_verify,mToken,phone,mCode;
    private ImageView icon_img,back_iv;
    /**
     * Section containers whose visibility depends on the data: the membership heading and the
     * coupon row.
     */
    private LinearLayout member_records_title_tv,coupon_ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_account);
        initView();
        initData();
    }

    private void initView() {
        cancel_tv = findViewById(R.id.cancel_tv);
        confirm_tv = findViewById(R.id.confirm_tv);
        msg_tv = findViewById(R.id.msg_tv);
        phone_tv = findViewById(R.id.phone_tv);
        reg_time_tv = findViewById(R.id.reg_time_tv);
        count_forages_tv = findViewById(R.id.count_forages_tv);
        count_coins_tv = findViewById(R.id.count_coins_tv);
        count_points_tv = findViewById(R.id.count_points_tv);
        vip_record_count_tv = findViewById(R.id.vip_record_count);
        profit_record_count_tv = findViewById(R.id.profit_record_count_tv);
        diamondvip_record_count_tv = findViewById(R.id.diamondvip_record_count_tv);
        member_records_tv= findViewById(R.id.member_records_tv);
        coupon_tv=findViewById(R.id.coupon_tv);
        icon_img = findViewById(R.id.icon_img);
        member_records_title_tv=findViewById(R.id.member_records_title_tv);
        back_iv=findViewById(R.id.back_iv);
        coupon_ll=findViewById(R.id.coupon_ll);
    }

    private void initData() {
        cancel_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        Intent intent = getIntent();
        // Used as the Authorization header only when no token is stored yet; see initCombine.
        mToken=intent.getStringExtra("token");
        first_verify = intent.getStringExtra("first_verify");
        mCode=intent.getStringExtra("code");
        String response_str = intent.getStringExtra("response_str");
        try {
            // Every field is read before any view is changed, so a missing key throws
            // JSONException and leaves all labels at their layout defaults.
            JSONObject all = new JSONObject(response_str);
            String msg = all.getString("msg");
            JSONObject data = all.getJSONObject("data");
            String count_coins = data.getString("count_coins");
            String count_points = data.getString("count_points");
            String count_forages = data.getString("count_forages");
            String vip_record_count = data.getString("vip_record_count");
            String diamondvip_record_count = data.getString("diamondvip_record_count");
            String coupon_count = Utils.parseString(data.getString("coupon_count"));
            String profit_record_count = data.getString("profit_record_count");
            phone = data.getString("phone");
            String reg_time = data.getString("reg_time");
            String avatar = data.getString("avatar");
            JSONArray array = data.getJSONArray("member_records");
            // Built as one text block with one line per membership record, each ending in a
            // newline.
            String member_records="";
            for (int i=0;i<array.length();i++){
                JSONObject object = array.getJSONObject(i);
                String finish_at = object.getString("finish_at");
                JSONObject vip = object.getJSONObject("vip");
                String name = vip.getString("name");
                // The membership name comes first, then its finish_at value, then "到期" (expires).
                // For example, a record with name "VIP" gives "VIP" + finish_at + "到期" on its own
                // line.
                String ss = name+finish_at+"到期\n";
                member_records+=ss;
            }
            // The membership heading is shown only when there is at least one record. With an
            // empty array, member_records_tv gets an empty string.
            if (array.length()>0){
                member_records_title_tv.setVisibility(View.VISIBLE);
            }else {
                member_records_title_tv.setVisibility(View.GONE);
            }
            RequestOptions options = new RequestOptions();
            // Glide shows the default head image if the avatar URL fails to load.
            options.error(R.mipmap.head_img_null);
            Glide.with(mActivity).load(avatar).apply(options).into(icon_img);
            msg_tv.setText(msg);
            // The labels are fixed Chinese prefixes followed by the raw value from the server.
            phone_tv.setText("账户信息:"+phone);
            reg_time_tv.setText(reg_time+"注册");
            count_forages_tv.setText("推广佣金:"+count_forages);
            count_coins_tv.setText("斑马币:"+count_coins);
            count_points_tv.setText("积分:"+count_points);
            vip_record_count_tv.setText("VIP权益:"+vip_record_count);
            profit_record_count_tv.setText("盈利权益:"+profit_record_count);
            diamondvip_record_count_tv.setText("钻石权益:"+diamondvip_record_count);
            // The coupon row appears only for a positive count.
            if (!TextUtils.isEmpty(coupon_count) && (Integer.parseInt(coupon_count)>0)){
                coupon_ll.setVisibility(View.VISIBLE);
                coupon_tv.setText("优惠券:"+coupon_count+"张");
            }else {
                coupon_ll.setVisibility(View.GONE);
            }
            member_records_tv.setText(member_records);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel and back both just close the screen; only confirm sends a request.
        switch (v.getId()){
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.confirm_tv:
                initCombine();
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private void initCombine() {
        String Authorization;
        // A stored token takes priority; the token from the intent is used only when Utils.TOKEN
        // returns an empty string.
        if (Utils.TOKEN(mActivity).equals("")){
            Authorization = mToken;
        }else {
            Authorization = Utils.TOKEN(mActivity);
        }
        Log.e(TAG, "initCombine: "+first_verify );
        // The headers are added one by one here rather than through Utils.getHeaders, with
        // Authorization chosen as above.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(APIParams.BINDING_PHONE_URL)
                .addHeader("bmty", "bmapp")
                .addHeader("version", Utils.getVersionName(mActivity))
                .addHeader("Authorization",Authorization)
                .addHeader("channelId", Utils.CHANNEL_ID(mActivity)+"")
                .addHeader("market", Utils.CHANNEL_NAME(mActivity));
        // "verify" and "code" come unchanged from the launching intent, and "p_number" is the
        // phone read from the summary.
        builder.addParams("verify", first_verify)
                .addParams("code", mCode)
                .addParams("p_number", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows the generic network-error string and leaves
                        // the screen open.
                        showToast(mActivity.getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: "+response );
                        try {
                            JSONObject all = new JSONObject(response);
                            int code = all.getInt("code");
                            if (code == 0) {
                                // The token that was just accepted is stored with commit(), so the
                                // write finishes before the next screen starts.
                                mActivity.getSharedPreferences("sp_userInfo", 0).edit()
                                        .putString("token", Authorization).commit();
                                Intent intent = new Intent(mActivity, ChangeBindPhoneActivity.class);
                                // ChangeBindPhoneActivity receives the marker string
                                // "combinePhoneSuccess" in its "phone" extra instead of a phone
                                // number.
                                intent.putExtra("phone","combinePhoneSuccess");
                                startActivity(intent);
                            } else {
                                // For any non-zero code, the server's "msg" is shown and nothing
                                // is stored.
                                String msg = all.getString("msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
