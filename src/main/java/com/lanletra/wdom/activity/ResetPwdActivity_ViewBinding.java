/*
 * Looks up each of ResetPwdActivity's seven bound view fields by id under a root view and assigns
 * it, then nulls them all again in unbind.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
    private ResetPwdActivity target;

    /**
     * Uses the window decor view as the search root, so the activity's layout must already be set.
     */
    public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // naming the field in the message.
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
        target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cbPwd, "field 'cbPwd'", CheckBox.class);
        target.cbConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cbConfirmPwd, "field 'cbConfirmPwd'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ResetPwdActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogin = null;
        target.etPwd = null;
        target.tvPhone = null;
        target.etConfirmPwd = null;
        target.tvPwd = null;
        target.cbPwd = null;
        target.cbConfirmPwd = null;
    }
}
