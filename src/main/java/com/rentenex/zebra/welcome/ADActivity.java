/*
 * Shows a splash advertisement image, loaded with Glide from the adImg extra, then opens
 * MainActivity when a four-second countdown ends, when the skip label is tapped, or when the image
 * is tapped if an adLink extra is present. One countdown timer is shared by these paths: the two
 * tap handlers cancel it before leaving, and onDestroy cancels it again. The skip and timeout
 * paths forward the push_url extra to MainActivity; the image tap does not, and instead opens
 * adLink through Utils.startWebView.
 */
package com.rentenex.zebra.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.tool.Utils;

/**
 * 广告闪屏页，倒计时结束或跳过后进入首页
 */
public class ADActivity extends BaseActivity {

    private static final String TAG = "ADActivity";
    private String push_url;
    private Activity mActivity;

    private ImageView ad_Picture;
    private TextView mSkip;
    private MyCountDownTimer myCountDownTimer;
    private void initView() {
        ad_Picture = (ImageView) findViewById(R.id.ADimg);
        mSkip = (TextView) findViewById(R.id.skip_countdown_tv);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        mActivity = this;
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from starting MainActivity after the activity is
        // destroyed, for example when the user backs out during the countdown.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        Intent intent = getIntent();
        String imageAD = intent.getStringExtra("adImg");
        final String  adLink = intent.getStringExtra("adLink");
        push_url = intent.getStringExtra("push_url");

        Glide.with(this).load(imageAD).into(ad_Picture);

       // The image only becomes tappable when adLink is non-empty; otherwise skip and timeout are
       // the only exits.
       if (!TextUtils.isEmpty(adLink)){
           ad_Picture.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The timer is assigned further down in init, but clicks are only delivered
                   // after onCreate returns, so it is set by then.
                   myCountDownTimer.cancel();
                   Intent intent = new Intent(mActivity,MainActivity.class);
                   startActivity(intent);
                   finish();
                   Utils.startWebView( adLink, mActivity.getResources().getString(R.string.app_name), mActivity.getResources().getString(R.string.share), mActivity);
               }
           });
       }
        // 4000 ms in total with a tick every 1000 ms, so the skip label counts down once per
        // second.
        myCountDownTimer = new MyCountDownTimer(4000,1000);
        myCountDownTimer.start();
        /**
         * 跳过按钮的监听事件
         */
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCountDownTimer.cancel();
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("push_url", push_url);
                startActivity(intent);
                finish();
            }
        });
    }

    class MyCountDownTimer extends CountDownTimer {
        /**
         * MyCountDownTimer 复写倒计时的类，千万不能忘记了
         * @param millisInFuture//倒计时的时间总长度
         * @param countDownInterval//倒计时中间的间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The remaining milliseconds are truncated by integer division, e.g. 2500 ms left
            // shows "2 跳过".
            mSkip.setText(l/1000 + " 跳过");
        }

        @Override
        public void onFinish() {
            Intent mainIntent = new Intent(mActivity, MainActivity.class);
            mainIntent.putExtra("push_url", push_url);
            startActivity(mainIntent);
            finish();
        }
    }
}
