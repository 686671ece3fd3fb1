/*
 * Runs a withdrawal screen. It reads an available balance and a mode string from the launching
 * Intent, picks the title and notice text by mode, and loads the user's first card from the server
 * as the default payout account. The amount field is filtered to two decimals, and a text watcher
 * enables the confirm button only for amounts above zero and not above the balance. On confirm,
 * amounts under 1 are rejected, then the server's withdrawal time window is fetched, and only
 * inside that window is the cash request sent. The selected card is shared state, set by loadData
 * or by the card-list screen's result, and submission needs it.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AttractInverstmentInfo;
import com.lanletra.wdom.bean.CardInfo;
import com.lanletra.wdom.bean.CashRangeLimitInfo;
import com.lanletra.wdom.bean.DoCashReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ProfitWithdrawalActivity extends BaseActivity {

    /**
     * Intent extra keys. MONEY must hold a BigDecimal because it is read back as a Serializable,
     * and TYPE is also forwarded to the record screen.
     */
    public static final String MONEY = "money";
    public static final String SOURCEACCOUNTID = "sourceAccountId";
    public static final String TYPE = "type";
    /**
     * Request code for the card-list screen; onActivityResult only accepts a card when this code
     * comes back with RESULT_OK.
     */
    public static final int REQUEST_CARD = 1;

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mRightTextView)
    TextView mRightTextView;
    @BindView(R.id.ivBank)
    ImageView ivIcon;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.rlCard)
    RelativeLayout rlCard;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvSure)
    TextView tvSure;

    private Presenter mPresenter = new Presenter(this);
    /**
     * Null until the card list returns a non-empty result or the card screen returns one; the card
     * row click and the submit path both check it before use.
     */
    private CardInfo cardInfo;
    /**
     * Balance ceiling taken from the Intent; the text watcher and the submit path compare the
     * typed amount against it.
     */
    private BigDecimal money;
    /**
     * Grouping with two fixed decimals, e.g. 12345.6 is shown as 12,345.60.
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");
    private List<AttractInverstmentInfo.GoodsListBean> data = new ArrayList<>();
    /**
     * Only read in the third mode branch of initView; when it stays empty it is left out of the
     * cash request.
     */
    private String sourceAccountId;
    private String type;

    @Override
    protected boolean initValue() {
        money = (BigDecimal) getIntent().getExtras().getSerializable(MONEY);
        type = getIntent().getExtras().getString(TYPE);
        return false;
    }

    @Override
    protected void initView(boolean needHandlerStatusBar, int statusBarHeight) {
        if (needHandlerStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mRightImageButton.setVisibility(View.GONE);
        mRightImageButton.setImageResource(R.mipmap.icon_plus);
        mRightTextView.setText("提现记录");
        mRightTextView.setVisibility(View.VISIBLE);
        // Three modes: "bondCash", "profitCash", and any other value, which also reads the source
        // account id from the Intent.
        if (type.equals("bondCash")) {
            mTitleText.setText("余额提现");
            tvDesc.setText("a.仅限提取金额至会员付款银行账户。\n"
                    + "b.提取申请在每月10日零点开放至当月13日零点关闭，并逐月循环。每月15日完成申请审核，相关余额将在5个工作日内到账；如申请失败，请参照告知原因修改，修改完成后，可再次申请提取。\n"
                    + "c.最低可提现金额为¥1。");
        } else if (type.equals("profitCash")) {
            mTitleText.setText("服务费提现");
            tvDesc.setText("a.提取金额至银行/微信账户，上述账户信息应与会员信息一致。\n"
                    + "b.提取申请在每月10日零点开放至当月13日零点关闭，并逐月循环。每月15日完成申请审核，相关服务费将在5个工作日内到账；如申请失败，请参照告知原因修改，修改完成后，可再次申请提取。\n"
                    + "c.提取至微信账户，每月累计提取不得超过¥5,000。\n"
                    + "d.最低可提现金额为¥1。");
        } else {
            mTitleText.setText("次服务费提现");
            sourceAccountId = getIntent().getExtras().getString(SOURCEACCOUNTID);
            tvDesc.setText("a.提取金额至银行/微信账户，上述账户信息应与会员信息一致。\n" +
                    "b.提取申请在每月10日零点开放至当月13日零点关闭，并逐月循环。如申请成功，相关费用将在5个工作日内到账；如申请失败，请参照告知原因修改，修改完成后，可在有效时间段内再次申请提取。\n" +
                    "c.提取至微信账户，每月累计提取不得超过¥5,000。\n" +
                    "d.最低可提现金额为¥1。");
        }
        // Depends on money already being set by initValue.
        tvBalance.setText("可用余额:" + df.format(money));
    }

    @Override
    protected void loadData() {
        // Takes the first card of the returned list as the default account; a null or empty list
        // leaves cardInfo null, and errors are ignored, so the card row keeps its layout defaults.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CardInfo>>() {
            @Override
            public Observable<List<CardInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(ProfitWithdrawalActivity.this).getCardList();
            }

            @Override
            public void onNext(List<CardInfo> cardInfos) {
                if (cardInfos != null && cardInfos.size() != 0) {
                    cardInfo = cardInfos.get(0);
                    setCardData();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e, String msg) {

            }
        }));
    }

    /**
     * Renders cardInfo into the card row by its cardType; types other than the two checked leave
     * the views unchanged.
     */
    private void setCardData() {
        if (cardInfo.cardType.equals("bank")) {
            // Shows only the last four digits, e.g. "6222001234" becomes "1234"; numbers of four
            // or fewer characters are shown whole, and an empty number gives the label with no
            // digits.
            if (TextUtils.isEmpty(cardInfo.cardNo)) {
                tvCardNo.setText("尾号储蓄卡");
            } else if (cardInfo.cardNo.length() > 4) {
                tvCardNo.setText("尾号" + cardInfo.cardNo.substring(cardInfo.cardNo.length() - 4, cardInfo.cardNo.length()) + "储蓄卡");
            } else {
                tvCardNo.setText("尾号" + cardInfo.cardNo + "储蓄卡");
            }

            tvBankName.setText(cardInfo.bankName);

            // Icon is chosen by substring match on bankName, checked in this order so the first
            // match wins; any name matching none of them gets the generic icon.
            if (cardInfo.bankName.contains("中国银行")) {
                ivIcon.setImageResource(R.mipmap.icon_card_1);
            } else if (cardInfo.bankName.contains("农业银行")) {
                ivIcon.setImageResource(R.mipmap.icon_card_2);
            } else if (cardInfo.bankName.contains("兴业银行")) {
                ivIcon.setImageResource(R.mipmap.icon_card_3);
            } else if (cardInfo.bankName.contains("邮政储蓄银行")) {
                ivIcon.setImageResource(R.mipmap.icon_card_4);
            } else if (cardInfo.bankName.contains("建设银行")) {
                ivIcon.setImageResource(R.mipmap.icon_card_5);
            } else if (cardInfo.bankName.contains("工商银行")) {
                ivIcon.setImageResource(R.mipmap.icon_card_6);
            } else if (cardInfo.bankName.contains("招商银行")) {
                ivIcon.setImageResource(R.mipmap.icon_card_7);
            } else if (cardInfo.bankName.contains("交通银行")) {
                ivIcon.setImageResource(R.mipmap.icon_card_8);
            } else {
                ivIcon.setImageResource(R.mipmap.icon_card_9);
            }
        } else if (cardInfo.cardType.equals("wechat")) {
            ivIcon.setImageResource(R.mipmap.icon_card_wechat);
            tvCardNo.setText(cardInfo.cardNo);
            tvBankName.setText(cardInfo.bankName);
        }
    }

    @Override
    protected void initListener() {

        // All five views are routed to onViewClick.
        setOnClickListener(mBackImageButton, rlCard, mRightImageButton, mRightTextView, tvSure);

        // Limits input to two digits after the separator; see DecimalDigitsInputFilter.
        etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input resets the balance label and disables confirm.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSure.setBackgroundResource(R.drawable.shape_unsubmit);
                    tvBalance.setText("可用余额:" + df.format(money));
                    tvBalance.setTextColor(ContextCompat.getColor(ProfitWithdrawalActivity.this, R.color.ff666666));
                    tvSure.setEnabled(false);
                } else {
                    try {
                        BigDecimal amount = new BigDecimal(s.toString());

                        // Example with money 100: "100" enables confirm, "100.01" shows the
                        // over-balance warning in red and disables it, "0" disables it. The
                        // watcher accepts amounts below 1; the click handler rejects those.
                        if (amount.compareTo(money) <= 0) {
                            tvBalance.setText("可用余额:" + df.format(money));
                            tvBalance.setTextColor(ContextCompat.getColor(ProfitWithdrawalActivity.this, R.color.ff666666));
                            if (new BigDecimal(s.toString()).compareTo(new BigDecimal(0)) > 0) {
                                tvSure.setBackgroundResource(R.drawable.shape_submit);
                                tvSure.setEnabled(true);
                            } else {
                                tvSure.setBackgroundResource(R.drawable.shape_unsubmit);
                                tvSure.setEnabled(false);
                            }
                        } else {
                            tvBalance.setText("超过可提现余额");
                            tvBalance.setTextColor(ContextCompat.getColor(ProfitWithdrawalActivity.this, R.color.ffEF7272));
                            tvSure.setBackgroundResource(R.drawable.shape_unsubmit);
                            tvSure.setEnabled(false);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightTextView:
                Intent intent = new Intent(this, WithdrawalRecordActivity.class);
                intent.putExtra(TYPE, type);
                startActivity(intent);
                break;
            case R.id.rlCard:
                // The card list only opens once a card has been loaded, and it receives the
                // current card id.
                if (cardInfo != null) {
                    Intent intentCard = new Intent(this, BankCardListActivity.class);
                    intentCard.putExtra("cardID", cardInfo.cardId);
                    startActivityForResult(intentCard, REQUEST_CARD);
                }
                break;
            case R.id.tvSure:
                // Captured as final so the nested server callbacks can use the typed value.
                final String amount = etAmount.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showShortToast(ProfitWithdrawalActivity.this, "请输入提现金额");
                    return;
                }

                try {
                    // Amounts below 1, e.g. "0.99", are rejected before any server call;
                    // unparsable text gets the same prompt as empty input.
                    if (new BigDecimal(amount).compareTo(new BigDecimal("1")) == -1) {
                        ToastUtils.showShortToast(ProfitWithdrawalActivity.this, "最低可提现金额为¥1");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast(ProfitWithdrawalActivity.this, "请输入提现金额");
                    return;
                }

                // The time window is asked for on every confirm, so the open period comes from the
                // server rather than from the device clock.
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<CashRangeLimitInfo>() {

                    @Override
                    public Observable<CashRangeLimitInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(ProfitWithdrawalActivity.this).cashRangeLimit();
                    }

                    @Override
                    public void onNext(CashRangeLimitInfo info) {

                        // The request is sent only inside the open window, from cashStartTime up
                        // to but not including cashEndTime. Otherwise the notice dialog is shown
                        // instead.
                        if (info.nowTime >= info.cashStartTime && info.nowTime < info.cashEndTime) {
                            // An amount above the balance returns silently here; the watcher
                            // normally keeps confirm disabled in that case.
                            if (new BigDecimal(amount.toString()).compareTo(money) > 0) {
                                return;
                            }
                            if (cardInfo == null) {
                                ToastUtils.showShortToast(ProfitWithdrawalActivity.this, "请选择提现账户");
                                return;
                            }

                            // The loading dialog is dismissed in both onNext and onError of the
                            // cash request below.
                            showLoadingDialog();

                            final DoCashReq doCashReq = new DoCashReq();
                            doCashReq.type = type;
                            doCashReq.cardId = cardInfo.cardId;
                            if (!TextUtils.isEmpty(sourceAccountId)) {
                                doCashReq.sourceAccountId = sourceAccountId;
                            }
                            // The amount is sent as the typed string, not reformatted by df.
                            doCashReq.amount = amount;

                            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {

                                @Override
                                public Observable<String> apiServer() {
                                    return ApiManager.getInstance().getDataService(ProfitWithdrawalActivity.this).doCash(doCashReq);
                                }

                                @Override
                                public void onNext(String str) {
                                    if (mLoading != null) {
                                        mLoading.dismiss();
                                    }
                                    // On success the success screen opens, RESULT_OK is set for
                                    // the caller, and this screen closes.
                                    Intent intent = new Intent(ProfitWithdrawalActivity.this, WithdrawalSuccessActivity.class);
                                    startActivity(intent);
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e, String msg) {
                                    if (mLoading != null) {
                                        mLoading.dismiss();
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }
                            }));
                        } else {
                            // Outside the window only the notice dialog is shown and nothing is
                            // submitted.
                            showLoginOutDialog(info);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // A failed window request shows nothing and leaves the screen as it was.
                    @Override
                    public void onError(Throwable e, String msg) {

                    }
                }));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the current card with the "cardInfo" extra from the card list and re-renders;
        // any other result keeps the current card.
        if (requestCode == REQUEST_CARD && resultCode == RESULT_OK) {
            cardInfo = (CardInfo) data.getExtras().getSerializable("cardInfo");
            setCardData();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_profit_withdrawal;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Caps the digits after the first '.' or ',' in the field. It decides from the text already in
     * the field, not from the text being inserted.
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

        /**
         * Returning null accepts the input unchanged and returning "" drops it. With no separator
         * present, every insertion is accepted.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            if (dotPos >= 0) {

                // protects against many dots
                if (source.equals(".") || source.equals(",")) {
                    return "";
                }
                // if the text is entered before the dot
                if (dend <= dotPos) {
                    return null;
                }
                // Example with two digits allowed: "12.3" has len 4 and dotPos 1, 4 - 1 = 3 > 2,
                // so a further digit after the dot is dropped; "12." gives 3 - 1 = 2 and the digit
                // is accepted.
                if (len - dotPos > decimalDigits) {
                    return "";
                }
            }
            return null;
        }

    }

    /**
     * Shows a notice about the open withdrawal period. The dialog cannot be cancelled by back or
     * outside touch, and both buttons only dismiss it.
     */
    public void showLoginOutDialog(final CashRangeLimitInfo info) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // setContentView comes after show() because the dialog installs its own layout when first
        // shown, which would otherwise replace this one.
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A ColorDrawable with no color is transparent, so only the custom layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);

            // The title view is made visible explicitly, and its text comes from the layout.
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText("提现申请于每月10日零点开放至当月13日零点。");
            tvDialogSure.setText("确认");
            tvDialogSure.setTextColor(ContextCompat.getColor(this, R.color.ff333333));

            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
    }
}
