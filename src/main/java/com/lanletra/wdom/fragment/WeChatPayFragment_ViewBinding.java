/*
 * Finds the fragment's two required views by id in the inflated layout and assigns them to its
 * fields, failing with the field name in the message if a view is missing or of the wrong type;
 * unbind nulls both fields so the fragment no longer holds the views.
 */
package com.lanletra.wdom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class WeChatPayFragment_ViewBinding implements Unbinder {
  private WeChatPayFragment target;

  public WeChatPayFragment_ViewBinding(WeChatPayFragment target, View source) {
    this.target = target;

    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rvNotice, "field 'rvNotice'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WeChatPayFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
    target.mSwipeRefreshLayout = null;
  }
}
