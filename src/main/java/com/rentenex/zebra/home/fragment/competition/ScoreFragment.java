/*
 * Shows four match-list pages in a ViewPager, kept in step with a radio-button tab bar and a
 * second row of radio buttons, and sends filter settings to the page on screen through
 * CompetitionNowFragment.setDataType. The views are built lazily: lazyLoad runs initView, initData
 * and setListeners in that order, so the listeners exist only after the first lazy load. The
 * fields mStatus, mPosition, mSport_type, mLeagueList and mHas_scheme are shared by the page
 * listener, the sport checkbox and the filter-activity result, and each of these paths reloads the
 * page at mPosition. The fragment is on the EventBus from onCreate to onDestroy, and it also
 * offers a static press-back-twice-to-exit handler.
 */
package com.rentenex.zebra.home.fragment.competition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.home.activity.CompetitionFilterActivity;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.fragment.LazyLoadFragment;
import com.rentenex.zebra.tool.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreFragment extends LazyLoadFragment implements View.OnClickListener {

    private final String TAG = ScoreFragment.class.getSimpleName();

    private Activity mActivity;

    private LinearLayout mRight_rl;

    private CheckBox select_title_cb;

    private ViewPager viewPager;
    private List<Fragment> fragments;
    private InnerViewPagerAdapter adapter;
    private RadioGroup radioGroup1;
    private RadioButton important_rb;
    private RadioButton immediate_rb;
    private RadioButton result_rb;
    private RadioButton ready_rb;

    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;

    private static final int FILTER = 1;
    /**
     * Starts at "4" because page 0 is built with status "4"; pages 1 to 3 use "1" to "3".
     */
    private String mStatus = "4"; //比赛状态
    /**
     * League filter built from the filter activity's result; it stays empty until a result with a
     * "resultList" arrives.
     */
    private String mLeagueList = "";
    private ArrayList<String> mAllCheckList = new ArrayList<>();

    private CompetitionNowFragment comFragment;
    /**
     * Index of the current ViewPager page, used to pick which child fragment receives setDataType.
     */
    private int mPosition = 0;
    /**
     * "1" while select_title_cb is checked and "2" while it is unchecked.
     */
    private String mSport_type = "1";
    /**
     * Filled from the filter activity's "hasScheme" extra; it becomes null if the result lacks
     * that extra.
     */
    private String mHas_scheme = "0";

    public static ScoreFragment getInstance() {

        ScoreFragment fragment = new ScoreFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a second
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast assumes the host is MainActivity; under any other activity it throws
        // ClassCastException.
        mActivity = (MainActivity) getContext();
    }

    @Override
    protected void lazyLoad() {
        initView(getContentView());
        initData();
        setListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        mRight_rl = (LinearLayout) view.findViewById(R.id.right_rl);
        viewPager =  (ViewPager) view.findViewById(R.id.viewPager);
        radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
        important_rb = (RadioButton)view.findViewById(R.id.important_rb);
        immediate_rb = (RadioButton)view.findViewById(R.id.immediate_rb);
        result_rb = (RadioButton)view.findViewById(R.id.result_rb);
        ready_rb = (RadioButton)view.findViewById(R.id.ready_rb);
        rb1 = (RadioButton) view.findViewById(R.id.ib1);
        rb2 = (RadioButton) view.findViewById(R.id.ib2);
        rb3 = (RadioButton) view.findViewById(R.id.ib3);
        rb4= (RadioButton) view.findViewById(R.id.ib4);
        select_title_cb= (CheckBox) view.findViewById(R.id.select_title_cb);

        fragments = new ArrayList<Fragment>();
        // Page 0 gets status "4" and the loop gives pages 1, 2 and 3 the statuses "1", "2" and
        // "3", so the page index equals its status except on page 0.
        comFragment = new CompetitionNowFragment("4");
        fragments.add(comFragment);

        for (int i = 1; i < 4; i++) {
            comFragment = new CompetitionNowFragment("" + i);
            fragments.add(comFragment);
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new InnerViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        select_title_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches reload the current page with 1, an empty league list and
                // has-scheme "0", so switching sport drops any league filter chosen earlier.
                if(isChecked){
                     mSport_type = "1";
                    comFragment = (CompetitionNowFragment) fragments.get(mPosition);
                    comFragment.setDataType(mStatus, 1, "", mSport_type, "0");
                }else{
                    mSport_type = "2";
                    comFragment = (CompetitionNowFragment) fragments.get(mPosition);
                    comFragment.setDataType(mStatus, 1, "", mSport_type, "0");
                }

            }
        });
    }

    private void initData() {
        mRight_rl.setOnClickListener(this);
        checkMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMessage();
    }

    private void setListeners() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps both radio rows and mStatus in line with the page reached by swiping. For
                // example, swiping to page 0 gives mStatus = 0 + 4 = "4", and swiping to page 2
                // gives "2". Each case then reloads the new page without the league filter.
                switch (position) {
                    case 0:
                        // Checking a radio button that is already checked does not fire the group
                        // listener again, so this does not loop with the tab handler below.
                        important_rb.setChecked(true);
                        rb1.setChecked(true);
                        mStatus = (position + 4) + "";
                        mPosition = 0;
                        comFragment = (CompetitionNowFragment) fragments.get(position);
                        comFragment.setDataType(mStatus, 1, "", mSport_type, "0");
                        break;
                    case 1:
                        immediate_rb.setChecked(true);
                        rb2.setChecked(true);
                        mStatus = position + "";
                        mPosition = 1;
                        comFragment = (CompetitionNowFragment) fragments.get(position);
                        comFragment.setDataType(mStatus, 1, "", mSport_type, "0");
                        break;
                    case 2:
                        result_rb.setChecked(true);
                        rb3.setChecked(true);
                        mStatus = position + "";
                        mPosition = 2;
                        comFragment = (CompetitionNowFragment) fragments.get(position);
                        comFragment.setDataType(mStatus, 1, "", mSport_type, "0");
                        break;
                    case 3:
                        ready_rb.setChecked(true);
                        rb4.setChecked(true);
                        mStatus = position + "";
                        mPosition = 3;
                        comFragment = (CompetitionNowFragment) fragments.get(position);
                        comFragment.setDataType(mStatus, 1, "", mSport_type, "0");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });

        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.important_rb://1
                        // 跳转到页一，0代表第一页，1代表第二页，2代表第三页
                        viewPager.setCurrentItem(0, false);
                        // The rb1 to rb4 buttons are set by hand here, which suggests they are not
                        // in one RadioGroup that would uncheck the others.
                        rb1.setChecked(true);
                        rb2.setChecked(false);
                        rb3.setChecked(false);
                        rb4.setChecked(false);
                        // Sets the same status that onPageSelected sets for page 0, so both paths
                        // agree.
                        mStatus = "4";
                        break;
                    case R.id.immediate_rb://2
                        // 跳转到页二
                        viewPager.setCurrentItem(1);
                        rb1.setChecked(false);
                        rb2.setChecked(true);
                        rb3.setChecked(false);
                        rb4.setChecked(false);
                        mStatus = "1";
                        break;
                    case R.id.result_rb://3
                        // 跳转到页三
                        viewPager.setCurrentItem(2);
                        rb1.setChecked(false);
                        rb2.setChecked(false);
                        rb3.setChecked(true);
                        rb4.setChecked(false);
                        mStatus = "2";
                        break;
                    case R.id.ready_rb://4
                        // 跳转到页四
                        viewPager.setCurrentItem(3);
                        rb1.setChecked(false);
                        rb2.setChecked(false);
                        rb3.setChecked(false);
                        rb4.setChecked(true);
                        mStatus = "3";
                        break;
                }
            }

        });

    }

    /**
     * 右侧跳转
     */
    @Override
    public void onClick(View v) {
        // Opens the filter screen with the current status and sport type. Request code 3 must
        // match the case in onActivityResult.
        if (v.getId() == R.id.right_rl) {
            ArrayList<String> list = new ArrayList<>();
            Intent intent = new Intent(mActivity, CompetitionFilterActivity.class);
            intent.putExtra("status", mStatus);
            intent.putExtra("sport_type", mSport_type);
            // An empty list is always sent as "leagueList", so the filter screen does not get the
            // leagues chosen before.
            intent.putStringArrayListExtra("leagueList", list);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // Data is null when the filter screen closes without setting a result, and then
                // the current filter is kept.
                if (null == data) {
                    break;
                }
                mAllCheckList = data.getStringArrayListExtra("resultList");
                if (null != mAllCheckList) {
                    // The list's toString form, such as "[a, b]", is passed to Utils.parseString
                    // to build the league filter string.
                    mLeagueList = Utils.parseString(mAllCheckList.toString());
                }
                mHas_scheme = data.getStringExtra("hasScheme");
                // Only the page at mPosition is reloaded with the new league and scheme filters.
                // The other pages keep their old data until they are selected, and selecting a
                // page reloads it without these filters.
                comFragment = (CompetitionNowFragment) fragments.get(mPosition);
                comFragment.setDataType(mStatus, 1, mLeagueList, mSport_type, mHas_scheme);
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_score1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reports the start and end of this screen to Umeng analytics as the ViewPager shows
            // or hides it.
            MobclickAgent.onPageStart("赛事页");
        } else {
            MobclickAgent.onPageEnd("赛事页");
        }
    }

    /**
     * This flag is static, so every instance and caller of onKeyDown shares the same two-second
     * window.
     */
    private static boolean mIsExit = false;

    /**
     * A first back press shows the exit toast and opens a 2000 ms window, and a second press
     * inside it finishes the activity. The method returns true for every key code, so the caller
     * sees all keys as handled.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, Activity activity) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (mIsExit) {
                activity.finish();
            } else {
                Toast toast = Toast.makeText(activity, null, Toast.LENGTH_SHORT);
                // Centers the toast vertically and moves it 50 pixels up.
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, -50);
                toast.setText(activity.getResources().getString(R.string.exit));
                toast.show();
                mIsExit = true;

                // The Handler binds to the calling thread's Looper, so this must be called on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
        }

        return true;
    }

    /**
     * Runs on the main thread. Only message 1 is handled, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case 1:
                checkMessage();
                break;
        }
    }

    private void checkMessage() {
    }

    /**
     * An inner class, so it reads the outer fragments list directly; getCount is 4 because
     * initView adds four pages.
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
