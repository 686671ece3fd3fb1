/*
 * Fills six view fields of a ParterFragment from its inflated layout and clears them again. The
 * constructor looks up each id under the given root view. ButterKnife's required lookups throw,
 * naming the field, if an id is missing or, for the typed ones, if the view has another class.
 * unbind nulls the same six fields so the fragment keeps no views after teardown, and it may run
 * only once.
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

public class ParterFragment_ViewBinding implements Unbinder {
  private ParterFragment target;

  public ParterFragment_ViewBinding(ParterFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
    // This is an untyped lookup, so rootView is bound as a plain View without a class check.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rlSortUser = Utils.findRequiredViewAsType(source, R.id.rlSortUser, "field 'rlSortUser'", RelativeLayout.class);
    target.tvSortUser = Utils.findRequiredViewAsType(source, R.id.tvSortUser, "field 'tvSortUser'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ParterFragment target = this.target;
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
