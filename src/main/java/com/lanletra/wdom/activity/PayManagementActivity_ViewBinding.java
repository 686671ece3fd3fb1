/*
 * Connects PayManagementActivity's annotated view fields to views in its layout, and later clears
 * them. The constructor looks up the back button, title, tab layout, view pager and root layout by
 * id and casts each one to its declared type. unbind then sets the same fields to null. Bind
 * first, then unbind once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

public class PayManagementActivity_ViewBinding implements Unbinder {
  private PayManagementActivity target;

  /**
   * Searches the decor view of the activity's window, so the layout must already be set when this
   * runs.
   */
  public PayManagementActivity_ViewBinding(PayManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayManagementActivity_ViewBinding(PayManagementActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayManagementActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.rootView = null;
  }
}
