/*
 * Binds ParterActivity's six annotated views by id and sets them back to null on unbind. The ids
 * must match the activity_partner layout, or construction throws. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

public class ParterActivity_ViewBinding implements Unbinder {
  private ParterActivity target;

  public ParterActivity_ViewBinding(ParterActivity target) {
    // Searches the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ParterActivity_ViewBinding(ParterActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mSearchImageButton = Utils.findRequiredViewAsType(source, R.id.mSearchImageButton, "field 'mSearchImageButton'", ImageButton.class);
    // Uses the untyped lookup because rootView is declared as a plain View. That lets any widget
    // type serve as the root.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ParterActivity target = this.target;
    // Throws if unbind is called again after the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mSearchImageButton = null;
    target.rootView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleText = null;
  }
}
