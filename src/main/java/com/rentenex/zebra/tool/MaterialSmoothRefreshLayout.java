/*
 * Wraps a SmoothRefreshLayout; materialStyle() installs a header holding one centred ProgressBar.
 * The header hides the spinner until the first pull. During a pull it turns the spinner in step
 * with the pull fraction. It keeps the spinner shown while refreshing, then hides it and resets
 * its rotation when the refresh completes.
 */
package com.rentenex.zebra.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * The app's pull-to-refresh layout: materialStyle() gives it a header with a round spinner,
 * shown while the list is pulled down and while it refreshes.
 */
public class MaterialSmoothRefreshLayout extends SmoothRefreshLayout {
    public MaterialSmoothRefreshLayout(Context context) {
        super(context);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void materialStyle() {
        setHeaderView(new MaterialHeader(getContext()));
    }

    /** A round spinner that turns with the pull and spins while refreshing. */
    private static class MaterialHeader extends FrameLayout implements IRefreshView<SmoothRefreshLayout> {
        private final ProgressBar spinner;

        MaterialHeader(Context context) {
            super(context);
            // The spinner side is 40dp in pixels. At density 2 that is 80 px, with a quarter of
            // it, 20 px, as padding above and below.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            setPadding(0, size / 4, 0, size / 4);
            spinner = new ProgressBar(context);
            spinner.setVisibility(INVISIBLE);
            addView(spinner, new LayoutParams(size, size, Gravity.CENTER));
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public boolean triggersRefresh() {
            return true;
        }

        @Override
        public void onPull(SmoothRefreshLayout layout, float percent) {
            spinner.setVisibility(VISIBLE);
            // The pull fraction is capped at 1, so pulling further stops at one full turn. A
            // fraction of 0.5 gives 180 degrees.
            spinner.setRotation(Math.min(percent, 1f) * 360);
        }

        @Override
        public void onRefreshBegin(SmoothRefreshLayout layout) {
            spinner.setVisibility(VISIBLE);
        }

        @Override
        public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
            // Hiding the spinner and zeroing its rotation lets the next pull start from an
            // unturned, invisible spinner.
            spinner.setVisibility(INVISIBLE);
            spinner.setRotation(0);
        }
    }
}
