/*
 * Shows the orders for one order state as a paged list with pull-to-refresh and load-more.
 * initValue reads the state from the arguments, initView builds the adapter over orderList, and
 * initListener wires refresh and load-more. Refresh resets pageNo and load-more advances it, and
 * both go through loadData. Its callbacks replace or extend orderList, record the total page count
 * and report the load-more outcome to the adapter. Tapping a row opens the detail screen for that
 * row's order id.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.OrderDetailActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.OrderListInfo;
import com.lanletra.wdom.bean.OrderRequestInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OrderFragment extends BaseFragment {

    /**
     * Argument key whose string value is copied into every page request as orderState.
     */
    public static final String STATUS = "status";
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    View rootView;
    private BaseQuickAdapter adapter;
    /**
     * The adapter is constructed over this same list, so onNext edits it in place and then
     * notifies the adapter, and row positions index it directly.
     */
    private List<OrderListInfo.ListBean> orderList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Page number sent with the next request, starting at 1.
     */
    private int pageNo = 1;
    private String orderState;
    /**
     * Total page count from the latest response, 0 until the first answer arrives, so a load-more
     * triggered before then ends the list at once.
     */
    private int pages;

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    @Override
    protected boolean initValue() {
        // getString returns null when the key is absent, and that null is then sent with each
        // request.
        orderState = getArguments().getString(STATUS);
        return false;
    }

    private class OrderAdapter extends BaseQuickAdapter<OrderListInfo.ListBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.item_order, orderList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListInfo.ListBean item) {
            helper.setText(R.id.tvOrderNo, "订单号： " + item.getOrderCode());
            helper.setText(R.id.tvName, "收件人： " + item.getRecipientName());
            helper.setText(R.id.tvPhone, "联系电话： " + item.getRecipientPhoneNum());
            helper.setText(R.id.tvOrderPatternStr, item.getOrderPatternStr());
            TextView tvOrderType = helper.getView(R.id.tvOrderType);
            TextView tvStatus = helper.getView(R.id.tvStatus);
            tvOrderType.setText(item.getOrderTypeStr());
            tvStatus.setText(item.getOrderStageStr());
        }
    }

    @Override
    protected void initView(boolean isSetUserVisibleHint, int page) {
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new OrderAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterP, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The position indexes orderList directly because it is the adapter's own data
                // list.
                intent.putExtra("orderId", orderList.get(position).getOrderId());
                startActivity(intent);

            }
        });
        rvOrder.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
    }

    @Override
    protected void initListener() {
        setOnClickListener();
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onNext clear the list before adding the fresh first
                // page.
                pageNo = 1;
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages = 3, pageNo 2 becomes 3 and is requested, while pageNo 3
                // ends the list; loadMoreEnd(false) keeps the end-of-list footer visible.
                if (pageNo >= pages) {
                    //数据全部加载完毕
                    adapter.loadMoreEnd(false);
                } else {
                    pageNo++;
                    loadData();
                }
            }
        }, rvOrder);
    }

    @Override
    protected void loadData() {
        OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
        // The request keeps its own copy of the page number, which onNext relies on.
        orderRequestInfo.pageNo = pageNo;
        orderRequestInfo.pageSize = 15;
        orderRequestInfo.orderState = orderState;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<OrderListInfo>() {
            @Override
            public Observable<OrderListInfo> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity())
                        .listOrderPage(orderRequestInfo);
            }

            @Override
            public void onNext(OrderListInfo result) {
                // Tests the page this request asked for, not the field, so a first-page answer
                // clears the list even if pageNo moved while it was in flight.
                if (orderRequestInfo.pageNo == 1) {
                    orderList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // Overwritten by every response, so load-more always compares against the newest
                // total.
                pages = result.getPages();
                orderList.addAll(result.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Rolls the page back so the failed page is asked for again. Example: loading page
                // 3 fails, pageNo returns to 2, and the next load-more requests 3 again; page 1 is
                // never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onCompleted() {
                // Ends the load-more spinner once a request finishes without error.
                adapter.loadMoreComplete();
            }
        }));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
