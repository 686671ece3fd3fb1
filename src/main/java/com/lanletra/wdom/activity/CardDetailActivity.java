/*
 * Shows one saved card, received as a serializable extra, and lets the user edit or remove it.
 * initValue() stores the card in cardInfo, and initView() sets the title and calls setCardData(),
 * which fills the views in either a bank form or a WeChat form. Editing opens AddCardActivity with
 * the same card; a successful edit result replaces cardInfo, redraws the views and marks this
 * screen's result as RESULT_OK. Removal first asks for confirmation in a reused dialog, then calls
 * deleteBankCard through the presenter and closes the screen once the server replies.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CardInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

/**
 * 卡片详情
 */

public class CardDetailActivity extends BaseActivity {

    /**
     * One key serves three purposes: the incoming card, the card sent to AddCardActivity, and the
     * edited card it returns.
     */
    public static final String CARDINFO = "cardInfo";

    /**
     * Matched in onActivityResult so that only results from the edit screen are handled there.
     */
    public static final int REQUEST_EDIT = 1;

    private Presenter mPresenter = new Presenter(this);

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    /**
     * The card currently shown; it is replaced after a successful edit, and later edits and
     * deletes use the new value.
     */
    private CardInfo cardInfo;

    @BindView(R.id.tvTypeNo)
    TextView tvTypeNo;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOpenBank)
    TextView tvOpenBank;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvEditCard)
    TextView tvEditCard;
    @BindView(R.id.tvDelCard)
    TextView tvDelCard;
    @BindView(R.id.mTitleText)
    TextView mTitleText;

    @BindView(R.id.ivCard)
    ImageView ivCard;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llBank)
    LinearLayout llBank;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean initValue() {

        // The caller must put a CardInfo under CARDINFO; with no extras at all, getExtras()
        // returns null and this line throws.
        cardInfo = (CardInfo) getIntent().getExtras().getSerializable(CARDINFO);

        return false;
    }

    @Override
    protected void initListener() {
        // These are the three ids that onViewClick switches on.
        setOnClickListener(mBackImageButton, tvEditCard, tvDelCard);
    }

    @Override
    protected void initView(boolean immersionBarShow, int immersionBarHeight) {
        //设置沉浸式的高度
        if (immersionBarShow)
            rootView.setPadding(0, immersionBarHeight, 0, 0);
        mTitleText.setText("卡片详情");
        // Relies on cardInfo having been set in initValue(), otherwise every field read in
        // setCardData fails.
        setCardData();
    }

    /**
     * Any cardType other than "bank" is drawn as a WeChat card, and a null cardType or cardNo
     * throws here. The method is also called after an edit, so every branch sets each view it
     * changes, including the llBank visibility.
     */
    private void setCardData() {
        tvCardNo.setText(cardInfo.cardNo);
        tvName.setText(cardInfo.accountName);
        tvOpenBank.setText(cardInfo.subbranch);
        if (cardInfo.cardType.equals("bank")) {
            tvTypeNo.setText("银行卡号");
            llBank.setVisibility(View.VISIBLE);
            // Only the last four digits are shown, e.g. cardNo "6222021234567890" (16 chars) gives
            // substring(12, 16) = "7890", so the label reads bankName + "(7890)". Numbers of four
            // characters or fewer are shown whole.
            if (cardInfo.cardNo.length() > 4) {
                tvBankName.setText(cardInfo.bankName + "(" + cardInfo.cardNo.substring(cardInfo.cardNo.length() - 4, cardInfo.cardNo.length()) + ")");
            } else {
                tvBankName.setText(cardInfo.bankName + "(" + cardInfo.cardNo + ")");
            }

            // Matches by substring in this order and the first hit wins; a name that matches none
            // of these gets the generic bank icon.
            if (cardInfo.bankName.contains("中国银行")) {
                ivCard.setImageResource(R.mipmap.icon_zh_bank);
            } else if (cardInfo.bankName.contains("农业银行")) {
                ivCard.setImageResource(R.mipmap.icon_nongye_bank);
            } else if (cardInfo.bankName.contains("建设银行")) {
                ivCard.setImageResource(R.mipmap.icon_jianshe_bank);
            } else if (cardInfo.bankName.contains("工商银行")) {
                ivCard.setImageResource(R.mipmap.icon_gongshang_bank);
            } else if (cardInfo.bankName.contains("招商银行")) {
                ivCard.setImageResource(R.mipmap.icon_zhaoshang_bank);
            } else if (cardInfo.bankName.contains("交通银行")) {
                ivCard.setImageResource(R.mipmap.icon_jiaotong_bank);
            } else {
                ivCard.setImageResource(R.mipmap.icon_qita_bank);
            }
        } else {
            tvTypeNo.setText("微信卡号");
            llBank.setVisibility(View.GONE);
            // Masks the middle four of each 3+4+4 digit run, e.g. "13812345678" becomes
            // "138****5678". A number with no such run is shown unchanged.
            tvBankName.setText(cardInfo.bankName + "(" + cardInfo.cardNo.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + ")");
            ivCard.setImageResource(R.mipmap.icon_wechat_card);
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
            case R.id.tvEditCard:
                // Sends the card currently shown, so a second edit starts from the values of the
                // first.
                Intent intent = new Intent(this, AddCardActivity.class);
                intent.putExtra(CARDINFO, cardInfo);
                startActivityForResult(intent, REQUEST_EDIT);
                break;
            case R.id.tvDelCard:
                showDelCardDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {

            // A RESULT_OK from the edit screen must carry the updated card under CARDINFO, or this
            // line throws.
            cardInfo = (CardInfo) data.getExtras().getSerializable(CARDINFO);
            setCardData();
            // Tells the screen that opened this one that the card changed, even though this screen
            // stays open.
            setResult(RESULT_OK);
        }

    }

    /**
     * Created on the first delete request and reused for later ones.
     */
    private AlertDialog mDialog;


    public void showDelCardDialog() {

        //dialog准备
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this).create();
            // show() comes before the window is customised, because the dialog installs its own
            // content when first shown and the setContentView below must replace it.
            mDialog.show();
            mDialog.setCancelable(false);//使用返回键不能取消
            mDialog.setCanceledOnTouchOutside(false);//使用点击屏幕外部不可消失
        } else {
            mDialog.show();
        }
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        // A ColorDrawable with no colour is transparent, so only the custom layout's own
        // background is visible.
        window.setBackgroundDrawable(new ColorDrawable());
        // The content view is set again on each show, so the views and listeners below are looked
        // up and bound fresh each time.
        window.setContentView(R.layout.dialog_common_dec);


        TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        TextView tvOk = (TextView) window.findViewById(R.id.tvDialogSure);
        TextView tvCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
        tvTitle.setVisibility(View.VISIBLE);

        tvContent.setText("移除卡片");
        tvOk.setText("确认");
        tvOk.setTextColor(ContextCompat.getColor(this, R.color.ff333333));

        // Cancel only hides the dialog; it stays in mDialog for reuse.
        tvCancel.setOnClickListener(v -> {
            mDialog.dismiss();
        });

        tvOk.setOnClickListener(v -> {
            // The request goes through the presenter, which holds the subscription returned by
            // callServerApi.
            mPresenter.addSubscription(
                    mPresenter.callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance()
                                    .getDataService(CardDetailActivity.this)
                                    .deleteBankCard(cardInfo);
                        }

                        @Override
                        public void onNext(String string) {
                            // On success the RESULT_OK tells the caller to refresh its list, and
                            // the screen closes because the card no longer exists.
                            ToastUtils.showShortToast(CardDetailActivity.this, "移除成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable, String message) {

                        }
                    })
            );
            // The dialog closes as soon as the request starts, without waiting for the reply.
            mDialog.dismiss();
        });

    }
}
