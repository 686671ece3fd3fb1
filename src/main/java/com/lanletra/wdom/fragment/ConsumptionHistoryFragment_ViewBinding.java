/*
 * Sets ConsumptionHistoryFragment's mRecyclerView from the source view by id, requiring it to
 * exist and be a RecyclerView, and sets it back to null in unbind.
 */
package com.lanletra.wdom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ConsumptionHistoryFragment_ViewBinding implements Unbinder {
  private ConsumptionHistoryFragment target;

  public ConsumptionHistoryFragment_ViewBinding(ConsumptionHistoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsumptionHistoryFragment target = this.target;
    // Only one unbind is allowed; target is nulled before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
