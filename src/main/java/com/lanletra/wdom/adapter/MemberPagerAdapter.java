/*
 * Supplies three fixed member fragments to a tabbed ViewPager. Position 0 gives MemberFragment, 1
 * gives MemberOrderFragment, 2 gives MemberAdvanceDepositFragment, and other positions give null.
 * getCount reads the titles array with no null check, so the titles must be non-null, and the page
 * count is their length.
 */
package com.lanletra.wdom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.MemberAdvanceDepositFragment;
import com.lanletra.wdom.fragment.MemberFragment;
import com.lanletra.wdom.fragment.MemberOrderFragment;

public class MemberPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mTabTitles;

    public MemberPagerAdapter(FragmentManager fm, String[] mTabTitles) {
        super(fm);
        this.mTabTitles = mTabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MemberFragment();
                break;
            case 1:
                fragment = new MemberOrderFragment();
                break;
            case 2:
                fragment = new MemberAdvanceDepositFragment();
                break;
        }
        if (fragment != null) {
            return fragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Unlike the other tab adapters, a null titles array is not handled here.
        return mTabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

}
