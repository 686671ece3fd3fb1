/*
 * Connects an AccountTypeActivity to the views in its layout and later lets go of them. A
 * constructor looks up each view by id under a root view and stores it in the matching activity
 * field. unbind clears the same fields again. The target is held between these two calls, so
 * unbind works once per binding, and the fields can be used only after construction and before
 * unbind.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class AccountTypeActivity_ViewBinding implements Unbinder {
  private AccountTypeActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set;
   * otherwise the lookups below find nothing and fail.
   */
  public AccountTypeActivity_ViewBinding(AccountTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing under source or the view
   * has another type. A single wrong layout therefore stops the whole binding rather than leaving
   * one field null.
   */
  public AccountTypeActivity_ViewBinding(AccountTypeActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyTax = Utils.findRequiredViewAsType(source, R.id.tvCompanyTax, "field 'tvCompanyTax'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvOpenBank = Utils.findRequiredViewAsType(source, R.id.tvOpenBank, "field 'tvOpenBank'", TextView.class);
    target.tvChangeAccount = Utils.findRequiredViewAsType(source, R.id.tvChangeAccount, "field 'tvChangeAccount'", TextView.class);
    target.rlCompanyName = Utils.findRequiredViewAsType(source, R.id.rlCompanyName, "field 'rlCompanyName'", RelativeLayout.class);
    target.rlCompanyTax = Utils.findRequiredViewAsType(source, R.id.rlCompanyTax, "field 'rlCompanyTax'", RelativeLayout.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ivBusinessLicense, "field 'ivBusinessLicense'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    target.llBusinessLicense = Utils.findRequiredViewAsType(source, R.id.llBusinessLicense, "field 'llBusinessLicense'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later unbind call fails the check above instead of
    // silently doing nothing.
    this.target = null;

    // Dropping every view reference lets the views be collected even if this binding object stays
    // reachable; the activity must not touch these fields afterwards.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvAccountType = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCompanyName = null;
    target.tvCompanyTax = null;
    target.tvAccountName = null;
    target.tvAccount = null;
    target.tvOpenBank = null;
    target.tvChangeAccount = null;
    target.rlCompanyName = null;
    target.rlCompanyTax = null;
    target.ivBusinessLicense = null;
    target.rootView = null;
    target.llCompany = null;
    target.llBusinessLicense = null;
  }
}
