/*
 * Fills CommonWorkFragment's rootView and mRecyclerView from views found by id in a source view,
 * and clears both fields again in unbind.
 */
package com.lanletra.wdom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class CommonWorkFragment_ViewBinding implements Unbinder {
  private CommonWorkFragment target;

  public CommonWorkFragment_ViewBinding(CommonWorkFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonWorkFragment target = this.target;
    // A second unbind fails here, since the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mRecyclerView = null;
  }
}
