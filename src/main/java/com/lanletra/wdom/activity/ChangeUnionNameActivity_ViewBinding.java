/*
 * Binds five views from ChangeUnionNameActivity's window into its fields (back button, title, save
 * label, name input and root layout) and nulls them again on unbind. The constructors search an
 * existing view tree, so they must run after the activity's content view is set. unbind can then
 * run only once, because it clears the back-reference it depends on.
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

public class ChangeUnionNameActivity_ViewBinding implements Unbinder {
  private ChangeUnionNameActivity target;

  /**
   * Searches from the window's decor view, which holds the whole content tree, so every id bound
   * below is found wherever it sits in the layout.
   */
  public ChangeUnionNameActivity_ViewBinding(ChangeUnionNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeUnionNameActivity_ViewBinding(ChangeUnionNameActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not of the requested class. A layout edit that drops one of these ids
    // therefore fails here at bind time, not later as a null field.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeUnionNameActivity target = this.target;
    // The first call set target to null, so a second unbind fails fast here instead of nulling the
    // fields of a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.etNickName = null;
    target.rootView = null;
  }
}
