/*
 * Looks up the activity's eight @BindView views by id in a root view and assigns them to its
 * fields, and unbind clears those fields again. The one-argument constructor uses the window's
 * decor view as the root, so the activity's layout must already be set when it is called.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SystemCommonNoticeListActivity_ViewBinding implements Unbinder {
  private SystemCommonNoticeListActivity target;

  public SystemCommonNoticeListActivity_ViewBinding(SystemCommonNoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemCommonNoticeListActivity_ViewBinding(SystemCommonNoticeListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if its view is missing or has another
    // type.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvNoticeStatus = Utils.findRequiredViewAsType(source, R.id.tvNoticeStatus, "field 'tvNoticeStatus'", TextView.class);
    target.tvNoticeType = Utils.findRequiredViewAsType(source, R.id.tvNoticeType, "field 'tvNoticeType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemCommonNoticeListActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.tvNoticeStatus = null;
    target.tvNoticeType = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rootView = null;
  }
}
