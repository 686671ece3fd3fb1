/*
 * Binds SystemOrderActivity's annotated view fields to views found in a given root, and clears
 * them again on unbind. The one-argument constructor uses the activity's decor view as that root.
 * After unbind, the fields are null until a new binding is made.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SystemOrderActivity_ViewBinding implements Unbinder {
  private SystemOrderActivity target;

  @UiThread
  public SystemOrderActivity_ViewBinding(SystemOrderActivity target) {
    // Delegates with the window's decor view, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemOrderActivity_ViewBinding(SystemOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails, with a message naming the field, when the id is missing from the layout
    // or is bound to a view of another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mSecondImageButton = Utils.findRequiredViewAsType(source, R.id.mSecondImageButton, "field 'mSecondImageButton'", ImageButton.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemOrderActivity target = this.target;
    // A second unbind fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mRecyclerView = null;
    target.mTitleText = null;
    target.mBackImageButton = null;
    target.mSecondImageButton = null;
    target.mSwipeRefreshLayout = null;
  }
}
