/*
 * Binds a ServiceFeeTeamFragment to its inflated layout: the bill list, the root view and the
 * refresh layout are found by id under source and stored in the fragment's fields, and unbind
 * clears them.
 */
package com.lanletra.wdom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ServiceFeeTeamFragment_ViewBinding implements Unbinder {
  private ServiceFeeTeamFragment target;

  public ServiceFeeTeamFragment_ViewBinding(ServiceFeeTeamFragment target, View source) {
    this.target = target;

    target.rvServiceFee = Utils.findRequiredViewAsType(source, R.id.rvServiceFee, "field 'rvServiceFee'", RecyclerView.class);
    // rootView is taken as a plain View with no type check, while the other two lookups also check
    // the type.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Clears target first, so a second call throws instead of nulling the fields twice.
   */
  @Override
  public void unbind() {
    ServiceFeeTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServiceFee = null;
    target.rootView = null;
    target.mSwipeRefreshLayout = null;
  }
}
