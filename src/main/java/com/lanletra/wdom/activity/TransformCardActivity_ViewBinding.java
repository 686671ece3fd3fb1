/*
 * Connects TransformCardActivity's view fields to the views in its layout and disconnects them
 * again. A constructor looks up each view by id under a root view and assigns it to the matching
 * field. unbind nulls those fields and may run only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class TransformCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private TransformCardActivity target;

  public TransformCardActivity_ViewBinding(TransformCardActivity target) {
    // Starting from the decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  public TransformCardActivity_ViewBinding(TransformCardActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is absent or the view is of another
    // type; the quoted field name goes into that error message.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etComfirmPhone = Utils.findRequiredViewAsType(source, R.id.etComfirmPhone, "field 'etComfirmPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvComfirmPhone = Utils.findRequiredViewAsType(source, R.id.tvComfirmPhone, "field 'tvComfirmPhone'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.bgTitleBar = Utils.findRequiredViewAsType(source, R.id.bgTitleBar, "field 'bgTitleBar'", RelativeLayout.class);
    target.rlSure = Utils.findRequiredViewAsType(source, R.id.rlSure, "field 'rlSure'", RelativeLayout.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.ivFinish, "field 'ivFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransformCardActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.etPhone = null;
    target.etComfirmPhone = null;
    target.tvPhone = null;
    target.tvComfirmPhone = null;
    target.rootView = null;
    target.bgTitleBar = null;
    target.rlSure = null;
    target.ivFinish = null;
  }
}
