/*
 * Lets the user edit their nickname and save it to the server. The current nickname arrives
 * URL-encoded in the "nickName" extra and is decoded into the edit box. On save, the text is
 * checked, percent-encoded and sent with the stored user's id through the presenter. On a server
 * result, the encoded name goes back to the caller as the activity result and the screen closes.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.lanletra.wdom.bean.UpdateUserInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Observable;

/**
 * 修改昵称
 */

public class ChangeNickActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    public static final String NICKNAME = "nickName";
    private Presenter mPresenter = new Presenter(this);
    /**
     * Starts as the incoming extra, is overwritten with the edited text on save and then with its
     * percent-encoded form, which onNext returns to the caller.
     */
    private String name;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_nick;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and before initData, which writes to the bound title
        // view.
        ButterKnife.bind(this);



        initData();
    }

    @Override
    protected boolean initValue() {
     // Requires an extras bundle carrying NICKNAME; the value is URL-encoded, so it is decoded
     // before display, e.g. "%E7%8C%AB" shows as 猫, and a '+' would show as a space.
     name = getIntent().getExtras().getString(NICKNAME);
        try {
            etNickName.setText(URLDecoder.decode(name,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSave);
    }

    @Override
    protected void initView(boolean isRefresh, int useableHeight) {
        if (isRefresh) {
            //如果使用沉浸式导航栏 则需重新设置状态栏高度
            rootView.setPadding(0, useableHeight, 0, 0);
        }
    }

    private void initData() {
        mTitleText.setText("更改昵称");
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
            case R.id.tvSave:
                // Precondition: a user JSON must already be stored under "user" in the "ccs"
                // preferences; it is parsed only to copy its userId into the request.
                final String userInfo = SPUtils.newInstance(this, "ccs").getString("user");
                final UserInfo info = new Gson().fromJson(userInfo, UserInfo.class);
                final   UpdateUserInfo updateUserInfo = new UpdateUserInfo();
                updateUserInfo.userId = info.getUserId();
                   name = etNickName.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showShortToast(this,"请输入昵称");
                    return;
                }if (name.length() > 16) {
                    ToastUtils.showShortToast(this, "昵称过长");
                    return;
                }try {
                    // The second argument of Uri.encode is a set of extra characters to leave
                    // unescaped, not a charset, and U, T, F, 8 and '-' are never escaped anyway;
                    // everything outside letters, digits and _-!.~'()* becomes UTF-8 percent
                    // escapes, e.g. "猫 a" becomes "%E7%8C%AB%20a".
                    name = Uri.encode(name, "UTF-8");
                     updateUserInfo.nickName = name;
                    // apiServer supplies the update request. Only onNext reacts: it toasts,
                    // returns the encoded name under NICKNAME with RESULT_OK and finishes, so the
                    // caller gets back the same encoded form it passed in.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {

                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(ChangeNickActivity.this).updateUserInfo(updateUserInfo);
                        }

                        @Override
                        public void onNext(String result) {
                            ToastUtils.showShortToast(ChangeNickActivity.this, "修改成功");
                            Intent intent = new Intent();
                            intent.putExtra(NICKNAME,name);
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

                } catch (Exception e) {
                    // Any exception from encoding or request setup is only printed; the screen
                    // stays open with no message.
                    e.printStackTrace();
                }



                break;
        }

    }
}
