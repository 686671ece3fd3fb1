/*
 * Finds the RecyclerView in a MaybeLikeFragment's root view for its mRecyclerView field and clears
 * it again on unbind, which may run only once.
 */
package com.lanletra.wdom.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class MaybeLikeFragment_ViewBinding implements Unbinder {
  private MaybeLikeFragment target;

  @UiThread
  public MaybeLikeFragment_ViewBinding(MaybeLikeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaybeLikeFragment target = this.target;
    // Nulling target first makes any repeat unbind throw here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
