/*
 * Butter Knife binding for UpgradedFragment: the constructor finds the required recycler view and
 * assigns it to the fragment, and unbind clears it; a second unbind throws.
 */
package com.lanletra.wdom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class UpgradedFragment_ViewBinding implements Unbinder {
  private UpgradedFragment target;

  public UpgradedFragment_ViewBinding(UpgradedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpgradedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
