/*
 * Binds the views of AttractInvestmentActivity's layout to the activity's fields, and clears those
 * fields again later. The one-argument constructor searches the activity's window. The
 * two-argument one searches any given root view. Each lookup must find a view with that id and the
 * right type, or it throws. unbind may run only once; after it the activity no longer holds any of
 * these views.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.lanletra.wdom.R;

public class AttractInvestmentActivity_ViewBinding implements Unbinder {
  private AttractInvestmentActivity target;

  @UiThread
  public AttractInvestmentActivity_ViewBinding(AttractInvestmentActivity target) {
    // Starting from the decor view makes every view in the window reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttractInvestmentActivity_ViewBinding(AttractInvestmentActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvInvitationMember = Utils.findRequiredViewAsType(source, R.id.tvInvitationMember, "field 'tvInvitationMember'", TextView.class);
    target.tvMakeMoney = Utils.findRequiredViewAsType(source, R.id.tvMakeMoney, "field 'tvMakeMoney'", TextView.class);
    target.tvshare = Utils.findRequiredViewAsType(source, R.id.tvshare, "field 'tvshare'", TextView.class);
    // rootView is typed as a LinearLayout here, so the layout must declare that id on a
    // LinearLayout or the cast check fails.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractInvestmentActivity target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later call hits the check above.
    this.target = null;

    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mTitleText = null;
    target.tvInvitationMember = null;
    target.tvMakeMoney = null;
    target.tvshare = null;
    target.rootView = null;
    target.xbanner = null;
  }
}
