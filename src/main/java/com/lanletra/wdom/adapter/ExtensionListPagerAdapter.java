/*
 * Gives each tab an ExtensionFragment. Every fragment gets the status string at its tab's index
 * plus the shared sort value as arguments.
 */
package com.lanletra.wdom.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.ExtensionFragment;

public class ExtensionListPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTabTitles;// 标题类型
    private String[] mExtensionStatus;
    private String sort;

    public ExtensionListPagerAdapter(FragmentManager fm, String[] titles, String[] mExtensionStatus, String sort) {
        super(fm);
        mTabTitles = titles;
        this.mExtensionStatus = mExtensionStatus;
        this.sort = sort;
    }

    @Override
    public Fragment getItem(int position) {
        ExtensionFragment extensionFragment = new ExtensionFragment();
        Bundle args = new Bundle();
        // mExtensionStatus must have at least as many entries as there are titles.
        args.putString("status", mExtensionStatus[position]);
        args.putString("sort", sort);
        extensionFragment.setArguments(args);
        return extensionFragment;
    }

    @Override
    public int getCount() {
        // A null title array yields zero pages.
        return mTabTitles == null ? 0 : mTabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

    /**
     * The new value only reaches fragments created by later getItem calls; existing fragments keep
     * the sort already in their arguments.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }
}
