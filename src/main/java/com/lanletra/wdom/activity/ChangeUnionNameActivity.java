/*
 * Lets the user edit the alliance name and submit it as a name-change application. The caller
 * passes a GetAllianceContactsStatisticsInfo under "unioninfo". initView prefills the URL-decoded
 * pending name from myAllianceInfo when present, otherwise the current myAllianceName, and locks
 * the form while an application is "awaiting". Save percent-encodes the text, sends it as
 * newAllianceName through the presenter, and closes the screen on a server result without setting
 * a result for the caller.
 */
package com.lanletra.wdom.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetAllianceContactsStatisticsInfo;
import com.lanletra.wdom.bean.UpdateUnionInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Observable;

/**
 * 修改联盟名称
 */

public class ChangeUnionNameActivity extends BaseActivity {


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
    private Presenter mPresenter = new Presenter(this);
    /**
     * Extra key for the statistics object; it is read with getSerializable, so the caller must put
     * a Serializable under it.
     */
    public static final String UNIONNAME = "unioninfo";
    private String name;
    /**
     * Stays null when the extra is absent; initView then only sets the title and leaves the field
     * empty.
     */
    private GetAllianceContactsStatisticsInfo mGetAllianceContactsStatisticsInfo;

    @Override
    protected void loadData() {


    }

    @Override
    protected boolean initValue() {

        // Each link of the chain is checked, so a missing intent, bundle or extra leaves the info
        // null instead of throwing.
        if (getIntent() != null && getIntent().getExtras()!= null && getIntent().getExtras().getSerializable(UNIONNAME) != null){
mGetAllianceContactsStatisticsInfo = (GetAllianceContactsStatisticsInfo)getIntent().getExtras().getSerializable(UNIONNAME);
        }

        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_union_name;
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
        mTitleText.setText("更改联盟名称");
        if (mGetAllianceContactsStatisticsInfo != null) {


            // A non-null myAllianceInfo means prefilling from its pending newAllianceName. A null
            // one means the current myAllianceName is shown and editing is enabled.
            if (mGetAllianceContactsStatisticsInfo.myAllianceInfo != null) {
                try {
                    // An empty pending name is shown as empty text rather than being passed to
                    // URLDecoder.decode.
                    if(TextUtils.isEmpty(mGetAllianceContactsStatisticsInfo.myAllianceInfo.newAllianceName)){
                        etNickName.setText("");
                    }else {
                        etNickName.setText(URLDecoder.decode(mGetAllianceContactsStatisticsInfo.myAllianceInfo.newAllianceName, "utf-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // auditState must be non-null whenever myAllianceInfo is present. While it reads
                // "awaiting", the field and save are disabled and save is relabeled, so no further
                // application can be sent from this screen.
                if (mGetAllianceContactsStatisticsInfo.myAllianceInfo.auditState.equals("awaiting")) {

                    tvSave.setBackgroundResource(R.drawable.shape_unsubmit);
                    tvSave.setText("审核中");
                    etNickName.setEnabled(false);
                    try {
                        if(TextUtils.isEmpty(mGetAllianceContactsStatisticsInfo.myAllianceInfo.newAllianceName)){
                            etNickName.setText("");
                        }else {
                            etNickName.setText(URLDecoder.decode(mGetAllianceContactsStatisticsInfo.myAllianceInfo.newAllianceName, "utf-8"));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    tvSave.setEnabled(false);

                }
            }else {
                etNickName.setEnabled(true);
                try {
                    if(TextUtils.isEmpty(mGetAllianceContactsStatisticsInfo.myAllianceName)){
                        etNickName.setText("");
                    }else {
                        etNickName.setText(URLDecoder.decode(mGetAllianceContactsStatisticsInfo.myAllianceName, "utf-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }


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
                SPUtils.newInstance(this, "ccs").getString("user");
                new Gson();
                final UpdateUnionInfo updateUnionInfo = new UpdateUnionInfo();
                name = etNickName.getText().toString();
                // Only emptiness is checked; there is no length limit before encoding here.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(this, "请输入联盟名称");
                    return;
                }
                try {
                    // Same escaping as the nickname screen, matching the URL decoding used when
                    // prefilling: "猫" becomes "%E7%8C%AB".
                    name = Uri.encode(name, "UTF-8");
                    updateUnionInfo.newAllianceName = name;
                    // updateUnionInfo carries only newAllianceName. onNext just finishes, so the
                    // caller receives no result intent.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {

                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(ChangeUnionNameActivity.this).applyAllianceName(updateUnionInfo);
                        }

                        @Override
                        public void onNext(String result) {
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
                    // Exceptions from encoding or request setup are only printed, and the screen
                    // stays open.
                    e.printStackTrace();
                }





                break;
        }

    }
}
