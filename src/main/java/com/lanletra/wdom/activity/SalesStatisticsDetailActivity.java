/*
 * Shows one member's sales by goods: a header with the member's account, level and name, and a
 * paged table. The table has the goods code on the left and goods name, counts and amounts on a
 * horizontally scrolling right side. The member comes from the SalesInfo extra read in initValue,
 * and its distributorId goes into every request along with goods and date filters from the filter
 * screen. Paging works as on the list screen: footer loads fetch the next page, a short page ends
 * loading, and a filter result restarts at page 1.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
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
import com.lanletra.wdom.bean.SalesDetailInfo;
import com.lanletra.wdom.bean.SalesInfo;
import com.lanletra.wdom.bean.SalesReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.SyncHorizontalScrollView;
import com.lanletra.wdom.widget.pullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 会员销量详情
 */
public class SalesStatisticsDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the SalesInfo of the chosen member.
     */
    public static final String INFO = "info";

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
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
     * Goods rows of all loaded pages, fed to both adapters; cleared only by a page-1 reply.
     */
    private List<SalesDetailInfo> saleList = new ArrayList<>();
    private AbsCommonAdapter<SalesDetailInfo> mLeftAdapter;
    private AbsCommonAdapter<SalesDetailInfo> mRightAdapter;
    private Presenter mPresenter = new Presenter(this);
    private int pageNo = 1;
    private int pageSize = 15;

    private String goodsName = "";//商品名字
    private String goodsCode = "";//商品编码
    private String openTime = "";//开始时间
    private String endTime = "";//结束时间

    /**
     * Member whose sales are shown. It stays null if the extra is missing; the header then stays
     * unfilled and requests carry no distributorId.
     */
    private SalesInfo mSalesInfo = null;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sales_statistics_detail;
    }

    @Override
    protected boolean initValue() {
        // initView and loadData read mSalesInfo, so it has to be set here before they run.
        // getIntent().getExtras() must be non-null, which holds when the caller puts the INFO
        // extra as the list screen does.
        mSalesInfo = (SalesInfo) getIntent().getExtras().getSerializable(INFO);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSave);
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                // Moves to the next page before requesting it; onError rolls this back when the
                // request fails.
                pageNo++;
                loadData();
            }
        });
    }

    @Override
    protected void initView(boolean hasStatusBar, int height) {
        if (hasStatusBar) {
            rootView.setPadding(0, height, 0, 0);
        }
        mTitleText.setText("会员销量详情");

        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("筛选");

        // Pull-down refresh is off, so data changes only through footer loads and filter results.
        pulltorefreshview.setPullRefreshEnable(false);
        //右边的表头
        getLayoutInflater().inflate(R.layout.sales_detail_right_title, right_title_container);
        //两个HorizontalScrollView同步滚动
        titleHorScv.setScrollView(contentHorScv);
        // The scroll views are linked both ways so the right header and right body move together.
        contentHorScv.setScrollView(titleHorScv);

        initTableView();

        // The level is shown as a label: g0, g1 and g2 each have their own text, while an empty or
        // unknown code leaves the label blank. The member name follows in every case, blank if
        // empty.
        if (mSalesInfo != null) {
            tvAccount.setText("会员账号：" + (TextUtils.isEmpty(mSalesInfo.distributorAccount) ? "" : mSalesInfo.distributorAccount));
            if (TextUtils.isEmpty(mSalesInfo.distributorLevel)) {
                tvName.setText("会员级别：         会员名称：" + (TextUtils.isEmpty(mSalesInfo.distributorName) ? "" : mSalesInfo.distributorName));
            } else if ("g0".equals(mSalesInfo.distributorLevel)) {
                tvName.setText("会员级别：普标         会员名称：" + (TextUtils.isEmpty(mSalesInfo.distributorName) ? "" : mSalesInfo.distributorName));
            } else if ("g1".equals(mSalesInfo.distributorLevel)) {
                tvName.setText("会员级别：银星         会员名称：" + (TextUtils.isEmpty(mSalesInfo.distributorName) ? "" : mSalesInfo.distributorName));
            } else if ("g2".equals(mSalesInfo.distributorLevel)) {
                tvName.setText("会员级别：金星         会员名称：" + (TextUtils.isEmpty(mSalesInfo.distributorName) ? "" : mSalesInfo.distributorName));
            } else {
                tvName.setText("会员级别：         会员名称：" + (TextUtils.isEmpty(mSalesInfo.distributorName) ? "" : mSalesInfo.distributorName));
            }
        }
    }

    public void initTableView() {
        // Left column shows only the goods code, blank if empty.
        mLeftAdapter = new AbsCommonAdapter<SalesDetailInfo>(this, R.layout.sales_detail_left_item) {
            @Override
            public void convert(AbsViewHolder holder, SalesDetailInfo salesInfo, int position) {
                TextView codeTv = holder.getView(R.id.tv_table_content_item_left);
                codeTv.setText(TextUtils.isEmpty(salesInfo.goodsCode) ? "" : salesInfo.goodsCode);
            }
        };

        // Right column: goods name, three counts formatted by StringUtils.formatInt, and five
        // amounts formatted by StringUtils.format with a yuan sign.
        mRightAdapter = new AbsCommonAdapter<SalesDetailInfo>(this, R.layout.sales_detail_right_item) {
            @Override
            public void convert(AbsViewHolder holder, SalesDetailInfo salesInfo, int position) {
                holder.setText(R.id.tvGoodsName, TextUtils.isEmpty(salesInfo.goodsName) ? "" : salesInfo.goodsName)
                        .setText(R.id.tvMemberSales, StringUtils.formatInt(salesInfo.distributorNum))
                        .setText(R.id.tvExtensionSales, StringUtils.formatInt(salesInfo.promotionNum))
                        .setText(R.id.tvTeamSales, StringUtils.formatInt(salesInfo.teamNum))
                        .setText(R.id.tvExtensionSalesFee, "¥" + StringUtils.format(salesInfo.promotionSales))
                        .setText(R.id.tvTeamSalesFee, "¥" + StringUtils.format(salesInfo.teamSales))
                        .setText(R.id.tvExtensionFee, "¥" + StringUtils.format(salesInfo.promotionServiceFee))
                        .setText(R.id.tvTeamFee, "¥" + StringUtils.format(salesInfo.teamServiceFee))
                        .setText(R.id.tvMemberSalesFee, "¥" + StringUtils.format(salesInfo.distributorSales));


            }
        };
        // Both lists are fed the same saleList, so a row index means the same goods item in both
        // columns; rows here have no click handling.
        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }


    @Override
    protected void loadData() {
        // Builds the request from the current page, the member's distributorId when a member was
        // passed, and the goods and date filters. The callbacks capture req, so a reply is matched
        // to the page it asked for.
        SalesReq req = new SalesReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        if (mSalesInfo != null) {
            req.distributorId = mSalesInfo.distributorId;
        }
        req.goodsCode = goodsCode;
        req.goodsName = goodsName;
        req.endTime = endTime;
        req.openTime = openTime;

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SalesDetailInfo>>() {
            @Override
            public Observable<List<SalesDetailInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SalesStatisticsDetailActivity.this).queryDistributorGoodsJoin(req);
            }

            @Override
            public void onNext(List<SalesDetailInfo> list) {
                // A page-1 reply replaces the table; later pages append. A reply with fewer than
                // pageSize rows, such as 9 of 15, is taken as the last page and turns off footer
                // loading until a filter result enables it again.
                if (req.pageNo == 1) {
                    saleList.clear();
                    mLeftAdapter.clearData(true);
                    mRightAdapter.clearData(true);
                }
                pulltorefreshview.onFooterLoadFinish();
                if (list.size() < pageSize) {
                    pulltorefreshview.setLoadMoreEnable(false);
                }
                saleList.addAll(list);
                mLeftAdapter.addData(saleList, false);
                mRightAdapter.addData(saleList, false);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e, String message) {
                // Ends the footer loading state and steps pageNo back after a failed footer load,
                // so the same page is asked for next time. No message is shown here.
                pulltorefreshview.onFooterLoadFinish();
                if (pageNo > 1) {
                    pageNo--;
                }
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
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                // 返回
                finish();
                break;
            // Opens the goods filter screen with request code 10, matched in onActivityResult.
            case R.id.tvSave:

                //跳到筛选界面
                startActivityForResult(new Intent(this, ScreenVolumeDetailActivity.class), 10);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful filter result restarts paging at 1, re-enables footer loads and reloads. It
        // replaces the four goods and date filters, with missing keys becoming empty, and keeps
        // the same member.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            pageNo = 1;
            pulltorefreshview.setLoadMoreEnable(true);

            goodsCode = data.getExtras().getString("goodsCode", "");
            goodsName = data.getExtras().getString("goodsName", "");
            openTime = data.getExtras().getString("openTime", "");
            endTime = data.getExtras().getString("endTime", "");

            loadData();

        }

    }
}
