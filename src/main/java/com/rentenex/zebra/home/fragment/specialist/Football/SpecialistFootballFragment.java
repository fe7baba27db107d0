/*
 * Hosts three football sub-pages in a ViewPager and keeps two sets of radio buttons in step with
 * whichever page is showing. Nothing is built until lazyLoad is called. At that point it finds the
 * views, builds the page list and adapter, and then attaches the listeners. The pager is kept in a
 * static field so that setRanking and setAll can change pages from outside an instance.
 * onDestroyView releases that field only while it still belongs to this instance.
 */
package com.rentenex.zebra.home.fragment.specialist.Football;

import android.os.Bundle;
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

public class SpecialistFootballFragment extends LazyLoadFragment {
    private FootballAllFragment allFragment;
    private FootballRankingFragment rankingFragment;
    private FootballFamousFragment famousFragment;
    /**
     * The list order fixes each page's index (0 all, 1 ranking, 2 famous), and both listeners'
     * switch cases depend on that order.
     */
    private List<Fragment> fragments;
    private static String TAG = "SpecialistFootballFragment";
    /**
     * Static so setRanking and setAll can switch tabs without an instance; it holds the pager of
     * whichever instance last ran lazyLoad, until that instance's view is destroyed.
     */
    private static ViewPager viewPager;
    /**
     * Besides feeding the pager, this adapter is what onDestroyView compares against to tell
     * whether the static pager belongs to this instance.
     */
    private InnerViewPagerAdapter adapter;
    private RadioGroup radioGroup1;
    /**
     * The specialist_* buttons drive page changes through radioGroup1, while rb1 to rb3 form a
     * second indicator that both listeners check and uncheck by hand.
     */
    private RadioButton specialist_all_rb, specialist_ranking_rb, specialist_famous_rb, rb1, rb2, rb3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If a newer instance has since replaced the static pager, its adapter differs from this
        // one and that pager is left untouched.
        if (viewPager != null && viewPager.getAdapter() == adapter) {
            viewPager = null;
        }
    }

    @Override
    protected void lazyLoad() {
        // The order matters because initData uses the viewPager that initView assigns, and
        // setListeners uses the views and pages created by the first two steps.
        initView(getContentView());
        initData();
        setListeners();
    }

    private void initView(View view) {
        // Overwrites the static field, so any earlier instance's pager can no longer be reached
        // through setRanking or setAll.
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
        specialist_all_rb = (RadioButton) view.findViewById(R.id.specialist_all_rb);
        specialist_ranking_rb = (RadioButton) view.findViewById(R.id.specialist_ranking_rb);
        specialist_famous_rb = (RadioButton) view.findViewById(R.id.specialist_famous_rb);
        rb1 = (RadioButton) view.findViewById(R.id.ib1);
        rb2 = (RadioButton) view.findViewById(R.id.ib2);
        rb3 = (RadioButton) view.findViewById(R.id.ib3);
    }

    private void initData() {
        fragments = new ArrayList<>();
        allFragment = new FootballAllFragment();
        rankingFragment = new FootballRankingFragment();
        famousFragment = new FootballFamousFragment();
        fragments.add(allFragment);
        fragments.add(rankingFragment);
        fragments.add(famousFragment);
        // Using the child fragment manager ties the three pages to this fragment's lifecycle
        // rather than the activity's.
        adapter = new InnerViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With a limit equal to the page count (3), every page stays alive once created, so
        // switching tabs never tears one down.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void setListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Checking a grouped button can also fire onCheckedChanged, which sets the
                        // page that is already current and resets rb1 to rb3 to the same state.
                        specialist_all_rb.setChecked(true);
                        rb1.setChecked(true);
                        break;
                    case 1:
                        specialist_ranking_rb.setChecked(true);
                        rb2.setChecked(true);
                        break;
                    case 2:
                        specialist_famous_rb.setChecked(true);
                        rb3.setChecked(true);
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
                switch (checkedId) {
                    case R.id.specialist_all_rb:
                        // Page 0 is selected without animation, while pages 1 and 2 use
                        // setCurrentItem's default smooth scroll.
                        viewPager.setCurrentItem(0, false);
                        // All three indicator buttons are set explicitly, so this works whether or
                        // not they share a RadioGroup.
                        rb1.setChecked(true);
                        rb2.setChecked(false);
                        rb3.setChecked(false);
                        break;
                    case R.id.specialist_ranking_rb:
                        viewPager.setCurrentItem(1);
                        rb1.setChecked(false);
                        rb2.setChecked(true);
                        rb3.setChecked(false);
                        break;
                    case R.id.specialist_famous_rb:
                        viewPager.setCurrentItem(2);
                        rb1.setChecked(false);
                        rb2.setChecked(false);
                        rb3.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Does nothing until some instance has run lazyLoad and assigned viewPager, or once that
     * instance's view is destroyed.
     */
    public static void setRanking() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Uses the same null guard as setRanking and moves to page 0 with the default smooth scroll.
     */
    public static void setAll() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * This is a non-static inner class, so it reads the outer fragments list directly, and getItem
     * returns the pre-built instances instead of creating new ones.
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
    protected int setContentView() {
        // The layout must contain every id that initView looks up, or those fields end up null and
        // the listeners fail.
        return R.layout.fragment_specialist_football;
    }
}
