/*
 * Connects MyUnionActivity's eight annotated view fields to the views in its layout. The
 * constructor finds each id inside the source view and casts it to the field's type; Butter Knife
 * fails the bind if an id is missing or the view has another type. unbind drops the activity
 * reference and then nulls every field, so a second call throws instead of running again.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

public class MyUnionActivity_ViewBinding implements Unbinder {
  private MyUnionActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the activity must already have
   * its layout set.
   */
  public MyUnionActivity_ViewBinding(MyUnionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUnionActivity_ViewBinding(MyUnionActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mInviteRecyclerView = Utils.findRequiredViewAsType(source, R.id.mInviteRecyclerView, "field 'mInviteRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyUnionActivity target = this.target;
    // The first unbind sets target to null, so this check turns any repeat call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mTitleText = null;
    target.mRecyclerView = null;
    target.mInviteRecyclerView = null;
    target.rootView = null;
  }
}
