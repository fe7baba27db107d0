package com.rentenex.zebra.tool.charting.components;

/**
 * The x axis of a chart: a line along the bottom or top of the plot with the x labels beside it,
 * and optionally a vertical grid line at each x index.
 */
public class XAxis {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private XAxisPosition mPosition = XAxisPosition.TOP;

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

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
