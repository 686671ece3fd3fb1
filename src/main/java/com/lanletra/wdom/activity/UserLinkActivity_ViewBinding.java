/*
 * Binds and releases the two views of UserLinkActivity: construction looks each view up by id
 * under a root view and writes it into the activity's fields, and unbind writes nulls back.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class UserLinkActivity_ViewBinding implements Unbinder {
  private UserLinkActivity target;

  @UiThread
  public UserLinkActivity_ViewBinding(UserLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLinkActivity_ViewBinding(UserLinkActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or the view found is not of
    // the requested class.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.rootView = null;
  }
}
