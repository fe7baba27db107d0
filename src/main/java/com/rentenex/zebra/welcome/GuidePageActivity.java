/*
 * Runs a full-screen five-page introduction in a ViewPager built from five inflated layouts, held
 * in one list that the adapter shares. Pages one to four each carry a skip label, and the fifth
 * page reacts to a tap anywhere on it; all of these call skip_guide_page. That method records in
 * the sp_guide_isfirst preferences that the guide has been seen, then opens MainActivity with the
 * push_url extra taken from the launching intent and finishes.
 */
package com.rentenex.zebra.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {

    /**
     * Instance field initialisers run inside the constructor, so this already refers to the
     * activity; listeners use it as the Intent source.
     */
    private Activity mActivity = this;
    private ViewPager mViewPager;
    private Context mContext;
    private String push_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guidepage_activity);
        mContext = this;

        //获取推送跳转路由
        push_url = getIntent().getStringExtra("push_url");
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mViewPager = (ViewPager) findViewById(R.id.guide_viewpage);
        List<View> list = new ArrayList<View>();

        // 将布局资源转换成view对象
        LayoutInflater mLi = getLayoutInflater();

        // Inflating with a null parent ignores the root layout attributes of each page; the pager
        // supplies its own when it adds the view in instantiateItem.
        View viewOne = mLi.inflate(R.layout.guide_one, null);
        View viewTwo = mLi.inflate(R.layout.guide_two, null);
        View viewThree = mLi.inflate(R.layout.guide_three, null);
        View viewFour = mLi.inflate(R.layout.guide_four, null);
        View viewFive = mLi.inflate(R.layout.guide_five, null);

        //获取跳过控件
        TextView oneSkipTv = (TextView) viewOne.findViewById(R.id.skip_tv);
        TextView twoSkipTv = (TextView) viewTwo.findViewById(R.id.skip_tv);
        TextView threeSkipTv = (TextView) viewThree.findViewById(R.id.skip_tv);
        TextView fourSkipTv = (TextView) viewFour.findViewById(R.id.skip_tv);
        //获取引导页面中的图片控件
        ImageView imageOne = (ImageView) viewOne.findViewById(R.id.guide_iv);
        ImageView imageTwo = (ImageView) viewTwo.findViewById(R.id.guide_iv);
        ImageView imageThree = (ImageView) viewThree.findViewById(R.id.guide_iv);
        ImageView imageFour = (ImageView) viewFour.findViewById(R.id.guide_iv);
        ImageView imageFive = (ImageView) viewFive.findViewById(R.id.guide_iv);



        //引导页面里面的跳过监听事件
        oneSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip_guide_page();
            }
        });
        twoSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip_guide_page();
            }
        });
        threeSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip_guide_page();
            }
        });
        fourSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip_guide_page();
            }
        } );
        //第五张引导页的监听事件
        viewFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               skip_guide_page();
            }
        });

        // The order of adds is the page order: index 0 is shown first and index 4, the
        // tap-to-enter page, last.
        list.add(viewOne);
        list.add(viewTwo);
        list.add(viewThree);
        list.add(viewFour);
        list.add(viewFive);

        mViewPager.setAdapter(new MyPagerAdapter(list));
    }


    /**
     * 跳过引导页，进入首页逻辑 保存数据到sharepreference
     */
    private void skip_guide_page(){

        // The flag is stored as the string "false" under key "is" rather than as a boolean, so any
        // reader has to use getString and compare text.
        SharedPreferences sp = getSharedPreferences("sp_guide_isfirst",
                mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("is", "false");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // finishing right after does not wait for the write.
        editor.apply();
        //跳转首页
        Intent mainIntent = new Intent(mActivity, MainActivity.class);
        mainIntent.putExtra("push_url", push_url);
        startActivity(mainIntent);
        // Finishing removes the guide from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    /**
     * ViewPager的适配器
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * The empty list is replaced in the constructor; the adapter then holds the same list
         * object that onCreate filled.
         */
        List<View> list = new ArrayList<View>();

        public MyPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough to match a view to its item.
            return view == object;

        }

        /**
         * The same view object that instantiateItem added is removed; because every page stays in
         * the list, a page the pager drops can later be added back unchanged.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));
        }

        /**
         * Each page is a single long-lived view, so the pager must have removed it through
         * destroyItem before it is added to the container again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * No adapter state is saved, so there is nothing for restoreState to handle and it ignores
         * its input.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }

    /**
     * ViewPager滑动的监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }


        @Override
        public void onPageSelected(int position) {
        }

    }

}
