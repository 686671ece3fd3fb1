/*
 * Assigns AuthorityManagementDetailActivity's eight annotated view fields from its layout, and
 * releases them again. The constructors resolve each id under a root view with a type check and
 * store the results on the activity. unbind forgets the activity and nulls those fields, and it
 * throws if it is called a second time.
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

public class AuthorityManagementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private AuthorityManagementDetailActivity target;

  @UiThread
  public AuthorityManagementDetailActivity_ViewBinding(AuthorityManagementDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorityManagementDetailActivity_ViewBinding(AuthorityManagementDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type causes an error that cites the quoted field name, so the
    // detail layout must define each of these ids with a matching type.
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
    AuthorityManagementDetailActivity target = this.target;
    // Guards against double unbinding by throwing rather than ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the activity no longer keeps the released views reachable.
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
