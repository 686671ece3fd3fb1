/*
 * Binds eleven views of the SKU table screen into the activity's fields when constructed,
 * including the two synced scroll views, the pull-to-refresh container and both lists. Every
 * lookup is required and type-checked. unbind() clears each of those fields and throws if it is
 * called again.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;
import com.lanletra.wdom.widget.SyncHorizontalScrollView;
import com.lanletra.wdom.widget.pullrefresh.AbPullToRefreshView;

public class SkuActivity_ViewBinding implements Unbinder {
  private SkuActivity target;

  public SkuActivity_ViewBinding(SkuActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the content layout has
    // to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SkuActivity_ViewBinding(SkuActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tv_table_title_left = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'tv_table_title_left'", TextView.class);
    // Field titleHorScv is looked up by id content_horsv, and contentHorScv on the next line by
    // title_horsv. The quoted text names the field, so a failed lookup reports the field name, not
    // the id.
    target.titleHorScv = Utils.findRequiredViewAsType(source, R.id.content_horsv, "field 'titleHorScv'", SyncHorizontalScrollView.class);
    target.contentHorScv = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'contentHorScv'", SyncHorizontalScrollView.class);
    // The layout must declare the app's own AbPullToRefreshView and SyncHorizontalScrollView
    // classes at these ids; a plain framework view there fails the type check.
    target.pulltorefreshview = Utils.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'pulltorefreshview'", AbPullToRefreshView.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightListView'", ListView.class);
    target.right_title_container = Utils.findRequiredViewAsType(source, R.id.right_title_container, "field 'right_title_container'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SkuActivity target = this.target;
    // After the first unbind() target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the eleven fields set in the constructor is nulled, so no view stays referenced
    // through the activity.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.tv_table_title_left = null;
    target.titleHorScv = null;
    target.contentHorScv = null;
    target.pulltorefreshview = null;
    target.leftListView = null;
    target.rightListView = null;
    target.right_title_container = null;
    target.rootView = null;
  }
}
