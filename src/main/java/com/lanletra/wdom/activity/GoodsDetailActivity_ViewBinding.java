/*
 * Fills GoodsDetailActivity's view fields by finding each id under a root view, and unbind nulls
 * every field again. Most lookups also cast the view to the field's declared type, such as
 * ViewPager, NestedScrollView or RecyclerView. topViewPager and tvStatusHeight are only checked
 * for being present. Any listed id missing from the layout throws during construction, and fields
 * assigned before that point stay set.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tvDown, "field 'tvDown'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvShareProfit = Utils.findRequiredViewAsType(source, R.id.tvShareProfit, "field 'tvShareProfit'", TextView.class);
    // Uses findRequiredView with no type argument, so any kind of view under this id is accepted;
    // the same goes for tvStatusHeight below.
    target.topViewPager = Utils.findRequiredView(source, R.id.topViewPager, "field 'topViewPager'");
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.mPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPhotoRecyclerView, "field 'mPhotoRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bgTitleBar = Utils.findRequiredViewAsType(source, R.id.bgTitleBar, "field 'bgTitleBar'", RelativeLayout.class);
    target.tvStatusHeight = Utils.findRequiredView(source, R.id.tvStatusHeight, "field 'tvStatusHeight'");
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on an activity whose fields are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so any of its code that still touches
    // them after unbind gets null.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvDown = null;
    target.tvShare = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvNum = null;
    target.tvShareProfit = null;
    target.topViewPager = null;
    target.tvOriginalPrice = null;
    target.tvSalesVolume = null;
    target.mViewPager = null;
    target.rootView = null;
    target.mPhotoRecyclerView = null;
    target.scrollView = null;
    target.bgTitleBar = null;
    target.tvStatusHeight = null;
  }
}
