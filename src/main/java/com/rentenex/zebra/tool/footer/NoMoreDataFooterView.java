/*
 * A footer for SmoothRefreshLayout that is only a padded, centred grey label: it reports that it
 * does not trigger a refresh, so a pull starts no load, and its pull and refresh callbacks leave
 * it unchanged.
 */
package com.rentenex.zebra.tool.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * The footer once a list has no more pages: pulling up shows that there is no more data and
 * loads nothing.
 */
public class NoMoreDataFooterView extends TextView implements IRefreshView<SmoothRefreshLayout> {
    public NoMoreDataFooterView(Context context) {
        this(context, null);
    }

    public NoMoreDataFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns 16 dp into pixels by the screen density and truncates; at density 2 that is 32 px
        // on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("没有更多数据了");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean triggersRefresh() {
        // Returning false is what keeps a pull on this footer from starting a load.
        return false;
    }

    @Override
    public void onPull(SmoothRefreshLayout layout, float percent) {
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout) {
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
    }
}
