/*
 * Draws ten evenly spaced dots on a grey line and animates a red fill across them. start cancels
 * any running animation, then animates mProgress from 0 up to count, capped at ten, over three
 * seconds. Each animation update stores the new value and redraws the view. onDraw reads mProgress
 * to colour the dots it has passed and to draw a red segment of the line up to the last of them.
 */
package com.lanletra.wdom.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of check points on a line; start(n) fills the first n of them, one after another, within
 * three seconds.
 */
public class ProgressCheckView extends View {
    private static final int CHECK_COUNT = 10;
    private static final long DURATION = 3000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private ValueAnimator mAnimator;

    public ProgressCheckView(Context context) {
        this(context, null);
    }

    public ProgressCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int count) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // For count 4 the value runs from 0 to 4, and dot i turns red once the value passes i, so
        // dots 0 to 3 end red; a count above ten fills all ten.
        mAnimator = ValueAnimator.ofFloat(0, Math.min(count, CHECK_COUNT));
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius fits both the height and a quarter of each dot's share of the width; a 400 by
        // 40 px view gives min(20, 400 / 40) = 10.
        float radius = Math.min(getHeight() / 2f, getWidth() / (CHECK_COUNT * 4f));
        float cy = getHeight() / 2f;
        float step = (getWidth() - 2 * radius) / (CHECK_COUNT - 1);
        mPaint.setStrokeWidth(radius / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, cy, getWidth() - radius, cy, mPaint);
        // The red line ends at the centre of dot mProgress − 1, so at 4 it reaches dot 3, the last
        // red one; below 1 that end would fall left of the first dot.
        if (mProgress > 1) {
            mPaint.setColor(Color.RED);
            canvas.drawLine(radius, cy, radius + step * (mProgress - 1), cy, mPaint);
        }
        for (int i = 0; i < CHECK_COUNT; i++) {
            mPaint.setColor(i < mProgress ? Color.RED : Color.LTGRAY);
            canvas.drawCircle(radius + step * i, cy, radius, mPaint);
        }
    }
}
