/*
 * Detects the soft keyboard being shown or hidden by watching the visible window frame of the
 * activity's content view. The constructor registers a global layout listener, so every layout
 * pass calls possiblyResizeChildOfContent. That method compares the visible height with the root
 * view's height and notifies the listener set through setKeyboardVisibilityListener.
 */
package com.lanletra.wdom.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示和隐藏
 */
public class KeyboardStateObserver {

    private final View mContentView;
    private int mLastVisibleHeight;
    private OnKeyboardVisibilityListener mListener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        mListener = listener;
    }

    /**
     * The keyboard counts as shown when it covers more than a quarter of the root view's height.
     */
    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        // Layout passes that leave the visible height unchanged are ignored, so the listener fires
        // once per change.
        if (visibleHeight == mLastVisibleHeight) {
            return;
        }
        mLastVisibleHeight = visibleHeight;
        int fullHeight = mContentView.getRootView().getHeight();
        int hidden = fullHeight - visibleHeight;
        if (mListener != null) {
            // For example, with a 2000 px root and 1200 px visible, 800 px are hidden; that
            // exceeds 500, so the keyboard counts as shown.
            if (hidden > fullHeight / 4) {
                mListener.onKeyboardShow();
            } else {
                mListener.onKeyboardHide();
            }
        }
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
