/*
 * Connects the CommonAduitActivity fields marked @BindView to views in its layout and later
 * releases them. The one-argument constructor searches the window's decor view. The two-argument
 * one looks up each id under source and fails with an exception naming the field if a view is
 * missing or of the wrong type. unbind nulls those fields so the activity no longer references its
 * views.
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

public class CommonAduitActivity_ViewBinding implements Unbinder {
  private CommonAduitActivity target;

  public CommonAduitActivity_ViewBinding(CommonAduitActivity target) {
    // The window's decor view holds the whole content layout, so every bound id is searched from
    // the top.
    this(target, target.getWindow().getDecorView());
  }

  public CommonAduitActivity_ViewBinding(CommonAduitActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonAduitActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rootView = null;
  }
}
