/*
 * Connects the receiver-picker screen's back button, title, root layout and list to the fields of
 * a NoticeReceivedUserActivity, and clears them later. Each view is required and is cast to its
 * field's type when the binding is built. unbind may be called only once after construction and
 * sets the four fields to null.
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

public class NoticeReceivedUserActivity_ViewBinding implements Unbinder {
  private NoticeReceivedUserActivity target;

  public NoticeReceivedUserActivity_ViewBinding(NoticeReceivedUserActivity target) {
    // Without an explicit source view, lookups run from the window's decor view, which must
    // already contain the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeReceivedUserActivity_ViewBinding(NoticeReceivedUserActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeReceivedUserActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.rootView = null;
    target.mRecyclerView = null;
  }
}
