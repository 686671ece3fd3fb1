/*
 * Shows the details of one card whose id comes from the launching intent: initValue reads the id,
 * initView sets up a horizontal row of delivery orders, and loadData requests the card and fills
 * the header fields and that row. orderList is shared with PackgeAdapter, which is built over that
 * same list, so onNext and the item click handler change it in place and then call
 * notifyDataSetChanged. Tapping an order shows its details below and moves the single checked mark
 * onto it. Tapping the order code or the tracking number copies that text to the clipboard.
 */
package com.lanletra.wdom.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SystemMilkCardInfoActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;//下单时间
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;//当前发货时间
    @BindView(R.id.tvLastTime)
    TextView tvLastTime;// 最近一次修改时间
    @BindView(R.id.tvChangeCount)
    TextView tvChangeCount;//剩余修改次数
    @BindView(R.id.tvMilkType)
    TextView tvMilkType;//奶卡类型
    @BindView(R.id.tvName)
    TextView tvName;//收货人姓名
    @BindView(R.id.tvPhone)
    TextView tvPhone;//收货人手机号
    @BindView(R.id.tvDetailAddr)
    TextView tvDetailAddr;//收货人详细地址
    @BindView(R.id.tvAddr)
    TextView tvAddr;//省市县地址
    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;//接收人姓名
    @BindView(R.id.tvReceiverPhone)
    TextView tvReceiverPhone;//接收人手机号
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;//商品名称
    @BindView(R.id.tvTime)
    TextView tvTime;//时间
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;//订单状态
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;//订单编码
    @BindView(R.id.tvTransCode)
    TextView tvTransCode;//快递单号
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;//商品详情
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;

    /**
     * Intent extra key for the card id. The caller must put the id as a String under this key,
     * because initValue reads the extras with no fallback.
     */
    public static final String CARDID = "cardID";
    /**
     * Presenter bound to this activity; loadData registers its request through addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    /**
     * Card id taken from the intent in initValue and passed unchanged as the request parameter in
     * loadData.
     */
    private String virtualPackageId;
    /**
     * Backing list of PackgeAdapter. It is only cleared and refilled, never reassigned, so the
     * adapter keeps seeing this same object.
     */
    private List<GetMyYearCardInfo.OrderInfo> orderList = new ArrayList<>();
    private PackgeAdapter packgeAdapter;
    /**
     * Last server response. convert reads the total period count from it, which works because
     * orderList stays empty until onNext has stored it.
     */
    private GetMyYearCardInfo mGetMyYearCardInfo;

    @Override
    protected boolean initValue() {
        virtualPackageId = getIntent().getExtras().getString(CARDID);
        return false;
    }

    @Override
    protected void initListener() {
        // Sends clicks on the back button and on both copyable code fields to onViewClick.
        setOnClickListener(mBackImageButton, tvTransCode, tvOrderCode);
    }

    @Override
    protected void initView(boolean is21, int statusBarHeight) {
        if (is21) {
            // Pads the root by the status bar height so the content starts below the status bar.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("奶卡信息");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the delivery periods appear side by side as one checkbox each.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        packgeAdapter = new PackgeAdapter();
        mRecyclerView.setAdapter(packgeAdapter);
        packgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped order's details are shown first. The loop then clears every flag and
                // only the tapped item is set again, so exactly one checkbox shows checked after
                // the refresh.
                setOrderData(orderList.get(position));
                for (int i = 0; i < orderList.size(); i++) {
                    orderList.get(i).isCheck = false;
                }
                orderList.get(position).isCheck = true;
                packgeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds each order to a checkbox in item_packge. Its checked state comes from the order's
     * isCheck flag rather than from the user's tap on the box.
     */
    private class PackgeAdapter extends BaseQuickAdapter<GetMyYearCardInfo.OrderInfo, BaseViewHolder> {

        public PackgeAdapter() {
            super(R.layout.item_packge, orderList);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMyYearCardInfo.OrderInfo item) {
            CheckBox checkBox = helper.getView(R.id.cbPageck);
            // The label is the 1-based position over the card's total count. For example, adapter
            // position 2 with a total of 12 gives "3/12期".
            checkBox.setText((helper.getAdapterPosition() + 1) + "/" + mGetMyYearCardInfo.getTotalCount() + "期");
            checkBox.setChecked(item.isCheck);
        }
    }

    private void setOrderData(GetMyYearCardInfo.OrderInfo orderInfo) {
        // TextUtils.isEmpty is true for both null and "", so a missing value shows as empty text.
        tvReceiverName.setText(TextUtils.isEmpty(orderInfo.recipientName) ? "" : orderInfo.recipientName);
        tvReceiverPhone.setText(TextUtils.isEmpty(orderInfo.recipientPhoneNum) ? "" : orderInfo.recipientPhoneNum);
        tvGoodsName.setText(TextUtils.isEmpty(orderInfo.goodsName) ? "" : orderInfo.goodsName);
        // The create time is formatted with seconds, matching the header's order time.
        tvTime.setText(OATimeUtils.getTime(orderInfo.createTime, "yyyy-MM-dd HH:mm:ss"));
        tvOrderCode.setText(TextUtils.isEmpty(orderInfo.orderCode) ? "" : orderInfo.orderCode);//订单编码
        tvTransCode.setText(TextUtils.isEmpty(orderInfo.firstOrderPackageTransNo) ? "" : orderInfo.firstOrderPackageTransNo);//快递单号

        // Underlines the two tappable code fields. setFlags replaces all paint flags, including
        // anti-aliasing, so anti-aliasing is switched back on right after.
        tvOrderCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvOrderCode.getPaint().setAntiAlias(true);//抗锯齿
        tvTransCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvTransCode.getPaint().setAntiAlias(true);//抗锯齿

        // Maps orderState 0 to 3 onto the labels unfinished, finished, invalid and revoked. Any
        // other value leaves the status text as it was, which after a tap can be the previously
        // shown order's status.
        if (orderInfo.orderState == 0) {
            tvOrderStatus.setText("未完成");
        } else if (orderInfo.orderState == 1) {
            tvOrderStatus.setText("已完成");
        } else if (orderInfo.orderState == 2) {
            tvOrderStatus.setText("失效");
        } else if (orderInfo.orderState == 3) {
            tvOrderStatus.setText("撤销");
        }
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMyYearCardInfo>() {
            @Override
            public Observable<GetMyYearCardInfo> apiServer() {
                // Supplies the request for this card id; the presenter subscribes to it and
                // delivers the result to onNext.
                return ApiManager.getInstance().getDataService(SystemMilkCardInfoActivity.this).getVirtualPackageByParam(virtualPackageId);
            }

            @Override
            public void onNext(GetMyYearCardInfo getMyYearCardInfo) {
                // Stored before anything else, because the notifyDataSetChanged below leads to
                // convert, which reads the total count from this object.
                mGetMyYearCardInfo = getMyYearCardInfo;
                tvOrderTime.setText("下单时间：" + OATimeUtils.getTime(getMyYearCardInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                // The delivery date is formatted without a time of day, unlike the other two
                // timestamps.
                tvSendTime.setText("当前发货时间：" + OATimeUtils.getTime(getMyYearCardInfo.getTransportDate(), "yyyy-MM-dd"));
                tvLastTime.setText("最近一次修改时间：" + OATimeUtils.getTime(getMyYearCardInfo.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
                tvChangeCount.setText("剩余修改次数：" + getMyYearCardInfo.getUpdateMax());
                tvName.setText(TextUtils.isEmpty(getMyYearCardInfo.getRecipientName()) ? "" : getMyYearCardInfo.getRecipientName());
                tvPhone.setText(TextUtils.isEmpty(getMyYearCardInfo.getRecipientPhoneNum()) ? "" : getMyYearCardInfo.getRecipientPhoneNum());
                tvDetailAddr.setText(TextUtils.isEmpty(getMyYearCardInfo.getRecipientAddressDetail()) ? "" : getMyYearCardInfo.getRecipientAddressDetail());
                tvGoodsInfo.setText(TextUtils.isEmpty(getMyYearCardInfo.getAppointGoodsName()) ? "" : getMyYearCardInfo.getAppointGoodsName());
                // Province, city and county are joined with no separator, and an empty part is
                // dropped. For example, "A", null and "C" give "AC".
                tvAddr.setText((TextUtils.isEmpty(getMyYearCardInfo.getRecipientProvince()) ? "" : getMyYearCardInfo.getRecipientProvince())
                        + (TextUtils.isEmpty(getMyYearCardInfo.getRecipientCity()) ? "" : getMyYearCardInfo.getRecipientCity())
                        + (TextUtils.isEmpty(getMyYearCardInfo.getRecipientCounty()) ? "" : getMyYearCardInfo.getRecipientCounty()));
                // A mainFlag of 1 selects the gift pack label; every other value selects the goods
                // card label.
                if (getMyYearCardInfo.getMainFlag() == 1) {
                    tvMilkType.setText("奶卡类型：礼包奶卡");
                } else {
                    tvMilkType.setText("奶卡类型：商品奶卡");
                }
                // Cleared first so that a repeated load replaces the orders instead of appending
                // duplicates. When no orders come back, the order section is hidden and the list
                // stays empty.
                orderList.clear();
                if (getMyYearCardInfo.orderList != null && getMyYearCardInfo.orderList.size() != 0) {
                    llOrder.setVisibility(View.VISIBLE);
                    // The first order is preselected: its details are shown and its flag is set
                    // before copying, so the first checkbox is checked on the first bind.
                    setOrderData(getMyYearCardInfo.orderList.get(0));
                    getMyYearCardInfo.orderList.get(0).isCheck = true;
                    orderList.addAll(getMyYearCardInfo.orderList);
                    packgeAdapter.notifyDataSetChanged();
                } else {
                    llOrder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e, String content) {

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
    protected int getLayoutRes() {
        // This layout must contain every id that the binding class looks up, or binding fails.
        return R.layout.activity_system_milk_card_info;
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvTransCode:
                //复制快递单号
                if (!TextUtils.isEmpty(tvTransCode.getText().toString())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        ClipData mClipData = ClipData.newPlainText("Label", tvTransCode.getText().toString());
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showLongToast(this, "复制成功");
                    }
                }
                break;
            case R.id.tvOrderCode:
                //复制订单编码
                if (!TextUtils.isEmpty(tvOrderCode.getText().toString())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        ClipData mClipData = ClipData.newPlainText("Label", tvOrderCode.getText().toString());
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showLongToast(this, "复制成功");
                    }
                }
                break;
        }
    }
}
