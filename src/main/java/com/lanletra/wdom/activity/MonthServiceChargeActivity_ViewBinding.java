/*
 * Binds ten views of MonthServiceChargeActivity to its fields and releases them in unbind(). Among
 * them are three separate RecyclerViews and an estimated-amount row with its text and an arrow
 * icon. Lookups run once at construction against a source view, by default the window's decor
 * view, so that activity's content must already be in place. unbind() clears target as well, so a
 * second call throws.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class MonthServiceChargeActivity_ViewBinding implements Unbinder {
  private MonthServiceChargeActivity target;

  public MonthServiceChargeActivity_ViewBinding(MonthServiceChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthServiceChargeActivity_ViewBinding(MonthServiceChargeActivity target, View source) {
    this.target = target;

    // Each id is checked for presence and type; mRecyclerView, mRecyclerView1 and mRecyclerView3
    // use distinct ids, so the layout needs all three lists.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvRecords = Utils.findRequiredViewAsType(source, R.id.tvRecords, "field 'tvRecords'", TextView.class);
    target.tvEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.tvEstimatedAmount, "field 'tvEstimatedAmount'", TextView.class);
    target.rlEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.rlEstimatedAmount, "field 'rlEstimatedAmount'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MonthServiceChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, and the binding keeps no reference to the
    // activity either.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvRecords = null;
    target.tvEstimatedAmount = null;
    target.rlEstimatedAmount = null;
    target.mRecyclerView = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView3 = null;
    target.rootView = null;
    target.ivArrow = null;
  }
}
