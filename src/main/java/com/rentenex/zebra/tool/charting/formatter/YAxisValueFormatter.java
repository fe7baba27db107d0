package com.rentenex.zebra.tool.charting.formatter;

import com.rentenex.zebra.tool.charting.components.YAxis;

/**
 * Turns a value of a y axis into the text of its label.
 */
public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
