/*
 * Sets up the service-fee detail screen, a pager with one tab or two depending on the stored
 * user's role. initValue reads the saved user JSON from the ccs preferences, parses it with Gson
 * and picks the tab titles. initView then builds the ServiceFeeAdapter from those titles.
 * initValue must therefore run before initView, and after the views are bound, because it also
 * shows or hides mTabLayout.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.ServiceFeeAdapter;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.utils.SPUtils;

public class ServiceFeeDetailActivity extends BaseActivity {

    /**
     * Stays null unless the user's role matches one of the three distributor checks in initValue.
     */
    private String[] mTabTitles = null;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected boolean initValue() {

        SPUtils sp = SPUtils.newInstance(this, "ccs");
        String userJson = sp.getString("user", "");
        // The JSON stored under user must parse to a UserInfo with a role, since getRole is used
        // without a null check.
        UserInfo userInfo = new Gson().fromJson(userJson, UserInfo.class);
        // The checks run in order and match substrings, so a role containing distributor_first
        // gets the single tab even if it also contains a later role.
        if (userInfo.getRole().contains("distributor_first")) {
            mTabTitles = new String[]{"推广服务费"};
            // With only one page the tab strip is hidden, leaving the pager alone.
            mTabLayout.setVisibility(View.GONE);
        } else if (userInfo.getRole().contains("distributor_second")) {
            mTabTitles = new String[]{"推广服务费", "团队服务费"};
            mTabLayout.setVisibility(View.VISIBLE);
        } else if (userInfo.getRole().contains("distributor_third")) {
            mTabTitles = new String[]{"推广服务费", "团队服务费"};
            mTabLayout.setVisibility(View.VISIBLE);
        }

        return false;
    }

    @Override
    protected void initListener() {

        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void initView(boolean hasStatusBar, int height) {

        if (hasStatusBar) {
            rootView.setPadding(0, height, 0, 0);
        }
        mTitleText.setText("服务费明细");
        mViewPager.setAdapter(new ServiceFeeAdapter(getSupportFragmentManager(), mTabTitles));
        // setupWithViewPager makes the tabs and their titles from the pager's adapter, so the
        // adapter has to be set first.
        mTabLayout.setupWithViewPager(mViewPager);
        // Fixed mode spreads the tabs evenly across the width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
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

        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_service_fee_detail;
    }
}
