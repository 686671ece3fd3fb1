/*
 * Supplies the fragments behind a tabbed pager, one per title. Both pages receive the same
 * ConsumptionHistoryInfo under the "info" key. The `from` flag only changes which fragment fills
 * the first tab.
 */
package com.lanletra.wdom.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.bean.ConsumptionHistoryInfo;
import com.lanletra.wdom.fragment.BaseFragment;
import com.lanletra.wdom.fragment.ConsumptionHistoryFragment;
import com.lanletra.wdom.fragment.MaybeLikeFragment;

public class ConsumptionHistoryAdapter extends FragmentStatePagerAdapter {

    private String[] mTabTitles;// 标题类型
    private ConsumptionHistoryInfo consumptionHistoryInfo;
    private int from;

    public ConsumptionHistoryAdapter(FragmentManager fm, String[] titles, ConsumptionHistoryInfo consumptionHistoryInfo, int from) {
        super(fm);
        mTabTitles = titles;
        this.consumptionHistoryInfo = consumptionHistoryInfo;
        this.from = from;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = null;
        switch (position) {
            case 0:
                // from == 0 puts ConsumptionHistoryFragment first; any other value shows
                // MaybeLikeFragment on both tabs.
                if (from == 0){
                    baseFragment = new ConsumptionHistoryFragment();
                    Bundle args1 = new Bundle();
                    args1.putSerializable("info", consumptionHistoryInfo);
                    ((BaseFragment) baseFragment).setArguments(args1);
                } else {
                    baseFragment = new MaybeLikeFragment();
                    Bundle args2 = new Bundle();
                    args2.putSerializable("info", consumptionHistoryInfo);
                    ((BaseFragment) baseFragment).setArguments(args2);
                }
                break;
            case 1:
                baseFragment = new MaybeLikeFragment();
                Bundle args2 = new Bundle();
                args2.putSerializable("info", consumptionHistoryInfo);
                ((BaseFragment) baseFragment).setArguments(args2);
                break;
        }
        // Positions other than 0 and 1 leave baseFragment null, so getItem returns null for them.
        if (baseFragment != null)
            return baseFragment;
        return null;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so titles and getItem's cases have to match in
        // number.
        return mTabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

}
