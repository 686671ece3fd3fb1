// Stand-in for MPAndroidChart's ChartTouchListener: only the gesture names the listeners receive.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG
    }
}
