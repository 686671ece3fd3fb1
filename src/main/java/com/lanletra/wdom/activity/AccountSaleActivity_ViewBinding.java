/*
 * Wires AccountSaleActivity's fields to the views in its layout and clears them again, as a
 * ButterKnife Unbinder. The constructors look up each view by id under a source view, by default
 * the activity's decor view, and throw if any view is missing or of the wrong type. unbind nulls
 * the same fields and can be called only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class AccountSaleActivity_ViewBinding implements Unbinder {
  private AccountSaleActivity target;

  /**
   * Uses the window's decor view as the root for the lookups, so this must run after the
   * activity's content view is set.
   */
  public AccountSaleActivity_ViewBinding(AccountSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSaleActivity_ViewBinding(AccountSaleActivity target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or a mismatched type; the quoted field name only labels
    // that error. Binding stops at the first failure.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvCancelAccount = Utils.findRequiredViewAsType(source, R.id.tvCancelAccount, "field 'tvCancelAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCardList = Utils.findRequiredViewAsType(source, R.id.tvCardList, "field 'tvCardList'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvSettingPwd = Utils.findRequiredViewAsType(source, R.id.tvSettingPwd, "field 'tvSettingPwd'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.rlBingedWechat = Utils.findRequiredViewAsType(source, R.id.rlBingedWechat, "field 'rlBingedWechat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clears the target first so that a second unbind throws, then releases every view reference
    // the activity holds.
    AccountSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvCancelAccount = null;
    target.tvName = null;
    target.tvCardList = null;
    target.tvRealName = null;
    target.tvSettingPwd = null;
    target.tvAccountType = null;
    target.rootView = null;
    target.rlBingedWechat = null;
  }
}
