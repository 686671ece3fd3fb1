/*
 * Shows the settings for one notice category and saves its per-notice toggles to the server. It
 * takes a NoticeBean from the launching intent and shows the category icon and name. The sender's
 * name, phone and call row appear only when the stored user's roles include sys_admin or
 * shop_admin. Toggling the message-free or pin checkbox updates the bean first and sends it
 * through the Presenter; on success the updated bean becomes the RESULT_OK result, and on failure
 * the checkbox and bean are rolled back. A call to the sender needs the CALL_PHONE permission, and
 * the permission callback retries the call once permission is granted.
 */
package com.lanletra.wdom.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NoticeBean;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;

import rx.Observable;

public class NoticeSettingActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvNoticeName)
    TextView tvNoticeName;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.rlCall)
    RelativeLayout rlCall;
    @BindView(R.id.cbMessage)
    CheckBox cbMessage;
    @BindView(R.id.cbTop)
    CheckBox cbTop;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * The Presenter is created with this activity, and each server request below is added to it as
     * a subscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private NoticeBean noticeBean;

    @Override
    protected boolean initValue() {
        // The bean must be present, because initView and every click handler dereference it.
        noticeBean = (NoticeBean) getIntent().getSerializableExtra("notice");
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_setting;
    }

    @Override
    protected void initView(boolean b, int i) {
        Glide.with(this)
                .load(noticeBean.getCategoryPictureUrl())
                .centerCrop()
                .into(ivIcon);
        // The logged-in user is read as JSON from the "ccs" preferences under the key "user", and
        // Gson parses it to get the role string.
        String userStr = SPUtils.newInstance(this, "ccs").getString("user");
        UserInfo userInfo = new Gson().fromJson(userStr, UserInfo.class);
        // contains does a substring test, so a role string that includes either admin name
        // anywhere shows the sender details.
        if (userInfo.getRole().contains("sys_admin")||userInfo.getRole().contains("shop_admin")){
            tvPerson.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            rlCall.setVisibility(View.VISIBLE);
        }else {
            tvPerson.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            rlCall.setVisibility(View.GONE);
        }
        // Name and phone are filled in even when the rows are hidden, joined by three spaces.
        tvName.setText(noticeBean.getUserName()+"   "+noticeBean.getUserTel());
        tvNoticeName.setText(noticeBean.getCategoryName());
        // Only the value 1 counts as on; any other value leaves the box unchecked. The pin flag
        // below follows the same rule.
        if(noticeBean.getMessageFree() == 1){
            cbMessage.setChecked(true);
        }else{
            cbMessage.setChecked(false);
        }
        if(noticeBean.getIsTop() == 1){
            cbTop.setChecked(true);
        }else{
            cbTop.setChecked(false);
        }
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton,tvCall,cbTop,cbMessage);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvCall:
                call("tel:"+noticeBean.getUserTel());
                break;
            case R.id.cbMessage:
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state, and that state is written into the bean before the request.
                if(cbMessage.isChecked()){
                    noticeBean.setMessageFree(1);
                }else{
                    noticeBean.setMessageFree(0);
                }
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(NoticeSettingActivity.this)
                                .updateMessageFree(noticeBean);
                    }

                    @Override
                    public void onNext(String json) {
                        // A success sets the result but does not finish the screen, so the user
                        // can keep toggling, and the caller receives the bean from the last
                        // successful save.
                        Intent intent = new Intent();
                        intent.putExtra("notice",noticeBean);
                        setResult(RESULT_OK,intent);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable ex, String errorMessage) {
                        // The rollback flips the box back and then takes the bean flag from it.
                        // For example, a failed switch to on leaves the box unchecked and
                        // messageFree at 0.
                        cbMessage.setChecked(!cbMessage.isChecked());
                        noticeBean.setMessageFree(cbMessage.isChecked() ? 1 : 0);
                        Toast.makeText(NoticeSettingActivity.this, "设置失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }));
                break;
            case R.id.cbTop:
                if(cbTop.isChecked()){
                    noticeBean.setIsTop(1);
                }else{
                    noticeBean.setIsTop(0);
                }
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(NoticeSettingActivity.this)
                                .updateIsTop(noticeBean);
                    }

                    @Override
                    public void onNext(String json) {
                        Intent intent = new Intent();
                        intent.putExtra("notice",noticeBean);
                        setResult(RESULT_OK,intent);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable ex, String errorMessage) {
                        // Same rollback for the pin toggle: the box is flipped back first, then
                        // isTop is set to 1 or 0 to match it.
                        cbTop.setChecked(!cbTop.isChecked());
                        noticeBean.setIsTop(cbTop.isChecked() ? 1 : 0);
                        Toast.makeText(NoticeSettingActivity.this, "设置失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }));
                break;
        }
    }

    // 权限请求码
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * 在Oncreate中Bind
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up required views under the window's decor view, so it has to run after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 检查权限
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        // Returns true only when the permission is already granted. Otherwise it starts a
        // permission request and returns false, and the answer arrives later in
        // onRequestPermissionsResult with the given request code.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Only a denied first result shows the toast. Any other outcome, including an
                // empty permissions array, calls call again, which checks the permission once
                // more.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                    Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    call("tel:"+noticeBean.getUserTel());
                }
                break;
        }
    }

    /**
     * 拨打电话（直接拨打）
     * @param phoneNum 电话 URI（tel:号码）
     */
    public void call(String phoneNum) {
        // If permission is missing, this only starts the request and the call is placed later from
        // the permission callback. phoneNum must be a tel: URI, because it is parsed straight into
        // the ACTION_CALL intent.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNum));
            startActivity(intent);
        }
    }
}
