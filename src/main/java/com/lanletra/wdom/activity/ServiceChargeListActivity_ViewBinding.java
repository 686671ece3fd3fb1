/*
 * Connects ServiceChargeListActivity's @BindView fields to the views in its layout, and unbind
 * clears them again. The one-argument constructor searches the window's decor view. The
 * two-argument one searches any given root view, so the activity's layout must be set before
 * either constructor runs.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ServiceChargeListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  private ServiceChargeListActivity target;

  public ServiceChargeListActivity_ViewBinding(ServiceChargeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceChargeListActivity_ViewBinding(ServiceChargeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it; a view that is missing or
    // of the wrong type raises an error naming the field.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tvStatistics, "field 'tvStatistics'", TextView.class);
    target.tvRecords = Utils.findRequiredViewAsType(source, R.id.tvRecords, "field 'tvRecords'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServiceChargeListActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its window.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvStatistics = null;
    target.tvRecords = null;
    target.mRecyclerView = null;
    target.rootView = null;
  }
}
