/*
 * Stacks a ring-drawing view and a centred percentage label in a FrameLayout. setMax and
 * setProgress first update the inner CircularProgressBar's fields and then rewrite the label from
 * those same fields, so through these two setters the text and the arc stay in step.
 * getCircularProgressBar hands out the inner view, for example to change its stroke width with
 * setCircleWidth.
 */
package com.lanletra.wdom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A circular progress bar with the percentage written in its middle.
 */
public class RateTextCircularProgressBar extends FrameLayout {
    private final CircularProgressBar mCircularProgressBar;
    private final TextView mRateText;

    public RateTextCircularProgressBar(Context context) {
        this(context, null);
    }

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircularProgressBar = new CircularProgressBar(context);
        addView(mCircularProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRateText = new TextView(context);
        mRateText.setTextColor(Color.BLACK);
        addView(mRateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Sets the label before any setter has run, showing 0% for the default max of 100 and
        // progress 0.
        showRate();
    }

    public CircularProgressBar getCircularProgressBar() {
        return mCircularProgressBar;
    }

    public void setMax(int max) {
        mCircularProgressBar.setMax(max);
        showRate();
    }

    public void setProgress(int progress) {
        mCircularProgressBar.setProgress(progress);
        showRate();
    }

    private void showRate() {
        int max = mCircularProgressBar.max;
        // Integer maths truncates, so progress 33 of max 70 gives 3300 / 70 = 47%. A max of 0
        // shows 0% instead of dividing by zero.
        mRateText.setText((max == 0 ? 0 : mCircularProgressBar.progress * 100 / max) + "%");
    }

    /**
     * Draws a grey ring and, over it, a blue arc for the part done.
     */
    public static class CircularProgressBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private int max = 100;
        private int progress;
        private int circleWidth = 10;

        public CircularProgressBar(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
        }

        void setMax(int max) {
            this.max = max;
            invalidate();
        }

        void setProgress(int progress) {
            this.progress = progress;
            invalidate();
        }

        public void setCircleWidth(int circleWidth) {
            this.circleWidth = circleWidth;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The oval is inset by half the stroke so that the stroke's outer edge meets the
            // centred square. A 200 by 100 view with stroke 10 gives a 100 px square starting at x
            // 50 and an oval from (55, 5) to (145, 95).
            float half = circleWidth / 2f;
            float size = Math.min(getWidth(), getHeight());
            float left = (getWidth() - size) / 2f;
            float top = (getHeight() - size) / 2f;
            mOval.set(left + half, top + half, left + size - half, top + size - half);
            mPaint.setStrokeWidth(circleWidth);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawArc(mOval, 0, 360, false, mPaint);
            mPaint.setColor(Color.BLUE);
            // Starts at −90 degrees, the top of the ring, and sweeps clockwise; progress 25 of max
            // 100 gives a 90 degree arc.
            canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
        }
    }
}
