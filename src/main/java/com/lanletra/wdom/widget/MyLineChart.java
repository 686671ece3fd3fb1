/*
 * Subclasses MPAndroidChart's LineChart and adds no behaviour; its two constructors pass the
 * context and layout attributes straight to the library.
 */
package com.lanletra.wdom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The line chart of the chart screen.
 */
public class MyLineChart extends LineChart {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
