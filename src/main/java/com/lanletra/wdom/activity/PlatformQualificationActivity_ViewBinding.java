/*
 * Binds PlatformQualificationActivity's seven view fields to views found by id: the back button,
 * root layout, title and four document rows. unbind sets them to null again. Lookups run against
 * the given root view, so the layout must be in place first. unbind works once and throws on any
 * later call.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class PlatformQualificationActivity_ViewBinding implements Unbinder {
  private PlatformQualificationActivity target;

  /**
   * Uses the decor view of the activity's window as the search root.
   */
  public PlatformQualificationActivity_ViewBinding(PlatformQualificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlatformQualificationActivity_ViewBinding(PlatformQualificationActivity target,
      View source) {
    this.target = target;

    // Each line resolves one field on its own, so their order does not matter. A missing or
    // wrongly typed view stops binding with an exception.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tvBusinessLicense, "field 'tvBusinessLicense'", TextView.class);
    target.tvFoodBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tvFoodBusinessLicense, "field 'tvFoodBusinessLicense'", TextView.class);
    target.tvRelevantAuthorization = Utils.findRequiredViewAsType(source, R.id.tvRelevantAuthorization, "field 'tvRelevantAuthorization'", TextView.class);
    target.tvShopAuthorization = Utils.findRequiredViewAsType(source, R.id.tvShopAuthorization, "field 'tvShopAuthorization'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    PlatformQualificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here makes a repeated unbind throw the IllegalStateException above.
    this.target = null;

    target.mBackImageButton = null;
    target.rootView = null;
    target.tvBusinessLicense = null;
    target.tvFoodBusinessLicense = null;
    target.tvRelevantAuthorization = null;
    target.tvShopAuthorization = null;
    target.mTitleText = null;
  }
}
