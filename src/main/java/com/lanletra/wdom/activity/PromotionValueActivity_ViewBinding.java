/*
 * Butter Knife binding for PromotionValueActivity. It looks up each annotated view in the
 * activity's layout once and writes it into the matching package-visible field; unbind later nulls
 * the same fields. The activity is held in target from construction until unbind, which may be
 * called only once. Each id listed here must exist in the source view tree, because every lookup
 * is required and fails at bind time otherwise.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class PromotionValueActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it so that a repeated unbind is detected.
   */
  private PromotionValueActivity target;

  public PromotionValueActivity_ViewBinding(PromotionValueActivity target) {
    // Uses the window's decor view as root, so it only works after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same fields can be bound from a view other than the decor view.
   */
  public PromotionValueActivity_ViewBinding(PromotionValueActivity target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the field when the id is missing or
    // the view has a different class. The names in the messages match the activity's @BindView
    // fields.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvLastMonth = Utils.findRequiredViewAsType(source, R.id.tvLastMonth, "field 'tvLastMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tvUnion, "field 'tvUnion'", TextView.class);
    target.tvMyUnion = Utils.findRequiredViewAsType(source, R.id.tvMyUnion, "field 'tvMyUnion'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tvTodayMoney, "field 'tvTodayMoney'", TextView.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvMonthMoney, "field 'tvMonthMoney'", TextView.class);
    target.tvLastMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvLastMonthMoney, "field 'tvLastMonthMoney'", TextView.class);
    target.tvYearMoney = Utils.findRequiredViewAsType(source, R.id.tvYearMoney, "field 'tvYearMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvUnionName = Utils.findRequiredViewAsType(source, R.id.tvUnionName, "field 'tvUnionName'", TextView.class);
    target.tvMyUnionName = Utils.findRequiredViewAsType(source, R.id.tvMyUnionName, "field 'tvMyUnionName'", TextView.class);
    target.tvEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.tvEstimatedAmount, "field 'tvEstimatedAmount'", TextView.class);
    target.rlSure = Utils.findRequiredViewAsType(source, R.id.rlSure, "field 'rlSure'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.llMyUnion = Utils.findRequiredViewAsType(source, R.id.llMyUnion, "field 'llMyUnion'", LinearLayout.class);
    target.llUnion = Utils.findRequiredViewAsType(source, R.id.llUnion, "field 'llUnion'", LinearLayout.class);
    // The two divider views are declared as plain View, so they are bound with no type check and
    // fail only when the id is missing.
    target.lineUnion = Utils.findRequiredView(source, R.id.lineUnion, "field 'lineUnion'");
    target.viewUnion = Utils.findRequiredView(source, R.id.viewUnion, "field 'viewUnion'");
  }

  @Override
  public void unbind() {
    PromotionValueActivity target = this.target;
    // A second unbind throws rather than working on an activity whose bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means even a partly finished unbind counts as
    // done.
    this.target = null;

    // After this every field bound above is null again, and the activity must not use them.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvDetail = null;
    target.tvToday = null;
    target.tvMonth = null;
    target.tvLastMonth = null;
    target.tvYear = null;
    target.tvTotal = null;
    target.tvUnion = null;
    target.tvMyUnion = null;
    target.tvTodayMoney = null;
    target.tvMonthMoney = null;
    target.tvLastMonthMoney = null;
    target.tvYearMoney = null;
    target.tvTotalMoney = null;
    target.tvUnionName = null;
    target.tvMyUnionName = null;
    target.tvEstimatedAmount = null;
    target.rlSure = null;
    target.rootView = null;
    target.llMyUnion = null;
    target.llUnion = null;
    target.lineUnion = null;
    target.viewUnion = null;
  }
}
