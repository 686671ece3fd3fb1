/*
 * Settings screen for the signed-in user. It reads the stored user record to decide which rows are
 * shown, fetches the profile from the server to fill the avatar, account and nickname, and routes
 * row taps to other screens, the system notification settings, a logout dialog or a phone call.
 * The user record from shared preferences lands in userInfo in initValue and is then read by
 * initView, so initValue must run first. Returning from the profile screen triggers a fresh fetch.
 * A call goes through the runtime CALL_PHONE permission check, and a grant that arrives in
 * onRequestPermissionsResult retries the call.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.AttractInvestmentAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AttractInverstmentInfo;
import com.lanletra.wdom.bean.GetUserInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;
import com.lanletra.wdom.widget.CircleTransformation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SettingActivity extends BaseActivity {
    DecimalFormat df = new DecimalFormat("#,##0.00");
    /**
     * Presenter tied to this activity; every server request on this screen is added to it as a
     * subscription.
     */
    private Presenter mPresenter = new Presenter(this);
    /**
     * Request code for the person-info screen; onActivityResult matches it to reload the profile.
     */
    public static final int REQUEST_PERSON = 0X01;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvAboutUs)
    TextView tvAboutUs;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.rlPerson)
    RelativeLayout rlPerson;
    private List<AttractInverstmentInfo.GoodsListBean> data = new ArrayList<>();
    private AttractInvestmentAdapter attractInvestmentAdapter;
    @BindView(R.id.tvAccountSale)
    TextView tvAccountSale;
    @BindView(R.id.tvMemberEquity)
    TextView tvMemberEquity;
    @BindView(R.id.tvLoginOut)
    TextView tvLoginOut;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvHelp)
    TextView tvHelp;

    @BindView(R.id.tvSettingPwd)
    TextView tvSettingPwd;
    @BindView(R.id.lineSettingPwd)
    View lineSettingPwd;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Parsed from the JSON stored under "user". initView reads its role and account, so it must be
     * set before then.
     */
    private UserInfo userInfo;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fetches the current user's profile through the presenter and fills the header views in
     * onNext. onCompleted and onError do nothing here, so a failed fetch leaves the views as they
     * were. It is also called again from onActivityResult after the person-info screen returns.
     */
    @Override
    protected void loadData() {

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetUserInfo>() {
            @Override
            public Observable<GetUserInfo> apiServer() {
                return ApiManager.getInstance().getDataService(SettingActivity.this).getUserInfo();
            }

            @Override
            public void onNext(GetUserInfo t) {
                // The avatar is center-cropped and then cut to a circle by CircleTransformation
                // before it lands in ivHead.
                Glide.with(SettingActivity.this).load(t.getHeadImageUrl()).centerCrop().bitmapTransform(new CircleTransformation(SettingActivity.this)).into(ivHead);

                tvAccount.setText(t.getUserAccount());
                // The nickname is treated as URL-encoded and decoded as UTF-8; for example
                // "a%20b+c" becomes "a b c". If decoding throws the checked exception, the
                // nickname view keeps its earlier text.
                try {
                    tvNickName.setText(URLDecoder.decode(t.getNickName(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }));

    }

    @Override
    protected boolean initValue() {
        // The same "ccs" preferences file holds the "user" JSON and, at logout, the token. An
        // empty stored string makes Gson return null, so this screen needs a stored user record.
        SPUtils spUtils = SPUtils.newInstance(this, "ccs");
        String userStr = spUtils.getString("user", "");
        userInfo = new Gson().fromJson(userStr, UserInfo.class);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvAboutUs, rlPerson, tvAccountSale, tvMemberEquity, tvLoginOut, tvMessage, tvClear, tvHelp, tvSettingPwd, rlTel);
    }

    @Override
    protected void initView(boolean isInitStateRoot, int statusHeight) {
        // When isInitStateRoot is set, top padding of statusHeight pushes the content below the
        // status bar.
        if (isInitStateRoot) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }
        mTitleText.setText("设置");
        // If either admin role name is found, llTop is hidden and the set-password row and its
        // divider are shown; every other role gets the reverse. For example, a role of shop_admin
        // shows tvSettingPwd and hides llTop.
        if (userInfo.getRole().contains("sys_admin")||userInfo.getRole().contains("shop_admin")) {
            llTop.setVisibility(View.GONE);
            lineSettingPwd.setVisibility(View.VISIBLE);
            tvSettingPwd.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            lineSettingPwd.setVisibility(View.GONE);
            tvSettingPwd.setVisibility(View.GONE);
        }
        // The phone row is shown only when the stored account equals this one fixed account
        // string; any other account hides it.
        if (userInfo.getUserAccount().equals("12300000000")) {
            rlTel.setVisibility(View.VISIBLE);
        } else {
            rlTel.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onViewClick(View view) {
        // Dispatches taps from the views registered in initListener. An id with no matching case
        // is ignored.
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.rlPerson:
                // Started for a result so that onActivityResult can refresh the profile when the
                // person-info screen closes.
                startActivityForResult(new Intent(SettingActivity.this, PersonInfoActivity.class), REQUEST_PERSON);
                break;
            case R.id.rlTel:
                call("tel:12300000001");
                break;
            case R.id.tvAboutUs:
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.tvAccountSale:
                startActivity(new Intent(SettingActivity.this, AccountSaleActivity.class));
                break;
            case R.id.tvCancelAccount://注销账号
                startActivity(new Intent(SettingActivity.this, AccountCancellationActivity.class));
                break;
            case R.id.tvMessage:
                gotoNotificationSetting();
                break;
            // Only shows a short confirmation toast; no other work happens for this row.
            case R.id.tvClear:
                ToastUtils.showShortToast(SettingActivity.this, "清除成功");
                break;
            case R.id.tvHelp:
                startActivity(new Intent(SettingActivity.this, HelpActivity.class));
                break;
            case R.id.tvMemberEquity:
                startActivity(new Intent(SettingActivity.this, MemberEquityActivity.class));
                break;
            case R.id.tvLoginOut:
                showLoginOutDialog();
                break;
            case R.id.tvSettingPwd:
                startActivity(new Intent(SettingActivity.this, SettingPwdActivity.class));
                break;
        }
    }

    /**
     * Opens the most specific notification page the device version allows. On Lollipop and later
     * this is the per-app notification settings, on KitKat exactly it is the app details page, and
     * below that it is the general settings screen. Any exception while starting the chosen
     * screen, such as no activity handling the action, falls back to the general settings screen.
     */
    public void gotoNotificationSetting() {
        ApplicationInfo appInfo = getApplicationInfo();
        String pkg = getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                // The newer extra keys and the older app_package/app_uid keys are both set, so the
                // package is present under either key style the settings app reads.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } else {//4.4以下没有从app跳转到应用通知设置页面的Action，可考虑跳转到应用详情页面
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        } catch (Exception e) {//抛出异常就直接打开设置页面
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the person-info screen reloads the profile, including a cancel, because
        // resultCode is not checked.
        if (requestCode == REQUEST_PERSON) {
            loadData();
        }
    }

    /**
     * Builds a custom logout confirmation dialog that back presses and outside touches cannot
     * dismiss, so only its two buttons close it.
     */
    public void showLoginOutDialog() {

        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // show() comes before the window work because the dialog's content is created on show. A
        // layout set on the window afterwards replaces the default AlertDialog layout.
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        final Window window = mDialog.getWindow();
        // With no window, the method returns after showing the plain dialog.
        if (window == null) return;
        // A ColorDrawable created without a colour is transparent, so only the custom layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_common_dec);
        final TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
        final TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        final TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
        final TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);

        tvTitle.setVisibility(View.VISIBLE);
        tvContent.setText("是否退出登录?");
        tvDialogSure.setText("确认");
        tvDialogSure.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.ff333333));
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout empties the stored token, opens the login screen and closes this one. The
                // dialog is dismissed last, after finish.
                SPUtils spUtils = SPUtils.newInstance(SettingActivity.this, "ccs");
                spUtils.putString("Token", "");
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);//链接到登录界面
                startActivity(intent);
                finish();
                mDialog.dismiss();

            }
        });
    }


    /**
     * Request code shared by the permission request in call and the switch in
     * onRequestPermissionsResult.
     */
    public final static int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * and returns false at once, and the answer arrives later in onRequestPermissionsResult under
     * requestCode.
     */
    public boolean checkReadPermission(String param, int requestCode) {
        boolean isHasPermission = true;
        if (ContextCompat.checkSelfPermission(this, param) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{param}, requestCode);
            isHasPermission = false;
        }
        return isHasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Only the first result is checked, since a single permission is requested. An
                // empty permissions array, which Android delivers when the request is interrupted,
                // takes the else branch and calls again, which repeats the check.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(SettingActivity.this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    call("tel:12300000001");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Places the call directly with ACTION_CALL once CALL_PHONE is held. Without the permission
     * nothing starts now, and the grant path in onRequestPermissionsResult redials the fixed
     * number.
     */
    public void call(String phone) {
        if (checkReadPermission("android.permission.CALL_PHONE", REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
            startActivity(intent);
        }
    }

}
