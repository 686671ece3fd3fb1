/*
 * Connects CardListActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument form looks
 * up each id under the given root and fails if a view is missing or has the wrong type. unbind
 * nulls every field and this binding's own reference, so it can run only once.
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

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardListActivity_ViewBinding(CardListActivity target, View source) {
    this.target = target;

    // Each lookup is by resource id; the quoted field name appears in the error raised when the
    // view is absent or of another type.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mBankRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBankRecyclerView, "field 'mBankRecyclerView'", RecyclerView.class);
    target.mWeChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.mWeChatRecyclerView, "field 'mWeChatRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'llBank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was nulled on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mTitleText = null;
    target.mBankRecyclerView = null;
    target.mWeChatRecyclerView = null;
    target.rootView = null;
    target.llBank = null;
  }
}
