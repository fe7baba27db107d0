/*
 * Hosts the basketball specialist pages in a ViewPager: an "all" page and, unless the preference
 * basketballRankingIsShow in sp_app_config is 0, a ranking page. The pager and both radio groups
 * are kept in step. Choosing a tab moves the pager, and selecting a page checks the matching
 * buttons in both groups. The pager is also published through a static field so setAll can jump to
 * the first page from elsewhere. onDestroyView clears that field only while it still points to
 * this instance's pager.
 */
package com.rentenex.zebra.home.fragment.specialist.Basketball;

import android.content.Context;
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

public class SpecialistBasketballFragment extends LazyLoadFragment {

    private RadioGroup radioGroup1;
    private RadioGroup radioGroup2;

    private RadioButton specialist_all_rb;
    private RadioButton specialist_ranking_rb;

    private RadioButton rb1;
    private RadioButton rb2;

    private InnerViewPagerAdapter adapter;
    /**
     * Static so that setAll can be called without an instance. It holds the view pager of the most
     * recently loaded instance until that instance's view is destroyed.
     */
    public static ViewPager viewPager;

    /**
     * Pages in pager order; the adapter reads it by position, and index 0 is always the all page.
     */
    private List<Fragment> fragments;

    private BasketballAllFragment allFragment;
    private BasketballRankingFragment rankingFragment;

    @Override
    protected void lazyLoad() {
        initView(getContentView());
        initData();
        setListeners();
    }

    private void initView(View view){
        viewPager=(ViewPager)view.findViewById(R.id.viewPager);
        radioGroup1 = (RadioGroup)view.findViewById(R.id.radioGroup1);
        radioGroup2 = (RadioGroup)view.findViewById(R.id.radioGroup2);
        specialist_all_rb = (RadioButton)view.findViewById(R.id.specialist_all_rb);
        specialist_ranking_rb = (RadioButton)view.findViewById(R.id.specialist_ranking_rb);
        rb1 = (RadioButton)view.findViewById(R.id.ib1);
        rb2 = (RadioButton)view.findViewById(R.id.ib2);
    }

    private void initData() {
        // Defaults to 1, so the ranking page and both radio groups are shown unless the preference
        // was stored as 0.
        int basketballRankingIsShow = getContext().getSharedPreferences("sp_app_config", Context.MODE_PRIVATE).getInt("basketballRankingIsShow", 1);

        fragments = new ArrayList<Fragment>();

        allFragment = new BasketballAllFragment();
        rankingFragment = new BasketballRankingFragment();

        fragments.add(allFragment);
        // With the ranking hidden, the pager holds one page and the radio groups are gone, so no
        // tab can ask for page 1.
        if (basketballRankingIsShow == 0) {
            radioGroup1.setVisibility(View.GONE);
            radioGroup2.setVisibility(View.GONE);
        } else {
            radioGroup1.setVisibility(View.VISIBLE);
            radioGroup2.setVisibility(View.VISIBLE);
            fragments.add(rankingFragment);
        }

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        adapter=new InnerViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit equals the page count (1 or 2), which covers every page's neighbours, so no
        // created page is torn down while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
    //功能：切换到全部页
    public static void setAll(){
        // viewPager is null until some instance has lazy loaded, and again once its view is
        // destroyed.
        if (viewPager!=null){
            viewPager.setCurrentItem(0);
        }
    }

    private void setListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 checks the first button of each group and page 1 the second, so a swipe
                // and a tab tap leave the same buttons checked.
                switch (position) {
                    case 0:
                        specialist_all_rb.setChecked(true);
                        rb1.setChecked(true);
                        break;
                    case 1:
                        specialist_ranking_rb.setChecked(true);
                        rb2.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The all page is shown without a scroll animation and the ranking page with one;
                // rb1 and rb2 are set by hand to match the chosen tab.
                switch (checkedId) {
                    case R.id.specialist_all_rb:
                        viewPager.setCurrentItem(0, false);
                        rb1.setChecked(true);
                        rb2.setChecked(false);

                        break;
                    case R.id.specialist_ranking_rb:
                        viewPager.setCurrentItem(1);
                        rb1.setChecked(false);
                        rb2.setChecked(true);

                        break;
                }
            }
        });

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_specialist_basketball;
    }

    @Override
    public void onDestroyView() {
        View contentView = getContentView();
        // Identity check: a newer instance may already have stored its own pager, and that one
        // must be left in place.
        if (contentView != null && viewPager == contentView.findViewById(R.id.viewPager)) {
            viewPager = null;
        }
        super.onDestroyView();
    }


    /**
     * Serves pages from the fragments list by position, so the page count follows the preference
     * checked in initData.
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
}
