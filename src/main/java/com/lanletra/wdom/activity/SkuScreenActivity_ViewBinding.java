/*
 * Binds SkuScreenActivity's view fields to views looked up by id, and unbind clears them again.
 * Each lookup is required and typed, so a missing or mistyped view fails at bind time instead of
 * later.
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

public class SkuScreenActivity_ViewBinding implements Unbinder {
  private SkuScreenActivity target;

  /**
   * With no explicit root, views are searched under the activity window's decor view.
   */
  public SkuScreenActivity_ViewBinding(SkuScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field name string is used in the error message if the view cannot be found or cast.
   */
  public SkuScreenActivity_ViewBinding(SkuScreenActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llType'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    SkuScreenActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.tvType = null;
    target.rootView = null;
    target.llType = null;
    target.etName = null;
    target.etCode = null;
  }
}
