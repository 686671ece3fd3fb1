// Stand-in for MPAndroidChart's LineChart: keeps what the code sets, draws the lines plainly and reports touched points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private LineData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawBorders;
    private boolean mDrawGridBackground;
    private boolean mTouchEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * The finished chart is drawn at once; MPAndroidChart animates it along x over the given
     * duration.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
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

    /**
     * The border, grid-background and double-tap-zoom flags are stored but never read here, while
     * MPAndroidChart draws the border and grid background and zooms on a double tap.
     */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    /** minX, maxX, minY, maxY over all lines, or null when there is nothing to draw. */
    private float[] bounds() {
        if (mData == null) {
            return null;
        }
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getValues()) {
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        if (b[0] > b[1]) {
            return null;
        }
        if (mXAxis.isAxisMinCustom()) {
            b[0] = mXAxis.getAxisMinimum();
        }
        if (mAxisLeft.isAxisMinCustom()) {
            b[2] = mAxisLeft.getAxisMinimum();
        }
        b[1] = Math.max(b[1], b[0] + 1);
        b[3] = Math.max(b[3], b[2] + 1);
        return b;
    }

    private float labelHeight() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] b = bounds();
        // With no data nothing is drawn; MPAndroidChart draws its no-data text instead.
        if (b == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float bottom = getHeight() - 2 * labelHeight();
        float top = labelHeight();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            Path path = new Path();
            for (Entry e : set.getValues()) {
                float x = (e.getX() - b[0]) / (b[1] - b[0]) * getWidth();
                float y = bottom - (e.getY() - b[2]) / (b[3] - b[2]) * (bottom - top);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mPaint);
        }
        // Only x labels taken from the first line's entries are drawn. Unlike MPAndroidChart, no
        // legend, description, y-axis labels or grid lines are drawn.
        if (mXAxis.getValueFormatter() != null && mData.getDataSetCount() > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(10 * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : mData.getDataSetByIndex(0).getValues()) {
                float x = (e.getX() - b[0]) / (b[1] - b[0]) * getWidth();
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getX()), x, getHeight() - labelHeight() / 2, mPaint);
            }
        }
    }

    /** A touch reports the gesture and selects the point of the first line nearest in x. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] b = bounds();
        if (!mTouchEnabled || b == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && mGestureListener != null) {
            mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        }
        // Selection looks only at the first line and at the nearest x, on every down and move.
        // MPAndroidChart searches all lines by distance and keeps the line's index in the
        // Highlight, which is always 0 here.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float touchedX = b[0] + event.getX() / getWidth() * (b[1] - b[0]);
            Entry nearest = null;
            for (Entry e : mData.getDataSetByIndex(0).getValues()) {
                if (nearest == null || Math.abs(e.getX() - touchedX) < Math.abs(nearest.getX() - touchedX)) {
                    nearest = e;
                }
            }
            if (mSelectionListener != null) {
                if (nearest == null) {
                    mSelectionListener.onNothingSelected();
                } else {
                    mSelectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), 0));
                }
            }
        }
        // The end always reports DRAG whatever the touch was; MPAndroidChart reports the gesture
        // it recognized.
        if (event.getAction() == MotionEvent.ACTION_UP && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
        }
        return true;
    }
}
