/*
 * Connects a ServiceChargeActivity to its layout's views. It looks up each of the sixteen required
 * ids, casts the view to the matching field's type and stores it on the activity, and unbind later
 * nulls those fields. Any missing id or mismatched view class makes binding throw immediately
 * instead of leaving a null field.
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

public class ServiceChargeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value means the fields have already been
     * cleared.
     */
    private ServiceChargeActivity target;

    public ServiceChargeActivity_ViewBinding(ServiceChargeActivity target) {
        // Searches from the window's decor view, so it needs the activity's content to be set
        // before it runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ivArrow must be an ImageView, and rootView and rlEstimatedAmount must be RelativeLayouts, or
     * findRequiredViewAsType throws IllegalStateException naming the quoted field.
     */
    public ServiceChargeActivity_ViewBinding(ServiceChargeActivity target, View source) {
        this.target = target;

        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.tvEstimatedAmount, "field 'tvEstimatedAmount'", TextView.class);
        target.tvWithdrawalRecord = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalRecord, "field 'tvWithdrawalRecord'", TextView.class);
        target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvWithdrawal, "field 'tvWithdrawal'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
        target.tvRecords = Utils.findRequiredViewAsType(source, R.id.tvRecords, "field 'tvRecords'", TextView.class);
        target.tvWithdrawalAble = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalAble, "field 'tvWithdrawalAble'", TextView.class);
        target.tvTotalProfitWith = Utils.findRequiredViewAsType(source, R.id.tvTotalProfitWith, "field 'tvTotalProfitWith'", TextView.class);
        target.tvProfitCashed = Utils.findRequiredViewAsType(source, R.id.tvProfitCashed, "field 'tvProfitCashed'", TextView.class);
        target.tvAwaitingProfit = Utils.findRequiredViewAsType(source, R.id.tvAwaitingProfit, "field 'tvAwaitingProfit'", TextView.class);
        target.tvServiceFeeDetail = Utils.findRequiredViewAsType(source, R.id.tvServiceFeeDetail, "field 'tvServiceFeeDetail'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.rlEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.rlEstimatedAmount, "field 'rlEstimatedAmount'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The member is cleared before the fields are nulled. A repeated unbind then finds null
        // and throws instead of running twice.
        ServiceChargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvEstimatedAmount = null;
        target.tvWithdrawalRecord = null;
        target.tvWithdrawal = null;
        target.tvTotal = null;
        target.tvWait = null;
        target.tvRecords = null;
        target.tvWithdrawalAble = null;
        target.tvTotalProfitWith = null;
        target.tvProfitCashed = null;
        target.tvAwaitingProfit = null;
        target.tvServiceFeeDetail = null;
        target.ivArrow = null;
        target.rootView = null;
        target.rlEstimatedAmount = null;
    }
}
