/*
 * Butter Knife binding for PromotionValueDetailActivity. It fills the title bar, filter texts,
 * list, root layout and check box fields from the layout, and unbind nulls them again.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class PromotionValueDetailActivity_ViewBinding implements Unbinder {
  private PromotionValueDetailActivity target;

  public PromotionValueDetailActivity_ViewBinding(PromotionValueDetailActivity target) {
    // Binds from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionValueDetailActivity_ViewBinding(PromotionValueDetailActivity target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException if an id is missing or its view is of another
    // class, for instance if cbEyes were not a CheckBox.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvDateFilter = Utils.findRequiredViewAsType(source, R.id.tvDateFilter, "field 'tvDateFilter'", TextView.class);
    target.tvFixedFilter = Utils.findRequiredViewAsType(source, R.id.tvFixedFilter, "field 'tvFixedFilter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.bgTitleBar = Utils.findRequiredViewAsType(source, R.id.bgTitleBar, "field 'bgTitleBar'", RelativeLayout.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cbEyes, "field 'cbEyes'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PromotionValueDetailActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity must not use these view fields.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvDateFilter = null;
    target.tvFixedFilter = null;
    target.mRecyclerView = null;
    target.rootView = null;
    target.bgTitleBar = null;
    target.cbEyes = null;
  }
}
