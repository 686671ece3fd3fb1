/*
 * Butter Knife binding that assigns SystemSearchActivity's back button, title text and root layout
 * from a source view. unbind() sets them back to null and may run only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SystemSearchActivity_ViewBinding implements Unbinder {
  private SystemSearchActivity target;

  public SystemSearchActivity_ViewBinding(SystemSearchActivity target) {
    // The decor view is the lookup root, so the three ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SystemSearchActivity_ViewBinding(SystemSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemSearchActivity target = this.target;
    // Reached on a repeated unbind(), since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.rootView = null;
  }
}
