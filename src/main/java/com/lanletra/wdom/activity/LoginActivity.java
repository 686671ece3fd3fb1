/*
 * Runs the sign-in screen, which offers three routes: phone plus password, phone plus SMS code,
 * and WeChat authorization. Every route is gated on the agreement checkbox. Each EditText is
 * paired with a floating label, and per-field empty and error flags tie the parts together: text
 * watchers and the login click's validation write the flags, and focus listeners read them to
 * redraw label, hint and background. loginType decides which field pair tvLogin validates and
 * submits, and requests go through mPresenter.callServerApi with a PresenterListener. A successful
 * login on any route stores the returned JSON and token in the "ccs" preferences, binds the push
 * registration ID, opens MainActivity, posts "LoginSuccess" on EventBus and finishes.
 */
package com.lanletra.wdom.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CountryAreaBean;
import com.lanletra.wdom.bean.JPushReq;
import com.lanletra.wdom.bean.LearnMode;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.bean.WXCodeInfo;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.common.AppManager;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.JPushUtils;
import com.lanletra.wdom.utils.NetworkUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;
import com.lanletra.wdom.widget.IWheelViewSelectedListener;
import com.lanletra.wdom.widget.MyWheelView;
import com.lanletra.wdom.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import rx.Observable;

/**
 * Overrides of the BaseActivity hooks supply the layout, span and WeChat setup (initView),
 * listener wiring (initListener), the learn-mode request (loadData) and click dispatch
 * (onViewClick); the two inner classes handle the SMS resend countdown and the WeChat result
 * broadcast.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.tvCodeLogin)
    TextView tvCodeLogin;
    @BindView(R.id.tvPwdLogin)
    TextView tvPwdLogin;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    /**
     * etPhone, etPwd and their labels tvPhone and tvPwd form the password-login pair that tvLogin
     * reads when loginType is 1.
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.cbPwd)
    CheckBox cbPwd;
    @BindView(R.id.tvPwd)
    TextView tvPwd;
    /**
     * Panel holding the SMS-code pair etCodePhone and etCodePwd; it is shown with an entry
     * animation when the user switches to code login and hidden when switching back.
     */
    @BindView(R.id.llCodeLogin)
    LinearLayout llCodeLogin;
    /**
     * Panel whose layout width is animated open and shut by the tvCountry and ivArrow clicks; a
     * tap on it while open shakes ivArrow instead of closing it.
     */
    @BindView(R.id.rlCountryBg)
    RelativeLayout rlCountryBg;
    /**
     * Country picker fed from countryList; its selection listener only records countryStr and
     * telAreaCode, and the visible tvCountry text is updated later, when the panel closes.
     */
    @BindView(R.id.mMyWheelView)
    MyWheelView mMyWheelView;
    /**
     * Agreement checkbox; the password, code and WeChat routes all refuse to start while it is
     * unchecked and show a toast instead.
     */
    @BindView(R.id.cbClause)
    CheckBox cbClause;
    @BindView(R.id.tvClause)
    TextView tvClause;

    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvWechatLogin)
    TextView tvWechatLogin;
    /**
     * tvWarning inside llWarning shows the error message handed back to any failing request's
     * onError; nothing in this class hides llWarning again once shown.
     */
    @BindView(R.id.tvWarning)
    TextView tvWarning;
    @BindView(R.id.etCodePhone)
    EditText etCodePhone;
    @BindView(R.id.tvCodePhone)
    TextView tvCodePhone;
    @BindView(R.id.etCodePwd)
    EditText etCodePwd;
    @BindView(R.id.tvCodePwd)
    TextView tvCodePwd;
    /**
     * Status image swapped by state: covered eyes or a smiling face follow the password-visibility
     * toggle, a whistle shows during the password request, and another image marks any request
     * error.
     */
    @BindView(R.id.ivGif)
    GifImageView ivGif;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    /**
     * Button that requests an SMS code; during the resend countdown it also serves as the timer
     * label, disabled and showing the remaining seconds.
     */
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.llWarning)
    LinearLayout llWarning;

    /**
     * Emptiness flags for the four fields, kept current by each field's text watcher and read by
     * its focus listener; they start true because the fields start empty.
     */
    private boolean isPhoneEmpty = true;
    private boolean isPwdEmpty = true;
    /**
     * Error flags are raised only by the validation in the tvLogin click and cleared only when
     * text is typed into the field again; deleting text back to empty leaves them unchanged.
     */
    private boolean phoneCodeError;
    private boolean codeError;
    /**
     * Country names and dialling codes shown in the wheel; the list is filled once in onCreate.
     */
    private List<CountryAreaBean> countryList = new ArrayList<>();
    /**
     * The last panel animation loaded for the code-login switch.
     */
    private Animation animation = null;
    /**
     * Reassigned to a fresh animator on every open or close of the country panel.
     */
    private ValueAnimator valueAnimator = null;
    /**
     * Defaults for the selected country; they must match the entry at index 0 of countryList,
     * which onCreate selects in the wheel, so the two agree before the user ever scrolls.
     */
    private String countryStr = "中国大陆";
    private String telAreaCode = "86";
    private int loginType = 1; //1密码 2 验证码登录
    /**
     * Resend countdown; non-null only between a successful SMS send and the timer's onFinish.
     */
    private TimeDownTimer mTimeDownTimer;
    private boolean pwdError;
    private boolean phoneError;
    /**
     * Requests are registered with the presenter through addSubscription, so each callServerApi
     * result is handed to it rather than held here.
     */
    private Presenter mPresenter = new Presenter(this);
    private boolean isPhoneCodeEmpty = true;
    private boolean isCodeEmpty = true;
    /**
     * WeChat API handle, created and registered in initView and used by the WeChat click to send
     * the auth request.
     */
    private IWXAPI api;
    /**
     * Non-null exactly while the receiver is registered; the WeChat click, the receiver itself and
     * onDestroy all test it so registration and unregistration happen at most once each.
     */
    private WeChatLoginReceiver weChatLoginReceiver;
    /**
     * Environment switch button; onCreate hides it, so its case in onViewClick runs only if the
     * view is made visible again.
     */
    @BindView(R.id.tvChangeHttp)
    TextView tvChangeHttp;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this); //绑定
        /* 国家区域 */
        countryList.add(new CountryAreaBean("中国大陆", "86"));
        countryList.add(new CountryAreaBean("台湾", "886"));
        countryList.add(new CountryAreaBean("香港", "852"));
        countryList.add(new CountryAreaBean("澳大利亚", "61"));
        countryList.add(new CountryAreaBean("新西兰", "64"));
        mMyWheelView.setDataWithSelectedItemIndex(countryList, 0);
        tvChangeHttp.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // The views passed here are the IDs that onViewClick switches on.
        setOnClickListener(tvForgetPwd, ivArrow, tvCodeLogin, tvPwdLogin, tvCountry, tvLogin, tvWechatLogin, rlCountryBg, tvGetCode, tvChangeHttp);
        etCodePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Country selector visibility is decided from etCodePhone's text.
                if (!hasFocus && TextUtils.isEmpty(etCodePhone.getText().toString())) {
                    tvCountry.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.VISIBLE);
                } else {
                    tvCountry.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.GONE);
                }
                // Focused state: the floating label is shown and the hint is cleared. The label is
                // red with the prompt text only when the field is empty and a failed login attempt
                // has set phoneCodeError; otherwise it uses the normal label and the pressed
                // background.
                if (hasFocus) {
                    if (isPhoneCodeEmpty) {
                        if (phoneCodeError) {
                            tvCodePhone.setText("输入手机号");
                            tvCodePhone.setVisibility(View.VISIBLE);
                            tvCodePhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ffe60000));
                            etCodePhone.setHint("");
                            etCodePhone.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvCodePhone.setText("手机号");
                            tvCodePhone.setVisibility(View.VISIBLE);
                            tvCodePhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                            etCodePhone.setHint("");
                            etCodePhone.setBackgroundResource(R.drawable.login_input_press);
                        }
                    } else {
                        tvCodePhone.setText("手机号");
                        tvCodePhone.setVisibility(View.VISIBLE);
                        tvCodePhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                        etCodePhone.setHint("");
                        etCodePhone.setBackgroundResource(R.drawable.login_input_press);
                    }
                } else {
                    if (isPhoneCodeEmpty) {
                        if (phoneCodeError) {
                            tvCodePhone.setVisibility(View.GONE);
                            etCodePhone.setHint("输入手机号");
                            etCodePhone.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ffe60000));
                            etCodePhone.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvCodePhone.setVisibility(View.GONE);
                            etCodePhone.setHint("手机号");
                            etCodePhone.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                            etCodePhone.setBackgroundResource(R.drawable.login_input_normal);
                        }
                    } else {
                        tvCodePhone.setVisibility(View.VISIBLE);
                        tvCodePhone.setText("手机号");
                        tvCodePhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                        etCodePhone.setHint("");
                        etCodePhone.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                        etCodePhone.setBackgroundResource(R.drawable.login_input_press);
                    }
                }
            }
        });
        etCodePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /* 获取验证码显示 */
                if (!TextUtils.isEmpty(s.toString())) {
                    tvGetCode.setVisibility(View.VISIBLE);
                } else {
                    tvGetCode.setVisibility(View.GONE);
                }

                // Typing clears the error flag and resets the label text and colours straight
                // away, so a red state from failed validation disappears on the first character.
                if (!TextUtils.isEmpty(s.toString())) {
                    phoneCodeError = false;
                    isPhoneCodeEmpty = false;
                    tvCodePhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                    etCodePhone.setBackgroundResource(R.drawable.login_input_press);
                    etCodePhone.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                    tvCodePhone.setText("手机号");

                } else {
                    isPhoneCodeEmpty = true;
                }
                // The login button turns to its active background only when both code-mode fields
                // are non-empty; the password-mode watchers test etPhone and etPwd instead, so the
                // style follows whichever pair was edited last.
                if (!TextUtils.isEmpty(etCodePhone.getText().toString()) && !TextUtils.isEmpty(etCodePwd.getText().toString())) {
                    tvLogin.setBackgroundResource(R.drawable.login_bg_600);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.login_bg_666);
                }
            }
        });
        // Same focused and unfocused label rules as etCodePhone, driven by isPhoneEmpty and
        // phoneError; this listener does not touch the country selector.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isPhoneEmpty) {
                        if (phoneError) {
                            tvPhone.setText("输入手机号");
                            tvPhone.setVisibility(View.VISIBLE);
                            tvPhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ffe60000));
                            etPhone.setHint("");
                            etPhone.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPhone.setText("手机号");
                            tvPhone.setVisibility(View.VISIBLE);
                            tvPhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                            etPhone.setHint("");
                            etPhone.setBackgroundResource(R.drawable.login_input_press);
                        }
                    } else {
                        tvPhone.setText("手机号");
                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                        etPhone.setHint("");
                        etPhone.setBackgroundResource(R.drawable.login_input_press);
                    }
                } else {
                    if (isPhoneEmpty) {
                        if (phoneError) {
                            tvPhone.setVisibility(View.GONE);
                            etPhone.setHint("输入手机号");
                            etPhone.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ffe60000));
                            etPhone.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPhone.setVisibility(View.GONE);
                            etPhone.setHint("手机号");
                            etPhone.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                            etPhone.setBackgroundResource(R.drawable.login_input_normal);
                        }
                    } else {
                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText("手机号");
                        tvPhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                        etPhone.setHint("");
                        etPhone.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                        etPhone.setBackgroundResource(R.drawable.login_input_press);
                    }
                }
            }
        });
        // Keeps isPhoneEmpty current, clears phoneError on input and recomputes the login button
        // style from the password pair.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    phoneError = false;
                    isPhoneEmpty = false;
                    tvPhone.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                    etPhone.setBackgroundResource(R.drawable.login_input_press);
                    etPhone.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                    tvPhone.setText("手机号");
                } else {
                    isPhoneEmpty = true;
                }
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString())) {
                    tvLogin.setBackgroundResource(R.drawable.login_bg_600);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.login_bg_666);
                }
            }
        });
        // Besides the flag updates, the visibility toggle cbPwd is shown only while the password
        // field has text and is hidden again when it is emptied.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    cbPwd.setVisibility(View.VISIBLE);
                    pwdError = false;
                    isPwdEmpty = false;
                    tvPwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                    etPwd.setBackgroundResource(R.drawable.login_input_press);
                    etPwd.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                    tvPwd.setText("密码");

                } else {
                    cbPwd.setVisibility(View.GONE);
                    isPwdEmpty = true;
                }
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString())) {
                    tvLogin.setBackgroundResource(R.drawable.login_bg_600);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.login_bg_666);
                }
            }
        });
        // Same label state rules as the phone fields, driven by isPwdEmpty and pwdError, with the
        // password label texts.
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isPwdEmpty) {
                        if (pwdError) {
                            tvPwd.setText("输入密码");
                            tvPwd.setVisibility(View.VISIBLE);
                            tvPwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ffe60000));
                            etPwd.setHint("");
                            etPwd.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPwd.setText("密码");
                            tvPwd.setVisibility(View.VISIBLE);
                            tvPwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                            etPwd.setHint("");
                            etPwd.setBackgroundResource(R.drawable.login_input_press);
                        }
                    } else {
                        tvPwd.setText("密码");
                        tvPwd.setVisibility(View.VISIBLE);
                        tvPwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                        etPwd.setHint("");
                        etPwd.setBackgroundResource(R.drawable.login_input_press);
                    }
                } else {
                    if (isPwdEmpty) {
                        if (pwdError) {
                            tvPwd.setVisibility(View.GONE);
                            etPwd.setHint("输入密码");
                            etPwd.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ffe60000));
                            etPwd.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvPwd.setVisibility(View.GONE);
                            etPwd.setHint("密码");
                            etPwd.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                            etPwd.setBackgroundResource(R.drawable.login_input_normal);
                        }
                    } else {
                        tvPwd.setVisibility(View.VISIBLE);
                        tvPwd.setText("密码");
                        tvPwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                        etPwd.setHint("");
                        etPwd.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                        etPwd.setBackgroundResource(R.drawable.login_input_press);
                    }
                }
            }
        });
        // Same label state rules for the SMS-code field, driven by isCodeEmpty and codeError.
        etCodePwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isCodeEmpty) {
                        if (codeError) {
                            tvCodePwd.setText("输入验证码");
                            tvCodePwd.setVisibility(View.VISIBLE);
                            tvCodePwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ffe60000));
                            etCodePwd.setHint("");
                            etCodePwd.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvCodePwd.setText("验证码");
                            tvCodePwd.setVisibility(View.VISIBLE);
                            tvCodePwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                            etCodePwd.setHint("");
                            etCodePwd.setBackgroundResource(R.drawable.login_input_press);
                        }
                    } else {
                        tvCodePwd.setText("验证码");
                        tvCodePwd.setVisibility(View.VISIBLE);
                        tvCodePwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                        etCodePwd.setHint("");
                        etCodePwd.setBackgroundResource(R.drawable.login_input_press);
                    }
                } else {
                    if (isCodeEmpty) {
                        if (codeError) {
                            tvCodePwd.setVisibility(View.GONE);
                            etCodePwd.setHint("输入验证码");
                            etCodePwd.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ffe60000));
                            etCodePwd.setBackgroundResource(R.drawable.login_input_red);
                        } else {
                            tvCodePwd.setVisibility(View.GONE);
                            etCodePwd.setHint("验证码");
                            etCodePwd.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                            etCodePwd.setBackgroundResource(R.drawable.login_input_normal);
                        }
                    } else {
                        tvCodePwd.setVisibility(View.VISIBLE);
                        tvCodePwd.setText("验证码");
                        tvCodePwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                        etCodePwd.setHint("");
                        etCodePwd.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                        etCodePwd.setBackgroundResource(R.drawable.login_input_press);
                    }
                }
            }
        });
        // Keeps isCodeEmpty current, clears codeError on input and recomputes the login button
        // style from the code pair.
        etCodePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    codeError = false;
                    isCodeEmpty = false;
                    tvCodePwd.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff237279));
                    etCodePwd.setBackgroundResource(R.drawable.login_input_press);
                    etCodePwd.setHintTextColor(ContextCompat.getColor(LoginActivity.this, R.color.ff999999));
                    tvCodePwd.setText("验证码");
                } else {
                    isCodeEmpty = true;
                }
                if (!TextUtils.isEmpty(etCodePhone.getText().toString()) && !TextUtils.isEmpty(etCodePwd.getText().toString())) {
                    tvLogin.setBackgroundResource(R.drawable.login_bg_600);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.login_bg_666);
                }
            }
        });

        mMyWheelView.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView wheelView, List<CountryAreaBean> items, int selectedIndex) {
                // Only the stored values change here; tvCountry is updated when the ivArrow close
                // animation ends, and telAreaCode is what the SMS send and code login requests
                // read.
                countryStr = items.get(selectedIndex).name;
                telAreaCode = items.get(selectedIndex).telArea;
            }
        });

        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type between the visible-password and password variations is
                // what shows or masks the characters; the status image changes with it.
                if (isChecked) {
                    /* 密码可见 */
                    ivGif.setImageResource(R.mipmap.icon_cover_eyes);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    /* 密码不可见 */
                    ivGif.setImageResource(R.mipmap.icon_smiling_face);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    protected void initView(boolean isCreate, int layoutRes) {
        /*注册到微信*/
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        /* 用户协议和点击事件 */
        SpannableString spannableString = new SpannableString(tvClause.getText().toString());
        spannableString.setSpan(new ClickableSpan() { //一般来说：后面的样式覆盖前面的样式
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                intent.putExtra("agreement", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {  // 更改文本显示的状态，包括前景色等
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.ff333333));
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //前闭后开
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                intent.putExtra("agreement", 2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {  // 更改文本显示的状态，包括前景色等
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.ff333333));
                ds.setUnderlineText(false);
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //前闭后开
        // The underlines cover positions 8–11 and 15–18, one character inside each clickable range
        // at both ends, so the outer characters of each range stay clickable but not underlined.
        spannableString.setSpan(new UnderlineSpan(), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //前闭后开
        spannableString.setSpan(new UnderlineSpan(), 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //前闭后开
        tvClause.setText(spannableString);
        // A transparent highlight removes the background flash that a tapped link would otherwise
        // show.
        tvClause.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // ClickableSpan receives taps only when the TextView has a LinkMovementMethod.
        tvClause.setMovementMethod(LinkMovementMethod.getInstance());

        /* 文字加下划线 */
        SpannableString spannableString2 = new SpannableString(tvCodeLogin.getText().toString());
        spannableString2.setSpan(new UnderlineSpan(), 0, tvCodeLogin.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //前闭后开
        tvCodeLogin.setText(spannableString2);

        SpannableString spannableString3 = new SpannableString(tvForgetPwd.getText().toString());
        spannableString3.setSpan(new UnderlineSpan(), 0, tvForgetPwd.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //前闭后开
        tvForgetPwd.setText(spannableString3);

        SpannableString spannableString4 = new SpannableString(tvPwdLogin.getText().toString());
        spannableString4.setSpan(new UnderlineSpan(), 0, tvPwdLogin.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //前闭后开
        tvPwdLogin.setText(spannableString4);
    }

    @Override
    protected void loadData() {
        /* 学习模式为1时隐藏微信登录 */
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<LearnMode>() {
            @Override
            public Observable<LearnMode> apiServer() {
                return ApiManager.getInstance().getDataService(LoginActivity.this).getLearnMode();
            }

            @Override
            public void onNext(LearnMode learnType) {
                if (learnType.learnMode == 1) {
                    tvWechatLogin.setVisibility(View.GONE);
                } else {
                    tvWechatLogin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String good) {
                // mLoading belongs to the base activity; it is dismissed only if one exists, and
                // the error text from the presenter is shown in the warning area.
                if (mLoading != null) {
                    mLoading.dismiss();
                }
                llWarning.setVisibility(View.VISIBLE);
                tvWarning.setText(good);
                ivGif.setImageResource(R.mipmap.icon_leng);
            }
        }));
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCountry:
                // While the country panel is open the phone field is disabled, and the ivArrow
                // close re-enables it. The panel width is written into its layout params on every
                // animation frame, growing from 109 dp to 795 dp over 1000 ms.
                etCodePhone.setEnabled(false);
                rlCountryBg.setVisibility(View.VISIBLE);

                valueAnimator = ValueAnimator.ofInt(DisplayUtils.dip2px(109), DisplayUtils.dip2px(795)).setDuration(1000);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        rlCountryBg.getLayoutParams().width = (int) animation.getAnimatedValue();//动画过程中不断改变控件宽度
                        rlCountryBg.requestLayout();//重绘
                    }
                });

                valueAnimator.start();
                break;
            case R.id.rlCountryBg: {
                // Taps on the open panel shake the arrow 10 px left and back. With repeatCount 3
                // in REVERSE mode the animation runs four legs of 100 ms (left, back, left, back),
                // about 400 ms in all, and ends at its start position.
                TranslateAnimation animation = new TranslateAnimation(0, -10, 0, 0);
                animation.setInterpolator(new OvershootInterpolator());
                animation.setDuration(100);
                animation.setRepeatCount(3);// 重复次数
                animation.setRepeatMode(Animation.REVERSE);// 反向执行
                ivArrow.startAnimation(animation);//开始动画
                break;
            }
            case R.id.ivArrow:
                // Closing reverses the width animation, from 795 dp to 109 dp over 800 ms. When it
                // ends, the panel is hidden and the country name picked in the wheel is written
                // into tvCountry.
                etCodePhone.setEnabled(true);
                valueAnimator = ValueAnimator.ofInt(DisplayUtils.dip2px(795), DisplayUtils.dip2px(109)).setDuration(800);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        rlCountryBg.getLayoutParams().width = (int) animation.getAnimatedValue();//动画过程中不断改变控件宽度
                        rlCountryBg.requestLayout();//重绘
                    }
                });

                valueAnimator.start();
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rlCountryBg.setVisibility(View.GONE);
                        tvCountry.setText(countryStr);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                break;
            case R.id.tvCodeLogin:
                // loginType selects which field pair and which request tvLogin uses; 2 routes the
                // login click to the SMS-code branch.
                loginType = 2;
                animation = AnimationUtils.loadAnimation(this, R.anim.anim_code_login_in);
                llCodeLogin.setVisibility(View.VISIBLE);
                llCodeLogin.startAnimation(animation);
                break;
            case R.id.tvForgetPwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tvPwdLogin:
                // Setting loginType back to 1 returns tvLogin to the password branch; the panel is
                // set GONE before the out animation is started on it.
                loginType = 1;
                animation = AnimationUtils.loadAnimation(this, R.anim.anim_code_login_out);
                llCodeLogin.setVisibility(View.GONE);
                llCodeLogin.startAnimation(animation);
                break;
            case R.id.tvGetCode:
                // The number is read at click time and sent with the current telAreaCode. Only a
                // successful send starts the 60,000 ms timer with 1,000 ms ticks, and the button
                // stays enabled until its first tick.
                String phoneNum = etCodePhone.getText().toString();
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(LoginActivity.this).sendLoginSms(phoneNum, telAreaCode);
                    }

                    @Override
                    public void onError(Throwable e, String good) {
                        llWarning.setVisibility(View.VISIBLE);
                        tvWarning.setText(good);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String good) {
                        ToastUtils.showShortToast(LoginActivity.this, "验证码发送成功");
                        /* 发送验证码后1分钟内没法重新获取验证码 */
                        mTimeDownTimer = new TimeDownTimer(1 * 60 * 1000, 1000);
                        mTimeDownTimer.start();
                    }
                }));
                break;
            case R.id.tvLogin:
                if (loginType == 1) {
                    String phone = etPhone.getText().toString();
                    String password = etPwd.getText().toString();

                    // Validation checks the fields in a fixed order (both empty, then phone only,
                    // then password only), and each case returns before the agreement and network
                    // checks. When both are empty, both error flags are set and focus goes to the
                    // phone field.
                    if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(password)) {
                        phoneError = true;
                        pwdError = true;

                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText("请输入手机号");
                        tvPhone.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        etPhone.setBackgroundResource(R.drawable.login_input_red);
                        etPhone.setHintTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        if (etPhone.hasFocus()) {
                            etPhone.setHint("");
                        } else {
                            etPhone.setHint("请输入手机号");
                        }
                        // If this call actually moves focus, the etPhone focus listener runs with
                        // phoneError already true and redraws the label in its red prompt state.
                        etPhone.requestFocus();

                        tvPwd.setVisibility(View.GONE);
                        tvPwd.setText("请输入密码");
                        tvPwd.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        tvPhone.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        etPwd.setBackgroundResource(R.drawable.login_input_red);
                        etPwd.setHint("请输入密码");
                        etPwd.setHintTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        return;
                    } else if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                        /* 手机号为空 */
                        phoneError = true;
                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText("请输入手机号");
                        tvPhone.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        etPhone.setBackgroundResource(R.drawable.login_input_red);
                        etPhone.setHintTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        if (etPhone.hasFocus()) {
                            etPhone.setHint("");
                        } else {
                            etPhone.setHint("请输入手机号");
                        }
                        etPhone.requestFocus();
                        return;
                    } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(password)) {
                        /* 密码为空 */
                        pwdError = true;
                        tvPwd.setVisibility(View.VISIBLE);
                        tvPwd.setText("请输入密码");
                        tvPwd.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        etPwd.setBackgroundResource(R.drawable.login_input_red);
                        etPwd.setHintTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        if (etPwd.hasFocus()) {
                            etPwd.setHint("");
                        } else {
                            etPwd.setHint("请输入密码");
                        }
                        etPwd.requestFocus();
                        return;
                    }

                    // The agreement check comes after field validation, so empty fields are
                    // flagged before the toast about the agreement would appear.
                    if (!cbClause.isChecked()) {
                        ToastUtils.showShortToast(this, "请先阅读并同意《用户协议》和《隐私政策》");
                        return;
                    }

                    // Connectivity is checked only on the password route. The code-login branch
                    // below sends its request without this check and without a loading dialog.
                    if (NetworkUtils.isAvailable(this)) {
                        showLoadingDialog();
                        ivGif.setImageResource(R.mipmap.icon_whistle);

                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                            @Override
                            public Observable<String> apiServer() {
                                return ApiManager.getInstance().getDataService(LoginActivity.this).loginByAccount(phone, password, "platform");
                            }

                            @Override
                            public void onError(Throwable e, String good) {
                                if (mLoading != null) {
                                    mLoading.dismiss();
                                }
                                llWarning.setVisibility(View.VISIBLE);
                                tvWarning.setText(good);
                                ivGif.setImageResource(R.mipmap.icon_leng);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(String good) {
                                if (mLoading != null) {
                                    mLoading.dismiss();
                                }
                                // The raw JSON is stored under "user" before it is parsed. The
                                // parsed token is saved next, before initJPush makes its own
                                // server call and before MainActivity starts with position 0.
                                SPUtils.newInstance(LoginActivity.this, "ccs").putString("user", good);

                                UserInfo userInfo = new Gson().fromJson(good, UserInfo.class);
                                SPUtils.newInstance(LoginActivity.this, "ccs").putString("Token", userInfo.getToken());

                                initJPush();
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                                // The "LoginSuccess" event is posted before finish, so any
                                // EventBus subscriber still alive hears about the login while this
                                // screen is closing.
                                EventBus.getDefault().post("LoginSuccess");
                                finish();
                            }
                        }));
                    } else {
                        ToastUtils.showShortToast(this, "当前网络不可用");
                    }
                } else {
                    /* 验证码登录 */
                    String phoneStr = etCodePhone.getText().toString();
                    String code = etCodePwd.getText().toString();

                    if (TextUtils.isEmpty(phoneStr) && TextUtils.isEmpty(code)) {
                        phoneCodeError = true;
                        codeError = true;
                        tvCodePhone.setVisibility(View.VISIBLE);
                        tvCodePhone.setText("请输入手机号");
                        tvCodePhone.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        etCodePhone.setBackgroundResource(R.drawable.login_input_red);
                        etCodePhone.setHintTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        if (etCodePhone.hasFocus()) {
                            etCodePhone.setHint("");
                        } else {
                            etCodePhone.setHint("请输入手机号");
                        }
                        // As with etPhone, moving focus here re-runs the etCodePhone focus
                        // listener with phoneCodeError set, which also hides the country selector.
                        etCodePhone.requestFocus();

                        tvCodePwd.setVisibility(View.GONE);
                        tvCodePwd.setText("请输入验证码");
                        tvCodePwd.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        tvCodePhone.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        etCodePwd.setBackgroundResource(R.drawable.login_input_red);
                        etCodePwd.setHint("请输入验证码");
                        etCodePwd.setHintTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        return;
                    } else if (TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(code)) {
                        /* 手机号为空 */
                        phoneCodeError = true;
                        tvCodePhone.setVisibility(View.VISIBLE);
                        tvCodePhone.setText("请输入手机号");
                        tvCodePhone.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        etCodePhone.setBackgroundResource(R.drawable.login_input_red);
                        etCodePhone.setHintTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        if (etCodePhone.hasFocus()) {
                            etCodePhone.setHint("");
                        } else {
                            etCodePhone.setHint("请输入手机号");
                        }
                        etCodePhone.requestFocus();
                        return;
                    } else if (!TextUtils.isEmpty(phoneStr) && TextUtils.isEmpty(code)) {
                        /* 验证码为空 */
                        codeError = true;
                        tvCodePwd.setVisibility(View.VISIBLE);
                        tvCodePwd.setText("请输入验证码");
                        tvCodePwd.setTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        etCodePwd.setBackgroundResource(R.drawable.login_input_red);
                        etCodePwd.setHintTextColor(ContextCompat.getColor(this, R.color.ffe60000));
                        if (etCodePwd.hasFocus()) {
                            etCodePwd.setHint("");
                        } else {
                            etCodePwd.setHint("请输入验证码");
                        }
                        etCodePwd.requestFocus();
                        return;
                    }

                    if (!cbClause.isChecked()) {
                        ToastUtils.showShortToast(this, "请先阅读并同意《用户协议》和《隐私政策》");
                        return;
                    }

                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            // Sends the phone, the code, the same "platform" argument as the
                            // password route, and the selected dialling code.
                            return ApiManager.getInstance().getDataService(LoginActivity.this).loginBySms(phoneStr, code, "platform", telAreaCode);
                        }

                        @Override
                        public void onError(Throwable e, String good) {
                            llWarning.setVisibility(View.VISIBLE);
                            tvWarning.setText(good);
                            ivGif.setImageResource(R.mipmap.icon_leng);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(String good) {
                            // Success handling matches the password route, except that
                            // MainActivity is started without the position extra.
                            UserInfo userInfo = new Gson().fromJson(good, UserInfo.class);
                            SPUtils.newInstance(LoginActivity.this, "ccs").putString("Token", userInfo.getToken());
                            SPUtils.newInstance(LoginActivity.this, "ccs").putString("user", good);
                            initJPush();
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post("LoginSuccess");
                            finish();
                        }
                    }));
                }
                break;
            case R.id.tvWechatLogin:
                /* 微信登陆 */
                if (!cbClause.isChecked()) {
                    ToastUtils.showShortToast(this, "请先阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                // The receiver is registered only if none is registered yet, so repeated taps
                // before WeChat answers do not stack receivers. RECEIVER_NOT_EXPORTED keeps other
                // apps from delivering the action.
                if (weChatLoginReceiver == null) {
                    weChatLoginReceiver = new WeChatLoginReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("WX_LOGIN_ACTION");
                    registerReceiver(weChatLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                }
                // The auth request leaves through the WeChat SDK; its result reaches this screen
                // only through the WX_LOGIN_ACTION broadcast handled by WeChatLoginReceiver.
                SendAuth.Req wxReq = new SendAuth.Req();
                wxReq.scope = "snsapi_userinfo";
                wxReq.state = "wechat_sdk_demo_test";
                api.sendReq(wxReq);
                break;
            case R.id.tvChangeHttp:
                /* 切换服务器环境 */
                if (tvChangeHttp.getText().toString().equals("开发环境")) {
                    tvChangeHttp.setText("测试环境");
                    AppConstant.BASE_URL = "http://203.0.113.28:8091/ccs-api-app/";
                    AppConstant.WEIXINTYPE = 2;
                    AppConstant.ORGINID = "YOUR_TEST_ORIGIN_ID";
                    ApiManager.getInstance().getDataService(this, AppConstant.BASE_URL);
                } else if (tvChangeHttp.getText().toString().equals("测试环境")) {
                    tvChangeHttp.setText("正式环境");
                    AppConstant.BASE_URL = "https://release.example/appapi/";
                    AppConstant.WEIXINTYPE = 0;
                    AppConstant.ORGINID = "YOUR_RELEASE_ORIGIN_ID";
                    ApiManager.getInstance().getDataService(this, AppConstant.BASE_URL);
                } else {
                    tvChangeHttp.setText("开发环境");
                    AppConstant.BASE_URL = "http://192.168.0.171:8091/ccs-api-app/";
                    AppConstant.WEIXINTYPE = 2;
                    AppConstant.ORGINID = "YOUR_TEST_ORIGIN_ID";
                    ApiManager.getInstance().getDataService(this, AppConstant.BASE_URL);
                }
                break;
        }
    }

    /**
     * 两秒内连按两次返回键退出
     */

    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms close every activity. For example, a first press at
        // t=10,000 ms stores the time; a second at 11,500 ms (1,500 ms later) closes everything,
        // while one at 12,500 ms only shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - mExitTime) < 2000) {
                AppManager.getInstance().finishAllActivity();
            } else {
                mExitTime = System.currentTimeMillis();
                ToastUtils.showShortToast(this, "再按一次退出");
            }
            // Returning true consumes the back key, so the default back handling never finishes
            // just this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts down the SMS resend wait on tvGetCode; it is created and started only from a
     * successful send.
     */
    private class TimeDownTimer extends CountDownTimer {
        private TimeDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//总时长,计时的时间间隔
        }

        @Override
        public void onFinish() {
            // The outer reference is cleared here, so mTimeDownTimer is null again once the
            // countdown ends.
            if (mTimeDownTimer != null) {
                mTimeDownTimer.cancel();
                mTimeDownTimer = null;
            }
            if (tvGetCode != null) {
                tvGetCode.setText("重新获取");//设置倒计时结束之后的按钮文字。
                tvGetCode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//用剩余时长更新显示
            // Integer division drops the remainder; 45,300 ms remaining shows "45S". Each tick
            // also disables the button, so it stays blocked until onFinish re-enables it.
            String timerRemain = millisUntilFinished / 1000 + "S";
            if (tvGetCode != null) {
                tvGetCode.setText(timerRemain);
                tvGetCode.setEnabled(false);
            }
        }
    }

    /**
     * Receives the WeChat auth result broadcast and exchanges the code for a login.
     */
    private class WeChatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver unregisters itself on its first broadcast and clears the field, so a
            // later WeChat tap registers a fresh one and onDestroy does not unregister twice.
            if (weChatLoginReceiver != null) {
                unregisterReceiver(weChatLoginReceiver);
                weChatLoginReceiver = null;
            }

            // The code is read from the extra keyed by WXEntryActivity.RESULT_LOGIN and wrapped in
            // a WXCodeInfo for the server.
            String codeStr = intent.getStringExtra(WXEntryActivity.RESULT_LOGIN);
            final WXCodeInfo wxCodeInfo = new WXCodeInfo();
            wxCodeInfo.code = codeStr;

            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                @Override
                public Observable<String> apiServer() {
                    return ApiManager.getInstance().getDataService(LoginActivity.this).loginByWechat(wxCodeInfo);
                }

                @Override
                public void onError(Throwable e, String good) {
                    llWarning.setVisibility(View.VISIBLE);
                    tvWarning.setText(good);
                    ivGif.setImageResource(R.mipmap.icon_leng);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(String good) {
                    // Success handling is the same as the password route: token and user JSON
                    // saved, push binding, MainActivity with position 0, the event, then finish.
                    UserInfo userInfo = new Gson().fromJson(good, UserInfo.class);
                    SPUtils.newInstance(LoginActivity.this, "ccs").putString("Token", userInfo.getToken());
                    SPUtils.newInstance(LoginActivity.this, "ccs").putString("user", good);

                    initJPush();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    EventBus.getDefault().post("LoginSuccess");
                    finish();
                }
            }));
        }
    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        // The push registration ID serves as the alias. It is sent to the server in a JPushReq and
        // also set locally through JPushUtils before push is resumed.
        String alias = JPushInterface.getRegistrationID(getApplicationContext());
        Log.e("JPush", "alias" + alias.toString());
        final JPushReq jPushReq = new JPushReq();
        jPushReq.alias = alias;

        // The binding result is only logged. The callers start MainActivity right after this
        // method returns, so a failed binding does not hold up the login.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
            @Override
            public Observable<String> apiServer() {
                return ApiManager.getInstance().getDataService(LoginActivity.this).bimUserBindPusher(jPushReq);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String good) {
                Log.v("JPush", e.toString());
            }

            @Override
            public void onNext(String good) {
                Log.e("JPush", good.toString());
            }
        }));

        JPushUtils jPushUtils = new JPushUtils(getApplicationContext());
        jPushUtils.setAlias(alias);//设置别名
        jPushUtils.resumePush();//唤醒推送
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told about resume and pause from the matching lifecycle callbacks so its
        // tracking follows this activity.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The receiver is still registered here only if WeChat never answered. The null check
        // avoids a second unregisterReceiver call, which would throw IllegalArgumentException.
        if (weChatLoginReceiver != null) {
            unregisterReceiver(weChatLoginReceiver);
            weChatLoginReceiver = null;
        }
        super.onDestroy();
    }
}
