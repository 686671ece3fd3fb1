/*
 * Binds the eight view fields of SystemMilkCardActivity by looking up each resource id in a source
 * view and casting it to the field's type, and sets them all to null on unbind. The one-argument
 * constructor uses the activity window's decor view as the source.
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

public class SystemMilkCardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then set to null, which marks this binding as spent.
   */
  private SystemMilkCardActivity target;

  public SystemMilkCardActivity_ViewBinding(SystemMilkCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemMilkCardActivity_ViewBinding(SystemMilkCardActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name is used in that error.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mSecondImageButton = Utils.findRequiredViewAsType(source, R.id.mSecondImageButton, "field 'mSecondImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvNoticeStatus = Utils.findRequiredViewAsType(source, R.id.tvNoticeStatus, "field 'tvNoticeStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemMilkCardActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mSecondImageButton = null;
    target.mTitleText = null;
    target.tvNoticeStatus = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rootView = null;
  }
}
