/*
 * Wires ScreenVolumeDetailActivity's annotated view fields to real views and clears them again.
 * The constructor looks up each view by id under a root view and assigns it, with its type
 * checked, to the matching field. The one-argument constructor uses the activity window's decor
 * view as that root. unbind nulls every field and can run only once per binding.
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

public class ScreenVolumeDetailActivity_ViewBinding implements Unbinder {
  private ScreenVolumeDetailActivity target;

  public ScreenVolumeDetailActivity_ViewBinding(ScreenVolumeDetailActivity target) {
    // Binding against the decor view means every id must be present in the inflated activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenVolumeDetailActivity_ViewBinding(ScreenVolumeDetailActivity target, View source) {
    this.target = target;

    // The quoted field name labels Butterknife's error if the id is missing or the view has
    // another type.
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
    ScreenVolumeDetailActivity target = this.target;
    // The target is nulled just below, so a second unbind lands here and throws.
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
