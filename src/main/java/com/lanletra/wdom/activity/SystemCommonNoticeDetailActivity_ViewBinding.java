/*
 * Connects SystemCommonNoticeDetailActivity's sixteen view fields to the views in its layout,
 * checking that each view has the expected type. The fields are the header views and save text,
 * two count texts, the notice type, visibility and location texts, the start and end time texts
 * with their rows, and two EditTexts for the title and detail. The quoted field description is
 * used in the error raised when an id is missing. unbind nulls the same sixteen fields and the
 * stored target, so it can run only once for each binding.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SystemCommonNoticeDetailActivity_ViewBinding implements Unbinder {

  private SystemCommonNoticeDetailActivity target;

  public SystemCommonNoticeDetailActivity_ViewBinding(SystemCommonNoticeDetailActivity target) {
    // The window's decor view is used as the lookup root, so the activity's content view must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all sixteen ids.
   */
  public SystemCommonNoticeDetailActivity_ViewBinding(SystemCommonNoticeDetailActivity target,
      View source) {
    this.target = target;

    // The lookups here have to stay in step with the nulling in unbind, so that no field keeps a
    // view after unbinding.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tvContentNum, "field 'tvContentNum'", TextView.class);
    target.mRightTextClose = Utils.findRequiredViewAsType(source, R.id.mRightTextClose, "field 'mRightTextClose'", TextView.class);
    target.tvNoticeType = Utils.findRequiredViewAsType(source, R.id.tvNoticeType, "field 'tvNoticeType'", TextView.class);
    target.tvVisibleType = Utils.findRequiredViewAsType(source, R.id.tvVisibleType, "field 'tvVisibleType'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.etNoticeTitle = Utils.findRequiredViewAsType(source, R.id.etNoticeTitle, "field 'etNoticeTitle'", EditText.class);
    target.etNoticeDetail = Utils.findRequiredViewAsType(source, R.id.etNoticeDetail, "field 'etNoticeDetail'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rlStartTime, "field 'rlStartTime'", RelativeLayout.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rlEndTime, "field 'rlEndTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SystemCommonNoticeDetailActivity target = this.target;
    // A repeated unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even the first call arms the guard
    // above.
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvSave = null;
    target.tvTitleNum = null;
    target.tvContentNum = null;
    target.mRightTextClose = null;
    target.tvNoticeType = null;
    target.tvVisibleType = null;
    target.tvLocation = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etNoticeTitle = null;
    target.etNoticeDetail = null;
    target.rootView = null;
    target.rlStartTime = null;
    target.rlEndTime = null;
  }
}
