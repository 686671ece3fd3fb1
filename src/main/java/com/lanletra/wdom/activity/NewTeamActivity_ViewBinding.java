/*
 * Connects NewTeamActivity's twelve annotated view fields to its layout, among them four level
 * labels, two filter labels, a RecyclerView and the cbEyes CheckBox. Each id is found under the
 * source view and cast to the field's type. Butter Knife fails the bind if a view is missing or
 * has another type. unbind clears the activity reference before nulling the same twelve fields, so
 * a second call throws instead of running twice.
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

public class NewTeamActivity_ViewBinding implements Unbinder {
  private NewTeamActivity target;

  /**
   * Defaults the search root to the activity window's decor view, which holds the layout only
   * after the activity has set its content.
   */
  public NewTeamActivity_ViewBinding(NewTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewTeamActivity_ViewBinding(NewTeamActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mSearchImageButton = Utils.findRequiredViewAsType(source, R.id.mSearchImageButton, "field 'mSearchImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvLevel4 = Utils.findRequiredViewAsType(source, R.id.tvLevel4, "field 'tvLevel4'", TextView.class);
    target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tvLevel3, "field 'tvLevel3'", TextView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tvLevel2, "field 'tvLevel2'", TextView.class);
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tvLevel1, "field 'tvLevel1'", TextView.class);
    target.tvDateFilter = Utils.findRequiredViewAsType(source, R.id.tvDateFilter, "field 'tvDateFilter'", TextView.class);
    target.tvFixedFilter = Utils.findRequiredViewAsType(source, R.id.tvFixedFilter, "field 'tvFixedFilter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // cbEyes is the only CheckBox here; a view with this id of any other type fails the type check
    // and stops the bind.
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cbEyes, "field 'cbEyes'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NewTeamActivity target = this.target;
    // The first unbind sets target to null, so this check turns a repeat call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mSearchImageButton = null;
    target.mTitleText = null;
    target.tvLevel4 = null;
    target.tvLevel3 = null;
    target.tvLevel2 = null;
    target.tvLevel1 = null;
    target.tvDateFilter = null;
    target.tvFixedFilter = null;
    target.mRecyclerView = null;
    target.rootView = null;
    target.cbEyes = null;
  }
}
