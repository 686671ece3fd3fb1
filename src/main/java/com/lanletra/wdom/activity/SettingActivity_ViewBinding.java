/*
 * Connects each annotated view field of SettingActivity to its view in the layout by id, and
 * clears those fields again on unbind. Each lookup throws an exception naming the field when the
 * id is missing from source or the view has the wrong type, so the layout and the field
 * declarations must stay in step. Once unbind has run, the target reference is null and a second
 * unbind throws.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Uses the activity's decor view as the search root, so the layout must already be set on the
   * window before this constructor runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tvAboutUs, "field 'tvAboutUs'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rlPerson, "field 'rlPerson'", RelativeLayout.class);
    target.tvAccountSale = Utils.findRequiredViewAsType(source, R.id.tvAccountSale, "field 'tvAccountSale'", TextView.class);
    target.tvMemberEquity = Utils.findRequiredViewAsType(source, R.id.tvMemberEquity, "field 'tvMemberEquity'", TextView.class);
    target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tvLoginOut, "field 'tvLoginOut'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.tvSettingPwd = Utils.findRequiredViewAsType(source, R.id.tvSettingPwd, "field 'tvSettingPwd'", TextView.class);
    // lineSettingPwd is declared as a plain View, so this lookup needs no type check or cast.
    target.lineSettingPwd = Utils.findRequiredView(source, R.id.lineSettingPwd, "field 'lineSettingPwd'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.rlTel = Utils.findRequiredViewAsType(source, R.id.rlTel, "field 'rlTel'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran, and this guard turns a repeated unbind into an
    // exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding no longer holds the activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any use of these
    // fields after unbind sees null.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvAboutUs = null;
    target.tvNickName = null;
    target.tvAccount = null;
    target.rlPerson = null;
    target.tvAccountSale = null;
    target.tvMemberEquity = null;
    target.tvLoginOut = null;
    target.tvMessage = null;
    target.tvClear = null;
    target.tvHelp = null;
    target.tvSettingPwd = null;
    target.lineSettingPwd = null;
    target.ivHead = null;
    target.rlTel = null;
    target.rootView = null;
    target.llTop = null;
  }
}
