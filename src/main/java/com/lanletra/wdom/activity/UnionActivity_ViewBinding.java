/*
 * Fills UnionActivity's ten view fields from its layout and clears them again. The one-argument
 * constructor searches from the window's decor view and hands off to the two-argument one, which
 * looks up each id and casts the view to the field's type. unbind releases all of these references
 * and refuses a second call.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class UnionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private UnionActivity target;

  public UnionActivity_ViewBinding(UnionActivity target) {
    // The decor view serves as the root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UnionActivity_ViewBinding(UnionActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw with the field
    // named in the message.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tvChooseTime, "field 'tvChooseTime'", TextView.class);
    target.tvBelongUnion = Utils.findRequiredViewAsType(source, R.id.tvBelongUnion, "field 'tvBelongUnion'", TextView.class);
    target.tvMyUnionName = Utils.findRequiredViewAsType(source, R.id.tvMyUnionName, "field 'tvMyUnionName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // rlChangeUnionName is bound as a RelativeLayout, so the layout's view with that id must be
    // one.
    target.rlChangeUnionName = Utils.findRequiredViewAsType(source, R.id.rlChangeUnionName, "field 'rlChangeUnionName'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UnionActivity target = this.target;
    // Throws instead of ignoring a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the activity object still exists.
    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mTitleText = null;
    target.tvChooseTime = null;
    target.tvBelongUnion = null;
    target.tvMyUnionName = null;
    target.tvMoney = null;
    target.rootView = null;
    target.mRecyclerView = null;
    target.rlChangeUnionName = null;
  }
}
