/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server and opens an order's
 * detail screen when a row is tapped. initView creates the adapter, initListener then wires the
 * row, refresh, load-more and toolbar handlers to it, and loadData requests the page held in
 * pageNo. The response handler either replaces or appends to orderList, which the adapter displays
 * directly. pageNo is the shared state: refresh resets it to 1, load-more raises it, and a failed
 * load-more lowers it again. Tapping a row's transport number copies it to the clipboard.
 */
package com.lanletra.wdom.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.OrderRequestInfo;
import com.lanletra.wdom.bean.SystemOrderInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SystemOrderActivity extends BaseActivity {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mSecondImageButton)
    ImageButton mSecondImageButton;
    /**
     * The presenter owns the request subscriptions that loadData registers through
     * addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private OrderAdapter adapter;
    private int pages;
    /**
     * The same list instance is handed to OrderAdapter, so clearing or adding here and then
     * calling notifyDataSetChanged is what changes the rows on screen.
     */
    private List<SystemOrderInfo> orderList = new ArrayList<>();
    /**
     * One-based number of the page most recently requested, read by loadData and by the response
     * handlers to recognise which page they belong to.
     */
    private int pageNo = 1;
    /**
     * Sent unchanged as the search key of every page request.
     */
    private String searchKey = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_system_order;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mSecondImageButton, mBackImageButton);
        // The click position indexes orderList directly, because the adapter displays that list in
        // order.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SystemOrderActivity.this, SystemOrderDetailActivity.class);
                intent.putExtra(SystemOrderDetailActivity.ORDERID, orderList.get(position).getOrderId());
                startActivity(intent);
            }
        });
        // Pull-to-refresh restarts at page 1, and the page-1 branch of onNext then clears the old
        // rows and stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadData();
            }
        });
        // Load-more advances pageNo before requesting, so onNext treats the reply as a page to
        // append.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mSecondImageButton:
                Intent intent = new Intent(this, SearchSystemOrderActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView(boolean needAddStatusBarHeight, int statusBarHeight) {
        if (needAddStatusBarHeight) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initListener runs, since that method attaches its click
        // and load-more listeners to it.
        adapter = new OrderAdapter();
        mRecyclerView.setAdapter(adapter);
        mSecondImageButton.setVisibility(View.VISIBLE);
        mTitleText.setText("订单管理");
    }

    @Override
    protected void loadData() {
        OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
        orderRequestInfo.pageNo = pageNo;
        // Captures the page this request is for, so the callbacks can compare it with pageNo after
        // a later refresh or load-more has changed it.
        final int requestPageNo = pageNo;
        // Page size 10 is also the threshold at the list.size() check below, where a shorter page
        // means there is nothing more to load.
        orderRequestInfo.pageSize = 10;
        orderRequestInfo.searchKey = searchKey;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemOrderInfo>>() {
            @Override
            public Observable<List<SystemOrderInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SystemOrderActivity.this).systemOrderPage(orderRequestInfo);
            }

            @Override
            public void onNext(List<SystemOrderInfo> list) {
                // A response for a page other than the current one belongs to an earlier load.
                if (requestPageNo != pageNo) {
                    return;
                }
                // Clears the adapter's loading state so another load-more can fire when the user
                // scrolls to the end again.
                adapter.loadMoreComplete();
                // Page 1 replaces the list rather than extending it; this is the branch a
                // pull-to-refresh reaches.
                if (requestPageNo == 1) {
                    orderList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // For example, with 23 orders, pages 1 and 2 return 10 each and page 3 returns 3,
                // so page 3 marks the end and no fourth request is made.
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }
                orderList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A failed load-more that is still the current page steps pageNo back, so the
                // retry requests the same page again; for example, a failure on page 3 resets
                // pageNo to 2, and the next load-more asks for 3 again. A failure on page 1 leaves
                // pageNo unchanged.
                if (requestPageNo > 1 && requestPageNo == pageNo) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private class OrderAdapter extends BaseQuickAdapter<SystemOrderInfo, BaseViewHolder> {
        public OrderAdapter() {
            // Built over orderList itself rather than a copy of its contents, which is why the
            // activity changes the list and then only notifies.
            super(R.layout.item_system_order, orderList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SystemOrderInfo orderBean) {
            TextView tvOrderCode = helper.getView(R.id.tvOrderCode);
            TextView tvCode = helper.getView(R.id.tvCode);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvPhone = helper.getView(R.id.tvPhone);
            // Each text falls back to an empty string when the field is null or empty.
            tvOrderCode.setText(TextUtils.isEmpty(orderBean.getOrderCode()) ? "" : orderBean.getOrderCode());
            tvCode.setText(TextUtils.isEmpty(orderBean.getTransportNo()) ? "" : orderBean.getTransportNo());
            tvName.setText(TextUtils.isEmpty(orderBean.getRecipientName()) ? "" : orderBean.getRecipientName());
            tvPhone.setText(TextUtils.isEmpty(orderBean.getRecipientPhoneNum()) ? "" : orderBean.getRecipientPhoneNum());
            // The underline marks the transport number as tappable.
            tvCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvCode.getPaint().setAntiAlias(true);
            // Copies the transport number of the order bound to this row. The listener is replaced
            // each time the row is rebound, so a recycled view copies its current order's number.
            tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        ClipData mClipData = ClipData.newPlainText("Label", orderBean.getTransportNo());
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showLongToast(SystemOrderActivity.this, "复制成功");
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity triggers a reload using the current pageNo and searchKey.
        loadData();
    }
}
