/*
 * Binds the four @BindView fields of HelpTeamActivity by id under a given root view and nulls them
 * on unbind. The one-argument constructor takes the window's decor view as the root, so the
 * content view must already be set.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class HelpTeamActivity_ViewBinding implements Unbinder {
  private HelpTeamActivity target;

  public HelpTeamActivity_ViewBinding(HelpTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpTeamActivity_ViewBinding(HelpTeamActivity target, View source) {
    this.target = target;

    // Required lookups throw, with the quoted field name in the message, when an id is missing or
    // has the wrong view type.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into the exception above.
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvDesc = null;
    target.rootView = null;
  }
}
