/*
 * Shows a paged list of commission profit details in the same layout as ServiceFeeFragment: each
 * card gives an order code, a display state and a nested list of bills, and no rows respond to
 * taps. initView creates the adapter over the shared commissionProfitsDetailInfos list, and
 * initListener attaches load-more to that adapter, so initView has to run first. Refresh sets
 * pageNo to 1 and load-more raises it; loadData then requests 15 rows of that page through the
 * Presenter. onNext replaces the list on page 1 and appends later pages, and onError rolls back a
 * failed later page so it is retried.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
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
import com.lanletra.wdom.bean.CommissionProfitsDetailInfo;
import com.lanletra.wdom.bean.SearchReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ServiceFeeTeamFragment extends BaseFragment {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.rvServiceFee)
    RecyclerView rvServiceFee;
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Page number for the next request, starting at 1; raised before load-more and lowered again
     * in onError if that request fails.
     */
    private int pageNo = 1;
    /**
     * The same list is passed to the adapter in SaleProfitsDetailAdapter's constructor, so onNext
     * edits it in place and then notifies the adapter.
     */
    private List<CommissionProfitsDetailInfo> commissionProfitsDetailInfos = new ArrayList<>();
    private BaseQuickAdapter adapter;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_service_fee;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isRestore, int type) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);

        rvServiceFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SaleProfitsDetailAdapter();
        rvServiceFee.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        setOnClickListener();

        // Runs when rvServiceFee is scrolled to its end; the counter goes up first so loadData
        // asks for the next page, e.g. 2 after page 1.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData();
            }
        }, rvServiceFee);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1, which makes onNext clear the list before adding
                // the new rows.
                pageNo = 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // pageNo is copied into searchReq at call time, so onNext checks the page actually
        // requested, while onError reads the pageNo field as it is when the error arrives.
        SearchReq searchReq = new SearchReq();
        searchReq.pageNo = pageNo;
        searchReq.pageSize = 15;

        mPresenter.addSubscription(mPresenter.callServerApi(
                new PresenterListener<List<CommissionProfitsDetailInfo>>() {

                    @Override
                    public Observable<List<CommissionProfitsDetailInfo>> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).getCommissionProfitsDetail(searchReq);
                    }

                    @Override
                    public void onNext(List<CommissionProfitsDetailInfo> commissionProfitsDetailInfos1) {
                        adapter.loadMoreComplete();
                        // A null or empty later page switches load-more off; an empty page 1 only
                        // leaves the list empty.
                        if (searchReq.pageNo == 1) {
                            commissionProfitsDetailInfos.clear();
                        } else {
                            if (commissionProfitsDetailInfos1 == null || commissionProfitsDetailInfos1.size() == 0) {
                                adapter.loadMoreEnd();
                            }
                        }
                        // A null result adds nothing, but the adapter is still notified.
                        if (commissionProfitsDetailInfos1 != null) {
                            commissionProfitsDetailInfos.addAll(commissionProfitsDetailInfos1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed later page, e.g. pageNo 3, goes back to 2 with load-more marked
                        // failed, so the next load-more asks for page 3 again; a failed page 1
                        // changes nothing.
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                }
        ));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Binds one card per CommissionProfitsDetailInfo; the nested bill list gets a new layout
     * manager and BillAdapter on every bind because holders are recycled.
     */
    private class SaleProfitsDetailAdapter extends BaseQuickAdapter<CommissionProfitsDetailInfo, BaseViewHolder> {
        public SaleProfitsDetailAdapter() {
            super(R.layout.item_team_fee, commissionProfitsDetailInfos);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommissionProfitsDetailInfo zlSaleProfitsInfo) {
            helper.setText(R.id.tvOrderCode, "订单编号：" + zlSaleProfitsInfo.orderCode);
            helper.setText(R.id.tvOrderPatternStr, zlSaleProfitsInfo.orderDisplayState);

            RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            BillAdapter billAdapter = new BillAdapter(zlSaleProfitsInfo.billList);
            mRecyclerView.setAdapter(billAdapter);
        }
    }

    private class BillAdapter extends BaseQuickAdapter<CommissionProfitsDetailInfo.BillBean, BaseViewHolder> {
        public BillAdapter(List<CommissionProfitsDetailInfo.BillBean> billList) {
            super(R.layout.item_bill, billList);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommissionProfitsDetailInfo.BillBean billBean) {
            helper.setText(R.id.tvTitle, billBean.title);

            // Failed bills are grey; otherwise negative amounts are green and positive ones red
            TextView tvPrice = helper.getView(R.id.tvPrice);
            if (billBean.state.equals("fail")) {
                // The minus sign is stripped in both branches, e.g. a formatted "-12.50" shows as
                // "¥12.50".
                tvPrice.setText("¥" + StringUtils.format(billBean.amount).replace("-", ""));
                tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
            } else {
                tvPrice.setText("¥" + StringUtils.format(billBean.amount).replace("-", ""));
                // The sign is read from the formatted string rather than the number, so the colour
                // follows StringUtils.format's output.
                if (StringUtils.format(billBean.amount).contains("-")) {
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff00908c));
                } else {
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3b3b));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
