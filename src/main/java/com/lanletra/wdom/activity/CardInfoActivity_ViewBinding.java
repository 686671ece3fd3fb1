/*
 * Binds each @BindView field of CardInfoActivity to the view with the matching id, and clears
 * those fields again. The one-argument constructor searches the activity's window decor view, so
 * the layout must already be set when it runs. findRequiredViewAsType throws if a view is missing
 * or has the wrong type, naming the field in its message. unbind nulls every bound field and drops
 * the target, and a second call throws IllegalStateException because target is already null.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class CardInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null after unbind, which is what makes a second unbind
     * fail.
     */
    private CardInfoActivity target;

    public CardInfoActivity_ViewBinding(CardInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id, so all nineteen views must be inside it.
     */
    public CardInfoActivity_ViewBinding(CardInfoActivity target, View source) {
        this.target = target;

        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mPackgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPackgeRecyclerView, "field 'mPackgeRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        target.tvProvice = Utils.findRequiredViewAsType(source, R.id.tvProvice, "field 'tvProvice'", TextView.class);
        target.tvCopyCode = Utils.findRequiredViewAsType(source, R.id.tvCopyCode, "field 'tvCopyCode'", TextView.class);
        target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTransCard = Utils.findRequiredViewAsType(source, R.id.tvTransCard, "field 'tvTransCard'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvTransCompany = Utils.findRequiredViewAsType(source, R.id.tvTransCompany, "field 'tvTransCompany'", TextView.class);
        target.ivTrans = Utils.findRequiredViewAsType(source, R.id.ivTrans, "field 'ivTrans'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.llChangeCard = Utils.findRequiredViewAsType(source, R.id.llChangeCard, "field 'llChangeCard'", LinearLayout.class);
        target.rlTrans = Utils.findRequiredViewAsType(source, R.id.rlTrans, "field 'rlTrans'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local and clears the field before nulling the views, so the
        // bindings cannot be cleared twice.
        CardInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImageButton = null;
        target.mPackgeRecyclerView = null;
        target.mRecyclerView = null;
        target.mTitleText = null;
        target.tvPhone = null;
        target.tvTip = null;
        target.tvAddr = null;
        target.tvProvice = null;
        target.tvCopyCode = null;
        target.tvGoodsInfo = null;
        target.tvName = null;
        target.tvTransCard = null;
        target.tvGoodsName = null;
        target.tvTransCompany = null;
        target.ivTrans = null;
        target.ivArrow = null;
        target.rootView = null;
        target.llChangeCard = null;
        target.rlTrans = null;
    }
}
