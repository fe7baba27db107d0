package com.rentenex.zebra.tool.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.rentenex.zebra.tool.charting.components.XAxis;
import com.rentenex.zebra.tool.charting.components.YAxis;
import com.rentenex.zebra.tool.charting.data.Entry;
import com.rentenex.zebra.tool.charting.data.LineData;
import com.rentenex.zebra.tool.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A line chart. Each data set is drawn as a line through its points, with a circle at each point
 * and, where the set asks for it, the point's value above it. The points are placed by x index
 * across the width and by value against the left axis range. Around the plot it draws what is
 * enabled: the x axis with its labels (bottom or top), the left and right y axes with their
 * labels, their grid lines, a legend of the labelled sets and the description.
 * The chart is a fixed picture: a tap reaches its click listener, and it offers no highlighting,
 * dragging or zooming, so those settings only accept being switched off.
 */
public class LineChart extends View {

    private static final int Y_LABEL_COUNT = 5;
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);
    private static final int AXIS_COLOR = Color.GRAY;
    private static final int TEXT_COLOR = Color.DKGRAY;

    /** The legend under the plot: a colour box and the label of each labelled data set. */
    public static class Legend {

        private boolean mEnabled = true;

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        public boolean isEnabled() {
            return mEnabled;
        }
    }

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final DecimalFormat mValueFormat = new DecimalFormat("#.##");
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();
    private LineData mData;
    private String mDescription;
    private boolean mDrawGridBackground;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1));
        mFillPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The text in the bottom right corner; null or empty shows none. */
    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    /** Fills the plot area with light grey behind the lines. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        // No highlighting: see the class comment.
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        // No highlighting: see the class comment.
    }

    public void setDragEnabled(boolean enabled) {
        // No dragging: see the class comment.
    }

    public void setScaleEnabled(boolean enabled) {
        // No zooming: see the class comment.
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        // No zooming: see the class comment.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        List<LineDataSet> sets = mData.getDataSets();

        // The value range of the data, then of each axis.
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        int xCount = mData.getXVals().size();
        boolean drawValues = false;
        boolean hasLabel = false;
        for (LineDataSet set : sets) {
            for (Entry e : set.getEntries()) {
                dataMin = Math.min(dataMin, e.getVal());
                dataMax = Math.max(dataMax, e.getVal());
                xCount = Math.max(xCount, e.getXIndex() + 1);
            }
            drawValues |= set.isDrawValuesEnabled();
            hasLabel |= set.getLabel() != null;
        }
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 1f;
        }
        float leftMin = mAxisLeft.getAxisMinimum(dataMin);
        float leftMax = mAxisLeft.getAxisMaximum(dataMax);
        float rightMin = mAxisRight.getAxisMinimum(dataMin);
        float rightMax = mAxisRight.getAxisMaximum(dataMax);

        // The plot area: the view less its padding, the room for labels and a margin for circles.
        float textHeight = mTextPaint.getFontSpacing();
        float radius = dp(3);
        float gap = dp(4);
        float left = getPaddingLeft() + radius + gap;
        float right = getWidth() - getPaddingRight() - radius - gap;
        float top = getPaddingTop() + radius + gap;
        float bottom = getHeight() - getPaddingBottom() - radius - gap;
        if (mAxisLeft.isEnabled()) {
            left += maxLabelWidth(mAxisLeft, leftMin, leftMax) + gap;
        }
        if (mAxisRight.isEnabled()) {
            right -= maxLabelWidth(mAxisRight, rightMin, rightMax) + gap;
        }
        if (mXAxis.isEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight + gap;
            } else {
                top += textHeight + gap;
            }
        }
        if (drawValues) {
            top += textHeight;
        }
        boolean drawLegend = mLegend.isEnabled() && hasLabel;
        boolean drawDescription = mDescription != null && mDescription.length() > 0;
        if (drawLegend || drawDescription) {
            bottom -= textHeight + gap;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        mContent.set(left, top, right, bottom);

        if (mDrawGridBackground) {
            mFillPaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(mContent, mFillPaint);
        }
        drawYAxis(canvas, mAxisLeft, leftMin, leftMax, true);
        drawYAxis(canvas, mAxisRight, rightMin, rightMax, false);
        drawXAxis(canvas, xCount);

        // The lines, then the circles and values over them.
        for (LineDataSet set : sets) {
            List<Entry> entries = set.getEntries();
            mPath.reset();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPosition(e.getXIndex(), xCount);
                float y = yPosition(e.getVal(), leftMin, leftMax);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(mPath, mLinePaint);
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : sets) {
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPosition(e.getXIndex(), xCount);
                float y = yPosition(e.getVal(), leftMin, leftMax);
                mFillPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, radius, mFillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mFillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, mFillPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(mValueFormat.format(e.getVal()), x, y - radius - gap / 2f, mTextPaint);
                }
            }
        }

        // The legend on the left and the description on the right of the bottom line.
        float baseline = getHeight() - getPaddingBottom() - mTextPaint.descent();
        if (drawLegend) {
            float x = getPaddingLeft();
            float box = textHeight * 0.6f;
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : sets) {
                if (set.getLabel() == null) {
                    continue;
                }
                mFillPaint.setColor(set.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, mFillPaint);
                x += box + gap;
                canvas.drawText(set.getLabel(), x, baseline, mTextPaint);
                x += mTextPaint.measureText(set.getLabel()) + gap * 2;
            }
        }
        if (drawDescription) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight(), baseline, mTextPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float min, float max, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float axisX = isLeft ? mContent.left : mContent.right;
        mLinePaint.setColor(AXIS_COLOR);
        canvas.drawLine(axisX, mContent.top, axisX, mContent.bottom, mLinePaint);
        mTextPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = isLeft ? axisX - dp(4) : axisX + dp(4);
        float centre = (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = min + (max - min) * i / (Y_LABEL_COUNT - 1);
            float y = yPosition(value, min, max);
            canvas.drawText(axis.getFormattedLabel(value), labelX, y - centre, mTextPaint);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, int xCount) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean atBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = atBottom ? mContent.bottom : mContent.top;
        mLinePaint.setColor(AXIS_COLOR);
        canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mLinePaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = atBottom ? axisY + dp(4) - mTextPaint.ascent() : axisY - dp(4) - mTextPaint.descent();
        List<String> xVals = mData.getXVals();
        for (int i = 0; i < xCount; i++) {
            float x = xPosition(i, xCount);
            if (i < xVals.size() && xVals.get(i) != null) {
                canvas.drawText(xVals.get(i), x, labelY, mTextPaint);
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            }
        }
    }

    private float maxLabelWidth(YAxis axis, float min, float max) {
        float width = 0f;
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = min + (max - min) * i / (Y_LABEL_COUNT - 1);
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width;
    }

    /** One x index per step across the plot; a single index stands in the middle. */
    private float xPosition(int xIndex, int xCount) {
        if (xCount <= 1) {
            return mContent.centerX();
        }
        return mContent.left + mContent.width() * xIndex / (xCount - 1);
    }

    /** min at the bottom edge, max at the top; equal bounds put every value in the middle. */
    private float yPosition(float value, float min, float max) {
        if (max <= min) {
            return mContent.centerY();
        }
        return mContent.bottom - mContent.height() * (value - min) / (max - min);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
