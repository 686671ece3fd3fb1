/*
 * Connects StatisticsActivity's view fields to the views in its layout, and clears them again.
 * Each field is looked up by id and checked against its expected type; the quoted field
 * description is used in the error raised when a view is missing. Every field listed with
 * @BindView in the activity has a lookup here, including tvWithdrawal, which the activity never
 * uses. unbind nulls those same fields and the stored target, so it can run only once for each
 * binding.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class StatisticsActivity_ViewBinding implements Unbinder {

  private StatisticsActivity target;

  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // The decor view is used as the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains all fifteen ids can serve as source.
   */
  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.tvEstimatedAmount, "field 'tvEstimatedAmount'", TextView.class);
    target.tvWithdrawalRecord = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalRecord, "field 'tvWithdrawalRecord'", TextView.class);
    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvWithdrawal, "field 'tvWithdrawal'", TextView.class);
    target.tvRecords = Utils.findRequiredViewAsType(source, R.id.tvRecords, "field 'tvRecords'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
    target.tvWithdrawalAble = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalAble, "field 'tvWithdrawalAble'", TextView.class);
    target.tvTotalProfitWith = Utils.findRequiredViewAsType(source, R.id.tvTotalProfitWith, "field 'tvTotalProfitWith'", TextView.class);
    target.tvProfitCashed = Utils.findRequiredViewAsType(source, R.id.tvProfitCashed, "field 'tvProfitCashed'", TextView.class);
    target.tvAwaitingProfit = Utils.findRequiredViewAsType(source, R.id.tvAwaitingProfit, "field 'tvAwaitingProfit'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.rlEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.rlEstimatedAmount, "field 'rlEstimatedAmount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsActivity target = this.target;
    // A second unbind call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above is armed even though the fields
    // are nulled afterwards.
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvEstimatedAmount = null;
    target.tvWithdrawalRecord = null;
    target.tvWithdrawal = null;
    target.tvRecords = null;
    target.tvTotal = null;
    target.tvWait = null;
    target.tvWithdrawalAble = null;
    target.tvTotalProfitWith = null;
    target.tvProfitCashed = null;
    target.tvAwaitingProfit = null;
    target.ivArrow = null;
    target.rootView = null;
    target.rlEstimatedAmount = null;
  }
}
