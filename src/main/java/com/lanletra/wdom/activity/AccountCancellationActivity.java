/*
 * Shows the user's account cancellation screen: it fetches the cancellation summary with
 * findByUser, fills the profile, dates, amounts and three payout-account lines, and sets which
 * controls are usable from the audit state. The fetched info is kept in mCancelAccountInfo and
 * shared by the click handlers, which need it before they open BankCardListActivity for a payout
 * line. The chosen card comes back through onActivityResult, is saved with dimWriteOff and is then
 * patched into both the label and the cached info. Tapping the cancel control, once the clause box
 * is ticked, calls applyWriteOff and on success reloads everything with loadData.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.CancelAccountInfo;
import com.lanletra.wdom.bean.CardInfo;
import com.lanletra.wdom.bean.SaveBankInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

public class AccountCancellationActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvAsOfTime)
    TextView tvAsOfTime;
    @BindView(R.id.tvEnterPrimaryFee)
    TextView tvEnterPrimaryFee;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.ivBalance)
    ImageView ivBalance;
    @BindView(R.id.tvBalanceBank)
    TextView tvBalanceBank;
    @BindView(R.id.tvPrimaryFee)
    TextView tvPrimaryFee;
    @BindView(R.id.ivPrimaryFee)
    ImageView ivPrimaryFee;
    @BindView(R.id.tvPrimaryFeeBank)
    TextView tvPrimaryFeeBank;
    @BindView(R.id.tvAllianceFee)
    TextView tvAllianceFee;
    @BindView(R.id.ivAlliance)
    ImageView ivAlliance;
    @BindView(R.id.tvAllianceBank)
    TextView tvAllianceBank;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.cbClause)
    CheckBox cbClause;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvBudgetTime)
    TextView tvBudgetTime;

    /**
     * Top-level container; it receives the top padding in initView.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Null until the first findByUser response arrives. The three payout-line clicks do nothing
     * while it is null, and onActivityResult reads writeOffId from it and writes newly saved card
     * ids back into it, so the next pick opens with the current card.
     */
    private CancelAccountInfo mCancelAccountInfo = null;
    /**
     * Created with the activity itself; every server call below goes through callServerApi and is
     * handed to addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);

    @Override
    public int getLayoutRes() {
        return R.layout.activity_account_cancellation;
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
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isUseTint, int statusbar) {
        if (isUseTint) {
            // With tinting on, the whole layout is pushed down by the statusbar value passed in.
            rootView.setPadding(0, statusbar, 0, 0);
        }
        mTitleText.setText("注销账号");
    }

    @Override
    protected void loadData() {
        // Loads the summary and redraws the screen from it. It runs at start and again after a
        // successful cancellation request, so the branches below set visibility and checkbox state
        // explicitly rather than rely on the layout defaults.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<CancelAccountInfo>() {

            @Override
            public Observable<CancelAccountInfo> apiServer() {
                return ApiManager.getInstance().getDataService(AccountCancellationActivity.this).findByUser();
            }

            @Override
            public void onNext(CancelAccountInfo info) {
                // Cached first; the payout-line clicks and onActivityResult read ids and
                // writeOffId from this object.
                mCancelAccountInfo = info;
                // Level codes map to a star icon: g0 black, g1 silver, g2 gold. An empty or
                // unknown code sets resource 0, which leaves the badge without an image.
                if (TextUtils.isEmpty(info.userLevel)) {
                    ivLevel.setImageResource(0);
                } else if (info.userLevel.equals("g0")) {
                    ivLevel.setImageResource(R.mipmap.icon_team_black_star);
                } else if (info.userLevel.equals("g1")) {    //银牌
                    ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
                } else if (info.userLevel.equals("g2")) {    //金牌
                    ivLevel.setImageResource(R.mipmap.icon_team_gold_star);
                } else {
                    ivLevel.setImageResource(0);
                }
                Glide.with(AccountCancellationActivity.this).load(info.headImgUrl).centerCrop().into(ivHead);
                tvName.setText(TextUtils.isEmpty(info.userName) ? "" : info.userName);
                // Each date is formatted only when present and otherwise becomes an empty string,
                // so with no begin time the line reads the prefix, then the tilde, then the end
                // date.
                String authBeginTime = TextUtils.isEmpty(info.authBeginTime) ? "" : OATimeUtils.getTime(info.authBeginTime, "yyyy-MM-dd");
                String authEndTime = TextUtils.isEmpty(info.authEndTime) ? "" : OATimeUtils.getTime(info.authEndTime, "yyyy-MM-dd");
                tvEndTime.setText("会员权益：" + authBeginTime + "～" + authEndTime);

                // Without a settlement estimate the notice is removed from the layout (GONE), not
                // merely hidden.
                if (TextUtils.isEmpty(info.budgetTime)) {
                    tvBudgetTime.setVisibility(View.GONE);
                } else {
                    tvBudgetTime.setVisibility(View.VISIBLE);
                    tvBudgetTime.setText("预计将在" + OATimeUtils.getTime(info.budgetTime, "yyyy-MM-dd") + "结算完成，请在收到审核成功短信后使用结算账户核对结算金额，如有疑问，请联系小程序客服。");
                }

                // With no cut-off time only the bare prefix is shown, without the daily-update
                // note.
                tvAsOfTime.setText(TextUtils.isEmpty(info.asOfTime) ? "截止至" :
                        "截止至" + OATimeUtils.getTime(info.asOfTime, "yyyy-MM-dd") + "（每日00:00:00更新）");

                // The four amounts are formatted the same way whatever the audit state.
                tvEnterPrimaryFee.setText("¥ " + StringUtils.format(info.enterPrimaryFee));
                tvBalance.setText("¥ " + StringUtils.format(info.balance));
                tvPrimaryFee.setText("¥ " + StringUtils.format(info.primaryFee));
                tvAllianceFee.setText("¥ " + StringUtils.format(info.allianceFee));

                // Each payout line follows one rule. With no account id, the indicator icon and
                // the not-set text are shown. Otherwise the icon is hidden and the text is the
                // prefix, the account type if non-empty, and the account number in full-width
                // brackets. For example, an empty type with number X gives the prefix followed by
                // （X）.
                if (TextUtils.isEmpty(info.primaryFeeBankId)) {
                    ivPrimaryFee.setVisibility(View.VISIBLE);
                    tvPrimaryFeeBank.setText("提现账户(未设置)");
                } else {
                    ivPrimaryFee.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(info.primaryFeeBankType)) {
                        tvPrimaryFeeBank.setText("提现账户:（" + info.primaryFeeBank + "）");
                    } else {
                        tvPrimaryFeeBank.setText("提现账户:" + info.primaryFeeBankType + "（" + info.primaryFeeBank + "）");
                    }
                }

                if (TextUtils.isEmpty(info.balanceBankId)) {
                    ivBalance.setVisibility(View.VISIBLE);
                    tvBalanceBank.setText("提现账户(未设置)");
                } else {
                    ivBalance.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(info.balanceBankType)) {
                        tvBalanceBank.setText("提现账户:（" + info.balanceBank + "）");
                    } else {
                        tvBalanceBank.setText("提现账户:" + info.balanceBankType + "（" + info.balanceBank + "）");
                    }
                }


                if (TextUtils.isEmpty(info.allianceFeeBankId)) {
                    ivAlliance.setVisibility(View.VISIBLE);
                    tvAllianceBank.setText("提现账户(未设置)");
                } else {
                    ivAlliance.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(info.allianceFeeBankType)) {
                        tvAllianceBank.setText("提现账户:（" + info.allianceFeeBank + "）");
                    } else {
                        tvAllianceBank.setText("提现账户:" + info.allianceFeeBankType + "（" + info.allianceFeeBank + "）");
                    }
                }

                // The audit state decides whether cancelling is possible. When it is not, tvCancel
                // is made INVISIBLE, keeping its space, and the clause box is locked in the
                // checked state. When it is, tvCancel is shown and the box is enabled but
                // unticked, so the user must tick it before tvCancel passes its check in
                // onViewClick.
                if (TextUtils.isEmpty(info.auditState)) {
                    tvCancel.setVisibility(View.INVISIBLE);
                    cbClause.setEnabled(false);
                    cbClause.setChecked(true);
                } else if (info.auditState.equals("normal")
                        || info.auditState.equals("expires")) {

                    tvCancel.setVisibility(View.VISIBLE);
                    cbClause.setEnabled(true);
                    cbClause.setChecked(false);

                    if (info.auditState.equals("normal")) {
                        tvOrderStatus.setText("会员状态：正常");
                    } else if (info.auditState.equals("expires")) {
                        tvOrderStatus.setText("会员状态：过期");
                    }

                } else if (info.auditState.equals("awaiting")             //结算中
                        || info.auditState.equals("success")        //审核成功
                        || info.auditState.equals("fail")           //审核失败
                        || info.auditState.equals("awaiting_close")) {
                    // awaiting and awaiting_close share the settling label and both block
                    // cancelling.
                    if (info.auditState.equals("awaiting") ||       //结算中
                            info.auditState.equals("awaiting_close")) {
                        tvOrderStatus.setText("会员状态：结算中");
                        tvCancel.setVisibility(View.INVISIBLE);
                        cbClause.setEnabled(false);
                        cbClause.setChecked(true);
                    } else if (info.auditState.equals("success")) {   //审核成功
                        tvOrderStatus.setText("会员状态：注销成功");
                        tvCancel.setVisibility(View.INVISIBLE);
                        cbClause.setEnabled(false);
                        cbClause.setChecked(true);

                        // Disabled views do not deliver clicks, so taps on these two account lines
                        // no longer reach onViewClick after a successful cancellation.
                        tvAllianceBank.setEnabled(false);
                        tvPrimaryFeeBank.setEnabled(false);
                    } else if (info.auditState.equals("fail")) {      //审核失败
                        tvOrderStatus.setText("会员状态：注销失败");
                        // A failed audit reopens cancellation so the user can apply again.
                        tvCancel.setVisibility(View.VISIBLE);
                        cbClause.setEnabled(true);
                        cbClause.setChecked(false);
                    }
                } else {
                    // An unrecognised state blocks cancelling the same way as an empty one.
                    // tvOrderStatus is not written here or in the empty branch, so it keeps its
                    // layout text or the text from an earlier load.
                    tvCancel.setVisibility(View.INVISIBLE);
                    cbClause.setEnabled(false);
                    cbClause.setChecked(true);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // Load failures only show the message; the screen keeps whatever it showed before.
                ToastUtils.showShortToast(AccountCancellationActivity.this, errorMsg);
            }
        }));
    }

    @Override
    protected void initListener() {
        // The clause checkbox gets no listener; its state is only read when tvCancel is tapped.
        setOnClickListener(mBackImageButton, tvAllianceBank, tvPrimaryFeeBank, tvBalanceBank, tvCancel);
    }

    @Override
    protected void onViewClick(View v) {
        // Dispatches by view id; ids not listed here fall through with no effect.
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvAllianceBank:
                // Request codes 10, 20 and 30 stand for the primary, alliance and balance fee
                // lines; onActivityResult relies on the same numbers. The current card id goes in
                // "cardID", or an empty string when no account is set.
                if (mCancelAccountInfo == null) {
                    break;
                }
                Intent intent = new Intent(AccountCancellationActivity.this, BankCardListActivity.class);
                if (TextUtils.isEmpty(mCancelAccountInfo.allianceFeeBankId)) {
                    intent.putExtra("cardID", "");
                } else {
                    intent.putExtra("cardID", mCancelAccountInfo.allianceFeeBankId);
                }
                startActivityForResult(intent, 20);
                break;
            case R.id.tvBalanceBank:
                if (mCancelAccountInfo == null) {
                    break;
                }
                // The intent variable declared in the alliance case stays in scope across the
                // whole switch but must be assigned anew in this case; code 30 marks the balance
                // line.
                intent = new Intent(AccountCancellationActivity.this, BankCardListActivity.class);
                if (TextUtils.isEmpty(mCancelAccountInfo.balanceBankId)) {
                    intent.putExtra("cardID", "");
                } else {
                    intent.putExtra("cardID", mCancelAccountInfo.balanceBankId);
                }
                startActivityForResult(intent, 30);
                break;
            case R.id.tvCancel:
                // Ticking the clause box is required before the request is sent; return and break
                // end the same way here.
                if (cbClause.isChecked() == false) {
                    ToastUtils.showShortToast(this, "请阅读并勾选《我已阅读并了解》");
                    return;
                }

                // On code 200 the whole screen is reloaded so the new audit state redraws the
                // controls. Any other code shows the server message and changes nothing.
                mPresenter.addSubscription(mPresenter.callServerApi(
                        new PresenterListener<BaseInfo>() {

                            @Override
                            public Observable<BaseInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(AccountCancellationActivity.this).applyWriteOff();
                            }

                            @Override
                            public void onNext(BaseInfo info) {
                                if (info.code == 200) {
                                    loadData();
                                } else {
                                    ToastUtils.showShortToast(AccountCancellationActivity.this, info.msg);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e, String errorMsg) {
                                ToastUtils.showShortToast(AccountCancellationActivity.this, errorMsg);
                            }
                        }));
                break;

            case R.id.tvPrimaryFeeBank:
                if (mCancelAccountInfo == null) {
                    break;
                }
                intent = new Intent(AccountCancellationActivity.this, BankCardListActivity.class);
                if (TextUtils.isEmpty(mCancelAccountInfo.primaryFeeBankId)) {
                    intent.putExtra("cardID", "");
                } else {
                    intent.putExtra("cardID", mCancelAccountInfo.primaryFeeBankId);
                }
                startActivityForResult(intent, 10);
                break;
        }
    }


    /**
     * Handles the card picked in BankCardListActivity. Only an OK result whose intent carries a
     * cardInfo extra is used; a cancelled pick, or one without a card, returns without sending any
     * request.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("cardInfo") != null) {
            CardInfo cardInfo = (CardInfo) data.getSerializableExtra("cardInfo");
            // Only writeOffId and the fields for the line named by requestCode are set; the other
            // lines' fields stay unset in the request. requestCode and this object are final so
            // the callback below can read them.
            final SaveBankInfo saveBankInfo = new SaveBankInfo();

            // Card type bank gets the debit-card label, and every other type gets the other label.
            // For instance, a pick for code 20 with cardType bank fills allianceFeeBankId,
            // allianceFeeBank and allianceFeeBankType with the debit-card label.
            if (requestCode == 10) {
                saveBankInfo.writeOffId = mCancelAccountInfo.writeOffId;
                saveBankInfo.primaryFeeBankId = cardInfo.cardId;
                saveBankInfo.primaryFeeBank = cardInfo.cardNo;
                if (cardInfo.cardType.equals("bank")) {
                    saveBankInfo.primaryFeeBankType = "储蓄卡";
                } else {
                    saveBankInfo.primaryFeeBankType = "微信";
                }
            } else if (requestCode == 20) {
                saveBankInfo.writeOffId = mCancelAccountInfo.writeOffId;
                saveBankInfo.allianceFeeBankId = cardInfo.cardId;
                saveBankInfo.allianceFeeBank = cardInfo.cardNo;
                if (cardInfo.cardType.equals("bank")) {
                    saveBankInfo.allianceFeeBankType = "储蓄卡";
                } else {
                    saveBankInfo.allianceFeeBankType = "微信";
                }
            } else if (requestCode == 30) {
                saveBankInfo.writeOffId = mCancelAccountInfo.writeOffId;
                saveBankInfo.balanceBankId = cardInfo.cardId;
                saveBankInfo.balanceBank = cardInfo.cardNo;
                if (cardInfo.cardType.equals("bank")) {
                    saveBankInfo.balanceBankType = "储蓄卡";
                } else {
                    saveBankInfo.balanceBankType = "微信";
                }
            }

            // The choice is saved first. The label and cached id change only after the server
            // answers with code 200, so a failed save leaves the old account shown, and a non-200
            // code shows no message.
            mPresenter.addSubscription(mPresenter.callServerApi(
                    new PresenterListener<BaseInfo>() {

                        @Override
                        public Observable<BaseInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(AccountCancellationActivity.this).dimWriteOff(saveBankInfo);
                        }

                        @Override
                        public void onNext(BaseInfo info) {
                            if (info.code == 200) {
                                if (requestCode == 10) {
                                    tvPrimaryFeeBank.setText("提现账户:" + saveBankInfo.primaryFeeBankType + "（" + saveBankInfo.primaryFeeBank + "）");
                                    // Storing the new id means the next tap on this line passes
                                    // the newly saved card as cardID.
                                    mCancelAccountInfo.primaryFeeBankId = saveBankInfo.primaryFeeBankId;
                                } else if (requestCode == 20) {
                                    tvAllianceBank.setText("提现账户:" + saveBankInfo.allianceFeeBankType + "（" + saveBankInfo.allianceFeeBank + "）");
                                    mCancelAccountInfo.allianceFeeBankId = saveBankInfo.allianceFeeBankId;
                                } else if (requestCode == 30) {
                                    tvBalanceBank.setText("提现账户:" + saveBankInfo.balanceBankType + "（" + saveBankInfo.balanceBank + "）");
                                    mCancelAccountInfo.balanceBankId = saveBankInfo.balanceBankId;
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e, String errorMsg) {
                            // Network or server errors show the message, and the label keeps
                            // showing the previous account.
                            ToastUtils.showShortToast(AccountCancellationActivity.this, errorMsg);
                        }
                    }));
        }
    }
}
