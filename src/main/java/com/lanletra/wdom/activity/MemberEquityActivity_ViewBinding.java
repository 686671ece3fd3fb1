/*
 * Attaches the views of the MemberEquityActivity layout to that activity's fields and later
 * detaches them. The constructor looks up each view id once in a source view and stores it, cast
 * to its class, on the target. unbind() clears the same fields and the held target, so it may run
 * only once per binding. The bound views include a member header (avatar, star, name, account,
 * level), a year-card panel with a progress bar and text, and a ViewPager paired with a TabLayout.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

public class MemberEquityActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and nulled by unbind(), which uses that null to
   * detect a second call.
   */
  private MemberEquityActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup below fails.
   */
  public MemberEquityActivity_ViewBinding(MemberEquityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberEquityActivity_ViewBinding(MemberEquityActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from source or the view is not of the given class, so a layout lacking any of these 21 ids
    // cannot be bound.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivWenhao = Utils.findRequiredViewAsType(source, R.id.ivWenhao, "field 'ivWenhao'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tvReceiverName, "field 'tvReceiverName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tvRenew, "field 'tvRenew'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tvAddrDetail, "field 'tvAddrDetail'", TextView.class);
    target.pbProcess = Utils.findRequiredViewAsType(source, R.id.pbProcess, "field 'pbProcess'", ProgressBar.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
    target.llYearCard = Utils.findRequiredViewAsType(source, R.id.llYearCard, "field 'llYearCard'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.ivStar, "field 'ivStar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.llLevel, "field 'llLevel'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberEquityActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be reclaimed with the activity; code that reads
    // these fields after this point sees null.
    target.ivClose = null;
    target.ivWenhao = null;
    target.tvEndTime = null;
    target.tvReceiverName = null;
    target.tvAddr = null;
    target.tvRenew = null;
    target.tvTime = null;
    target.tvAddrDetail = null;
    target.pbProcess = null;
    target.tvTel = null;
    target.tvProcess = null;
    target.llYearCard = null;
    target.ivHead = null;
    target.ivStar = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvLevel = null;
    target.llLevel = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.rootView = null;
  }
}
