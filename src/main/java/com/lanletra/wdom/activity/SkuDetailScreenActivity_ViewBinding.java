/*
 * Binds the views of SkuDetailScreenActivity to its annotated fields by resource id and clears
 * them again on unbind. The constructor assigns every field, and unbind sets each one back to
 * null. After that it rejects any further call with an IllegalStateException.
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

public class SkuDetailScreenActivity_ViewBinding implements Unbinder {
  private SkuDetailScreenActivity target;

  /**
   * Uses the window's decor view as the search root, which requires the layout to be set already.
   */
  public SkuDetailScreenActivity_ViewBinding(SkuDetailScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkuDetailScreenActivity_ViewBinding(SkuDetailScreenActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.llStartTime, "field 'llStartTime'", LinearLayout.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    SkuDetailScreenActivity target = this.target;
    // Guards against a double unbind, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.tvEndTime = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.llEndTime = null;
    target.rootView = null;
    target.etName = null;
    target.etCode = null;
  }
}
