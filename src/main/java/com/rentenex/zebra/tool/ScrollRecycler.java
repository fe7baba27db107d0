package com.rentenex.zebra.tool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that reports its own scrolling to one {@link OnScrollCallback}: the direction of
 * each scroll step, reaching the top or the bottom, and changes of the scroll state.
 */
public class ScrollRecycler extends RecyclerView {

    private OnScrollCallback mCallback;

    public ScrollRecycler(Context context) {
        super(context);
    }

    public ScrollRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollCallback(OnScrollCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mCallback != null) {
            mCallback.onStateChanged(this, state);
        }
    }

    /**
     * dy > 0: the content moves up (the finger swipes up); dy < 0: it moves down.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mCallback == null) {
            return;
        }
        if (dy > 0) {
            mCallback.onScrollUp(this, dy);
        } else if (dy < 0) {
            mCallback.onScrollDown(this, dy);
        }
        if (!canScrollVertically(-1)) {
            mCallback.onScrollToTop();
        } else if (!canScrollVertically(1)) {
            mCallback.onScrollToBottom();
        }
    }
}
