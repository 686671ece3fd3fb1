/*
 * Binds seventeen view fields of ExtensionActivity to views found under a source view, and nulls
 * them on unbind. The activity's setup, listener and popup code all read these fields, so binding
 * must happen before any of that code runs.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

public class ExtensionActivity_ViewBinding implements Unbinder {
  private ExtensionActivity target;

  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    // With only the activity given, lookups start at the decor view and so cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionActivity_ViewBinding(ExtensionActivity target, View source) {
    this.target = target;

    // Typed lookups check the view's class as well as its presence. A missing id, or a view of
    // another class, fails here, and the quoted field description appears in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.llHeight, "field 'llHeight'", LinearLayout.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tvSortType, "field 'tvSortType'", TextView.class);
    target.rlSort = Utils.findRequiredViewAsType(source, R.id.rlSort, "field 'rlSort'", RelativeLayout.class);
    target.tvChooseSort = Utils.findRequiredViewAsType(source, R.id.tvChooseSort, "field 'tvChooseSort'", TextView.class);
    target.tvUserMember = Utils.findRequiredViewAsType(source, R.id.tvUserMember, "field 'tvUserMember'", TextView.class);
    target.tvTransMember = Utils.findRequiredViewAsType(source, R.id.tvTransMember, "field 'tvTransMember'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // These three fields are declared as plain View, so only their presence is checked, not their
    // class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    ExtensionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind throws instead of clearing the fields
    // twice.
    this.target = null;

    // Clears the same seventeen fields the constructor sets, so the two lists must stay in step
    // whenever a field is added or removed.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mTitleText = null;
    target.mRecyclerView = null;
    target.rootView = null;
    target.llHeight = null;
    target.tvSortType = null;
    target.rlSort = null;
    target.tvChooseSort = null;
    target.tvUserMember = null;
    target.tvTransMember = null;
    target.tvDesc = null;
    target.line = null;
    target.topView = null;
    target.bottomView = null;
  }
}
