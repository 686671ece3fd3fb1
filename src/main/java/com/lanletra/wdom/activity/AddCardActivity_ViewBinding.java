/*
 * Finds the back button, title, submit button, four input fields and root layout of an
 * AddCardActivity and stores them in its fields, where initView and the listeners use them; unbind
 * clears them again.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // The window's decor view serves as the root, so the lookups succeed only once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent or the view is not of the
    // requested class, for example an etName that is not an EditText.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.etBankNo, "field 'etBankNo'", EditText.class);
    target.etOpenBank = Utils.findRequiredViewAsType(source, R.id.etOpenBank, "field 'etOpenBank'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSubmit = null;
    target.etName = null;
    target.etBankNo = null;
    target.etOpenBank = null;
    target.etBankName = null;
    target.rootView = null;
  }
}
