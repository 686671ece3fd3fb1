/*
 * Lets the user enter a new bank card or edit an existing one, then sends it to the server.
 * initValue reads an optional CardInfo from the intent; if one is present, initView fills the
 * fields and switches the title and button to edit mode. When the card number field loses focus,
 * the number is sent for validation and any bank name that comes back is filled in. Submitting
 * checks the inputs in order, builds a CardInfo and calls editBankCard through the shared
 * Presenter. On success, the server's CardInfo goes back to the caller with RESULT_OK and the
 * screen closes.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CardInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.text.DecimalFormat;

import rx.Observable;

public class AddCardActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etBankNo)
    EditText etBankNo;
    @BindView(R.id.etOpenBank)
    EditText etOpenBank;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    DecimalFormat df = new DecimalFormat("#,##0.00");

    /**
     * Both server calls go through this presenter, and each resulting subscription is passed to
     * addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    /**
     * Null means add mode. A card passed in by the caller switches the screen to edit mode and
     * supplies the cardId that is kept on submit.
     */
    private CardInfo mCardInfo;
    /**
     * The same key is used for the incoming extra and for the result extra set on success.
     */
    public static final String CARDINFO = "cardInfo";


    @Override
    public int getLayoutRes() {
        return R.layout.activity_add_card;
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
    protected void loadData() {

    }

    @Override
    protected void initView(boolean isTransprent, int topSpaceHeight) {
        if (isTransprent) {
            rootView.setPadding(0, topSpaceHeight, 0, 0);
        }
        // Depends on initValue having already set mCardInfo; if this runs first, the screen always
        // opens in add mode.
        if (mCardInfo != null) {
            etName.setText(mCardInfo.accountName);
            etBankNo.setText(mCardInfo.cardNo);
            etBankName.setText(mCardInfo.bankName);
            etOpenBank.setText(mCardInfo.subbranch);
            mTitleText.setText("编辑卡片");
            tvSubmit.setText("编辑卡片");
        } else {
            mTitleText.setText("添加卡片");
            tvSubmit.setText("添加卡片");
        }
    }

    @Override
    protected boolean initValue() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // The extra is read only when the intent, its extras and the value are all
                // present; anything else leaves mCardInfo null.
                if (getIntent().getExtras().getSerializable(CARDINFO) != null) {
                    mCardInfo = (CardInfo) getIntent().getExtras().getSerializable(CARDINFO);
                }
            }
        }
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSubmit);
        etBankNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                String no = etBankNo.getText().toString();
                if (!TextUtils.isEmpty(no)) {
                    // Acts only when the field loses focus with non-empty text. The raw text is
                    // sent with its spaces, unlike the cleaned number used on submit.
                    if (!hasFocus) {
                        final CardInfo cardInfo = new CardInfo();
                        cardInfo.cardNo = no;
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<CardInfo>() {
                            @Override
                            public Observable<CardInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(AddCardActivity.this).validateAndCacheCardInfo(cardInfo);
                            }

                            @Override
                            public void onNext(CardInfo bankInfo) {

                                // An empty bank name in the reply leaves the user's entry
                                // untouched; errors also change nothing here.
                                if (!TextUtils.isEmpty(bankInfo.bankName)) {

                                    etBankName.setText(bankInfo.bankName);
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
                }
            }
        });
    }


    @Override
    protected void onViewClick(View v) {

        String name;
        String bankCard;
        String openBank;
        String bankName;

        int i = v.getId();
        if (i == R.id.mBackImageButton) {
            finish();

        } else if (i == R.id.tvSubmit) {
            name = etName.getText().toString();
            // Trims the text and removes every space, so a number typed as 1234 5678 9012 3456
            // becomes 16 characters and passes the 12-to-20 length check.
            bankCard = etBankNo.getText().toString().trim().replaceAll(" ", "");
            openBank = etOpenBank.getText().toString();
            bankName = etBankName.getText().toString();
            // Checks run in order and stop at the first failure with a toast. The name is measured
            // untrimmed, so two spaces pass the two-character check.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast(this, "持卡人姓名不能为空");
                return;
            }
            if (name.length() < 2) {
                ToastUtils.showShortToast(this, "姓名至少两个字");
                return;
            }

            if (TextUtils.isEmpty(bankCard)) {
                ToastUtils.showShortToast(this, "请输入银行卡号");
                return;
            }
            if (bankCard.length() < 12) {
                ToastUtils.showShortToast(this, "请输入正确银行卡号");
                return;
            }
            if (bankCard.length() > 20) {
                ToastUtils.showShortToast(this, "请输入正确银行卡号");
                return;
            }

            // The bank name must be non-empty and must also pass StringUtils.checkNameChese; the
            // branch field is only checked for emptiness.
            if (TextUtils.isEmpty(bankName)) {
                ToastUtils.showShortToast(this, "请输入银行名称");
                return;
            }
            if (!StringUtils.checkNameChese(bankName)) {
                ToastUtils.showShortToast(this, "银行名称格式不正确");
                return;
            }

            if (TextUtils.isEmpty(openBank)) {
                ToastUtils.showShortToast(this, "开户行不能为空");
                return;
            }

            final CardInfo cardInfo = new CardInfo();
            // In edit mode the existing cardId is carried over; in add mode it keeps its default
            // value.
            if (mCardInfo != null) {
                cardInfo.cardId = mCardInfo.cardId;
            }
            cardInfo.accountName = name;
            cardInfo.bankName = bankName;
            cardInfo.cardNo = bankCard;
            cardInfo.subbranch = openBank;

            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<CardInfo>() {
                @Override
                public Observable<CardInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(AddCardActivity.this).editBankCard(cardInfo);
                }

                @Override
                public void onNext(CardInfo bankInfo) {
                    // The caller receives the CardInfo returned by the server rather than the one
                    // built here.
                    ToastUtils.showShortToast(AddCardActivity.this, "成功");
                    Intent intent = new Intent();
                    intent.putExtra(CARDINFO, bankInfo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }

                @Override
                public void onError(Throwable e, String msg) {
                }

                @Override
                public void onCompleted() {

                }
            }));

        }
    }
}
