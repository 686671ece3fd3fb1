/*
 * Connects VIPDetailActivity's eight annotated view fields to the inflated layout and releases
 * them again. The constructor looks each view up by id under a root view and assigns it to the
 * matching field. unbind clears the binder's own reference first and then nulls every field it
 * set. The two methods must stay in step: a field added to one list belongs in the other.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class VIPDetailActivity_ViewBinding implements Unbinder {
  private VIPDetailActivity target;

  @UiThread
  public VIPDetailActivity_ViewBinding(VIPDetailActivity target) {
    // The window's decor view is used as the search root when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPDetailActivity_ViewBinding(VIPDetailActivity target, View source) {
    this.target = target;

    // Any missing id or view of the wrong class makes construction fail at this point, before
    // later fields are set.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvEffectiveCount = Utils.findRequiredViewAsType(source, R.id.tvEffectiveCount, "field 'tvEffectiveCount'", TextView.class);
    target.tvAboutExpireCount = Utils.findRequiredViewAsType(source, R.id.tvAboutExpireCount, "field 'tvAboutExpireCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvEffectiveCount = null;
    target.tvAboutExpireCount = null;
    target.mRecyclerView = null;
    target.rootView = null;
  }
}
