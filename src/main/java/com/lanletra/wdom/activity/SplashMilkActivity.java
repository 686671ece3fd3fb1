/*
 * Year-card promotion screen with a close icon and a promo image. Tapping the image requests the
 * year-card activity goods. On a non-empty result it opens GoodsDetailNewActivity focused on the
 * first item, passes the whole list along, and finishes. Close just finishes, and errors or an
 * empty list leave the screen open.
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
import com.lanletra.wdom.bean.NewGoods;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;

import rx.Observable;

public class SplashMilkActivity extends BaseActivity {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivGif)
    ImageView ivGif;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    private Presenter mPresenter = new Presenter(this);

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash_milkk_bag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the click handlers touch them.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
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
                //年卡活动
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ArrayList<NewGoods.GoodsListBean>>() {
                    @Override
                    public Observable<ArrayList<NewGoods.GoodsListBean>> apiServer() {
                        return ApiManager.getInstance().getDataService(SplashMilkActivity.this)
                                .getHomeYearCardActivity();
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                    }

                    @Override
                    public void onNext(ArrayList<NewGoods.GoodsListBean> mEntity) {
                        // Only item 0 supplies goodsId and displayMode, and currentPosition 0
                        // points at that same item inside the passed list.
                        if (mEntity != null && mEntity.size() != 0) {
                            Intent i = new Intent(SplashMilkActivity.this, GoodsDetailNewActivity.class);
                            i.putExtra("goodsId", mEntity.get(0).getGoodsId());
                            i.putExtra("displayMode", mEntity.get(0).getDisplayMode());
                            i.putExtra("currentPosition", 0);
                            i.putExtra("list", mEntity);
                            startActivity(i);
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
