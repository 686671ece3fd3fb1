/*
 * Backs a two-tab service-fee pager: position 0 builds a ServiceFeeFragment and every other
 * position a ServiceFeeTeamFragment, with tab count and labels taken from the title array.
 */
package com.lanletra.wdom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.ServiceFeeFragment;
import com.lanletra.wdom.fragment.ServiceFeeTeamFragment;

public class ServiceFeeAdapter extends FragmentStatePagerAdapter {

    private String[] mTabTitles;

    public ServiceFeeAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        this.mTabTitles = mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 falls through to the team fragment.
        if (position == 0) {
            return new ServiceFeeFragment();
        }else {
            return new ServiceFeeTeamFragment();
        }
    }

    @Override
    public int getCount() {
        // A null title array means no pages at all.
        return mTabTitles == null ? 0 : mTabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
