/*
 * Lists the child goods of the goods id passed in by the caller and hands the tapped one back as
 * an activity result. initValue reads the id, and initView attaches an adapter bound to
 * chooseGoodsList. loadData asks the data service for the children through mPresenter, appends
 * them to that same list and refreshes the adapter. A tap returns the ChooseGoodsInfo at that
 * position under the "goodsInfo" extra with RESULT_OK, while back finishes without a result.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.ChooseGoodsInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ChooseGoodsActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter adapter;
    /**
     * Extra key under which the caller supplies the parent goods id that loadData passes to
     * getChildGoodsList.
     */
    public static final String GOODSID = "goodsId";
    private String goodsid;
    /**
     * The adapter is constructed over this exact instance, so loadData changes it in place and
     * only needs notifyDataSetChanged. Assigning a new list object here would leave the adapter
     * showing the old one.
     */
    private List<ChooseGoodsInfo> chooseGoodsList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(this);

    @Override
    protected boolean initValue() {
        goodsid = getIntent().getStringExtra(GOODSID);
        return false;
    }

    @Override
    protected void initView(boolean fullScreen, int statusBarHeight) {
        if (fullScreen) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("选择订阅商品");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseGoodsAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped position indexes the same list the adapter shows, so the returned
                // object is the row the user saw. Passing it as an extra requires ChooseGoodsInfo
                // to be Serializable or Parcelable.
                intent.putExtra("goodsInfo", chooseGoodsList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<ChooseGoodsInfo>>() {
            @Override
            public Observable<List<ChooseGoodsInfo>> apiServer() {
                // The request uses goodsid read in initValue, so loadData depends on initValue
                // having run first.
                return ApiManager.getInstance().getDataService(ChooseGoodsActivity.this).getChildGoodsList(goodsid);
            }

            @Override
            public void onNext(List<ChooseGoodsInfo> chooseGoodsInfoList) {
                // Appends to whatever the list already holds. Because the adapter shares this
                // list, notifyDataSetChanged alone redraws it.
                chooseGoodsList.addAll(chooseGoodsInfoList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            // A failed request leaves the list as it was; nothing is shown to the user from here.
            @Override
            public void onError(Throwable e, String code) {

            }
        }));
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_goods;
    }

    /**
     * Bound to chooseGoodsList at construction, so it reflects the in-place changes made by
     * loadData.
     */
    private class ChooseGoodsAdapter extends BaseQuickAdapter<ChooseGoodsInfo, BaseViewHolder> {

        public ChooseGoodsAdapter() {
            super(R.layout.item_choose_goods, chooseGoodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseGoodsInfo item) {
            ImageView imageView = helper.getView(R.id.ivGoods);
            // Glide.with(activity) ties the image request to the activity's lifecycle, and
            // centerCrop scales and trims the picture to fill the image view.
            Glide.with(ChooseGoodsActivity.this).load(item.picUrl).centerCrop().into(imageView);
            helper.setText(R.id.tvName, item.skuGoodsName);
        }
    }
}
