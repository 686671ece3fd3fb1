/*
 * Password reset screen driven by an SMS code. The phone field is filled from the stored user and
 * locked. A tap on the get-code button asks the server to send a code and starts a 60-second
 * countdown on that button. A tap on save validates the inputs and then runs two server calls in
 * sequence: the first checks the code, and only a 200 reply starts the second, which sends the new
 * password. Only a 200 reply to the second call opens the success screen and finishes with
 * RESULT_OK. The countdown timer is state shared by the click handler, the timer callbacks and
 * onDestroy, which cancels it.
 */
package com.lanletra.wdom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.UpdatePwdBean;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

public class SettingPwdActivity extends BaseActivity {


    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.tvSave)
    TextView tvSave;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Holds the subscriptions for every request on this screen, including the nested second call.
     */
    private Presenter mPresenter = new Presenter(SettingPwdActivity.this);
    /**
     * Kept as a field rather than a local because the request listeners read it later, when the
     * presenter calls apiServer.
     */
    private String phone;

    /**
     * Null while no countdown runs. It is set on a successful code request and cleared in onFinish
     * and onDestroy.
     */
    private TimeDownTimer mTimeDownTimer;// 倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initData so that mTitleText is not null when the title is set.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected boolean initValue() {
        // Needs a stored user record and an already bound etPhone. The stored account fills the
        // phone field and editing is disabled, so every request uses that account.
        SPUtils spUtils = SPUtils.newInstance(SettingPwdActivity.this, "ccs");
        String userStr = spUtils.getString("user", "");
        UserInfo userInfo = new Gson().fromJson(userStr, UserInfo.class);
        etPhone.setText(userInfo.getUserAccount());
        etPhone.setEnabled(false);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvGetCode, tvSave);
    }

    @Override
    protected void initView(boolean isInitStateRoot, int statusHeight) {
        if (isInitStateRoot) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }
    }

    private void initData() {
        mTitleText.setText("设置密码");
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
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no further tick or finish callbacks reach this
        // screen after it is gone.
        if (mTimeDownTimer != null) {
            mTimeDownTimer.cancel();
            mTimeDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvGetCode:
                // The phone is re-read here even though the field is locked. An empty value stops
                // before any request is made.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(SettingPwdActivity.this, "手机号不能为空");
                    return;
                }
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        // Area code "86" is sent with every request on this screen: here and in
                        // the check and update calls.
                        return ApiManager.getInstance().getDataService(SettingPwdActivity.this).sendUpdatePwdSms(phone, "86");
                    }

                    @Override
                    public void onNext(String result) {
                        ToastUtils.showShortToast(SettingPwdActivity.this, "验证码发送成功");
                        // The countdown runs for 60,000 ms with a tick every 1,000 ms. onTick
                        // disables the button and onFinish re-enables it.
                        mTimeDownTimer = new TimeDownTimer(1000 * 60, 1000);
                        mTimeDownTimer.start();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {

                    }
                }));
                break;
            case R.id.tvSave:
                // Checks run in a fixed order and stop at the first failure with a toast: phone,
                // code, password present, password length, confirmation present, confirmation
                // length, then equality. Values are trimmed first, so "  12345 " counts as 5
                // characters and is rejected.
                phone = etPhone.getText().toString().trim();
                final String code = etCode.getText().toString().trim();
                final String pwd = etPwd.getText().toString().trim();
                String confirmPwd = etConfirmPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(SettingPwdActivity.this, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(SettingPwdActivity.this, "验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast(SettingPwdActivity.this, "密码不能为空");
                    return;
                }
                if (pwd.length() < 6) {
                    ToastUtils.showShortToast(SettingPwdActivity.this, "密码至少6位");
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    ToastUtils.showShortToast(SettingPwdActivity.this, "确认密码不能为空");
                    return;
                }
                if (confirmPwd.length() < 6) {
                    ToastUtils.showShortToast(SettingPwdActivity.this, "确认密码至少6位");
                    return;
                }
                if (!pwd.equals(confirmPwd)) {
                    ToastUtils.showShortToast(SettingPwdActivity.this, "两次密码输入不一致");
                    return;
                }

                // The first step verifies the SMS code. The second request is built only inside
                // its onNext, so the password is never sent for a rejected code.
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                    @Override
                    public Observable<BaseInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(SettingPwdActivity.this).checkUpdatePwdSms(phone, code, "86");
                    }

                    @Override
                    public void onNext(BaseInfo t) {
                        // A reply code other than 200 shows the server's msg and stops.
                        if (t.code == 200) {
                            final UpdatePwdBean updatePwdBean = new UpdatePwdBean();
                            updatePwdBean.phoneNum = phone;
                            updatePwdBean.newPwd = pwd;
                            updatePwdBean.sms = code;
                            // userType and telAreaCode are fixed values sent with every update.
                            updatePwdBean.userType = "platform";
                            updatePwdBean.telAreaCode = "86";
                            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                                @Override
                                public Observable<BaseInfo> apiServer() {
                                    return ApiManager.getInstance().getDataService(SettingPwdActivity.this).smsUpdatePwd(updatePwdBean);
                                }

                                @Override
                                public void onNext(BaseInfo t) {
                                    if (t.code == 200) {
                                        Intent intent = new Intent(SettingPwdActivity.this, SettingPwdSuccessActivity.class);
                                        startActivity(intent);
                                        // The success screen is started before this one finishes,
                                        // and RESULT_OK is set for whichever screen started this
                                        // one.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else {
                                        ToastUtils.showShortToast(SettingPwdActivity.this, t.msg);
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e, String errorMsg) {

                                }
                            }));
                        } else {
                            ToastUtils.showShortToast(SettingPwdActivity.this, t.msg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {

                    }
                }));

                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting_pwd;
    }

    /**
     * Drives the get-code button during the resend wait. As an inner class it reads and clears the
     * activity's mTimeDownTimer and tvGetCode.
     */
    private class TimeDownTimer extends CountDownTimer {

        private TimeDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Releases the shared timer reference so that the field again reads as no countdown
            // running.
            if (mTimeDownTimer != null) {
                mTimeDownTimer.cancel();
                mTimeDownTimer = null;
            }

            // The null check guards against the view field being empty when the callback fires.
            // When the view is present, the button gets its retry text and background back and is
            // re-enabled for another request.
            if (tvGetCode != null) {
                tvGetCode.setText("重新获取");
                tvGetCode.setBackgroundResource(R.drawable.shape_submit);
                tvGetCode.setEnabled(true);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // Remaining time is shown in whole seconds by integer division; for example, 45,300 ms
            // gives "（45S）".
            String time = (l / 1000) + "S";
            String text = "（" + time + "）";
            if (tvGetCode != null) {
                tvGetCode.setText(text);
                tvGetCode.setBackgroundResource(R.drawable.shape_unsubmit);
                // Disabling the button on every tick keeps it locked for the whole wait.
                tvGetCode.setEnabled(false);
            }
        }
    }
}
