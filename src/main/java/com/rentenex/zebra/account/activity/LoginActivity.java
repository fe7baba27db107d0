/*
 * Hosts the two login methods in a ViewPager: page 0 is verification-code login and page 1 is
 * password login. The tabs are RadioButtons (phoneRb and pwdRb) paired with two indicators (ib1
 * and ib2). One listener keeps the tabs in step when the page is swiped, and the other moves the
 * pager when a tab is checked. The screen also reports resume and pause to Umeng analytics and
 * hides the soft keyboard when the user touches the screen outside a view.
 */
package com.rentenex.zebra.account.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.fragment.PasswordLoginFragment;
import com.rentenex.zebra.account.fragment.VerifyLoginFragment;
import com.rentenex.zebra.databinding.ActivityLogin1Binding;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends FragmentActivity {

    private final String TAG = "LoginActivity";
    /**
     * The list order sets the page indices that both listeners rely on: index 0 is the verify
     * fragment and index 1 is the password fragment.
     */
    private List<Fragment> fragments;
    private InnerViewPagerAdapter adapter;
    private PasswordLoginFragment passwordLoginFragment;
    private VerifyLoginFragment verifyLoginFragment;
    private ImageView mBack;
    private ActivityLogin1Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        // The data binding inflates the layout again and becomes the content view, so binding and
        // the findViewById calls below refer to this second inflation.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login1);
        PushAgent.getInstance(this).onAppStart();
        initView();
    }

    private void initView() {
        // The status bar is made translucent so the layout draws underneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBack = findViewById(R.id.back_iv);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the password fragment is given the activity through its constructor.
        passwordLoginFragment = new PasswordLoginFragment(this);
        verifyLoginFragment = new VerifyLoginFragment();
        fragments = new ArrayList<>();
        fragments.add(verifyLoginFragment);
        fragments.add(passwordLoginFragment);
        adapter = new InnerViewPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        setListeners();
    }


    private void setListeners() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        binding.phoneRb.setChecked(true);


                        binding.ib1.setChecked(true);
                        binding.ib2.setChecked(false);
                        break;
                    case 1:
                        binding.pwdRb.setChecked(true);


                        binding.ib1.setChecked(false);
                        binding.ib2.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // When a tab is checked, the pager moves to its page. Page 0 is shown without animation,
        // while page 1 uses setCurrentItem's default smooth scroll.
        binding.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.phone_rb:
                        binding.viewPager.setCurrentItem(0, false);
                        binding.ib1.setChecked(true);
                        binding.ib2.setChecked(false);
                        break;
                    case R.id.pwd_rb:
                        binding.viewPager.setCurrentItem(1);
                        binding.ib1.setChecked(false);
                        binding.ib2.setChecked(true);
                        break;
                }
            }
        });
    }


    /**
     * Serves the fragments straight from the fragments list, so its page count and order follow
     * that list.
     */
    class InnerViewPagerAdapter extends FragmentPagerAdapter {

        public InnerViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen; every other key is left unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        // Always returns false, even after finishing for the back key.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so Umeng analytics records when this screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

}
