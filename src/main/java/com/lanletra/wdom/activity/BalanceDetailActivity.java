/*
 * Shows a paged list of orders, each with its own nested list of bills, and opens order detail
 * when a row, a bill or its fee area is tapped. pageNo is shared state: pull-to-refresh resets it
 * to 1, the adapter's load-more callback increments it, and loadData requests that page with a
 * page size of 15. A page-1 response replaces balanceDetailList and later pages append to it. An
 * empty or null later page ends load-more. The outer adapter is built on balanceDetailList, so
 * onNext changes that list and then notifies the adapter.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BalanceDetailInfo;
import com.lanletra.wdom.bean.SearchReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 余额明细
 */
public class BalanceDetailActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private Presenter mPresenter = new Presenter(this);
    /**
     * Page to request next; it starts at 1 and goes back by one when a load-more request fails.
     */
    private int pageNo = 1;
    /**
     * Rows shown by the outer adapter, also read by position in its click listener.
     */
    private List<BalanceDetailInfo> balanceDetailList = new ArrayList<>();
    private BalanceDetailAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_balance_detail;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before loadData makes the response clear the list instead of appending
                // to it.
                pageNo = 1;
                loadData();
            }
        });
    }

    @Override
    protected void initView(boolean isUseStatus, int statusBarHeight) {
        if (isUseStatus) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("余额明细");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BalanceDetailAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before loading, so after pages 1 and 2 have loaded the next scroll
                // requests page 3.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BalanceDetailActivity.this, OrderDetailActivity.class);
                // Positions match balanceDetailList indexes because the adapter was created on
                // this list.
                intent.putExtra("orderId", balanceDetailList.get(position).orderId);
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);

    }

    @Override
    protected void loadData() {
        // The request captures the page at call time. The callbacks compare against
        // searchReq.pageNo rather than the field, which may have moved on before a response
        // arrives.
        SearchReq searchReq = new SearchReq();
        searchReq.pageNo = pageNo;
        searchReq.pageSize = 15;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<BalanceDetailInfo>>() {
            @Override
            public Observable<List<BalanceDetailInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(BalanceDetailActivity.this).getBalanceDetail(searchReq);
            }

            @Override
            public void onNext(List<BalanceDetailInfo> balanceDetailInfos) {
                // Ends the adapter's loading state for every response, page 1 included.
                adapter.loadMoreComplete();
                // Page 1 replaces existing rows. On a later page, an empty or null result marks
                // the list as fully loaded so no further load-more is triggered.
                if (searchReq.pageNo == 1) {
                    balanceDetailList.clear();
                } else {
                    if (balanceDetailInfos == null || balanceDetailInfos.size() == 0)
                        adapter.loadMoreEnd();
                }
                // A null page adds nothing, but the adapter is still notified.
                if (balanceDetailInfos != null)
                    balanceDetailList.addAll(balanceDetailInfos);
                adapter.notifyDataSetChanged();

            }

            // Errors stop the refresh indicator; a failed load-more steps pageNo back and marks
            // load-more as failed so the same page can be requested again.
            @Override
            public void onError(Throwable e, String error) {
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
                // Steps back only when no newer page was requested in the meantime. If page 3
                // fails while pageNo is still 3, pageNo becomes 2 and the next load-more asks for
                // page 3 again. A failed page 1 leaves pageNo unchanged.
                if (searchReq.pageNo > 1 && pageNo == searchReq.pageNo) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onCompleted() {
                // Stops the refresh spinner once the request ends normally.
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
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
                finish();
                break;
        }
    }

    /**
     * Outer adapter for order rows, built on balanceDetailList.
     */
    private class BalanceDetailAdapter extends BaseQuickAdapter<BalanceDetailInfo, BaseViewHolder> {


        public BalanceDetailAdapter() {
            super(R.layout.item_balance, balanceDetailList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BalanceDetailInfo item) {
            helper.setText(R.id.tvOrderCode, "订单编号：" + item.orderCode);
            helper.setText(R.id.tvOrderPatternStr, item.orderDisplayState);
            // Every bind sets a new layout manager and BillAdapter on the row's nested list, so a
            // recycled row never keeps another order's bills.
            RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(BalanceDetailActivity.this));
            BillAdapter adapter = new BillAdapter(item.billList);
            recyclerView.setAdapter(adapter);
            // Tapping any bill or the fee area opens the detail of this row's order, using the
            // item captured for this bind.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(BalanceDetailActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", item.orderId);
                    startActivity(intent);
                }
            });
            helper.getView(R.id.llFee).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BalanceDetailActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", item.orderId);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Shows one bill per row, with the amount's minus sign removed and the sign expressed through
     * color instead.
     */
    private class BillAdapter extends BaseQuickAdapter<BalanceDetailInfo.BillBean, BaseViewHolder> {
        public BillAdapter(List<BalanceDetailInfo.BillBean> data) {
            super(R.layout.item_bill, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BalanceDetailInfo.BillBean item) {
            helper.setText(R.id.tvTitle, item.title);
            TextView tvPrice = helper.getView(R.id.tvPrice);
            // state must be non-null because equals is called on it. A failed bill is shown in
            // ff999999 whatever its sign.
            if (item.state.equals("fail")) {
                tvPrice.setText("¥" + StringUtils.format(item.amount).replace("-", ""));
                tvPrice.setTextColor(ContextCompat.getColor(BalanceDetailActivity.this, R.color.ff999999));
            } else {
                tvPrice.setText("¥" + StringUtils.format(item.amount).replace("-", ""));
                // Otherwise the sign picks the color: an amount formatted as -12.50 shows ¥12.50
                // in ff00908c, while 12.50 shows ¥12.50 in ffff3b3b.
                if (StringUtils.format(item.amount).contains("-"))
                    tvPrice.setTextColor(ContextCompat.getColor(BalanceDetailActivity.this, R.color.ff00908c));
                else
                    tvPrice.setTextColor(ContextCompat.getColor(BalanceDetailActivity.this, R.color.ffff3b3b));
            }
        }
    }
}
