/*
 * Shows one after-sale order that arrives as a serialized SaleOutInfo extra, and lets the user
 * either settle it with a refund or reject it. initValue reads the extra into mOrderDetailInfo.
 * initView then fills the header views and copies the order's goods into goodsList, which
 * GoodsAdapter renders. The refund dialog adds up payment price times quantity over goodsList,
 * plus the transport amount, into the shared field result, and sends an AfterHandleReq with state
 * "finish". The reject dialog sends one with state "closed". Each request, on success, sets
 * RESULT_OK and finishes the activity.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AfterHandleReq;
import com.lanletra.wdom.bean.SaleOutInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.KeyboardStateObserver;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SalesOutOrderDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the SaleOutInfo that initValue reads; the caller must put the order
     * under this key.
     */
    public static final String ORDERINFO = "orderInfo";
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvProvice)
    TextView tvProvice;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvTransAmount)
    TextView tvTransAmount;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvOrderOrgin)
    TextView tvOrderOrgin;
    @BindView(R.id.mRightText)
    TextView mRightText;
    @BindView(R.id.mSecondRightText)
    TextView mSecondRightText;
    /**
     * Runs the server calls made from both dialogs; each call is registered with addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private String orderId;
    private SaleOutInfo mOrderDetailInfo;
    private GoodsAdapter adapter;
    /**
     * The same list instance is passed to GoodsAdapter's constructor, so adding to it and calling
     * notifyDataSetChanged updates the rows; showDialog also sums it.
     */
    private List<SaleOutInfo.OrderAfterGoodsList> goodsList = new ArrayList<>();
    /**
     * Refund total. It stays null until showDialog first runs and is recomputed each time the
     * dialog opens; the text watcher and the confirm button of that dialog both read it.
     */
    private BigDecimal result = null;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_sales_out_order_detail;
    }

    /**
     * Reads mOrderDetailInfo without a null check, so initValue must already have stored the
     * extra.
     */
    @Override
    protected void initView(boolean translucentStatusBar, int statusBarHeight) {
        // Pads the root by the status bar height so content is not drawn under a translucent
        // status bar.
        if (translucentStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("售后订单详情");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoodsAdapter();
        mRecyclerView.setAdapter(adapter);

        mRightText.setText("驳回");
        mRightText.setBackgroundColor(ContextCompat.getColor(this, R.color.ffff3b3b));

        mSecondRightText.setText("操作退款");
        mSecondRightText.setBackgroundColor(ContextCompat.getColor(this, R.color.ff333333));

        //未处理状态显示（操作退款，驳回）按键，其他隐藏
        if (!TextUtils.isEmpty(mOrderDetailInfo.handleState)) {
            // An empty or null handleState skips this block and leaves both buttons as the layout
            // declares them.
            if (mOrderDetailInfo.handleState.equals("processing")) {
                mSecondRightText.setVisibility(View.VISIBLE);
                mRightText.setVisibility(View.VISIBLE);
            } else {
                mSecondRightText.setVisibility(View.GONE);
                mRightText.setVisibility(View.GONE);
            }
        }

        tvName.setText(TextUtils.isEmpty(mOrderDetailInfo.recipientName) ? "" : mOrderDetailInfo.recipientName);
        tvOrderNum.setText(TextUtils.isEmpty(mOrderDetailInfo.orderCode) ? "" : mOrderDetailInfo.orderCode);
        tvOrderCode.setText(TextUtils.isEmpty(mOrderDetailInfo.transportNo) ? "" : mOrderDetailInfo.transportNo);
        // Keeps the first three and last four of an 11-digit run, e.g. "13812345678" becomes
        // "138****5678"; text that does not match is shown unchanged.
        tvPhone.setText(TextUtils.isEmpty(mOrderDetailInfo.recipientPhoneNum) ? "" : mOrderDetailInfo.recipientPhoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tvAddr.setText(mOrderDetailInfo.recipientDetailAddress);
        tvProvice.setText(mOrderDetailInfo.recipientArea);

        tvCopy.setVisibility(View.VISIBLE);
        tvCopy.setText("复制");
        // setFlags replaces every paint flag with underline, which is why anti-aliasing is
        // switched back on right after.
        tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCopy.getPaint().setAntiAlias(true);

        tvOrderTime.setText(OATimeUtils.getTime(mOrderDetailInfo.orderTime, "yyyy-MM-dd HH:mm:ss"));
        tvTime.setText(OATimeUtils.getTime(mOrderDetailInfo.transportTime, "yyyy-MM-dd HH:mm:ss"));


        // Any non-empty orderType other than "wmp" is shown as batch import; an empty one shows
        // nothing.
        if (!TextUtils.isEmpty(mOrderDetailInfo.orderType)) {
            if (mOrderDetailInfo.orderType.equals("wmp")) {
                tvOrderOrgin.setText("小程序");
            } else {
                tvOrderOrgin.setText("批量导入");
            }
        } else {
            tvOrderOrgin.setText("");
        }

        tvTransAmount.setText("¥" + StringUtils.format(mOrderDetailInfo.transportAmount));
        // Appends to the list the adapter already holds, so only a notify is needed to show the
        // goods.
        goodsList.addAll(mOrderDetailInfo.orderAfterGoodsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean initValue() {
        // Stores the order handed over by the caller; initView and both dialogs use this field.
        mOrderDetailInfo = (SaleOutInfo) getIntent().getSerializableExtra(ORDERINFO);
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvCopy, mSecondRightText, mRightText);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvCopy:
                // Copying needs both an order and a tracking number; otherwise the tap does
                // nothing. On success transportNo goes to the clipboard as plain text.
                if (null == mOrderDetailInfo) {
                    return;
                }
                if (TextUtils.isEmpty(mOrderDetailInfo.transportNo)) {
                    return;
                }
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (null != myClipboard) {
                    ClipData myClip = ClipData.newPlainText("Label", mOrderDetailInfo.transportNo);
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showLongToast(this, "复制成功");
                }
                break;
            case R.id.mSecondRightText:
                showDialog();
                break;
            case R.id.mRightText:
                showBackDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData();
    }

    /**
     * Renders one row per goods entry of goodsList: cover image, name, prices, transport state
     * text and item count.
     */
    private class GoodsAdapter extends BaseQuickAdapter<SaleOutInfo.OrderAfterGoodsList, BaseViewHolder> {

        public GoodsAdapter() {
            super(R.layout.item_order_goods_detail, goodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaleOutInfo.OrderAfterGoodsList item) {
            ImageView ivCover = helper.getView(R.id.ivCover);
            TextView tvOrginPrice = helper.getView(R.id.tvOrginPrice);
            TextView tvPayPrice = helper.getView(R.id.tvPayPrice);
            TextView tvTransStatuStr = helper.getView(R.id.tvTransStatuStr);
            TextView tvNum = helper.getView(R.id.tvNum);

            // A null original price hides that view; otherwise it is drawn struck through next to
            // the paid price.
            if (item.originalPrice == null) {
                tvOrginPrice.setVisibility(View.GONE);
            } else {
                tvOrginPrice.setVisibility(View.VISIBLE);
                tvOrginPrice.setText("¥" + StringUtils.format(item.originalPrice));
                tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            tvPayPrice.setText("¥" + StringUtils.format(item.paymentPrice));
            tvTransStatuStr.setText(item.transportStateStr);
            tvNum.setText(item.num + "件商品");
            helper.setText(R.id.tvGoodsName, item.goodsName);
            Glide.with(SalesOutOrderDetailActivity.this).load(item.goodsPictureUrl).centerCrop().into(ivCover);
        }
    }

    /**
     * Opens a bottom-anchored refund dialog. It shows the total refund, lets the user enter a
     * reduction that lowers it, requires a remark, and then submits the settlement.
     */
    public void showDialog() {
        final AlertDialog mFixDialog = new AlertDialog.Builder(this).create();
        // Sizing, gravity and content are applied to the window only after show(); the views
        // looked up below come from the layout set here.
        mFixDialog.show();
        mFixDialog.setCancelable(true);
        mFixDialog.setCanceledOnTouchOutside(true);
        final Window window = mFixDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.location_popwindow_anim_style);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing this flag lets the dialog's EditTexts bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_sales_out_order);
        final TextView tvBackMoney = window.findViewById(R.id.tvBackMoney);
        final EditText etRemark = window.findViewById(R.id.etRemark);
        TextView tvSure = window.findViewById(R.id.tvSure);
        final EditText etMoney = window.findViewById(R.id.etMoney);
        // The cursor stays hidden until the keyboard observer reports the keyboard as shown, and
        // is hidden again when it closes.
        etMoney.setCursorVisible(false);


        KeyboardStateObserver.getKeyboardStateObserver(SalesOutOrderDetailActivity.this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                etMoney.setCursorVisible(true);
            }

            @Override
            public void onKeyboardHide() {
                etMoney.setCursorVisible(false);
            }
        });

        // Sum of paymentPrice × num per item plus transport, e.g. 12.50×2 + 5.00×1 + 8.00 = 38.00;
        // a null transportAmount adds nothing.
        result = new BigDecimal(0);
        for (int i = 0; i < goodsList.size(); i++) {
            result = result.add(goodsList.get(i).paymentPrice.multiply(new BigDecimal(goodsList.get(i).num)));
        }
        if (mOrderDetailInfo.transportAmount != null) {
            result = result.add(mOrderDetailInfo.transportAmount);
        }

        tvBackMoney.setText(StringUtils.format(result));

        // Limits the reduction input to two digits after the decimal separator.
        etMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the total minus the entered reduction, e.g. 38.00 − 10.5 = 27.50; empty
                // input shows the full total and a reduction above the total shows 0.00.
                if (TextUtils.isEmpty(editable)) {
                    tvBackMoney.setText(StringUtils.format(result));
                } else {
                    BigDecimal entered;
                    try {
                        entered = new BigDecimal(editable.toString().trim());
                    } catch (NumberFormatException e) {
                        // Text that is not yet a number, such as a lone separator, shows the full total.
                        tvBackMoney.setText(StringUtils.format(result));
                        return;
                    }
                    if (result.compareTo(entered) < 0) {
                        tvBackMoney.setText("0.00");
                    } else {
                        tvBackMoney.setText(StringUtils.format(result.subtract(entered)));
                    }
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = etMoney.getText().toString();
                String remark = etRemark.getText().toString().trim();
                if (!TextUtils.isEmpty(money)) {
                    // compareTo returns 1 only when the entered reduction exceeds result, and that
                    // case is refused with a toast.
                    if (new BigDecimal(money).compareTo(result) == 1) {
                        ToastUtils.showShortToast(SalesOutOrderDetailActivity.this, "取消金额不能大于退款金额");
                        return;
                    }
                }
                // The remark is trimmed first, so whitespace alone counts as missing.
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showShortToast(SalesOutOrderDetailActivity.this, "请填写备注");
                    return;
                }

                final AfterHandleReq afterHandleReq = new AfterHandleReq();
                afterHandleReq.orderAfterId = mOrderDetailInfo.orderAfterId;
                afterHandleReq.handleState = "finish";
                // No input means no reduction; otherwise the amount sent is total minus reduction,
                // e.g. 38.00 − 10.5 = 27.50.
                if (TextUtils.isEmpty(money)) {
                    afterHandleReq.handleReduceAmount = new BigDecimal(0);
                    afterHandleReq.handleTotalAmount = result;
                } else {
                    afterHandleReq.handleReduceAmount = new BigDecimal(money);
                    afterHandleReq.handleTotalAmount = result.subtract(new BigDecimal(money));
                }
                afterHandleReq.remark = remark;
                afterHandleReq.recourseFlag = "1";

                // On success the dialog closes, RESULT_OK goes back to the caller and the activity
                // finishes; the error callback does nothing, so the dialog stays open.
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {

                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(SalesOutOrderDetailActivity.this).afterHandle(afterHandleReq);
                    }

                    @Override
                    public void onNext(String msg) {
                        mFixDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable, String msg) {

                    }
                }));
            }
        });
    }

    /**
     * Opens the same bottom-anchored style of dialog with the reject layout and submits a
     * rejection with the typed reason.
     */
    public void showBackDialog() {
        final AlertDialog mFixDialog = new AlertDialog.Builder(this).create();
        mFixDialog.show();
        mFixDialog.setCancelable(true);
        mFixDialog.setCanceledOnTouchOutside(true);
        Window window = mFixDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.location_popwindow_anim_style);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_sales_out_order_back);
        TextView tvBack = window.findViewById(R.id.tvBack);
        final EditText etRemark = window.findViewById(R.id.etRemark);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remark = etRemark.getText().toString();
                // The reason is not trimmed here, so spaces alone pass this check.
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showShortToast(SalesOutOrderDetailActivity.this, "请输入驳回原因");
                    return;
                }
                final AfterHandleReq afterHandleReq = new AfterHandleReq();
                afterHandleReq.orderAfterId = mOrderDetailInfo.orderAfterId;
                // Only the id, the state and the remark are set; the amount fields that the refund
                // request uses stay unset.
                afterHandleReq.handleState = "closed";
                afterHandleReq.remark = remark;

                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {

                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(SalesOutOrderDetailActivity.this).afterHandle(afterHandleReq);
                    }

                    @Override
                    public void onNext(String msg) {
                        mFixDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable, String msg) {

                    }
                }));
            }
        });
    }

    /**
     * Input filter that allows at most decimalDigits characters after the first '.' or ',' and
     * only one such separator.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        private final int decimalDigits;

        /**
         * Constructor.
         *
         * @param decimalDigits maximum decimal digits
         */
        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Position of the first separator in the current text, or -1 when there is none; with
            // no separator every change is accepted.
            int index = -1;
            final int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                // Returning "" drops the inserted text, so a second separator cannot be typed.
                if (source.equals(".") || source.equals(",")) {
                    return ""; // delete our inserting dot or comma
                }
                // Edits that end at or before the separator touch only the integer part and are
                // always kept.
                if (dend <= index) {
                    return null;
                }
                // len − index counts the separator plus the digits after it: with 2 digits, "12.3"
                // gives 4−2=2 and accepts one more, while "12.34" gives 5−2=3 and drops the new
                // character.
                if (len - index > decimalDigits) {
                    return ""; // return empty string (delete inserting char)
                }
            }
            // null tells the EditText to keep the change as typed.
            return null;
        }

    }
}
