/*
 * Application subclass that, when the process starts, keeps a static reference to itself, caps
 * concurrent downloads, starts a background refresh of region data, and initialises push and Weibo
 * sign-in. The region refresh reads the last stored version number (0 if none) and asks the server
 * for area data for that version. On a non-empty answer it saves the raw result under "province"
 * and bumps the stored version by one. Errors and completion are ignored, so after a failure the
 * same version is requested on the next launch.
 */
package com.lanletra.wdom.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.github.why168.multifiledownloader.utlis.DownLoadConfig;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;

import rx.Observable;

public class AppController extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }

    /**
     * 应用单例
     */
    private static AppController mInstance;
    private int versionNo = 0;

    /**
     * Returns null until onCreate has run.
     */
    public static AppController getInstance() {
        return mInstance;
    }

    protected void loadPrivice() {
        versionNo = SPUtils.newInstance(getApplicationContext(), AppConstant.SHARE_PREFERENCES_FILE_NAME).getInt(AppConstant.VERSIONNO, 0);
        final Presenter mPresenter = new Presenter(getApplicationContext());
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
            @Override
            public Observable<String> apiServer() {
                return ApiManager.getInstance().getDataService(getApplicationContext()).allAreaList(versionNo);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e, String message) {
            }

            @Override
            public void onNext(String result) {
                // An empty JSON array leaves the version and the stored data as they are; e.g.
                // stored version 3 plus a non-empty reply stores version 4.
                if (!result.equals("[]")) {
                    versionNo++;
                    Log.e("wfxffff", result);
                    SPUtils.newInstance(getApplicationContext(), AppConstant.SHARE_PREFERENCES_FILE_NAME).putInt(AppConstant.VERSIONNO, versionNo);
                    SPUtils.newInstance(getApplicationContext(), AppConstant.SHARE_PREFERENCES_FILE_NAME).putString("province", result);
                }
            }
        }));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        DownLoadConfig.getConfig().setMaxTasks(3);//设置同时3个文件下载
        loadPrivice();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        WbSdk.install(this, new AuthInfo(this, AppConstant.WEIBO_KEY, AppConstant.REDIRECT_URL, AppConstant.SCOPE));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }
}
