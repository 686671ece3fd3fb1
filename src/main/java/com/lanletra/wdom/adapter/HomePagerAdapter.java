/*
 * Builds the home-screen banner pages for a ViewPager from a list of account-info records,
 * inflating one view per page and using that view as its own page key. When the user's role string
 * contains "distributor_first", every page shows the service-fee layout. Otherwise the position
 * picks the layout: 0 shows the balance with an animated progress bar, 1 a card count, 2 a bottle
 * count, and any later position the service-fee layout. The click handler on each page applies the
 * same role and position rules to decide which activity to start. setBigMoney shrinks the trailing
 * cents part of the amounts.
 */
package com.lanletra.wdom.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.AccountActivity;
import com.lanletra.wdom.activity.GoodsActivity;
import com.lanletra.wdom.activity.GoodsDetailActivity;
import com.lanletra.wdom.bean.GetMyAccountInfo;
import com.lanletra.wdom.bean.UserInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class HomePagerAdapter extends PagerAdapter {

    private Context context;
    private List<GetMyAccountInfo> data;
    /**
     * Shared formatter that adds grouping separators and always prints two decimals, so 12345.6
     * becomes "12,345.60" and 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");
    private UserInfo userInfo;

    /**
     * Both instantiateItem and the click handler call userInfo.getRole().contains(...) without a
     * null check, so userInfo and its role must be non-null.
     */
    public HomePagerAdapter(List<GetMyAccountInfo> data, Context context, UserInfo userInfo) {
        this.context = context;
        this.data = data;
        this.userInfo = userInfo;
    }

    @Override
    public int getCount() {
        // The page count is the list size, so data must be non-null. For non-distributors only
        // positions 0 to 2 get their own layouts.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works because instantiateItem returns the inflated view itself as the key object.
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The view is inflated without a parent and attached to the container further down, after
        // its content is set.
        View v = View.inflate(context, R.layout.item_home_banner, null);
        ImageView ivIcon = (ImageView) v.findViewById(R.id.ivIcon);
        ImageView ivBannerProfit = (ImageView) v.findViewById(R.id.ivBannerProfit);
        TextView ivBannerMilk = (TextView) v.findViewById(R.id.ivBannerMilk);
        TextView ivShareMilk = (TextView) v.findViewById(R.id.ivShareMilk);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView tvNumDesc = (TextView) v.findViewById(R.id.NumDesc);
        TextView tvNum = (TextView) v.findViewById(R.id.tvNum);
        TextView tvMoney = (TextView) v.findViewById(R.id.tvMoney);
        TextView tvYearProfit = (TextView) v.findViewById(R.id.tvYearProfit);
        TextView tvBalance = (TextView) v.findViewById(R.id.tvBalance);
        final ProgressBar pbBalance = (ProgressBar) v.findViewById(R.id.pbBalance);
        TextView tvBalanceEnough = (TextView) v.findViewById(R.id.tvBalanceEnough);

        // The role check overrides position, so a distributor sees the service-fee layout on every
        // page.
        if (this.userInfo.getRole().contains("distributor_first")) {
            ivIcon.setImageResource(R.mipmap.icon_profit);
            tvTitle.setText("我的服务费");
            ivShareMilk.setVisibility(View.GONE);
            ivBannerMilk.setVisibility(View.GONE);
            ivBannerProfit.setVisibility(View.VISIBLE);
            tvNumDesc.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            tvMoney.setVisibility(View.VISIBLE);
            tvYearProfit.setVisibility(View.VISIBLE);
            tvBalance.setVisibility(View.GONE);
            pbBalance.setVisibility(View.GONE);
            tvBalanceEnough.setVisibility(View.GONE);
            // The "0.00" fallback keeps the ".xx" ending that setBigMoney expects when profit is
            // null.
            String totalMoney = "0.00";
            if (data.get(position).getProfit() != null) {
                totalMoney = df.format(data.get(position).getProfit());
            }
            tvMoney.setText(totalMoney);
            // The formatted text is read back and replaced with a spanned copy, so the cents are
            // drawn smaller.
            setBigMoney(tvMoney.getText().toString(),tvMoney);
        } else {
            if (position == 0) {
                ivIcon.setImageResource(R.mipmap.icon_balance);
                tvTitle.setText("我的余额");
                ivShareMilk.setVisibility(View.GONE);
                ivBannerMilk.setVisibility(View.GONE);
                ivBannerProfit.setVisibility(View.GONE);
                tvNumDesc.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
                tvYearProfit.setVisibility(View.GONE);
                tvBalance.setVisibility(View.VISIBLE);
                pbBalance.setVisibility(View.GONE);
                tvBalanceEnough.setVisibility(View.VISIBLE);

                // A null balance shows "0.00" and still gets the smaller cents.
                String balance = "0.00";
                if (data.get(position).getBalance() != null) {
                    balance = df.format(data.get(position).getBalance());
                }
                tvBalance.setText(balance);
                setBigMoney(tvBalance.getText().toString(),tvBalance);

                BigDecimal balanceBig = data.get(position).getBalance();
                BigDecimal totalBig = data.get(position).getTotal();
                int progress = 0;
                // The percentage is balance*100/total, rounded up to one decimal and then
                // truncated by intValue(). For example, 1/3 gives 33.33…, which becomes 33.4 and
                // then 33. A null or zero total leaves the progress at 0 and skips a division that
                // would throw an ArithmeticException.
                if (balanceBig != null && totalBig != null && totalBig.signum() != 0) {
                    progress = balanceBig.multiply(new BigDecimal(100)).divide(totalBig, 1, RoundingMode.CEILING).intValue();
                }
                pbBalance.setProgress(progress);

                // The bar is animated from 0 up to the computed progress over 1000 ms. pbBalance
                // is final so the listener can write each animated int into it.
                ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int i = (int) valueAnimator.getAnimatedValue();
                        pbBalance.setProgress(i);
                    }
                });
                animator.start();
            } else if (position == 1) {
                ivIcon.setImageResource(R.mipmap.icon_year_card);
                tvTitle.setText("余额转换可售奶卡");
                ivShareMilk.setVisibility(View.VISIBLE);
                ivBannerMilk.setVisibility(View.GONE);
                ivBannerProfit.setVisibility(View.GONE);
                tvNumDesc.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvMoney.setVisibility(View.GONE);
                tvYearProfit.setVisibility(View.GONE);
                tvBalance.setVisibility(View.GONE);
                pbBalance.setVisibility(View.GONE);
                tvBalanceEnough.setVisibility(View.GONE);
                tvNum.setText(data.get(position).getCardNum());
                tvNumDesc.setText("张");
            } else if (position == 2) {
                ivIcon.setImageResource(R.mipmap.icon_milk);
                tvTitle.setText("余额转换可售产品");
                ivShareMilk.setVisibility(View.GONE);
                ivBannerMilk.setVisibility(View.VISIBLE);
                ivBannerProfit.setVisibility(View.GONE);
                tvNumDesc.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvMoney.setVisibility(View.GONE);
                tvYearProfit.setVisibility(View.GONE);
                tvBalance.setVisibility(View.GONE);
                pbBalance.setVisibility(View.GONE);
                tvBalanceEnough.setVisibility(View.GONE);
                tvNum.setText(data.get(position).getBottleNum());
                tvNumDesc.setText("瓶（约）");
                // The span covers the last three characters of the four-character unit label, so
                // every character except the first is drawn at 60%.
                setBigMoney(tvNumDesc.getText().toString(),tvNumDesc);
            } else {
                ivIcon.setImageResource(R.mipmap.icon_profit);
                tvTitle.setText("我的服务费");
                ivShareMilk.setVisibility(View.GONE);
                ivBannerMilk.setVisibility(View.GONE);
                ivBannerProfit.setVisibility(View.VISIBLE);
                tvNumDesc.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                tvMoney.setVisibility(View.VISIBLE);
                tvYearProfit.setVisibility(View.VISIBLE);
                tvBalance.setVisibility(View.GONE);
                pbBalance.setVisibility(View.GONE);
                tvBalanceEnough.setVisibility(View.GONE);

                String totalMoney = "0.00";
                if (data.get(position).getProfit() != null) {
                    totalMoney = df.format(data.get(position).getProfit());
                }
                tvMoney.setText(totalMoney);

                setBigMoney(tvMoney.getText().toString(),tvMoney);
            }
        }
        // PagerAdapter requires the page to be in the container before it is returned, and
        // destroyItem removes that same view.
        container.addView(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The role is read again at click time from the current userInfo field, not from
                // the value used when the page was built.
                if (HomePagerAdapter.this.userInfo.getRole().contains("distributor_first")) {
                    Intent intent = new Intent(context, AccountActivity.class);
                    context.startActivity(intent);
                } else {
                    // The position is captured when the page is created. Case 1 opens a fixed
                    // goods item through the "goodsId" extra. Positions above 3 start nothing.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(context, AccountActivity.class);
                            context.startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(context, GoodsDetailActivity.class);
                            intent1.putExtra("goodsId", "f7f4215489c245b1aa7bf5a0e3a03127");
                            context.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(context, GoodsActivity.class);
                            context.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(context, AccountActivity.class);
                            context.startActivity(intent3);
                            break;
                        default:
                    }
                }
            }
        });
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    /**
     * The value must have at least three characters, or the span start would be negative and
     * setSpan would throw. With "12,345.60", the span covers ".60" at 0.6 times the size.
     * EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from joining the span.
     */
    private void setBigMoney(String value, TextView textView) {
        //将价格转化成可设置字体大小的文本
        SpannableString msp = new SpannableString(value);
        msp.setSpan(new RelativeSizeSpan(0.6f), value.length() - 3, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(msp);
    }
}
