/*
 * Hosts three child fragments in a ViewPager, with a RadioGroup of three buttons acting as tabs.
 * The views and pager are built only when lazyLoad runs. Two listeners keep the tabs and pages in
 * step: choosing a page checks its button and moves the red background, and checking a button
 * selects its page. The pager is kept in a static field so the static setters can switch tabs from
 * outside, and onDestroyView clears that field. A static double-back-press check lets the host
 * activity finish after two back presses within two seconds.
 */
package com.rentenex.zebra.home.fragment.specialist;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.rentenex.zebra.R;
import com.rentenex.zebra.home.fragment.LazyLoadFragment;
import com.rentenex.zebra.home.fragment.specialist.Basketball.SpecialistBasketballFragment;
import com.rentenex.zebra.home.fragment.specialist.Follows.SpecialistFollowsFragment;
import com.rentenex.zebra.home.fragment.specialist.Football.SpecialistFootballFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialistFragment extends LazyLoadFragment {
    private static final String TAG = "SpecialistFragment";
    private SpecialistFollowsFragment followsFragment;
    private SpecialistFootballFragment footballFragment;
    private SpecialistBasketballFragment basketballFragment;
    private List<Fragment> fragments;
    private InnerViewPagerAdapter adapter;
    /**
     * Static so the static setters can switch tabs; it refers to the last built pager and is null
     * until lazyLoad runs, and again once that pager's view is destroyed.
     */
    private static ViewPager viewPager;
    private RadioGroup radioGroup1;
    private RadioButton follow_rb, football_rb, basketball_rb;
    private static boolean mIsExit;

    /**
     * Returns a new instance on each call; the pager is built only when lazyLoad runs.
     */
    public static SpecialistFragment getInstance() {
        return new SpecialistFragment();
    }

    @Override
    protected void lazyLoad() {
        initView(getContentView());
        initData();
    }

    public static void setFollow() {
        // Does nothing before lazyLoad has run or after the pager's view is destroyed.
        if (viewPager != null) {
            // The follow tab is selected without the scroll animation, while the football and
            // basketball setters animate.
            viewPager.setCurrentItem(0, false);
        }
    }

    public static void setFootball() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    public static void setBasketball() {
        if (viewPager != null) {
            viewPager.setCurrentItem(2);
        }
    }

    private void initData() {
        fragments = new ArrayList<>();
        followsFragment = new SpecialistFollowsFragment();
        footballFragment = new SpecialistFootballFragment();
        basketballFragment = new SpecialistBasketballFragment();
        fragments.add(followsFragment);
        fragments.add(footballFragment);
        fragments.add(basketballFragment);
        adapter = new InnerViewPagerAdapter(getChildFragmentManager());
        // The pager takes its pages from the fragments list just filled, in the order follows,
        // football, basketball.
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three children attached, so switching tabs never destroys and
        // rebuilds one.
        viewPager.setOffscreenPageLimit(fragments.size());
        setListeners();
    }

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
        follow_rb = (RadioButton) view.findViewById(R.id.follow_rb);
        football_rb = (RadioButton) view.findViewById(R.id.football_rb);
        basketball_rb = (RadioButton) view.findViewById(R.id.basketball_rb);
    }


    /**
     * 设置监听
     */
    private void setListeners() {

        // Page changes drive the tab buttons, so swiping keeps the checked button and its
        // background in step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int requestCode, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // setChecked also fires the group listener, which selects the page that is
                        // already shown.
                        follow_rb.setChecked(true);
                        follow_rb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_specialist_red));
                        football_rb.setBackground(null);
                        basketball_rb.setBackground(null);
                        break;
                    case 1:
                        football_rb.setChecked(true);
                        football_rb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_specialist_red));
                        follow_rb.setBackground(null);
                        basketball_rb.setBackground(null);
                        break;
                    case 2:
                        basketball_rb.setChecked(true);
                        basketball_rb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_specialist_red));
                        follow_rb.setBackground(null);
                        football_rb.setBackground(null);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });

        // Button checks drive the pager, mapping each button id to its page index.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.follow_rb:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.football_rb:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.basketball_rb:
                        viewPager.setCurrentItem(2);
                        break;
                }

            }

        });
    }


    /**
     * Double-press exit: the first back press shows the exit toast and arms mIsExit, and a second
     * press while it is armed finishes the activity.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, Activity activity) {
        // 当且仅当keyCode为KeyEvent.KEYCODE_BACK(返回键值)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                activity.finish();
            } else {
                Toast exit_toast = Toast.makeText(activity, null, Toast.LENGTH_SHORT);
                exit_toast.setGravity(Gravity.CENTER_VERTICAL, 0, -50);
                exit_toast.setText(activity.getResources().getString(R.string.exit));
                exit_toast.show();
                mIsExit = true;
                // Disarms the flag after 2000 ms, so only a second press within two seconds exits.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mIsExit = false;
                    }

                }, 2000);
            }
            return true;
        }
        // Returns true for every key code, not only for back.
        return true;
    }

    /**
     * 子fragment的适配器
     */
    class InnerViewPagerAdapter extends FragmentPagerAdapter {

        public InnerViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 match the tab order used by the setters and the radio listener.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_specialist;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Clears the static pager only if it is this fragment's own pager, so a newer instance's
        // pager is left in place.
        if (view != null && viewPager != null && viewPager == view.findViewById(R.id.viewPager)) {
            viewPager = null;
        }
        super.onDestroyView();
    }

}
