/*
 * Links SystemMilkCardInfoActivity's view fields to views in its layout and later clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id under source and casts it to the field's type. unbind drops the activity reference
 * and every view field, and it may run only once per binding.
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

public class SystemMilkCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second call can be detected.
   */
  private SystemMilkCardInfoActivity target;

  public SystemMilkCardInfoActivity_ViewBinding(SystemMilkCardInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it, provided the content view has already been set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMilkCardInfoActivity_ViewBinding(SystemMilkCardInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws rather than leaving the field null when the id is absent, and the field
    // name passed here appears in the error message. A view of another class fails the type check.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", TextView.class);
    target.tvChangeCount = Utils.findRequiredViewAsType(source, R.id.tvChangeCount, "field 'tvChangeCount'", TextView.class);
    target.tvMilkType = Utils.findRequiredViewAsType(source, R.id.tvMilkType, "field 'tvMilkType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvDetailAddr = Utils.findRequiredViewAsType(source, R.id.tvDetailAddr, "field 'tvDetailAddr'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tvReceiverName, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tvReceiverPhone, "field 'tvReceiverPhone'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvTransCode = Utils.findRequiredViewAsType(source, R.id.tvTransCode, "field 'tvTransCode'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemMilkCardInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity release its views even while this binding object is
    // still referenced.
    target.mBackImageButton = null;
    target.rootView = null;
    target.mTitleText = null;
    target.tvOrderTime = null;
    target.tvSendTime = null;
    target.tvLastTime = null;
    target.tvChangeCount = null;
    target.tvMilkType = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDetailAddr = null;
    target.tvAddr = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvGoodsName = null;
    target.tvTime = null;
    target.tvOrderStatus = null;
    target.tvOrderCode = null;
    target.tvTransCode = null;
    target.tvGoodsInfo = null;
    target.mRecyclerView = null;
    target.llOrder = null;
  }
}
