/*
 * Shows a payment-management screen with three fixed tabs over a ViewPager. Unlike a screen that
 * waits for server data, the pager is filled in initView from a static title array, so the tabs
 * are ready as soon as the view is set up. loadData is empty. The back button finishes the
 * activity.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.PaymentPagerAdapter;

public class PayManagementActivity extends BaseActivity {


    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    /**
     * The length of this array sets how many tabs PaymentPagerAdapter receives (three here), and
     * its order sets the tab order.
     */
    private String[] mTabTitles = {"微信待支付","银行卡待支付","支付历史"};

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isInitRoot, int statusBarHeight) {
        // When isInitRoot is true, pads the top of the root by statusBarHeight so the content sits
        // below the status bar.
        if (isInitRoot)
            rootView.setPadding(0,statusBarHeight,0,0);

        mTitleText.setText("支付管理");
        mViewPager.setAdapter(new PaymentPagerAdapter(getSupportFragmentManager(), mTabTitles));
        // Called after setAdapter, so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        // MODE_FIXED spreads the three tabs across the full width instead of making the tab strip
        // scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_payment_management;
    }



    /**
     * onResume and onPause only call the superclass and add no behaviour of their own.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }
}
