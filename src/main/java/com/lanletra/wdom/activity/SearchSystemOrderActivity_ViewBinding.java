/*
 * Binds SearchSystemOrderActivity's seven view fields to the views in its layout by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it finds
 * the views only once the activity's content view is set; the two-argument form searches the given
 * root. Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming
 * the field when an id is missing or its view has another type.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SearchSystemOrderActivity_ViewBinding implements Unbinder {
  private SearchSystemOrderActivity target;

  public SearchSystemOrderActivity_ViewBinding(SearchSystemOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchSystemOrderActivity_ViewBinding(SearchSystemOrderActivity target, View source) {
    this.target = target;

    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchSystemOrderActivity target = this.target;
    // Calling unbind twice throws, as the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mBackImageButton = null;
    target.tvSearch = null;
    target.ivClear = null;
    target.etKeyWord = null;
    target.rootView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
