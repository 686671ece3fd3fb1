/*
 * Pages through a list of image URLs for a goods detail view. Each page inflates a layout that
 * holds an image and a video player, hides the player and loads the URL into the image with Glide
 * center-crop. setVideoCount stores a count that the paging methods shown do not read.
 */
package com.lanletra.wdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanletra.wdom.R;
import com.lanletra.wdom.widget.MyJzvdStd;

import java.util.List;

public class GoodsDetailPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> data;
    private int count = 0;

    public GoodsDetailPagerAdapter(List<String> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void setVideoCount(int count){
        this.count = count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.guide_pager, null);
        container.addView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.pagerImage);
        final MyJzvdStd videoplayer = (MyJzvdStd) view.findViewById(R.id.videoplayer);

        // Every page is shown as an image, so the player is hidden whatever the stored video count
        // is.
        imageView.setVisibility(View.VISIBLE);
        videoplayer.setVisibility(View.GONE);


        Glide.with(context).load(data.get(position)).centerCrop().into(imageView);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }

}
