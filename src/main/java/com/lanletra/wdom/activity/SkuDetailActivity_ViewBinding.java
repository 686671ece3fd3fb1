/*
 * Binds the views of SkuDetailActivity to its annotated fields by resource id and clears them
 * again on unbind. The constructor fills every field, and unbind nulls each one and then refuses a
 * second call. The field names do not always match the id they are read from. titleHorScv is read
 * from content_horsv and contentHorScv from title_horsv, so a change here must keep each id paired
 * with the field shown.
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

public class SkuDetailActivity_ViewBinding implements Unbinder {
  private SkuDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public SkuDetailActivity_ViewBinding(SkuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkuDetailActivity_ViewBinding(SkuDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // is not of the given class, and the quoted field name is used in that error.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv_table_title_left = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'tv_table_title_left'", TextView.class);
    target.titleHorScv = Utils.findRequiredViewAsType(source, R.id.content_horsv, "field 'titleHorScv'", SyncHorizontalScrollView.class);
    target.contentHorScv = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'contentHorScv'", SyncHorizontalScrollView.class);
    target.pulltorefreshview = Utils.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'pulltorefreshview'", AbPullToRefreshView.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightListView'", ListView.class);
    target.right_title_container = Utils.findRequiredViewAsType(source, R.id.right_title_container, "field 'right_title_container'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SkuDetailActivity target = this.target;
    // A second unbind fails here, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.tvName = null;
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
