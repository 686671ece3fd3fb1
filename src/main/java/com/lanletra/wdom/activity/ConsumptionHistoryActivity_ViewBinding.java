/*
 * Connects the ConsumptionHistoryActivity fields, including the pager, tab strip and title bar, to
 * views in its layout and later releases them. The one-argument constructor searches the window's
 * decor view. The two-argument one looks up each id under source and throws, naming the field, if
 * a view is missing or of the wrong type. unbind nulls each field so the activity no longer
 * references its views.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

public class ConsumptionHistoryActivity_ViewBinding implements Unbinder {
  private ConsumptionHistoryActivity target;

  public ConsumptionHistoryActivity_ViewBinding(ConsumptionHistoryActivity target) {
    // The decor view covers the whole content layout, so every bound id is searched from the top.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumptionHistoryActivity_ViewBinding(ConsumptionHistoryActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.bgTitleBar = Utils.findRequiredViewAsType(source, R.id.bgTitleBar, "field 'bgTitleBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConsumptionHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.rootView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.bgTitleBar = null;
  }
}
