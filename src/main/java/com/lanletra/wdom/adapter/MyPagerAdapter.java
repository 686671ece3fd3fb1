/*
 * Pages through goods pictures. The first `count` entries play as videos in MyJzvdStd and the rest
 * load as images through Glide. setVideoCount must be called before pages are instantiated to take
 * effect. notifyDataSetChanged and getItemPosition work together so that a data refresh rebuilds
 * the existing pages instead of reusing stale views.
 */
package com.lanletra.wdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.GoodsInfo;
import com.lanletra.wdom.widget.MyJzvdStd;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private Context context;
    private List<GoodsInfo.PimGoodsPictureListBean> data;
    /**
     * Set through setVideoCount. The default 0 shows every entry as an image.
     */
    private int count = 0;

    public MyPagerAdapter(List<GoodsInfo.PimGoodsPictureListBean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public void setVideoCount(int count) {
        this.count = count;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View v = View.inflate(context, R.layout.guide_pager, null);
        container.addView(v);
        ImageView pagerImage = (ImageView) v.findViewById(R.id.pagerImage);
        final MyJzvdStd player = (MyJzvdStd) v.findViewById(R.id.videoplayer);
        // Each page inflates both a player and an image view and hides whichever one is not used.
        if (position < count) {
            pagerImage.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
            player.setUp(data.get(position).getPhotoUrl(), "", 0);
        } else {
            pagerImage.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
            Glide.with(context).load(data.get(position).getPhotoUrl()).centerCrop().into(pagerImage);
        }
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // This records how many pages should answer POSITION_NONE before the ViewPager re-queries
        // them. With 4 items, the next four getItemPosition calls return POSITION_NONE, so those
        // pages are destroyed and re-instantiated. Later calls fall back to super, which reports
        // the page as unchanged.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object)   {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

}
