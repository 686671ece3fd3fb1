/*
 * Connects MemberDetailFragment's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in source with findRequiredViewAsType, which throws with
 * the quoted field description if a view is missing or has the wrong type, so the layout must
 * contain all nineteen ids. unbind nulls the same fields and works only once; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class MemberDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null is what marks the bindings as cleared.
   */
  private MemberDetailFragment target;

  public MemberDetailFragment_ViewBinding(MemberDetailFragment target, View source) {
    this.target = target;

    // These assignments write straight into the fragment's fields, which is why its bound fields
    // are package-private rather than private.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCardRecyclerView, "field 'mCardRecyclerView'", RecyclerView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvLevelTitle1 = Utils.findRequiredViewAsType(source, R.id.tvLevelTitle1, "field 'tvLevelTitle1'", TextView.class);
    target.tvLevelContent1 = Utils.findRequiredViewAsType(source, R.id.tvLevelContent1, "field 'tvLevelContent1'", TextView.class);
    target.tvLevelTitle3 = Utils.findRequiredViewAsType(source, R.id.tvLevelTitle3, "field 'tvLevelTitle3'", TextView.class);
    target.tvLevelContent3 = Utils.findRequiredViewAsType(source, R.id.tvLevelContent3, "field 'tvLevelContent3'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvG2 = Utils.findRequiredViewAsType(source, R.id.tvG2, "field 'tvG2'", TextView.class);
    target.tvG1 = Utils.findRequiredViewAsType(source, R.id.tvG1, "field 'tvG1'", TextView.class);
    target.tvG0 = Utils.findRequiredViewAsType(source, R.id.tvG0, "field 'tvG0'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.llLevel3 = Utils.findRequiredViewAsType(source, R.id.llLevel3, "field 'llLevel3'", LinearLayout.class);
    target.llLevel2 = Utils.findRequiredViewAsType(source, R.id.llLevel2, "field 'llLevel2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be garbage-collected while the fragment
    // object lives on. The fragment's code must not use these fields after this point.
    target.mRecyclerView = null;
    target.mCardRecyclerView = null;
    target.tvMember = null;
    target.tvLevelTitle1 = null;
    target.tvLevelContent1 = null;
    target.tvLevelTitle3 = null;
    target.tvLevelContent3 = null;
    target.tvName = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvG2 = null;
    target.tvG1 = null;
    target.tvG0 = null;
    target.tvUser = null;
    target.llUser = null;
    target.ivHead = null;
    target.ivLevel = null;
    target.llLevel3 = null;
    target.llLevel2 = null;
  }
}
