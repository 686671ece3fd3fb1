/*
 * Lists import batches from the server in pages of ten. Pull-to-refresh reloads from page one, and
 * load-more fetches the next page. Both gestures set pageNo and call loadData, which sends the
 * page request through the presenter. onNext then replaces or extends importBatchList, the list
 * the adapter was built on, and refreshes the adapter. initListener relies on the adapter created
 * in initView, so initView must run first.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.ImportLogPageBean;
import com.lanletra.wdom.bean.PayementReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ImportBatchFragment extends BaseFragment {

    /**
     * This is the same list instance that NoticeAdapter holds, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<ImportLogPageBean> importBatchList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Counts from 1. Refresh resets it to 1, load-more adds one, and a failed load-more takes it
     * back.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_import_batch;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initView(boolean isInit, int index) {
        rvNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NoticeAdapter();
        rvNotice.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent, for example from 2 to 3.
                // onError undoes this if the call fails.
                pageNo++;
                loadData();
            }
        }, rvNotice);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        // The adapter shows this view while the list has no rows, for example when the first page
        // returns nothing.
        adapter.setEmptyView(view);
    }

    @Override
    protected void loadData() {
        // A new request object captures pageNo at call time. onNext checks this captured page
        // rather than the field, which later gestures may have changed.
        PayementReq payementReq = new PayementReq();
        payementReq.pageNo = pageNo;
        payementReq.pageSize = pageSize;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<ImportLogPageBean>>() {

            @Override
            public Observable<List<ImportLogPageBean>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).importLogPage(payementReq);
            }

            @Override
            public void onNext(List<ImportLogPageBean> resultBean) {
                // The load-more spinner is released first. On a later page, an empty or null
                // result marks the end so no more pages are requested. Page one clears the old
                // rows instead, which is how refresh replaces the content.
                adapter.loadMoreComplete();
                if (payementReq.pageNo == 1) {
                    importBatchList.clear();
                } else {
                    if (resultBean == null || resultBean.size() == 0) {
                        adapter.loadMoreEnd();
                    }
                }
                if (resultBean != null) {
                    importBatchList.addAll(resultBean);
                }
                adapter.notifyDataSetChanged();
            }

            // Only the refresh spinner is stopped here. onError stops it too, which covers the
            // failure path.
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
                // Only a load-more failure rolls back the page and marks the load-more as failed.
                // A failed first page leaves pageNo at 1 and the old rows in place.
                if (pageNo > 1) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request or result code, reloads the current page.
        loadData();
    }

    /**
     * Binds each ImportLogPageBean to an item row. Each count or code field shows its label,
     * followed by the value only when the value is not empty.
     */
    private class NoticeAdapter extends BaseQuickAdapter<ImportLogPageBean, BaseViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_import_batch, importBatchList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImportLogPageBean item) {
            helper.setText(R.id.tvImportTime, !TextUtils.isEmpty(item.createTime) ? "导入时间：" + OATimeUtils.getTime(item.createTime, "yyyy-MM-dd HH:mm:ss") : "导入时间：");
            helper.setText(R.id.tvBatchCode, !TextUtils.isEmpty(item.batchCode) ? "批次号：" + item.batchCode : "批次号：");
            helper.setText(R.id.tvDetailImportCount, !TextUtils.isEmpty(item.detailImportCount) ? "导入总数：" + item.detailImportCount : "导入总数：");
            helper.setText(R.id.tvSuccessCount, !TextUtils.isEmpty(item.successCount) ? "成功数量：" + item.successCount : "成功数量：");
            helper.setText(R.id.tvFailCount, !TextUtils.isEmpty(item.failCount) ? "失败数量：" + item.failCount : "失败数量：");
            helper.setText(R.id.tvRemark, TextUtils.isEmpty(item.remark) ? "" : "" + item.remark);
            helper.setText(R.id.tvInsertOrderCount, !TextUtils.isEmpty(item.insertOrderCount) ? "合单后订单数：" + item.insertOrderCount : "合单后订单数：");
            TextView tvState = helper.getView(R.id.tvState);
            // The pay state code picks a fixed label for 0, 1, 2, 5 or 6. An empty or any other
            // code leaves the state text blank.
            if (TextUtils.isEmpty(item.batchOrderPayState)) {
                tvState.setText("");
            } else if (item.batchOrderPayState.equals("0")) {
                tvState.setText("未支付");
            } else if (item.batchOrderPayState.equals("1")) {
                tvState.setText("已支付");
            } else if (item.batchOrderPayState.equals("2")) {
                tvState.setText("已退款");
            } else if (item.batchOrderPayState.equals("5")) {
                tvState.setText("支付过程中");
            } else if (item.batchOrderPayState.equals("6")) {
                tvState.setText("支付拒绝");
            }  else {
                tvState.setText("");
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
