/*
 * Connects a SequenceActivity to the views in its layout. The constructors find each required view
 * by id, cast it to the field's type and store it in the activity's field, and unbind clears those
 * fields again. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set when it runs. Binding has to happen before the activity reads any of
 * these fields, and each binding object can be unbound only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SequenceActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fields. It becomes null inside unbind, which marks this
     * binding as cleared.
     */
    private SequenceActivity target;

    public SequenceActivity_ViewBinding(SequenceActivity target) {
        // Uses the whole window decor view as the search root, so any view in the activity's
        // content hierarchy can be found by its id.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails fast. findRequiredViewAsType throws IllegalStateException naming the
     * quoted field if the id is not under source or the view is not of the requested class. A
     * layout that lacks any of these twenty-three ids therefore cannot bind at all.
     */
    public SequenceActivity_ViewBinding(SequenceActivity target, View source) {
        this.target = target;

        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mRightImageButton = Utils.findRequiredViewAsType(source, R.id.mRightImageButton, "field 'mRightImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.tvSkuSupplier = Utils.findRequiredViewAsType(source, R.id.tvSkuSupplier, "field 'tvSkuSupplier'", TextView.class);
        target.tvSkuShelfLife = Utils.findRequiredViewAsType(source, R.id.tvSkuShelfLife, "field 'tvSkuShelfLife'", TextView.class);
        target.tvSkuProductionDate = Utils.findRequiredViewAsType(source, R.id.tvSkuProductionDate, "field 'tvSkuProductionDate'", TextView.class);
        target.tvSkuBatch = Utils.findRequiredViewAsType(source, R.id.tvSkuBatch, "field 'tvSkuBatch'", TextView.class);
        target.tvSkuCode = Utils.findRequiredViewAsType(source, R.id.tvSkuCode, "field 'tvSkuCode'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
        // This id must resolve to a TagFlowLayout from the flow layout library, or a subclass of
        // it, or the cast check fails.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
        target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    }

    /**
     * Nulls every bound field so the activity stops holding view references after teardown.
     */
    @Override
    public void unbind() {
        // The target is copied to a local and the member is cleared before the fields are nulled.
        // A second call then hits the null check and throws instead of silently repeating.
        SequenceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImageButton = null;
        target.mRightImageButton = null;
        target.mTitleText = null;
        target.tvEmpty = null;
        target.etKeyWord = null;
        target.tvSearch = null;
        target.tvAccount = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvCount = null;
        target.tvMoney = null;
        target.tvRemark = null;
        target.tvSkuSupplier = null;
        target.tvSkuShelfLife = null;
        target.tvSkuProductionDate = null;
        target.tvSkuBatch = null;
        target.tvSkuCode = null;
        target.tvSkuName = null;
        target.tvChannelName = null;
        target.mFlowLayout = null;
        target.rootView = null;
        target.llHistory = null;
        target.rlResult = null;
    }
}
