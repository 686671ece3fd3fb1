/*
 * Wires each view field of SystemMemberDetailActivity to the view with the matching id, and clears
 * those fields again on unbind. The constructors look up every view once, cast it to the field's
 * declared type and assign it. unbind drops the activity reference first and then nulls each
 * field, so a binding can be released only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SystemMemberDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding filled. It is null after unbind, which is how a second
   * unbind is detected.
   */
  private SystemMemberDetailActivity target;

  /**
   * Searches the activity's window decor view, so the content view must already be set; otherwise
   * the required lookups below find nothing.
   */
  public SystemMemberDetailActivity_ViewBinding(SystemMemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. Utils.findRequiredViewAsType throws when the id is missing from
   * source or the view has another type, and the quoted field name goes into that error message. A
   * layout lacking any of these ids therefore fails here, not later with a null field.
   */
  public SystemMemberDetailActivity_ViewBinding(SystemMemberDetailActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvReferences = Utils.findRequiredViewAsType(source, R.id.tvReferences, "field 'tvReferences'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvAvailableMarketFee = Utils.findRequiredViewAsType(source, R.id.tvAvailableMarketFee, "field 'tvAvailableMarketFee'", TextView.class);
    target.tvAlreadyMarketFee = Utils.findRequiredViewAsType(source, R.id.tvAlreadyMarketFee, "field 'tvAlreadyMarketFee'", TextView.class);
    target.tvConfirmAllianceFee = Utils.findRequiredViewAsType(source, R.id.tvConfirmAllianceFee, "field 'tvConfirmAllianceFee'", TextView.class);
    target.tvConfirmEgalitarianFee = Utils.findRequiredViewAsType(source, R.id.tvConfirmEgalitarianFee, "field 'tvConfirmEgalitarianFee'", TextView.class);
    target.tvConfirmTotalFee = Utils.findRequiredViewAsType(source, R.id.tvConfirmTotalFee, "field 'tvConfirmTotalFee'", TextView.class);
    target.tvProfits = Utils.findRequiredViewAsType(source, R.id.tvProfits, "field 'tvProfits'", TextView.class);
    target.tvHistoricalWithdrawProfits = Utils.findRequiredViewAsType(source, R.id.tvHistoricalWithdrawProfits, "field 'tvHistoricalWithdrawProfits'", TextView.class);
    target.tvCumulativeCommissionProfit = Utils.findRequiredViewAsType(source, R.id.tvCumulativeCommissionProfit, "field 'tvCumulativeCommissionProfit'", TextView.class);
    target.tvCumulativeSaleProfits = Utils.findRequiredViewAsType(source, R.id.tvCumulativeSaleProfits, "field 'tvCumulativeSaleProfits'", TextView.class);
    target.tvHistoricalWithdrawBond = Utils.findRequiredViewAsType(source, R.id.tvHistoricalWithdrawBond, "field 'tvHistoricalWithdrawBond'", TextView.class);
    target.tvG2 = Utils.findRequiredViewAsType(source, R.id.tvG2, "field 'tvG2'", TextView.class);
    target.tvG1 = Utils.findRequiredViewAsType(source, R.id.tvG1, "field 'tvG1'", TextView.class);
    target.tvG0 = Utils.findRequiredViewAsType(source, R.id.tvG0, "field 'tvG0'", TextView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tvBond, "field 'tvBond'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.tvCumulativePoints = Utils.findRequiredViewAsType(source, R.id.tvCumulativePoints, "field 'tvCumulativePoints'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    // The class argument must match both the field's declared type and the layout's view; for
    // llInvite that type is RelativeLayout.
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.llInvite, "field 'llInvite'", RelativeLayout.class);
    target.mUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.mUserRecyclerView, "field 'mUserRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local and nulls the field before clearing the views, so a repeated
    // unbind hits the check and throws IllegalStateException.
    SystemMemberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding the view tree after unbind; code
    // that touches these fields afterwards will see null.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvReferences = null;
    target.tvStatus = null;
    target.tvEndTime = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvAccount = null;
    target.tvCompany = null;
    target.tvAvailableMarketFee = null;
    target.tvAlreadyMarketFee = null;
    target.tvConfirmAllianceFee = null;
    target.tvConfirmEgalitarianFee = null;
    target.tvConfirmTotalFee = null;
    target.tvProfits = null;
    target.tvHistoricalWithdrawProfits = null;
    target.tvCumulativeCommissionProfit = null;
    target.tvCumulativeSaleProfits = null;
    target.tvHistoricalWithdrawBond = null;
    target.tvG2 = null;
    target.tvG1 = null;
    target.tvG0 = null;
    target.tvBond = null;
    target.tvPoint = null;
    target.tvCumulativePoints = null;
    target.ivHead = null;
    target.llInvite = null;
    target.mUserRecyclerView = null;
    target.rootView = null;
    target.mDrawerLayout = null;
  }
}
