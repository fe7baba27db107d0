/*
 * A load-more footer for SmoothRefreshLayout whose text follows the pull: onPull swaps the prompt
 * once percent reaches 1, and onRefreshBegin starts a self-reposting Runnable that colours one
 * character of the loading text every 120 ms until onRefreshComplete or detaching removes it.
 */
package com.rentenex.zebra.tool.footer;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * The load-more footer: asks to pull up, then to release, and while the next page loads a
 * highlight runs over its text like a wave.
 */
public class WaveTextRefreshFooterView extends TextView implements IRefreshView<SmoothRefreshLayout> {
    private static final String LOADING = "正在加载更多...";
    /**
     * The index of the character the next step colours, shared with onRefreshBegin, which resets
     * it to 0.
     */
    private int wave;
    private final Runnable waveStep = new Runnable() {
        @Override
        public void run() {
            SpannableString text = new SpannableString(LOADING);
            text.setSpan(new ForegroundColorSpan(Color.rgb(0xF5, 0x6C, 0x2C)), wave, wave + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(text);
            // Wraps modulo the text length, so after the last of the 9 characters the highlight
            // starts again at index 0.
            wave = (wave + 1) % LOADING.length();
            // Reposts itself, so it runs until removeCallbacks takes it off the queue.
            postDelayed(this, 120);
        }
    };

    public WaveTextRefreshFooterView(Context context) {
        this(context, null);
    }

    public WaveTextRefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("上拉加载更多");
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
        setText(percent >= 1 ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout) {
        wave = 0;
        // Removing any pending step first keeps two copies of the Runnable from running at once if
        // a load begins again.
        removeCallbacks(waveStep);
        post(waveStep);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
        removeCallbacks(waveStep);
        setText("上拉加载更多");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating step so the view does not keep posting to itself after it leaves the
        // window.
        removeCallbacks(waveStep);
        super.onDetachedFromWindow();
    }
}
