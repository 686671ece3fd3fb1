/*
 * Binds SplashMilkActivity's close icon, promo image and root layout by id, and unbind nulls them.
 * Required lookups mean a layout missing any of these ids fails at bind time.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SplashMilkActivity_ViewBinding implements Unbinder {
  private SplashMilkActivity target;

  public SplashMilkActivity_ViewBinding(SplashMilkActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashMilkActivity_ViewBinding(SplashMilkActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashMilkActivity target = this.target;
    // A second unbind throws because the stored target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's hold on its views.
    target.ivClose = null;
    target.ivGif = null;
    target.rootView = null;
  }
}
