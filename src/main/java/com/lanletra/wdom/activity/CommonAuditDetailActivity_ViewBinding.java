/*
 * Connects the CommonAuditDetailActivity fields, including mRightTextClose, to views in its layout
 * and later releases them. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id under source and throws, naming the field, if a view is
 * missing or of the wrong type. unbind nulls those fields so the activity drops its views.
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

public class CommonAuditDetailActivity_ViewBinding implements Unbinder {
  private CommonAuditDetailActivity target;

  public CommonAuditDetailActivity_ViewBinding(CommonAuditDetailActivity target) {
    // The decor view holds the whole content layout, so every bound id is searched from the top.
    this(target, target.getWindow().getDecorView());
  }

  public CommonAuditDetailActivity_ViewBinding(CommonAuditDetailActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.mRightTextClose = Utils.findRequiredViewAsType(source, R.id.mRightTextClose, "field 'mRightTextClose'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonAuditDetailActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.mRightTextClose = null;
    target.mRecyclerView = null;
    target.rootView = null;
  }
}
