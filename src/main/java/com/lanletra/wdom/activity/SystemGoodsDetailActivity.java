/*
 * Shows one goods record fetched by its id, lets the user change its state and virtual sales count
 * in other screens, and saves those two values back. initValue reads the goodsId passed by the
 * list screen, and loadData fetches the record and fills the text views and price-level list.
 * status and virtualSale hold the editable values: the fetch sets them, onActivityResult
 * overwrites them with what StatusActivity (request 10) and VirtualSaleActivity (request 11)
 * return, and the save click sends them. A save answered with code 200 sets RESULT_OK and closes
 * the screen, which the list screen takes as its cue to reload.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.SystemGoodsInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SystemGoodsDetailActivity extends BaseActivity {
    /**
     * Intent extra key shared with SystemGoodsActivity, which puts the tapped goods' id under it.
     */
    public static final String GOODSID="goodsId";
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvGoodsStatus)
    TextView tvGoodsStatus;
    @BindView(R.id.ivGoods)
    ImageView ivGoods;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsCode)
    TextView tvGoodsCode;
    @BindView(R.id.tvSkuInfo)
    TextView tvSkuInfo;
    @BindView(R.id.tvGoodsAvailableNum)
    TextView tvGoodsAvailableNum;
    @BindView(R.id.tvGoodsActualSale)
    TextView tvGoodsActualSale;
    @BindView(R.id.tvGoodsVirtualSale)
    TextView tvGoodsVirtualSale;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvReferenceValueStock)
    TextView tvReferenceValueStock;
    @BindView(R.id.tvEffectiveTime)
    TextView tvEffectiveTime;
    @BindView(R.id.tvFailureTime)
    TextView tvFailureTime;

    private PriceAdapter adapter;
    private Presenter mPresenter = new Presenter(this);
    /**
     * status keeps the raw server state string such as "normal" or "sell_out", not the displayed
     * word; it is what gets sent on save.
     */
    private String goodsId="",status="";
    private List<SystemGoodsInfo.PriceLevel> priceList=new ArrayList<>();
    /**
     * Text form of the virtual sales count; it is passed to VirtualSaleActivity, replaced by that
     * screen's result, and sent on save.
     */
    private String virtualSale;

    @Override
    protected boolean initValue() {
        // Expects the launching intent to carry extras with the GOODSID key, as
        // SystemGoodsActivity supplies.
        goodsId=getIntent().getExtras().getString(GOODSID);
        return false;
    }

    @Override
    protected void initListener() {
        // The status and virtual-sales fields act as buttons that open their edit screens; tvSave
        // triggers the save request.
        setOnClickListener(mBackImageButton,tvSave,tvGoodsStatus,tvGoodsVirtualSale);

    }

    @Override
    protected void initView(boolean removeTitleBar, int statusHeight) {
        if (removeTitleBar) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }
        mTitleText.setText("商品详情");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("保存修改");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new PriceAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Single fetch of the record for goodsId; the response fills every field on screen and
        // sets status and virtualSale for later editing.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<SystemGoodsInfo>() {
            @Override
            public Observable<SystemGoodsInfo> apiServer() {
                return ApiManager.getInstance().getDataService(SystemGoodsDetailActivity.this).findByGoodsId(goodsId);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(SystemGoodsInfo systemGoodsInfo) {
                // The edit state is taken from the server record here, so edits made before this
                // response arrives would be overwritten.
                status=systemGoodsInfo.goodsState;
                virtualSale=systemGoodsInfo.virtualSale.toString();
                tvGoodsName.setText(TextUtils.isEmpty(systemGoodsInfo.cnName)?"":systemGoodsInfo.cnName);
                tvGoodsCode.setText(TextUtils.isEmpty(systemGoodsInfo.goodsCode)?"":systemGoodsInfo.goodsCode);
                tvSkuInfo.setText(TextUtils.isEmpty(systemGoodsInfo.goodsSkuInfo)?"":systemGoodsInfo.goodsSkuInfo);
                tvGoodsAvailableNum.setText(StringUtils.formatInt(systemGoodsInfo.availableNum));
                tvGoodsActualSale.setText(StringUtils.formatInt(systemGoodsInfo.actualSale));
                tvGoodsVirtualSale.setText(StringUtils.formatInt(systemGoodsInfo.virtualSale));
                tvReferenceValueStock.setText(StringUtils.formatInt(systemGoodsInfo.referenceValueStock));
                tvEffectiveTime.setText(OATimeUtils.getTime(systemGoodsInfo.effectiveTime,"yyyy-MM-dd HH:mm:ss"));
                tvFailureTime.setText(OATimeUtils.getTime(systemGoodsInfo.failureTime,"yyyy-MM-dd HH:mm:ss"));
                Glide.with(SystemGoodsDetailActivity.this).load(systemGoodsInfo.pictureUrl).into(ivGoods);
                // priceList is the list PriceAdapter was built over, so clearing and refilling it,
                // then notifying, replaces the price-level rows.
                priceList.clear();
                priceList.addAll(systemGoodsInfo.priceLevel);
                adapter.notifyDataSetChanged();
                // Maps the state for display: "normal" and "sell_out" each get a word, and empty
                // or any other value shows blank.
                if (TextUtils.isEmpty(systemGoodsInfo.goodsState)){
                    tvGoodsStatus.setText("");
                }else {
                    if (systemGoodsInfo.goodsState.equals("normal")){
                        tvGoodsStatus.setText("正常");
                    }else if (systemGoodsInfo.goodsState.equals("sell_out")){
                        tvGoodsStatus.setText("售罄");
                    }else {
                        tvGoodsStatus.setText("");
                    }

                }
            }

            @Override
            public void onError(Throwable e, String msg) {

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
    protected int getLayoutRes() {
        return R.layout.activity_system_goods_detail;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvGoodsStatus:
                // StatusActivity gets "from" = 2 and the current raw status, with an empty string
                // when none is set; its answer comes back under request code 10.
                Intent intent = new Intent(this, StatusActivity.class);
                intent.putExtra("from", 2);
                if (TextUtils.isEmpty(status)){
                    intent.putExtra("status","");
                }else {
                    intent.putExtra("status",status);
                }
                startActivityForResult(intent, 10);
                break;
            case R.id.tvGoodsVirtualSale:
                Intent intent1 = new Intent(this,VirtualSaleActivity.class);
                // Passes the current count text; VirtualSaleActivity answers under request code 11
                // with a "num" extra.
                intent1.putExtra("num",virtualSale);
                startActivityForResult(intent1,11);
                break;
            case R.id.tvSave:
                // The save request carries only goodsId, status and virtualSale; price levels and
                // the other displayed fields are not sent.
                NoticeReq noticeReq=new NoticeReq();
                noticeReq.goodsId=goodsId;
                noticeReq.goodsState=status;
                noticeReq.virtualSale=virtualSale;
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                    @Override
                    public Observable<BaseInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(SystemGoodsDetailActivity.this).saveGoods(noticeReq);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // A code of 200 in the response body counts as success; any other code
                        // shows the server's msg and keeps the screen open.
                        if (baseInfo.code==200){
                            ToastUtils.showShortToast(SystemGoodsDetailActivity.this,"保存成功");
                            // RESULT_OK answers the list screen's request code 10, making it
                            // reload from page 1.
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            ToastUtils.showShortToast(SystemGoodsDetailActivity.this,baseInfo.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String msg) {

                    }
                }));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==10&&resultCode==RESULT_OK){
            // Reads the new raw state from the returned extras, defaulting to empty when the key
            // is absent.
            status=data.getExtras().getString("status","");
            if (TextUtils.isEmpty(status)){
                tvGoodsStatus.setText("");
            }else {
                // Here only "normal" maps to its own word and every other non-empty value shows
                // the sold-out word, unlike the fetch path where unknown states show blank.
                if (status.equals("normal")){
                    tvGoodsStatus.setText("正常");
                }else {
                    tvGoodsStatus.setText("售罄");
                }

            }
        }
        if (requestCode==11&&resultCode==RESULT_OK){
            // Expects "num" to be a decimal string or empty, since a non-empty value is parsed
            // with new BigDecimal below.
            virtualSale=data.getExtras().getString("num","");
            if (TextUtils.isEmpty(virtualSale)){
                // An empty count is displayed as formatted zero, while virtualSale itself stays
                // empty and is sent that way on save.
                tvGoodsVirtualSale.setText(StringUtils.formatInt(new BigDecimal("0")));
            }else {
                tvGoodsVirtualSale.setText(StringUtils.formatInt(new BigDecimal(virtualSale)));
            }

        }

    }

    private class PriceAdapter extends BaseQuickAdapter<SystemGoodsInfo.PriceLevel, BaseViewHolder> {

        public PriceAdapter() {
            // Built over the outer priceList, which the fetch handler clears and refills.
            super(R.layout.item_goods_price, priceList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemGoodsInfo.PriceLevel item) {
            helper.setText(R.id.tvName,TextUtils.isEmpty(item.levelName)?"":item.levelName);
            helper.setText(R.id.tvPerson,"使用人群："+(TextUtils.isEmpty(item.forUsers)?"":item.forUsers));
            helper.setText(R.id.tvEgalitarianPer,"伙伴服务费比例："+(!TextUtils.isEmpty(item.egalitarianPer)?item.egalitarianPer:""));
            // Shows the validity range as begin time, the 至 separator, then end time, both in
            // yyyy-MM-dd HH:mm:ss form.
            helper.setText(R.id.tvTime,"适用时间："+OATimeUtils.getTime(item.beginTime,"yyyy-MM-dd HH:mm:ss")+"至"+OATimeUtils.getTime(item.endTime,"yyyy-MM-dd HH:mm:ss"));
            // Prices go through StringUtils.format (counts elsewhere use formatInt) and are
            // prefixed with the ¥ sign.
            helper.setText(R.id.tvL0,"零售价：¥"+ StringUtils.format(item.l0CostPrice));
            helper.setText(R.id.tvL1,"普标折扣价：¥"+StringUtils.format(item.l1CostPrice));
            helper.setText(R.id.tvL2,"银星折扣价：¥"+StringUtils.format(item.l2CostPrice));
            helper.setText(R.id.tvL3,"金星折扣价：¥"+StringUtils.format(item.l3CostPrice));
            helper.setText(R.id.tvAchievement,"推广价值：¥"+StringUtils.format(item.achievement));
            helper.setText(R.id.tvInitPrice,"划线价：¥"+StringUtils.format(item.initPrice));

        }
    }



}
