/*
 * Connects DownListActivity's @BindView fields to views. The constructor looks up each id under a
 * root view, checks its type and stores it in the matching field, and unbind() clears every field
 * again.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class DownListActivity_ViewBinding implements Unbinder {
  private DownListActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups cover the activity's whole content.
   * The layout must already be set when this runs.
   */
  public DownListActivity_ViewBinding(DownListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownListActivity_ViewBinding(DownListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type. Every id listed here must therefore exist in the layout.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvShareFile = Utils.findRequiredViewAsType(source, R.id.tvShareFile, "field 'tvShareFile'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.llLoadData = Utils.findRequiredViewAsType(source, R.id.llLoadData, "field 'llLoadData'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvLoadedCount = Utils.findRequiredViewAsType(source, R.id.tvLoadedCount, "field 'tvLoadedCount'", TextView.class);
    target.tvLoadingCount = Utils.findRequiredViewAsType(source, R.id.tvLoadingCount, "field 'tvLoadingCount'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDwonRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDwonRecyclerView, "field 'mDwonRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownListActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // this binding keeps no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvShareFile = null;
    target.tvDel = null;
    target.llLoadData = null;
    target.llBottom = null;
    target.tvEmpty = null;
    target.tvLoadedCount = null;
    target.tvLoadingCount = null;
    target.rootView = null;
    target.mRecyclerView = null;
    target.mDwonRecyclerView = null;
  }
}
