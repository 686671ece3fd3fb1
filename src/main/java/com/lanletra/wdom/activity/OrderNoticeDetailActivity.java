/*
 * Displays one order fetched by its id, in one of two modes picked by the integer "from" extra. A
 * value of 1 gives the full view: a copyable order code, the goods list, the address, the
 * achievement value and the remark. Any other value masks the code and hides those parts. loadData
 * fills the screen and goodsList, which NoticeAdapter wraps. Tapping tvTransInfo opens a bottom
 * dialog that lists the packages horizontally. Choosing a package calls loadLogisics, which
 * refills traceListBeanList for TransAdapter and keeps the last track in mLogisticsInfo so its
 * waybill number can be copied.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.LogisticsInfo;
import com.lanletra.wdom.bean.OrderDetailInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OrderNoticeDetailActivity extends BaseActivity {
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTransInfo)
    TextView tvTransInfo;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvProvice)
    TextView tvProvice;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvOrderAmout)
    TextView tvOrderAmout;
    @BindView(R.id.tvTransAmount)
    TextView tvTransAmount;
    @BindView(R.id.tvOrderDetail)
    TextView tvOrderDetail;
    @BindView(R.id.tvOrderTotalAmout)
    TextView tvOrderTotalAmout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvAchievementValue)
    TextView tvAchievementValue;
    @BindView(R.id.rlAchievementValue)
    RelativeLayout rlAchievementValue;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    private TextView tvTransCompany;
    private ImageView ivTrans;
    /**
     * One presenter carries both network calls: the order request in loadData and each track
     * request from loadLogisics.
     */
    private Presenter mPresenter = new Presenter(this);
    private String orderId;
    /**
     * NoticeAdapter is built on this exact list, so whatever loadData appends here shows up after
     * a notify.
     */
    private List<OrderDetailInfo.SomOrderGoodsVO> goodsList = new ArrayList<>();
    /**
     * Every dialog's TransAdapter wraps this same list. The track callbacks clear and refill it in
     * place rather than replacing it.
     */
    List<LogisticsInfo.TraceListBean> traceListBeanList = new ArrayList<>();
    /**
     * Stays null until the order response arrives. onViewClick checks it before copying or opening
     * the dialog.
     */
    private OrderDetailInfo mOrderDetailInfo;
    /**
     * Last track that loaded for the selected package. It is null after a failed load, or when the
     * chosen package has no number or company, so the waybill copy does nothing in those cases.
     */
    private LogisticsInfo mLogisticsInfo;
    /**
     * Stays null until showDialog runs; after that it points at the adapter of the newest dialog.
     */
    private TransAdapter adapter = null;
    /**
     * Intent extra keys: "from" is read as an int and "orderId" as a String.
     */
    public static final String FROM = "from";
    public static final String ORDERID = "orderId";
    /**
     * initValue replaces this starting 1 with the extra, which defaults to 0, so an intent without
     * "from" opens the masked summary mode.
     */
    private int from = 1;
    private NoticeAdapter noticeAdapter;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.rlExplain)
    RelativeLayout rlExplain;
    @BindView(R.id.lineExplain)
    View lineExplain;
    @BindView(R.id.rlOrderDiscount)
    RelativeLayout rlOrderDiscount;
    @BindView(R.id.tvOrderDiscount)
    TextView tvOrderDiscount;
    private UserInfo userInfo = null;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_notice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout, so those views must not be touched
        // before this call.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

    }

    @Override
    protected boolean initValue() {
        // Both values go into the request in loadData and the mode checks in onNext and
        // onViewClick.
        orderId = getIntent().getStringExtra(ORDERID);
        from = getIntent().getIntExtra(FROM, 0);
        // Reads the JSON stored under "user" in the "ccs" preferences, with an empty string when
        // it is absent, and parses it into a UserInfo.
        String userJson = SPUtils.newInstance(this, "ccs").getString("user", "");
        userInfo = new Gson().fromJson(userJson, UserInfo.class);
        return false;
    }

    @Override
    protected void initListener() {
        // These are the four views whose ids onViewClick handles.
        setOnClickListener(mRightImageButton, tvOrderCode, tvCopy, tvTransInfo);
    }

    @Override
    protected void initView(boolean paddingView, int paddingTop) {
        // The root is inset by paddingTop only when the caller asks for it.
        if (paddingView) {
            rootView.setPadding(0, paddingTop, 0, 0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new NoticeAdapter();
        mRecyclerView.setAdapter(noticeAdapter);
    }

    /**
     * Each row shows one goods entry of the order.
     */
    private class NoticeAdapter extends BaseQuickAdapter<OrderDetailInfo.SomOrderGoodsVO, BaseViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_order_goods_detail, goodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailInfo.SomOrderGoodsVO item) {
            ImageView imageView = helper.getView(R.id.ivCover);
            TextView tvOrginPrice = helper.getView(R.id.tvOrginPrice);
            TextView tvPayPrice = helper.getView(R.id.tvPayPrice);
            TextView tvTransStatuStr = helper.getView(R.id.tvTransStatuStr);
            TextView tvNum = helper.getView(R.id.tvNum);
            // The original price is always hidden, and the row shows the retail price prefixed
            // with the yuan sign.
            tvOrginPrice.setVisibility(View.GONE);
            tvPayPrice.setText("¥" + StringUtils.format(item.getRetailPrice()));
            tvTransStatuStr.setText(item.getTransportStateStr());
            // The count is followed by a suffix, so a count of 3 reads "3" and then that suffix.
            tvNum.setText(item.getNum() + "件商品");
            helper.setText(R.id.tvGoodsName, item.getGoodsName());
            Glide.with(OrderNoticeDetailActivity.this).load(item.getGoodsPictureUrl()).centerCrop().into(imageView);
        }
    }

    @Override
    protected void loadData() {
        // A single request for the order by orderId. All of the screen's text, visibility and
        // goods list is set in onNext.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<OrderDetailInfo>() {
            @Override
            public Observable<OrderDetailInfo> apiServer() {
                return ApiManager.getInstance().getDataService(OrderNoticeDetailActivity.this).somOrder(orderId);
            }

            @Override
            public void onNext(OrderDetailInfo orderDetailInfo) {
                mOrderDetailInfo = orderDetailInfo;
                // The order pattern string picks the title, the package summary text and whether
                // tvTransInfo shows. In each branch from == 1 selects the detail title and any
                // other value the summary title. A pattern that matches none of the three leaves
                // these views as they were.
                if (orderDetailInfo.getOrderPatternStr().equals("普通订单")) {
                    if (from == 1) {
                        mTitleText.setText("商品订单详情");
                        tvTransInfo.setVisibility(View.VISIBLE);
                    } else {
                        mTitleText.setText("商品订单摘要");
                        tvTransInfo.setVisibility(View.GONE);
                    }
                    // A null or empty package list gives the same text as a count of zero. For
                    // example, two packages put 2 into the sentence.
                    if (orderDetailInfo.getPackageList() == null || orderDetailInfo.getPackageList().size() == 0) {
                        tvGoodsInfo.setText("商品已分0个包裹出库");
                    } else {
                        tvGoodsInfo.setText("商品已分" + orderDetailInfo.getPackageList().size() + "个包裹出库");
                    }
                } else if (orderDetailInfo.getOrderPatternStr().equals("奶卡订单")) {
                    if (from == 1) {
                        mTitleText.setText("奶卡订单详情");
                    } else {
                        mTitleText.setText("奶卡订单摘要");
                    }
                    tvGoodsInfo.setText("奶卡已分12个包裹锁定");
                    tvTransInfo.setVisibility(View.GONE);
                } else if (orderDetailInfo.getOrderPatternStr().equals("招商订单")) {
                    if (from == 1) {
                        mTitleText.setText("招商订单详情");
                    } else {
                        mTitleText.setText("招商订单摘要");
                    }
                    tvGoodsInfo.setText("礼包内含一张自用奶卡，奶卡已分12个包裹锁定");
                    tvTransInfo.setVisibility(View.GONE);
                }
                // The discount row appears only when both amounts exist and retail is strictly
                // greater than payment. For example, retail 120 and payment 100 show "¥-" followed
                // by the formatted 20, while equal amounts hide the row.
                if (orderDetailInfo.getGoodsRetailAmount() != null && orderDetailInfo.getGoodsPaymentAmount() != null) {
                    if (orderDetailInfo.getGoodsRetailAmount().compareTo(orderDetailInfo.getGoodsPaymentAmount()) == 1) {
                        rlOrderDiscount.setVisibility(View.VISIBLE);
                        tvOrderDiscount.setText("¥-" + StringUtils.format(orderDetailInfo.getGoodsRetailAmount().subtract(orderDetailInfo.getGoodsPaymentAmount())));
                    } else {
                        rlOrderDiscount.setVisibility(View.GONE);
                    }
                } else {
                    rlOrderDiscount.setVisibility(View.GONE);
                }

                tvName.setText(TextUtils.isEmpty(orderDetailInfo.getRecipientName()) ? "" : orderDetailInfo.getRecipientName());
                // The regex masks the middle four digits of the first run of 11 digits:
                // 13812345678 becomes 138****5678. A number with fewer than 11 consecutive digits
                // is shown unchanged.
                tvPhone.setText(TextUtils.isEmpty(orderDetailInfo.getRecipientPhoneNum()) ? "" : orderDetailInfo.getRecipientPhoneNum().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                tvAddr.setText(TextUtils.isEmpty(orderDetailInfo.getRecipientAddressDetail()) ? "" : orderDetailInfo.getRecipientAddressDetail());
                // Province, city and county are joined with no separator, and each empty part adds
                // nothing.
                tvProvice.setText((TextUtils.isEmpty(orderDetailInfo.getRecipientProvince()) ? "" : orderDetailInfo.getRecipientProvince()) + (TextUtils.isEmpty(orderDetailInfo.getRecipientCity()) ? "" : orderDetailInfo.getRecipientCity())
                        + (TextUtils.isEmpty(orderDetailInfo.getRecipientCounty()) ? "" : orderDetailInfo.getRecipientCounty()));
                // The same stage string is written to both status views.
                tvPayStatus.setText(TextUtils.isEmpty(orderDetailInfo.getOrderStageStr()) ? "" : orderDetailInfo.getOrderStageStr());
                tvStatus.setText(TextUtils.isEmpty(orderDetailInfo.getOrderStageStr()) ? "" : orderDetailInfo.getOrderStageStr());

                // Full mode underlines the code and the copy label to mark them as tappable, and
                // it shows the goods list, address and detail label.
                if (from == 1) {
                    tvCopy.setVisibility(View.VISIBLE);
                    tvCopy.setText("复制");
                    tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvCopy.getPaint().setAntiAlias(true);
                    tvOrderCode.setText(orderDetailInfo.getOrderCode());
                    tvOrderCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvOrderCode.getPaint().setAntiAlias(true);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    tvProvice.setVisibility(View.VISIBLE);
                    tvAddr.setVisibility(View.VISIBLE);
                    tvOrderDetail.setVisibility(View.VISIBLE);
                } else {
                    // One asterisk replaces each character, so the length of the code stays
                    // visible. A 12-character code, for example, shows as 12 asterisks.
                    StringBuffer orderNo = new StringBuffer();
                    for (int i = 0; i < orderDetailInfo.getOrderCode().length(); i++) {
                        orderNo.append("*");
                    }
                    tvOrderDetail.setVisibility(View.GONE);
                    tvOrderCode.setText(orderNo.toString());
                    tvCopy.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    tvProvice.setVisibility(View.GONE);
                    tvAddr.setVisibility(View.GONE);
                }
                tvOrderTime.setText(OATimeUtils.getTime(orderDetailInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                tvOrderAmout.setText("¥" + StringUtils.format(orderDetailInfo.getTotalAmount()));
                // The check runs on the formatted text. An amount that formats to "0.00" shows the
                // free-freight text; any other amount shows the remote-freight text with its
                // value.
                if (StringUtils.format(orderDetailInfo.getTransportAmount()).equals("0.00")) {
                    tvTransAmount.setText("免基础运费");
                } else {
                    tvTransAmount.setText("含偏远运费¥" + StringUtils.format(orderDetailInfo.getTransportAmount()));
                }
                // This row shows the goods retail amount, while tvOrderAmout above shows the total
                // amount.
                tvOrderTotalAmout.setText("¥" + StringUtils.format(orderDetailInfo.getGoodsRetailAmount()));
                if (from == 1) {
                    // The achievement row needs both user ids. When the customer and the
                    // intermediator are the same user it shows the total amount; when they differ
                    // it shows the goods cost amount.
                    if (!TextUtils.isEmpty(orderDetailInfo.getCustomerUserId()) && !TextUtils.isEmpty(orderDetailInfo.getIntermediatorUserId())) {
                        rlAchievementValue.setVisibility(View.VISIBLE);
                        if (orderDetailInfo.getCustomerUserId().equals(orderDetailInfo.getIntermediatorUserId())) {
                            tvAchievementValue.setText(StringUtils.format(orderDetailInfo.getTotalAmount()));
                        } else {
                            tvAchievementValue.setText(StringUtils.format(orderDetailInfo.getGoodsCostAmount()));
                        }
                    } else {
                        rlAchievementValue.setVisibility(View.GONE);
                    }
                    // The remark row and its divider line show only when there is a remark, and
                    // only in full mode.
                    if (TextUtils.isEmpty(orderDetailInfo.getAfterRemark())) {
                        rlExplain.setVisibility(View.GONE);
                        lineExplain.setVisibility(View.GONE);
                    } else {
                        rlExplain.setVisibility(View.VISIBLE);
                        lineExplain.setVisibility(View.VISIBLE);
                        tvExplain.setText(orderDetailInfo.getAfterRemark());
                    }
                } else {
                    rlExplain.setVisibility(View.GONE);
                    rlAchievementValue.setVisibility(View.GONE);
                    lineExplain.setVisibility(View.GONE);
                }
                // Appending to the list the adapter already holds, then notifying, is enough to
                // draw the goods.
                goodsList.addAll(orderDetailInfo.getGoodsList());
                noticeAdapter.notifyDataSetChanged();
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onViewClick(View v) {
        // Dispatches by id for the back button, the two order-code copy targets and the
        // transport-info link.
        switch (v.getId()) {
            case R.id.mRightImageButton:
                finish();
                break;
            case R.id.tvCopy:
                if (mOrderDetailInfo != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", mOrderDetailInfo.getOrderCode()));
                        ToastUtils.showLongToast(this, "复制成功");
                    }
                }
                break;
            // Tapping the code copies only in full mode. In summary mode the view holds asterisks,
            // and the real code is not copied.
            case R.id.tvOrderCode:
                if (mOrderDetailInfo != null && from == 1) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", mOrderDetailInfo.getOrderCode()));
                        ToastUtils.showLongToast(this, "复制成功");
                    }
                }
                break;
            case R.id.tvTransInfo:
                // The dialog opens only for a non-empty package list, which also guarantees the
                // list.get(0) calls in showDialog have an element.
                if (mOrderDetailInfo != null && (mOrderDetailInfo.getPackageList() != null && mOrderDetailInfo.getPackageList().size() != 0)) {
                    showDialog(mOrderDetailInfo.getPackageList());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bottom-anchored, full-width dialog with a horizontal package picker over a vertical
     * trace list. It selects the first package right away and loads that package's track when its
     * transport number and company are both present.
     */
    public void showDialog(final List<OrderDetailInfo.SomOrderPackageVO> list) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView, because AlertDialog sets up its own content the
        // first time it is shown. Setting the layout afterwards replaces that content.
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
            // A ColorDrawable with no color given is transparent, so only the layout's own
            // background is drawn.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_logistics);
            ImageButton mBackImageButton = window.findViewById(R.id.mBackImageButton);
            final TextView tvGoodsName = window.findViewById(R.id.tvGoodsName);
            TextView tvCopyCode = window.findViewById(R.id.tvCopyCode);
            // These are kept in fields rather than locals because the loadLogisics callbacks write
            // into them. Each new dialog overwrites them.
            tvTransCompany = window.findViewById(R.id.tvTransCompany);
            ivTrans = window.findViewById(R.id.ivTrans);
            // The package strip scrolls horizontally through the layout manager set below.
            RecyclerView mPackgeRecyclerView = window.findViewById(R.id.mPackgeRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // In onViewClick, list is the order's own package list, so a position here indexes the
            // same package in mOrderDetailInfo.getPackageList(). The isCheck flags set below are
            // stored on those shared objects.
            final PackgeAdapter packgeAdapter = new PackgeAdapter(list);
            mPackgeRecyclerView.setAdapter(packgeAdapter);
            packgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Commas in the package content become line breaks: "milk,cup" shows as two
                    // lines.
                    tvGoodsName.setText(list.get(position).getPackageContent().replace(",", "\n"));
                    // A track is requested only when both the transport number and the company are
                    // non-empty. Otherwise the company line and trace list are cleared.
                    if (!TextUtils.isEmpty(mOrderDetailInfo.getPackageList().get(position).getTransportNo()) && !TextUtils.isEmpty(mOrderDetailInfo.getPackageList().get(position).getTransportCompany())) {
                        loadLogisics(mOrderDetailInfo.getPackageList().get(position).getTransportNo(), mOrderDetailInfo.getPackageList().get(position).getTransportCompany());
                    } else {
                        tvTransCompany.setText("");
                        traceListBeanList.clear();
                        OrderNoticeDetailActivity.this.adapter.notifyDataSetChanged();
                        // Clearing this makes the waybill copy button do nothing for a package
                        // without tracking data.
                        mLogisticsInfo = null;
                    }
                    // Keeps a single selection: every flag is cleared and then only the tapped
                    // package is set. The flags live on the package objects and are reset to the
                    // first package whenever the dialog opens.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isCheck = false;
                    }
                    list.get(position).isCheck = true;
                    packgeAdapter.notifyDataSetChanged();
                }
            });
            tvCopyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the waybill number of the most recently loaded track, if one loaded
                    // successfully.
                    if (mLogisticsInfo != null) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cmb != null) {
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", mLogisticsInfo.getExpNumber()));
                            ToastUtils.showLongToast(OrderNoticeDetailActivity.this, "复制成功");
                        }
                    }
                }
            });
            mPackgeRecyclerView.setLayoutManager(layoutManager);
            // This local shadows the activity's goods RecyclerView and refers to the dialog's
            // trace list.
            RecyclerView mRecyclerView = window.findViewById(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A fresh adapter over the shared trace list is stored in the field so that
            // loadLogisics refreshes this dialog.
            adapter = new TransAdapter(traceListBeanList);
            mRecyclerView.setAdapter(adapter);
            // The dialog opens on the first package: its content is shown, it alone is checked and
            // its track is loaded.
            tvGoodsName.setText(list.get(0).getPackageContent().replace(",", "\n"));
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isCheck = false;
            }
            list.get(0).isCheck = true;
            if (!TextUtils.isEmpty(mOrderDetailInfo.getPackageList().get(0).getTransportNo()) && !TextUtils.isEmpty(mOrderDetailInfo.getPackageList().get(0).getTransportCompany())) {
                loadLogisics(mOrderDetailInfo.getPackageList().get(0).getTransportNo(), mOrderDetailInfo.getPackageList().get(0).getTransportCompany());
            } else {
                tvTransCompany.setText("");
                traceListBeanList.clear();
                adapter.notifyDataSetChanged();
            }
            mBackImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog; the selection flags and the trace list are left
                    // as they are.
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Requests the track for one transport number and company. Success fills the company line, the
     * logo and the trace list. Failure clears them along with mLogisticsInfo.
     */
    private void loadLogisics(final String transportNo, final String transportCompany) {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<LogisticsInfo>() {
            @Override
            public Observable<LogisticsInfo> apiServer() {
                return ApiManager.getInstance().getDataService(OrderNoticeDetailActivity.this).getPackageTrack(transportNo, transportCompany);
            }

            @Override
            public void onNext(LogisticsInfo logisticsInfo) {
                mLogisticsInfo = logisticsInfo;
                // The express name, a waybill-number label and the number are joined into a single
                // line.
                tvTransCompany.setText(logisticsInfo.getExpName() + "运单号:" + logisticsInfo.getExpNumber());
                Glide.with(OrderNoticeDetailActivity.this).load(logisticsInfo.getExpLogo()).centerCrop().into(ivTrans);
                traceListBeanList.clear();
                // The list is cleared and refilled rather than replaced, because TransAdapter
                // holds a reference to this list object.
                traceListBeanList.addAll(logisticsInfo.getTraceList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {
                mLogisticsInfo = null;
                tvTransCompany.setText("");
                traceListBeanList.clear();
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Each row shows one trace entry's description and time.
     */
    private class TransAdapter extends BaseQuickAdapter<LogisticsInfo.TraceListBean, BaseViewHolder> {

        public TransAdapter(List<LogisticsInfo.TraceListBean> data) {
            super(R.layout.item_logistics, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LogisticsInfo.TraceListBean item) {
            helper.setText(R.id.tvDesc, item.getDescription());
            helper.setText(R.id.tvTime, item.getTime());
        }
    }

    /**
     * Each item is a checkbox labelled with the package's 1-based number, and its checked state
     * comes from the package's isCheck flag.
     */
    private class PackgeAdapter extends BaseQuickAdapter<OrderDetailInfo.SomOrderPackageVO, BaseViewHolder> {

        public PackgeAdapter(List<OrderDetailInfo.SomOrderPackageVO> data) {
            super(R.layout.item_packge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailInfo.SomOrderPackageVO item) {
            CheckBox cbPageck = helper.getView(R.id.cbPageck);
            // The integer addition happens before the string is joined, so position 2 gives 3
            // followed by the package suffix.
            cbPageck.setText(helper.getAdapterPosition() + 1 + "号包裹");
            cbPageck.setChecked(item.isCheck);
        }
    }
}
