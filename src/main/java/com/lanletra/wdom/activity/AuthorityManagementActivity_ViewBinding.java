/*
 * Connects AuthorityManagementActivity's annotated view fields to the views in its layout and
 * clears them again. The constructors look up each required id under a root view, check its type,
 * and assign it to the activity. unbind drops the activity reference and nulls the same eight
 * fields, and it may run only once per binding.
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

public class AuthorityManagementActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private AuthorityManagementActivity target;

  @UiThread
  public AuthorityManagementActivity_ViewBinding(AuthorityManagementActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view, which contains
    // the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorityManagementActivity_ViewBinding(AuthorityManagementActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type, so every one of these ids must exist in the layout.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mSecondImageButton = Utils.findRequiredViewAsType(source, R.id.mSecondImageButton, "field 'mSecondImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.mRightText, "field 'mRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityManagementActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to views after unbinding.
    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mSecondImageButton = null;
    target.mTitleText = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rootView = null;
    target.mRightText = null;
  }
}
