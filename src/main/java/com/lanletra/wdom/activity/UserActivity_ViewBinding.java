/*
 * Binds twelve view fields of UserActivity to views from its layout and releases them again. The
 * decor-view constructor delegates to the one taking a root view. That constructor finds each id
 * under the root and assigns the view, cast to the expected class: image buttons, text views, a
 * RecyclerView, a LinearLayout and a CheckBox. unbind sets every field back to null and may be
 * called only once.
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

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  public UserActivity_ViewBinding(UserActivity target) {
    // Starting from the decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or
    // not of the given class, so the layout must contain every id listed here.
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
    // The view with id cbEyes must be a CheckBox or a subclass of it.
    target.cbEyes = Utils.findRequiredViewAsType(source, R.id.cbEyes, "field 'cbEyes'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to these views.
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
