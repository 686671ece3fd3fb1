/*
 * Binds SystemWorkFragment's view fields to views found by id in the given root, and clears them
 * again. The constructor assigns all twenty-one fields. unbind nulls the same twenty-one, in the
 * same order, after dropping its target reference. A binding can therefore be released once, and a
 * repeated unbind throws.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SystemWorkFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. unbind sets it to null, and the null check in unbind relies on
   * that.
   */
  private SystemWorkFragment target;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, throws
   * IllegalStateException that quotes the field string. For example, a TextView placed under
   * tvSearch's id fails, because that field is cast to ImageButton.
   */
  public SystemWorkFragment_ViewBinding(SystemWorkFragment target, View source) {
    this.target = target;

    // rootView is typed as plain View, so only the id's presence is checked and no cast is made.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    // Cast to ImageButton to match the field's declared type in the fragment.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", ImageButton.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvCommonNotice = Utils.findRequiredViewAsType(source, R.id.tvCommonNotice, "field 'tvCommonNotice'", TextView.class);
    target.tvSalesOut = Utils.findRequiredViewAsType(source, R.id.tvSalesOut, "field 'tvSalesOut'", TextView.class);
    target.tvJurisdiction = Utils.findRequiredViewAsType(source, R.id.tvJurisdiction, "field 'tvJurisdiction'", TextView.class);
    target.tvSPU = Utils.findRequiredViewAsType(source, R.id.tvSPU, "field 'tvSPU'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tvSku, "field 'tvSku'", TextView.class);
    target.tvSequence = Utils.findRequiredViewAsType(source, R.id.tvSequence, "field 'tvSequence'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvImport = Utils.findRequiredViewAsType(source, R.id.tvImport, "field 'tvImport'", TextView.class);
    target.tvAfterSales = Utils.findRequiredViewAsType(source, R.id.tvAfterSales, "field 'tvAfterSales'", TextView.class);
    target.tvSalesStatistics = Utils.findRequiredViewAsType(source, R.id.tvSalesStatistics, "field 'tvSalesStatistics'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
    target.tvB001 = Utils.findRequiredViewAsType(source, R.id.tvB001, "field 'tvB001'", TextView.class);
    target.tvB003 = Utils.findRequiredViewAsType(source, R.id.tvB003, "field 'tvB003'", TextView.class);
    target.tvD001 = Utils.findRequiredViewAsType(source, R.id.tvD001, "field 'tvD001'", TextView.class);
    target.tvS001 = Utils.findRequiredViewAsType(source, R.id.tvS001, "field 'tvS001'", TextView.class);
    target.tvS003 = Utils.findRequiredViewAsType(source, R.id.tvS003, "field 'tvS003'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target, checks it, then sets it to null before clearing the fields. A second call hits
    // the null check and throws instead of repeating the work.
    SystemWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, so the fragment keeps no view references after its
    // view is destroyed.
    target.rootView = null;
    target.tvOrder = null;
    target.tvMember = null;
    target.tvSearch = null;
    target.tvNotice = null;
    target.tvCommonNotice = null;
    target.tvSalesOut = null;
    target.tvJurisdiction = null;
    target.tvSPU = null;
    target.tvSku = null;
    target.tvSequence = null;
    target.tvGoods = null;
    target.tvImport = null;
    target.tvAfterSales = null;
    target.tvSalesStatistics = null;
    target.tvPayment = null;
    target.tvB001 = null;
    target.tvB003 = null;
    target.tvD001 = null;
    target.tvS001 = null;
    target.tvS003 = null;
  }
}
