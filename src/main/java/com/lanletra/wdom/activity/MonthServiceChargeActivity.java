/*
 * Shows one month's service-fee records for the month passed in the launching intent. It drives a
 * single bottom action whose label and behaviour depend on the state extra (apply, cash or close).
 * loadData fetches the month's fee info, refills the shared record list behind
 * ServiceChargeAdapter, and splits the market fee and the deduct fee into rows of at most 300000
 * each, which two BlockAdapter lists draw as proportional bars. In the apply state the action
 * requests a fresh calculation and rebuilds the same views. In the cash state a separately fetched
 * time window sets up the action, which opens withdrawal or real-name screens and reloads when
 * they return RESULT_OK.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.lanletra.wdom.bean.CashRangeLimitInfo;
import com.lanletra.wdom.bean.MonthMarketFeeInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.ScreenUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.StrokeTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MonthServiceChargeActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.mRecyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.rlEstimatedAmount)
    RelativeLayout rlEstimatedAmount;
    @BindView(R.id.tvRecords)
    TextView tvRecords;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvEstimatedAmount)
    TextView tvEstimatedAmount;

    /**
     * Set once from the STATE extra in initValue and read by initView, the click handler, both
     * onNext handlers and the record adapter; a value outside the three listed leaves the action
     * button as the layout defines it.
     */
    private String state;//apply、cash、close
    public static final String STATE = "state";
    /**
     * Intent extra key for the month; initView splits its value into year and month for the title,
     * and loadData passes it to the month fee request unchanged.
     */
    public static final String YEARMONTH = "yearmonth";
    /**
     * Filled only in the cash state, by getCashRangeLimit; setBtnStatus does nothing while it is
     * still null.
     */
    private CashRangeLimitInfo mCashRangeLimitInfo;
    private String yearMonth;
    /**
     * Every request in this class is registered with this presenter through addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private TextView tvPruductNum;
    /**
     * Last result of loadData; the cash branch of onViewClick needs it and ignores taps until the
     * first load has arrived. The apply recalculation does not update it.
     */
    private MonthMarketFeeInfo mMonthMarketFeeInfo;
    private ServiceChargeAdapter adapter;
    /**
     * This same list instance is handed to ServiceChargeAdapter, so both onNext handlers clear and
     * refill it in place and then notify the adapter rather than assigning a new list.
     */
    private List<MonthMarketFeeInfo.MarketInfo> marketList = new ArrayList<>();
    /**
     * Rows for mRecyclerView1 (market fee) and mRecyclerView3 (deduct fee); each holds its fee
     * split into chunks of at most 300000 in absolute value and is rebuilt from empty on every fee
     * result.
     */
    List<BigDecimal> list1 = new ArrayList<>();
    List<BigDecimal> list3 = new ArrayList<>();
    private BlockAdapter blockAdapter1;
    private BlockAdapter blockAdapter3;

    @Override
    protected boolean initValue() {
        // Both extras may be absent; later code in this class guards with TextUtils.isEmpty or a
        // constant-first equals, so a null state or month does not throw there.
        state = getIntent().getStringExtra(STATE);
        yearMonth = getIntent().getStringExtra(YEARMONTH);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, rlEstimatedAmount, tvRecords);
    }

    @Override
    protected void initView(boolean showStatusBar, int statusBarHeight) {
        if (showStatusBar) {
            // Pushes the content below the status bar when showStatusBar is set, so the title bar
            // is not drawn under it.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        // The last two characters are taken as the month and everything before them as the year,
        // so a six-character value yields a four-digit year; the substring calls need at least two
        // characters.
        if (!TextUtils.isEmpty(yearMonth)) {
            String substring = yearMonth.substring(0, yearMonth.length() - 2);
            String substring2 = yearMonth.substring(yearMonth.length() - 2, yearMonth.length());
            mTitleText.setText(substring + "年" + substring2 + "月次服务费");
        } else {
            mTitleText.setText("");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceChargeAdapter();
        mRecyclerView.setAdapter(adapter);
        // The footer holds tvPruductNum, which both fee results fill with the current record
        // count.
        View footView = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = footView.findViewById(R.id.tvPruductNum);
        adapter.addFooterView(footView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(emptyView);
        // Only the cash state starts the extra window request. Apply gets an enabled red button
        // whose label and icon are set once the fee info arrives, and close gets a disabled grey
        // button with the arrow hidden.
        if (!TextUtils.isEmpty(state)) {
            if (state.equals("apply")) {
                ivArrow.setVisibility(View.VISIBLE);
                rlEstimatedAmount.setEnabled(true);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(this, R.color.ffff3b3b));
            } else if (state.equals("cash")) {
                getCashRangeLimit();
                ivArrow.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.mipmap.icon_share_arrow);
            } else if (state.equals("close")) {
                tvEstimatedAmount.setText("关闭申请");
                rlEstimatedAmount.setEnabled(false);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(this, R.color.ff999999));
                ivArrow.setImageResource(R.mipmap.icon_share_arrow);
                ivArrow.setVisibility(View.GONE);
            }
        }
        // The block lists start empty and fill only when a fee result arrives.
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        blockAdapter1 = new BlockAdapter(list1, 1);
        mRecyclerView1.setAdapter(blockAdapter1);
        mRecyclerView3.setLayoutManager(new LinearLayoutManager(this));
        blockAdapter3 = new BlockAdapter(list3, 3);
        mRecyclerView3.setAdapter(blockAdapter3);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_month_service_charge;
    }

    @Override
    protected void loadData() {
        // Fetches fee info for yearMonth. It is also rerun from onActivityResult after a
        // withdrawal or real-name screen finishes with RESULT_OK, which is why everything below
        // rebuilds from cleared lists rather than appending.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<MonthMarketFeeInfo>() {
            @Override
            public Observable<MonthMarketFeeInfo> apiServer() {
                return ApiManager.getInstance().getDataService(MonthServiceChargeActivity.this).getMonthMarketFeeInfo(yearMonth);
            }

            @Override
            public void onNext(MonthMarketFeeInfo monthMarketFeeInfo) {
                mMonthMarketFeeInfo = monthMarketFeeInfo;
                marketList.clear();
                marketList.addAll(monthMarketFeeInfo.marketList);
                adapter.notifyDataSetChanged();
                // Only the apply state relabels the button: with no records it offers a first
                // calculation, otherwise a repeat, each with its own icon.
                if ("apply".equals(state)) {
                    if (marketList == null || marketList.size() == 0) {
                        tvEstimatedAmount.setText("开始测算");
                        ivArrow.setImageResource(R.mipmap.icon_money_markey);
                    } else {
                        tvEstimatedAmount.setText("再次测算");
                        ivArrow.setImageResource(R.mipmap.icon_money_markey_aegin);
                    }
                }
                tvPruductNum.setText("当前记录" + marketList.size() + "个");
                list1.clear();
                list3.clear();
                // A deduct fee that formats to 0.00 hides the deduct bars entirely, whereas a zero
                // market fee below still shows one row.
                if (StringUtils.format(monthMarketFeeInfo.deductFee).equals("0.00")) {
                    mRecyclerView3.setVisibility(View.GONE);
                } else {
                    mRecyclerView3.setVisibility(View.VISIBLE);
                    // divideAndRemainder gives the whole number of 300000 chunks and what is left.
                    // Example: 750000 gives [2, 150000], so the rows are 300000, 300000, 150000;
                    // 600000 gives [2, 0] and no remainder row; 120000 gives [0, 120000] and a
                    // single row holding the whole fee.
                    BigDecimal[] bigDecimals = monthMarketFeeInfo.deductFee.divideAndRemainder(new BigDecimal(300000));
//                    bigDecimals[0] 是 最大的整数
                    if (bigDecimals[0].intValue() == 0) {
                        list3.add(monthMarketFeeInfo.deductFee);
                    } else {
                        // Looping abs(quotient) times and giving each chunk the quotient's sign
                        // keeps negative deductions negative: -750000 gives [-2, -150000], so two
                        // -300000 rows are added.
                        for (int i = 0; i < Math.abs(bigDecimals[0].intValue()); i++) {
                            list3.add(new BigDecimal(300000 * bigDecimals[0].signum()));
                        }
                        if (bigDecimals[1].doubleValue() != 0) {
                            // Fee minus 300000 × quotient equals the remainder, so for -750000
                            // this is -750000 - (-600000) = -150000 and the rows add back up to
                            // the fee.
                            list3.add(monthMarketFeeInfo.deductFee.subtract(new BigDecimal(300000).multiply(bigDecimals[0])));
                        }
                    }
                }
                // A market fee that formats to 0.00 still gets one row holding that value, so the
                // market bar list shows a single minimal bar.
                if (StringUtils.format(monthMarketFeeInfo.marketFee).equals("0.00")) {
                    mRecyclerView1.setVisibility(View.VISIBLE);
                    list1.add(monthMarketFeeInfo.marketFee);
                } else {
                    mRecyclerView1.setVisibility(View.VISIBLE);
                    // Same split as the deduct fee, except the loop count is the quotient itself
                    // rather than its absolute value and each full chunk is a positive 300000.
                    // Example: 900000 gives [3, 0], three 300000 rows and no remainder row.
                    BigDecimal[] bigDecimals = monthMarketFeeInfo.marketFee.divideAndRemainder(new BigDecimal(300000));
//                    bigDecimals[0] 是 最大的整数
                    if (bigDecimals[0].intValue() == 0) {
                        list1.add(monthMarketFeeInfo.marketFee);
                    } else {
                        for (int i = 0; i < bigDecimals[0].intValue(); i++) {
                            list1.add(new BigDecimal(300000));
                        }
                        if (bigDecimals[1].doubleValue() != 0) {
                            list1.add(monthMarketFeeInfo.marketFee.subtract(new BigDecimal(300000).multiply(bigDecimals[0])));
                        }
                    }
                }
                // Both block adapters are notified only after both lists have been rebuilt.
                blockAdapter1.notifyDataSetChanged();
                blockAdapter3.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String errMsg) {

            }

            @Override
            public void onCompleted() {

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
            case R.id.rlEstimatedAmount:
                // Without a state the bottom action does nothing.
                if (TextUtils.isEmpty(state)) return;
                if (state.equals("apply")) {//更新测算
                    // Asks the server for a fresh calculation, with no month argument, and
                    // rebuilds the record list, footer count, button label and both bar lists the
                    // same way loadData does, but leaves mMonthMarketFeeInfo unchanged.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<MonthMarketFeeInfo>() {
                        @Override
                        public Observable<MonthMarketFeeInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(MonthServiceChargeActivity.this).calculationNewMarketFee();
                        }

                        @Override
                        public void onNext(MonthMarketFeeInfo monthMarketFeeInfo) {
                            marketList.clear();
                            marketList.addAll(monthMarketFeeInfo.marketList);
                            tvPruductNum.setText("当前记录" + marketList.size() + "个");
                            tvEstimatedAmount.setText(marketList.size() == 0 ? "开始测算" : "再次测算");
                            ivArrow.setImageResource(marketList.size() == 0 ? R.mipmap.icon_money_markey : R.mipmap.icon_money_markey_aegin);
                            adapter.notifyDataSetChanged();
                            list1.clear();
                            list3.clear();
                            // Same chunking as in loadData; the worked numbers there apply here
                            // too.
                            if (StringUtils.format(monthMarketFeeInfo.deductFee).equals("0.00")) {
                                mRecyclerView3.setVisibility(View.GONE);
                            } else {
                                mRecyclerView3.setVisibility(View.VISIBLE);
                                BigDecimal[] bigDecimals = monthMarketFeeInfo.deductFee.divideAndRemainder(new BigDecimal(300000));
//                    bigDecimals[0] 是 最大的整数
                                if (bigDecimals[0].intValue() == 0) {
                                    list3.add(monthMarketFeeInfo.deductFee);
                                } else {
                                    for (int i = 0; i < Math.abs(bigDecimals[0].intValue()); i++) {
                                        list3.add(new BigDecimal(300000 * bigDecimals[0].signum()));
                                    }
                                    if (bigDecimals[1].doubleValue() != 0) {
                                        list3.add(monthMarketFeeInfo.deductFee.subtract(new BigDecimal(300000).multiply(bigDecimals[0])));
                                    }
                                }
                            }
                            if (StringUtils.format(monthMarketFeeInfo.marketFee).equals("0.00")) {
                                mRecyclerView1.setVisibility(View.VISIBLE);
                                list1.add(monthMarketFeeInfo.marketFee);
                            } else {
                                mRecyclerView1.setVisibility(View.VISIBLE);
                                BigDecimal[] bigDecimals = monthMarketFeeInfo.marketFee.divideAndRemainder(new BigDecimal(300000));
//                    bigDecimals[0] 是 最大的整数
                                if (bigDecimals[0].intValue() == 0) {
                                    list1.add(monthMarketFeeInfo.marketFee);
                                } else {
                                    for (int i = 0; i < bigDecimals[0].intValue(); i++) {
                                        list1.add(new BigDecimal(300000));
                                    }
                                    if (bigDecimals[1].doubleValue() != 0) {
                                        list1.add(monthMarketFeeInfo.marketFee.subtract(new BigDecimal(300000).multiply(bigDecimals[0])));
                                    }
                                }
                            }
                            blockAdapter1.notifyDataSetChanged();
                            blockAdapter3.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e, String errMsg) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
                } else if (state.equals("cash")) {//提现
                    // Until loadData has delivered a result the tap is ignored. realNameState 1
                    // goes straight to withdrawal with the available amount, source account id and
                    // type marketCash; any other value sends the user to real-name verification
                    // first.
                    if (mMonthMarketFeeInfo != null) {
                        if (mMonthMarketFeeInfo.realNameState == 1) {
                            Intent intent = new Intent(this, ProfitWithdrawalActivity.class);
                            intent.putExtra("money", mMonthMarketFeeInfo.availableMarketFee);
                            intent.putExtra("sourceAccountId", mMonthMarketFeeInfo.sourceAccountId);
                            intent.putExtra("type", "marketCash");
                            // The result of this screen is handled in onActivityResult, which
                            // reloads the month data on RESULT_OK.
                            startActivityForResult(intent, REQUEST_WITHDRAWABLE);
                        } else {
                            startActivityForResult(new Intent(this, RealNameActivity.class), REQUEST_REALNAME);
                        }
                    }
                } else if (state.equals("close")) {

                }
                break;
            case R.id.tvRecords://提现记录
                // Started without a result request, so coming back from the records screen does
                // not reload this one; it passes type profitCash, while the withdrawal flow passes
                // marketCash.
                Intent intent1 = new Intent(this, WithdrawalRecordActivity.class);
                intent1.putExtra("type", "profitCash");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Request codes matched in onActivityResult; both lead to the same reload.
     */
    public static final int REQUEST_WITHDRAWABLE = 1;//可提现
    public static final int REQUEST_REALNAME = 2;//去实名

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either returning screen reporting RESULT_OK refetches the month's fee info so the
        // amounts and records reflect the withdrawal or verification; any other result leaves the
        // screen as it is.
        if (requestCode == REQUEST_WITHDRAWABLE && resultCode == Activity.RESULT_OK) {
            loadData();
        }
        if (requestCode == REQUEST_REALNAME && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    /**
     * Fetches the withdrawal time window; it is started from initView only in the cash state and
     * applied to the button through setBtnStatus when it arrives.
     */
    private void getCashRangeLimit() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<CashRangeLimitInfo>() {
            @Override
            public Observable<CashRangeLimitInfo> apiServer() {
                return ApiManager.getInstance().getDataService(MonthServiceChargeActivity.this).cashRangeLimit();
            }

            @Override
            public void onNext(CashRangeLimitInfo cashRangeLimitInfo) {
                mCashRangeLimitInfo = cashRangeLimitInfo;
                setBtnStatus();
            }

            @Override
            public void onError(Throwable e, String errMsg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    //设置按钮状态
    private void setBtnStatus() {
        // The three times are compared as raw numbers, so nowTime, cashStartTime and cashEndTime
        // must share one unit and clock; the labels format the boundary time with OATimeUtils as
        // month and day.
        if (mCashRangeLimitInfo != null) {
            // The open window runs from cashStartTime up to but not including cashEndTime. A
            // nowTime at or past cashEndTime falls into the last branch and shows the waiting
            // label with the start date.
            if (mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashStartTime) {
                // Before the window opens the action is disabled and grey with the arrow hidden,
                // and the label names the opening day.
                tvEstimatedAmount.setText("等待申请" + " (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashStartTime, "MM月dd日") + "零点开启" + ")");
                rlEstimatedAmount.setEnabled(false);
                ivArrow.setVisibility(View.GONE);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(this, R.color.ff999999));
            } else if (mCashRangeLimitInfo.nowTime >= mCashRangeLimitInfo.cashStartTime && mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashEndTime) {
                // Inside the window the label names the closing day, and the arrow and red
                // background are shown.
                tvEstimatedAmount.setText("立即申请" + " (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashEndTime, "MM月dd日") + "零点关闭" + ")");
                tvEstimatedAmount.setEnabled(true);
                ivArrow.setVisibility(View.VISIBLE);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(this, R.color.ffff3b3b));
            } else {
                tvEstimatedAmount.setText("等待申请" + " (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashStartTime, "MM月dd日") + "零点开启" + ")");
                rlEstimatedAmount.setEnabled(false);
                ivArrow.setVisibility(View.GONE);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(this, R.color.ff999999));
            }
        }
    }

    /**
     * Draws one fee chunk per row as a bar whose width is proportional to the chunk's size
     * relative to 300000, plus the amount in two text views; f picks the colour scheme.
     */
    private class BlockAdapter extends BaseQuickAdapter<BigDecimal, BaseViewHolder> {
        private int f;//1、服务费 3、扣款

        public BlockAdapter(List<BigDecimal> data, int from) {
            super(R.layout.item_block, data);
            f = from;
        }

        @Override
        protected void convert(BaseViewHolder helper, BigDecimal item) {
            TextView tvNum = helper.getView(R.id.tvNum);
            StrokeTextView stNum = helper.getView(R.id.stNum);
            RelativeLayout rlBg = helper.getView(R.id.rlBg);
            View viewPro = helper.getView(R.id.viewPro);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPro.getLayoutParams();
            // Bar width is (screen width − 64dp) × |item| / 300000, truncated to int. Example:
            // with 888px available, a 150000 chunk gets 444px and a full 300000 chunk all 888px; a
            // value of 100 gives 0.296, which truncates to 0, so the width is set to 1px to keep a
            // visible sliver.
            if ((int) (((double) (ScreenUtils.getScreenWidth(MonthServiceChargeActivity.this) - DisplayUtils.dip2px(64))) * (Math.abs(item.doubleValue()) / 300000.00)) == 0) {
                layoutParams.width = (int) 1;
            } else {
                layoutParams.width = (int) (((double) (ScreenUtils.getScreenWidth(MonthServiceChargeActivity.this) - DisplayUtils.dip2px(64))) * (Math.abs(item.doubleValue()) / 300000.00));
            }
            viewPro.setLayoutParams(layoutParams);
            // The minus sign is stripped so negative deductions show their magnitude; the sign is
            // shown by colour instead.
            String num = "¥" + StringUtils.format(item);
            num = num.replace("-", "");
            tvNum.setText(num);
            stNum.setText(num);
            // Every branch sets background, bar and both text colours, because recycled rows keep
            // whatever the previous item set. For f values other than 1 and 2 the colour follows
            // the sign: negative chunks are red like service fees, zero or positive ones green.
            if (f == 1) {
                rlBg.setBackgroundResource(R.drawable.bg1);
                viewPro.setBackgroundColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
                tvNum.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
                stNum.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
            } else if (f == 2) {
                rlBg.setBackgroundResource(R.drawable.bg2);
                viewPro.setBackgroundColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff9999));
                tvNum.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff9999));
                stNum.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff9999));
            } else if (item.compareTo(new BigDecimal("0")) == -1) {
                rlBg.setBackgroundResource(R.drawable.bg1);
                viewPro.setBackgroundColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
                tvNum.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
                stNum.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
            } else {
                rlBg.setBackgroundResource(R.drawable.bg3);
                viewPro.setBackgroundColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff009882));
                tvNum.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff009882));
                stNum.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff009882));
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }

    /**
     * Renders marketList, the activity's own list, so refills made there appear after
     * notifyDataSetChanged. Each row shows a code, request and accounting times, the fee and an
     * optional status.
     */
    private class ServiceChargeAdapter extends BaseQuickAdapter<MonthMarketFeeInfo.MarketInfo, BaseViewHolder> {

        public ServiceChargeAdapter() {
            super(R.layout.item_calculation, marketList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MonthMarketFeeInfo.MarketInfo item) {
            TextView tvCode = helper.getView(R.id.tvCode);
            TextView tvCodeValue = helper.getView(R.id.tvCodeValue);
            TextView tvTime = helper.getView(R.id.tvTime);
            TextView tvComfirmTime = helper.getView(R.id.tvComfirmTime);
            TextView tvMoney = helper.getView(R.id.tvMoney);
            TextView tvStatusNormal = helper.getView(R.id.tvStatusNormal);
            TextView tvStatus = helper.getView(R.id.tvStatus);
            TextView tvFee = helper.getView(R.id.tvFee);

            // In the apply state only the row at adapter position 0 is shown in full colour and
            // later rows are greyed; in other states every row uses full colour. Colours are reset
            // on each bind because views are recycled.
            if ("apply".equals(state)) {
                if (helper.getAdapterPosition() == 0) {
                    tvCode.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                    tvFee.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                    tvCodeValue.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                    tvTime.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                    tvMoney.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
                    tvStatusNormal.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                    tvStatus.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                    tvComfirmTime.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                } else {
                    tvCode.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffDADADA));
                    tvFee.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffDADADA));
                    tvCodeValue.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffDADADA));
                    tvTime.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffDADADA));
                    tvMoney.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff9999));
                    tvStatusNormal.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffDADADA));
                    tvStatus.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffDADADA));
                    tvComfirmTime.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffDADADA));
                }
            } else {
                tvCode.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                tvFee.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                tvCodeValue.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                tvTime.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                tvMoney.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
                tvStatusNormal.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                tvStatus.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
                tvComfirmTime.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff333333));
            }
            // logType picks the code label and the time caption: cash and deduct rows share the
            // serial-number wording, and apply rows use the calculation-code wording.
            if (item.logType.equals("cash")) {
                tvCode.setText("流水号:");
                tvTime.setText("申请时间:" + OATimeUtils.getTime(item.time, "yyyy-MM-dd HH:mm:ss"));
            } else if (item.logType.equals("apply")) {
                tvCode.setText("测算码:");
                tvTime.setText("测算时间:" + OATimeUtils.getTime(item.time, "yyyy-MM-dd HH:mm:ss"));
            } else if (item.logType.equals("deduct")) {
                tvCode.setText("流水号:");
                tvTime.setText("申请时间:" + OATimeUtils.getTime(item.time, "yyyy-MM-dd HH:mm:ss"));
            }
            tvComfirmTime.setText("数据核算时间:" + OATimeUtils.getTime(item.lastLogTime, "yyyy-MM-dd HH:mm:ss"));
            tvCodeValue.setText(item.code);
            tvMoney.setText("¥" + StringUtils.format(item.marketFee));
            // An empty state hides both status views. A known state sets the status text and the
            // money colour: red for apply, success and fail, and green for deducted. This
            // overrides the money colour set above.
            if (TextUtils.isEmpty(item.state)) {
                tvStatusNormal.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatusNormal.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                if (item.state.equals("apply")) {
                    tvStatus.setText("已申请");
                    tvMoney.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
                } else if (item.state.equals("success")) {
                    tvStatus.setText("已通过");
                    tvMoney.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
                } else if (item.state.equals("fail")) {
                    tvStatus.setText("已驳回");
                    tvMoney.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ffff3333));
                } else if (item.state.equals("deducted")) {
                    tvStatus.setText("已扣款");
                    tvMoney.setTextColor(ContextCompat.getColor(MonthServiceChargeActivity.this, R.color.ff009882));
                }
            }
        }
    }
}
