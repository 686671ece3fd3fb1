/*
 * Shows the user's monthly service-fee records as a list and links each month to its detail
 * screens. loadData fetches the records through the presenter and refills mMarketFeeInfoList in
 * place, and ServiceChargeAdapter draws each month from that same list. For each month it splits
 * the total fee and the deducted fee into blocks of at most 300000. Each block goes to a nested
 * BlockAdapter, which draws it as a bar whose width is in proportion to the amount. The bar's
 * colour depends on which list the block came from and on the record's state.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.MarketFeeInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.ScreenUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.StrokeTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ServiceChargeListActivity extends BaseActivity {

    /**
     * Created in the constructor with this activity; loadData registers its server request through
     * it with addSubscription.
     */
    private Presenter mPresenter;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;

    @BindView(R.id.tvStatistics)
    TextView tvStatistics;
    @BindView(R.id.tvRecords)
    TextView tvRecords;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    private ServiceChargeAdapter adapter;
    /**
     * The adapter is built over this same list instance, so onNext must change it in place rather
     * than assign a new list.
     */
    private List<MarketFeeInfo> mMarketFeeInfoList = new ArrayList<>();

    public ServiceChargeListActivity() {
        mPresenter = new Presenter(this);
    }

    @Override
    protected void initListener() {

        // Clicks on these three views go to onViewClick.
        setOnClickListener(mBackImageButton, tvStatistics, tvRecords);
    }

    @Override
    protected void initView(boolean hasStatusBar, int height) {

        if (hasStatusBar) {
            // When the content is drawn under the status bar, the top padding of its height keeps
            // the title bar below it.
            rootView.setPadding(0, height, 0, 0);
        }
        mTitleText.setText("次服务费");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceChargeAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

        // callServerApi runs the Observable from apiServer and sends the result to onNext; the
        // subscription is handed back to the presenter to keep.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MarketFeeInfo>>() {
            @Override
            public Observable<List<MarketFeeInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(ServiceChargeListActivity.this).findMarketFeeList();
            }

            @Override
            public void onNext(List<MarketFeeInfo> marketFeeInfos) {
                // Clearing before addAll makes a reload replace the rows instead of adding them
                // again; notifyDataSetChanged then rebinds every row.
                mMarketFeeInfoList.clear();
                mMarketFeeInfoList.addAll(marketFeeInfos);
                adapter.notifyDataSetChanged();

                // The label carries the number of monthly records, for example 3 records give a
                // count of 3. With no records the label is blanked and disabled, so it cannot open
                // the statistics screen.
                if (mMarketFeeInfoList.size() != 0) {
                    tvStatistics.setText("全部统计(" + mMarketFeeInfoList.size() + "个月)");
                    tvStatistics.setEnabled(true);
                } else {
                    tvStatistics.setText("");
                    tvStatistics.setEnabled(false);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable, String message) {

            }
        }));
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvRecords:
                Intent intent1 = new Intent(ServiceChargeListActivity.this, WithdrawalRecordActivity.class);
                intent1.putExtra("type", "profitCash");
                startActivity(intent1);
                break;
            case R.id.tvStatistics:
                Intent intent = new Intent(ServiceChargeListActivity.this, StatisticsActivity.class);
                // The statistics screen gets the label's current text, month count included, as
                // its title.
                intent.putExtra("title", tvStatistics.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_service_charge_list;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    /**
     * Binds one MarketFeeInfo per row. It sets the state label and the month heading, then builds
     * two block lists: one from totalMarketFee for mRecyclerView1 and one from deductFee for
     * mRecyclerView3.
     */
    private class ServiceChargeAdapter extends BaseQuickAdapter<MarketFeeInfo, BaseViewHolder> {

        public ServiceChargeAdapter() {
            super(R.layout.item_service_charge, mMarketFeeInfoList);
        }

        @Override
        protected void convert(BaseViewHolder holder, final MarketFeeInfo marketFeeInfo) {

            RecyclerView mRecyclerView1 = holder.getView(R.id.mRecyclerView1);
            RecyclerView mRecyclerView3 = holder.getView(R.id.mRecyclerView3);
            TextView tvCalculation = holder.getView(R.id.tvCalculation);
            TextView tvMonth = holder.getView(R.id.tvMonth);
            // Only the states apply, cash and close set a label; equals is called on state, so
            // each record needs a non-null state.
            if (marketFeeInfo.state.equals("apply")) {
                tvCalculation.setText("可测试");
            } else if (marketFeeInfo.state.equals("cash")) {
                tvCalculation.setText("可提取");
            } else if (marketFeeInfo.state.equals("close")) {
                tvCalculation.setText("已关闭");
            }
            if (!TextUtils.isEmpty(marketFeeInfo.yearMonth)) {
                // The last two characters are taken as the month and the rest as the year; for
                // example 201905 becomes 2019年05月 followed by the suffix.
                tvMonth.setText(marketFeeInfo.yearMonth.substring(0, marketFeeInfo.yearMonth.length() - 2) + "年" + marketFeeInfo.yearMonth.substring(marketFeeInfo.yearMonth.length() - 2, marketFeeInfo.yearMonth.length()) + "月次服务费");
            } else {
                tvMonth.setText("");
            }
            // The listener keeps this row's record (marketFeeInfo is final), so each row opens the
            // month screen with its own state and yearMonth.
            tvCalculation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ServiceChargeListActivity.this, MonthServiceChargeActivity.class);
                    intent.putExtra("state", marketFeeInfo.state);
                    intent.putExtra("yearmonth", marketFeeInfo.yearMonth);
                    startActivity(intent);
                }
            });

            // Fees are split into blocks of at most 300000, plus the remainder as the last block
            List<BigDecimal> deductFee = new ArrayList<>();
            // The amount is compared in its formatted form, so a deduction that formats as 0.00
            // hides the deduction list altogether.
            if (StringUtils.format(marketFeeInfo.deductFee).equals("0.00")) {
                mRecyclerView3.setVisibility(View.GONE);
            } else {
                mRecyclerView3.setVisibility(View.VISIBLE);
                // Example: 650000 gives quotient 2 and remainder 50000, so the blocks are 300000,
                // 300000, 50000. An amount of 120000 gives quotient 0 and forms a single block.
                BigDecimal[] bigDecimals = marketFeeInfo.deductFee.divideAndRemainder(new BigDecimal(300000));
                if (bigDecimals[0].intValue() == 0) {
                    deductFee.add(marketFeeInfo.deductFee);
                } else {
                    // For a negative amount such as -650000 the quotient is -2, so abs sets the
                    // loop count and signum makes each block -300000. The last block is -650000 -
                    // (300000 × -2) = -50000.
                    for (int i = 0; i < bigDecimals[0].abs().intValue(); i++) {
                        deductFee.add(new BigDecimal(300000 * bigDecimals[0].signum()));
                    }
                    // An exact multiple such as 600000 has remainder 0 and gets no trailing block.
                    if (bigDecimals[1].doubleValue() != 0) {
                        deductFee.add(marketFeeInfo.deductFee.subtract(new BigDecimal(300000).multiply(bigDecimals[0])));
                    }
                }
            }
            List<BigDecimal> marketfee = new ArrayList<>();
            // Unlike the deduction, a zero total still shows as one zero-amount block, so the
            // total list is always visible.
            if (StringUtils.format(marketFeeInfo.totalMarketFee).equals("0.00")) {
                mRecyclerView1.setVisibility(View.VISIBLE);
                marketfee.add(marketFeeInfo.totalMarketFee);
            } else {
                mRecyclerView1.setVisibility(View.VISIBLE);
                BigDecimal[] bigDecimals2 = marketFeeInfo.totalMarketFee.divideAndRemainder(new BigDecimal(300000));
                if (bigDecimals2[0].intValue() == 0) {
                    marketfee.add(marketFeeInfo.totalMarketFee);
                } else {
                    // Here the loop runs over intValue without abs, so the quotient counts blocks
                    // only when it is positive.
                    for (int i = 0; i < bigDecimals2[0].intValue(); i++) {
                        marketfee.add(new BigDecimal(300000));
                    }
                    if (bigDecimals2[1].doubleValue() != 0) {
                        marketfee.add(marketFeeInfo.totalMarketFee.subtract(new BigDecimal(300000).multiply(bigDecimals2[0])));
                    }
                }
            }

            // A new layout manager and BlockAdapter are set on every bind, because a recycled row
            // must show the blocks of the record now bound to it.
            mRecyclerView1.setLayoutManager(new LinearLayoutManager(ServiceChargeListActivity.this));
            mRecyclerView1.setAdapter(new BlockAdapter(marketfee, 1, marketFeeInfo.state));
            mRecyclerView3.setLayoutManager(new LinearLayoutManager(ServiceChargeListActivity.this));
            mRecyclerView3.setAdapter(new BlockAdapter(deductFee, 3, marketFeeInfo.state));
        }
    }

    /**
     * Draws one fee block per item. The from field selects the colour scheme: the row adapter
     * passes 1 for the total and 3 for the deduction. The state field lets a closed record be
     * dimmed.
     */
    private class BlockAdapter extends BaseQuickAdapter<BigDecimal, BaseViewHolder> {

        private int from;
        private String state;

        public BlockAdapter(List<BigDecimal> list, int from, String state) {

            super(R.layout.item_block, list);
            this.from = from;
            this.state = state;
        }

        @Override
        protected void convert(BaseViewHolder holder, BigDecimal marketFee) {

            TextView tvNum = holder.getView(R.id.tvNum);
            StrokeTextView stNum = holder.getView(R.id.stNum);
            RelativeLayout rlBg = holder.getView(R.id.rlBg);

            View viewPro = holder.getView(R.id.viewPro);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPro.getLayoutParams();
            // The bar width is the screen width minus dip2px(64), scaled by |amount| / 300000. For
            // example, with 900 px left over, a block of 150000 gets 450 px and a full 300000
            // block gets 900 px.
            if ((int) ((ScreenUtils.getScreenWidth(ServiceChargeListActivity.this) - DisplayUtils.dip2px(64)) * (marketFee.abs().doubleValue() / 300000)) == 0) {
                // Amounts small enough to scale to 0 px still get a 1 px bar.
                lp.width = 1;
            } else {
                lp.width = (int) ((ScreenUtils.getScreenWidth(ServiceChargeListActivity.this) - DisplayUtils.dip2px(64)) * (marketFee.abs().doubleValue() / 300000));
            }
            viewPro.setLayoutParams(lp);

            // The minus sign is removed from the shown amount, so a negative block is told apart
            // only by its colour.
            String showMoney = ("¥" + StringUtils.format(marketFee)).replace("-", "");
            tvNum.setText(showMoney);
            stNum.setText(showMoney);

            // Total blocks use the lighter ffff9999 colour with bg2 when the record is closed, and
            // ffff3333 with bg1 otherwise.
            if (from == 1) {
                if (state.equals("close")) {
                    rlBg.setBackgroundResource(R.drawable.bg2);
                    viewPro.setBackgroundColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff9999));
                    tvNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff9999));
                    stNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff9999));
                } else {
                    rlBg.setBackgroundResource(R.drawable.bg1);
                    viewPro.setBackgroundColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff3333));
                    tvNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff3333));
                    stNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff3333));
                }
            } else if (from == 2) {
                rlBg.setBackgroundResource(R.drawable.bg2);
                viewPro.setBackgroundColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff9999));
                tvNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff9999));
                stNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff9999));
            } else {
                // Deduction blocks below zero use ffff3333 with bg1, and zero or positive ones use
                // ff009882 with bg3.
                if (marketFee.compareTo(new BigDecimal("0")) == -1) {
                    rlBg.setBackgroundResource(R.drawable.bg1);
                    viewPro.setBackgroundColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff3333));
                    tvNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff3333));
                    stNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ffff3333));
                } else {
                    rlBg.setBackgroundResource(R.drawable.bg3);
                    viewPro.setBackgroundColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ff009882));
                    tvNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ff009882));
                    stNum.setTextColor(ContextCompat.getColor(ServiceChargeListActivity.this, R.color.ff009882));
                }
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }
}
