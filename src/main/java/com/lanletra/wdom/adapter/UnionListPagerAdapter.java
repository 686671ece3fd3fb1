/*
 * Creates one UnionFragment per tab, passing it the status at the same index of mTeamStatus in its
 * arguments under the key "status". The tab count and labels follow the title array.
 */
package com.lanletra.wdom.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.UnionFragment;

public class UnionListPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTabTitles;
    private String[] mTeamStatus;
    /**
     * mTeamStatus needs an entry for every title, because getItem indexes it by the same position
     * getCount derives from the titles.
     */
    public UnionListPagerAdapter(FragmentManager fm, String[] mTabTitles, String[] mTeamStatus) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mTeamStatus = mTeamStatus;
    }

    @Override
    public Fragment getItem(int position) {
      UnionFragment unionFragment = new UnionFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its tab's status from its arguments.
        bundle.putString("status", mTeamStatus[position]);
        unionFragment.setArguments(bundle);
      return   unionFragment;
    }

    @Override
    public int getCount() {
        return mTabTitles == null ? 0 : mTabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

}
