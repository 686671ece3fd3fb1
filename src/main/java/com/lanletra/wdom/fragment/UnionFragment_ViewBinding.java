/*
 * Butter Knife binding for UnionFragment: the constructor finds each annotated view in the
 * inflated layout and stores it in the fragment's matching field, and unbind sets those fields
 * back to null. Every lookup is required, so a layout that lacks one of these ids fails as soon as
 * it is bound.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class UnionFragment_ViewBinding implements Unbinder {
  private UnionFragment target;

  public UnionFragment_ViewBinding(UnionFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
    target.tvAllStatistics = Utils.findRequiredViewAsType(source, R.id.tvAllStatistics, "field 'tvAllStatistics'", TextView.class);
    target.tvOtherTeamStatistics = Utils.findRequiredViewAsType(source, R.id.tvOtherTeamStatistics, "field 'tvOtherTeamStatistics'", TextView.class);
    target.tvSelfTeamStatistics = Utils.findRequiredViewAsType(source, R.id.tvSelfTeamStatistics, "field 'tvSelfTeamStatistics'", TextView.class);
    // rootView is looked up as a plain View, so unlike the other fields there is no type check.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnionFragment target = this.target;
    // A binding can be cleared once; a second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.tvAllStatistics = null;
    target.tvOtherTeamStatistics = null;
    target.tvSelfTeamStatistics = null;
    target.rootView = null;
    target.mSwipeRefreshLayout = null;
  }
}
