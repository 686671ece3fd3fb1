/*
 * Connects AccountActivity's view fields to the views of its layout and later releases them,
 * through ButterKnife's Unbinder contract. The one-argument constructor searches the activity
 * window's decor view, so the activity's content must already be set; the two-argument form fills
 * every listed field from the given view tree. unbind() clears the same fields and may run only
 * once per binding.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks this binding as already cleared.
   */
  private AccountActivity target;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // The decor view is the window's root, so every id in the activity's content view can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view is not
    // of the named class, so a layout missing any of these views stops binding at that line.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvIncomeDetail = Utils.findRequiredViewAsType(source, R.id.tvIncomeDetail, "field 'tvIncomeDetail'", TextView.class);
    target.tvWithdrawalRecord = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalRecord, "field 'tvWithdrawalRecord'", TextView.class);
    target.tvBondBill = Utils.findRequiredViewAsType(source, R.id.tvBondBill, "field 'tvBondBill'", TextView.class);
    target.tvMonthCashProfit = Utils.findRequiredViewAsType(source, R.id.tvMonthCashProfit, "field 'tvMonthCashProfit'", TextView.class);
    target.tvMonthCashBond = Utils.findRequiredViewAsType(source, R.id.tvMonthCashBond, "field 'tvMonthCashBond'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tvCash, "field 'tvCash'", TextView.class);
    target.tvMarginAmount = Utils.findRequiredViewAsType(source, R.id.tvMarginAmount, "field 'tvMarginAmount'", TextView.class);
    target.tvCashOnWay = Utils.findRequiredViewAsType(source, R.id.tvCashOnWay, "field 'tvCashOnWay'", TextView.class);
    target.tvRewardCash = Utils.findRequiredViewAsType(source, R.id.tvRewardCash, "field 'tvRewardCash'", TextView.class);
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tvTotalReward, "field 'tvTotalReward'", TextView.class);
    target.tvCashReward = Utils.findRequiredViewAsType(source, R.id.tvCashReward, "field 'tvCashReward'", TextView.class);
    target.tvProfitWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvProfitWithdrawal, "field 'tvProfitWithdrawal'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llBond = Utils.findRequiredViewAsType(source, R.id.llBond, "field 'llBond'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind() hits the check above instead of clearing
    // the fields again.
    this.target = null;

    // From here on, activity code that reads any of these fields gets null.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvIncomeDetail = null;
    target.tvWithdrawalRecord = null;
    target.tvBondBill = null;
    target.tvMonthCashProfit = null;
    target.tvMonthCashBond = null;
    target.tvCash = null;
    target.tvMarginAmount = null;
    target.tvCashOnWay = null;
    target.tvRewardCash = null;
    target.tvTotalReward = null;
    target.tvCashReward = null;
    target.tvProfitWithdrawal = null;
    target.rootView = null;
    target.llBond = null;
  }
}
