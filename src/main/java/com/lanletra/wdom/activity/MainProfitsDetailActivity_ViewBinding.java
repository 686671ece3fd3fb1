/*
 * Binds the MainProfitsDetailActivity view fields from the activity layout and clears them again.
 * Each lookup finds a view by id under the source and casts it to the field's type, failing with
 * the field name if it is absent or of another type. The one-argument constructor uses the
 * window's decor view as the source. unbind clears target first, so a second call throws instead
 * of nulling the fields again.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class MainProfitsDetailActivity_ViewBinding implements Unbinder {
  private MainProfitsDetailActivity target;

  public MainProfitsDetailActivity_ViewBinding(MainProfitsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainProfitsDetailActivity_ViewBinding(MainProfitsDetailActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvDateFilter = Utils.findRequiredViewAsType(source, R.id.tvDateFilter, "field 'tvDateFilter'", TextView.class);
    target.tvFixedFilter = Utils.findRequiredViewAsType(source, R.id.tvFixedFilter, "field 'tvFixedFilter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cbEyes, "field 'cbEyes'", CheckBox.class);
  }

  /**
   * Call this at most once per binding; afterwards all seven view fields on the activity are null
   * and must not be used.
   */
  @Override
  public void unbind() {
    MainProfitsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvDateFilter = null;
    target.tvFixedFilter = null;
    target.mRecyclerView = null;
    target.rootView = null;
    target.cbEyes = null;
  }
}
