/*
 * Binds the seven annotated view fields of AddMilkCardConfigurationActivity to views in its layout
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view; the two-argument one searches any given root.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class AddMilkCardConfigurationActivity_ViewBinding implements Unbinder {
  private AddMilkCardConfigurationActivity target;

  public AddMilkCardConfigurationActivity_ViewBinding(AddMilkCardConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMilkCardConfigurationActivity_ViewBinding(AddMilkCardConfigurationActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and assigns it, cast to the field's type, to
    // the matching activity field; the quoted text names that field in the error raised if the id
    // is absent.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.mRightTextClose = Utils.findRequiredViewAsType(source, R.id.mRightTextClose, "field 'mRightTextClose'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddMilkCardConfigurationActivity target = this.target;
    // unbind runs once only: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.tvName = null;
    target.mRightTextClose = null;
    target.rootView = null;
    target.mRecyclerView = null;
  }
}
