/*
 * Shows market-fee data for one month: a header holding a progress view, a delayed total amount,
 * withdrawal and deduction record lists and an action button, above a list of fee applications.
 * initView builds the header and adapters and fetches the cash time window once. loadData fetches
 * the month's fee info and cash info as two separate requests. Each of the three responses stores
 * its result and calls setBtnStatus, which picks the button's text, enabled state and background
 * from whichever results have arrived. Clicking the button either recalculates the fee or opens
 * the withdrawal or real-name screen, and results from those screens and from the month picker
 * call loadData again.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CashRangeLimitInfo;
import com.lanletra.wdom.bean.GetMarkerCashInfo;
import com.lanletra.wdom.bean.GetMarketInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.ProgressCheckView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MarketActivity extends BaseActivity {
    /**
     * Month key in yyyyMM form sent with both fee requests; it starts as the current month and is
     * replaced by the month picker's "times" extra.
     */
    private String yearMonth;
    /**
     * Current month in yyyy-MM form, set once in initView and only compared with the picker's
     * "time" extra to decide whether to show the current-month label.
     */
    private String month;
    /**
     * Not bound by ButterKnife: it is looked up in the inflated header in initView, as are
     * mProgressCheckView and tvTotalFee.
     */
    TextView tvEstimatedAmount;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvChooseTime)
    TextView tvChooseTime;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Both record lists sit inside the header view, so they are found from it rather than bound
     * from the activity layout.
     */
    private RecyclerView mRecordRecyclerView,mAccountRecordRecyclerView;
    private LinearLayout llRecord,llAccountRecord;


    private Presenter mPresenter = new Presenter(this);
    /**
     * Runs the delayed total-amount updates; loadData clears it so a runnable posted for an
     * earlier response cannot overwrite the amount after a reload.
     */
    private final Handler mFeeHandler = new Handler();
    private MarketAdapter marketAdapter;
    private DeductRecordAdapter deductRecordAdapter;
    private MargetRecordAdapter margetRecordAdapter;

    /**
     * Backing list of MargetRecordAdapter; handlers clear and refill this same list in place, so
     * it must not be reassigned.
     */
    private List<GetMarkerCashInfo.CashMarketBean> cashMarketBeans = new ArrayList<>();

    /**
     * Backing list of DeductRecordAdapter, refilled in place like cashMarketBeans.
     */
    private List<GetMarkerCashInfo.DeductMarketFeeBean> deductMarketFeeBeans = new ArrayList<>();

    ProgressCheckView mProgressCheckView;
    TextView tvTotalFee;
    //获取市场返费详情
    private GetMarkerCashInfo mGetMarkerCashInfo;
    //获取市场返费
    private GetMarketInfo mGetMarketInfo;

    /**
     * Backing list of MarketAdapter, refilled in place by both fee-info handlers.
     */
    private List<GetMarketInfo.ApplyMarketList> applyMarketList = new ArrayList<>();

    /**
     * Cash window fetched only in initView; while it is null, setBtnStatus leaves the withdraw
     * state of the button unchanged.
     */
    private CashRangeLimitInfo mCashRangeLimitInfo;


    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvEstimatedAmount, tvChooseTime);
    }

    @Override
    protected void initView(boolean hasStatusBarPadding, int statusBarHeight) {
        // Moves the content below the status bar when hasStatusBarPadding is set.
        if (hasStatusBarPadding) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("市场费用");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        marketAdapter = new MarketAdapter();
        mRecyclerView.setAdapter(marketAdapter);
        // Inflated without a parent and added as the adapter's header, so it scrolls above the
        // application rows; every header widget is looked up from it here.
        View headView = getLayoutInflater().inflate(R.layout.header_market, null);
        tvTotalFee = headView.findViewById(R.id.tvTotalFee);
        mRecordRecyclerView = headView.findViewById(R.id.mRecordRecyclerView);
        llRecord = headView.findViewById(R.id.llRecord);
        llAccountRecord = headView.findViewById(R.id.llAccountRecord);
        llAccountRecord = headView.findViewById(R.id.llAccountRecord);

        mRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        margetRecordAdapter = new MargetRecordAdapter();
        mRecordRecyclerView.setAdapter(margetRecordAdapter);
        mAccountRecordRecyclerView = headView.findViewById(R.id.mAccountRecordRecyclerView);
        mAccountRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deductRecordAdapter = new DeductRecordAdapter();
        mAccountRecordRecyclerView.setAdapter(deductRecordAdapter);

        mProgressCheckView = headView.findViewById(R.id.mProgressCheckView);
        tvEstimatedAmount = headView.findViewById(R.id.tvEstimatedAmount);
        marketAdapter.addHeaderView(headView);
        yearMonth = OATimeUtils.getTime(System.currentTimeMillis(), "yyyyMM");
        month = OATimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM");

        // The cash window is requested only here, not in loadData, so it is not refreshed when the
        // month changes or after returning from another screen.
        getCashRangeLimit();
    }

    /**
     * Stores the window and re-evaluates the button; errors are ignored, so on failure the field
     * stays null and the withdraw branch of setBtnStatus changes nothing.
     */
    private void getCashRangeLimit() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<CashRangeLimitInfo>() {
            @Override
            public Observable<CashRangeLimitInfo> apiServer() {
                return ApiManager.getInstance().getDataService(MarketActivity.this).cashRangeLimit();
            }

            @Override
            public void onNext(final CashRangeLimitInfo cashRangeLimitInfo) {
                mCashRangeLimitInfo = cashRangeLimitInfo;
                setBtnStatus();

            }


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }));
    }

    @Override
    protected void loadData() {
        // Drops any pending total-amount runnable and shows zero before the new response arrives,
        // so the previous figure is neither kept nor restored later.
        mFeeHandler.removeCallbacksAndMessages(null);
        tvTotalFee.setText("¥0.00");
        // The two requests below complete independently and in either order; each handler calls
        // setBtnStatus so the button reflects whatever has arrived.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMarketInfo>() {
            @Override
            public Observable<GetMarketInfo> apiServer() {
                return ApiManager.getInstance().getDataService(MarketActivity.this).getMarketInfo(yearMonth);

            }

            @Override
            public void onNext(final GetMarketInfo getMarketInfo) {
                mGetMarketInfo = getMarketInfo;
                // Cleared and refilled in place because MarketAdapter was built over this list.
                applyMarketList.clear();
                applyMarketList.addAll(getMarketInfo.applyMarketList);
                setBtnStatus();

                marketAdapter.notifyDataSetChanged();

                // Maps the fee to a progress step in units of 10000, showing any nonzero fee below
                // one unit as 1: fee 0 gives 0, fee 500 gives (int) 0.05 = 0 and so 1, and fee
                // 25000 gives (int) 2.5 = 2.
                if (getMarketInfo.marketFee.doubleValue() == 0) {
                    mProgressCheckView.start(0);
                } else {
                    if ((int) (getMarketInfo.marketFee.doubleValue() / 10000) == 0) {
                        mProgressCheckView.start(1);
                    } else {
                        mProgressCheckView.start((int) (getMarketInfo.marketFee.doubleValue() / 10000));
                    }
                }

                // The amount text appears 3000 ms after the progress starts. The Handler uses the
                // activity thread's looper, and the runnable reads the getMarketInfo captured here.
                mFeeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvTotalFee.setText("¥" + StringUtils.format(getMarketInfo.marketFee));

                    }
                }, 3000);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }));
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMarkerCashInfo>() {
            @Override
            public Observable<GetMarkerCashInfo> apiServer() {
                return ApiManager.getInstance().getDataService(MarketActivity.this).getMarketCashInfo(yearMonth);

            }

            @Override
            public void onNext(GetMarkerCashInfo getMarkerCashInfo) {
                mGetMarkerCashInfo = getMarkerCashInfo;
                // Both lists are cleared before either section is checked, so an empty or missing
                // list hides its section instead of showing the previous month's rows.
                cashMarketBeans.clear();
                deductMarketFeeBeans.clear();
                setBtnStatus();
                // A null list is handled the same as an empty one.
                if (getMarkerCashInfo.cashMarketList == null || getMarkerCashInfo.cashMarketList.size() == 0) {
                    llRecord.setVisibility(View.GONE);
                } else {
                    llRecord.setVisibility(View.VISIBLE);
                    cashMarketBeans.addAll(getMarkerCashInfo.cashMarketList);
                    margetRecordAdapter.notifyDataSetChanged();
                }
                if (getMarkerCashInfo.deductMarketFeeList == null || getMarkerCashInfo.deductMarketFeeList.size() == 0) {
                    llAccountRecord.setVisibility(View.GONE);
                } else {
                    llAccountRecord.setVisibility(View.VISIBLE);
                    deductMarketFeeBeans.addAll(getMarkerCashInfo.deductMarketFeeList);
                    deductRecordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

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

    /**
     * Chooses the button state in priority order: without fee info nothing changes; currentMonth
     * "1" gives the enabled apply label; otherwise, once cash info exists, a non-positive
     * available fee gives a disabled finished label; otherwise, once the window exists, the button
     * is enabled only while nowTime is in [cashStartTime, cashEndTime). With start 100 and end
     * 200, now 50 shows the opening date disabled, now 150 shows the closing date enabled, and now
     * 200 shows the closing date disabled.
     */
    private void setBtnStatus() {
        if (mGetMarketInfo != null) {
            if (mGetMarketInfo.currentMonth.equals("1")) {
                tvEstimatedAmount.setEnabled(true);
                tvEstimatedAmount.setText("申请市场费用");
                tvEstimatedAmount.setBackgroundResource(R.drawable.member_share);
            } else {
                if (mGetMarkerCashInfo != null) {
                    if (mGetMarkerCashInfo.availableMarketFee.doubleValue() <= 0) {
                        tvEstimatedAmount.setText("提取完毕");
                        tvEstimatedAmount.setEnabled(false);
                        tvEstimatedAmount.setBackgroundResource(R.drawable.shape_cancel);
                    } else {

                        if (mCashRangeLimitInfo != null) {
                            // The window is open from cashStartTime up to but not including
                            // cashEndTime.
                            if (mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashStartTime) {

                                tvEstimatedAmount.setText("立即提取 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashStartTime, "MM月dd日") + "零点开启)");
                                tvEstimatedAmount.setEnabled(false);
                                tvEstimatedAmount.setBackgroundResource(R.drawable.shape_cancel);

                            } else if (mCashRangeLimitInfo.nowTime >= mCashRangeLimitInfo.cashStartTime && mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashEndTime) {
                                tvEstimatedAmount.setText("立即提取 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashEndTime, "MM月dd日") + "零点关闭)");
                                tvEstimatedAmount.setEnabled(true);
                                tvEstimatedAmount.setBackgroundResource(R.drawable.member_share);

                            } else {
                                tvEstimatedAmount.setEnabled(false);
                                tvEstimatedAmount.setText("立即 提取 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashEndTime, "MM月dd日") + "零点关闭)");
                                tvEstimatedAmount.setBackgroundResource(R.drawable.shape_cancel);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvEstimatedAmount:
                // The branch depends on the button's current text, so this string must match the
                // label setBtnStatus writes for currentMonth "1".
                if (tvEstimatedAmount.getText().toString().equals("申请市场费用")) {
                    tvTotalFee.setText("¥0.00");
                    // Asks the server to calculate the fee and handles the reply like the fee
                    // response in loadData, refreshing the list, the progress view and the delayed
                    // total.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMarketInfo>() {
                        @Override
                        public Observable<GetMarketInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(MarketActivity.this).calculationMarketFee();

                        }

                        @Override
                        public void onNext(final GetMarketInfo  getMarketInfo) {
                            mGetMarketInfo = getMarketInfo;
                            applyMarketList.clear();
                            applyMarketList.addAll(getMarketInfo.applyMarketList);
                            setBtnStatus();
                            marketAdapter.notifyDataSetChanged();

                            // Same 10000-unit progress mapping as in loadData.
                            if (getMarketInfo.marketFee.doubleValue() == 0) {
                                mProgressCheckView.start(0);
                            } else {
                                if ((int) (getMarketInfo.marketFee.doubleValue() / 10000) == 0) {
                                    mProgressCheckView.start(1);
                                } else {
                                    mProgressCheckView.start((int) (getMarketInfo.marketFee.doubleValue() / 10000));
                                }
                            }
                            mFeeHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvTotalFee.setText("¥" + StringUtils.format(getMarketInfo.marketFee));
                                }
                            }, 3000);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String errorMsg) {

                        }
                    }));


                } else {
                    // Withdrawal needs cash info for the amount and account, so a click before it
                    // arrives does nothing.
                    if (mGetMarkerCashInfo == null) {
                        return;
                    }
                    // realNameState 1 opens the withdrawal screen with the available fee, the
                    // source account and the marketCash type; any other value opens real-name
                    // verification first.
                    if (mGetMarkerCashInfo.realNameState == 1) {
                        Intent intent = new Intent(this, ProfitWithdrawalActivity.class);
                        intent.putExtra("money", mGetMarkerCashInfo.availableMarketFee);
                        intent.putExtra("sourceAccountId", mGetMarkerCashInfo.sourceAccountId);
                        intent.putExtra("type", "marketCash");
                        startActivityForResult(intent, REQUEST_WITHDRAWABLE);
                    } else {
                        startActivityForResult(new Intent(MarketActivity.this, RealNameActivity.class), REQUEST_REALNAME);
                    }

                }
                break;
            case R.id.tvChooseTime:
                // Request code 10 marks the month picker in onActivityResult and differs from
                // REQUEST_REALNAME and REQUEST_WITHDRAWABLE.
                startActivityForResult(new Intent(this, ChangeTimeActivity.class), 10);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns "time", compared with month to choose between the current-month label
        // and the picked value, and "times", which becomes yearMonth for the reload.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            String time = data.getExtras().getString("time");
            yearMonth = data.getExtras().getString("times");
            if (month.equals(time)) {
                tvChooseTime.setText("本月");
            } else {
                tvChooseTime.setText(time);
            }
            loadData();
        }
        // A successful real-name or withdrawal result reloads both fee requests so the button and
        // records show the change; the cash window is not fetched again.
        if (requestCode == REQUEST_REALNAME && resultCode == RESULT_OK) {
            loadData();
        }
        if (requestCode == REQUEST_WITHDRAWABLE && resultCode == RESULT_OK) {
            loadData();
        }
    }


    /**
     * Request codes for the real-name and withdrawal screens, matched in onActivityResult.
     */
    public static final int REQUEST_REALNAME = 2;
    public static final int REQUEST_WITHDRAWABLE = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_market;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    /**
     * Rows for the month's fee applications, one per entry in applyMarketList, showing application
     * time and total fee.
     */
    private class MarketAdapter extends BaseQuickAdapter<GetMarketInfo.ApplyMarketList, BaseViewHolder> {

        public MarketAdapter() {
            super(R.layout.item_market, applyMarketList);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMarketInfo.ApplyMarketList item) {
            helper.setText(R.id.tvTime, "" + OATimeUtils.getTime(item.applyTime, "yyyy.MM.dd HH:mm:ss"));
            helper.setText(R.id.tvTotalFee, "¥" + StringUtils.format(item.totalFee));

        }
    }

    /**
     * Withdrawal records from cashMarketBeans; a record whose handleTime is empty shows a fixed
     * working-days placeholder in the payment column.
     */
    private class MargetRecordAdapter extends BaseQuickAdapter<GetMarkerCashInfo.CashMarketBean, BaseViewHolder> {

        public MargetRecordAdapter() {
            super(R.layout.item_market_record, cashMarketBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMarkerCashInfo.CashMarketBean item) {


            helper.setText(R.id.tvTime, "" + OATimeUtils.getTime(item.applyTime, "yyyy.MM.dd HH:mm:ss"));
            helper.setText(R.id.tvTotalFee, "¥" + StringUtils.format(item.withdrawCashAmount));
            helper.setText(R.id.tvPayment, TextUtils.isEmpty(item.handleTime) ? "5个工作日内" : OATimeUtils.getTime(item.handleTime, "yyyy.MM.dd HH:mm:ss"));
        }
    }

    /**
     * Deduction records from deductMarketFeeBeans; the time goes to tvAccountTime and the remark
     * is shown in the view with id tvTime.
     */
    private class DeductRecordAdapter extends BaseQuickAdapter<GetMarkerCashInfo.DeductMarketFeeBean, BaseViewHolder> {

        public DeductRecordAdapter() {
            super(R.layout.item_market_account, deductMarketFeeBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMarkerCashInfo.DeductMarketFeeBean item) {
            helper.setText(R.id.tvAccountTime, "" + OATimeUtils.getTime(item.createTime, "yyyy.MM.dd HH:mm:ss"));
            helper.setText(R.id.tvTotalFee, "¥" + StringUtils.format(item.deductTotalFee));
            helper.setText(R.id.tvTime, item.remark);
        }
    }
}
