/*
 * Creates one OrderFragment per tab and passes it the status string at the same index under
 * "status". The page count comes from the titles array, so the status array must be at least that
 * long, and null titles give no pages.
 */
package com.lanletra.wdom.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.OrderFragment;

public class OrderListPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mTabTitles;
    private String[] mOrderStatus;

    public OrderListPagerAdapter(FragmentManager fm, String[] mTabTitles, String[] mOrderStatus) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mOrderStatus = mOrderStatus;
    }

    @Override
    public Fragment getItem(int position) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", mOrderStatus[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null titles array gives zero pages.
        if (mTabTitles == null) {
            return 0;
        }
        return mTabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

}
