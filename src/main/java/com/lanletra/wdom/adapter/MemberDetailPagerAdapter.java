/*
 * Creates one MemberDetailFragment per element of the member list, handing the element over as a
 * Serializable under the "info" key. The page count follows the list size, and a null list gives
 * no pages. Every page title is an empty string.
 */
package com.lanletra.wdom.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanletra.wdom.bean.NewMemberDetailBean;
import com.lanletra.wdom.fragment.MemberDetailFragment;

import java.util.List;

public class MemberDetailPagerAdapter extends FragmentStatePagerAdapter {
    private List<NewMemberDetailBean> memberDetailBeans;
    private String userId;

    public MemberDetailPagerAdapter(FragmentManager fm, List<NewMemberDetailBean> data, String userId) {
        super(fm);
        this.memberDetailBeans = data;
        this.userId = userId;
    }

    @Override
    public Fragment getItem(int position) {
        MemberDetailFragment fragment = new MemberDetailFragment();
        Bundle bundle = new Bundle();
        // The bean must be Serializable to go into the Bundle. It is looked up by the page
        // position at creation time.
        bundle.putSerializable("info", memberDetailBeans.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        if (memberDetailBeans == null) {
            return 0;
        }
        return memberDetailBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
