/*
 * Binds MemberOrderFragment's six annotated view fields to views found by id in a given root view,
 * and clears them again on unbind. The constructor must run before the fragment touches those
 * fields. findRequiredViewAsType fails if a view is missing or has another type, and names the
 * field in its message.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class MemberOrderFragment_ViewBinding implements Unbinder {
    private MemberOrderFragment target;

    public MemberOrderFragment_ViewBinding(MemberOrderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
        target.tvEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.tvEstimatedAmount, "field 'tvEstimatedAmount'", TextView.class);
        target.rlEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.rlEstimatedAmount, "field 'rlEstimatedAmount'", RelativeLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        MemberOrderFragment target = this.target;
        // unbind works only once: the target is cleared first, so a second call throws instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.mRecyclerView = null;
        target.tvMoney = null;
        target.tvSure = null;
        target.tvEstimatedAmount = null;
        target.rlEstimatedAmount = null;
        target.ivArrow = null;
    }
}
