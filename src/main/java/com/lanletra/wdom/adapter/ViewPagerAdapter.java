/*
 * Builds one card page per SceneInfo in the list by inflating item_milk_package and filling cover
 * image, title, subtitle, price, an optional struck-through marking price and a border coloured
 * from mainColor. instantiateItem adds each page view to the container and returns that same view
 * as the page key, destroyItem removes it, and isViewFromObject matches by identity.
 * setPrimaryItem records the view of the current page so getPrimaryItem can return it.
 */
package com.lanletra.wdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.SceneInfo;
import com.lanletra.wdom.utils.DisplayUtil;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<SceneInfo> milkCardList;
    private View mCurrentView;
    private Context mContext;

    public ViewPagerAdapter(Context mContext, ArrayList<SceneInfo> milkCardList) {
        this.mContext = mContext;
        this.milkCardList = milkCardList;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the pager only sees size changes after notifyDataSetChanged.
        return milkCardList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and then added by hand, and the same view is returned below as
        // the page key.
        View itemView = View.inflate(mContext, R.layout.item_milk_package,null);
        container.addView(itemView);
        ImageView ivPackage = itemView.findViewById(R.id.ivCover);
        LinearLayout llBg = itemView.findViewById(R.id.llBg);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        TextView tvPrice = itemView.findViewById(R.id.tvPrice);
        TextView tvOrginPrice = itemView.findViewById(R.id.tvOrginPrice);
        TextView tvMilkCardNum =  itemView.findViewById(R.id.tvMilkCardNum);
        // A null markingPrice hides the original-price line; otherwise it is shown with ¥ and a
        // strike-through.
        if (milkCardList.get(position).markingPrice == null){
            tvOrginPrice.setVisibility(View.GONE);
        }else {
            tvOrginPrice.setVisibility(View.VISIBLE);
            tvOrginPrice.setText("¥" + StringUtils.format(milkCardList.get(position).markingPrice));
            // 获取TextView的画笔对象
            TextPaint paint = tvOrginPrice.getPaint();
            // 设置中划线
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        tvPrice.setText("¥" + StringUtils.format(milkCardList.get(position).retailPrice));

        // A null or empty title becomes "" so the word "null" is never shown.
        tvTitle.setText(TextUtils.isEmpty(milkCardList.get(position).title) ? "" : milkCardList.get(position).title);

        tvMilkCardNum.setText(!TextUtils.isEmpty(milkCardList.get(position).subtitle) ? milkCardList.get(position).subtitle : "");

        Glide.with(mContext).load(milkCardList.get(position).picUrl).centerCrop().into(ivPackage);
        // mutate gives this page its own copy of the background, so changing the stroke does not
        // recolour other pages sharing the same drawable state; the cast requires llBg's
        // background to be a GradientDrawable.
        GradientDrawable gd = (GradientDrawable) llBg.getBackground().mutate();
        try{
            // The stroke is 5dp converted to pixels; mainColor must be a parseable colour string
            // such as "#FF5A00", and otherwise the exception is swallowed and the default stroke
            // is kept.
            gd.setStroke(DisplayUtil.dip2px(mContext,5), Color.parseColor(milkCardList.get(position).mainColor));
        }catch (Exception e){
            //颜色编码不正确暂不支持
        }

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, which is the key object passed back in.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Until the pager first calls this, getPrimaryItem returns null.
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because each page's key is its own view.
        return view == object;
    }
}
