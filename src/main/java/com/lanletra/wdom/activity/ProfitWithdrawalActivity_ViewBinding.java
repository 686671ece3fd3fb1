/*
 * Wires ProfitWithdrawalActivity's view fields to the views in its layout, and clears them again.
 * Either constructor looks up each view once and writes it straight into the activity's
 * package-visible field. unbind later sets the same fields to null. The activity is held in target
 * between the two, so unbind must come after construction and run only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ProfitWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private ProfitWithdrawalActivity target;

  public ProfitWithdrawalActivity_ViewBinding(ProfitWithdrawalActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitWithdrawalActivity_ViewBinding(ProfitWithdrawalActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view is not of the given class, so a layout without one of these ids fails here rather
    // than later.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.mRightTextView, "field 'mRightTextView'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    // The field ivIcon is filled from the view whose id is ivBank; renaming either side must keep
    // this pairing.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivBank, "field 'ivIcon'", ImageView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rlCard, "field 'rlCard'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfitWithdrawalActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null again, and the activity must not touch these fields.
    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mRightTextView = null;
    target.mTitleText = null;
    target.tvBalance = null;
    target.tvSure = null;
    target.tvBankName = null;
    target.tvCardNo = null;
    target.tvDesc = null;
    target.etAmount = null;
    target.ivIcon = null;
    target.rlCard = null;
    target.rootView = null;
  }
}
