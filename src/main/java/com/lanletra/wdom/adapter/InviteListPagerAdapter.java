/*
 * Creates one ParterFragment per tab and passes it the status string at the same index and the
 * current sort value through its arguments Bundle. The status array must be at least as long as
 * the titles array, which sets the page count. setSort changes only fragments created afterwards,
 * because existing ones keep the Bundle they were given.
 */
package com.lanletra.wdom.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.ParterFragment;

public class InviteListPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mTabTitles;
    private String[] mTeamStatus;
    private String sort;

    public InviteListPagerAdapter(FragmentManager fm, String[] mTabTitles, String[] mOrderStatus, String sort) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mTeamStatus = mOrderStatus;
        this.sort = sort;
    }

    @Override
    public Fragment getItem(int position) {
        ParterFragment fragment = new ParterFragment();
        Bundle bundle = new Bundle();
        // Here "status" and "sort" are the argument keys the fragment reads.
        bundle.putString("status", mTeamStatus[position]);
        bundle.putString("sort", sort);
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

    public void setSort(String sort) {
        this.sort = sort;
    }
}
