/*
 * Shows a service-fee summary screen from two server responses fetched through the Presenter: the
 * cash-out time window and the fee totals. initView pads for the status bar, sets the title and
 * requests the window, while loadData requests the totals. Each response is stored in its own
 * field and updates its own views, so neither rendering waits on the other. Tapping the apply row
 * reads the stored totals to open either the monthly service-charge screen or the real-name
 * screen. A RESULT_OK from either of those screens reloads the totals.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CashRangeLimitInfo;
import com.lanletra.wdom.bean.ProfitAccountInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import rx.Observable;

public class StatisticsActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvEstimatedAmount)
    TextView tvEstimatedAmount;
    @BindView(R.id.tvWithdrawalRecord)
    TextView tvWithdrawalRecord;
    /**
     * Holds the subscriptions added by getCashRangeLimit and loadData, and is built with this
     * activity.
     */
    private Presenter mPresenter = new Presenter(this);
    @BindView(R.id.tvWithdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tvRecords)
    TextView tvRecords;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.tvWithdrawalAble)
    TextView tvWithdrawalAble;
    @BindView(R.id.tvTotalProfitWith)
    TextView tvTotalProfitWith;
    @BindView(R.id.tvProfitCashed)
    TextView tvProfitCashed;
    @BindView(R.id.tvAwaitingProfit)
    TextView tvAwaitingProfit;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.rlEstimatedAmount)
    RelativeLayout rlEstimatedAmount;
    /**
     * Null until the first totals response arrives; onViewClick ignores taps on the apply row
     * while it is null.
     */
    private ProfitAccountInfo mProfitAccountInfo;
    /**
     * Set only by the window response; setBtnStatus does nothing while it is null.
     */
    private CashRangeLimitInfo mCashRangeLimitInfo;
    public static final String TITLE = "title";
    /**
     * The two request codes let onActivityResult tell the month screen and the real-name screen
     * apart, though it reloads the totals in both cases.
     */
    public static final int REQUEST_WITHDRAWABLE = 1;//待提现
    public static final int REQUEST_REALNAME = 2;//未实名认证

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // Clicks on these four views reach onViewClick, whose switch handles exactly these ids.
        setOnClickListener(mBackImageButton, tvWithdrawalRecord, rlEstimatedAmount, tvRecords);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_statisics;
    }

    @Override
    protected void initView(boolean fitStatusBar, int statusBarHeight) {
        // When the layout draws under the status bar, a top padding of statusBarHeight keeps the
        // content below it.
        if (fitStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        initData();
    }

    private void initData() {
        // The title is the fixed prefix followed by the TITLE extra; if that extra is absent,
        // getStringExtra returns null and the concatenation shows the text "null".
        mTitleText.setText("次服务费" + getIntent().getStringExtra(TITLE));
        // The window is requested only here, so returning from a child screen refreshes the totals
        // but not the window.
        getCashRangeLimit();
    }

    private void getCashRangeLimit() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<CashRangeLimitInfo>() {
            @Override
            public Observable<CashRangeLimitInfo> apiServer() {
                return ApiManager.getInstance().getDataService(StatisticsActivity.this).cashRangeLimit();
            }

            @Override
            public void onNext(CashRangeLimitInfo o) {
                // The response is stored before setBtnStatus runs, because setBtnStatus reads the
                // field rather than a parameter.
                mCashRangeLimitInfo = o;
                //按钮状态设置
                setBtnStatus();
            }

            @Override
            public void onCompleted() {

            }

            // A failure changes nothing, so the apply row keeps the look the layout gives it.
            @Override
            public void onError(Throwable e, String errorMessage) {

            }
        }));
    }

    /**
     * 按钮状态设置
     */
    private void setBtnStatus() {
        // The three cases are decided by comparing nowTime with the window bounds. A nowTime
        // equal to cashStartTime is inside the window; one equal to cashEndTime takes the last
        // branch.
        if (mCashRangeLimitInfo != null) {
            // With cashStartTime 200 and cashEndTime 300, a nowTime of 150 takes this branch and
            // shows the start date, 250 takes the next branch and shows the end date with the
            // arrow, and 300 or more takes the last branch.
            if (mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashStartTime) {//未开始
                tvEstimatedAmount.setText("等待申请 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashStartTime, "MM月dd日") + "零点开启)");
                rlEstimatedAmount.setEnabled(false);
                ivArrow.setVisibility(View.GONE);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(this, R.color.ff999999));
            } else if (mCashRangeLimitInfo.nowTime >= mCashRangeLimitInfo.cashStartTime && mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashEndTime) {//已开始
                tvEstimatedAmount.setText("立即申请 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashEndTime, "MM月dd日") + "零点关闭)");
                tvEstimatedAmount.setEnabled(true);
                ivArrow.setVisibility(View.VISIBLE);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(this, R.color.ffff3b3b));
            } else {//已结束
                // After the window has closed, the row looks the same as before it opened and
                // still shows the cashStartTime date.
                tvEstimatedAmount.setText("等待申请 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashStartTime, "MM月dd日") + "零点开启)");
                rlEstimatedAmount.setEnabled(false);
                ivArrow.setVisibility(View.GONE);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(this, R.color.ff999999));
            }
        }
    }

    @Override
    protected void loadData() {
        //次服务费
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ProfitAccountInfo>() {
            @Override
            public Observable<ProfitAccountInfo> apiServer() {
                return ApiManager.getInstance().getDataService(StatisticsActivity.this).getMarketFeeStatisticsInfo();
            }

            @Override
            public void onNext(ProfitAccountInfo o) {
                // The totals are kept for onViewClick, which needs sourceMonth and realNameState.
                mProfitAccountInfo = o;
                //可提现服务费
                if (StringUtils.format(o.availableMarketFee).equals("0.00")) {
                    tvTotalProfitWith.setVisibility(View.GONE);
                    tvWithdrawalAble.setGravity(Gravity.CENTER_VERTICAL);
                    // Only this handler sets the apply row's visibility. A zero available fee
                    // hides the row whatever state setBtnStatus gave it.
                    rlEstimatedAmount.setVisibility(View.GONE);
                } else {
                    tvTotalProfitWith.setVisibility(View.VISIBLE);
                    tvTotalProfitWith.setText("¥" + StringUtils.format(o.availableMarketFee));
                    tvWithdrawalAble.setGravity(Gravity.BOTTOM);
                    rlEstimatedAmount.setVisibility(View.VISIBLE);
                }
                //累计到账
                if (StringUtils.format(o.marketFeeCashed).equals("0.00")) {
                    tvProfitCashed.setVisibility(View.GONE);
                    tvTotal.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvProfitCashed.setVisibility(View.VISIBLE);
                    tvProfitCashed.setText("¥" + StringUtils.format(o.marketFeeCashed));
                    tvTotal.setGravity(Gravity.BOTTOM);
                }
                //待到账
                if (StringUtils.format(o.awatingMarketFee).equals("0.00")) {
                    tvAwaitingProfit.setVisibility(View.GONE);
                    tvWait.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvAwaitingProfit.setVisibility(View.VISIBLE);
                    tvAwaitingProfit.setText("¥" + StringUtils.format(o.awatingMarketFee));
                    tvWait.setGravity(Gravity.BOTTOM);
                }
            }

            @Override
            public void onCompleted() {

            }

            // If the request fails, the figures already on screen stay, including after a reload
            // triggered by onActivityResult.
            @Override
            public void onError(Throwable e, String errorMessage) {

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
            case R.id.rlEstimatedAmount://预计提现金额
                // Taps are ignored until the totals have loaded and while sourceMonth is null or
                // empty.
                if (mProfitAccountInfo == null) return;
                if (TextUtils.isEmpty(mProfitAccountInfo.sourceMonth)) return;
                // A realNameState of 1 opens the month screen, passing sourceMonth as "yearmonth"
                // and "cash" as "state". Any other value opens the real-name screen instead.
                if (mProfitAccountInfo.realNameState == 1) {//已认证
                    Intent intent = new Intent(StatisticsActivity.this, MonthServiceChargeActivity.class);
                    intent.putExtra("yearmonth", mProfitAccountInfo.sourceMonth);
                    intent.putExtra("state", "cash");
                    startActivityForResult(intent, REQUEST_WITHDRAWABLE);
                } else {//未认证
                    Intent intent = new Intent(this, RealNameActivity.class);
                    startActivityForResult(intent, REQUEST_REALNAME);
                }
                break;
            // This entry and tvWithdrawalRecord open the same record screen with the same
            // "profitCash" type.
            case R.id.tvRecords://提现记录
                Intent intent1 = new Intent(this, WithdrawalRecordActivity.class);
                intent1.putExtra("type","profitCash");
                startActivity(intent1);
                break;
            case R.id.tvWithdrawalRecord://提现记录
                Intent intent2 = new Intent(this, WithdrawalRecordActivity.class);
                intent2.putExtra("type","profitCash");
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks lead to the same reload of the totals. A result other than RESULT_OK, such
        // as the user backing out, leaves the screen as it was.
        if (requestCode == REQUEST_WITHDRAWABLE && resultCode == Activity.RESULT_OK) {
            loadData();
        }
        if (requestCode == REQUEST_REALNAME && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }
}
