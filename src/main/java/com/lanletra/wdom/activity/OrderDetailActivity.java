/*
 * Shows one order fetched by id: header fields, recipient details, a list of goods and a list of
 * shipping packages. Buttons copy the order code, the recipient phone or a package's tracking
 * number to the clipboard. The id arrives as an intent extra in initValue, and initView attaches
 * two adapters over two lists. loadData's onNext fills the text views, stores the whole response
 * in orderDetailInfo and appends to both lists. The header copy actions read orderDetailInfo, so
 * they do nothing until data has arrived.
 */
package com.lanletra.wdom.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.OrderDetailInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvCopyOrderCode)
    TextView tvCopyOrderCode;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvNums)
    TextView tvNums;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTransPrice)
    TextView tvTransPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCopyPhone)
    TextView tvCopyPhone;
    @BindView(R.id.tvAddrDetail)
    TextView tvAddrDetail;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.tvRealPay)
    TextView tvRealPay;
    @BindView(R.id.tvRealPrice)
    TextView tvRealPrice;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPageRecyclerView)
    RecyclerView mPageRecyclerView;
    private Presenter mPresenter = new Presenter(this);
    private BaseQuickAdapter adapter;
    private BaseQuickAdapter mPageAdapter;
    /**
     * Data of the goods adapter; it is filled by onNext and drawn after notifyDataSetChanged.
     */
    private List<OrderDetailInfo.SomOrderGoodsVO> orderGoodsList = new ArrayList<>();
    /**
     * Data of the package adapter, filled the same way from getPackageList.
     */
    private List<OrderDetailInfo.SomOrderPackageVO> orderPageList = new ArrayList<>();
    public static final String ORDERID = "orderId";
    private String orderId;
    /**
     * Null until the request succeeds; both header copy buttons check it before reading.
     */
    private OrderDetailInfo orderDetailInfo;
    /**
     * Money format with digit grouping and two decimals: 1234.5 gives "1,234.50" and 0.5 gives
     * "0.50".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");


    @Override
    protected boolean initValue() {
        // Read by the ORDERID key; this is the only input to the request in loadData.
        orderId = getIntent().getStringExtra(ORDERID);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        if(hasStatusBar){
            rootView.setPadding(0, statusBarHeight,0,0);
        }
        mTitleText.setText("订单详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderDetailAdapter();
        mPageAdapter = new PageAdapter();
        mRecyclerView.setAdapter(adapter);
        mPageRecyclerView.setAdapter(mPageAdapter);
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<OrderDetailInfo>() {
            @Override
            public Observable<OrderDetailInfo> apiServer() {
                // Requests the order by the id read in initValue.
                return ApiManager.getInstance().getDataService(OrderDetailActivity.this).somOrder(orderId);
            }

            @Override
            public void onNext(OrderDetailInfo data) {
                orderDetailInfo = data;
                tvOrderNo.setText(data.getOrderCode());
                tvOrderStatus.setText(data.getOrderStageStr());
                tvPrice.setText("¥ " + df.format(data.getGoodsPaymentAmount()));
                // A missing transport amount shows as "¥ 0" without decimals, while the formatted
                // branch would give, for example, "¥ 8.00" for 8.
                if (null == data.getTransportAmount()) {
                    tvTransPrice.setText("¥ 0");
                } else {
                    tvTransPrice.setText("¥ " + df.format(data.getTransportAmount()));
                }
                tvTotalPrice.setText("¥ " + df.format(data.getTotalAmount()));
                tvName.setText(data.getRecipientName());
                tvPhone.setText(data.getRecipientPhoneNum());
                tvAddrDetail.setText(data.getRecipientAddressDetail());
                tvOrderType.setText(data.getOrderPatternStr());
                // createTime is turned into text by OATimeUtils using the given date-time pattern.
                tvTime.setText(OATimeUtils.getTime(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                tvSale.setText(data.getOrderTypeStr());
                // An empty or null remark is replaced by a fixed placeholder text.
                tvRemark.setText(TextUtils.isEmpty(data.getRemark()) ? "无" : data.getRemark());
                // Province, city and county are joined with three spaces between each.
                tvAddr.setText(data.getRecipientProvince() + "   " + data.getRecipientCity() + "   " + data.getRecipientCounty());
                // Goods and packages are appended, not replaced, and each adapter is notified
                // after its own list changes.
                orderGoodsList.addAll(data.getGoodsList());
                adapter.notifyDataSetChanged();
                // tvNums counts packages while tvGoods counts goods; for example, 3 goods shipped
                // in 2 packages show 2 and "3" with the goods suffix.
                tvNums.setText("" + data.getPackageList().size());
                tvGoods.setText(data.getGoodsList().size() + "个商品");
                orderPageList.addAll(data.getPackageList());
                mPageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {
                // Shows the server's message when there is one, otherwise a generic failure text.
                ToastUtils.showLongToast(OrderDetailActivity.this, TextUtils.isEmpty(msg) ? "加载失败" : msg);
            }
        }));
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvCopyOrderCode, tvCopyPhone);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvCopyOrderCode:
                // Both copy cases skip silently until orderDetailInfo is set, and also when the
                // clipboard service is unavailable.
                if (null != orderDetailInfo) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("Label", orderDetailInfo.getOrderCode()));
                        ToastUtils.showLongToast(OrderDetailActivity.this, "复制成功");
                    }
                }

                break;
            case R.id.tvCopyPhone:
                if (null != orderDetailInfo) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("Label", orderDetailInfo.getRecipientPhoneNum()));
                        ToastUtils.showLongToast(OrderDetailActivity.this, "复制成功");
                    }
                }

                break;
        }
    }

    /**
     * Goods rows show the name, unit price, quantity and cover image.
     */
    private class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailInfo.SomOrderGoodsVO, BaseViewHolder> {
        public OrderDetailAdapter() {
            super(R.layout.item_order_goods, orderGoodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailInfo.SomOrderGoodsVO item) {
            View line = helper.getView(R.id.line);
            // The divider is hidden on the first row, so lines appear only between rows.
            if (helper.getAdapterPosition() == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tvGoodsName, item.getGoodsName());
            // The unit price uses the same df format as the header amounts.
            helper.setText(R.id.tvGoodsPrice, "¥ " + df.format(item.getPaymentPrice()));
            helper.setText(R.id.tvGoodsNum, "数量： " + item.getNum());
            ImageView ivCover = helper.getView(R.id.ivCover);
            // Glide loads the cover into the image view, scaled to fill it and cropped, with the
            // request tied to this activity.
            Glide.with(OrderDetailActivity.this).load(item.getGoodsPictureUrl()).centerCrop().into(ivCover);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the views in the window's decor view, so this call relies on the
        // layout already being set when super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    /**
     * Package rows show the tracking number, carrier and transport state, with a button that
     * copies the tracking number.
     */
    private class PageAdapter extends BaseQuickAdapter<OrderDetailInfo.SomOrderPackageVO, BaseViewHolder> {
        public PageAdapter() {
            super(R.layout.item_order_pages, orderPageList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailInfo.SomOrderPackageVO orderpages) {
            // A missing tracking number or carrier shows a fixed placeholder.
            helper.setText(R.id.tvTransportNo, TextUtils.isEmpty(orderpages.getTransportNo()) ? "暂无信息" : orderpages.getTransportNo());
            helper.setText(R.id.tvCompany, TextUtils.isEmpty(orderpages.getTransportCompany()) ? "暂无信息" : orderpages.getTransportCompany());
            helper.setText(R.id.tvStatus, orderpages.getTransportStateStr());
            TextView tvCopyNo = helper.getView(R.id.tvCopyNo);
            // The copy button is shown only when there is a tracking number to copy.
            if (!TextUtils.isEmpty(orderpages.getTransportNo())) {
                tvCopyNo.setVisibility(View.VISIBLE);
            } else {
                tvCopyNo.setVisibility(View.GONE);
            }
            // A new listener is set on every bind because row views are reused. It captures this
            // row's orderpages, so a reused view copies the number of the item bound to it last.
            tvCopyNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != orderpages) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) {
                            cm.setPrimaryClip(ClipData.newPlainText("Label", orderpages.getTransportNo()));
                            ToastUtils.showLongToast(OrderDetailActivity.this, "复制成功");
                        }
                    }

                }
            });

            View line = helper.getView(R.id.line);
            // Same divider rule as the goods list: no line above the first package.
            if (helper.getAdapterPosition() == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }
}
