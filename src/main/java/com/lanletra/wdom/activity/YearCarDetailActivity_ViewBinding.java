/*
 * Connects the activity's sixteen view fields to the views with the matching ids, and later clears
 * them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the view it is given. unbind sets every field back to null and can run
 * only once per binding.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class YearCarDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can reach the fields; it is null once unbind has run.
     */
    private YearCarDetailActivity target;

    public YearCarDetailActivity_ViewBinding(YearCarDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YearCarDetailActivity_ViewBinding(YearCarDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails, with a message that quotes the field description, when the id is not
        // in the source view or the view is of a different type.
        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvChangeAddr = Utils.findRequiredViewAsType(source, R.id.tvChangeAddr, "field 'tvChangeAddr'", TextView.class);
        target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tvUserTime, "field 'tvUserTime'", TextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tvReceiverName, "field 'tvReceiverName'", TextView.class);
        target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tvAddrDetail, "field 'tvAddrDetail'", TextView.class);
        target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.pbProcess = Utils.findRequiredViewAsType(source, R.id.pbProcess, "field 'pbProcess'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    }

    @Override
    public void unbind() {
        YearCarDetailActivity target = this.target;
        // A second unbind finds target already null and throws, because the bindings were cleared
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so that any later unbind call fails at the
        // check above.
        this.target = null;


        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvChangeAddr = null;
        target.tvUserTime = null;
        target.tvReceiverName = null;
        target.tvGoodsInfo = null;
        target.tvTel = null;
        target.tvTip = null;
        target.tvAddr = null;
        target.tvAddrDetail = null;
        target.tvProcess = null;
        target.tvTime = null;
        target.pbProcess = null;
        target.mRecyclerView = null;
        target.rootView = null;
        target.ivGoods = null;
    }
}
