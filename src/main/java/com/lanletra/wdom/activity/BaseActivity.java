/*
 * Base for the app's screens: onCreate runs one fixed setup sequence that subclasses fill in
 * through abstract hooks, while click, status-bar, dialog and back-key handling are shared here.
 * The layout is set and views bound before the status bar is made transparent; then initValue can
 * abort the screen, otherwise initView, initListener and loadData run in that order, followed by
 * dark status-bar icons and registration with AppManager. Clicks on views passed to
 * setOnClickListener reach onViewClick only after a 300 ms debounce and a network check, and with
 * no network a settings dialog appears instead. onDestroy unbinds the views and removes the
 * activity from AppManager.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanletra.wdom.R;
import com.lanletra.wdom.common.AppManager;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.NetworkUtils;
import com.lanletra.wdom.utils.XPermissionUtils;
import com.lanletra.wdom.widget.LoadingDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 所有activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Points to this instance; it is set first thing in onCreate.
     */
    protected BaseActivity mActivity;
    //按钮连点
    private long lastClickMillis;
    //是否开启沉浸式状态栏
    private boolean transStatusBar;
    /**
     * No-network dialog built once by showSetNetDialog and shown again on later calls.
     */
    public android.app.AlertDialog mDialog;
    /**
     * Dialog from showLoadingDialog; each call replaces it with a new one, and
     * dismissLoadingDialog closes the latest one if it is showing.
     */
    public android.app.AlertDialog mLoading;
    /**
     * Progress dialog updated by setLoadingProgress and closed by dismissLoadingDialog; both do
     * nothing while it is null.
     */
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnBinder;
    private OnBackListener mBackListener;//返回键监听器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutRes());
        // Binding comes right after setContentView so the @BindView fields are ready for initValue
        // and initView; the Unbinder is kept for onDestroy.
        mUnBinder = ButterKnife.bind(this);

        // Window flags are set before initView so it can be told whether to pad its root by the
        // status bar height.
        transStatusBar = transStatusBar();
        //初始化参数
        if (initValue()) {
            // A subclass returns true from initValue to abandon the screen: it finishes at once
            // and skips view setup, data loading, the status-bar icons and AppManager
            // registration.
            finish();
            return;
        }
        //初始化View
        initView(transStatusBar, DisplayUtils.getStatusBarHeight(getResources()));
        //初始化监听事件
        initListener();
        //加载数据
        loadData();
        // Called with true, so every screen starts with dark status-bar icons.
        setLightStatusBar(true);
        AppManager.getInstance().addActivity(this);
    }

    protected abstract int getLayoutRes();

    /**
     * Reads launch data; returning true makes onCreate finish the activity before any view setup.
     */
    protected abstract boolean initValue();

    protected abstract void initListener();

    /**
     * Receives whether the status bar is see-through and its height from DisplayUtils, so the
     * subclass can pad its root view.
     */
    protected abstract void initView(boolean transStatusBar, int height);

    protected abstract void loadData();

    /**
     * 按钮点击回调
     *
     * @param view
     */
    protected abstract void onViewClick(View view);

    @Override
    public void onClick(View v) {
        //连点处理 防止按钮重复点击,只点击一次,暂时规定300ms
        if (isClickTooFast()) {
            return;
        }
        //没网处理,点击后弹出网络设置dialog
        if (NetworkUtils.isAvailable(this)) {
            // Reached only when the click passed the debounce and a network is available, so
            // onViewClick never runs while offline.
            onViewClick(v);
        } else {
            showSetNetDialog();
        }
    }

    public boolean isTransStatusBar() {
        return transStatusBar;
    }

    protected boolean isClickTooFast() {
        long millis = System.currentTimeMillis();
        // A click within 300 ms of the last accepted one is rejected without updating
        // lastClickMillis: with an accepted click at 1000 and taps at 1200 and 1350, the 1200 tap
        // is dropped (200 < 300) and the 1350 tap is accepted (350 ≥ 300).
        if (millis - lastClickMillis < 300) {
            return true;
        }
        lastClickMillis = millis;
        return false;
    }

    /**
     * 批量添加监听事件
     *
     * @param views
     */
    protected void setOnClickListener(View... views) {
        // Null arrays and null entries are skipped, so optional views can be passed without
        // checks; each listed view routes through onClick.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    public void setOnBackListener(OnBackListener listener) {
        mBackListener = listener;
    }

    /**
     * 沉浸式状态栏
     *
     * @return
     */
    private boolean transStatusBar() {
        // On Lollipop and later the content is laid out under a transparent status bar, on KitKat
        // the bar is made translucent instead, and older versions keep the normal bar and report
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the view bindings made in onCreate before the activity is taken out of
        // AppManager's tracking.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void setLoadingProgress(int progress) {
        // Values outside 0 to 100 are ignored, as is any call while no progress dialog exists.
        if (progress >= 0 && progress <= 100 && (mLoadingDialog != null)) {
            mLoadingDialog.setProgress(progress);
        }
    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    public void setLightStatusBar(boolean dark) {
        // Returns early only when the first vendor hook fails and the second succeeds; in every
        // other case, including when the first hook succeeds, the standard flags below are also
        // applied on API 23 and later.
        if (!setWindowLightStatusBarMIUI(getWindow(), dark) && setWindowLightStatusBarFlyme(getWindow(), dark)) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (dark) {
                // Both branches keep SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN because
                // setSystemUiVisibility replaces the whole flag set; leaving it out would undo the
                // layout under the status bar set up in transStatusBar.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /***
     * 修改MIUI状态栏颜色
     */
    private boolean setWindowLightStatusBarMIUI(Window window, boolean darkTextIcon) {
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            // Looks up a vendor LayoutParams class and its dark-mode flag by reflection; where
            // they do not exist the lookup throws, the exception is swallowed and false is
            // returned.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is a mask limiting the change to the dark-mode bit, and the
            // first sets that bit for dark icons or clears it with 0 for light ones.
            extraFlagField.invoke(window, darkTextIcon ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /***
     * 修改Flyme状态栏颜色
     */
    private boolean setWindowLightStatusBarFlyme(Window window, boolean darkTextIcon) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Reads the vendor dark-icon bit and the flag field of the window's LayoutParams by
            // reflection; any missing field or access failure makes the method return false.
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes: with bit 4 and value 1, dark gives 1 | 4 = 5 and
            // light gives 5 & ~4 = 1; the new attributes take effect through setAttributes.
            if (darkTextIcon) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && mBackListener != null) {
            // A back listener that returns true consumes the key; false or no listener lets the
            // normal back handling run.
            if (mBackListener.onBackPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 显示正在加载框
    public void showLoadingDialog() {
        // 使用Builder 创建者模式
        mLoading = new android.app.AlertDialog.Builder(this).create();
        // show() precedes the window setup because an AlertDialog installs its own content when
        // first shown; setting the window content afterwards replaces it with the loading layout.
        mLoading.show();
        // Back and outside touches cannot close it, so it stays until dismissLoadingDialog is
        // called.
        mLoading.setCancelable(false);
        mLoading.setCanceledOnTouchOutside(false);
        // 拿到Dialog的布局并且用控制器处理
        Window window = mLoading.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(this, R.color.ff00000000)));
        window.setContentView(R.layout.dialog_loading);
    }

    /**
     * 设置网络dialog
     */
    public void showSetNetDialog() {
        // The dialog and its button listeners are built only on the first call; later calls just
        // show the same instance again.
        if (mDialog != null) {
            mDialog.show();
        } else {
            mDialog = new android.app.AlertDialog.Builder(this).create();
            mDialog.show();
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            Window window = mDialog.getWindow();
            // With no window the dialog is still shown, but without the custom layout or button
            // listeners.
            if (window == null) return;

            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvContent = window.findViewById(R.id.tvContent);
            TextView tvTitle = window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText("当前无网络，请前往设置");
            tvDialogSure.setText("设置");
            tvDialogSure.setTextColor(ContextCompat.getColor(this, R.color.ff333333));

            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // The confirm button opens the system settings screen so the user can turn on
                    // a network.
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 返回键监听器
     */
    public interface OnBackListener {
        /**
         * Return true to consume the back key; see onKeyDown.
         */
        boolean onBackPressed();
    }
}
