/*
 * Shows the user's account amounts and links to withdrawal, withdrawal records and the balance
 * detail list. loadData fetches a PointAccountInfo through the Presenter, keeps it in
 * mPointAccountInfo and writes four of its amounts with a ¥ prefix. The withdrawal button reads
 * that cached object, so it does nothing until a fetch has succeeded. A RESULT_OK return from the
 * withdrawal or real-name screen starts a fresh fetch.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.PointAccountInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import rx.Observable;

/**
 * 余额
 */
public class BalanceActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvWithdrawalRecord)
    TextView tvWithdrawalRecord;

    @BindView(R.id.tvWithdrawal)
    TextView tvWithdrawal;

    @BindView(R.id.tvBondCashed)
    TextView tvBondCashed;
    @BindView(R.id.tvBond)
    TextView tvBond;
    @BindView(R.id.tvAwatingBond)
    TextView tvAwatingBond;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvBalanceDetail)
    TextView tvBalanceDetail;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Each loadData call registers its request with this presenter through addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell which screen
     * returned.
     */
    public static final int REQUEST_WITHDRAWABLE = 0x1;
    public static final int REQUEST_REALNAME = 0x2;
    /**
     * Last successful account response; it is null until the first onNext and is read by the
     * withdrawal click.
     */
    private PointAccountInfo mPointAccountInfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_balance;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initData, so mTitleText is already assigned when the title is
        // written.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvWithdrawalRecord, tvWithdrawal, tvBalanceDetail);
    }

    @Override
    protected void initView(boolean isUseStatus, int statusBarHeight) {
        // When isUseStatus is set, the root view is padded down by statusBarHeight so content
        // starts below that inset.
        if (isUseStatus) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    private void initData() {
        mTitleText.setText("余额");

    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<PointAccountInfo>() {
            @Override
            public Observable<PointAccountInfo> apiServer() {
                return ApiManager.getInstance().getDataService(BalanceActivity.this).getPointAccountInfo();
            }

            @Override
            public void onNext(PointAccountInfo pointAccountInfo) {
                // Cached before the views are updated so onViewClick uses the latest bond and
                // realNameState.
                mPointAccountInfo = pointAccountInfo;
                tvPoints.setText("¥" + StringUtils.format(pointAccountInfo.points));
                tvBond.setText("¥" + StringUtils.format(pointAccountInfo.bond));
                tvAwatingBond.setText("¥" + StringUtils.format(pointAccountInfo.awatingBond));
                tvBondCashed.setText("¥" + StringUtils.format(pointAccountInfo.bondCashed));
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
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onViewClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvWithdrawalRecord:
                intent = new Intent(this, WithdrawalRecordActivity.class);
                intent.putExtra("type", "bondCash");
                startActivity(intent);
                break;
            case R.id.tvWithdrawal:
                // Taps before the first successful load are ignored, since no amount or real-name
                // state is known yet.
                if (mPointAccountInfo == null) {
                    return;
                }
                // A realNameState of 1 goes straight to withdrawal with the current bond as the
                // money extra; any other value opens real-name verification instead.
                if (mPointAccountInfo.realNameState == 1) {
                    intent = new Intent(this, ProfitWithdrawalActivity.class);
                    intent.putExtra("money", mPointAccountInfo.bond);
                    intent.putExtra("type", "bondCash");
                    startActivityForResult(intent, REQUEST_WITHDRAWABLE);
                } else {
                    startActivityForResult(new Intent(this, RealNameActivity.class), REQUEST_REALNAME);
                }
                break;
            case R.id.tvBalanceDetail:
                startActivity(new Intent(this, BalanceDetailActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either screen finishing with RESULT_OK reloads the account so the shown amounts and
        // realNameState come from a new response; a cancelled return keeps the values already on
        // screen.
        if (requestCode == REQUEST_WITHDRAWABLE && resultCode == RESULT_OK) {
            loadData();
        }
        if (requestCode == REQUEST_REALNAME && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
