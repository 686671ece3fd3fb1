/*
 * Fills the two filter labels and the list of a ParterTwoFragment from its inflated layout, and
 * nulls them again in unbind. Each lookup throws, naming the field, if an id is missing or the
 * view has another class.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ParterTwoFragment_ViewBinding implements Unbinder {
  private ParterTwoFragment target;

  public ParterTwoFragment_ViewBinding(ParterTwoFragment target, View source) {
    this.target = target;

    target.tvDateFilter = Utils.findRequiredViewAsType(source, R.id.tvDateFilter, "field 'tvDateFilter'", TextView.class);
    target.tvFixedFilter = Utils.findRequiredViewAsType(source, R.id.tvFixedFilter, "field 'tvFixedFilter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a repeated unbind throws instead of touching the
    // fragment again.
    ParterTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateFilter = null;
    target.tvFixedFilter = null;
    target.mRecyclerView = null;
  }
}
