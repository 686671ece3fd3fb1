/*
 * Binds ChangeBirthdayActivity's five view fields by id, casts each one to its field's type, and
 * clears them in unbind. unbind may run only once, and a second call throws.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ChangeBirthdayActivity_ViewBinding implements Unbinder {
  private ChangeBirthdayActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  public ChangeBirthdayActivity_ViewBinding(ChangeBirthdayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBirthdayActivity_ViewBinding(ChangeBirthdayActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes the lookup fail with an error naming the
    // quoted field.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // this.target is set to null just below, which is how a repeated unbind call is detected.
    ChangeBirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity keeps no reference to the five views.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvBirthday = null;
    target.tvSave = null;
    target.rootView = null;
  }
}
