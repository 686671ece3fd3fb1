/*
 * Shows the details of one batch order whose id arrives in the launching Intent under ORDERID.
 * BaseActivity's onCreate reads that id through initValue, pads the root for the status bar in
 * initView, wires the right header button and starts the queryBatch request in loadData; the
 * response then fills the title and every text field in onNext. The right header button closes the
 * screen.
 */
package com.lanletra.wdom.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BatchOrderInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import rx.Observable;

public class BatchOrderDetailActivity extends BaseActivity {

    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvGoodsAmount)
    TextView tvGoodsAmount;
    @BindView(R.id.tvTransAmount)
    TextView tvTransAmount;
    @BindView(R.id.tvOrderRemark)
    TextView tvOrderRemark;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Holds the subscription for the queryBatch request started in loadData.
     */
    private Presenter mPresenter = new Presenter(this);
    private String orderId;

    /**
     * Intent extra key for the batch order id read in initValue.
     */
    public final static String ORDERID = "orderId";
    public final static String FROM = "from";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate already binds the views and starts loadData, so the lines after it run
        // once the base setup has finished.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected boolean initValue() {

        // Passed unchanged to queryBatch; it is set before the request because BaseActivity calls
        // initValue ahead of loadData.
        orderId = getIntent().getStringExtra(ORDERID);

        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mRightImageButton);
    }

    @Override
    protected void initView(boolean transStatusBar, int statusBarHeight) {
        if (transStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BatchOrderInfo>() {

            @Override
            public Observable<BatchOrderInfo> apiServer() {
                return ApiManager.getInstance().getDataService(BatchOrderDetailActivity.this)
                        .queryBatch(orderId);
            }

            // The title is set only here, so until a response arrives it shows whatever the layout
            // defines; amounts go through StringUtils.format with a ¥ prefix, a missing remark
            // shows as empty text, and createTime is formatted by OATimeUtils as year.month.day
            // hours:minutes:seconds.
            @Override
            public void onNext(BatchOrderInfo batchOrderInfo) {
                //将数据展示在界面上
                mTitleText.setText("批量订单详情");

                //商品信息
                tvGoodsInfo.setText("该批次包含" + batchOrderInfo.insertOrderCount + "个订单");
                //支付状态
                tvPayStatus.setText(batchOrderInfo.orderStageStr);
                //订单编号
                tvOrderCode.setText(batchOrderInfo.batchCode);
                //订单总金额
                tvAmount.setText("¥" + StringUtils.format(batchOrderInfo.totalAmount));
                //商品金额
                tvGoodsAmount.setText("¥" + StringUtils.format(batchOrderInfo.goodsAmount));
                //运费金额
                tvTransAmount.setText("¥" + StringUtils.format(batchOrderInfo.transportAmount));
                //订单备注
                tvOrderRemark.setText(TextUtils.isEmpty(batchOrderInfo.remark) ? "" : batchOrderInfo.remark);
                //创建时间
                tvTime.setText(OATimeUtils.getTime(batchOrderInfo.createTime, "yyyy.MM.dd HH:mm:ss"));

            }

            @Override
            public void onCompleted() {

            }

            // A failed request changes nothing on screen, so the fields keep their layout text.
            @Override
            public void onError(Throwable e, String msg) {

            }
        }));
    }

    @Override
    public void onViewClick(View v) {
        // Only the right header button is handled; it arrives through BaseActivity.onClick after
        // the debounce and network check, and closes the screen.
        switch (v.getId()) {
            case R.id.mRightImageButton:
                finish();
                break;
        }
    }

    private void initData() {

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
    protected int getLayoutRes() {
        return R.layout.activity_batch_order_detail;
    }


}
