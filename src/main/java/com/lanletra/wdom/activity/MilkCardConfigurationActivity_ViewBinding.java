/*
 * Binds six views of MilkCardConfigurationActivity (back button, title, the save text, root
 * layout, list and pull-to-refresh container) to its @BindView fields and clears them again in
 * unbind(). The one-argument constructor searches the window's decor view, and unbind() may be
 * called only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class MilkCardConfigurationActivity_ViewBinding implements Unbinder {
  private MilkCardConfigurationActivity target;

  public MilkCardConfigurationActivity_ViewBinding(MilkCardConfigurationActivity target) {
    // The decor view holds the whole window, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if its id is absent or the view has another type, so the layout must
   * contain all six.
   */
  public MilkCardConfigurationActivity_ViewBinding(MilkCardConfigurationActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MilkCardConfigurationActivity target = this.target;
    // Because target is cleared first, any later unbind() fails rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.rootView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
