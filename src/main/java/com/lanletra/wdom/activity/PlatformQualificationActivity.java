/*
 * Shows a static screen with the platform qualification title and four document rows. Each row
 * opens AgreementActivity with a different integer under the extra agreement. The views passed to
 * setOnClickListener are the ones handled in onViewClick, where the back button finishes the
 * activity. loadData is empty, so nothing is fetched from a server.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;

public class PlatformQualificationActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvBusinessLicense)
    TextView tvBusinessLicense;//营业执照
    @BindView(R.id.tvFoodBusinessLicense)
    TextView tvFoodBusinessLicense;//食品经营许可证
    @BindView(R.id.tvRelevantAuthorization)
    TextView tvRelevantAuthorization;//相关授权资质
    @BindView(R.id.tvShopAuthorization)
    TextView tvShopAuthorization;//商家授权协议

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_platform_qualification;
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        // When hasStatusBar is true, the top padding of statusBarHeight keeps the title bar out
        // from under the status bar; the other sides are set to zero.
        if (hasStatusBar) rootView.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void initListener() {
        // Each view listed here needs a case in onViewClick, or taps on it do nothing.
        setOnClickListener(mBackImageButton,tvBusinessLicense,tvFoodBusinessLicense,tvRelevantAuthorization,tvShopAuthorization);
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        mTitleText.setText("平台资质");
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
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View v) {
        // Each document row passes its own code, 3, 4, 5 or 9, as the int extra agreement. That
        // code is the only difference between the four launches, so changing a value changes what
        // the opened screen receives.
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvBusinessLicense:
                Intent intentBusinesss = new Intent(this, AgreementActivity.class);
                intentBusinesss.putExtra("agreement", 3);
                startActivity(intentBusinesss);
                break;
            case R.id.tvFoodBusinessLicense:
                Intent intentFood = new Intent(this, AgreementActivity.class);
                intentFood.putExtra("agreement", 4);
                startActivity(intentFood);
                break;
            case R.id.tvRelevantAuthorization:
                Intent intentAuth = new Intent(this, AgreementActivity.class);
                intentAuth.putExtra("agreement", 5);
                startActivity(intentAuth);
                break;
            case R.id.tvShopAuthorization:
                Intent intentAuthorize = new Intent(this, AgreementActivity.class);
                intentAuthorize.putExtra("agreement", 9);
                startActivity(intentAuthorize);
                break; }
    }
}
