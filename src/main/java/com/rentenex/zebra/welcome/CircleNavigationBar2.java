/*
 * Draws a row of page-indicator dots, one per page of a linked ViewPager, each centred in an
 * equal-width slot across the layout. Styled attributes set the dot radius in dp, the two colours
 * and whether the selected dot slides between slots. The caller links a pager with
 * setContentViewPager and feeds scroll progress through scrollToPosition; each call stores
 * position and offset and requests a redraw, and onDraw reads both.
 */
package com.rentenex.zebra.welcome;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rentenex.zebra.R;

public class CircleNavigationBar2 extends LinearLayout {

    private ViewPager pager = null;
    private Paint paint = null;

    private int checkColor;
    private int defaultColor;
    private boolean showAnimation;  //是否允许滚动动画
    private int circleRadius;

    private int position;
    private float offset;

    public CircleNavigationBar2(Context context) {
        this(context, null);
    }

    public CircleNavigationBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout normally skips onDraw; clearing this flag lets the dots be painted.
        setWillNotDraw(false);
        paint = new Paint();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleNavigationBar);
        // 是否显示滚动动画
        showAnimation = typedArray.getBoolean(3, false);
        // 圆点半径
        int radius = typedArray.getInt(1, -1);
        // 默认半径 5dp
        circleRadius = dip2px(context, -1 != radius ? radius : 5);

        int dColor = typedArray.getResourceId(2, -1);
        // 设置默认颜色 #4A4A4A
        defaultColor = -1 != dColor ? getResources().getColor(dColor) : Color.parseColor("#4A4A4A");

        int cColor = typedArray.getResourceId(0, -1);
        // 设置选中颜色 #979797
        checkColor = -1 != cColor ? getResources().getColor(cColor) : Color.parseColor("#979797");

        typedArray.recycle();
    }

    public void setContentViewPager(ViewPager pager) {
        this.pager = pager;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == pager) {
            return;
        }

        // The linked pager must already have an adapter with at least one page, since its count
        // divides the width.
        int count = pager.getAdapter().getCount();
        int width = getWidth() / count;
        int height = getHeight() / 2;
        paint.setAntiAlias(true);

        for (int i = 0; i < count; i++) {
            // With animation, every fixed dot uses defaultColor. Without it, the dot at position
            // gets checkColor and the others get defaultColor.
            paint.setColor((!showAnimation && i == position) ? checkColor : defaultColor);
            // With width 300 and five pages each slot is 60 px, so the dot centres land at 30, 90,
            // 150, 210 and 270.
            canvas.drawCircle(width * i + width / 2, height, circleRadius, paint);
        }

        if (showAnimation) {
            paint.setColor(checkColor);
            // The moving dot is shifted by a fraction of a slot, e.g. position 1, offset 0.5 and
            // 60 px slots give 60 + 30 + 30 = 120, halfway between dots 1 and 2.
            canvas.drawCircle(width * position + width / 2 + width * offset, height, circleRadius, paint);
        }
        // Resetting clears colour and anti-aliasing, which is why anti-aliasing is set again at
        // the start of each draw.
        paint.reset();
    }

    /**
     * 对外公开设置滚动位置与偏移量
     *
     * @param position 当前滚动页码
     * @param offset   当前滚动偏移的对应百分比
     */
    public void scrollToPosition(final int position, final float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    /**
     * dip转为PX
     */
    public static int dip2px(Context context, float dipValue) {
        int pxValue = 0;
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 5 dp at density 1.5
            // gives 7.5 + 0.5, cast to 8.
            pxValue = (int) (dipValue * scale + 0.5f);
        } else {
            // Without a context the value is used as pixels, unscaled.
            pxValue = (int) dipValue;
        }
        return pxValue;
    }
}
