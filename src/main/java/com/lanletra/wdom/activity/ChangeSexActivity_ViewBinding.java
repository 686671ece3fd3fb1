/*
 * Connects each annotated view field of ChangeSexActivity, including both gender rows and their
 * check images, to its view by id, and clears them on unbind.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ChangeSexActivity_ViewBinding implements Unbinder {
  private ChangeSexActivity target;

  public ChangeSexActivity_ViewBinding(ChangeSexActivity target) {
    // The one-argument form uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSexActivity_ViewBinding(ChangeSexActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view is not of the
    // given class. So renaming or retyping a view in the layout fails here, at bind time, rather
    // than later in a click handler.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.ivMan, "field 'ivMan'", ImageView.class);
    target.rlMan = Utils.findRequiredViewAsType(source, R.id.rlMan, "field 'rlMan'", RelativeLayout.class);
    target.ivWoman = Utils.findRequiredViewAsType(source, R.id.ivWoman, "field 'ivWoman'", ImageView.class);
    target.rlWoman = Utils.findRequiredViewAsType(source, R.id.rlWoman, "field 'rlWoman'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw "Bindings already cleared."
    // instead of silently running twice.
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.rootView = null;
    target.ivMan = null;
    target.rlMan = null;
    target.ivWoman = null;
    target.rlWoman = null;
  }
}
