/*
 * Butter Knife view binding for AddImportApplyActivity: the constructor looks up each view named
 * by the activity's @BindView fields and assigns it, and unbind sets those fields back to null.
 * The activity can use those fields only after this binding has run.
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

public class AddImportApplyActivity_ViewBinding implements Unbinder {
    private AddImportApplyActivity target;

    public AddImportApplyActivity_ViewBinding(AddImportApplyActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set for
        // the lookups to find their views.
        this(target, target.getWindow().getDecorView());
    }

    public AddImportApplyActivity_ViewBinding(AddImportApplyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing from the layout
        // or has the wrong view type, so no field is left null.
        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.etChannel = Utils.findRequiredViewAsType(source, R.id.etChannel, "field 'etChannel'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddImportApplyActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbind.
        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvSave = null;
        target.tvAdd = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etChannel = null;
        target.mRecyclerView = null;
        target.rootView = null;
    }


}
