package com.rentenex.zebra.tool;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page's scroll view. While the page scrolls over the height of the fading-height view, the
 * fading view fades in from transparent to opaque (a title bar that appears over the page), and
 * fades out again when the page returns to the top.
 */
public class StickyScrollView extends NestedScrollView {

    private View mFadingView;
    private View mFadingHeightView;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadingView(View view) {
        mFadingView = view;
        updateFading();
    }

    public void setFadingHeightView(View view) {
        mFadingHeightView = view;
        updateFading();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateFading();
    }

    private void updateFading() {
        if (mFadingView == null || mFadingHeightView == null) {
            return;
        }
        int height = mFadingHeightView.getHeight();
        float alpha;
        if (height <= 0) {
            alpha = getScrollY() > 0 ? 1f : 0f;
        } else {
            alpha = Math.min(1f, Math.max(0f, getScrollY() / (float) height));
        }
        mFadingView.setAlpha(alpha);
    }
}
