/*
 * Shows the user's account type and settlement account details fetched from the server, and lets
 * the user open a screen to apply for a type change. onCreate binds the views and sets the title.
 * loadData subscribes through the Presenter to the bizInfo call, and onNext stores the result in
 * mAccountTypeInfo and fills the views according to userType and authState. Tapping the change
 * button passes that stored info to ApplyAccountTypeActivity for a result. A RESULT_OK reply with
 * request code 0 reloads the data.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AccountTypeInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import rx.Observable;

public class AccountTypeActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvOpenBank)
    TextView tvOpenBank;
    @BindView(R.id.tvAccountType)
    TextView tvAccountType;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyTax)
    TextView tvCompanyTax;
    @BindView(R.id.tvChangeAccount)
    TextView tvChangeAccount;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.rlCompanyName)
    RelativeLayout rlCompanyName;
    @BindView(R.id.rlCompanyTax)
    RelativeLayout rlCompanyTax;
    @BindView(R.id.llCompany)
    LinearLayout llCompany;
    @BindView(R.id.ivBusinessLicense)
    ImageView ivBusinessLicense;
    @BindView(R.id.llBusinessLicense)
    LinearLayout llBusinessLicense;
    /**
     * Holds the request subscriptions that loadData adds; it is built with this activity.
     */
    private Presenter mPresenter = new Presenter(this);
    /**
     * Latest bizInfo response. It stays null until the first onNext, so taps on the change button
     * do nothing before data arrives.
     */
    private AccountTypeInfo mAccountTypeInfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // Only the back button and the change button are clickable; onViewClick handles exactly
        // these two ids.
        setOnClickListener(mBackImageButton,tvChangeAccount);
    }

    @Override
    protected void initView(boolean isSetStatusBar, int statusBarHeight) {
        if(isSetStatusBar){
            rootView.setPadding(0,statusBarHeight,0,0);
        }
    }

    private void initData() {
        mTitleText.setText("账户类型");
    }

    @Override
    protected void loadData() {
        // The request Observable is created in apiServer and its subscription is registered with
        // the presenter. onError and onCompleted do nothing, so after a failure the views keep
        // whatever they showed before.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<AccountTypeInfo>() {
            @Override
            public Observable<AccountTypeInfo> apiServer() {
                return ApiManager.getInstance().getDataService(AccountTypeActivity.this).bizInfo();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onNext(AccountTypeInfo accountTypeInfo) {
                mAccountTypeInfo = accountTypeInfo;
                // An empty or null userType is shown as a personal account with the company and
                // license sections and the change button hidden; no account number, name or bank
                // is filled in.
                if (TextUtils.isEmpty(accountTypeInfo.userType)){//如果为个人账户

                    tvAccountType.setText("个人账户");
                    llCompany.setVisibility(View.GONE);
                    llBusinessLicense.setVisibility(View.GONE);
                    tvChangeAccount.setText("申请变更会员类型");
                    tvChangeAccount.setVisibility(View.GONE);

                }else if(accountTypeInfo.userType.equals("personal")) {//如果为个人账户

                    // Personal accounts show the personal account name, number and bank; the
                    // change button then depends on authState.
                    tvAccountType.setText("个人账户");
                    llCompany.setVisibility(View.GONE);
                    llBusinessLicense.setVisibility(View.GONE);
                    tvChangeAccount.setText("申请变更会员类型");
                    tvAccountName.setText(accountTypeInfo.personalAccountName);
                    tvAccount.setText(accountTypeInfo.personalAccountNo);
                    tvOpenBank.setText(accountTypeInfo.personalBank);
                    //authState 审核状态：2 审核中，3 审核失败
                    if (accountTypeInfo.authState != null) {
                        // authState "0" hides the button. "1" shows it with the shape_submit
                        // background. "2" shows the under-review label on shape_unsubmit and
                        // disables the button, so taps no longer reach onViewClick. "3" shows the
                        // resubmit label and enables it again. A null or other value leaves the
                        // button as the layout or an earlier load left it.
                        if (accountTypeInfo.authState.equals("0")) {
                            tvChangeAccount.setVisibility(View.GONE);
                        } else if (accountTypeInfo.authState.equals("1")) {
                            tvChangeAccount.setText("申请变更会员类型");
                            tvChangeAccount.setVisibility(View.VISIBLE);
                            tvChangeAccount.setBackgroundResource(R.drawable.shape_submit);
                        } else if (accountTypeInfo.authState.equals("2")) {
                            tvChangeAccount.setText("审核中");
                            tvChangeAccount.setBackgroundResource(R.drawable.shape_unsubmit);
                            tvChangeAccount.setEnabled(false);
                        } else if (accountTypeInfo.authState.equals("3")) {
                            tvChangeAccount.setText("审核失败，重新提交审核");
                            tvChangeAccount.setBackgroundResource(R.drawable.shape_submit);
                            tvChangeAccount.setEnabled(true);
                        }
                    }
                }else if (accountTypeInfo.userType.equals("company")){

                    // Company accounts reveal the company and license sections. The company
                    // account name fills both tvCompanyName and tvAccountName, next to the license
                    // number, account number and bank.
                    tvAccountType.setText("公司账户");
                    llCompany.setVisibility(View.VISIBLE);
                    llBusinessLicense.setVisibility(View.VISIBLE);
                    tvCompanyName.setText(accountTypeInfo.companyAccountName);
                    tvCompanyTax.setText(accountTypeInfo.companyLicenseNo);
                    tvAccountName.setText(accountTypeInfo.companyAccountName);
                    tvAccount.setText(accountTypeInfo.companyAccountNo);
                    tvOpenBank.setText(accountTypeInfo.companyBank);
                    // Glide loads the license image from its URL off the main thread,
                    // center-cropped into the view and tied to this activity's lifecycle.
                    Glide.with(AccountTypeActivity.this)
                            .load(accountTypeInfo.companyLicenseUrl)
                            .centerCrop()
                            .into(ivBusinessLicense);
                    if (accountTypeInfo.authState != null) {
                        // The same authState mapping as for personal accounts, except that "1"
                        // keeps the button hidden here.
                        if (accountTypeInfo.authState.equals("0")) {
                            tvChangeAccount.setVisibility(View.GONE);
                        } else if (accountTypeInfo.authState.equals("1")) {
                            tvChangeAccount.setText("申请变更会员类型");
                            tvChangeAccount.setVisibility(View.GONE);
                            tvChangeAccount.setBackgroundResource(R.drawable.shape_submit);
                        } else if (accountTypeInfo.authState.equals("2")) {
                            tvChangeAccount.setText("审核中");
                            tvChangeAccount.setBackgroundResource(R.drawable.shape_unsubmit);
                            tvChangeAccount.setEnabled(false);
                        } else if (accountTypeInfo.authState.equals("3")) {
                            tvChangeAccount.setText("审核失败，重新提交审核");
                            tvChangeAccount.setBackgroundResource(R.drawable.shape_submit);
                            tvChangeAccount.setEnabled(true);
                        }
                    }
                }else {
                    // Any other userType value gets the same display as an empty one.
                    tvAccountType.setText("个人账户");
                    llCompany.setVisibility(View.GONE);
                    llBusinessLicense.setVisibility(View.GONE);
                    tvChangeAccount.setText("申请变更会员类型");
                    tvChangeAccount.setVisibility(View.GONE);
                }
                // Operator name and bound phone are set for every userType, and a missing value
                // shows as empty text.
                tvName.setText(TextUtils.isEmpty(accountTypeInfo.operatorName)?"":accountTypeInfo.operatorName);
                tvPhone.setText(!TextUtils.isEmpty(accountTypeInfo.bindPhoneNum)?accountTypeInfo.bindPhoneNum:"");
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
        switch (v.getId()){
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvChangeAccount:
                // The stored info goes in the "info" extra, and request code 0 ties the result to
                // onActivityResult below.
                if (mAccountTypeInfo != null){
                    Intent intent = new Intent(this,ApplyAccountTypeActivity.class);
                    intent.putExtra("info",mAccountTypeInfo);
                    startActivityForResult(intent,0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 0 calls loadData again, which adds a new
        // subscription to the presenter; other results leave the screen unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
