/*
 * Binds the four ButterKnife fields of BondBillActivity: the back button, the title, the list and
 * the root layout. It clears them again in unbind. The one-argument constructor searches the
 * activity window's decor view, so the layout must be in place first. Any missing or wrongly typed
 * view makes construction throw.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class BondBillActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private BondBillActivity target;

  @UiThread
  public BondBillActivity_ViewBinding(BondBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondBillActivity_ViewBinding(BondBillActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    // The list must be a RecyclerView in the layout, or this lookup throws with the quoted field
    // name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BondBillActivity target = this.target;
    // The target is copied and the field nulled before the fields are cleared, so a second call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.mRecyclerView = null;
    target.rootView = null;
  }
}
