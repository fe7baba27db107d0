/*
 * Shows either a success notice or the currently bound number, depending on the phone extra. Three
 * marker strings from the bind and merge flows switch to a notice whose button opens MainActivity.
 * Any other value is treated as a real number and masked for display, and the button then reaches
 * VerificationActivity through onClick with both the plain and the masked form.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.activity.MainActivity;

/**
 * 换绑手机
 */
public class ChangeBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView binded_phone_num_tv, change_bindphone_btn, binded_phone_title;
    private Activity mActivity = this;
    private String secretPhone = ""; //脱敏的手机号
    private String normalPhone = ""; //正常的手机号
    private ImageView back_iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone);
        initView();
        initData();
    }
    private void initView() {
        binded_phone_num_tv = (TextView) findViewById(R.id.binded_phone_num_tv);
        change_bindphone_btn = (TextView) findViewById(R.id.change_bindphone_btn);
        binded_phone_title = (TextView) findViewById(R.id.binded_phone_title);
        back_iv = (ImageView) findViewById(R.id.back_iv);
    }

    private void initData() {
        back_iv.setOnClickListener(this);
        // The phone extra is required; it is compared below without a null check.
        normalPhone = getIntent().getStringExtra("phone");
        // The marker branches hide the back arrow and the number, so the only way on is the
        // confirm button to MainActivity.
        if (normalPhone.equals("changePhoneSuccess")) {
            back_iv.setVisibility(View.GONE);
            binded_phone_title.setText("换绑成功");
            binded_phone_num_tv.setVisibility(View.GONE);
            change_bindphone_btn.setText("确定");
            change_bindphone_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    startActivity(intent);
                }
            });
        } else if (normalPhone.equals("combinePhoneSuccess")) {
            back_iv.setVisibility(View.GONE);
            binded_phone_title.setText("合并成功");
            binded_phone_num_tv.setVisibility(View.GONE);
            change_bindphone_btn.setText("确定");
            change_bindphone_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    startActivity(intent);
                }
            });
        } else if (normalPhone.equals("wxbindSuccess")) {
            back_iv.setVisibility(View.GONE);
            binded_phone_title.setText("绑定成功");
            binded_phone_num_tv.setVisibility(View.GONE);
            change_bindphone_btn.setText("确定");
            change_bindphone_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // 中间四位替换为星号
            secretPhone = normalPhone.substring(0, 3) + "****" + normalPhone.substring(7);
            // Example: 13812345678 becomes 138****5678; the value needs at least seven characters
            // for substring(7).
            binded_phone_num_tv.setText(secretPhone);
            // Only this branch routes the button to onClick, so the change_bindphone_btn case runs
            // only for a real number.
            change_bindphone_btn.setOnClickListener(this);
            back_iv.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_bindphone_btn: // 换绑手机号
                // Passes both the unmasked and the masked number on as extras.
                Intent intent = new Intent(mActivity, VerificationActivity.class);
                intent.putExtra("normalPhone", normalPhone);
                intent.putExtra("secretPhone", secretPhone);
                startActivity(intent);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
