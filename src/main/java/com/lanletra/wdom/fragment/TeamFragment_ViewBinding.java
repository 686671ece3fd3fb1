/*
 * Binds TeamFragment's seven view fields (a RecyclerView, the root, a RelativeLayout, three
 * TextViews and a SwipeRefreshLayout) by id from the source view, and nulls them on unbind. The
 * target reference is cleared first, so a repeated unbind throws.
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

public class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  /**
   * Any missing or wrongly typed view throws IllegalStateException here. rootView is checked only
   * for presence, because it is looked up without a cast.
   */
  public TeamFragment_ViewBinding(TeamFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rlSortUser = Utils.findRequiredViewAsType(source, R.id.rlSortUser, "field 'rlSortUser'", RelativeLayout.class);
    target.tvSortUser = Utils.findRequiredViewAsType(source, R.id.tvSortUser, "field 'tvSortUser'", TextView.class);
    target.tvChooseSortUser = Utils.findRequiredViewAsType(source, R.id.tvChooseSortUser, "field 'tvChooseSortUser'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Reads and checks target before nulling it, which makes this release usable only once.
    TeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.rootView = null;
    target.rlSortUser = null;
    target.tvSortUser = null;
    target.tvChooseSortUser = null;
    target.tvTime = null;
    target.mSwipeRefreshLayout = null;
  }
}
