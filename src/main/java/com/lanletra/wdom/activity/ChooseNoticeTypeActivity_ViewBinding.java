/*
 * Fills the activity's seven view fields by id from a given view, raising an error through
 * Utils.findRequiredViewAsType when a view is missing or has another type, and sets them all back
 * to null on unbind.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ChooseNoticeTypeActivity_ViewBinding implements Unbinder {
    private ChooseNoticeTypeActivity target;

    /**
     * Uses the window's decor view as the root for the id lookups.
     */
    public ChooseNoticeTypeActivity_ViewBinding(ChooseNoticeTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseNoticeTypeActivity_ViewBinding(ChooseNoticeTypeActivity target, View source) {
        this.target = target;

        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
        target.chAllCheck = Utils.findRequiredViewAsType(source, R.id.chAllCheck, "field 'chAllCheck'", CheckBox.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseNoticeTypeActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvSave = null;
        target.rlAll = null;
        target.chAllCheck = null;
        target.mRecyclerView = null;
        target.rootView = null;
    }
}
