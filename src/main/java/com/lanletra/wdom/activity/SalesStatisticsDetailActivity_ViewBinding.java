/*
 * Binds the views of SalesStatisticsDetailActivity's layout onto that activity's fields, and
 * clears them again. The constructor looks up each view id in a source view and assigns the view
 * to the matching field on the target. unbind() later nulls every one of those fields and drops
 * the target. The two steps must run in that order, and unbind may run only once.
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

public class SalesStatisticsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind() sets it to null, and that is how a second
     * unbind call is detected.
     */
    private SalesStatisticsDetailActivity target;

    public SalesStatisticsDetailActivity_ViewBinding(SalesStatisticsDetailActivity target) {
        // Uses the window's decor view as the search root, so every id must already be in the
        // activity's content view before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SalesStatisticsDetailActivity_ViewBinding(SalesStatisticsDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error message.
        target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tv_table_title_left = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'tv_table_title_left'", TextView.class);
        target.titleHorScv = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'titleHorScv'", SyncHorizontalScrollView.class);
        target.contentHorScv = Utils.findRequiredViewAsType(source, R.id.content_horsv, "field 'contentHorScv'", SyncHorizontalScrollView.class);
        target.pulltorefreshview = Utils.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'pulltorefreshview'", AbPullToRefreshView.class);
        target.leftListView = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftListView'", ListView.class);
        target.rightListView = Utils.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightListView'", ListView.class);
        target.right_title_container = Utils.findRequiredViewAsType(source, R.id.right_title_container, "field 'right_title_container'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SalesStatisticsDetailActivity target = this.target;
        // A second unbind call finds target already null and throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the view references stops the activity from holding views after unbinding. Any
        // later access to these fields sees null.
        target.mBackImageButton = null;
        target.mTitleText = null;
        target.tvSave = null;
        target.tvName = null;
        target.tvAccount = null;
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
