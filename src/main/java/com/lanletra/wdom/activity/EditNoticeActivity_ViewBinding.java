/*
 * Binds the ten view fields of an EditNoticeActivity to views found by id under a source view, and
 * clears them again on unbind. The constructor needs the activity's layout already in place,
 * because each lookup requires its view to exist. unbind may run once, and afterwards those
 * activity fields are null.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class EditNoticeActivity_ViewBinding implements Unbinder {
  private EditNoticeActivity target;

  public EditNoticeActivity_ViewBinding(EditNoticeActivity target) {
    // Starts the search from the window's decor view, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EditNoticeActivity_ViewBinding(EditNoticeActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the view is present and that it has the given class. The quoted
    // field description is named in the failure message when an id is missing or has another type.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.mRightText, "field 'mRightText'", TextView.class);
    target.tvNoticeType = Utils.findRequiredViewAsType(source, R.id.tvNoticeType, "field 'tvNoticeType'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tvReceiver, "field 'tvReceiver'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    EditNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are nulled, so a second unbind call hits the
    // exception above.
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.mRightText = null;
    target.tvNoticeType = null;
    target.tvReceiver = null;
    target.tvSendTime = null;
    target.rootView = null;
    target.mRecyclerView = null;
    target.etTitle = null;
    target.etContent = null;
  }
}
