/*
 * Connects ServiceFeeDetailActivity's @BindView fields to the views in its layout, and unbind
 * clears them again. Without a given root it searches the window's decor view, so the content view
 * must already be set.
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

public class ServiceFeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  private ServiceFeeDetailActivity target;

  public ServiceFeeDetailActivity_ViewBinding(ServiceFeeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceFeeDetailActivity_ViewBinding(ServiceFeeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or its view is not
    // the expected type.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceFeeDetailActivity target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.rootView = null;
  }
}
