/*
 * Splash screen that leaves automatically after three seconds or when the close icon is tapped.
 * The FROM extra picks the destination: 0 opens GoodsActivity, and any other value opens
 * CardVPActivity with a coupon list fetched in loadData. That list is loaded only when from is 1.
 * If the list is empty or missing when the timer ends or close is tapped, the screen simply
 * finishes. The timer is cancelled on close and in onDestroy so navigation does not run a second
 * time.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SceneInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;

import rx.Observable;

public class SplashActivity extends BaseActivity {

    /**
     * Intent extra key read in initValue; a missing extra is treated as 0.
     */
    public static final String FROM = "from";
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Anything other than 0 takes the coupon branch at navigation time, but only 1 triggers the
     * fetch.
     */
    private int from = 0;//0主页 1券包页
    private Presenter mPresenter = new Presenter(this);
    /**
     * Replaced wholesale by the network result and passed as the "list" extra; it may become null
     * if the response is null.
     */
    private ArrayList<SceneInfo> mGoodList = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The countdown starts in onCreate, before any fetch result arrives, so a slow response
        // can leave the list empty when the timer ends.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting an activity after this one is destroyed.
        if (mTimeDownTimer != null) {
            mTimeDownTimer.cancel();
        }
    }

    @Override
    protected boolean initValue() {
        from = getIntent().getIntExtra(FROM, 0);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(ivClose);
    }

    @Override
    protected void initView(boolean needPadding, int screenHeight) {
        if (needPadding){
            rootView.setPadding(0, screenHeight, 0, 0);
        }
    }

    private void initData() {
        // 3000 ms in total with 1000 ms ticks; onTick does nothing, so only the end matters.
        mTimeDownTimer = new TimeDownTimer(3000, 1000);
        mTimeDownTimer.start();
    }

    @Override
    protected void loadData() {
        if (from == 1) {
            //获取券包逻辑
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ArrayList<SceneInfo>>() {
                @Override
                public Observable<ArrayList<SceneInfo>> apiServer() {
                    // Fetches the coupon list for the scene key passed here.
                    return ApiManager.getInstance().getDataService(SplashActivity.this)
                            .getByScene("wmp_user_invite");
                }

                @Override
                public void onError(Throwable e, String msg) {
                }

                @Override
                public void onNext(ArrayList<SceneInfo> mEntity) {
                    mGoodList = mEntity;
                }

                @Override
                public void onCompleted() {
                }
            }));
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
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // Cancelling first keeps the timer's onFinish from also navigating after a manual
                // close.
                mTimeDownTimer.cancel();
                //关闭
                Intent mIntent;
                if (from == 0) {
                    mIntent = new Intent(SplashActivity.this, GoodsActivity.class);
                    startActivity(mIntent);
                } else {//券包
                    // Navigation is skipped when no coupons arrived, and the screen still finishes
                    // below.
                    if (mGoodList != null && mGoodList.size() != 0) {
                        mIntent = new Intent(SplashActivity.this, CardVPActivity.class);
                        mIntent.putExtra("list", mGoodList);
                        startActivity(mIntent);
                    }
                }
                finish();
                break;
        }
    }


    /**
     * Set in initData and cleared to null at the end of onFinish.
     */
    private TimeDownTimer mTimeDownTimer;

    /**
     * Description:倒计时
     */
    private class TimeDownTimer extends CountDownTimer {

        private TimeDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Intent mIntent;
            // Same destination rules as the close click, so both exits behave the same way.
            if (from == 0) {
                mIntent = new Intent(SplashActivity.this, GoodsActivity.class);
                startActivity(mIntent);
            } else if (mGoodList != null && mGoodList.size() != 0) {//券包
                mIntent = new Intent(SplashActivity.this, CardVPActivity.class);
                mIntent.putExtra("list", mGoodList);
                startActivity(mIntent);
            }
            finish();
            // Cancelling after completion is harmless, and nulling the field lets onDestroy skip
            // it.
            if (null != mTimeDownTimer) {
                mTimeDownTimer.cancel();
                mTimeDownTimer = null;
            }
        }
    }
}
