/*
 * Looks up the order-detail screen's views by id inside a source view and stores them in the
 * activity's package-visible fields, then sets those fields back to null on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set or the lookups fail. Every lookup is required: a missing id or a view of the
 * wrong widget type throws while the binding is being built, instead of leaving a null field. The
 * binding keeps a reference to the activity until unbind, and unbind can succeed only once.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind, and
   * null afterwards marks the bindings as already cleared.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Passes in the decor view, the root of the whole window, so views with these ids are found
    // anywhere in the window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The description string names the field, so if a lookup fails, the exception message says
    // which field's view was missing or had the wrong type.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tvRealPrice, "field 'tvRealPrice'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tvRealPay, "field 'tvRealPay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTransPrice = Utils.findRequiredViewAsType(source, R.id.tvTransPrice, "field 'tvTransPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tvAddrDetail, "field 'tvAddrDetail'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvCopyOrderCode = Utils.findRequiredViewAsType(source, R.id.tvCopyOrderCode, "field 'tvCopyOrderCode'", TextView.class);
    target.tvCopyPhone = Utils.findRequiredViewAsType(source, R.id.tvCopyPhone, "field 'tvCopyPhone'", TextView.class);
    // Both lists are RecyclerViews with different ids, so if the two ids were swapped, each list
    // would bind to the other's field without any error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPageRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPageRecyclerView, "field 'mPageRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding drops its reference to the activity even
    // though the fields are nulled through the local copy.
    this.target = null;

    // Nulling each view field drops the activity's references to its views. Any code that reads
    // these fields after unbind gets null.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.rootView = null;
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.tvRealPrice = null;
    target.tvRealPay = null;
    target.tvPrice = null;
    target.tvTransPrice = null;
    target.tvTotalPrice = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.tvAddrDetail = null;
    target.tvNums = null;
    target.tvOrderType = null;
    target.tvSale = null;
    target.tvTime = null;
    target.tvRemark = null;
    target.tvGoods = null;
    target.tvCopyOrderCode = null;
    target.tvCopyPhone = null;
    target.mRecyclerView = null;
    target.mPageRecyclerView = null;
  }
}
