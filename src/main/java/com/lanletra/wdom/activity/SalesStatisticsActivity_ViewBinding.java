/*
 * Connects the sales statistics screen's view fields to its layout and disconnects them later. The
 * constructors look up each view by ID in the given root, by default the activity window's decor
 * view, and store it in the matching field. unbind clears the same fields and can run only once.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;
import com.lanletra.wdom.widget.SyncHorizontalScrollView;
import com.lanletra.wdom.widget.pullrefresh.AbPullToRefreshView;

public class SalesStatisticsActivity_ViewBinding implements Unbinder {
    private SalesStatisticsActivity target;

    public SalesStatisticsActivity_ViewBinding(SalesStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SalesStatisticsActivity_ViewBinding(SalesStatisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the ID is absent from
        // source or the view has another type. A layout change therefore shows up at bind time
        // rather than as a later null.
        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.tv_table_title_left = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'tv_table_title_left'", TextView.class);
        target.titleHorScv = Utils.findRequiredViewAsType(source, R.id.content_horsv, "field 'titleHorScv'", SyncHorizontalScrollView.class);
        target.contentHorScv = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'contentHorScv'", SyncHorizontalScrollView.class);
        target.pulltorefreshview = Utils.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'pulltorefreshview'", AbPullToRefreshView.class);
        target.leftListView = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftListView'", ListView.class);
        target.rightListView = Utils.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightListView'", ListView.class);
        target.right_title_container = Utils.findRequiredViewAsType(source, R.id.right_title_container, "field 'right_title_container'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SalesStatisticsActivity target = this.target;
        // A second unbind finds target already null and throws. Otherwise the target reference is
        // dropped first, then every bound view field is set to null so the activity no longer
        // holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvSave = null;
        target.tv_table_title_left = null;
        target.titleHorScv = null;
        target.contentHorScv = null;
        target.pulltorefreshview = null;
        target.leftListView = null;
        target.rightListView = null;
        target.right_title_container = null;
        target.rootView = null;
    }
}
