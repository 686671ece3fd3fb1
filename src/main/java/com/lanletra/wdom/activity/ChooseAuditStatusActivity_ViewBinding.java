/*
 * Looks up the four views ChooseAuditStatusActivity declares with @BindView (back button, title,
 * list and root layout), stores them in its fields and nulls them on unbind. The lookup
 * constructor needs the content view already attached. unbind works once per instance because it
 * clears target before the fields.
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

public class ChooseAuditStatusActivity_ViewBinding implements Unbinder {
  private ChooseAuditStatusActivity target;

  /**
   * Starts the search at the decor view, the top of the window's view tree, so ids in the set
   * content view are reachable.
   */
  public ChooseAuditStatusActivity_ViewBinding(ChooseAuditStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAuditStatusActivity_ViewBinding(ChooseAuditStatusActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this throw IllegalStateException mentioning
    // the quoted field name. This surfaces layout mismatches as soon as the screen binds.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseAuditStatusActivity target = this.target;
    // Guards against a second call, since target is null once the first unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mTitleText = null;
    target.mRecyclerView = null;
    target.rootView = null;
  }
}
