/*
 * Collects a phone number for a password reset, styles the phone field and its floating label
 * tvPhone from two flags, and asks the server through the presenter to send a reset SMS. The text
 * watcher keeps isPhoneEmpty current and clears phoneError. The next button sets phoneError on
 * empty input. The focus listener reads both flags to choose the label text, colors, hint and
 * background. A successful send opens VerificationCodeActivity with request code 0, and a
 * RESULT_OK coming back is passed on to this screen's caller before it finishes.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.llWarning)
    LinearLayout llWarning;
    @BindView(R.id.tvWarning)
    TextView tvWarning;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvBack)
    TextView tvBack;

    //输入框是否为空
    private boolean isPhoneEmpty = true;
    //手机号错误时变色显示
    private boolean phoneError;
    /**
     * Built with this activity when the field is initialised, before onCreate runs; each SMS
     * request subscription is registered with it through addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean statusBarColorIsDark, int statusBarColor) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call fills them, so it has to come before the
        // listener setup below. It searches the window's decor view, so the layout must already be
        // set when super.onCreate returns.
        ButterKnife.bind(this);

        // Gaining focus shows tvPhone and clears the hint, so the label replaces the placeholder.
        // Losing focus with no text hides the label and moves the prompt into the hint. Losing
        // focus with text keeps the label as the number's caption.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only when the field is focused and empty does phoneError change the focused
                    // look, to the error color, the red background and a shorter prompt in the
                    // label. Without the error, this case looks the same as the focused case with
                    // text.
                    if (isPhoneEmpty) {
                        //为空
                        if (phoneError) {
                            tvPhone.setText("输入手机号");
                            tvPhone.setVisibility(View.VISIBLE);
                            tvPhone.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.ffe60000));
                            etPhone.setHint("");
                            etPhone.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPhone.setText("手机号");
                            tvPhone.setVisibility(View.VISIBLE);
                            tvPhone.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.ff237279));
                            etPhone.setHint("");
                            etPhone.setBackgroundResource(R.drawable.login_input_press);
                        }
                    } else {
                        tvPhone.setText("手机号");
                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.ff237279));
                        etPhone.setHint("");
                        etPhone.setBackgroundResource(R.drawable.login_input_press);
                    }
                } else {
                    if (isPhoneEmpty) {
                        //输入框为空
                        if (phoneError) {
                            tvPhone.setVisibility(View.GONE);
                            etPhone.setHint("输入手机号");
                            etPhone.setHintTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.ffe60000));
                            etPhone.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPhone.setVisibility(View.GONE);
                            etPhone.setHint("手机号");
                            etPhone.setHintTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.ff999999));
                            etPhone.setBackgroundResource(R.drawable.login_input_normal);
                        }
                    } else {
                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText("手机号");
                        tvPhone.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.ff237279));
                        etPhone.setHint("");
                        etPhone.setHintTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.ff999999));
                        etPhone.setBackgroundResource(R.drawable.login_input_press);
                    }
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text changes the styling: the first typed character clears
                // phoneError and restores the normal label color, press background and grey hint
                // color. Deleting back to empty only sets isPhoneEmpty, so the look stays until
                // the next focus change. Because phoneError is already false by then, the error
                // style comes back only after another next tap.
                if (!TextUtils.isEmpty(s.toString())) {
                    //输入框不为空
                    phoneError = false;
                    isPhoneEmpty = false;
                    tvPhone.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.ff237279));
                    etPhone.setBackgroundResource(R.drawable.login_input_press);
                    etPhone.setHintTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.ff999999));
                    tvPhone.setText("手机号");
                } else {
                    isPhoneEmpty = true;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        setOnClickListener(tvNext, tvBack);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                // The text is used as typed, without trimming, so a field that holds only spaces
                // passes the isEmpty check and is sent.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    // phoneError must be set before requestFocus. If the field is not yet focused,
                    // the resulting focus change reads both flags as true, swaps the label to
                    // 输入手机号 and clears the hint set just below.
                    phoneError = true;
                    tvPhone.setVisibility(View.VISIBLE);
                    tvPhone.setText("请输入手机号");
                    tvPhone.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                    etPhone.setBackgroundResource(R.drawable.login_input_red);
                    etPhone.setHintTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                    // requestFocus gives an already focused field no focus-change callback, so the
                    // hint is cleared here directly and the label stays the only prompt.
                    if (etPhone.hasFocus()) {
                        etPhone.setHint("");
                    } else {
                        etPhone.setHint("请输入手机号");
                    }
                    etPhone.requestFocus();
                }else{
                    // The listener captures phone, so the number sent to the server is the same
                    // one passed to the next screen, even if the field is edited in the meantime.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(ForgetPwdActivity.this)
                                    .sendUpdatePwdSms(phone,"86");
                        }

                        @Override
                        public void onNext(String s) {
                            ToastUtils.showShortToast(ForgetPwdActivity.this,"验证码发送成功");
                            Intent intent = new Intent(ForgetPwdActivity.this, VerificationCodeActivity.class);
                            intent.putExtra("phoneNum", phone);
                            // Request code 0 is the one onActivityResult checks; the number goes
                            // with it under the phoneNum extra.
                            startActivityForResult(intent,0);
                        }

                        @Override
                        public void onError(Throwable e, String msg) {
                            // Shows the warning row with the message the presenter supplies.
                            // Nothing in this class hides it again, so it stays visible during
                            // later attempts.
                            llWarning.setVisibility(View.VISIBLE);
                            tvWarning.setText(msg);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
                }
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the verification screen closes this one, and it passes RESULT_OK
        // on with no data. A cancel or any other result leaves the user here to try again.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
