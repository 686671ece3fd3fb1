package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

/**
 * Binds the views of RelevantActivity by id and releases them in unbind. Every field set in the
 * constructor must also be nulled there.
 */
public class RelevantActivity_ViewBinding implements Unbinder {
  private RelevantActivity target;

  public RelevantActivity_ViewBinding(RelevantActivity target) {
    // Lookups start at the window's decor view, so every id below must exist in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public RelevantActivity_ViewBinding(RelevantActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has a different type. Earlier
    // fields stay assigned when a later one fails.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mSecondRightImageButton = Utils.findRequiredViewAsType(source, R.id.mSecondRightImageButton, "field 'mSecondRightImageButton'", ImageButton.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tvMemberCount, "field 'tvMemberCount'", TextView.class);
    target.tvPartnerCount = Utils.findRequiredViewAsType(source, R.id.tvPartnerCount, "field 'tvPartnerCount'", TextView.class);
    target.tvBreakCount = Utils.findRequiredViewAsType(source, R.id.tvBreakCount, "field 'tvBreakCount'", TextView.class);
    target.unRead = Utils.findRequiredView(source, R.id.unRead, "field 'unRead'");
  }

  @Override
  public void unbind() {
    RelevantActivity target = this.target;
    // A second unbind throws. target is cleared first, so the check catches repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any callback still touching these fields, such as a late network result, finds
    // null.
    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mSecondRightImageButton = null;
    target.rootView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleText = null;
    target.tvMemberCount = null;
    target.tvPartnerCount = null;
    target.tvBreakCount = null;
    target.unRead = null;
  }
}
