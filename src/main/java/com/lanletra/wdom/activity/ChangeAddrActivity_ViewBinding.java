/*
 * Binds fourteen views of ChangeAddrActivity's layout to its fields and sets them all back to null
 * in unbind. Each view is looked up by id under a root view and cast to the field's type. The
 * one-argument constructor searches the whole window, and the other searches whichever view is
 * passed in. After unbind the activity keeps no reference to these views, and the binding cannot
 * be unbound a second time.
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

public class ChangeAddrActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null once unbind has run.
   */
  private ChangeAddrActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be set before this
   * runs.
   */
  public ChangeAddrActivity_ViewBinding(ChangeAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the fourteen ids is missing from source, or is found as a different view type,
   * construction fails with an error naming the quoted field. Fields assigned before that point
   * stay set.
   */
  public ChangeAddrActivity_ViewBinding(ChangeAddrActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvChooseGoodName = Utils.findRequiredViewAsType(source, R.id.tvChooseGoodName, "field 'tvChooseGoodName'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tvAuto, "field 'tvAuto'", TextView.class);
    target.tvChooseArea = Utils.findRequiredViewAsType(source, R.id.tvChooseArea, "field 'tvChooseArea'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvGiveup = Utils.findRequiredViewAsType(source, R.id.tvGiveup, "field 'tvGiveup'", TextView.class);
    // Four inputs are bound as EditText and the other text views as TextView. If the layout
    // changes a view's class, the class given here must change to match.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAllInfo = Utils.findRequiredViewAsType(source, R.id.etAllInfo, "field 'etAllInfo'", EditText.class);
    target.etAddrDetail = Utils.findRequiredViewAsType(source, R.id.etAddrDetail, "field 'etAddrDetail'", EditText.class);
    target.tvdesc = Utils.findRequiredViewAsType(source, R.id.tvdesc, "field 'tvdesc'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeAddrActivity target = this.target;
    // this.target is cleared just below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor must be cleared here, or that view would stay referenced
    // after unbind.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvTime = null;
    target.tvChooseGoodName = null;
    target.tvAuto = null;
    target.tvChooseArea = null;
    target.tvSave = null;
    target.tvGiveup = null;
    target.etName = null;
    target.etPhone = null;
    target.etAllInfo = null;
    target.etAddrDetail = null;
    target.tvdesc = null;
    target.rootView = null;
  }
}
