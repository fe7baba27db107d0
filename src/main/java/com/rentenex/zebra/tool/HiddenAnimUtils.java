package com.rentenex.zebra.tool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens or closes a panel with a height animation, turning its arrow (the indicator) half a turn
 * each way. The open height is given in dp.
 */
public class HiddenAnimUtils {
    private static final long DURATION = 300;
    private final View target;
    private final View indicator;
    private final int height;

    private HiddenAnimUtils(Context context, View target, View indicator, int height) {
        this.target = target;
        this.indicator = indicator;
        this.height = (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static HiddenAnimUtils newInstance(Context context, View target, View indicator, int height) {
        return new HiddenAnimUtils(context, target, indicator, height);
    }

    //展开或收起
    public void toggle() {
        final boolean open = target.getVisibility() != View.VISIBLE;
        indicator.animate().rotation(open ? 180 : 0).setDuration(DURATION).start();
        if (open) {
            target.setVisibility(View.VISIBLE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(open ? 0 : height, open ? height : 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                lp.height = (int) animation.getAnimatedValue();
                target.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!open) {
                    target.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
