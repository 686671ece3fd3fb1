/*
 * Butter Knife binder for SearchMilkCardGoodsActivity. The constructors fill the seven @BindView
 * fields, including the swipe-refresh layout, from the given root, and unbind nulls those fields
 * so the activity no longer holds its views.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class SearchMilkCardGoodsActivity_ViewBinding implements Unbinder {
    private SearchMilkCardGoodsActivity target;

    public SearchMilkCardGoodsActivity_ViewBinding(SearchMilkCardGoodsActivity target) {
        // Without an explicit root the window's decor view is searched, which needs the activity's
        // content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public SearchMilkCardGoodsActivity_ViewBinding(SearchMilkCardGoodsActivity target, View source) {
        this.target = target;

        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
        target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // As with every lookup here, a missing id or a wrong view type throws at bind time instead
        // of leaving the field null.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchMilkCardGoodsActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than silently
        // repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImageButton = null;
        target.tvSearch = null;
        target.ivClear = null;
        target.etKeyWord = null;
        target.rootView = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
