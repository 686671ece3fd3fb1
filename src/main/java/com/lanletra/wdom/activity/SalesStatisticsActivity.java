/*
 * Shows a paged sales table of members: a fixed left column with name, account and level star, and
 * a horizontally scrolling right column of sales and fee amounts. Pages of 15 rows are fetched
 * through the presenter using the current filter fields. A footer load asks for the next page, and
 * a result from the filter screen restarts at page 1 with new filters. Every fetched row goes into
 * saleList, which both adapters show and both click handlers index, so one position means the same
 * member in both columns.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.AbsCommonAdapter;
import com.lanletra.wdom.adapter.AbsViewHolder;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SalesInfo;
import com.lanletra.wdom.bean.SalesReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.SyncHorizontalScrollView;
import com.lanletra.wdom.widget.pullrefresh.AbPullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 销量统计
 */
public class SalesStatisticsActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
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
     * Rows of all pages loaded so far; cleared only when a page-1 reply arrives, and read by
     * position when a row is tapped.
     */
    private List<SalesInfo> saleList = new ArrayList<>();
    private AbsCommonAdapter<SalesInfo> mLeftAdapter;
    private AbsCommonAdapter<SalesInfo> mRightAdapter;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Page to request next; starts at 1, is raised by a footer load and lowered again if that
     * request fails.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size and also used to spot the last page: a reply shorter than this stops
     * further footer loads.
     */
    private int pageSize = 15;

    /**
     * Filter values sent with every request; empty until the filter screen returns, then replaced
     * together on each filter result.
     */
    private String distributorName = "";//会员名字
    private String distributorAccount = "";//会员账号
    private String distributorLevel = "";//会员等级
    private String openTime = "";//开始时间
    private String endTime = "";//结束时间

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sales_statistics;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSave);
        // Pull-to-refresh is turned off in initView, so footer loading is the only gesture here.
        // Each footer load moves to the next page before requesting it, and onError undoes that
        // step if the request fails.
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                pageNo++;
                loadData();
            }
        });
    }

    @Override
    protected void initView(boolean hasStatusBar, int height) {
        // With a status bar, the root view is pushed down by the given height.
        if (hasStatusBar) {
            rootView.setPadding(0, height, 0, 0);
        }
        mTitleText.setText("销量统计");

        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("筛选");

        pulltorefreshview.setPullRefreshEnable(false);
        //右边的表头
        getLayoutInflater().inflate(R.layout.sales_right_title, right_title_container);
        //两个HorizontalScrollView同步滚动
        titleHorScv.setScrollView(contentHorScv);
        // The link is set in both directions so either scroll view can drive the other.
        contentHorScv.setScrollView(titleHorScv);

        initTableView();

    }

    public void initTableView() {
        // Left column: name and account, with null or empty values shown as blank text, plus a
        // star chosen from the level code.
        mLeftAdapter = new AbsCommonAdapter<SalesInfo>(this, R.layout.sales_left_item) {
            @Override
            public void convert(AbsViewHolder holder, SalesInfo salesInfo, int position) {
                TextView nameTv = holder.getView(R.id.tv_table_content_item_left);
                TextView phoneTv = holder.getView(R.id.tvAccount);
                ImageView ivStar = holder.getView(R.id.ivStar);
                nameTv.setText(TextUtils.isEmpty(salesInfo.distributorName) ? "" : salesInfo.distributorName);
                phoneTv.setText(TextUtils.isEmpty(salesInfo.distributorAccount) ? "" : salesInfo.distributorAccount);
                // Codes g0, g1 and g2 each pick their own icon, and an empty or any other code
                // hides the star. Visibility is set in every branch, so a reused row view does not
                // keep a star from an earlier row.
                if (TextUtils.isEmpty(salesInfo.distributorLevel)) {
                    ivStar.setVisibility(View.GONE);
                } else if (salesInfo.distributorLevel.equals("g0")) {
                    ivStar.setVisibility(View.VISIBLE);
                    ivStar.setImageResource(R.mipmap.icon_g0);
                } else if (salesInfo.distributorLevel.equals("g1")) {
                    ivStar.setVisibility(View.VISIBLE);
                    ivStar.setImageResource(R.mipmap.icon_g1);
                } else if (salesInfo.distributorLevel.equals("g2")) {
                    ivStar.setVisibility(View.VISIBLE);
                    ivStar.setImageResource(R.mipmap.icon_g2);
                } else ivStar.setVisibility(View.GONE);
            }
        };

        // Right column: five amounts, each formatted by StringUtils.format and prefixed with the
        // yuan sign.
        mRightAdapter = new AbsCommonAdapter<SalesInfo>(this, R.layout.item_layout) {
            @Override
            public void convert(AbsViewHolder holder, SalesInfo salesInfo, int position) {
                holder.setText(R.id.tvDistributorSales, "¥" + StringUtils.format(salesInfo.distributorSales))
                        .setText(R.id.tvPromotionSales, "¥" + StringUtils.format(salesInfo.promotionSales))
                        .setText(R.id.tvTeamSales, "¥" + StringUtils.format(salesInfo.teamSales))
                        .setText(R.id.tvPromotionServiceFee, "¥" + StringUtils.format(salesInfo.promotionServiceFee))
                        .setText(R.id.tvTeamServiceFee, "¥" + StringUtils.format(salesInfo.teamServiceFee));

            }
        };


        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);

        // Both columns handle a tap the same way. The position is looked up in saleList, and that
        // SalesInfo is passed as a Serializable extra under the detail screen's INFO key, which
        // the detail screen reads back in initValue.
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SalesStatisticsActivity.this, SalesStatisticsDetailActivity.class);
                intent.putExtra(SalesStatisticsDetailActivity.INFO, (Serializable) saleList.get(position));
                startActivity(intent);
            }
        });
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SalesStatisticsActivity.this, SalesStatisticsDetailActivity.class);
                intent.putExtra(SalesStatisticsDetailActivity.INFO, (Serializable) saleList.get(position));
                startActivity(intent);
            }
        });

    }


    @Override
    protected void loadData() {
        // Builds the request from the page and filter fields as they are at call time. The
        // callbacks capture req, so a reply is judged by the page it asked for even if pageNo has
        // changed since.
        SalesReq req = new SalesReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.distributorAccount = distributorAccount;
        req.distributorLevel = distributorLevel;
        req.distributorName = distributorName;
        req.endTime = endTime;
        req.openTime = openTime;

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SalesInfo>>() {
            @Override
            public Observable<List<SalesInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SalesStatisticsActivity.this).queryDistributorSales(req);
            }

            @Override
            public void onNext(List<SalesInfo> list) {
                // A page-1 reply, such as the first one after a new filter, replaces everything:
                // the list and both adapters are cleared before the new rows go in.
                if (req.pageNo == 1) {
                    saleList.clear();
                    mLeftAdapter.clearData(true);
                    mRightAdapter.clearData(true);
                }
                pulltorefreshview.onFooterLoadFinish();
                // Fewer rows than pageSize marks the last page. With 15 per page, a reply of 7
                // rows disables footer loads until a filter result turns them back on.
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
                // The footer loading state is ended even on failure. A failed footer load rolls
                // pageNo back: if page 3 fails, pageNo returns to 2 and the next footer load asks
                // for 3 again. Page 1 is never lowered, and any non-empty message is shown as a
                // toast.
                pulltorefreshview.onFooterLoadFinish();
                if (pageNo > 1) {
                    pageNo--;
                }
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(SalesStatisticsActivity.this, message, Toast.LENGTH_SHORT).show();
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
            // Opens the filter screen with request code 10, the code onActivityResult checks for.
            case R.id.tvSave:

                //跳到筛选界面
                startActivityForResult(new Intent(this, ScreenVolumeActivity.class), 10);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the filter screen applies filters. Paging restarts at 1,
        // and footer loading is re-enabled because a short page may have turned it off. All five
        // filters are replaced, with missing keys becoming empty, and the first page is fetched. A
        // cancelled filter screen leaves the list and filters as they were.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            pageNo = 1;
            pulltorefreshview.setLoadMoreEnable(true);

            distributorAccount = data.getExtras().getString("distributorAccount", "");
            distributorName = data.getExtras().getString("distributorName", "");
            distributorLevel = data.getExtras().getString("distributorLevel", "");
            openTime = data.getExtras().getString("openTime", "");
            endTime = data.getExtras().getString("endTime", "");

            loadData();

        }

    }
}
