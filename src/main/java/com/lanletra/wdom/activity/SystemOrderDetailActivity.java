/*
 * Loads one order by the id passed in its intent and fills a detail screen with the recipient,
 * amounts, times and remarks, plus a list of the order's goods. initValue reads the id, initView
 * sets up the goods adapter, and loadData fetches the order. onNext stores the result in
 * mOrderDetailInfo, which the copy button reads later, and appends the goods to goodsList, the
 * list the adapter displays. Some rows are shown or hidden depending on which fields are present,
 * and the discount and achievement values are derived from pairs of amounts.
 */
package com.lanletra.wdom.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.OrderDetailInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SystemOrderDetailActivity extends BaseActivity {
    private Presenter mPresenter = new Presenter(this);
    /**
     * Intent extra key under which the list screen passes the order id; initValue reads it back.
     */
    public static final String ORDERID = "orderId";
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOrderChannel)
    TextView tvOrderChannel;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvProvice)
    TextView tvProvice;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOrderOrgin)
    TextView tvOrderOrgin;
    @BindView(R.id.tvOrderAmout)
    TextView tvOrderAmout;
    @BindView(R.id.tvTransAmount)
    TextView tvTransAmount;
    @BindView(R.id.tvOrderTotalAmout)
    TextView tvOrderTotalAmout;
    @BindView(R.id.tvOrderDiscount)
    TextView tvOrderDiscount;
    @BindView(R.id.rlAchievementValue)
    RelativeLayout rlAchievementValue;
    @BindView(R.id.tvAchievementValue)
    TextView tvAchievementValue;
    @BindView(R.id.rlExplain)
    RelativeLayout rlExplain;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.lineExplain)
    View lineExplain;
    private GoodsAdapter adapter;
    private String orderId;
    private OrderDetailInfo mOrderDetailInfo;
    private List<OrderDetailInfo.SomOrderGoodsVO> goodsList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_system_order_detail;
    }

    @Override
    protected boolean initValue() {
        // The id is read before loadData runs, because the request passes it to somOrder.
        orderId = getIntent().getStringExtra(ORDERID);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvCopy);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvCopy:
                // Copying does nothing until a detail has arrived and while the order has no
                // transport number.
                if (mOrderDetailInfo == null) {
                    return;
                }
                if (TextUtils.isEmpty(mOrderDetailInfo.getTransportNo())) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData mClipData = ClipData.newPlainText("Label", mOrderDetailInfo.getTransportNo());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showLongToast(SystemOrderDetailActivity.this, "复制成功");
                }
                break;
        }
    }

    @Override
    protected void initView(boolean needAddStatusBarHeight, int statusBarHeight) {
        if (needAddStatusBarHeight) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("订单详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoodsAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // There is one request per call; its result fills every bound view and the goods list.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<OrderDetailInfo>() {
            @Override
            public Observable<OrderDetailInfo> apiServer() {
                return ApiManager.getInstance().getDataService(SystemOrderDetailActivity.this).somOrder(orderId);
            }

            @Override
            public void onNext(OrderDetailInfo orderDetailInfo) {
                // Kept so the copy button can read the transport number after this callback has
                // returned.
                mOrderDetailInfo = orderDetailInfo;
                tvName.setText(orderDetailInfo.getRecipientName());
                tvOrderChannel.setText(TextUtils.isEmpty(orderDetailInfo.getIntermediatorTel()) ? "" : orderDetailInfo.getIntermediatorTel());
                tvOrderNum.setText(TextUtils.isEmpty(orderDetailInfo.getOrderCode()) ? "" : orderDetailInfo.getOrderCode());
                tvOrderCode.setText(TextUtils.isEmpty(orderDetailInfo.getTransportNo()) ? "" : orderDetailInfo.getTransportNo());
                // Masks the middle four of eleven consecutive digits; for example, 12345678901
                // becomes 123****8901. A number that does not contain that digit pattern is shown
                // unchanged.
                tvPhone.setText(orderDetailInfo.getRecipientPhoneNum().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                tvAddr.setText(orderDetailInfo.getRecipientAddressDetail());
                // Province, city and county are concatenated with no separator.
                tvProvice.setText(orderDetailInfo.getRecipientProvince() + orderDetailInfo.getRecipientCity() + orderDetailInfo.getRecipientCounty());
                tvCopy.setVisibility(View.VISIBLE);
                tvCopy.setText("复制");
                tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvCopy.getPaint().setAntiAlias(true);
                tvOrderTime.setText(OATimeUtils.getTime(orderDetailInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                tvTime.setText(OATimeUtils.getTime(orderDetailInfo.getTransportTime(), "yyyy-MM-dd HH:mm:ss"));
                tvOrderOrgin.setText(TextUtils.isEmpty(orderDetailInfo.getOrderTypeStr()) ? "" : orderDetailInfo.getOrderTypeStr());
                tvOrderAmout.setText("¥" + StringUtils.format(orderDetailInfo.getTotalAmount()));
                // A transport amount that formats as 0.00 is shown as plain ¥0.00; any other
                // amount gets the remote-shipping label in front of it.
                if (StringUtils.format(orderDetailInfo.getTransportAmount()).equals("0.00")) {
                    tvTransAmount.setText("¥0.00");
                } else {
                    tvTransAmount.setText("含偏远运费¥" + StringUtils.format(orderDetailInfo.getTransportAmount()));
                }
                tvOrderTotalAmout.setText("¥" + StringUtils.format(orderDetailInfo.getGoodsRetailAmount()));
                // The discount is shown only when both amounts are present and the retail amount
                // is strictly greater than the payment amount, since BigDecimal compareTo returns
                // 1 only in that case. For example, retail 100 and payment 80 show a discount of
                // 20 with a minus sign, while equal amounts show ¥0.00.
                if (orderDetailInfo.getGoodsRetailAmount() == null || orderDetailInfo.getGoodsPaymentAmount() == null || orderDetailInfo.getGoodsRetailAmount().compareTo(orderDetailInfo.getGoodsPaymentAmount()) != 1) {
                    tvOrderDiscount.setText("¥0.00");
                } else {
                    tvOrderDiscount.setText("¥-" + StringUtils.format(orderDetailInfo.getGoodsRetailAmount().subtract(orderDetailInfo.getGoodsPaymentAmount())));
                }
                // The achievement row appears only when both user ids are present. It shows the
                // total amount when the two ids are equal, and the goods cost amount otherwise.
                if (TextUtils.isEmpty(orderDetailInfo.getCustomerUserId()) || TextUtils.isEmpty(orderDetailInfo.getIntermediatorUserId())) {
                    rlAchievementValue.setVisibility(View.GONE);
                } else {
                    rlAchievementValue.setVisibility(View.VISIBLE);
                    if (orderDetailInfo.getCustomerUserId().equals(orderDetailInfo.getIntermediatorUserId())) { //客户自己下单
                        tvAchievementValue.setText(StringUtils.format(orderDetailInfo.getTotalAmount()));
                    } else { //导购代表客户下单
                        tvAchievementValue.setText(StringUtils.format(orderDetailInfo.getGoodsCostAmount()));
                    }
                }
                // The remark row and its divider line are hidden or shown together.
                if (TextUtils.isEmpty(orderDetailInfo.getAfterRemark())) {
                    rlExplain.setVisibility(View.GONE);
                    lineExplain.setVisibility(View.GONE);
                } else {
                    rlExplain.setVisibility(View.VISIBLE);
                    lineExplain.setVisibility(View.VISIBLE);
                    tvExplain.setText(orderDetailInfo.getAfterRemark());
                }
                // Appends to the list the adapter displays; the activity clears this list nowhere,
                // so each successful load adds its goods after any already shown.
                goodsList.addAll(orderDetailInfo.getGoodsList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {

            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private class GoodsAdapter extends BaseQuickAdapter<OrderDetailInfo.SomOrderGoodsVO, BaseViewHolder> {
        public GoodsAdapter() {
            // Built over goodsList itself, so appending there and notifying updates the rows.
            super(R.layout.item_order_goods_detail, goodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailInfo.SomOrderGoodsVO somOrderGoodsVO) {
            ImageView ivCover = helper.getView(R.id.ivCover);
            TextView tvOrginPrice = helper.getView(R.id.tvOrginPrice);
            TextView tvPayPrice = helper.getView(R.id.tvPayPrice);
            TextView tvTransStatuStr = helper.getView(R.id.tvTransStatuStr);
            TextView tvNum = helper.getView(R.id.tvNum);
            // The struck-through original price is shown only when a retail price exists; the
            // payment price is always shown.
            if (somOrderGoodsVO.getRetailPrice() == null) {
                tvOrginPrice.setVisibility(View.GONE);
            } else {
                tvOrginPrice.setVisibility(View.VISIBLE);
                tvOrginPrice.setText("¥" + StringUtils.format(somOrderGoodsVO.getRetailPrice()));
                tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            tvPayPrice.setText("¥" + StringUtils.format(somOrderGoodsVO.getPaymentPrice()));
            tvTransStatuStr.setText(somOrderGoodsVO.getTransportStateStr());
            tvNum.setText(somOrderGoodsVO.getNum() + "件商品");
            helper.setText(R.id.tvGoodsName, somOrderGoodsVO.getGoodsName());
            // The cover image is loaded from the goods picture URL, centre-cropped into the row's
            // ImageView, with the activity as the load's lifecycle owner.
            Glide.with(SystemOrderDetailActivity.this).load(somOrderGoodsVO.getGoodsPictureUrl()).centerCrop().into(ivCover);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity triggers a fresh fetch of the same order id.
        loadData();
    }

}
