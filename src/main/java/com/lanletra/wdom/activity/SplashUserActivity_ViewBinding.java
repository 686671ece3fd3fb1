/*
 * Binds and unbinds the four view fields of SplashUserActivity by id, either from the activity's
 * decor view or from a given root view. Each lookup is required, so a layout missing any of the
 * ids fails at bind time. Unbind nulls the fields and throws IllegalStateException if the target
 * has already been cleared, so it cannot run twice.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SplashUserActivity_ViewBinding implements Unbinder {
  private SplashUserActivity target;

  public SplashUserActivity_ViewBinding(SplashUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashUserActivity_ViewBinding(SplashUserActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.viewGoods = Utils.findRequiredView(source, R.id.viewGoods, "field 'viewGoods'");
    target.viewGif = Utils.findRequiredView(source, R.id.viewGif, "field 'viewGif'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.viewGoods = null;
    target.viewGif = null;
    target.rootView = null;
  }
}
