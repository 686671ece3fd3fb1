package com.lanletra.wdom.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout around a content view. Dragging up while the content is at its bottom
 * shows a footer and asks the OnFooterLoadListener for more; onFooterLoadFinish hides the footer
 * and allows the next load.
 */
public class AbPullToRefreshView extends LinearLayout {
    private final int mTouchSlop;
    private final TextView mFooterView;
    private OnFooterLoadListener mOnFooterLoadListener;
    private boolean mLoadMoreEnable = true;
    private boolean mLoading;
    private float mDownY;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setText("正在加载...");
        mFooterView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content takes the room left by the footer, so the footer stays in sight.
        View content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY - ev.getY() > mTouchSlop && !contentCanScrollDown()) {
                    loadMore();
                    // One load per gesture: no later move compares greater than NaN.
                    mDownY = Float.NaN;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean contentCanScrollDown() {
        View content = getChildAt(0);
        return content != mFooterView && canScrollDown(content);
    }

    /**
     * True while the view, or any list or scroll view inside it, has more to show below.
     */
    private static boolean canScrollDown(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollDown(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void loadMore() {
        if (!mLoadMoreEnable || mLoading || mOnFooterLoadListener == null) {
            return;
        }
        mLoading = true;
        mFooterView.setVisibility(VISIBLE);
        mOnFooterLoadListener.onFooterLoad(this);
    }

    public void onFooterLoadFinish() {
        mLoading = false;
        mFooterView.setVisibility(GONE);
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        mOnFooterLoadListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    /**
     * This view offers no pull-down refresh, so there is nothing to switch.
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }
}
