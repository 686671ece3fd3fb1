/*
 * Binds ApplyAccountTypeActivity's ten view fields by id and releases them again. The one-argument
 * constructor looks up views under the activity's decor view, and the two-argument one looks under
 * any given root view. unbind forgets the target before nulling the fields, so it can run only
 * once per binding.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ApplyAccountTypeActivity_ViewBinding implements Unbinder {
  private ApplyAccountTypeActivity target;

  public ApplyAccountTypeActivity_ViewBinding(ApplyAccountTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the activity's content view is set. Every lookup is required, and a missing id
   * or a wrong view type fails immediately with a message naming the field.
   */
  public ApplyAccountTypeActivity_ViewBinding(ApplyAccountTypeActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etCompanyTax = Utils.findRequiredViewAsType(source, R.id.etCompanyTax, "field 'etCompanyTax'", EditText.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'etAccountName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etOpenBank = Utils.findRequiredViewAsType(source, R.id.etOpenBank, "field 'etOpenBank'", EditText.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ivBusinessLicense, "field 'ivBusinessLicense'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyAccountTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind hit the check above instead of touching
    // the activity again.
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvApply = null;
    target.etCompanyName = null;
    target.etCompanyTax = null;
    target.etAccountName = null;
    target.etAccount = null;
    target.etOpenBank = null;
    target.ivBusinessLicense = null;
    target.rootView = null;
  }
}
