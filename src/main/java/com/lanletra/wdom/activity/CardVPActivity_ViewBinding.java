/*
 * Connects CardVPActivity's view fields to its layout views by id and clears them on unbind.
 * rootView, the pager, the back button and the title are looked up with a type check, while
 * viewLine and the two share rows are taken as plain View. The one-argument constructor searches
 * the activity's window decor view.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class CardVPActivity_ViewBinding implements Unbinder {
  private CardVPActivity target;

  public CardVPActivity_ViewBinding(CardVPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardVPActivity_ViewBinding(CardVPActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // The pager field is filled from the id vp_main_pager, so the field name and the layout id
    // differ.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_pager, "field 'mViewPager'", ViewPager.class);
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    // No type check is needed for these three because their fields are declared as View.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rlWechat = Utils.findRequiredView(source, R.id.rlWechat, "field 'rlWechat'");
    target.rlFriendCircle = Utils.findRequiredView(source, R.id.rlFriendCircle, "field 'rlFriendCircle'");
  }

  @Override
  public void unbind() {
    CardVPActivity target = this.target;
    // A second unbind throws, since target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mViewPager = null;
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.viewLine = null;
    target.rlWechat = null;
    target.rlFriendCircle = null;
  }
}
