/*
 * Fills the four @BindView fields of ChooseGoodsActivity with views found in its window (back
 * button, title, root layout and list) and nulls them when unbound. Construction must follow the
 * content view being set, and unbind may be called only once.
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

public class ChooseGoodsActivity_ViewBinding implements Unbinder {
  private ChooseGoodsActivity target;

  /**
   * Delegates with the decor view as the root, so the whole window content is searched.
   */
  public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the quoted field if that id is absent or has a
    // different view class.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseGoodsActivity target = this.target;
    // target is cleared by the first unbind, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.rootView = null;
    target.mRecyclerView = null;
  }
}
