/*
 * Connects SPUDetailActivity's annotated view fields to the views with matching ids and clears
 * them again on unbind. The activity-only constructor searches the window's decor view, and each
 * lookup requires the id to exist and the view to match the field's type. unbind can run once and
 * nulls every field the constructor set.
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

public class SPUDetailActivity_ViewBinding implements Unbinder {
    private SPUDetailActivity target;

    public SPUDetailActivity_ViewBinding(SPUDetailActivity target) {
        // Uses the whole window as the search root, so the activity's layout must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    public SPUDetailActivity_ViewBinding(SPUDetailActivity target, View source) {
        this.target = target;

        // Each quoted text names the field in the error raised when its id is missing or holds a
        // view of another type.
        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.tvSpuState = Utils.findRequiredViewAsType(source, R.id.tvSpuState, "field 'tvSpuState'", TextView.class);
        target.tvSpuName = Utils.findRequiredViewAsType(source, R.id.tvSpuName, "field 'tvSpuName'", TextView.class);
        target.tvSpuCode = Utils.findRequiredViewAsType(source, R.id.tvSpuCode, "field 'tvSpuCode'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SPUDetailActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity holding on to its views after unbinding.
        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvSave = null;
        target.tvSpuState = null;
        target.tvSpuName = null;
        target.tvSpuCode = null;
        target.rootView = null;
        target.mRecyclerView = null;
    }
}
