/*
 * Connects GoodsDetailNewActivity's view fields to its layout by finding each id under a root view
 * and casting it to the field's declared type, including BulletinView from the me.bakumon library.
 * unbind nulls every field again. The fields cover the goods list, pager, spec panel, share row
 * and two tab containers. Binding only completes if every listed id exists with a matching type;
 * otherwise an exception is thrown partway, with earlier fields already assigned.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

import me.bakumon.library.view.BulletinView;

public class GoodsDetailNewActivity_ViewBinding implements Unbinder {
  private GoodsDetailNewActivity target;

  public GoodsDetailNewActivity_ViewBinding(GoodsDetailNewActivity target) {
    // Searches the window's decor view, so the activity has to set its content view before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailNewActivity_ViewBinding(GoodsDetailNewActivity target, View source) {
    this.target = target;

    // Each call below checks that the id exists and that the view can be cast to the named class,
    // and it puts the field name into the exception message on failure.
    target.mGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mGoodsRecyclerView, "field 'mGoodsRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    // emptyView and lineSpec use the untyped lookup, so only their presence is checked and any
    // view class is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvChooseSpec = Utils.findRequiredViewAsType(source, R.id.tvChooseSpec, "field 'tvChooseSpec'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvSpecPrice = Utils.findRequiredViewAsType(source, R.id.tvSpecPrice, "field 'tvSpecPrice'", TextView.class);
    target.tvSpecOrginPrice = Utils.findRequiredViewAsType(source, R.id.tvSpecOrginPrice, "field 'tvSpecOrginPrice'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvOriginArea = Utils.findRequiredViewAsType(source, R.id.tvOriginArea, "field 'tvOriginArea'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvProduceDesc = Utils.findRequiredViewAsType(source, R.id.tvProduceDesc, "field 'tvProduceDesc'", TextView.class);
    target.tvOrginPrice = Utils.findRequiredViewAsType(source, R.id.tvOrginPrice, "field 'tvOrginPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.specRecyclerView = Utils.findRequiredViewAsType(source, R.id.specRecyclerView, "field 'specRecyclerView'", RecyclerView.class);
    // Both bulletin fields need a BulletinView in the layout; a plain TextView under either id
    // would fail the cast.
    target.mAttrBulletinView = Utils.findRequiredViewAsType(source, R.id.mAttrBulletinView, "field 'mAttrBulletinView'", BulletinView.class);
    target.mBulletinView = Utils.findRequiredViewAsType(source, R.id.mBulletinView, "field 'mBulletinView'", BulletinView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.llSpec, "field 'llSpec'", LinearLayout.class);
    target.lineSpec = Utils.findRequiredView(source, R.id.lineSpec, "field 'lineSpec'");
    target.tabContainerSv = Utils.findRequiredViewAsType(source, R.id.tabContainerSv, "field 'tabContainerSv'", FrameLayout.class);
    target.tabContainerFixed = Utils.findRequiredViewAsType(source, R.id.tabContainerFixed, "field 'tabContainerFixed'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailNewActivity target = this.target;
    // Throws on a repeated unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the guard above trips on any later call, even though
    // the field clearing below cannot fail.
    this.target = null;

    // After these assignments the activity holds no reference to its views, so callbacks that
    // still run after unbind see null fields.
    target.mGoodsRecyclerView = null;
    target.mViewPager = null;
    target.rootView = null;
    target.emptyView = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.tvChooseSpec = null;
    target.tvNum = null;
    target.tvSpecPrice = null;
    target.tvSpecOrginPrice = null;
    target.more = null;
    target.ivClose = null;
    target.tvGoodsName = null;
    target.tvOriginArea = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.tvProduceDesc = null;
    target.tvOrginPrice = null;
    target.tvContent = null;
    target.scrollView = null;
    target.specRecyclerView = null;
    target.mAttrBulletinView = null;
    target.mBulletinView = null;
    target.rlShare = null;
    target.tvShare = null;
    target.llSpec = null;
    target.lineSpec = null;
    target.tabContainerSv = null;
    target.tabContainerFixed = null;
  }
}
