package com.rentenex.zebra.tool.charting.components;

import com.rentenex.zebra.tool.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * A y axis of a chart (left or right): a vertical line with value labels and optionally
 * horizontal grid lines at those values. Its range follows the data unless a minimum or maximum
 * is set.
 */
public class YAxis {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#.##");

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private YAxisValueFormatter mValueFormatter;
    private Float mAxisMinValue;
    private Float mAxisMaxValue;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label of value: by the formatter if one is set, else with at most two decimals. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        return DEFAULT_FORMAT.format(value);
    }

    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaxValue = max;
    }

    /** The set minimum, or dataMin when none is set. */
    public float getAxisMinimum(float dataMin) {
        return mAxisMinValue != null ? mAxisMinValue : dataMin;
    }

    /** The set maximum, or dataMax when none is set. */
    public float getAxisMaximum(float dataMax) {
        return mAxisMaxValue != null ? mAxisMaxValue : dataMax;
    }
}
