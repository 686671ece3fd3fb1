/*
 * Connects the views of SystemGoodsActivity's layout to its @BindView fields and clears them
 * again. The constructor looks up each view by ID under a given root and assigns it to the
 * matching field on the target. unbind sets those fields back to null and detaches the target, so
 * a second unbind call fails.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SystemGoodsActivity_ViewBinding implements Unbinder {
  private SystemGoodsActivity target;

  @UiThread
  public SystemGoodsActivity_ViewBinding(SystemGoodsActivity target) {
    // With no root given, the lookup starts from the activity window's decor view, so this form is
    // only usable once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemGoodsActivity_ViewBinding(SystemGoodsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent under source or the view is not of the
    // stated class; the quoted field name goes into that error message.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mSecondImageButton = Utils.findRequiredViewAsType(source, R.id.mSecondImageButton, "field 'mSecondImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemGoodsActivity target = this.target;
    // The target is cleared on the first call, so a second unbind reaches this check and throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mSecondImageButton = null;
    target.mTitleText = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rootView = null;
  }
}
