package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

/**
 * 忘记密码 输入验证码
 */
public class VerificationCodeActivity extends BaseActivity {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvBack)
    TextView tvBack;

    private Presenter mPresenter = new Presenter(this);
    private String phoneNum;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected boolean initValue() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        return false;
    }

    @Override
    protected void initView(boolean isUseStatus, int statusBarHeight) {
        tvPhone.setText(phoneNum);
    }

    @Override
    protected void initListener() {
        setOnClickListener(tvGetCode, tvNext, tvBack);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(VerificationCodeActivity.this).sendUpdatePwdSms(phoneNum, "86");
                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showShortToast(VerificationCodeActivity.this, "验证码发送成功");
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
                break;
            case R.id.tvNext:
                final String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(this, "请输入验证码");
                    return;
                }
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                    @Override
                    public Observable<BaseInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(VerificationCodeActivity.this).checkUpdatePwdSms(phoneNum, code, "86");
                    }

                    @Override
                    public void onNext(BaseInfo t) {
                        // Only code 200 opens the new-password screen; its RESULT_OK is passed on
                        // in onActivityResult.
                        if (t.code == 200) {
                            Intent intent = new Intent(VerificationCodeActivity.this, ResetPwdActivity.class);
                            intent.putExtra("phoneNum", phoneNum);
                            startActivityForResult(intent, 0);
                        } else {
                            ToastUtils.showShortToast(VerificationCodeActivity.this, t.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
