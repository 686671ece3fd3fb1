/*
 * Shows a paged list of sale profit details: each card gives an order code, a display state and a
 * nested list of bills, and tapping a card or one of its bills opens OrderDetailActivity with that
 * order's id. initView creates the adapter over the shared saleProfitsDetailInfos list, and
 * initListener attaches load-more to that adapter, so initView has to run first. Pull-to-refresh
 * sets pageNo to 1 and load-more raises it; both then call loadData, which asks the Presenter for
 * 15 rows of that page and merges them into the list in onNext. When a later page fails, onError
 * lowers pageNo again so the next load-more retries the same page.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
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
import com.lanletra.wdom.activity.OrderDetailActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SaleProfitsDetailInfo;
import com.lanletra.wdom.bean.SearchReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ServiceFeeFragment extends BaseFragment {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.rvServiceFee)
    RecyclerView rvServiceFee;
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Page number for the next request, starting at 1; load-more raises it before requesting and
     * onError lowers it when such a request fails.
     */
    private int pageNo = 1;
    /**
     * The same list is passed to the adapter in SaleProfitsDetailAdapter's constructor, so onNext
     * edits it in place and then notifies the adapter instead of handing it a new list.
     */
    private List<SaleProfitsDetailInfo> saleProfitsDetailInfos = new ArrayList<>();
    private BaseQuickAdapter adapter;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onViewClick(View v) {
        // No id is handled, so clicks routed here do nothing.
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
        // position is used as an index into saleProfitsDetailInfos, the list this adapter
        // displays.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId", saleProfitsDetailInfos.get(position).orderId);
                startActivity(intent);
            }
        });
        rvServiceFee.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        setOnClickListener();

        // Runs when rvServiceFee is scrolled to its end; the counter goes up first so loadData
        // asks for the next page, e.g. page 2 after the first 15 rows.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData();
            }
        }, rvServiceFee);

        // Refresh starts again at page 1, which makes onNext clear the list before adding the new
        // rows.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // pageNo is copied into searchReq at call time, so onNext judges by the page actually
        // requested, while onError reads the pageNo field as it is when the error arrives.
        SearchReq searchReq = new SearchReq();
        searchReq.pageNo = pageNo;
        searchReq.pageSize = 15;

        // Registering the subscription with the presenter lets onDestroyView cancel it.
        mPresenter.addSubscription(mPresenter.callServerApi(
                new PresenterListener<List<SaleProfitsDetailInfo>>() {

                    @Override
                    public Observable<List<SaleProfitsDetailInfo>> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).getSaleProfitsDetail(searchReq);
                    }

                    @Override
                    public void onNext(List<SaleProfitsDetailInfo> saleProfitsDetailInfos1) {
                        // Clears the load-more loading state on every response, page 1 included.
                        adapter.loadMoreComplete();
                        // Page 1 replaces the list and later pages append to it. A null or empty
                        // later page means there is no more data, so load-more is switched off; an
                        // empty page 1 only leaves the list empty and keeps load-more on.
                        if (searchReq.pageNo == 1) {
                            saleProfitsDetailInfos.clear();
                        } else {
                            if (saleProfitsDetailInfos1 == null || saleProfitsDetailInfos1.size() == 0) {
                                adapter.loadMoreEnd();
                            }
                        }
                        // A null result adds nothing, but the adapter is still notified.
                        if (saleProfitsDetailInfos1 != null) {
                            saleProfitsDetailInfos.addAll(saleProfitsDetailInfos1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        // Stops the pull-to-refresh spinner once the request finishes; the
                        // load-more state was already settled in onNext.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Only a failed later page is rolled back: e.g. pageNo 3 goes back to 2
                        // and load-more is marked failed, so the next load-more asks for page 3
                        // again. A failed page 1 leaves the list as it was.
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
     * Binds one card per SaleProfitsDetailInfo from saleProfitsDetailInfos; each card holds its
     * own RecyclerView of bills.
     */
    private class SaleProfitsDetailAdapter extends BaseQuickAdapter<SaleProfitsDetailInfo, BaseViewHolder> {
        public SaleProfitsDetailAdapter() {
            super(R.layout.item_team_fee, saleProfitsDetailInfos);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaleProfitsDetailInfo zlSaleProfitsInfo) {
            helper.setText(R.id.tvOrderCode, "订单编号：" + zlSaleProfitsInfo.orderCode);
            helper.setText(R.id.tvOrderPatternStr, zlSaleProfitsInfo.orderDisplayState);

            // The layout manager and BillAdapter are set again on every bind because a recycled
            // holder may now show a different order's bills.
            RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            BillAdapter billAdapter = new BillAdapter(zlSaleProfitsInfo.billList);
            mRecyclerView.setAdapter(billAdapter);
            // Tapping any bill opens the detail of the card's order, captured through the final
            // parameter.
            billAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderId", zlSaleProfitsInfo.orderId);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Binds one bill per row; the amount is shown without its minus sign and the colour carries
     * the sign instead.
     */
    private class BillAdapter extends BaseQuickAdapter<SaleProfitsDetailInfo.BillBean, BaseViewHolder> {
        public BillAdapter(List<SaleProfitsDetailInfo.BillBean> billList) {
            super(R.layout.item_bill, billList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaleProfitsDetailInfo.BillBean billBean) {
            helper.setText(R.id.tvTitle, billBean.title);

            // Failed bills are grey; otherwise negative amounts are green and positive ones red
            TextView tvPrice = helper.getView(R.id.tvPrice);
            if (billBean.state.equals("fail")) {
                // If the formatted amount is "-12.50", the text becomes "¥12.50"; both branches
                // strip the sign the same way.
                tvPrice.setText("¥" + StringUtils.format(billBean.amount).replace("-", ""));
                tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
            } else {
                tvPrice.setText("¥" + StringUtils.format(billBean.amount).replace("-", ""));
                // The sign is read from the formatted string rather than the number, so the colour
                // follows whatever StringUtils.format outputs.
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
