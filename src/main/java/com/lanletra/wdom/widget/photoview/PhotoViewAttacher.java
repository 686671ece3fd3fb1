/*
 * Takes over an ImageView's touch listener and feeds every event to one GestureDetector. Its
 * callbacks turn a confirmed single tap into a position relative to the photo, pass a long press
 * to the long-click listener, and make a double tap toggle the view's scale. Both listeners are
 * plain fields read when a gesture fires, so they can be set at any time. cleanup removes the
 * touch listener and clears both fields.
 */
package com.lanletra.wdom.widget.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Listens to the gestures on an ImageView: a tap is reported with its place on the photo, a long
 * press goes to the long-click listener and a double tap switches between normal and double size.
 */
public class PhotoViewAttacher {
    private static final float ZOOM_SCALE = 2f;
    private final ImageView mImageView;
    private OnPhotoTapListener mPhotoTapListener;
    private View.OnLongClickListener mLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming here; returning
                // false would lose taps, long presses and double taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener != null) {
                    RectF rect = getDisplayRect();
                    // Reports the tap as a fraction of the photo's shown size: a tap at x 150 over
                    // a photo drawn from 100 to 300 gives (150 − 100) / 200 = 0.25. Taps outside
                    // the photo give values below 0 or above 1.
                    mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale other than exactly 1 counts as zoomed, so the next double tap returns
                // to 1. Pivoting on the tap keeps the tapped point in place.
                float scale = mImageView.getScaleX() == 1f ? ZOOM_SCALE : 1f;
                mImageView.setPivotX(e.getX());
                mImageView.setPivotY(e.getY());
                mImageView.setScaleX(scale);
                mImageView.setScaleY(scale);
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    /**
     * The photo's place in the view, or the whole view while there is no photo.
     */
    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight());
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image matrix places the drawable within the content area, so the view's padding is
        // added afterwards to get view coordinates.
        mImageView.getImageMatrix().mapRect(rect);
        rect.offset(mImageView.getPaddingLeft(), mImageView.getPaddingTop());
        return rect;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * Stops listening to the view and drops the listeners.
     */
    public void cleanup() {
        mImageView.setOnTouchListener(null);
        mPhotoTapListener = null;
        mLongClickListener = null;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
