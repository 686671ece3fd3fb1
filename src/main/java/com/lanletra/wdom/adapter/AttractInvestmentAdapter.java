/*
 * Shows goods as banner pages that scroll without end. Each page inflates a banner layout and
 * fills a name, description, two optional prices and a Glide-loaded picture. The reported count is
 * huge, and positions are folded back onto the list by modulo. A counter set in
 * notifyDataSetChanged makes the pager rebuild its pages after a data change.
 */
package com.lanletra.wdom.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.AttractInverstmentInfo;

import java.text.DecimalFormat;
import java.util.List;

public class AttractInvestmentAdapter extends PagerAdapter {
    private Context context;
    private List<AttractInverstmentInfo.GoodsListBean> data;
    /**
     * Formats prices with grouping and two decimals, e.g. 1234.5 becomes 1,234.50.
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");

    public AttractInvestmentAdapter(List<AttractInverstmentInfo.GoodsListBean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    /**
     * The effectively unbounded count lets the user keep swiping; instantiateItem maps every
     * position back into data.
     */
    @Override
    public int getCount() {
        //返回大一点
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.item_banner, null);
        container.addView(view);
        ImageView ivBanner = (ImageView) view.findViewById(R.id.ivBanner);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvGoodsDescribe = (TextView) view.findViewById(R.id.tvGoodsDescribe);
        TextView tvMarkingPrice = (TextView) view.findViewById(R.id.tvMarkingPrice);
        TextView tvInitPrice = (TextView) view.findViewById(R.id.tvInitPrice);

        // With an empty list the page is still added and returned, only left unfilled; the check
        // also keeps the modulo from dividing by zero. Example: 3 goods and position 7 give index
        // 7 % 3 = 1.
        if (data.size() != 0) {
            tvName.setText(data.get(position % data.size()).getGoodsName() + "");
            tvGoodsDescribe.setText(data.get(position % data.size()).getGoodsDescribe() + "");
            // A null price hides its view instead of showing "¥null".
            if (data.get(position % data.size()).getInitPrice() != null){
                tvInitPrice.setVisibility(View.VISIBLE);
                tvInitPrice.setText("¥" + df.format(data.get(position % data.size()).getInitPrice()));
            } else {
                tvInitPrice.setVisibility(View.GONE);
            }
            if (data.get(position % data.size()).getMarkingPrice() != null){
                tvMarkingPrice.setVisibility(View.VISIBLE);
                tvMarkingPrice.setText("¥" + df.format(data.get(position % data.size()).getMarkingPrice()));
                // OR-ing keeps the paint's existing flags while adding the strike-through.
                tvMarkingPrice.getPaint().setFlags(tvMarkingPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中间横线
            } else {
                tvMarkingPrice.setVisibility(View.GONE);
            }
            Glide.with(context).load(data.get(position % data.size()).getPictureUrl()).centerCrop().into(ivBanner);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Holds how many of the following getItemPosition calls still answer POSITION_NONE.
     */
    int mChildCount=0;

    @Override
    public void notifyDataSetChanged()
    {
        // Loads the counter before the superclass notifies, so the pager's following position
        // queries find it set.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // While the counter is positive, each page reports POSITION_NONE, so ViewPager destroys it
        // and calls instantiateItem again with the new data.
        if ( mChildCount > 0)
        {
            mChildCount --;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }


}
