package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

/**
 * Binds every view of RenewActivity by id and clears the same fields in unbind. Both lists must
 * name the same fields. Otherwise a view reference outlives unbind, or a field that is used stays
 * null.
 */
public class RenewActivity_ViewBinding implements Unbinder {
  private RenewActivity target;

  public RenewActivity_ViewBinding(RenewActivity target) {
    // Lookups start at the window's decor view. Every id below must therefore be present somewhere
    // in the view tree under the activity window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RenewActivity_ViewBinding(RenewActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent. Fields are assigned one at a time, so a
    // failure part way leaves the fields above already set on the target.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.ivDetail, "field 'ivDetail'", ImageView.class);
    target.ivDesc = Utils.findRequiredViewAsType(source, R.id.ivDesc, "field 'ivDesc'", ImageView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.ivServiceFee = Utils.findRequiredViewAsType(source, R.id.ivServiceFee, "field 'ivServiceFee'", ImageView.class);
    target.ivMissFee = Utils.findRequiredViewAsType(source, R.id.ivMissFee, "field 'ivMissFee'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tvRenew, "field 'tvRenew'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tvTarget, "field 'tvTarget'", TextView.class);
    target.tvAuthBeginTime = Utils.findRequiredViewAsType(source, R.id.tvAuthBeginTime, "field 'tvAuthBeginTime'", TextView.class);
    target.tvAuthEndTime = Utils.findRequiredViewAsType(source, R.id.tvAuthEndTime, "field 'tvAuthEndTime'", TextView.class);
    target.tvRenewalTime = Utils.findRequiredViewAsType(source, R.id.tvRenewalTime, "field 'tvRenewalTime'", TextView.class);
    target.tvDegradedOperation = Utils.findRequiredViewAsType(source, R.id.tvDegradedOperation, "field 'tvDegradedOperation'", TextView.class);
    target.rlTopBg = Utils.findRequiredViewAsType(source, R.id.rlTopBg, "field 'rlTopBg'", RelativeLayout.class);
    // These fields are looked up without a type, so the layout may use any View subclass for them.
    // The typed lookups throw instead when the found view is of another class.
    target.lineTarget = Utils.findRequiredView(source, R.id.lineTarget, "field 'lineTarget'");
    target.lineTargetTop = Utils.findRequiredView(source, R.id.lineTargetTop, "field 'lineTargetTop'");
    target.viewTargetPositon = Utils.findRequiredView(source, R.id.viewTargetPositon, "field 'viewTargetPositon'");
    target.ivTargetPositon = Utils.findRequiredView(source, R.id.ivTargetPositon, "field 'ivTargetPositon'");
    target.viewTarget = Utils.findRequiredView(source, R.id.viewTarget, "field 'viewTarget'");
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.viewCurrentPosition = Utils.findRequiredView(source, R.id.viewCurrentPosition, "field 'viewCurrentPosition'");
    target.viewRenew = Utils.findRequiredView(source, R.id.viewRenew, "field 'viewRenew'");
    target.viewStartTime = Utils.findRequiredView(source, R.id.viewStartTime, "field 'viewStartTime'");
    target.viewRenewalTime = Utils.findRequiredView(source, R.id.viewRenewalTime, "field 'viewRenewalTime'");
    target.viewEndTime = Utils.findRequiredView(source, R.id.viewEndTime, "field 'viewEndTime'");
    target.tvErrorStartTime = Utils.findRequiredViewAsType(source, R.id.tvErrorStartTime, "field 'tvErrorStartTime'", TextView.class);
    target.tvMissTime = Utils.findRequiredViewAsType(source, R.id.tvMissTime, "field 'tvMissTime'", TextView.class);
    target.tvTemporaryTime = Utils.findRequiredViewAsType(source, R.id.tvTemporaryTime, "field 'tvTemporaryTime'", TextView.class);
    target.tvErrorTime = Utils.findRequiredViewAsType(source, R.id.tvErrorTime, "field 'tvErrorTime'", TextView.class);
    target.tvErrorEndTime = Utils.findRequiredViewAsType(source, R.id.tvErrorEndTime, "field 'tvErrorEndTime'", TextView.class);
    target.tvTempMainCharge = Utils.findRequiredViewAsType(source, R.id.tvTempMainCharge, "field 'tvTempMainCharge'", TextView.class);
    target.tvTempSecoCharge = Utils.findRequiredViewAsType(source, R.id.tvTempSecoCharge, "field 'tvTempSecoCharge'", TextView.class);
    target.tvMissMainCharge = Utils.findRequiredViewAsType(source, R.id.tvMissMainCharge, "field 'tvMissMainCharge'", TextView.class);
    target.tvMissSecoCharge = Utils.findRequiredViewAsType(source, R.id.tvMissSecoCharge, "field 'tvMissSecoCharge'", TextView.class);
    // Here rootView is typed as LinearLayout. The element with this id must be a LinearLayout or a
    // subclass, otherwise the lookup throws.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llTemporary = Utils.findRequiredViewAsType(source, R.id.llTemporary, "field 'llTemporary'", LinearLayout.class);
    target.llMiss = Utils.findRequiredViewAsType(source, R.id.llMiss, "field 'llMiss'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
    target.viewErrorTime = Utils.findRequiredView(source, R.id.viewErrorTime, "field 'viewErrorTime'");
    target.viewError = Utils.findRequiredView(source, R.id.viewError, "field 'viewError'");
    target.viewErrorStartTime = Utils.findRequiredView(source, R.id.viewErrorStartTime, "field 'viewErrorStartTime'");
    target.viewErrorBg = Utils.findRequiredView(source, R.id.viewErrorBg, "field 'viewErrorBg'");
  }

  @Override
  public void unbind() {
    RenewActivity target = this.target;
    // Calling unbind twice throws. target is dropped before the fields are nulled, so a repeat
    // call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds none of these view references. Code that still runs later
    // sees null in every field listed here.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.ivHead = null;
    target.ivDetail = null;
    target.ivDesc = null;
    target.ivError = null;
    target.ivServiceFee = null;
    target.ivMissFee = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvContent = null;
    target.tvResult = null;
    target.tvLevel = null;
    target.tvEndTime = null;
    target.tvRenew = null;
    target.tvTarget = null;
    target.tvAuthBeginTime = null;
    target.tvAuthEndTime = null;
    target.tvRenewalTime = null;
    target.tvDegradedOperation = null;
    target.rlTopBg = null;
    target.lineTarget = null;
    target.lineTargetTop = null;
    target.viewTargetPositon = null;
    target.ivTargetPositon = null;
    target.viewTarget = null;
    target.viewBg = null;
    target.viewCurrentPosition = null;
    target.viewRenew = null;
    target.viewStartTime = null;
    target.viewRenewalTime = null;
    target.viewEndTime = null;
    target.tvErrorStartTime = null;
    target.tvMissTime = null;
    target.tvTemporaryTime = null;
    target.tvErrorTime = null;
    target.tvErrorEndTime = null;
    target.tvTempMainCharge = null;
    target.tvTempSecoCharge = null;
    target.tvMissMainCharge = null;
    target.tvMissSecoCharge = null;
    target.rootView = null;
    target.llTemporary = null;
    target.llMiss = null;
    target.llError = null;
    target.viewErrorTime = null;
    target.viewError = null;
    target.viewErrorStartTime = null;
    target.viewErrorBg = null;
  }
}
