/*
 * Binds nine views of the order-notice screen into the activity's fields by id and sets them back
 * to null on unbind. These include the notice list, the SwipeRefreshLayout and a CheckBox.
 * Construction fails if any id is missing or its view is not of the stated type. The one-argument
 * constructor searches the whole window, so the content view must already be set.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class OrderNoticeActivity_ViewBinding implements Unbinder {
  private OrderNoticeActivity target;

  public OrderNoticeActivity_ViewBinding(OrderNoticeActivity target) {
    // Uses the window's decor view as the search root, so the layout has to be inflated before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderNoticeActivity_ViewBinding(OrderNoticeActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvDateFilter = Utils.findRequiredViewAsType(source, R.id.tvDateFilter, "field 'tvDateFilter'", TextView.class);
    target.tvFixedFilter = Utils.findRequiredViewAsType(source, R.id.tvFixedFilter, "field 'tvFixedFilter'", TextView.class);
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tvNoticeCount, "field 'tvNoticeCount'", TextView.class);
    target.rvOrderNotice = Utils.findRequiredViewAsType(source, R.id.rvOrderNotice, "field 'rvOrderNotice'", RecyclerView.class);
    // The SwipeRefreshLayout and rvOrderNotice are looked up separately, so both ids must be
    // present in the layout. If either is missing, construction throws.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The check box is cast to CheckBox. If the layout puts a different widget at cbEyes, the type
    // check throws.
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cbEyes, "field 'cbEyes'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OrderNoticeActivity target = this.target;
    // Once target has been cleared, any later unbind throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mTitleText = null;
    target.tvDateFilter = null;
    target.tvFixedFilter = null;
    target.tvNoticeCount = null;
    target.rvOrderNotice = null;
    target.mSwipeRefreshLayout = null;
    target.cbEyes = null;
  }
}
