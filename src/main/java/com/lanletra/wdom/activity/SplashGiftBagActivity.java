/*
 * Gift-bag promotion screen with a close icon and an image. Tapping the image fetches the coupon
 * list for the invite scene. If the list is non-empty and the activity is still alive, it opens
 * CardVPActivity with that list and finishes. Tapping close simply finishes, and errors or an
 * empty result leave the screen as it is.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class SplashGiftBagActivity extends BaseActivity {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivGif)
    ImageView ivGif;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    private Presenter mPresenter = new Presenter(this);

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash_gift_bag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, before the click handlers use them.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // Both views are registered; their ids are the cases handled in onViewClick.
        setOnClickListener(ivClose, ivGif);
    }

    @Override
    protected void initView(boolean needPadding, int screenHeight) {
        if (needPadding){
            rootView.setPadding(0, screenHeight, 0, 0);
        }
    }

    private void initData() {
    }

    @Override
    protected void loadData() {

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
                //关闭
                finish();
                break;
            case R.id.ivGif:
                //券包
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ArrayList<SceneInfo>>() {
                    @Override
                    public Observable<ArrayList<SceneInfo>> apiServer() {
                        return ApiManager.getInstance().getDataService(SplashGiftBagActivity.this)
                                .getByScene("wmp_user_invite");
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                    }

                    @Override
                    public void onNext(ArrayList<SceneInfo> mEntity) {
                        // The isFinishing check avoids launching CardVPActivity after the user has
                        // already closed this screen while the request was in flight.
                        if (!SplashGiftBagActivity.this.isFinishing() && mEntity != null && mEntity.size() != 0) {
                            Intent mIntent = new Intent(SplashGiftBagActivity.this, CardVPActivity.class);
                            mIntent.putExtra("list", mEntity);
                            startActivity(mIntent);
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
                break;
        }
    }
}
