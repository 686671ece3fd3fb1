/*
 * Binds the four ButterKnife fields of BindedWechatActivity: the back button, the title, the main
 * list and the root layout. It clears them again in unbind. The header and footer lists are not
 * bound here because the activity looks them up inside its inflated views. The one-argument
 * constructor searches the window's decor view, so the activity's layout must be set first.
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

public class BindedWechatActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private BindedWechatActivity target;

  @UiThread
  public BindedWechatActivity_ViewBinding(BindedWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindedWechatActivity_ViewBinding(BindedWechatActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an ImageButton; the quoted name appears only
    // in that error.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mBindedRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBindedRecyclerView, "field 'mBindedRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindedWechatActivity target = this.target;
    // The target is copied and the field nulled first, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.mBindedRecyclerView = null;
    target.rootView = null;
  }
}
