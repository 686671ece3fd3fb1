/*
 * Binds the activity's annotated view fields to the views found by id under a root view, and
 * clears them again. The one-argument constructor uses the activity window's decor view as that
 * root. Each findRequiredViewAsType call looks up one id and casts the view to the field's type.
 * unbind nulls the target reference and every bound field, and a second call throws
 * IllegalStateException.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SalesOutOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are assigned; it is set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  private SalesOutOrderDetailActivity target;

  @UiThread
  public SalesOutOrderDetailActivity_ViewBinding(SalesOutOrderDetailActivity target) {
    // Searches the whole window's view tree, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesOutOrderDetailActivity_ViewBinding(SalesOutOrderDetailActivity target, View source) {
    this.target = target;

    // Butter Knife throws if an id is missing or its view has another type; the quoted field name
    // is used in that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvProvice = Utils.findRequiredViewAsType(source, R.id.tvProvice, "field 'tvProvice'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvTransAmount = Utils.findRequiredViewAsType(source, R.id.tvTransAmount, "field 'tvTransAmount'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderOrgin = Utils.findRequiredViewAsType(source, R.id.tvOrderOrgin, "field 'tvOrderOrgin'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.mRightText, "field 'mRightText'", TextView.class);
    target.mSecondRightText = Utils.findRequiredViewAsType(source, R.id.mSecondRightText, "field 'mSecondRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesOutOrderDetailActivity target = this.target;
    // Guards against unbinding twice; the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.rootView = null;
    target.mRecyclerView = null;
    target.tvOrderNum = null;
    target.mTitleText = null;
    target.mBackImageButton = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvProvice = null;
    target.tvAddr = null;
    target.tvTransAmount = null;
    target.tvOrderCode = null;
    target.tvCopy = null;
    target.tvTime = null;
    target.tvOrderTime = null;
    target.tvOrderOrgin = null;
    target.mRightText = null;
    target.mSecondRightText = null;
  }
}
