/*
 * Connects the goods-detail screen's view fields to the views in its layout through Butter Knife,
 * and later detaches them. Construction looks up each layout id under the given root view and
 * assigns the view, cast to the field's type, to the matching field on the activity. unbind clears
 * those same fields and this object's own reference, so it can run only once per binding.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SystemGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  private SystemGoodsDetailActivity target;

  @UiThread
  public SystemGoodsDetailActivity_ViewBinding(SystemGoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity
    // window; the layout must already be set on the activity, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemGoodsDetailActivity_ViewBinding(SystemGoodsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is not under
    // source or the view is not of the given class, so a layout change that drops or retypes one
    // of these views fails here instead of later.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tvGoodsCode, "field 'tvGoodsCode'", TextView.class);
    target.tvSkuInfo = Utils.findRequiredViewAsType(source, R.id.tvSkuInfo, "field 'tvSkuInfo'", TextView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tvGoodsStatus, "field 'tvGoodsStatus'", TextView.class);
    target.tvGoodsAvailableNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsAvailableNum, "field 'tvGoodsAvailableNum'", TextView.class);
    target.tvGoodsActualSale = Utils.findRequiredViewAsType(source, R.id.tvGoodsActualSale, "field 'tvGoodsActualSale'", TextView.class);
    target.tvGoodsVirtualSale = Utils.findRequiredViewAsType(source, R.id.tvGoodsVirtualSale, "field 'tvGoodsVirtualSale'", TextView.class);
    target.tvReferenceValueStock = Utils.findRequiredViewAsType(source, R.id.tvReferenceValueStock, "field 'tvReferenceValueStock'", TextView.class);
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tvEffectiveTime, "field 'tvEffectiveTime'", TextView.class);
    target.tvFailureTime = Utils.findRequiredViewAsType(source, R.id.tvFailureTime, "field 'tvFailureTime'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemGoodsDetailActivity target = this.target;
    // Guards against a second unbind, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from holding the view tree once unbound; any
    // later use of these fields sees null.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.tvGoodsName = null;
    target.tvGoodsCode = null;
    target.tvSkuInfo = null;
    target.tvGoodsStatus = null;
    target.tvGoodsAvailableNum = null;
    target.tvGoodsActualSale = null;
    target.tvGoodsVirtualSale = null;
    target.tvReferenceValueStock = null;
    target.tvEffectiveTime = null;
    target.tvFailureTime = null;
    target.ivGoods = null;
    target.rootView = null;
    target.mRecyclerView = null;
  }
}
