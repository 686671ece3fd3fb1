/*
 * Backs a two-tab pager: position 0 gets a new ParterOneFragment and every other position a
 * ParterTwoFragment, while the tab count and labels come from the title array.
 */
package com.lanletra.wdom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.ParterOneFragment;
import com.lanletra.wdom.fragment.ParterTwoFragment;

public class RelevantPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTabTitles;

    public RelevantPagerAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        this.mTabTitles = mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call; the FragmentStatePagerAdapter base saves and
        // restores its state.
        if (position == 0) {
            return new ParterOneFragment();
        }else {
            return new ParterTwoFragment();
        }
    }

    @Override
    public int getCount() {
        // A null title array yields zero pages, so getPageTitle is never asked for an index.
        return mTabTitles == null ? 0 : mTabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
