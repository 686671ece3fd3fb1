/*
 * Connects SurveyFragment's view fields to the views inside a given root view, and later releases
 * them. The constructor looks up each field's view by its R.id in source and assigns it directly
 * to the fragment's package-visible fields. unbind clears the same fields. The only state kept is
 * the target reference, and unbind sets it to null, so a binding can be cleared once and a second
 * call throws. Every lookup must succeed before the fragment can rely on any of these fields.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.lanletra.wdom.R;

/**
 * The fragment holds this object as an Unbinder, so it can release the views without knowing this
 * concrete class.
 */
public class SurveyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills. It is kept so unbind can clear them, and unbind sets
   * it to null to mark the bindings as cleared.
   */
  private SurveyFragment target;

  /**
   * Each lookup goes through ButterKnife's Utils. It throws IllegalStateException, quoting the
   * field text passed here, when the id is absent from source or the view is not of the requested
   * class. A layout missing any one of these ids therefore fails here and does not leave a null
   * field behind. For example, if the layout put an ImageView under tvBalance's id, construction
   * would stop with an error naming field 'tvBalance'. Lookups run in order, so on such a failure
   * the earlier fields are already set and the later ones are not.
   */
  public SurveyFragment_ViewBinding(SurveyFragment target, View source) {
    this.target = target;

    // The root must be a LinearLayout in the layout, because the cast is checked here.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tvTodayCount, "field 'tvTodayCount'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tvUpTime, "field 'tvUpTime'", TextView.class);
    target.tvUpSysTime = Utils.findRequiredViewAsType(source, R.id.tvUpSysTime, "field 'tvUpSysTime'", TextView.class);
    target.tvTodayAmount = Utils.findRequiredViewAsType(source, R.id.tvTodayAmount, "field 'tvTodayAmount'", TextView.class);
    target.llToday = Utils.findRequiredViewAsType(source, R.id.llToday, "field 'llToday'", LinearLayout.class);
    target.tvTodayNewViews = Utils.findRequiredViewAsType(source, R.id.tvTodayNewViews, "field 'tvTodayNewViews'", TextView.class);
    target.tvTodayViews = Utils.findRequiredViewAsType(source, R.id.tvTodayViews, "field 'tvTodayViews'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    target.tvUnionName = Utils.findRequiredViewAsType(source, R.id.tvUnionName, "field 'tvUnionName'", TextView.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvMonthMoney, "field 'tvMonthMoney'", TextView.class);
    target.tvUpdateTimeMember = Utils.findRequiredViewAsType(source, R.id.tvUpdateTimeMember, "field 'tvUpdateTimeMember'", TextView.class);
    target.tvYesterdayPaymentRate = Utils.findRequiredViewAsType(source, R.id.tvYesterdayPaymentRate, "field 'tvYesterdayPaymentRate'", TextView.class);
    target.tvTodayPaymentRate = Utils.findRequiredViewAsType(source, R.id.tvTodayPaymentRate, "field 'tvTodayPaymentRate'", TextView.class);
    // Must be the AndroidX SwipeRefreshLayout class imported above, or a subclass of it.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Both banner fields are cast to XBanner, so each id must point at an XBanner or a subclass.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.mServiceBanner = Utils.findRequiredViewAsType(source, R.id.mServiceBanner, "field 'mServiceBanner'", XBanner.class);
    target.tvTab1Desc = Utils.findRequiredViewAsType(source, R.id.tvTab1Desc, "field 'tvTab1Desc'", TextView.class);
    target.tvTab2Desc = Utils.findRequiredViewAsType(source, R.id.tvTab2Desc, "field 'tvTab2Desc'", TextView.class);
    target.tvTab3Desc = Utils.findRequiredViewAsType(source, R.id.tvTab3Desc, "field 'tvTab3Desc'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tvTab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tvTab2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tvTab3, "field 'tvTab3'", TextView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tvTab4, "field 'tvTab4'", TextView.class);
    target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rlBalance, "field 'rlBalance'", RelativeLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.llVisitors = Utils.findRequiredViewAsType(source, R.id.llVisitors, "field 'llVisitors'", LinearLayout.class);
    target.llAdmin = Utils.findRequiredViewAsType(source, R.id.llAdmin, "field 'llAdmin'", LinearLayout.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.llMember, "field 'llMember'", LinearLayout.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.llPromotion, "field 'llPromotion'", LinearLayout.class);
    // The list must be an AndroidX RecyclerView, not another list widget.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlAnalysis = Utils.findRequiredViewAsType(source, R.id.rlAnalysis, "field 'rlAnalysis'", RelativeLayout.class);
    target.rlMemberAnalysis = Utils.findRequiredViewAsType(source, R.id.rlMemberAnalysis, "field 'rlMemberAnalysis'", RelativeLayout.class);
    target.llVIP = Utils.findRequiredViewAsType(source, R.id.llVIP, "field 'llVIP'", LinearLayout.class);
    target.tvVIP = Utils.findRequiredViewAsType(source, R.id.tvVIP, "field 'tvVIP'", TextView.class);
    target.tvVipContent = Utils.findRequiredViewAsType(source, R.id.tvVipContent, "field 'tvVipContent'", TextView.class);
    target.ivMonthIcon = Utils.findRequiredViewAsType(source, R.id.ivMonthIcon, "field 'ivMonthIcon'", ImageView.class);
    // The only lookup with no type check, because the field accepts any View. Only the id's
    // presence is verified.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llLog = Utils.findRequiredViewAsType(source, R.id.llLog, "field 'llLog'", LinearLayout.class);
    // Cast to android.widget.ScrollView, so the layout must use that class or one of its
    // subclasses under this id.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.llNormal, "field 'llNormal'", LinearLayout.class);
    target.llSystem = Utils.findRequiredViewAsType(source, R.id.llSystem, "field 'llSystem'", LinearLayout.class);
    target.tvSystemRate = Utils.findRequiredViewAsType(source, R.id.tvSystemRate, "field 'tvSystemRate'", TextView.class);
    target.tvYesterdayRate = Utils.findRequiredViewAsType(source, R.id.tvYesterdayRate, "field 'tvYesterdayRate'", TextView.class);
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.ivRate, "field 'ivRate'", ImageView.class);
    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.ivHomeLogo, "field 'ivHomeLogo'", ImageView.class);
    target.ivPaoPao = Utils.findRequiredViewAsType(source, R.id.ivPaoPao, "field 'ivPaoPao'", ImageView.class);
  }

  /**
   * Releases the views so the fragment no longer holds them after its view is gone.
   */
  @Override
  public void unbind() {
    // Reads target into a local, checks it, then clears this.target before touching any field.
    // This ordering makes a second call fail at the null check instead of running again.
    SurveyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, in the same order. From here on the fragment must
    // not use any of them until a new binding is made.
    target.rootView = null;
    target.tvTodayCount = null;
    target.tvAccount = null;
    target.tvUpTime = null;
    target.tvUpSysTime = null;
    target.tvTodayAmount = null;
    target.llToday = null;
    target.tvTodayNewViews = null;
    target.tvTodayViews = null;
    target.tvUpdateTime = null;
    target.tvUnionName = null;
    target.tvMonthMoney = null;
    target.tvUpdateTimeMember = null;
    target.tvYesterdayPaymentRate = null;
    target.tvTodayPaymentRate = null;
    target.mSwipeRefreshLayout = null;
    target.xbanner = null;
    target.mServiceBanner = null;
    target.tvTab1Desc = null;
    target.tvTab2Desc = null;
    target.tvTab3Desc = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.rlBalance = null;
    target.tvBalance = null;
    target.llVisitors = null;
    target.llAdmin = null;
    target.llMember = null;
    target.llPromotion = null;
    target.mRecyclerView = null;
    target.rlAnalysis = null;
    target.rlMemberAnalysis = null;
    target.llVIP = null;
    target.tvVIP = null;
    target.tvVipContent = null;
    target.ivMonthIcon = null;
    target.line = null;
    target.llLog = null;
    target.mScrollView = null;
    target.llNormal = null;
    target.llSystem = null;
    target.tvSystemRate = null;
    target.tvYesterdayRate = null;
    target.ivRate = null;
    target.ivHomeLogo = null;
    target.ivPaoPao = null;
  }
}
