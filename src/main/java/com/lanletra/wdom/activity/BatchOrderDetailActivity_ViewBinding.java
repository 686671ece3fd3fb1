/*
 * Binds the eleven view fields of BatchOrderDetailActivity to views found by id, and clears them
 * again in unbind. The two-argument constructor does the lookups in a given source view. The
 * one-argument constructor uses the activity window's decor view as that source, so the activity's
 * layout must already be set when it runs. Each lookup fails with an exception if its id is absent
 * or the view has another type.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class BatchOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private BatchOrderDetailActivity target;

  @UiThread
  public BatchOrderDetailActivity_ViewBinding(BatchOrderDetailActivity target) {
    // Searches the whole window hierarchy, so ids anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchOrderDetailActivity_ViewBinding(BatchOrderDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the view is missing or has the
    // wrong type.
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tvGoodsAmount, "field 'tvGoodsAmount'", TextView.class);
    target.tvTransAmount = Utils.findRequiredViewAsType(source, R.id.tvTransAmount, "field 'tvTransAmount'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tvOrderRemark, "field 'tvOrderRemark'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before any work, so a second unbind call finds
    // null and throws instead of clearing twice.
    BatchOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding on to its old views after
    // unbinding.
    target.mRightImageButton = null;
    target.mTitleText = null;
    target.tvPayStatus = null;
    target.tvGoodsInfo = null;
    target.tvOrderCode = null;
    target.tvTime = null;
    target.tvAmount = null;
    target.tvGoodsAmount = null;
    target.tvTransAmount = null;
    target.tvOrderRemark = null;
    target.rootView = null;
  }
}
