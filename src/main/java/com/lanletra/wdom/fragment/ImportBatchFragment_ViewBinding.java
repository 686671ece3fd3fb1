/*
 * Binds the RecyclerView and SwipeRefreshLayout of an ImportBatchFragment from its layout,
 * throwing if either id is missing or has another type. Unbind clears both fields, and a second
 * call throws.
 */
package com.lanletra.wdom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ImportBatchFragment_ViewBinding implements Unbinder {
  private ImportBatchFragment target;

  public ImportBatchFragment_ViewBinding(ImportBatchFragment target, View source) {
    this.target = target;

    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rvNotice, "field 'rvNotice'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ImportBatchFragment target = this.target;
    // The target is set to null right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
    target.mSwipeRefreshLayout = null;
  }
}
