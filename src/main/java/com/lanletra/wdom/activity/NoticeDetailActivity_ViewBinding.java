/*
 * Looks up, inside a given root view, each view that the activity's @BindView fields name and
 * assigns it to that field; unbind clears those fields again. The one-argument constructor uses
 * the activity window's decor view as the root, so it has to run after the activity's layout has
 * been set.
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

public class NoticeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private NoticeDetailActivity target;

    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class,
        // and it uses the quoted field name in that failure message.
        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
        target.tvNoticeType = Utils.findRequiredViewAsType(source, R.id.tvNoticeType, "field 'tvNoticeType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.mRightText, "field 'mRightText'", TextView.class);
        target.mSecondRightText = Utils.findRequiredViewAsType(source, R.id.mSecondRightText, "field 'mSecondRightText'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.mPictureRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPictureRecyclerView, "field 'mPictureRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NoticeDetailActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field is reset to null, so the activity no longer references these views.
        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvNoticeTime = null;
        target.tvNoticeType = null;
        target.tvContent = null;
        target.tvAccount = null;
        target.tvStatus = null;
        target.tvTitle = null;
        target.mRightText = null;
        target.mSecondRightText = null;
        target.rootView = null;
        target.mPictureRecyclerView = null;
    }
}
