/*
 * Binds the activity's view fields from its layout with ButterKnife and releases them again. The
 * constructor looks up each of the ten fields by id under a root view and casts it to the field's
 * type. unbind then nulls those same fields and the stored target, so it can succeed only once.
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

public class ResourceDownloadActivity_ViewBinding implements Unbinder {
  private ResourceDownloadActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ResourceDownloadActivity_ViewBinding(ResourceDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is absent or holds a view of another type; the quoted
   * field name is used in that error message.
   */
  public ResourceDownloadActivity_ViewBinding(ResourceDownloadActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvShareFile = Utils.findRequiredViewAsType(source, R.id.tvShareFile, "field 'tvShareFile'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvDownFile = Utils.findRequiredViewAsType(source, R.id.tvDownFile, "field 'tvDownFile'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceDownloadActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageButton = null;
    target.mRightImageButton = null;
    target.mTitleText = null;
    target.tvSearch = null;
    target.etKey = null;
    target.mRecyclerView = null;
    target.rootView = null;
    target.tvShareFile = null;
    target.llBottom = null;
    target.tvDownFile = null;
  }
}
