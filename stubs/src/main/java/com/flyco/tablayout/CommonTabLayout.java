// Stand-in for FlycoTabLayout (com.flyco.tablayout): a row of tabs (icon over title) built from
// CustomTabEntity items, one selected at a time, each with a badge (MsgView).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends LinearLayout {
    /**
     * Title colours are fixed in this stub; FlycoTabLayout takes them from the tl_textSelectColor
     * and tl_textUnselectColor layout attributes, which this class ignores.
     */
    private static final int SELECTED_COLOR = Color.rgb(0xFF, 0x43, 0x1D);
    private static final int UNSELECTED_COLOR = Color.rgb(0x99, 0x99, 0x99);

    private final List<Tab> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * An empty list leaves no tabs in this stub, unlike FlycoTabLayout, which throws
     * IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> entities) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            Tab tab = new Tab(getContext(), entities.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(currentTab, Math.max(0, tabs.size() - 1)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).select(i == position);
        }
    }

    public MsgView getMsgView(int position) {
        return tabs.get(position).msg;
    }

    /** A small dot with no text. */
    public void showDot(int position) {
        MsgView msg = getMsgView(position);
        msg.setText("");
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        lp.width = dp(8);
        lp.height = dp(8);
        msg.setLayoutParams(lp);
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    /** leftPadding: from the icon's right edge to the badge; bottomPadding: from the icon's top to the badge's bottom (dp). */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        Tab tab = tabs.get(position);
        tab.msgLeft = dp(leftPadding);
        tab.msgBottom = dp(bottomPadding);
        tab.requestLayout();
    }

    private class Tab extends FrameLayout {
        final CustomTabEntity entity;
        final ImageView icon;
        final TextView title;
        final MsgView msg;
        final LinearLayout column;
        int msgLeft, msgBottom;

        Tab(Context context, CustomTabEntity entity) {
            super(context);
            this.entity = entity;
            column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            title = new TextView(context);
            title.setText(entity.getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            column.addView(title);
            addView(column, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            msg = new MsgView(context);
            msg.setVisibility(GONE);
            addView(msg, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void select(boolean selected) {
            icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            int iconRight = column.getLeft() + icon.getRight();
            int iconTop = column.getTop() + icon.getTop();
            msg.setX(iconRight + msgLeft);
            msg.setY(Math.max(0, iconTop + msgBottom - msg.getMeasuredHeight()));
        }
    }
}
