/*
 * Pages through a fixed list of drawable resource ids, one image per page. The page count equals
 * the list size. Each page's view is its own key for isViewFromObject, and destroyItem removes it.
 */
package com.lanletra.wdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanletra.wdom.R;

import java.util.List;

public class DialogExamplePagerAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> data;

    public DialogExamplePagerAdapter(List<Integer> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.item_dialog_banner, null);
        ImageView ivPicture = view.findViewById(R.id.ivPicture);

        // Each list element is used directly as a drawable resource id.
        ivPicture.setImageResource(data.get(position));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
