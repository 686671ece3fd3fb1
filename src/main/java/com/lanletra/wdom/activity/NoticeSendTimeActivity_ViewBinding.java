/*
 * Connects the send-time screen's views to the fields of a NoticeSendTimeActivity: the back
 * button, title, root layout, the immediate and timed rows, the check mark and the time text. Each
 * view is found by resource id under a source view and cast to its field type, and a missing view
 * makes construction fail. unbind may run once after construction and sets all seven fields to
 * null, so the activity no longer references the view tree.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class NoticeSendTimeActivity_ViewBinding implements Unbinder {
  private NoticeSendTimeActivity target;

  public NoticeSendTimeActivity_ViewBinding(NoticeSendTimeActivity target) {
    // With no source view, the window's decor view is searched, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSendTimeActivity_ViewBinding(NoticeSendTimeActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.rlRightNow = Utils.findRequiredViewAsType(source, R.id.rlRightNow, "field 'rlRightNow'", RelativeLayout.class);
    target.rlSendTime = Utils.findRequiredViewAsType(source, R.id.rlSendTime, "field 'rlSendTime'", RelativeLayout.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeSendTimeActivity target = this.target;
    // If target is already null, the bindings were cleared before, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.rootView = null;
    target.rlRightNow = null;
    target.rlSendTime = null;
    target.ivChoose = null;
    target.tvSendTime = null;
  }
}
