/*
 * Attaches the back button, title text and root layout of AddAuthorityManagementActivity to its
 * fields, and detaches them again in unbind.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class AddAuthorityManagementActivity_ViewBinding implements Unbinder {
  private AddAuthorityManagementActivity target;

  public AddAuthorityManagementActivity_ViewBinding(AddAuthorityManagementActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must be
    // in place first.
    this(target, target.getWindow().getDecorView());
  }

  public AddAuthorityManagementActivity_ViewBinding(AddAuthorityManagementActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAuthorityManagementActivity target = this.target;
    // target is nulled below before the fields are, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.rootView = null;
  }
}
