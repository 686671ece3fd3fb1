/*
 * Shows a paged list of withdrawal payment records fetched from the server, sorted by handle time
 * descending. initView sets up the list and its adapter, and initListener wires pull-to-refresh,
 * load-more and the empty view. loadData sends one page request, and its callbacks fill
 * paymentList, which the adapter reads as its data. pageNo is the shared paging cursor: refresh,
 * showing the fragment and returning from another activity reset it to 1, load-more raises it, and
 * a failed later page steps it back. Requests are registered with the presenter and unsubscribed
 * when the view is destroyed.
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
import com.lanletra.wdom.bean.PayementReq;
import com.lanletra.wdom.bean.PaymentInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 提现支付
 */

public class PayHistoryFragment extends BaseFragment {

    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BaseQuickAdapter adapter;
    /**
     * Handed to NoticeAdapter as its data, so rows change by editing this list and then calling
     * notifyDataSetChanged.
     */
    private List<PaymentInfo> paymentList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * The page the next request asks for, starting at 1. Each page holds up to pageSize records.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initView(boolean onCreat, int h) {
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
                // A refresh starts again from page 1, which makes onNext clear the old rows before
                // adding the new ones.
                pageNo = 1;
                loadData();
            }
        });

        //设置加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多时的回调，请求网络加载更多数据
                pageNo++;
                // pageNo was just raised, for example from 2 to 3. onError lowers it again if that
                // page fails.
                loadData();

            }
        }, rvNotice);

        // Inflated with no parent. The adapter shows it while paymentList is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(view);//设置空布局

    }
    @Override
    protected void loadData() {
        // Filters and paging for one request: records in either handle state with a successful
        // withdrawal, sorted by handle time descending, for the current pageNo and pageSize.
        PayementReq payementReq = new PayementReq();
        payementReq.handleState = "unhandle,handle";
        payementReq.withdrawCashState = "success";
        payementReq.withdrawCashWay = "";
        payementReq.state = "1";
        payementReq.sort = "handleTime:desc;";
        payementReq.pageNo = pageNo;
        payementReq.pageSize = pageSize;
        // The subscription is registered with the presenter so that unSubscribe in onDestroyView
        // can stop it. The callbacks below receive the result.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<PaymentInfo>>() {
            @Override
            public Observable<List<PaymentInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).findWithdrawCashLogPage(payementReq);
            }

            @Override
            public void onNext(List<PaymentInfo> list) {
                // Stops the load-more spinner first, so loadMoreEnd below can then mark that no
                // further pages exist.
                adapter.loadMoreComplete();
                // Checks the page stored in this request rather than the field, which a later
                // refresh or load-more may already have changed. Page 1 replaces the rows. A null
                // or empty later page, for example page 4 returning nothing, stops further
                // load-more.
                if (payementReq.pageNo == 1) {
                    paymentList.clear();
                } else {
                    if (list == null || list.size() == 0) {
                        adapter.loadMoreEnd();
                    }
                }
                // A null page adds nothing but still refreshes the adapter.
                if (list != null) {
                    paymentList.addAll(list);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onCompleted() {
                // Only pull-to-refresh shows this spinner, so it is stopped here once the request
                // finishes.
                if (mSwipeRefreshLayout.isRefreshing()) {

                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable throwable, String s) {
                // A failed page 3 puts pageNo back to 2 and marks load-more as failed, so the next
                // scroll asks for page 3 again. A failed page 1 leaves pageNo at 1.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }

                if (mSwipeRefreshLayout.isRefreshing()) {

                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        }));
    }




    @Override
    protected boolean initValue() {
        return false;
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads from page 1 each time the fragment is shown. Page 1 clears the list first.
            pageNo = 1;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity, whatever its codes, reloads from page 1.
        pageNo = 1;
        loadData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_pay_history;
    }

    private class NoticeAdapter extends BaseQuickAdapter<PaymentInfo, BaseViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_pay_history, PayHistoryFragment.this.paymentList);
        }

        /**
         * Fills one item_pay_history row from a record. Each text gets a label prefix, and most
         * empty or unknown values leave only that prefix. Payment status is different: it shows
         * unpaid unless handleState is exactly handle. The remark row is also different: it is
         * hidden when there is no remark.
         */
        @Override
        protected void convert(BaseViewHolder helper, PaymentInfo model) {
            TextView tvPayType = helper.getView(R.id.tvPayType);
            TextView tvMemberName = helper.getView(R.id.tvMemberName);
            TextView tvPayStatus = helper.getView(R.id.tvPayStatus);
            TextView tvWithdrawalType = helper.getView(R.id.tvWithdrawalType);
            TextView tvRemark = helper.getView(R.id.tvRemark);

            // The remark row is hidden rather than left blank, so it takes no space.
            if (TextUtils.isEmpty(model.remark)) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：" + model.remark);
            }

            // Only the exact value handle counts as paid. Empty or any other state shows unpaid.
            if (TextUtils.isEmpty(model.handleState)) {
                tvPayStatus.setText("支付状态：未支付");
            } else {
                if (model.handleState.equals("handle")) {
                    tvPayStatus.setText("支付状态：已支付");
                } else {
                    tvPayStatus.setText("支付状态：未支付");
                }
            }

            // Three known type codes each get their own label. An empty or any other code leaves
            // only the prefix.
            if (TextUtils.isEmpty(model.withdrawCashType)) {
                tvPayType.setText("提现类型：");
            } else {
                if (model.withdrawCashType.equals("bondCash")) {
                    tvPayType.setText("提现类型：余额提现");
                } else if (model.withdrawCashType.equals("profitCash")) {
                    tvPayType.setText("提现类型：主服务费提现");
                } else if (model.withdrawCashType.equals("marketCash")) {
                    tvPayType.setText("提现类型：次服务费提现");
                } else {
                    tvPayType.setText("提现类型：");
                }
            }

            if (TextUtils.isEmpty(model.distributorName)) {
                tvMemberName.setText("会员姓名：");
            } else {
                // The name arrives URL-encoded and is decoded as UTF-8, so %20 and a plus sign
                // both become a space. If decoding throws, the text is not set.
                try {
                    tvMemberName.setText("会员姓名：" + URLDecoder.decode(model.distributorName, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Only bank and wechat are mapped. Any other way leaves only the prefix.
            if (TextUtils.isEmpty(model.withdrawCashWay)) {
                tvWithdrawalType.setText("提现方式：");
            } else {
                if (model.withdrawCashWay.equals("bank")) {
                    tvWithdrawalType.setText("提现方式：银行卡");
                } else if (model.withdrawCashWay.equals("wechat")) {
                    tvWithdrawalType.setText("提现方式：微信");
                } else {
                    tvWithdrawalType.setText("提现方式：");
                }
            }

            helper.setText(R.id.tvApplyAmount, "申请金额：¥ " + StringUtils.format(model.withdrawCashAmount));
            helper.setText(R.id.tvMemberAccount, "会员账号：" + (TextUtils.isEmpty(model.distributorAccount)? "": model.distributorAccount));
            // The handle time is formatted as yyyy-MM-dd HH:mm:ss by OATimeUtils. With no time,
            // the label is left bare.
            helper.setText(R.id.tvPayTime, "支付时间：" + (!TextUtils.isEmpty(model.handleTime)? OATimeUtils.getTime(model.handleTime,"yyyy-MM-dd HH:mm:ss"): ""));

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
