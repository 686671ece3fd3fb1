package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.utils.LoadApkUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isUseStatus, int statusBarHeight) {
        if (isUseStatus) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("关于我们");
        tvVersion.setText("版本 " + LoadApkUtil.getVersion(this));
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.mBackImageButton) {
            finish();
        }
    }
}
