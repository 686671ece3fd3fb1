/*
 * Lets the user pick a gender and saves the choice to the server. The current code arrives in the
 * "sex" extra: "1" shows the check image on the man row and "2" on the woman row. Tapping a row
 * moves the check and updates the shared sex field. Save sends that field with the stored user's
 * id through the presenter, and after a server result returns the chosen code under the same extra
 * key with RESULT_OK.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.UpdateUserInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

/**
 * 修改性别
 */

public class ChangeSexActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ivMan)
    ImageView ivMan;
    @BindView(R.id.rlMan)
    RelativeLayout rlMan;
    @BindView(R.id.ivWoman)
    ImageView ivWoman;
    @BindView(R.id.rlWoman)
    RelativeLayout rlWoman;
    private Presenter mPresenter= new Presenter(this);
    public static final String SEX = "sex";
    /**
     * Gender code shared by initValue, the row clicks and save: "1" man, "2" woman. It starts
     * empty and is replaced by the incoming extra.
     */
    private String sex = "";


    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_sex;
    }

    @Override
    protected boolean initValue() {
     // Requires a non-null "sex" string in the extras; any value other than "1" or "2" leaves both
     // check images as the layout defines them.
     sex =   getIntent().getExtras().getString(SEX);

        if (sex.equals("1")){
            ivMan.setVisibility(View.VISIBLE);
            ivWoman.setVisibility(View.GONE);
        }else if (sex.equals("2")){
            ivMan.setVisibility(View.GONE);
            ivWoman.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void initListener() {
        // The two rows, not the check images, are the click targets; onViewClick handles exactly
        // these four ids.
        setOnClickListener(mBackImageButton, rlWoman, rlMan, tvSave);
    }

    @Override
    protected void initView(boolean isRefresh, int useableHeight) {
        if (isRefresh) {
            //如果使用沉浸式导航栏 则需重新设置状态栏高度
            rootView.setPadding(0, useableHeight, 0, 0);
        }
    }

    private void initData() {
        mTitleText.setText("设置性别");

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
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.rlMan:
                // Each row shows only its own check image, so one mark stays visible; e.g. a user
                // who came in as "2" and taps this row ends with sex "1".
                ivMan.setVisibility(View.VISIBLE);
                ivWoman.setVisibility(View.GONE);
                sex = "1";
                break;
            case R.id.rlWoman:
                ivMan.setVisibility(View.GONE);
                ivWoman.setVisibility(View.VISIBLE);
                sex = "2";
                break;
            case R.id.tvSave:
                // Same precondition as the nickname screen: a user JSON under "user" in the "ccs"
                // preferences supplies the userId.
                final String userInfo = SPUtils.newInstance(this, "ccs").getString("user");
                final UserInfo info = new Gson().fromJson(userInfo, UserInfo.class);
                final UpdateUserInfo updateUserInfo = new UpdateUserInfo();
                updateUserInfo.userId = info.getUserId();
                updateUserInfo.sex = sex;
                // Only "0" is refused before the request; any other value is submitted as is,
                // including the incoming code when no row was tapped.
                if ("0".equals(sex)) {
                    ToastUtils.showShortToast(this, "请选择性别");
                    return;
                }
                // apiServer supplies the update request. onNext toasts success, returns the
                // submitted code under SEX with RESULT_OK and finishes; onError and onCompleted
                // take no action here.
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {

                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(ChangeSexActivity.this).updateUserInfo(updateUserInfo);
                    }

                    @Override
                    public void onNext(String result) {
                        ToastUtils.showShortToast(ChangeSexActivity.this, "修改成功");
                        Intent intent = new Intent();
                        intent.putExtra(SEX,sex);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e, String tag) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
                break;
        }
    }

}
