/*
 * Binds the order-notice detail screen's views into the activity's fields and sets them back to
 * null on unbind. Most lookups check the widget type. Container layouts such as rlExplain,
 * rlAchievementValue and rlOrderDiscount are bound next to their text views, so the activity can
 * show or hide a whole row. The one-argument constructor searches the decor view, so it depends on
 * the content view already being set. A missing id or a mismatched type throws during
 * construction.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class OrderNoticeDetailActivity_ViewBinding implements Unbinder {
  private OrderNoticeDetailActivity target;

  public OrderNoticeDetailActivity_ViewBinding(OrderNoticeDetailActivity target) {
    // Searches the whole window from its decor view, which exists only after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderNoticeDetailActivity_ViewBinding(OrderNoticeDetailActivity target, View source) {
    this.target = target;

    // Only the right-hand image button is bound on this screen; this binding fills no back-button
    // field.
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.tvTransInfo = Utils.findRequiredViewAsType(source, R.id.tvTransInfo, "field 'tvTransInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvProvice = Utils.findRequiredViewAsType(source, R.id.tvProvice, "field 'tvProvice'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderAmout = Utils.findRequiredViewAsType(source, R.id.tvOrderAmout, "field 'tvOrderAmout'", TextView.class);
    target.tvTransAmount = Utils.findRequiredViewAsType(source, R.id.tvTransAmount, "field 'tvTransAmount'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
    target.tvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tvOrderDiscount, "field 'tvOrderDiscount'", TextView.class);
    // Each row is bound twice, as a RelativeLayout container and as the TextView inside it. Both
    // ids must exist, because every lookup here is required.
    target.rlExplain = Utils.findRequiredViewAsType(source, R.id.rlExplain, "field 'rlExplain'", RelativeLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.rlAchievementValue = Utils.findRequiredViewAsType(source, R.id.rlAchievementValue, "field 'rlAchievementValue'", RelativeLayout.class);
    target.tvAchievementValue = Utils.findRequiredViewAsType(source, R.id.tvAchievementValue, "field 'tvAchievementValue'", TextView.class);
    // Uses the untyped lookup, so lineExplain receives a plain View and any widget type at that id
    // is accepted.
    target.lineExplain = Utils.findRequiredView(source, R.id.lineExplain, "field 'lineExplain'");
    target.tvOrderTotalAmout = Utils.findRequiredViewAsType(source, R.id.tvOrderTotalAmout, "field 'tvOrderTotalAmout'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The root is cast to LinearLayout. If the layout's root element changes type, this lookup
    // throws instead of binding.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // Bound last, but it pairs with tvOrderDiscount above as that row's container.
    target.rlOrderDiscount = Utils.findRequiredViewAsType(source, R.id.rlOrderDiscount, "field 'rlOrderDiscount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderNoticeDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightImageButton = null;
    target.mTitleText = null;
    target.tvPayStatus = null;
    target.tvGoodsInfo = null;
    target.tvTransInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvProvice = null;
    target.tvAddr = null;
    target.tvStatus = null;
    target.tvOrderCode = null;
    target.tvCopy = null;
    target.tvOrderTime = null;
    target.tvOrderAmout = null;
    target.tvTransAmount = null;
    target.tvOrderDetail = null;
    target.tvOrderDiscount = null;
    target.rlExplain = null;
    target.tvExplain = null;
    target.rlAchievementValue = null;
    target.tvAchievementValue = null;
    // The untyped lineExplain view is cleared along with the typed fields, so every bound field is
    // null after unbind.
    target.lineExplain = null;
    target.tvOrderTotalAmout = null;
    target.mRecyclerView = null;
    target.rootView = null;
    target.rlOrderDiscount = null;
  }
}
