/*
 * Runs the account-cancellation screen. On load it fetches a pre-check result from the server and
 * turns each of its six status strings into a success, fail or warning icon, and check() decides
 * whether the cancel button is enabled. A balance check that is neither passed nor failed shows an
 * inline link to BankCardListActivity. The card picked there comes back through onActivityResult,
 * is stored in bankAccountId, and check() runs again. With the clause box ticked, the cancel
 * button opens a confirmation dialog whose confirm button sends the cancel request with
 * bankAccountId and opens LoginActivity on success.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CancelAccountReq;
import com.lanletra.wdom.bean.CardInfo;
import com.lanletra.wdom.bean.GetCancelPreCheckMapInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

public class CancellationAccountsActivity extends BaseActivity {

    /**
     * Each view field is filled by CancellationAccountsActivity_ViewBinding from the layout and
     * set back to null by its unbind().
     */
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.cbClause)
    CheckBox cbClause;
    @BindView(R.id.ivStatus1)
    ImageView ivStatus1;
    @BindView(R.id.ivStatus2)
    ImageView ivStatus2;
    @BindView(R.id.ivStatus3)
    ImageView ivStatus3;
    @BindView(R.id.ivStatus4)
    ImageView ivStatus4;
    @BindView(R.id.ivStatus5)
    ImageView ivStatus5;
    @BindView(R.id.ivStatus6)
    ImageView ivStatus6;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.tvAgrent)
    TextView tvAgrent;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Both server calls go through this presenter, and each subscription is handed to
     * addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private AlertDialog mDialog;
    /**
     * The latest pre-check result. It is assigned in onNext before check() reads it, so check()
     * must not run before the first response has arrived.
     */
    private GetCancelPreCheckMapInfo mCheckMapInfo;
    /**
     * Id of the card chosen to receive the remaining balance. It stays empty until
     * onActivityResult receives a card, and check() treats empty as no account chosen. It is sent
     * as finalCashCardId even when still empty, for example when the balance check passed.
     */
    private String bankAccountId = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cancellation_accounts;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // Clicks on the back button, cancel button and agreement text are routed to onViewClick.
        setOnClickListener(mBackImageButton, tvCancel, tvAgrent);
    }

    @Override
    protected void loadData() {
        // Fetches the pre-check map once. The response drives both the status icons and the cancel
        // button's enabled state, and a failed call leaves the button disabled.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetCancelPreCheckMapInfo>() {

            @Override
            public Observable<GetCancelPreCheckMapInfo> apiServer() {
                return ApiManager.getInstance().getDataService(CancellationAccountsActivity.this).getCancelPreCheckMap();
            }

            @Override
            public void onNext(GetCancelPreCheckMapInfo info) {
                mCheckMapInfo = info;
                // check() is called before the icons are set. It reads only mCheckMapInfo and
                // bankAccountId, so the icon updates below do not affect its result.
                check();
                // Each status string maps the same way: "passed" shows the success icon, "failed"
                // the fail icon, and any other value the warning icon.
                if (info.validCompleteOrder.equals("passed")) {
                    ivStatus3.setImageResource(R.mipmap.icon_account_success);
                } else if (info.validCompleteOrder.equals("failed")) {
                    ivStatus3.setImageResource(R.mipmap.icon_account_fail);
                } else {
                    ivStatus3.setImageResource(R.mipmap.icon_account_waring);
                }

                if (info.validAuditEvent.equals("passed")) {
                    ivStatus4.setImageResource(R.mipmap.icon_account_success);
                } else if (info.validAuditEvent.equals("failed")) {
                    ivStatus4.setImageResource(R.mipmap.icon_account_fail);
                } else {
                    ivStatus4.setImageResource(R.mipmap.icon_account_waring);
                }
                if (info.validDispute.equals("passed")) {
                    ivStatus2.setImageResource(R.mipmap.icon_account_success);
                } else if (info.validDispute.equals("failed")) {
                    ivStatus2.setImageResource(R.mipmap.icon_account_fail);
                } else {
                    ivStatus2.setImageResource(R.mipmap.icon_account_waring);
                }
                if (info.validState.equals("passed")) {
                    ivStatus1.setImageResource(R.mipmap.icon_account_success);
                } else if (info.validState.equals("failed")) {
                    ivStatus1.setImageResource(R.mipmap.icon_account_fail);
                } else {
                    ivStatus1.setImageResource(R.mipmap.icon_account_waring);
                }
                // The balance check alone also controls tvDescribe. It is hidden for "passed" or
                // "failed" and shown, with the withdrawal-account link, for any other value.
                if (info.validBalance.equals("passed")) {
                    ivStatus6.setImageResource(R.mipmap.icon_account_success);
                    tvDescribe.setVisibility(View.GONE);
                } else if (info.validBalance.equals("failed")) {
                    ivStatus6.setImageResource(R.mipmap.icon_account_fail);
                    tvDescribe.setVisibility(View.GONE);
                } else {
                    ivStatus6.setImageResource(R.mipmap.icon_account_waring);
                    tvDescribe.setVisibility(View.VISIBLE);
                    // The text ends with a seven-character tail whose first character is a
                    // placeholder. The span offsets below count back from the end, so the tail
                    // must stay exactly seven characters long.
                    String text = "由于最低提现额度限制，您的账户剩余待提现金额¥" + info.cancelCash + "。请您选择提现账户，待提现金额将在您成功注销后三个工作日内返还至您的账户。" +
                            "图选择提现账户";

                    SpannableString spannableString = new SpannableString(text);
                    // The ImageSpan covers only the placeholder character at length-7, drawing the
                    // choose icon in its place.
                    spannableString.setSpan(new ImageSpan(CancellationAccountsActivity.this, R.mipmap.icon_cancel_account_choose),
                            text.length() - 7, text.length() - 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    // The last six characters become a link in the same red used for the dialog's
                    // confirm button. Tapping it starts the card list with request code 0, which
                    // onActivityResult matches, and an empty "cardID" extra.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(CancellationAccountsActivity.this, R.color.ffEF7272));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(CancellationAccountsActivity.this, BankCardListActivity.class);
                            intent.putExtra("cardID","");
                            startActivityForResult(intent, 0);
                        }
                    }, text.length() - 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDescribe.setText(spannableString);
                    // The transparent highlight hides the tap highlight. LinkMovementMethod is
                    // what lets touches reach the ClickableSpan at all.
                    tvDescribe.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    tvDescribe.setMovementMethod(LinkMovementMethod.getInstance());

                }
                if (info.validOrderAfter.equals("passed")) {
                    ivStatus5.setImageResource(R.mipmap.icon_account_success);
                } else if (info.validOrderAfter.equals("failed")) {
                    ivStatus5.setImageResource(R.mipmap.icon_account_fail);
                } else {
                    ivStatus5.setImageResource(R.mipmap.icon_account_waring);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {
                // When the pre-check fails, the button is greyed and disabled and the server
                // message is shown.
                tvCancel.setBackgroundResource(R.drawable.shape_unsubmit);
                tvCancel.setEnabled(false);
                ToastUtils.showShortToast(CancellationAccountsActivity.this, msg);
            }
        }));
    }


    @Override
    protected void initView(boolean isChangeStatusTextColor, int color) {
        mTitleText.setText("注销服务");
        if (isChangeStatusTextColor) {
            // When the flag is set, the int argument is applied as the root layout's top padding.
            rootView.setPadding(0, color, 0, 0);
        }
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
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvAgrent:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("agreement", 7);
                startActivity(intent);
                break;
            case R.id.tvCancel:
                // The confirmation dialog opens only after the clause checkbox is ticked;
                // otherwise a toast asks the user to read the notice first.
                if (cbClause.isChecked()) {
                    showLoginOutDialog();
                } else {
                    ToastUtils.showShortToast(this, "请先阅读《WDOM账号注销须知》");
                }
                break;
        }
    }

    public void showLoginOutDialog() {

        // A single dialog is created lazily and reused. It cannot be dismissed by back or by
        // touching outside, only by its two buttons.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this).create();
            mDialog.show();
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        } else {
            mDialog.show();
        }

        // The custom layout is set after show() because the AlertDialog installs its own content
        // when first shown, which would replace it. Each call sets the layout again and rebinds
        // both listeners.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvContent = window.findViewById(R.id.tvContent);
            TextView tvTitle = window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText("您即将提交注销申请，提交后您的账户数据将无法恢复，请谨慎操作。注销进度及注销结果我们将以短信的形式通知您，请注意查收。");
            tvDialogSure.setText("确认注销");
            tvDialogSure.setTextColor(ContextCompat.getColor(this, R.color.ffEF7272));

            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CancelAccountReq cancelAccountReq = new CancelAccountReq();
                    // The request carries whichever card id is currently stored, possibly empty.
                    cancelAccountReq.finalCashCardId = bankAccountId;

                    // On success the app goes to LoginActivity. On failure the server message is
                    // toasted.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {

                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(CancellationAccountsActivity.this).agencyCancel(cancelAccountReq);
                        }

                        @Override
                        public void onNext(String result) {
                            Intent intent = new Intent(CancellationAccountsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e, String msg) {
                            ToastUtils.showShortToast(CancellationAccountsActivity.this, msg);
                        }
                    }));
                    // The dialog closes right after the request is subscribed, without waiting for
                    // the server's answer.
                    mDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled, matching the card-list link. The data
        // intent must then carry a Serializable "cardInfo" extra.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Choosing a card marks the balance check as satisfied in the UI. check() then enables
            // the button once the other five checks have passed.
            ivStatus6.setImageResource(R.mipmap.icon_account_success);
            CardInfo cardInfo = (CardInfo) data.getSerializableExtra("cardInfo");
            bankAccountId = cardInfo.cardId;
            check();
            String text;
            // For a "bank" card the text shows the last four characters of cardNo, so cardNo needs
            // at least four. Any other card type gets fixed text. Both versions end with the same
            // seven-character tail, so the spans below fall on the same characters as in loadData.
            if (cardInfo.cardType.equals("bank")) {
                text = "待提现金额将在您成功注销后三个工作日内返还至您尾号" + cardInfo.cardNo.substring(cardInfo.cardNo.length() - 4, cardInfo.cardNo.length()) + "账户。图选择提现账户";
            } else {
                text = "待提现金额将在您成功注销后三个工作日内返还至您微信账户。图选择提现账户";
            }
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ImageSpan(CancellationAccountsActivity.this, R.mipmap.icon_cancel_account_choose),
                    text.length() - 7, text.length() - 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(CancellationAccountsActivity.this, R.color.ffEF7272));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(CancellationAccountsActivity.this, BankCardListActivity.class);
                    intent.putExtra("cardID","");
                    startActivityForResult(intent, 0);
                }
            }, text.length() - 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDescribe.setText(spannableString);
            tvDescribe.setHighlightColor(getResources().getColor(android.R.color.transparent));
            tvDescribe.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * Enables the cancel button only if the five non-balance checks are all "passed". The balance
     * check is also satisfied when it passed or when a withdrawal card id is stored. For example,
     * validBalance "failed" with bankAccountId "" disables the button, but the same state after a
     * card is chosen enables it.
     */
    private void check() {
        if (mCheckMapInfo.validCompleteOrder.equals("passed") &&
                mCheckMapInfo.validAuditEvent.equals("passed") &&
                mCheckMapInfo.validDispute.equals("passed") &&
                mCheckMapInfo.validState.equals("passed") &&
                mCheckMapInfo.validOrderAfter.equals("passed")
        ) {
            if (mCheckMapInfo.validBalance.equals("passed")) {
                tvCancel.setBackgroundResource(R.drawable.shape_submit);
                tvCancel.setEnabled(true);
            } else {
                // Remaining balance needs a chosen withdrawal account before cancelling
                if (!TextUtils.isEmpty(bankAccountId)) {
                    tvCancel.setBackgroundResource(R.drawable.shape_submit);
                    tvCancel.setEnabled(true);
                } else {
                    tvCancel.setBackgroundResource(R.drawable.shape_unsubmit);
                    tvCancel.setEnabled(false);
                }
            }

        } else {
            tvCancel.setBackgroundResource(R.drawable.shape_unsubmit);
            tvCancel.setEnabled(false);
        }
    }
}
