/*
 * Collects a new password twice for the account whose phone number arrives in the launching
 * intent, then submits it to the server. Each of the two EditText fields has a floating label
 * TextView, a show-password CheckBox and a focus listener. The text watchers, the focus listeners
 * and onViewClick share an error flag and an empty flag per field, and the focus listeners read
 * those flags to pick the label, hint and background. A request is sent only when both fields are
 * non-empty and equal; a 200 response opens ResetPwdSuccessActivity, sets RESULT_OK and finishes
 * this screen.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.UpdatePwdBean;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

public class ResetPwdActivity extends BaseActivity {

    /**
     * Submit button; onViewClick matches its id to validate the fields and send the request.
     */
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    /**
     * 新密码
     */
    @BindView(R.id.etPwd)
    EditText etPwd;
    /**
     * Floating label above etPwd, shown while it has focus or text and also used to show its red
     * prompt.
     */
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    /**
     * Confirmation input; once it equals etPwd, its text is what is sent as the new password.
     */
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    /**
     * 密码
     */
    @BindView(R.id.tvPwd)
    TextView tvPwd;
    /**
     * Made visible only while etPwd has text; toggles whether that text is masked.
     */
    @BindView(R.id.cbPwd)
    CheckBox cbPwd;
    @BindView(R.id.cbConfirmPwd)
    CheckBox cbConfirmPwd;
    /**
     * The reset request is built and its subscription registered through this presenter.
     */
    private Presenter mPresenter = new Presenter(this);
    private String phoneNum;
    /**
     * Set by onViewClick when etPwd was empty on submit, and cleared by the etPwd watcher once
     * text is typed; while it is set and the field is empty, the focus listener paints the field
     * red.
     */
    private boolean phoneError;
    /**
     * Same role as phoneError, but for etConfirmPwd and its label tvPwd.
     */
    private boolean pwdError;
    /**
     * Track whether etPwd and etConfirmPwd are empty; they start true so the focus listeners treat
     * untouched fields as empty before any watcher has fired.
     */
    private boolean isPhoneEmpty = true;
    private boolean isPwdEmpty = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binding; every listener below
        // dereferences those fields, so this call must come first.
        ButterKnife.bind(this);
        // Gaining focus always shows tvPhone and clears the hint, so the prompt lives in the
        // label. The label is red with the input prompt only when the field is empty and
        // phoneError is set, for example after a submit with both fields blank; otherwise it uses
        // the normal colour and the pressed background.
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isPhoneEmpty) {
                        if (phoneError) {
                            tvPhone.setText("输入新密码");
                            tvPhone.setVisibility(View.VISIBLE);
                            tvPhone.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                            etPwd.setHint("");
                            etPwd.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPhone.setText("新密码");
                            tvPhone.setVisibility(View.VISIBLE);
                            tvPhone.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff237279));
                            etPwd.setHint("");
                            etPwd.setBackgroundResource(R.drawable.login_input_press);
                        }
                    } else {
                        tvPhone.setText("新密码");
                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff237279));
                        etPwd.setHint("");
                        etPwd.setBackgroundResource(R.drawable.login_input_press);
                    }
                } else {
                    // On losing focus, an empty field hides the label and moves the prompt back
                    // into the hint, red if phoneError is set. A non-empty field keeps the label
                    // visible so its meaning stays shown above the typed text.
                    if (isPhoneEmpty) {
                        if (phoneError) {
                            tvPhone.setVisibility(View.GONE);
                            etPwd.setHint("输入新密码");
                            etPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                            etPwd.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPhone.setVisibility(View.GONE);
                            etPwd.setHint("新密码");
                            etPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff999999));
                            etPwd.setBackgroundResource(R.drawable.login_input_normal);
                        }
                    } else {
                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText("新密码");
                        tvPhone.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff237279));
                        etPwd.setHint("");
                        etPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff999999));
                        etPwd.setBackgroundResource(R.drawable.login_input_press);
                    }
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                if (!TextUtils.isEmpty(phone)) {
                    cbPwd.setVisibility(View.VISIBLE);
                    phoneError = false;
                    isPhoneEmpty = false;
                    tvPhone.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff237279));
                    etPwd.setBackgroundResource(R.drawable.login_input_press);
                    etPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff999999));
                    tvPhone.setText("新密码");
                } else {
                    cbPwd.setVisibility(View.GONE);
                    isPhoneEmpty = true;
                }
            }
        });

        etConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                if (!TextUtils.isEmpty(phone)) {
                    cbConfirmPwd.setVisibility(View.VISIBLE);
                    pwdError = false;
                    isPwdEmpty = false;
                    tvPwd.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff237279));
                    etConfirmPwd.setBackgroundResource(R.drawable.login_input_press);
                    etConfirmPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff999999));
                    tvPwd.setText("密码");
                } else {
                    cbConfirmPwd.setVisibility(View.GONE);
                    isPwdEmpty = true;
                }
            }
        });

        // Same state table as the etPwd focus listener, driven by isPwdEmpty and pwdError and
        // drawing on tvPwd.
        etConfirmPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isPwdEmpty) {
                        if (pwdError) {
                            tvPwd.setText("输入密码");
                            tvPwd.setVisibility(View.VISIBLE);
                            tvPwd.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                            etConfirmPwd.setHint("");
                            etConfirmPwd.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPwd.setText("密码");
                            tvPwd.setVisibility(View.VISIBLE);
                            tvPwd.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff237279));
                            etConfirmPwd.setHint("");
                            etConfirmPwd.setBackgroundResource(R.drawable.login_input_press);
                        }
                    } else {
                        tvPwd.setText("密码");
                        tvPwd.setVisibility(View.VISIBLE);
                        tvPwd.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff237279));
                        etConfirmPwd.setHint("");
                        etConfirmPwd.setBackgroundResource(R.drawable.login_input_press);
                    }
                } else {
                    if (isPwdEmpty) {
                        if (pwdError) {
                            tvPwd.setVisibility(View.GONE);
                            etConfirmPwd.setHint("输入密码");
                            etConfirmPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                            etConfirmPwd.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPwd.setVisibility(View.GONE);
                            etConfirmPwd.setHint("密码");
                            etConfirmPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff999999));
                            etConfirmPwd.setBackgroundResource(R.drawable.login_input_normal);
                        }
                    } else {
                        tvPwd.setVisibility(View.VISIBLE);
                        tvPwd.setText("密码");
                        tvPwd.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff237279));
                        etConfirmPwd.setHint("");
                        etConfirmPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ff999999));
                        etConfirmPwd.setBackgroundResource(R.drawable.login_input_press);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected boolean initValue() {
        // getStringExtra yields null when the launcher did not supply phoneNum; the value is sent
        // unchanged in the request.
        phoneNum = getIntent().getStringExtra("phoneNum");
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(boolean haveLoad, int contentId) {
    }

    @Override
    protected void initListener() {
        // onViewClick handles tvLogin by its id.
        setOnClickListener(tvLogin);
        // Both branches keep TYPE_CLASS_TEXT and swap only the password variation, so checking the
        // box unmasks the text and unchecking it masks the text again.
        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        cbConfirmPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etConfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etConfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tvLogin) {
            String pwd = etPwd.getText().toString();
            String confirmPwd = etConfirmPwd.getText().toString();
            if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(confirmPwd)) {
                phoneError = true;
                pwdError = true;
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText("请输入新密码");
                tvPhone.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                etPwd.setBackgroundResource(R.drawable.login_input_red);
                etPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                // If etPwd already has focus, the prompt is shown in tvPhone, so the hint is
                // cleared to avoid showing it twice. If it lacks focus, requestFocus then fires
                // the focus listener, which reads the phoneError value just set.
                if (etPwd.hasFocus()) {
                    etPwd.setHint("");
                } else {
                    etPwd.setHint("请输入新密码");
                }
                etPwd.requestFocus();
                tvPwd.setVisibility(View.GONE);
                tvPwd.setText("请输入确认密码");
                tvPwd.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                tvPhone.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                etConfirmPwd.setBackgroundResource(R.drawable.login_input_red);
                etConfirmPwd.setHint("请输入确认密码");
                etConfirmPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
            } else if (TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmPwd)) {
                phoneError = true;
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText("请输入新密码");
                tvPhone.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                etPwd.setBackgroundResource(R.drawable.login_input_red);
                etPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                if (etPwd.hasFocus()) {
                    etPwd.setHint("");
                } else {
                    etPwd.setHint("请输入新密码");
                }
                etPwd.requestFocus();
            } else if (!TextUtils.isEmpty(pwd) && TextUtils.isEmpty(confirmPwd)) {
                pwdError = true;
                tvPwd.setVisibility(View.VISIBLE);
                tvPwd.setText("请输入确认密码");
                tvPwd.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                etConfirmPwd.setBackgroundResource(R.drawable.login_input_red);
                etConfirmPwd.setHintTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.ffe60000));
                if (etConfirmPwd.hasFocus()) {
                    etConfirmPwd.setHint("");
                } else {
                    etConfirmPwd.setHint("请输入确认密码");
                }
                etConfirmPwd.requestFocus();
            } else {
                // Reached only when both fields are non-empty. For example, "abc123" and "abc124"
                // differ, so a toast is shown and nothing is sent.
                if (!pwd.equals(confirmPwd)) {
                    ToastUtils.showShortToast(ResetPwdActivity.this, "两次密码输入不一致");
                    return;
                }
                // newPwd takes confirmPwd, which equals pwd at this point; userType and
                // telAreaCode are fixed strings.
                UpdatePwdBean updatePwdBean = new UpdatePwdBean();
                updatePwdBean.phoneNum = phoneNum;
                updatePwdBean.newPwd = confirmPwd;
                updatePwdBean.userType = "platform";
                updatePwdBean.telAreaCode = "86";
                // apiServer supplies the smsUpdatePwd observable for the presenter to run, and
                // whatever callServerApi returns is registered with addSubscription.
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                    @Override
                    public Observable<BaseInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(ResetPwdActivity.this)
                                .smsUpdatePwd(updatePwdBean);
                    }

                    @Override
                    public void onNext(BaseInfo response) {
                        // Only code 200 counts as success. The success screen is started,
                        // RESULT_OK is set for the caller and this screen finishes. Any other code
                        // shows the server's msg and leaves the form as it is.
                        if (response.code == 200) {
                            Intent intent = new Intent(ResetPwdActivity.this, ResetPwdSuccessActivity.class);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShortToast(ResetPwdActivity.this, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
            }
        }
    }
}
