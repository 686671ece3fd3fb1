/*
 * Binds HelpMemberActivity's four injected views (back button, title, description text and root
 * layout) by id from a root view, and nulls them on unbind. The one-argument form roots the lookup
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

public class HelpMemberActivity_ViewBinding implements Unbinder {
  private HelpMemberActivity target;

  public HelpMemberActivity_ViewBinding(HelpMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpMemberActivity_ViewBinding(HelpMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain all four ids.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvMemberDesc = Utils.findRequiredViewAsType(source, R.id.tvMemberDesc, "field 'tvMemberDesc'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means a repeated unbind throws rather than silently doing nothing.
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvMemberDesc = null;
    target.rootView = null;
  }
}
