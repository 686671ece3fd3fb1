/*
 * Connects SPUManagementActivity's annotated view fields (title bar buttons, list, swipe layout
 * and root) to their views by id, and clears them again on unbind. The activity-only constructor
 * searches the window's decor view, and each id must be present with the field's view type. unbind
 * may be called only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SPUManagementActivity_ViewBinding implements Unbinder {
    private SPUManagementActivity target;

    public SPUManagementActivity_ViewBinding(SPUManagementActivity target) {
        // Takes the decor view as the search root, so the activity's layout has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public SPUManagementActivity_ViewBinding(SPUManagementActivity target, View source) {
        this.target = target;

        // Each quoted description names the field in the error thrown when its id is missing or
        // holds another view type.
        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
        target.mSecondImageButton = Utils.findRequiredViewAsType(source, R.id.mSecondImageButton, "field 'mSecondImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SPUManagementActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity holding on to its views after unbinding.
        target.mBackImageButton = null;
        target.mRightImageButton = null;
        target.mSecondImageButton = null;
        target.mTitleText = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.rootView = null;
    }
}
