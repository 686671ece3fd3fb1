/*
 * Fills AuditDetailActivity's seven annotated view fields by looking each id up in a source view,
 * and nulls them again on unbind. mTopRecyclerView is not among them, because it lives in the
 * header.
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

public class AuditDetailActivity_ViewBinding implements Unbinder {
  private AuditDetailActivity target;

  public AuditDetailActivity_ViewBinding(AuditDetailActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuditDetailActivity_ViewBinding(AuditDetailActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAudtiSuccess = Utils.findRequiredViewAsType(source, R.id.tvAudtiSuccess, "field 'tvAudtiSuccess'", TextView.class);
    target.tvAudtiRefuse = Utils.findRequiredViewAsType(source, R.id.tvAudtiRefuse, "field 'tvAudtiRefuse'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llAudit = Utils.findRequiredViewAsType(source, R.id.llAudit, "field 'llAudit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuditDetailActivity target = this.target;
    // The binding can be released only once: target is cleared before the fields are, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.mRecyclerView = null;
    target.tvAudtiSuccess = null;
    target.tvAudtiRefuse = null;
    target.rootView = null;
    target.llAudit = null;
  }
}
