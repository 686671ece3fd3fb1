/*
 * Finds OpenApplyFragment's list, add button and swipe-refresh views in the inflated layout and
 * writes them into its fields, and unbind nulls them again. Every lookup is required, so a missing
 * id or a wrong view type fails at bind time.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class OpenApplyFragment_ViewBinding implements Unbinder {
  private OpenApplyFragment target;

  public OpenApplyFragment_ViewBinding(OpenApplyFragment target, View source) {
    this.target = target;

    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rvNotice, "field 'rvNotice'", RecyclerView.class);
    target.ivAddApply = Utils.findRequiredViewAsType(source, R.id.ivAddApply, "field 'ivAddApply'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OpenApplyFragment target = this.target;
    // Unbinding twice throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
    target.ivAddApply = null;
    target.mSwipeRefreshLayout = null;
  }
}
