package com.rentenex.zebra.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.home.fragment.competition.ScoreFragment;
import com.rentenex.zebra.home.fragment.information.InformationFragment;
import com.rentenex.zebra.home.fragment.mine.MineFragment;
import com.rentenex.zebra.home.fragment.recommend.RecommendFragment;
import com.rentenex.zebra.home.fragment.specialist.SpecialistFragment;
import com.rentenex.zebra.tool.TabEntity;
import com.rentenex.zebra.tool.UnreadMsgUtils;
import com.rentenex.zebra.tool.Utils;
import com.rentenex.zebra.tool.ViewFindUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    private Activity mActivity = this;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mTabLayout_2;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private static final int pv_mine = 45;
    private static final int pv_information = 46;
    private static final int pv_competition = 48;
    private static final int pv_recommend = 47;
    private static final int pv_specialist = 49;
    private int mSelectPosition = 0;
    private InformationFragment infoFragment = new InformationFragment();
    private ScoreFragment scoreFragment = new ScoreFragment();
    private RecommendFragment recommendFragment = new RecommendFragment();
    private SpecialistFragment specialistFragment = new SpecialistFragment();
    private MineFragment mineFragment = new MineFragment();
    private String push_url;
    private String mTitles[] = {"资讯", "赛事", "推荐", "专家", "我的"};
    private int mIconUnselectIds[] = {
            R.mipmap.home_information_nor, R.mipmap.home_score_nor,
            R.mipmap.home_recommend_nor, R.mipmap.home_game_nor, R.mipmap.home_mine_nor};
    private int mIconSelectIds[] = {
            R.mipmap.home_information_press, R.mipmap.home_score_press,
            R.mipmap.home_recommend_press, R.mipmap.home_game_press, R.mipmap.home_mine_press};
    private View mDecorView;
    public static ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        push_url = getIntent().getStringExtra("push_url");
        if (!TextUtils.isEmpty(push_url)) {
            Utils.startPushWebView(push_url, getResources().getString(R.string.app_name), getResources().getString(R.string.share), mActivity);
        }
        mFragments.add(infoFragment);
        mFragments.add(scoreFragment);
        mFragments.add(recommendFragment);
        mFragments.add(specialistFragment);
        mFragments.add(mineFragment);
        mDecorView = getWindow().getDecorView();
        mViewPager = (ViewPager) ViewFindUtils.find(mDecorView, R.id.vp_2);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout_2 = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.tl_2);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2();
        IntInfo();
        checkMessage();
    }

    private void tl_2() {
        mTabLayout_2.setTabData(mTabEntities);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, false);
                mSelectPosition = position;
                switch (position) {
                    case 0:
                        Utils.PV_count(pv_information, mActivity);
                        break;
                    case 1:
                        Utils.PV_count(pv_competition, mActivity);
                        break;
                    case 2:
                        Utils.PV_count(pv_recommend, mActivity);
                        break;
                    case 3:
                        Utils.PV_count(pv_specialist, mActivity);
                        break;
                    case 4:
                        Utils.PV_count(pv_mine, mActivity);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                Log.e(TAG, "onTabReselect: " + position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(2, false);


    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (mSelectPosition) {
            case 0:
                InformationFragment.onKeyDown(keyCode, event, mActivity);
                break;
            case 1:
                ScoreFragment.onKeyDown(keyCode, event, mActivity);
                break;
            case 2:
                RecommendFragment.onKeyDown(keyCode, event, mActivity);
                break;
            case 3:
                SpecialistFragment.onKeyDown(keyCode, event, mActivity);
                break;
            case 4:
                MineFragment.onKeyDown(keyCode, event, mActivity);
                break;
            default:
                break;
        }
        return true;

    }


    private void checkMessage() {
        OkHttpUtils.post()
                .url(APIParams.MINE_CHECK_MESSAGE_URL)
                .headers(Utils.getHeaders(mActivity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(mActivity.getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getInt("code") == 0) {
                                JSONObject message = result.getJSONObject("data");
                                if (message.getInt("has_new_message") > 0) {
                                    mTabLayout_2.showDot(4);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage() == 5) {
            mTabLayout_2.showDot(4);
            mTabLayout_2.setMsgMargin(4, -5f, 5f);
        } else if (event.getMessage() == 8) {
            IntInfo();
        } else if (event.getMessage() == 9) {
            mTabLayout_2.hideMsg(4);
        } else if (event.getMessage() == 1001) {
            mViewPager.setCurrentItem(0);
        } else if (event.getMessage() == 1002) {
            mViewPager.setCurrentItem(1);
        } else if (event.getMessage() == 1003) {
            mViewPager.setCurrentItem(2);
        } else if (event.getMessage() == 1004) {
            mViewPager.setCurrentItem(3);
        } else if (event.getMessage() == 1005) {
            mViewPager.setCurrentItem(4);
        }


    }

    private void IntInfo() {
        OkHttpUtils.post()
                .url(APIParams.INTINFO_URL)
                .headers(Utils.getHeaders(mActivity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject user = object.getJSONObject("user");
                            int exObject = user.getInt("auto_notice");
                            Log.e(TAG, "onResponse: " + exObject);
                            if (exObject == 1) {
                                MsgView rtv_2_5 = mTabLayout_2.getMsgView(4);
                                rtv_2_5.setTextSize(6f);
                                rtv_2_5.setSingleLine();
                                UnreadMsgUtils.show(rtv_2_5, "优惠券");
                                mTabLayout_2.setMsgMargin(4, -6f, 0);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
