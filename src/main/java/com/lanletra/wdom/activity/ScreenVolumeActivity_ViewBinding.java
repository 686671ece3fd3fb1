/*
 * Binds ScreenVolumeActivity's twelve annotated view fields, including the two EditText inputs, to
 * views found by id, and clears them on unbind. Binding must happen after the layout is set,
 * because each lookup throws on a missing id or a mismatched type. unbind() nulls the fields and
 * then refuses any further calls.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ScreenVolumeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind() sets it to null and uses that to reject a second call.
     */
    private ScreenVolumeActivity target;

    public ScreenVolumeActivity_ViewBinding(ScreenVolumeActivity target) {
        // The decor view is the search root, so the ids may sit anywhere in the window's view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public ScreenVolumeActivity_ViewBinding(ScreenVolumeActivity target, View source) {
        this.target = target;

        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tvMemberType, "field 'tvMemberType'", TextView.class);
        target.llStartTime = Utils.findRequiredViewAsType(source, R.id.llStartTime, "field 'llStartTime'", LinearLayout.class);
        target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
        target.llMemberType = Utils.findRequiredViewAsType(source, R.id.llMemberType, "field 'llMemberType'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        // The two EditText fields are bound the same way. The confirm handler reads their text, so
        // both ids must be present in the inflated layout.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    }

    @Override
    public void unbind() {
        ScreenVolumeActivity target = this.target;
        // A repeat call throws IllegalStateException rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvSave = null;
        target.tvEndTime = null;
        target.tvStartTime = null;
        target.tvMemberType = null;
        target.llStartTime = null;
        target.llEndTime = null;
        target.llMemberType = null;
        target.rootView = null;
        // After this, the activity's input fields are null, so reading their text afterwards would
        // fail.
        target.etName = null;
        target.etAccount = null;
    }
}
