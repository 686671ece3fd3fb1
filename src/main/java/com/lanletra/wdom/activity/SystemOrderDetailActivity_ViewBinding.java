/*
 * Butter Knife binding for SystemOrderDetailActivity. The constructor looks up each view by its
 * R.id inside a source view and stores it in the activity's matching field. unbind() later sets
 * those same fields back to null. The binding must be built after the activity's layout is in
 * place, because every lookup is required and a missing or wrongly typed view fails at
 * construction. unbind() may be called only once per instance.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SystemOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private SystemOrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's inflated content.
   */
  public SystemOrderDetailActivity_ViewBinding(SystemOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
   * class, so a layout change that drops or retypes one of these views breaks binding for the
   * whole screen. The quoted "field '…'" text only labels the field in that error message.
   */
  public SystemOrderDetailActivity_ViewBinding(SystemOrderDetailActivity target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvProvice = Utils.findRequiredViewAsType(source, R.id.tvProvice, "field 'tvProvice'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderOrgin = Utils.findRequiredViewAsType(source, R.id.tvOrderOrgin, "field 'tvOrderOrgin'", TextView.class);
    target.tvOrderChannel = Utils.findRequiredViewAsType(source, R.id.tvOrderChannel, "field 'tvOrderChannel'", TextView.class);
    target.tvOrderAmout = Utils.findRequiredViewAsType(source, R.id.tvOrderAmout, "field 'tvOrderAmout'", TextView.class);
    target.tvTransAmount = Utils.findRequiredViewAsType(source, R.id.tvTransAmount, "field 'tvTransAmount'", TextView.class);
    target.tvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tvOrderDiscount, "field 'tvOrderDiscount'", TextView.class);
    target.tvOrderTotalAmout = Utils.findRequiredViewAsType(source, R.id.tvOrderTotalAmout, "field 'tvOrderTotalAmout'", TextView.class);
    target.rlExplain = Utils.findRequiredViewAsType(source, R.id.rlExplain, "field 'rlExplain'", RelativeLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.rlAchievementValue = Utils.findRequiredViewAsType(source, R.id.rlAchievementValue, "field 'rlAchievementValue'", RelativeLayout.class);
    target.tvAchievementValue = Utils.findRequiredViewAsType(source, R.id.tvAchievementValue, "field 'tvAchievementValue'", TextView.class);
    // Bound with findRequiredView, so there is no class check; any view type with this id is
    // accepted as long as it exists.
    target.lineExplain = Utils.findRequiredView(source, R.id.lineExplain, "field 'lineExplain'");
  }

  @Override
  public void unbind() {
    // Copy to a local first so this.target can be cleared before the fields, leaving the binding
    // unusable even if a field assignment below failed.
    SystemOrderDetailActivity target = this.target;
    // A second unbind() on the same binding lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree after unbind; a
    // field added to the constructor should also be cleared here.
    target.rootView = null;
    target.mRecyclerView = null;
    target.tvOrderNum = null;
    target.mTitleText = null;
    target.mBackImageButton = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvProvice = null;
    target.tvAddr = null;
    target.tvOrderCode = null;
    target.tvCopy = null;
    target.tvTime = null;
    target.tvOrderTime = null;
    target.tvOrderOrgin = null;
    target.tvOrderChannel = null;
    target.tvOrderAmout = null;
    target.tvTransAmount = null;
    target.tvOrderDiscount = null;
    target.tvOrderTotalAmout = null;
    target.rlExplain = null;
    target.tvExplain = null;
    target.rlAchievementValue = null;
    target.tvAchievementValue = null;
    target.lineExplain = null;
  }
}
