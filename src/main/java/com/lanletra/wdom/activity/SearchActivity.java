/*
 * Searches orders by keyword and shows them in a paged list that supports pull-to-refresh and
 * load-more. Tapping a row opens that order's detail. A search action or a refresh resets to page
 * 1, and load-more advances a page while pages remain. Each of these paths calls refreshData with
 * the current page and key. The response replaces the list on page 1 and is appended on later
 * pages. orderList is the same list the adapter displays, and pageNo and pages are shared between
 * the listeners and the response callbacks.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.OrderListInfo;
import com.lanletra.wdom.bean.OrderRequestInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Handed to the adapter in OrderAdapter's constructor, so items are added and cleared here and
     * shown after notifyDataSetChanged.
     */
    private List<OrderListInfo.ListBean> orderList = new ArrayList<>();

    private int pageNo = 1;

    private BaseQuickAdapter adapter;

    /**
     * Total page count from the latest response, and 0 before any response arrives, so an early
     * load-more (1 >= 0) ends at once.
     */
    private int pages;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Null until the first search action, and kept for the later refreshes and load-more pages.
     */
    private String searchKey;

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean hasTopPadding, int topPadding) {
        //设置布局管理器
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, OrderDetailActivity.class);
                // The position indexes orderList directly because the adapter shows that same
                // list.
                intent.putExtra("orderId", orderList.get(position).getOrderId());
                startActivity(intent);
            }
        });
        //设置适配器
        rvOrder.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);

    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 1 and keeps the last submitted keyword.
                pageNo=1;
                refreshData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with pages = 3, pageNo = 3 ends load-more, while pageNo = 2 moves
                // to 3 and fetches it.
                if (pageNo >= pages) {
                    adapter.loadMoreEnd(false);
                } else {
                    pageNo++;
                    refreshData();
                }
            }
        }, rvOrder);

        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // keyEvent can be null when the IME sends only an action, so it is checked before
                // use.
                if (i == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKey = etKeyWord.getText().toString();
                    pageNo = 1;
                    refreshData();
                    KeyboardUtils.hideSoftInput(SearchActivity.this, etKeyWord);
                    // Returning true consumes the action, so the editor does not handle it
                    // further.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void loadData() {

    }

    protected void refreshData() {
        // Final and captured by the callbacks, so they see the page this request asked for even if
        // pageNo has moved since.
        final OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
        orderRequestInfo.pageNo = pageNo;
        // The page size is fixed at 15 for every request.
        orderRequestInfo.pageSize = 15;
        orderRequestInfo.searchKey = searchKey;

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<OrderListInfo>() {

            @Override
            public Observable<OrderListInfo> apiServer() {
                return ApiManager.getInstance().getDataService(SearchActivity.this).listOrderPage(orderRequestInfo);
            }

            @Override
            public void onNext(OrderListInfo s) {
                // A page-1 response replaces the list and also ends any refresh spinner.
                if (orderRequestInfo.pageNo == 1) {
                    orderList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // pages is refreshed on every response and is what the load-more listener compares
                // pageNo against.
                pages = s.getPages();
                orderList.addAll(s.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Clears the adapter's loading state so the next load-more can fire.
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e, String message) {
                // On error the spinner is stopped, a failed load-more is marked failed and its page
                // is given back, and the list keeps its current rows.
                if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
                if (orderRequestInfo.pageNo > 1) {
                    // For example, if page 3 fails while pageNo is still 3, pageNo goes back to 2
                    // and the next load-more asks for page 3 again.
                    if (pageNo == orderRequestInfo.pageNo) pageNo--;
                    adapter.loadMoreFail();
                }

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
        return R.layout.activity_search;
    }


    /**
     * Inner class, so it can hand the outer orderList to the base adapter as its data.
     */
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
            TextView tvType = helper.getView(R.id.tvOrderType);
            TextView tvStatus = helper.getView(R.id.tvStatus);
            tvType.setText(item.getOrderTypeStr());
            tvStatus.setText(item.getOrderStageStr());
        }

    }
}
