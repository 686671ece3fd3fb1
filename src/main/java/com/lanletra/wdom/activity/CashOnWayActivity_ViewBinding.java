/*
 * Connects CashOnWayActivity's four view fields to the views in its layout and clears them again.
 * The constructor looks each view up by id and casts it to the field's type, and unbind drops
 * every reference. unbind can run only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class CashOnWayActivity_ViewBinding implements Unbinder {
  private CashOnWayActivity target;

  /**
   * Searches from the activity window's decor view, so the activity's layout must already be set.
   */
  public CashOnWayActivity_ViewBinding(CashOnWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOnWayActivity_ViewBinding(CashOnWayActivity target, View source) {
    this.target = target;

    // If an id is missing, or the view is not the expected type, the lookup fails with an error
    // that names the quoted field.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashOnWayActivity target = this.target;
    // this.target is set to null just below, so a second call to unbind stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.mRecyclerView = null;
    target.rootView = null;
  }
}
