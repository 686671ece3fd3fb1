/*
 * Binds twenty-two views of ChangeCardInfoActivity's layout to its fields and clears them in
 * unbind. The constructor looks each id up under a root view and casts it to the field's type:
 * thirteen TextViews, four EditTexts, two RelativeLayouts, and one each of ImageButton, ImageView
 * and LinearLayout. Binding runs in a fixed order and stops at the first id that is missing or of
 * the wrong type. unbind sets all twenty-two fields back to null and works only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ChangeCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is null after unbind.
   */
  private ChangeCardInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be set before this
   * constructor runs.
   */
  public ChangeCardInfoActivity_ViewBinding(ChangeCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all twenty-two ids. The first id that is absent or has
   * the wrong type stops construction with an error naming the quoted field.
   */
  public ChangeCardInfoActivity_ViewBinding(ChangeCardInfoActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvChooseGoodName = Utils.findRequiredViewAsType(source, R.id.tvChooseGoodName, "field 'tvChooseGoodName'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tvAuto, "field 'tvAuto'", TextView.class);
    target.tvChooseArea = Utils.findRequiredViewAsType(source, R.id.tvChooseArea, "field 'tvChooseArea'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    // Some inputs have a TextView of similar name bound as well: etName and tvName, etPhone and
    // tvPhone, etAddrDetail and tvAddrDetail. The layout must contain both views of each pair.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAllInfo = Utils.findRequiredViewAsType(source, R.id.etAllInfo, "field 'etAllInfo'", EditText.class);
    target.etAddrDetail = Utils.findRequiredViewAsType(source, R.id.etAddrDetail, "field 'etAddrDetail'", EditText.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tvAddrDetail, "field 'tvAddrDetail'", TextView.class);
    target.tvdesc = Utils.findRequiredViewAsType(source, R.id.tvdesc, "field 'tvdesc'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.tvChooseGoodNameTitle = Utils.findRequiredViewAsType(source, R.id.tvChooseGoodNameTitle, "field 'tvChooseGoodNameTitle'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // These two are bound as RelativeLayout and ivFinish as ImageView. A different class in the
    // layout makes the type check fail.
    target.bgTitleBar = Utils.findRequiredViewAsType(source, R.id.bgTitleBar, "field 'bgTitleBar'", RelativeLayout.class);
    target.rlSure = Utils.findRequiredViewAsType(source, R.id.rlSure, "field 'rlSure'", RelativeLayout.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.ivFinish, "field 'ivFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeCardInfoActivity target = this.target;
    // this.target is cleared just below, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor must be cleared here as well, or that view would stay
    // referenced after unbind.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvTime = null;
    target.tvChooseGoodName = null;
    target.tvAuto = null;
    target.tvChooseArea = null;
    target.tvSave = null;
    target.etName = null;
    target.tvName = null;
    target.etPhone = null;
    target.etAllInfo = null;
    target.etAddrDetail = null;
    target.tvAddrDetail = null;
    target.tvdesc = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvSendTime = null;
    target.tvChooseGoodNameTitle = null;
    target.rootView = null;
    target.bgTitleBar = null;
    target.rlSure = null;
    target.ivFinish = null;
  }
}
