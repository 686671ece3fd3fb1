/*
 * Connects the activity's view fields to views in its layout and later clears them. Binding looks
 * up each view by id and casts it to the field's type. unbind() nulls all thirteen fields and can
 * run only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class CancellationAccountsActivity_ViewBinding implements Unbinder {
  private CancellationAccountsActivity target;

  /**
   * This overload searches the window's decor view, so the activity's content view must already be
   * set when it is called.
   */
  @UiThread
  public CancellationAccountsActivity_ViewBinding(CancellationAccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationAccountsActivity_ViewBinding(CancellationAccountsActivity target,
      View source) {
    this.target = target;

    // Each lookup is the required kind, so a view missing from the layout or of another type makes
    // binding fail instead of leaving the field null.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.cbClause = Utils.findRequiredViewAsType(source, R.id.cbClause, "field 'cbClause'", CheckBox.class);
    target.ivStatus1 = Utils.findRequiredViewAsType(source, R.id.ivStatus1, "field 'ivStatus1'", ImageView.class);
    target.ivStatus2 = Utils.findRequiredViewAsType(source, R.id.ivStatus2, "field 'ivStatus2'", ImageView.class);
    target.ivStatus3 = Utils.findRequiredViewAsType(source, R.id.ivStatus3, "field 'ivStatus3'", ImageView.class);
    target.ivStatus4 = Utils.findRequiredViewAsType(source, R.id.ivStatus4, "field 'ivStatus4'", ImageView.class);
    target.ivStatus5 = Utils.findRequiredViewAsType(source, R.id.ivStatus5, "field 'ivStatus5'", ImageView.class);
    target.ivStatus6 = Utils.findRequiredViewAsType(source, R.id.ivStatus6, "field 'ivStatus6'", ImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.tvAgrent = Utils.findRequiredViewAsType(source, R.id.tvAgrent, "field 'tvAgrent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationAccountsActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind() call throw, not silently
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound view field is null, so any later access through these fields
    // fails.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.cbClause = null;
    target.ivStatus1 = null;
    target.ivStatus2 = null;
    target.ivStatus3 = null;
    target.ivStatus4 = null;
    target.ivStatus5 = null;
    target.ivStatus6 = null;
    target.tvDescribe = null;
    target.tvAgrent = null;
    target.tvCancel = null;
    target.rootView = null;
  }
}
