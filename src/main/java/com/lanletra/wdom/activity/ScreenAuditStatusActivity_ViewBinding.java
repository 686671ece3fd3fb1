/*
 * Binds ScreenAuditStatusActivity's ten annotated view fields to the views with the same ids, and
 * clears them on unbind. The constructor must run after the layout is in place, because each
 * lookup fails on a missing id or a wrong type. unbind() nulls every field and may be called only
 * once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ScreenAuditStatusActivity_ViewBinding implements Unbinder {
    private ScreenAuditStatusActivity target;

    public ScreenAuditStatusActivity_ViewBinding(ScreenAuditStatusActivity target) {
        // Searches the whole decor view of the activity's window for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public ScreenAuditStatusActivity_ViewBinding(ScreenAuditStatusActivity target, View source) {
        this.target = target;

        // Each call throws if the id is absent or the view is not the requested class, and the
        // message names the field.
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
    }

    @Override
    public void unbind() {
        ScreenAuditStatusActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's view fields are null, so any code that reads them
        // afterwards sees null.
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
    }
}
