/*
 * Connects NewPolicyActivity's five annotated views to its layout. Each id is found under the
 * source view and cast to the field's type, and the bind fails if a view is missing or has another
 * type. unbind clears the activity reference first and then nulls every field, so calling it a
 * second time throws.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class NewPolicyActivity_ViewBinding implements Unbinder {
  private NewPolicyActivity target;

  /**
   * The one-argument form searches the activity's decor view, so the activity's layout must be set
   * first.
   */
  public NewPolicyActivity_ViewBinding(NewPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPolicyActivity_ViewBinding(NewPolicyActivity target, View source) {
    this.target = target;

    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    target.tvunAgree = Utils.findRequiredViewAsType(source, R.id.tvunAgree, "field 'tvunAgree'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.tvunAgree = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.rootView = null;
  }
}
