// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl): a layout around one content view with a
// header above it for pull-down refresh and a footer below it for pull-up load-more.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;

public class SmoothRefreshLayout extends ViewGroup {
    public interface OnRefreshListener {
        /** isRefresh: true for a refresh (header), false for load-more (footer). */
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING_MORE = 2;

    private IRefreshView<? super SmoothRefreshLayout> header, footer;
    private View content;
    private OnRefreshListener listener;
    private int state = IDLE;
    private boolean told;       // the listener has been told of the current refresh or load-more
    private int dragOffset;     // > 0 pulled down, < 0 pulled up
    private int drag;           // 1 pulling the header, -1 pulling the footer, 0 none
    private float downY;
    private boolean disableLoadMore = true;
    private boolean autoRefreshOnLayout;
    private boolean laidOut;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && content == null) {
            content = getChildAt(0);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setHeaderView(IRefreshView<? super SmoothRefreshLayout> view) {
        header = replace(header, view);
    }

    public void setFooterView(IRefreshView<? super SmoothRefreshLayout> view) {
        footer = replace(footer, view);
    }

    private IRefreshView<? super SmoothRefreshLayout> replace(
            IRefreshView<? super SmoothRefreshLayout> old, IRefreshView<? super SmoothRefreshLayout> now) {
        if (old != null) {
            removeView(old.getView());
        }
        if (now != null) {
            if (content == null && getChildCount() > 0) {
                content = getChildAt(0);
            }
            addView(now.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return now;
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    /** true: the layout refreshes by itself once it is first laid out. */
    public void setEnableAutoRefresh(boolean enable) {
        autoRefreshOnLayout = enable;
    }

    private boolean canLoadMore() {
        return !disableLoadMore && (footer == null || footer.triggersRefresh());
    }

    /** Shows the header and tells the listener onRefreshBegin(true), unless already busy. */
    public void autoRefresh() {
        begin(REFRESHING);
    }

    /** Shows the footer and tells the listener onRefreshBegin(false), if load-more is enabled. */
    public void autoLoadMore() {
        if (canLoadMore()) {
            begin(LOADING_MORE);
        }
    }

    private void begin(final int what) {
        if (state != IDLE) {
            return;
        }
        state = what;
        told = false;
        dragOffset = 0;
        IRefreshView<? super SmoothRefreshLayout> view = what == REFRESHING ? header : footer;
        if (view != null) {
            view.onRefreshBegin(this);
        }
        requestLayout();
        // Told after this call returns, as after the header's scroll: the app may still be
        // setting up (some screens set the listener after calling autoRefresh).
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == what && listener != null) {
                    told = true;
                    listener.onRefreshBegin(what == REFRESHING);
                }
            }
        });
    }

    /**
     * Ends a refresh or load-more: hides the header/footer and tells the listener. As in the
     * library, a refresh not yet begun (the header still scrolling in) is not ended by this.
     */
    public void refreshComplete() {
        if (state == IDLE || !told) {
            return;
        }
        IRefreshView<? super SmoothRefreshLayout> view = state == REFRESHING ? header : footer;
        state = IDLE;
        if (view != null) {
            view.onRefreshComplete(this, true);
        }
        requestLayout();
        if (listener != null) {
            listener.onRefreshComplete(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && drag == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                drag = 1;
            } else if (dy < -touchSlop && canLoadMore()
                    && (content == null || !content.canScrollVertically(1))) {
                drag = -1;
            }
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) {
                    return onInterceptTouchEvent(ev);
                }
                float moved = (ev.getY() - downY) / 2;
                dragOffset = drag > 0 ? (int) Math.max(0, moved) : (int) Math.min(0, moved);
                IRefreshView<? super SmoothRefreshLayout> view = drag > 0 ? header : footer;
                if (view != null) {
                    view.onPull(this, Math.abs(dragOffset) / (float) Math.max(1, view.getView().getHeight()));
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != 0) {
                    IRefreshView<? super SmoothRefreshLayout> v = drag > 0 ? header : footer;
                    int needed = v == null ? touchSlop : v.getView().getHeight();
                    boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dragOffset) >= needed;
                    int what = drag > 0 ? REFRESHING : LOADING_MORE;
                    drag = 0;
                    dragOffset = 0;
                    requestLayout();
                    if (start) {
                        begin(what);
                    }
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, child == content ? heightMeasureSpec : unspecified);
        }
        int w = content == null ? 0 : content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int h = content == null ? 0 : content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Offsets take effect at once; the library animates the header and footer into and out of
        // place.
        int offset = dragOffset;
        if (state == REFRESHING && header != null) {
            offset = header.getView().getMeasuredHeight();
        } else if (state == LOADING_MORE && footer != null) {
            offset = -footer.getView().getMeasuredHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = b - t - getPaddingBottom() + offset;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + v.getMeasuredHeight());
        }
        if (!laidOut) {
            laidOut = true;
            if (autoRefreshOnLayout) {
                autoRefresh();
            }
        }
    }
}
