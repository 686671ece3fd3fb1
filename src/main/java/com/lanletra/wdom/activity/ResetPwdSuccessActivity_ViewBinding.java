/*
 * Finds ResetPwdSuccessActivity's single tvSure field by id under a root view and nulls it on
 * unbind; unbinding twice throws.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ResetPwdSuccessActivity_ViewBinding implements Unbinder {
    private ResetPwdSuccessActivity target;

    /**
     * Defaults the search root to the window decor view, so the content must be set before
     * binding.
     */
    public ResetPwdSuccessActivity_ViewBinding(ResetPwdSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPwdSuccessActivity_ViewBinding(ResetPwdSuccessActivity target, View source) {
        this.target = target;

        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {
        ResetPwdSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSure = null;
    }
}
