/*
 * Finds the tab bar, pager, two sort labels and the sort container inside an InvitedFragment's
 * root view, stores them in the fragment's fields, and later clears them. The constructor does all
 * five lookups at once; unbind nulls the same five fields and works only once per binding object.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

public class InvitedFragment_ViewBinding implements Unbinder {
  private InvitedFragment target;

  @UiThread
  public InvitedFragment_ViewBinding(InvitedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the
    // requested class, and the quoted field name appears in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tvSortType, "field 'tvSortType'", TextView.class);
    target.rlSort = Utils.findRequiredViewAsType(source, R.id.rlSort, "field 'rlSort'", RelativeLayout.class);
    target.tvChooseSort = Utils.findRequiredViewAsType(source, R.id.tvChooseSort, "field 'tvChooseSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedFragment target = this.target;
    // The target is read and then nulled before the fields are cleared, so a second unbind call
    // fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be collected once the fragment's view is
    // gone.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvSortType = null;
    target.rlSort = null;
    target.tvChooseSort = null;
  }
}
