/*
 * Lets the user pick a birth date and save it to the server. The current value arrives as the
 * BIRTHDAY extra and is shown in tvBirthday. A picked date replaces it only when the date is not
 * in the future. Saving reads the stored user JSON to get the userId and sends userId and birthday
 * through the Presenter. On success the new birthday is returned under the same BIRTHDAY key with
 * RESULT_OK, and the page closes.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.UpdateUserInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.Date;

import rx.Observable;

/**
 * 修改生日页面
 */
public class ChangeBirthdayActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * The extra key used both for the date passed in and for the date handed back in the result
     * intent.
     */
    public static final String BIRTHDAY = "birthday";

    private Presenter mPresenter = new Presenter(this);
    /**
     * Holds the date as text. It starts as the caller's value and becomes yyyy-MM-dd once a date
     * is picked.
     */
    private String birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after super.onCreate, so initData can then write the title into
        // mTitleText.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected boolean initValue() {
        // Reads the date the caller passed in, which initView then shows in tvBirthday.
        birthday = getIntent().getExtras().getString(BIRTHDAY);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvBirthday, tvSave);
    }

    @Override
    protected void initView(boolean isImmerge, int statusBarHeight) {
        if (isImmerge) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        tvBirthday.setText(birthday);
    }

    @Override
    protected void loadData() {

    }

    //初始化数据
    private void initData() {
        mTitleText.setText("选择出生日期");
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
            case R.id.tvBirthday:
                // If the picked date is later than now, for example tomorrow, birthday stays
                // unchanged and a toast is shown. Today or any earlier date is formatted as
                // yyyy-MM-dd and shown in tvBirthday.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date.getTime() <= System.currentTimeMillis()) {
                            birthday = OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd");
                            tvBirthday.setText(birthday);
                        } else {
                            ToastUtils.showShortToast(ChangeBirthdayActivity.this, "请选择正确的出生日期");
                        }

                    }

                }).build().show();
                break;
            case R.id.tvSave:
                // The user object is stored as JSON under key "user" in the "ccs" store. Gson
                // turns it back into a UserInfo to get the userId.
                String userStr = SPUtils.newInstance(this, "ccs").getString("user");
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(userStr, UserInfo.class);
                final UpdateUserInfo updateUserInfo = new UpdateUserInfo();
                updateUserInfo.userId = userInfo.getUserId();
                // Sends the value currently held, so saving without picking a date sends back the
                // date that was passed in.
                updateUserInfo.birthday = birthday;
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(ChangeBirthdayActivity.this).updateUserInfo(updateUserInfo);
                    }


                    @Override
                    public void onError(Throwable t, String errorCode) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The result intent is set only here, after the server accepts the change,
                        // so the caller receives RESULT_OK only on success.
                        ToastUtils.showShortToast(ChangeBirthdayActivity.this, "修改成功");
                        Intent intent = new Intent();
                        intent.putExtra(BIRTHDAY, birthday);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_birthday;
    }
}
