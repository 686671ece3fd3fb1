/*
 * Binds the card account screen's view fields by looking up each id under a source view and
 * storing the result on the activity, and releases them again. The constructor does all lookups at
 * once, so a missing or mistyped view fails at bind time, not at first use. unbind() must then be
 * called exactly once: it clears every field it set and a second call throws.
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

public class CardAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null here marks the bindings as already cleared.
   */
  private CardAccountActivity target;

  public CardAccountActivity_ViewBinding(CardAccountActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or none
    // of the ids below will be found.
    this(target, target.getWindow().getDecorView());
  }

  public CardAccountActivity_ViewBinding(CardAccountActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent under source or the
    // view is not of the given class, so the layout and these field types must stay in step.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mSearchImageButton = Utils.findRequiredViewAsType(source, R.id.mSearchImageButton, "field 'mSearchImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tvLevel1, "field 'tvLevel1'", TextView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tvLevel2, "field 'tvLevel2'", TextView.class);
    target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tvLevel3, "field 'tvLevel3'", TextView.class);
    target.tvLevel4 = Utils.findRequiredViewAsType(source, R.id.tvLevel4, "field 'tvLevel4'", TextView.class);
    target.tvDateFilter = Utils.findRequiredViewAsType(source, R.id.tvDateFilter, "field 'tvDateFilter'", TextView.class);
    target.tvFixedFilter = Utils.findRequiredViewAsType(source, R.id.tvFixedFilter, "field 'tvFixedFilter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cbEyes, "field 'cbEyes'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CardAccountActivity target = this.target;
    // A second unbind() is treated as a misuse rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they are not kept alive
    // after unbinding.
    target.mBackImageButton = null;
    target.mSearchImageButton = null;
    target.mTitleText = null;
    target.tvLevel1 = null;
    target.tvLevel2 = null;
    target.tvLevel3 = null;
    target.tvLevel4 = null;
    target.tvDateFilter = null;
    target.tvFixedFilter = null;
    target.mRecyclerView = null;
    target.rootView = null;
    target.cbEyes = null;
  }
}
