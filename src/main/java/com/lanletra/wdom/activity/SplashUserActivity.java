/*
 * Shows a screen with three tappable views and routes the user from it. One view opens the goods
 * screen. One loads the invitation scene list from the server and opens a card pager with it. The
 * close icon just ends the screen. ButterKnife fills the view fields in onCreate, initListener
 * registers the click listeners, and the server call runs through the shared Presenter, whose
 * callbacks decide whether to navigate or show an error toast.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SceneInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;

import rx.Observable;

public class SplashUserActivity extends BaseActivity {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.viewGoods)
    View viewGoods;
    @BindView(R.id.viewGif)
    View viewGif;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Each API call made from this screen is registered with this presenter through
     * addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }


    @Override
    protected void initListener() {
        setOnClickListener(ivClose, viewGoods, viewGif);
    }

    @Override
    protected void initView(boolean immersive, int top) {
        // In immersive mode the layout draws under the status bar, so the root is pushed down by
        // the given top inset.
        if (immersive){
            rootView.setPadding(0, top, 0, 0);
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
    protected void loadData() {

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.viewGoods:
                // Finishing right after starting means going back from GoodsActivity does not
                // return to this screen.
                startActivity(new Intent(this, GoodsActivity.class));
                finish();
                break;
            case R.id.viewGif:
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ArrayList<SceneInfo>>() {
                    @Override
                    public Observable<ArrayList<SceneInfo>> apiServer() {
                        return ApiManager.getInstance().getDataService(SplashUserActivity.this).getByScene("wmp_user_invite");
                    }

                    @Override
                    public void onNext(ArrayList<SceneInfo> info) {
                        // A null or empty list leaves the user on this screen with no feedback.
                        // Only a non-empty list is passed on as the extra "list", and this screen
                        // then closes.
                        if (info != null && info.size() != 0) {
                            Intent intent = new Intent(SplashUserActivity.this, CardVPActivity.class);
                            intent.putExtra("list", info);
                            startActivity(intent);
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e, String des) {
                        Toast.makeText(SplashUserActivity.this, des, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
                break;
            case R.id.ivClose:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_splash;
    }

    @Override
    protected boolean initValue() {
        return false;
    }
}
