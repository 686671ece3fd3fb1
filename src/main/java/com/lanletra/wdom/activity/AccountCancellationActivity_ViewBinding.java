/*
 * Connects an AccountCancellationActivity's view fields to the views in its layout and later
 * releases them, as a ButterKnife Unbinder. A constructor looks up each view by id under a source
 * view, checks that it has the field's type and assigns it to the target activity. unbind() then
 * sets those same fields to null and drops the target. A binding can be unbound only once; a
 * second call throws IllegalStateException.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the two-argument constructor and cleared by
   * unbind, and a null value is how a repeated unbind is detected.
   */
  private AccountCancellationActivity target;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set when this runs; otherwise the required lookups below find nothing and throw.
   */
  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call searches source for the id and throws if no view exists or it
   * is not of the given class; the quoted field name is used only in that error message. A failure
   * stops binding part way, with earlier fields set and later ones still unset.
   */
  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target,
      View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvBudgetTime = Utils.findRequiredViewAsType(source, R.id.tvBudgetTime, "field 'tvBudgetTime'", TextView.class);
    target.tvAsOfTime = Utils.findRequiredViewAsType(source, R.id.tvAsOfTime, "field 'tvAsOfTime'", TextView.class);
    target.tvAllianceFee = Utils.findRequiredViewAsType(source, R.id.tvAllianceFee, "field 'tvAllianceFee'", TextView.class);
    target.tvPrimaryFeeBank = Utils.findRequiredViewAsType(source, R.id.tvPrimaryFeeBank, "field 'tvPrimaryFeeBank'", TextView.class);
    target.tvAllianceBank = Utils.findRequiredViewAsType(source, R.id.tvAllianceBank, "field 'tvAllianceBank'", TextView.class);
    target.tvBalanceBank = Utils.findRequiredViewAsType(source, R.id.tvBalanceBank, "field 'tvBalanceBank'", TextView.class);
    target.tvPrimaryFee = Utils.findRequiredViewAsType(source, R.id.tvPrimaryFee, "field 'tvPrimaryFee'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvEnterPrimaryFee = Utils.findRequiredViewAsType(source, R.id.tvEnterPrimaryFee, "field 'tvEnterPrimaryFee'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.ivPrimaryFee = Utils.findRequiredViewAsType(source, R.id.ivPrimaryFee, "field 'ivPrimaryFee'", ImageView.class);
    target.ivAlliance = Utils.findRequiredViewAsType(source, R.id.ivAlliance, "field 'ivAlliance'", ImageView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.ivBalance, "field 'ivBalance'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.cbClause = Utils.findRequiredViewAsType(source, R.id.cbClause, "field 'cbClause'", CheckBox.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled after this binding has forgotten it.
    AccountCancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views; any code that reads
    // these fields after unbind gets null.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvName = null;
    target.tvEndTime = null;
    target.tvBudgetTime = null;
    target.tvAsOfTime = null;
    target.tvAllianceFee = null;
    target.tvPrimaryFeeBank = null;
    target.tvAllianceBank = null;
    target.tvBalanceBank = null;
    target.tvPrimaryFee = null;
    target.tvBalance = null;
    target.tvEnterPrimaryFee = null;
    target.tvOrderStatus = null;
    target.tvCancel = null;
    target.ivPrimaryFee = null;
    target.ivAlliance = null;
    target.ivBalance = null;
    target.ivHead = null;
    target.ivLevel = null;
    target.cbClause = null;
    target.rootView = null;
  }
}
