/*
 * Links the list and the pull-to-refresh layout of a PayHistoryFragment to the fields it marks
 * with @BindView, and nulls them in unbind. Each lookup throws, naming the field, if its id is
 * missing or the view has another class. unbind throws if it is called twice.
 */
package com.lanletra.wdom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class PayHistoryFragment_ViewBinding implements Unbinder {
  private PayHistoryFragment target;

  public PayHistoryFragment_ViewBinding(PayHistoryFragment target, View source) {
    this.target = target;

    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rvNotice, "field 'rvNotice'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PayHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
    target.mSwipeRefreshLayout = null;
  }
}
