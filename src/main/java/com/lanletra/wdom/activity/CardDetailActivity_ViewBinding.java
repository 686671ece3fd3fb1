/*
 * Binds the card detail screen's view fields from a source view and clears them again. All lookups
 * happen in the constructor, so a missing id or wrong view class fails when binding rather than
 * later. unbind() nulls every field it set and must be called only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(); null afterwards signals that the bindings were cleared.
   */
  private CardDetailActivity target;

  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view is not
    // of the given class.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOpenBank = Utils.findRequiredViewAsType(source, R.id.tvOpenBank, "field 'tvOpenBank'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.tvTypeNo = Utils.findRequiredViewAsType(source, R.id.tvTypeNo, "field 'tvTypeNo'", TextView.class);
    target.tvEditCard = Utils.findRequiredViewAsType(source, R.id.tvEditCard, "field 'tvEditCard'", TextView.class);
    target.tvDelCard = Utils.findRequiredViewAsType(source, R.id.tvDelCard, "field 'tvDelCard'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'llBank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    // Calling unbind() twice is rejected instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be released while the activity object may still
    // exist.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvBankName = null;
    target.tvName = null;
    target.tvOpenBank = null;
    target.tvCardNo = null;
    target.tvTypeNo = null;
    target.tvEditCard = null;
    target.tvDelCard = null;
    target.ivCard = null;
    target.rootView = null;
    target.llBank = null;
  }
}
