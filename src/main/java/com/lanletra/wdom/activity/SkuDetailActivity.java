/*
 * Shows a paged inventory table for one SKU, which arrives as a serialized extra under INFO, and
 * lets the user filter it through SkuDetailScreenActivity. The table is split into two ListViews:
 * the left one holds the purchase batch code, and the right one holds the quantity and date
 * columns. Both adapters are fed from the same accumulated saleList. loadData builds a request
 * from the current page and filter fields. Footer loads advance pageNo, and a returned filter
 * resets pageNo to 1 before reloading, so the reset must happen before loadData reads the fields.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.AbsCommonAdapter;
import com.lanletra.wdom.adapter.AbsViewHolder;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SalesReq;
import com.lanletra.wdom.bean.SkuDetailInfo;
import com.lanletra.wdom.bean.SkuInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.SyncHorizontalScrollView;
import com.lanletra.wdom.widget.pullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SkuDetailActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_table_title_left)
    TextView tv_table_title_left;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView titleHorScv;
    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView contentHorScv;
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;
    @BindView(R.id.left_container_listview)
    ListView leftListView;
    @BindView(R.id.right_container_listview)
    ListView rightListView;
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Rows gathered across all pages loaded so far; it is cleared only when a response for page 1
     * arrives.
     */
    private List<SkuDetailInfo.InventoryModel> saleList = new ArrayList<>();
    /**
     * Intent extra key under which the caller must put a serializable SkuInfo; initValue casts it
     * without a type check.
     */
    public static final String INFO = "info";
    private AbsCommonAdapter<SkuDetailInfo.InventoryModel> mLeftAdapter;
    private AbsCommonAdapter<SkuDetailInfo.InventoryModel> mRightAdapter;
    private Presenter mPresenter = new Presenter(this);

    /**
     * 1-based page index sent with each request; footer loads raise it and a new filter sets it
     * back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    /**
     * Filter values start empty and are replaced only by the result of the filter screen.
     */
    private String billCode = "";
    private String purchaseBatchCode = "";
    private String openTime = "";
    private String endTime = "";

    private SkuInfo mSkuInfo = null;

    @Override
    protected boolean initValue() {
        mSkuInfo = (SkuInfo) getIntent().getExtras().getSerializable(INFO);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton,tvSave);
        // Paging is driven only by the footer, since pull-down refresh is disabled in initView.
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                pageNo ++;
                loadData();
            }
        });
    }

    @Override
    protected void initView(boolean hasTopPadding, int topPadding) {
        if (hasTopPadding) {
            rootView.setPadding(0, topPadding, 0, 0);
        }
        mTitleText.setText("库品详情");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("筛选");
        pulltorefreshview.setPullRefreshEnable(false);
        // The right-hand header columns are inflated into their container at runtime so they can
        // sit inside the horizontal scroller.
        getLayoutInflater().inflate(R.layout.sku_detail_right_title, right_title_container);
        // Each horizontal scroller is given the other, so the header row and the body columns are
        // linked both ways; dropping either call leaves one side unlinked.
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);

        initTableView();
    }

    /**
     * Both lists must show the same row at the same position. Each adapter binds its own columns
     * from the same InventoryModel.
     */
    public void initTableView(){
        mLeftAdapter = new AbsCommonAdapter<SkuDetailInfo.InventoryModel>(this,R.layout.sku_detail_left_item){
            @Override
            public void convert(AbsViewHolder holder, SkuDetailInfo.InventoryModel model, int position) {
                ((TextView) holder.getView(R.id.tv_table_content_item_left)).setText(TextUtils.isEmpty(model.purchaseBatchCode) ? "" : model.purchaseBatchCode);
            }
        };

        // A value is formatted with StringUtils.formatInt or OATimeUtils.getTime before display.
        // Production date and inbound time use second precision, while the expiry date column
        // shows only the date.
        mRightAdapter = new AbsCommonAdapter<SkuDetailInfo.InventoryModel>(this,R.layout.sku_detail_right_item){
            @Override
            public void convert(AbsViewHolder holder, SkuDetailInfo.InventoryModel model, int position) {
                holder.setText(R.id.tvActualNum, StringUtils.formatInt( model.actualNum))
                        .setText(R.id.tvLockNum, StringUtils.formatInt( model.lockNum))
                        .setText(R.id.tvAvailableNum, StringUtils.formatInt( model.availableNum))
                        .setText(R.id.tvProductionDate, OATimeUtils.getTime(model.productionDate,"yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.tvDoomsday, OATimeUtils.getTime(model.doomsday,"yyyy-MM-dd"))
                        .setText(R.id.tvPutInTime, OATimeUtils.getTime(model.putInTime,"yyyy-MM-dd HH:mm:ss"));
            }
        };

        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }

    @Override
    protected void loadData() {
        // Built anew on each call and captured as final, so the callback later sees the page this
        // request asked for.
        final SalesReq salesReq = new SalesReq();
        salesReq.pageNo = pageNo;
        salesReq.pageSize = pageSize;
        salesReq.openTime = openTime;
        salesReq.endTime = endTime;
        salesReq.purchaseBatchCode = purchaseBatchCode;
        salesReq.billCode = billCode;
        // Without a SKU the request goes out with no skuId set.
        if (mSkuInfo != null) {
            salesReq.skuId = mSkuInfo.skuId;
        }
        mPresenter.addSubscription(mPresenter.callServerApi(
                new PresenterListener<SkuDetailInfo>() {
                    @Override
                    public Observable<SkuDetailInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(SkuDetailActivity.this).querySkuAndInvPage(salesReq);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onNext(SkuDetailInfo data) {
                        // The warning and sold-out counts come with every page and are rewritten
                        // on each response.
                        tvName.setText("库存预警：" + StringUtils.formatInt(data.warningNum)
                                + "          库存售罄：" + StringUtils.formatInt(data.soldOutNum));
                        // The check uses the request's own page rather than the field, which may
                        // have moved on by the time the response arrives.
                        if(salesReq.pageNo == 1) {
                            saleList.clear();
                            mLeftAdapter.clearData(true);
                            mRightAdapter.clearData(true);
                        }
                        // Ends the footer loading state before deciding whether more pages exist.
                        pulltorefreshview.onFooterLoadFinish();
                        // A short page means no more data. With pageSize 15, a response of 9 rows
                        // turns footer loading off. A full page of 15 leaves it on, and a later
                        // empty page then turns it off.
                        if(data.inventoryVOList.size() < pageSize){
                            pulltorefreshview.setLoadMoreEnable(false);
                        }

                        // The new rows are appended, and the whole accumulated list is then handed
                        // to both adapters.
                        saleList.addAll(data.inventoryVOList);
                        mLeftAdapter.addData(saleList,false);
                        mRightAdapter.addData(saleList,false);
                    }
                }
        ));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sku_detail;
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
            case R.id.mBackImageButton:
                finish();
                break;

            case R.id.tvSave:
                // Request code 10 is the value onActivityResult checks for.
                startActivityForResult(new Intent(SkuDetailActivity.this,SkuDetailScreenActivity.class),10);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed filter is applied. Leaving the filter screen with its back button sets
        // no result, so Android reports RESULT_CANCELED and nothing changes.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            pageNo = 1;
            // A previous short page may have turned loading off, so it is switched back on for the
            // new filtered list.
            pulltorefreshview.setLoadMoreEnable(true);
            // These literal keys must equal the constants SkuDetailScreenActivity uses when it
            // puts them. A missing key falls back to an empty string.
            billCode = data.getExtras().getString("billCode", "");
            purchaseBatchCode = data.getExtras().getString("purchaseBatchCode", "");
            openTime = data.getExtras().getString("openTime", "");
            endTime = data.getExtras().getString("endTime", "");
            loadData();
        }
    }
}
