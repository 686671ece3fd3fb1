/*
 * Hosts a two-tab import screen. initView puts an ImportPagerAdapter built from mTabTitles into
 * the ViewPager and links the TabLayout to it, so tapping a tab and swiping pages stay in step.
 * The back button finishes the activity, and the other hooks do nothing beyond the base class.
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
import com.lanletra.wdom.adapter.ImportPagerAdapter;

public class ImportActivity extends BaseActivity {

    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Handed to ImportPagerAdapter in initView, which receives the titles in this order.
     */
    private String[] mTabTitles = {"开放申请", "导入批次"};

    @Override
    public int getLayoutRes() {
        return R.layout.activity_import;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(boolean applyTopPaddingForFullWidthImage, int statusBarHeight) {

        if (applyTopPaddingForFullWidthImage)
        {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }

        mTitleText.setText("批量导入");

        mViewPager.setAdapter(new ImportPagerAdapter(getSupportFragmentManager(), mTabTitles));
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter. MODE_FIXED then spreads the tabs across the width instead of letting them
        // scroll.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void initListener() {

        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void onViewClick(View view) {

        if (view.getId() == R.id.mBackImageButton)
        {
            finish();
        }
    }
}
