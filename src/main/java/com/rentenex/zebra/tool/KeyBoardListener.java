package com.rentenex.zebra.tool;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps an input in a full-screen page above the soft keyboard: when the visible part of the
 * window shrinks by more than a quarter (the keyboard came up), the content view is cut to the
 * visible height, and it is given the whole height back when the keyboard goes.
 */
public class KeyBoardListener {
    private final Activity activity;
    private View content;
    private int usableHeight;

    private KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    public static KeyBoardListener getInstance(Activity activity) {
        return new KeyBoardListener(activity);
    }

    public void init() {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usable = r.bottom - r.top;
        if (usable == usableHeight) {
            return;
        }
        usableHeight = usable;
        int full = content.getRootView().getHeight();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        lp.height = full - usable > full / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
    }
}
