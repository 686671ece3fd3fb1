/*
 * Shows one SPU fetched by its id (name, code, state label and the goods under it) and lets the
 * user pick a new state and save it. loadData fills mSpuDetail, goodsList and status from
 * findSpuToGoodsById. status is then replaced by the value StatusActivity returns, and the save
 * text sends it through saveState. goodsList is the data list of SPUGoodsAdapter, so it is
 * refilled in place before notifyDataSetChanged. A successful save returns RESULT_OK to the caller
 * and closes, while a RESULT_OK from a goods detail screen reloads the whole SPU.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.SpuDetailInfo;
import com.lanletra.wdom.bean.SystemGoodsInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SPUDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the SPU id; initValue reads it back.
     */
    public static final String SPUID = "spuId";
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvSpuName)
    TextView tvSpuName;
    @BindView(R.id.tvSpuCode)
    TextView tvSpuCode;
    @BindView(R.id.tvSpuState)
    TextView tvSpuState;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Data list of SPUGoodsAdapter; item clicks index into it by position, so it must always hold
     * exactly what the adapter shows.
     */
    private List<SystemGoodsInfo> goodsList = new ArrayList<>();
    private SPUGoodsAdapter adapter;
    private SpuDetailInfo mSpuDetail;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Sent both to findSpuToGoodsById when loading and to saveState when saving.
     */
    private String spuId = "";
    /**
     * Raw state code behind tvSpuState, such as normal or sell_out; set by loadData and by the
     * status picker's result, and sent as spuState on save.
     */
    private String status = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_spu_detail;
    }

    @Override
    protected boolean initValue() {
        Bundle bundle = getIntent().getExtras();
        // The extras bundle is read without a check, so callers must start this activity with the
        // SPUID extra.
        spuId = bundle.getString(SPUID);
        return false;
    }

    @Override
    protected void initListener() {
        // Clicks on all three views are routed to onViewClick.
        setOnClickListener(mBackImageButton, tvSave, tvSpuState);
    }


    @Override
    protected void initView(boolean isHasNavigationBar, int barHeight) {
        if (isHasNavigationBar) {
            rootView.setPadding(0, barHeight, 0, 0);
        }
        mTitleText.setText("SPU详情");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("保存修改");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SPUDetailActivity.this));
        // The adapter exists only from this point; loadData's onNext calls notifyDataSetChanged on
        // it.
        adapter = new SPUGoodsAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SPUDetailActivity.this, SystemGoodsDetailActivity.class);
                intent.putExtra("goodsId", goodsList.get(position).goodsId);
                // Request code 11: a RESULT_OK reply makes onActivityResult call loadData again.
                startActivityForResult(intent, 11);
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<SpuDetailInfo>() {
            @Override
            public Observable<SpuDetailInfo> apiServer() {
                return ApiManager.getInstance().getDataService(SPUDetailActivity.this).findSpuToGoodsById(spuId);
            }

            @Override
            public void onNext(SpuDetailInfo bean) {
                // Clearing first makes a reload after request 11 replace the rows instead of
                // appending a second copy.
                goodsList.clear();
                mSpuDetail = bean;
                goodsList.addAll(bean.goodsList);
                adapter.notifyDataSetChanged();

                tvSpuName.setText(TextUtils.isEmpty(bean.spuName) ? "" : bean.spuName);
                tvSpuCode.setText(TextUtils.isEmpty(bean.spuCode) ? "" : bean.spuCode);

                // Keeping the raw code means a save without a new pick resends the loaded state;
                // the label maps normal to 正常 (normal), sell_out to 售罄 (sold out) and anything
                // else to blank.
                status = bean.spuState;
                if (TextUtils.isEmpty(bean.spuState)) {
                    tvSpuState.setText("");
                } else if (bean.spuState.equals("normal")) {
                    tvSpuState.setText("正常");
                } else if (bean.spuState.equals("sell_out")) {
                    tvSpuState.setText("售罄");
                } else {
                    tvSpuState.setText("");
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String code) {

            }
        }));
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
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSave:
                // The request carries only the id and the current status; the shown name and code
                // are not sent.
                NoticeReq noticeReq = new NoticeReq();
                noticeReq.spuId = spuId;
                noticeReq.spuState = status;
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                    @Override
                    public Observable<BaseInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(SPUDetailActivity.this).saveState(noticeReq);
                    }

                    @Override
                    public void onNext(BaseInfo bean) {
                        // Only code 200 counts as success; any other code shows the server's msg
                        // and keeps the screen open for another try.
                        if (bean.code == 200) {
                            ToastUtils.showShortToast(SPUDetailActivity.this, "保存成功");
                            // RESULT_OK lets a caller that used startActivityForResult, such as
                            // SPUManagementActivity with request 10, reload its list.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShortToast(SPUDetailActivity.this, bean.msg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String code) {

                    }
                }));
                break;
            case R.id.tvSpuState:
                Intent intent = new Intent(SPUDetailActivity.this, StatusActivity.class);
                intent.putExtra("from", 1);
                // An empty or null status is passed as an empty string, so the extra is never
                // null.
                if (TextUtils.isEmpty(status)) {
                    intent.putExtra("status", "");
                } else {
                    intent.putExtra("status", status);
                }
                // Request code 10: the picked state comes back in the status extra.
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==10&&resultCode==RESULT_OK){
            // Replaces status with the picked value, or with empty if the extra is absent; nothing
            // reaches the server until tvSave is tapped.
            status = data.getExtras().getString("status", "");
            if (TextUtils.isEmpty(status)) {
                tvSpuState.setText("");
            } else if (status.equals("normal")) {
                tvSpuState.setText("正常");
            } else {
                tvSpuState.setText("售罄");
            }
        }
        if(requestCode==11&&resultCode==RESULT_OK){
            loadData();
        }

    }

    /**
     * Binds each SystemGoodsInfo of goodsList into an item_goods_system row.
     */
    private class SPUGoodsAdapter extends BaseQuickAdapter<SystemGoodsInfo, BaseViewHolder> {

        public SPUGoodsAdapter() {
            super(R.layout.item_goods_system, goodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemGoodsInfo item) {
            TextView tvGoodsName = helper.getView(R.id.tvGoodsName);
            tvGoodsName.setText("商品名称：" + (TextUtils.isEmpty(item.cnName) ? ""
                    : item.cnName));
            // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG, dropping anti-aliasing,
            // so the next line turns it back on.
            tvGoodsName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvGoodsName.getPaint().setAntiAlias(true);
            helper.setText(R.id.tvGoodsCode, "商品编码：" + (!TextUtils.isEmpty(item.goodsCode) ? item.goodsCode : ""));

            helper.setText(R.id.tvGoodsAvailableNum, "可售数量：" + StringUtils.formatInt(item.availableNum));
            helper.setText(R.id.tvGoodsActualSale, "实际销量：" + StringUtils.formatInt(item.actualSale));
            helper.setText(R.id.tvGoodsVirtualSale, "虚拟销量：" + StringUtils.formatInt(item.virtualSale));

            // Same mapping as the SPU header: normal gives 正常, sell_out gives 售罄, and empty or any
            // other value leaves only the label.
            if (TextUtils.isEmpty(item.goodsState)) {
                helper.setText(R.id.tvGoodsStatus, "商品状态：");
            } else if (item.goodsState.equals("normal")) {
                helper.setText(R.id.tvGoodsStatus, "商品状态：正常");
            } else if (item.goodsState.equals("sell_out")) {
                helper.setText(R.id.tvGoodsStatus, "商品状态：售罄");
            } else {
                helper.setText(R.id.tvGoodsStatus, "商品状态：");
            }


        }
    }
}
