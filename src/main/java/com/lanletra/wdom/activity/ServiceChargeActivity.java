/*
 * Displays a profit account. It fetches the account amounts and a cash-out time window from the
 * server, hides amounts that format to zero, and enables or greys out the withdraw row depending
 * on where the server's nowTime falls in that window. initView starts the window request through
 * getCashRangeLimit, and loadData fetches the amounts. Both store their results in fields that
 * setBtnStatus and onViewClick read later. Tapping the withdraw row opens either the withdrawal
 * screen or the real-name screen, based on realNameState, and a successful return from either one
 * refetches the amounts.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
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

public class ServiceChargeActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvEstimatedAmount)
    TextView tvEstimatedAmount;
    @BindView(R.id.tvWithdrawalRecord)
    TextView tvWithdrawalRecord;
    @BindView(R.id.tvWithdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.tvRecords)
    TextView tvRecords;
    @BindView(R.id.tvWithdrawalAble)
    TextView tvWithdrawalAble;
    @BindView(R.id.tvTotalProfitWith)
    TextView tvTotalProfitWith;
    @BindView(R.id.tvProfitCashed)
    TextView tvProfitCashed;
    @BindView(R.id.tvAwaitingProfit)
    TextView tvAwaitingProfit;
    @BindView(R.id.tvServiceFeeDetail)
    TextView tvServiceFeeDetail;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.rlEstimatedAmount)
    RelativeLayout rlEstimatedAmount;
    /**
     * The one presenter for this activity; both server calls are passed to its addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    /**
     * 用户选择实名认证
     */
    public static final int REQUEST_REALNAME = 2;
    /**
     * 用户选择提现完成
     */
    public static final int REQUEST_WITHDRAWABLE = 1;
    /**
     * Null until the first onNext in loadData. onViewClick ignores taps on the withdraw row while
     * it is null.
     */
    private ProfitAccountInfo mProfitAccountInfo;
    /**
     * Null until getCashRangeLimit gets its answer, so setBtnStatus does nothing before the window
     * is known.
     */
    private CashRangeLimitInfo mCashRangeLimitInfo;

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvServiceFeeDetail, tvWithdrawalRecord, rlEstimatedAmount, tvRecords);
    }

    @Override
    protected void initView(boolean hasState, int height) {
        // When hasState is true, the root gets top padding equal to height. Otherwise the layout
        // is left as inflated.
        if (hasState) {
            rootView.setPadding(0, height, 0, 0);
        }
        initData();
    }

    private void initData() {
        mTitleText.setText("主服务费");
        getCashRangeLimit();
    }

    /**
     * The listener's apiServer supplies the request Observable, and onNext stores the result and
     * redraws the withdraw row. Errors are ignored, so if the call fails the row keeps its layout
     * defaults.
     */
    private void getCashRangeLimit() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<CashRangeLimitInfo>() {
            @Override
            public Observable<CashRangeLimitInfo> apiServer() {
                return ApiManager.getInstance().getDataService(ServiceChargeActivity.this).cashRangeLimit();
            }

            @Override
            public void onNext(CashRangeLimitInfo cashRangeLimitInfo) {
                mCashRangeLimitInfo = cashRangeLimitInfo;
                setBtnStatus();
            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    private void setBtnStatus() {
        if (null == mCashRangeLimitInfo) {
            return;
        }
        // There are three windows, based on the server's nowTime. Before cashStartTime the row
        // shows the opening date and is disabled and grey. From the start up to, but not
        // including, cashEndTime it shows the closing date with an arrow and a red background. At
        // or after cashEndTime it shows the closing date but is disabled. Example with start 100
        // and end 200: now 99 is before, 150 is open, and 200 is closed.
        if (mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashStartTime) {
            tvEstimatedAmount.setText("立即提取 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashStartTime, "MM月dd日") + "零点开启)");
            rlEstimatedAmount.setEnabled(false);
            ivArrow.setVisibility(View.GONE);
            rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(ServiceChargeActivity.this, R.color.ff999999));
        } else if (mCashRangeLimitInfo.nowTime >= mCashRangeLimitInfo.cashStartTime && mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashEndTime) {
            tvEstimatedAmount.setText("立即提取 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashEndTime, "MM月dd日") + "零点关闭)");
            tvEstimatedAmount.setEnabled(true);
            ivArrow.setVisibility(View.VISIBLE);
            rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(ServiceChargeActivity.this, R.color.ffff3b3b));
        } else {
            tvEstimatedAmount.setText("立即提取 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashEndTime, "MM月dd日") + "零点关闭)");
            rlEstimatedAmount.setEnabled(false);
            ivArrow.setVisibility(View.GONE);
            rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(ServiceChargeActivity.this, R.color.ff999999));
        }
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ProfitAccountInfo>() {
            @Override
            public Observable<ProfitAccountInfo> apiServer() {
                return ApiManager.getInstance().getDataService(ServiceChargeActivity.this).getProfitAccountInfo();
            }

            // Each of the three amounts is formatted once for the zero test and again for display.
            // A zero amount hides its value view and centres the label vertically; a nonzero
            // amount shows the value with a ¥ prefix and moves the label to the bottom.
            @Override
            public void onNext(final ProfitAccountInfo profitAccountInfo) {
                mProfitAccountInfo = profitAccountInfo;
                // A zero total also hides the whole withdraw row. setBtnStatus changes only text,
                // enablement, arrow and colour, never the row's visibility, so this hiding holds
                // whichever call answers first.
                if (StringUtils.format(profitAccountInfo.totalProfit).equals("0.00")) {
                    tvTotalProfitWith.setVisibility(View.GONE);
                    tvWithdrawalAble.setGravity(Gravity.CENTER_VERTICAL);
                    rlEstimatedAmount.setVisibility(View.GONE);
                } else {
                    tvTotalProfitWith.setVisibility(View.VISIBLE);
                    tvTotalProfitWith.setText("¥" + StringUtils.format(profitAccountInfo.totalProfit));
                    tvWithdrawalAble.setGravity(Gravity.BOTTOM);
                    rlEstimatedAmount.setVisibility(View.VISIBLE);
                }
                if (StringUtils.format(profitAccountInfo.profitCashed).equals("0.00")) {
                    tvProfitCashed.setVisibility(View.GONE);
                    tvTotal.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvProfitCashed.setVisibility(View.VISIBLE);
                    tvProfitCashed.setText("¥" + StringUtils.format(profitAccountInfo.profitCashed));
                    tvTotal.setGravity(Gravity.BOTTOM);
                }
                if (StringUtils.format(profitAccountInfo.awaitingProfit).equals("0.00")) {
                    tvAwaitingProfit.setVisibility(View.GONE);
                    tvWait.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvAwaitingProfit.setVisibility(View.VISIBLE);
                    tvAwaitingProfit.setText("¥" + StringUtils.format(profitAccountInfo.awaitingProfit));
                    tvWait.setGravity(Gravity.BOTTOM);
                }

            }

            @Override
            public void onError(Throwable e, String msg) {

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
    public void onViewClick(View clickView) {
        Intent intent = null;
        switch (clickView.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.rlEstimatedAmount:
                // Until loadData has answered there is no account to check, so the tap is dropped.
                if (null == mProfitAccountInfo) {
                    return;
                }
                // Only realNameState 1 goes straight to withdrawal, carrying totalProfit as money
                // and profitCash as type. Any other value sends the user to real-name verification
                // first.
                if (mProfitAccountInfo.realNameState == 1) {
                    intent = new Intent(ServiceChargeActivity.this, ProfitWithdrawalActivity.class);
                    intent.putExtra("money", mProfitAccountInfo.totalProfit);
                    intent.putExtra("type", "profitCash");
                    startActivityForResult(intent, REQUEST_WITHDRAWABLE);
                } else {
                    intent = new Intent(ServiceChargeActivity.this, RealNameActivity.class);
                    startActivityForResult(intent, REQUEST_REALNAME);
                }
                break;
            // Both record entries open the same record list, with the same type extra as the
            // withdrawal path.
            case R.id.tvRecords:
            case R.id.tvWithdrawalRecord:
                intent = new Intent(ServiceChargeActivity.this, WithdrawalRecordActivity.class);
                intent.putExtra("type", "profitCash");
                startActivity(intent);
                break;
            case R.id.tvServiceFeeDetail:
                startActivity(new Intent(ServiceChargeActivity.this, MainProfitsDetailActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either successful return reloads only the amounts; the cash window from
        // getCashRangeLimit is not fetched again. A result other than RESULT_OK leaves the screen
        // unchanged.
        if (requestCode == REQUEST_WITHDRAWABLE && resultCode == RESULT_OK) {
            loadData();
        }
        if (requestCode == REQUEST_REALNAME && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_service_charge;
    }
}
