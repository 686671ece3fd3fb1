/*
 * Creates one TeamFragment per tab and hands each one the status at the same index of mTeamStatus
 * plus the shared sort value, through its arguments bundle under the keys "status" and "sort". The
 * tab count and labels follow the title array.
 */
package com.lanletra.wdom.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.TeamFragment;

public class TeamListPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTabTitles;
    private String[] mTeamStatus;
    private String sort;

    /**
     * mTeamStatus must be at least as long as mTabTitles, because getCount uses the titles while
     * getItem indexes the statuses.
     */
    public TeamListPagerAdapter(FragmentManager fm, String[] mTabTitles, String[] mTeamStatus, String sort) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mTeamStatus = mTeamStatus;
        this.sort = sort;
    }

    @Override
    public Fragment getItem(int position) {
      TeamFragment teamFragment = new TeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", mTeamStatus[position]);
        bundle.putString("sort", sort);
        teamFragment.setArguments(bundle);
      return   teamFragment;
    }

    @Override
    public int getCount() {
        return mTabTitles == null ? 0 : mTabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

    /**
     * Only fragments created after this call receive the new sort; existing ones keep the bundle
     * they were built with.
     */
    public void setSort(String sort){
        this.sort = sort;
    }
}
