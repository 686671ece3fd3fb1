/*
 * Connects each view field of CreateUnionActivity to its view in the layout, and nulls them again
 * on unbind. The single-argument constructor uses the window's decor view as the search root, so
 * the activity's content view must already be set. The two-argument constructor binds against any
 * given view.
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

public class CreateUnionActivity_ViewBinding implements Unbinder {
    private CreateUnionActivity target;

    public CreateUnionActivity_ViewBinding(CreateUnionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateUnionActivity_ViewBinding(CreateUnionActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id, casts it to the given class, and names the field in
        // the error raised when the view is absent or of the wrong type, so a layout that drops
        // any of these ids fails at bind time.
        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.tvNewName = Utils.findRequiredViewAsType(source, R.id.tvNewName, "field 'tvNewName'", TextView.class);
        target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tvUnion, "field 'tvUnion'", TextView.class);
        target.tvOldName = Utils.findRequiredViewAsType(source, R.id.tvOldName, "field 'tvOldName'", TextView.class);
        target.tvOldUnionName = Utils.findRequiredViewAsType(source, R.id.tvOldUnionName, "field 'tvOldUnionName'", TextView.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CreateUnionActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first pass and that null
        // marks the bindings as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the views be collected once the activity stops using
        // them; any access to them after unbind sees null.
        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvSave = null;
        target.tvNewName = null;
        target.tvUnion = null;
        target.tvOldName = null;
        target.tvOldUnionName = null;
        target.etNickName = null;
        target.rootView = null;
    }
}
