/*
 * Binds the eight views that TestActivity declares with @BindView to its fields, looking each one
 * up by id under a root view. When only the activity is given, that root is the window's decor
 * view. Unbind sets the fields back to null. Each lookup fails at once with an exception naming
 * the field if the view is missing or, for typed lookups, of the wrong class.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // emptyView is taken as a plain View, so its lookup checks only that the id exists.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.tabContainerSv = Utils.findRequiredViewAsType(source, R.id.tabContainerSv, "field 'tabContainerSv'", FrameLayout.class);
    target.tabContainerFixed = Utils.findRequiredViewAsType(source, R.id.tabContainerFixed, "field 'tabContainerFixed'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.emptyView = null;
    target.more = null;
    target.tabContainerSv = null;
    target.tabContainerFixed = null;
    target.tabLayout = null;
  }
}
