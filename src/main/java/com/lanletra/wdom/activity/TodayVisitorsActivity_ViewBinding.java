/*
 * Binds six views of TodayVisitorsActivity to its fields by id under a root view, using the
 * window's decor view when only the activity is passed. Unbind clears them again. A missing view,
 * or one of another class, makes the lookup throw with the field name in the message.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class TodayVisitorsActivity_ViewBinding implements Unbinder {
  private TodayVisitorsActivity target;

  public TodayVisitorsActivity_ViewBinding(TodayVisitorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * bgTitleBar, rootView and mSwipeRefreshLayout must be present, because TodayVisitorsActivity
   * uses them directly when it sets up its screen.
   */
  public TodayVisitorsActivity_ViewBinding(TodayVisitorsActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.bgTitleBar = Utils.findRequiredViewAsType(source, R.id.bgTitleBar, "field 'bgTitleBar'", RelativeLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.rvTodayVisitors = Utils.findRequiredViewAsType(source, R.id.rvTodayVisitors, "field 'rvTodayVisitors'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TodayVisitorsActivity target = this.target;
    // A second unbind throws, because the first one nulls this reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.bgTitleBar = null;
    target.mTitleText = null;
    target.rvTodayVisitors = null;
    target.rootView = null;
    target.mSwipeRefreshLayout = null;
  }
}
