package com.lanletra.wdom.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.fragment.ImageDetailFragment;

import java.util.ArrayList;

/**
 * 图片查看 一页一张图片
 */
public class ImagePagerActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private ArrayList<String> urls;
    private int index;
    private boolean comeFrom;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected boolean initValue() {
        urls = getIntent().getStringArrayListExtra("image_urls");
        index = getIntent().getIntExtra("image_index", 0);
        comeFrom = getIntent().getBooleanExtra("come_from", false);
        return false;
    }

    @Override
    protected void initView(boolean isUseStatus, int statusBarHeight) {
        mViewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View view) {
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(urls.get(position), comeFrom);
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }
    }
}
