/*
 * Binds SplashGiftBagActivity's close icon, promo image and root layout by id, and unbind releases
 * them. Lookups are required and typed, so a missing view or wrong type fails when binding.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SplashGiftBagActivity_ViewBinding implements Unbinder {
  private SplashGiftBagActivity target;

  public SplashGiftBagActivity_ViewBinding(SplashGiftBagActivity target) {
    // Searches from the window's decor view when no root view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  public SplashGiftBagActivity_ViewBinding(SplashGiftBagActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashGiftBagActivity target = this.target;
    // Calling unbind twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops references to the views once they are no longer needed.
    target.ivClose = null;
    target.ivGif = null;
    target.rootView = null;
  }
}
