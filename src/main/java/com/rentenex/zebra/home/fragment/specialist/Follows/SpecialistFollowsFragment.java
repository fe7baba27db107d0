/*
 * Shows two child pages, the user's followed specialists and followed schemes, in a ViewPager with
 * a RadioGroup of tabs kept in step with it. The first lazyLoad builds the views, then creates
 * both pages and the adapter, then wires the listeners. Page changes check the matching tab, and
 * tab changes move the pager. The pager is also kept in a static field so setMyFollowScheme can
 * jump to the schemes page from outside; onDestroyView clears that field only when this instance's
 * views are the ones the static fields point at.
 */
package com.rentenex.zebra.home.fragment.specialist.Follows;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentenex.zebra.R;
import com.rentenex.zebra.home.fragment.LazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialistFollowsFragment extends LazyLoadFragment {

    private RadioGroup radioGroup1;
    /**
     * Public and static, so each initView overwrites them with the latest instance's buttons;
     * onDestroyView compares my_follows_rb's parent with its own group to tell whether it is that
     * latest instance.
     */
    public static RadioButton my_follows_rb,follows_scheme_rb;
    private RadioButton rb1,rb2;
    /**
     * Static so setMyFollowScheme can switch pages without an instance; it holds the pager of
     * whichever instance last ran lazyLoad, until that instance's view is destroyed.
     */
    private static ViewPager viewPager;
    /**
     * List index is the pager position: 0 is followed specialists, 1 is followed schemes.
     */
    private List<Fragment> fragments;
    private MyFollowsFragment myFollowsFragment;
    private MyFollowSchemeFragment myFollowSchemeFragment;
    private InnerViewPagerAdapter adapter;


    @Override
    protected void lazyLoad() {

        // Order matters: initData and setListeners read the views that initView looks up.
        initView(getContentView());
        initData();
        setListeners();
    }


    /**
     * 初始化UI
     */
    private void initView(View mView) {

        viewPager =  mView.findViewById(R.id.viewPager);

        radioGroup1 = (RadioGroup)mView. findViewById(R.id.radioGroup1);
        my_follows_rb = (RadioButton)mView. findViewById(R.id.my_follows_rb);
        follows_scheme_rb = (RadioButton)mView. findViewById(R.id.follows_scheme_rb);
        rb1 = (RadioButton)mView. findViewById(R.id.ib1);
        rb2 = (RadioButton)mView. findViewById(R.id.ib2);

    }


        /**
         * 加载数据
         */
    private void initData() {

        fragments = new ArrayList<Fragment>();
        myFollowsFragment = new MyFollowsFragment();
        myFollowSchemeFragment = new MyFollowSchemeFragment();


        fragments.add(myFollowsFragment);
        fragments.add(myFollowSchemeFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new InnerViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both pages alive when the user switches between them.
        viewPager.setOffscreenPageLimit(fragments.size());
    }


    /**
     * 添加监听器
     */
    private void setListeners() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                //页面切换后调用
                switch (arg0){
                    // Checking the tab button for a page may fire the group listener, which then
                    // asks the pager for the page it already shows.
                    case 0:
                        my_follows_rb.setChecked(true);
                        rb1.setChecked(true);
                        break;
                    case 1:
                        follows_scheme_rb.setChecked(true);
                        rb2.setChecked(true);
                        break;
                }
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                //页面正在切换过程中进行时调用
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
                //滑动状态改变时调用
            }
        });
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case  R.id.my_follows_rb:
                        // The followed-specialists tab jumps without animation, while the schemes
                        // tab below scrolls smoothly.
                        viewPager.setCurrentItem(0,false);
                        rb1.setChecked(true);
                        rb2.setChecked(false);
                        break;
                    case R.id.follows_scheme_rb:
                        viewPager.setCurrentItem(1);
                        rb1.setChecked(false);
                        rb2.setChecked(true);
                        break;
                }
            }
        });



    }



    //切换到关注方案页面
    public static void setMyFollowScheme() {
        // Null until some instance has run lazyLoad, and again once that instance's view is destroyed.
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_specialist_follows;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared pager only if the static button sits in this instance's group, so
        // destroying an older instance leaves a newer instance's pager in place.
        if (radioGroup1 != null && my_follows_rb != null && my_follows_rb.getParent() == radioGroup1) {
            viewPager = null;
        }
    }

    /**
     * Pages come from the fragments list, so initData must fill it before the adapter is set.
     */
    class  InnerViewPagerAdapter extends FragmentPagerAdapter {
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

}
