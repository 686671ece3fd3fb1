/*
 * Supplies the fragments for a two-tab import screen, creating a new fragment per position through
 * the FragmentStatePagerAdapter contract. The number of tabs is the length of the titles array.
 * Position 0 gives OpenApplyFragment, position 1 gives ImportBatchFragment, and any other position
 * yields null.
 */
package com.lanletra.wdom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.ImportBatchFragment;
import com.lanletra.wdom.fragment.OpenApplyFragment;

public class ImportPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mTabTitles;

    public ImportPagerAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        this.mTabTitles = mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new OpenApplyFragment();
                break;
            case 1:
                fragment = new ImportBatchFragment();
                break;
        }
        if (fragment != null) {
            return fragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null titles array gives zero pages, so neither getItem nor getPageTitle is called.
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
