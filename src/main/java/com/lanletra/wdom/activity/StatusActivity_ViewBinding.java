/*
 * Connects StatusActivity's eight view fields to the views in its layout by id, checking that each
 * view has the expected type. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor searches any given view that contains these ids. unbind nulls
 * the same eight fields and the stored target; a second call throws IllegalStateException.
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

public class StatusActivity_ViewBinding implements Unbinder {

  private StatusActivity target;

  public StatusActivity_ViewBinding(StatusActivity target) {
    // The content view must already be set, because the lookups run against the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StatusActivity_ViewBinding(StatusActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.ivNormal = Utils.findRequiredViewAsType(source, R.id.ivNormal, "field 'ivNormal'", ImageView.class);
    target.ivSellOut = Utils.findRequiredViewAsType(source, R.id.ivSellOut, "field 'ivSellOut'", ImageView.class);
    target.rlSellOut = Utils.findRequiredViewAsType(source, R.id.rlSellOut, "field 'rlSellOut'", RelativeLayout.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rlNormal, "field 'rlNormal'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StatusActivity target = this.target;
    // This guard runs once target has been cleared, so unbind works only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.ivNormal = null;
    target.ivSellOut = null;
    target.rlSellOut = null;
    target.rlNormal = null;
    target.rootView = null;
  }
}
