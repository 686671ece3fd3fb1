/*
 * Runs the launch screen. It first has the user accept the user agreement and privacy policy once,
 * then checks the network, asks for storage permissions on newer Android versions and asks the
 * server for the latest app version. If the server version is not newer, or the check fails, it
 * waits three seconds and opens the login screen when no token is stored, or the main screen
 * otherwise. A newer version brings up an update dialog, whose download runs on a worker thread
 * that reports progress and failure back through a Handler. The stored "is_read" flag, the "Token"
 * value and the mDialog field tie these steps together.
 */
package com.lanletra.wdom.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.VersionInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.AppUtils;
import com.lanletra.wdom.utils.LoadApkUtil;
import com.lanletra.wdom.utils.NetworkUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;
import com.lanletra.wdom.utils.XPermissionUtils;
import com.lanletra.wdom.widget.RateTextCircularProgressBar;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

/**
 * 启动页
 */

public class StartActivity extends BaseActivity {
    private RateTextCircularProgressBar pb;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Wait in milliseconds (3 seconds) before leaving this screen after the version check, whether
     * the check succeeded or failed.
     */
    private final long DELAYED_TIME = 3000;
    /**
     * Message what value that the download handler treats as a failure; what 1 carries progress
     * instead.
     */
    private final int MSG_DOWNLOAD_ERROR = 0;
    /**
     * These four fields are filled by loadSuccess from the server reply and read later by the
     * update dialog and the download.
     */
    private String versionIdString;
    private String address;
    private String forceVersionId;
    private String whatNews;
    /**
     * Holds only the no-network dialog: showSetNetDialog reuses it, and onResume takes its
     * dismissed state as the sign to retry initData.
     */
    public AlertDialog mDialog;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    public void onResume() {
        super.onResume();
        // Back from the settings that the no-network dialog opened: check the network again.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog = null;
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Starts the launch checks once the agreement is accepted, and runs again from onResume after
     * the network settings detour.
     */
    public void initData() {
        AppUtils.getBrageCount(StartActivity.this);
        //网络开启
        if (NetworkUtils.isAvailable(StartActivity.this)) {
            // Runtime permissions exist from API 23, so older devices skip the request and go
            // straight to the version check; request code 100 identifies this request.
            if (Build.VERSION.SDK_INT >= 23) {
                //申请权限
                XPermissionUtils.requestPermissions(StartActivity.this, 100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The version check, and with it any update download, runs only once
                        // storage access is granted.
                        reLoadData();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        // Either way a denial skips the version check and routes by the stored
                        // token: an empty "Token" in the "ccs" store means the login screen,
                        // otherwise the main screen. A permanent denial also shows a short toast
                        // first.
                        if (alwaysDenied) {
                            ToastUtils.showShortToast(StartActivity.this, "设置");
                            if (TextUtils.isEmpty(SPUtils.newInstance(StartActivity.this, "ccs").getString("Token"))) {
                                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                            } else {
                                startActivity(new Intent(StartActivity.this, MainActivity.class));
                            }
                            finish();
                        } else {
                            if (TextUtils.isEmpty(SPUtils.newInstance(StartActivity.this, "ccs").getString("Token"))) {
                                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(StartActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                    }
                });
            } else {
                reLoadData();
            }
        } else {
            // With no network, only the settings dialog is shown; nothing else proceeds until
            // onResume sees that dialog dismissed.
            showSetNetDialog();
        }

    }

    /**
     * 初始化view
     *
     * @param immersive 状态栏透明度
     * @param top       控件预留距离顶部的距离
     */
    @Override
    protected void initView(boolean immersive, int top) {
        if (immersive) {
            rootView.setPadding(0, top, 0, 0);
        }
        // The agreement dialog appears only until the user accepts once, because accepting stores
        // is_read as true; after that the launch checks start directly from here.
        if (SPUtils.newInstance(StartActivity.this, "ccs").getBoolean("is_read", false)) {
            initData();
        } else {
            showDialog();
        }
    }

    protected void reLoadData() {
        // The request sends the current app version from LoadApkUtil.getVersion and the platform
        // "android", and the subscription is registered with the presenter.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<VersionInfo>() {
            @Override
            public Observable<VersionInfo> apiServer() {
                return ApiManager.getInstance().getDataService(StartActivity.this).upAppVersion(LoadApkUtil.getVersion(StartActivity.this), "android");
            }

            @Override
            public void onNext(VersionInfo info) {
                loadSuccess(info);
            }

            @Override
            public void onError(Throwable e, String des) {
                // A failed version check does not block launch: after the same 3 second delay the
                // user is routed by token, as on the normal path.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (TextUtils.isEmpty(SPUtils.newInstance(StartActivity.this, "ccs").getString("Token"))) {
                            startActivity(new Intent(StartActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                }, DELAYED_TIME);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    private void loadSuccess(VersionInfo info){
        versionIdString = info.versionNum;
        address = info.androidUrl;
        whatNews = info.explanation;
        forceVersionId = info.forceUpdate;
        //服务器版本和当前版本判断
        if (compareVersion(versionIdString, LoadApkUtil.getVersion(StartActivity.this)) <= 0) {

            // A server version equal to or older than the installed one (compareVersion <= 0)
            // needs no update, so the user is routed by token after DELAYED_TIME.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (TextUtils.isEmpty(SPUtils.newInstance(StartActivity.this, "ccs").getString("Token"))) {
                        startActivity(new Intent(StartActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }, DELAYED_TIME);
        } else {
            // A strictly newer server version always brings up the update dialog, whether or not
            // the update is forced.
            updateTipDialog();
        }
    }

    /**
     * Compares dotted versions part by part as numbers and returns -1, 0 or 1. Non-digits in each
     * part are dropped, and missing or empty parts count as 0. So "1.10.2" against "1.9" gives 1
     * at the second part (10 > 9), and "2.0" equals "2". Both arguments must be non-null, and a
     * digit run too long for a long makes Long.parseLong throw.
     */
    private int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].replaceAll("\\D", "") : "";
            String y = i < b.length ? b[i].replaceAll("\\D", "") : "";
            long nx = x.isEmpty() ? 0 : Long.parseLong(x);
            long ny = y.isEmpty() ? 0 : Long.parseLong(y);
            if (nx != ny) {
                return nx < ny ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * 发现新版本
     */
    protected void updateTipDialog() {
        // A local dialog, separate from the mDialog field, so the no-network retry logic in
        // onResume is not affected.
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        // Not cancelable, so the user must pick one of the two buttons.
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        // A plain ColorDrawable is transparent by default, so the custom layout's own background
        // shows instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_update);
        TextView version = (TextView) window.findViewById(R.id.tv_title);
        version.setText("发现新版本 V" + versionIdString);
        TextView quit = (TextView) window.findViewById(R.id.sure);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        TextView what = (TextView) window.findViewById(R.id.tv_content);
        what.setText(whatNews);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                updateApk();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // forceUpdate "1" marks a required update: declining closes the screen without
                // entering the app. Any other value lets the user continue, routed by token.
                if (forceVersionId.equals("1")) {
                    mDialog.dismiss();
                    finish();
                } else {
                    mDialog.dismiss();
                    if (TextUtils.isEmpty(SPUtils.newInstance(StartActivity.this, "ccs").getString("Token"))) {
                        startActivity(new Intent(StartActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so the download worker posts here in order
     * to touch views and navigate.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_ERROR:
                    // A failed download still lets the user into the app, routed by token like the
                    // other exits.
                    ToastUtils.showShortToast(StartActivity.this, "下载失败");
                    if (TextUtils.isEmpty(SPUtils.newInstance(StartActivity.this, "ccs").getString("Token"))) {
                        startActivity(new Intent(StartActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        finish();
                    }
                    break;
                case 1:
                    // The progress value is on the 0 to 100 scale set by pb.setMax(100); pb exists
                    // here because updateApk assigns it before the download starts.
                    Integer length = (Integer) msg.obj;
                    pb.setProgress(length);
                    break;
            }
        }
    };

    /**
     * 更新应用
     */
    protected void updateApk() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_download_progress);
        pb = (RateTextCircularProgressBar) window.findViewById(R.id.rate_progress_bar);
        pb.setMax(100);
        pb.getCircularProgressBar().setCircleWidth(30);

        // The download blocks, so it runs on a new thread. getApkFile receives the handler so that
        // progress can reach the UI, and a null file counts as a failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = LoadApkUtil.getApkFile(address, handler);
                if (file == null) {
                    Message msg = new Message();
                    msg.what = MSG_DOWNLOAD_ERROR;
                    handler.sendMessage(msg);
                } else {
                    //取消进度条显示
                    mDialog.dismiss();
                    //调用系统安装界面
                    startActivity(AppUtils.getInstallAppIntent(file, StartActivity.this));
                }
            }
        }).start();
    }

    /**
     * Agreement dialog shown until the user accepts it: accepting stores is_read and starts the
     * launch checks, and cancelling closes the screen.
     */
    public void showDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window= mDialog.getWindow();
        if ( window != null) {
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_agree);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            // Both titles in the text become tappable links, colored by matcherSearchTitle.
            tvContent.setText(matcherSearchTitle(R.color.ff3A81C4, "感谢您选择WDOM APP!\n 我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《WDOM用户协议》与《隐私政策》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/ 对外提供/保护等规则条款，以及您的用户权利等条款;\n 2.约定我们的限制责任、免责条款。\n 您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。", "《WDOM用户协议》", "《隐私政策》"));
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    mDialog.dismiss();
                }
            });

            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    SPUtils.newInstance(StartActivity.this, "ccs").putBoolean("is_read", true);
                    initData();
                }
            });
        }
    }

    @Override
    public void showSetNetDialog() {
        // Reuses the single no-network dialog if it exists, so repeated calls do not stack
        // dialogs; its listeners were set when it was first built.
        if (mDialog != null){
            mDialog.show();
        } else {
            mDialog = new AlertDialog.Builder(this).create();
            mDialog.show();
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            Window window= mDialog.getWindow();
            if ( window != null) {
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_common_dec);
                TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
                TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
                TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
                TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
                tvTitle.setVisibility(View.VISIBLE);
                tvContent.setText("当前无网络，请前往设置");
                tvDialogSure.setText("设置");
                tvDialogSure.setTextColor(ContextCompat.getColor(this, R.color.ff333333));
                tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with the agreement, cancelling leaves the app.
                        finish();
                        mDialog.dismiss();
                    }
                });

                tvDialogSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Dismissing before opening the settings lets onResume, on return, find
                        // mDialog not showing and rerun initData.
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                });
            }
        }

    }

    /**
     * Turns each match of regex1 and regex2 in the text into a colored ClickableSpan that opens
     * AgreementActivity with the extra "agreement" set to 1 or 2 respectively. Both strings are
     * compiled as regular expressions, not matched literally. A pattern that fails to compile, or
     * any error while spanning, is swallowed and leaves that part unstyled. Each part is also
     * skipped when the text does not contain it or it is empty.
     */
    public SpannableStringBuilder matcherSearchTitle(final int color, String text, String regex1, String regex2) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains(regex1) && !TextUtils.isEmpty(regex1)) {
            try {
                Pattern pattern = Pattern.compile(regex1);
                Matcher matcher = pattern.matcher(builder);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    ClickableSpan mCSS = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(StartActivity.this, AgreementActivity.class);
                            intent.putExtra("agreement", 1);
                            startActivity(intent);
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Setting only the color, without calling super, keeps the link text
                            // from being underlined.
                            ds.setColor(ContextCompat.getColor(StartActivity.this, color));
                        }
                    };
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the link from growing when text is inserted
                    // at its edges.
                    builder.setSpan(mCSS, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }
        }
        if (text.contains(regex2) && !TextUtils.isEmpty(regex2)) {
            try {
                Pattern pattern = Pattern.compile(regex2);
                Matcher matcher = pattern.matcher(builder);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    ClickableSpan mCSS1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(StartActivity.this, AgreementActivity.class);
                            intent.putExtra("agreement", 2);
                            startActivity(intent);
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(StartActivity.this, color));
                        }
                    };
                    builder.setSpan(mCSS1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }
        }
        return builder;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_start;
    }
}
