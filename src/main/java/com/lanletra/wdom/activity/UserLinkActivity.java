/*
 * A screen with no data of its own: it inflates activity_user_link, pads its root below the status
 * bar when running full screen, and closes when the back button is tapped.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanletra.wdom.R;

public class UserLinkActivity extends BaseActivity {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_link;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    /**
     * top is the inset to leave clear; it is applied as top padding only in full-screen mode,
     * otherwise the layout is left untouched.
     */
    @Override
    protected void initView(boolean settingIsFullScreen, int top) {
        if (settingIsFullScreen) {
            rootView.setPadding(0, top, 0, 0);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.mBackImageButton) {
            finish();
        }
    }
}
