/*
 * Connects the notice-settings screen's views to the fields of a NoticeSettingActivity: the two
 * header buttons, the icon and name, the sender rows and call entry, the two toggle checkboxes and
 * the root layout. The constructor finds each required view by resource id under a source view and
 * casts it to its field type, failing if any view is absent. unbind is allowed once after
 * construction and sets all eleven fields to null. The activity also calls ButterKnife.bind itself
 * in onCreate.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  private NoticeSettingActivity target;

  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    // This constructor searches the window's decor view, so it needs the content view already in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target, View source) {
    // The target is stored first, so unbind can later find the fields to clear.
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvNoticeName = Utils.findRequiredViewAsType(source, R.id.tvNoticeName, "field 'tvNoticeName'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.rlCall = Utils.findRequiredViewAsType(source, R.id.rlCall, "field 'rlCall'", RelativeLayout.class);
    target.cbMessage = Utils.findRequiredViewAsType(source, R.id.cbMessage, "field 'cbMessage'", CheckBox.class);
    target.cbTop = Utils.findRequiredViewAsType(source, R.id.cbTop, "field 'cbTop'", CheckBox.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeSettingActivity target = this.target;
    // A null target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.ivIcon = null;
    target.tvNoticeName = null;
    target.tvPerson = null;
    target.tvName = null;
    target.tvCall = null;
    target.rlCall = null;
    target.cbMessage = null;
    target.cbTop = null;
    target.rootView = null;
  }
}
