/*
 * Supplies a fixed fragment to each of three payment tabs. Position 0 gives WeChatPayFragment, 1
 * gives BankPayFragment, 2 gives PayHistoryFragment, and other positions give null. The number of
 * tabs is the length of the titles array, which is zero when it is null. Each getItem call creates
 * a new fragment, as FragmentStatePagerAdapter expects.
 */
package com.lanletra.wdom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.fragment.BankPayFragment;
import com.lanletra.wdom.fragment.PayHistoryFragment;
import com.lanletra.wdom.fragment.WeChatPayFragment;

public class PaymentPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mTabTitles;

    public PaymentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.mTabTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new WeChatPayFragment();
                break;
            case 1:
                fragment = new BankPayFragment();
                break;
            case 2:
                fragment = new PayHistoryFragment();
                break;
        }
        if (fragment != null) {
            return fragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Null titles give no pages, so getPageTitle never indexes a null array.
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
