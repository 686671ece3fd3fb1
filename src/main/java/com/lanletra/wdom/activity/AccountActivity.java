package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetInitDataInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import rx.Observable;

/**
 * 我的账户
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvIncomeDetail)
    TextView tvIncomeDetail;
    @BindView(R.id.tvWithdrawalRecord)
    TextView tvWithdrawalRecord;
    @BindView(R.id.tvBondBill)
    TextView tvBondBill;
    @BindView(R.id.tvMonthCashProfit)
    TextView tvMonthCashProfit;
    @BindView(R.id.tvMonthCashBond)
    TextView tvMonthCashBond;
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.tvMarginAmount)
    TextView tvMarginAmount;
    @BindView(R.id.tvCashOnWay)
    TextView tvCashOnWay;
    @BindView(R.id.tvRewardCash)
    TextView tvRewardCash;
    @BindView(R.id.tvTotalReward)
    TextView tvTotalReward;
    @BindView(R.id.tvCashReward)
    TextView tvCashReward;
    @BindView(R.id.tvProfitWithdrawal)
    TextView tvProfitWithdrawal;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llBond)
    LinearLayout llBond;

    public static final int REQUEST_WITHDRAWABLE = 0x1;
    private Presenter mPresenter = new Presenter(this);
    private GetInitDataInfo mInitDataInfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isUseStatus, int statusBarHeight) {
        if (isUseStatus) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("我的账户");
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvIncomeDetail, tvWithdrawalRecord, tvBondBill, tvProfitWithdrawal);
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetInitDataInfo>() {
            @Override
            public Observable<GetInitDataInfo> apiServer() {
                return ApiManager.getInstance().getDataService(AccountActivity.this).getInitData();
            }

            @Override
            public void onNext(GetInitDataInfo info) {
                mInitDataInfo = info;
                tvMonthCashProfit.setText("¥" + StringUtils.format(info.getMonthCashProfit()));
                tvMonthCashBond.setText("¥" + StringUtils.format(info.getMonthCashBond()));
                tvCash.setText("¥" + StringUtils.format(info.getCash()));
                tvMarginAmount.setText("¥" + StringUtils.format(info.getBond()));
                tvCashOnWay.setText("¥" + StringUtils.format(info.getCashOnWay()));
                tvRewardCash.setText("¥" + StringUtils.format(info.getProfit()));
                tvTotalReward.setText("¥" + StringUtils.format(info.getCumulativeProfit()));
                tvCashReward.setText("¥" + StringUtils.format(info.getAwatingProfit()));
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e, String error) {
            }
        }));
    }

    @Override
    public void onViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvIncomeDetail:
                startActivity(new Intent(this, IncomeDetailActivity.class));
                break;
            case R.id.tvWithdrawalRecord:
                intent = new Intent(this, WithdrawalRecordActivity.class);
                intent.putExtra("type", "profitCash");
                startActivity(intent);
                break;
            case R.id.tvBondBill:
                startActivity(new Intent(this, BondBillActivity.class));
                break;
            case R.id.tvProfitWithdrawal:
                // Ignore the tap until the account figures have loaded.
                if (mInitDataInfo == null) {
                    return;
                }
                intent = new Intent(this, ProfitWithdrawalActivity.class);
                intent.putExtra("money", mInitDataInfo.getProfit());
                intent.putExtra("type", "profitCash");
                startActivityForResult(intent, REQUEST_WITHDRAWABLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WITHDRAWABLE && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
