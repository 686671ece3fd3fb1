/*
 * Connects a TeamActivity to the views of its layout. The constructor looks up each required view
 * by id under a root view and stores it in the matching activity field, and unbind clears every
 * one of those fields again. The single-argument constructor uses the activity window's decor view
 * as that root. A binding can be unbound only once; a second call fails.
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

public class TeamActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private TeamActivity target;

  /**
   * This constructor looks the views up in the whole window, so the activity's layout must already
   * be in place or the required lookups fail.
   */
  public TeamActivity_ViewBinding(TeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is missing under source. The
   * typed lookups also fail when the view is not of the expected class, so a layout change that
   * drops or retypes one of these views breaks binding at once.
   */
  public TeamActivity_ViewBinding(TeamActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mSecondRightImageButton = Utils.findRequiredViewAsType(source, R.id.mSecondRightImageButton, "field 'mSecondRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.llHeight, "field 'llHeight'", LinearLayout.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tvSortType, "field 'tvSortType'", TextView.class);
    target.rlSort = Utils.findRequiredViewAsType(source, R.id.rlSort, "field 'rlSort'", RelativeLayout.class);
    target.tvChooseSort = Utils.findRequiredViewAsType(source, R.id.tvChooseSort, "field 'tvChooseSort'", TextView.class);
    target.tvTeamMember = Utils.findRequiredViewAsType(source, R.id.tvTeamMember, "field 'tvTeamMember'", TextView.class);
    target.tvSilverMember = Utils.findRequiredViewAsType(source, R.id.tvSilverMember, "field 'tvSilverMember'", TextView.class);
    target.tvStandardMember = Utils.findRequiredViewAsType(source, R.id.tvStandardMember, "field 'tvStandardMember'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // line, topView and bottomView are bound as plain View, so no type check applies to them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are reset, so after the first unbind this
    // reference is null and a second call throws instead of running again.
    TeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a view added there needs a matching
    // line here.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mSecondRightImageButton = null;
    target.mTitleText = null;
    target.mRecyclerView = null;
    target.rootView = null;
    target.llHeight = null;
    target.tvSortType = null;
    target.rlSort = null;
    target.tvChooseSort = null;
    target.tvTeamMember = null;
    target.tvSilverMember = null;
    target.tvStandardMember = null;
    target.tvDesc = null;
    target.line = null;
    target.topView = null;
    target.bottomView = null;
  }
}
