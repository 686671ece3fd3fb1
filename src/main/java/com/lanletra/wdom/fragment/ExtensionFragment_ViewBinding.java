/*
 * Binds six views from an ExtensionFragment's inflated layout into that fragment's fields, and
 * clears them again later. The constructor looks up each view by id in the given source view.
 * Unbind sets the same fields to null. It can run only once per binding, because a second call
 * finds the target already cleared and throws.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ExtensionFragment_ViewBinding implements Unbinder {
  private ExtensionFragment target;

  public ExtensionFragment_ViewBinding(ExtensionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rlSortUser = Utils.findRequiredViewAsType(source, R.id.rlSortUser, "field 'rlSortUser'", RelativeLayout.class);
    target.tvSortUser = Utils.findRequiredViewAsType(source, R.id.tvSortUser, "field 'tvSortUser'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExtensionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.rootView = null;
    target.rlSortUser = null;
    target.tvSortUser = null;
    target.tvTime = null;
    target.mSwipeRefreshLayout = null;
  }
}
