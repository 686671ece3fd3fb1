/*
 * Binds HelpReventActivity's back button, title, description and root layout by id under a root
 * view, and nulls the same four fields on unbind. The single-argument constructor roots the search
 * at the window's decor view.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class HelpReventActivity_ViewBinding implements Unbinder {
  private HelpReventActivity target;

  public HelpReventActivity_ViewBinding(HelpReventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpReventActivity_ViewBinding(HelpReventActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    // Each required lookup throws, naming the field, when its id is absent or the view is of
    // another class.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpReventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, any later unbind throws the exception above.
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvDesc = null;
    target.rootView = null;
  }
}
