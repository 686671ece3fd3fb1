/*
 * Connects BalanceActivity's view fields to the views with matching ids and clears them again. The
 * constructor looks up each id under the source view and assigns it after a type check. unbind
 * sets every field back to null and drops the target, so one binding can be released only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, rather than leaving the field null.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvWithdrawalRecord = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalRecord, "field 'tvWithdrawalRecord'", TextView.class);
    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvWithdrawal, "field 'tvWithdrawal'", TextView.class);
    target.tvBondCashed = Utils.findRequiredViewAsType(source, R.id.tvBondCashed, "field 'tvBondCashed'", TextView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tvBond, "field 'tvBond'", TextView.class);
    target.tvAwatingBond = Utils.findRequiredViewAsType(source, R.id.tvAwatingBond, "field 'tvAwatingBond'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvBalanceDetail = Utils.findRequiredViewAsType(source, R.id.tvBalanceDetail, "field 'tvBalanceDetail'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvWithdrawalRecord = null;
    target.tvWithdrawal = null;
    target.tvBondCashed = null;
    target.tvBond = null;
    target.tvAwatingBond = null;
    target.tvPoints = null;
    target.tvBalanceDetail = null;
    target.rootView = null;
  }
}
