/*
 * Looks up nineteen views of the sharing screen when constructed and puts them into the activity's
 * fields; seventeen are checked against a view type and two are taken as plain View. unbind()
 * nulls every one of those fields and refuses a second call.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class ShareActivity_ViewBinding implements Unbinder {

    private ShareActivity target;

    public ShareActivity_ViewBinding(ShareActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        // target is stored before the lookups. If one of them throws, the exception leaves the
        // constructor and no binding object is returned.
        this.target = target;
        target.ivCode = Utils.findRequiredViewAsType(source,
                R.id.ivCode, "field 'ivCode'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.ivWeChat = Utils.findRequiredViewAsType(source,
                R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
        target.ivWebo = Utils.findRequiredViewAsType(source,
                R.id.ivWebo, "field 'ivWebo'", ImageView.class);
        target.ivFriendCircle = Utils.findRequiredViewAsType(source,
                R.id.ivFriendCircle, "field 'ivFriendCircle'", ImageView.class);
        target.ivDown = Utils.findRequiredViewAsType(source,
                R.id.ivDown, "field 'ivDown'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source,
                R.id.ivClose, "field 'ivClose'", ImageView.class);
        // Here rootView is cast to RelativeLayout, so the layout's rootView must be a
        // RelativeLayout or a subclass, or the lookup throws.
        target.rootView = Utils.findRequiredViewAsType(source,
                R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source,
                R.id.llShare, "field 'llShare'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tvName, "field 'tvName'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source,
                R.id.tvResult, "field 'tvResult'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source,
                R.id.etTitle, "field 'etTitle'", EditText.class);
        target.tvPrice = Utils.findRequiredViewAsType(source,
                R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOrginPrice = Utils.findRequiredViewAsType(source,
                R.id.tvOrginPrice, "field 'tvOrginPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source,
                R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source,
                R.id.tvCount, "field 'tvCount'", TextView.class);
        // findRequiredView checks only that the id exists, with no type check, because viewLine
        // and viewCircle are assigned as plain View.
        target.viewLine = Utils.findRequiredView(source,
                R.id.viewLine, "field 'viewLine'");
        target.viewCircle = Utils.findRequiredView(source,
                R.id.viewCircle, "field 'viewCircle'");
        target.rlCoupon = Utils.findRequiredViewAsType(source,
                R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // this.target becomes null after the first unbind(), so this throws on any repeat call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The nulling order has no effect; it only lets the nineteen views be freed apart from the
        // activity.
        target.ivCode = null;
        target.ivCover = null;
        target.ivWeChat = null;
        target.ivWebo = null;
        target.ivFriendCircle = null;
        target.ivDown = null;
        target.ivClose = null;
        target.rootView = null;
        target.llShare = null;
        target.tvName = null;
        target.tvResult = null;
        target.etTitle = null;
        target.tvPrice = null;
        target.tvOrginPrice = null;
        target.tvDesc = null;
        target.tvCount = null;
        target.viewLine = null;
        target.viewCircle = null;
        target.rlCoupon = null;
    }
}
