/*
 * Order list screen: a tab strip over a pager with one page per order status, plus a back button
 * and a search button that opens SearchActivity. initView builds the pager from two parallel
 * arrays and links the tabs to it, while loadData only sets the title.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.OrderListPagerAdapter;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Tab labels, paired by index with mOrderStatus; both hold six entries. Adding a tab means
     * adding to both arrays at the same position; for example, index 1 pairs the second label with
     * "unPaid".
     */
    private String[] mTabTitles = new String[]{"全部", "待付款", "待发货", "待收货", "已完成","售后"};
    private String[] mOrderStatus = new String[]{"all", "unPaid", "unShipped", "unReceived", "finished","afterSale"};

    @Override
    protected boolean initValue() {
        return false;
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
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        if(hasStatusBar){
            rootView.setPadding(0, statusBarHeight,0,0);
        }
        mRightImageButton.setVisibility(View.VISIBLE);
        // This reuses the title bar's right button as a search entry; its click is handled in
        // onViewClick.
        mRightImageButton.setImageResource(R.mipmap.icon_search_key);
        // The pager adapter receives both arrays, so the number and order of pages come from them.
        mViewPager.setAdapter(new OrderListPagerAdapter(getSupportFragmentManager(), mTabTitles, mOrderStatus));
        // setupWithViewPager takes the tab labels from the pager adapter and keeps tab selection
        // in step with swiping.
        mTabLayout.setupWithViewPager(mViewPager);
        // Fixed mode spreads all six tabs across the width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void loadData() {
        mTitleText.setText("订单列表");
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton,mRightImageButton);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightImageButton:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order;
    }
}
