/*
 * Shows a fixed result screen whose confirm button and back button both close the activity. It
 * binds its four views with ButterKnife in onCreate, pads the root when asked and sets the title;
 * it loads no data.
 */
package com.lanletra.wdom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;

public class SettingPwdSuccessActivity extends BaseActivity{

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSure)
    TextView tvSure;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window for the views, so it has to come after super.onCreate; any
        // field read before this line is null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting_pwd_success;
    }

    @Override
    protected boolean initValue() {

        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(tvSure,mBackImageButton);
    }

    @Override
    protected void initView(boolean needBannerPadding, int padingVal) {
        // The padding goes on the top edge only, for example padingVal 48 gives (0, 48, 0, 0), and
        // when needBannerPadding is false the root keeps its layout padding.
        if (needBannerPadding) {
            rootView.setPadding(0, padingVal, 0, 0);
        }
        // The title is a constant string; nothing passed to the screen changes it.
        mTitleText.setText("结果详情");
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
        // Both handled ids do the same thing, and a click from any other view passed to this
        // method is ignored.
        switch (v.getId()){
            case R.id.mBackImageButton:
                finish();
                break;
            case  R.id.tvSure:
                finish();
                break;
        }
    }
}
