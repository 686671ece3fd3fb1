/*
 * Wires fifteen views of ChartActivity's layout into its fields and clears the same fifteen fields
 * on unbind; among them are a MyLineChart, two TabLayouts and a RecyclerView. Binding happens once
 * per instance in a constructor, which needs the content view already in the window. unbind drops
 * the back-reference before clearing, so binding and unbinding run in that order and only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.widget.MyLineChart;

public class ChartActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value means this binding has already been
   * released.
   */
  private ChartActivity target;

  /**
   * Uses the decor view as the search root, so ids anywhere in the activity's content resolve.
   */
  public ChartActivity_ViewBinding(ChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns straight into the activity's fields, so each bound field there must stay non-private,
   * keep its name and have a type compatible with the class requested here.
   */
  public ChartActivity_ViewBinding(ChartActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvOrderAmout = Utils.findRequiredViewAsType(source, R.id.tvOrderAmout, "field 'tvOrderAmout'", TextView.class);
    target.tvAmout = Utils.findRequiredViewAsType(source, R.id.tvAmout, "field 'tvAmout'", TextView.class);
    target.tvUnionDay = Utils.findRequiredViewAsType(source, R.id.tvUnionDay, "field 'tvUnionDay'", TextView.class);
    target.tvUnionAmount = Utils.findRequiredViewAsType(source, R.id.tvUnionAmount, "field 'tvUnionAmount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tvProfit, "field 'tvProfit'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // The view is requested as MyLineChart, so the layout must declare that class or a subclass
    // for this id; any other chart class makes the lookup throw.
    target.mLineChar = Utils.findRequiredViewAsType(source, R.id.mLineChar, "field 'mLineChar'", MyLineChart.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mDayTabLayout = Utils.findRequiredViewAsType(source, R.id.mDayTabLayout, "field 'mDayTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView applies no type cast, so any kind of View under this id satisfies the
    // binding; only its absence throws.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ChartActivity target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvDay = null;
    target.tvOrderAmout = null;
    target.tvAmout = null;
    target.tvUnionDay = null;
    target.tvUnionAmount = null;
    target.tvAmount = null;
    target.tvProfit = null;
    target.rootView = null;
    target.mLineChar = null;
    target.mTabLayout = null;
    target.mDayTabLayout = null;
    target.mRecyclerView = null;
    target.line = null;
  }
}
