/*
 * Shows a pageable, pull-to-refresh list of withdrawal records queried with the wechat way and
 * unhandle state, and lets the user trigger payment of each row. loadData builds one query from
 * pageNo and pageSize, sends it through the shared Presenter, and merges the reply into
 * paymentList, which the adapter renders directly. Refresh, the tab becoming visible, any activity
 * result and a successful payment all reset pageNo to 1 before loading; load-more increments it,
 * and a failed load-more steps it back. Subscriptions gathered on the Presenter are released in
 * onDestroyView.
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
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.PayementReq;
import com.lanletra.wdom.bean.PaymentInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WeChatPayFragment extends BaseFragment {


    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BaseQuickAdapter adapter;
    /**
     * Backing list handed to NoticeAdapter by reference; loads mutate it in place and then notify
     * the adapter, so the field must not be reassigned.
     */
    private List<PaymentInfo> paymentList = new ArrayList<PaymentInfo>();
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * 1-based index of the page most recently requested; with pageSize each request asks for 10
     * rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void onViewClick(View v) {
        v.getId();
    }

    @Override
    protected void initView(boolean mode, int statusBarHieght) {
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
                pageNo++;
                loadData();
            }
        }, rvNotice);
        // The adapter shows this view while paymentList is empty, for example after a page-1 reply
        // with no rows.
        View empView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(empView);

    }

    @Override
    protected void loadData() {
        // The query is rebuilt on every call, so each request keeps its own pageNo snapshot, which
        // onNext reads instead of the mutable field.
        PayementReq carCmdParams = new PayementReq();
        carCmdParams.handleState = "unhandle";
        carCmdParams.withdrawCashState = "success";
        carCmdParams.withdrawCashWay = "wechat";
        carCmdParams.state = "1";
        carCmdParams.pageNo = pageNo;
        carCmdParams.pageSize = pageSize;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<PaymentInfo>>() {

            @Override
            public Observable<List<PaymentInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity())
                        .findWithdrawCashLogPage(carCmdParams);
            }


            @Override
            public void onNext(List<PaymentInfo> paymentInfoList) {
                // Ends the load-more spinner before deciding state. A page-1 reply replaces the
                // list; a later page that is null or empty marks the end so no further load-more
                // fires. Example: page 3 returns empty, loadMoreEnd is called and the list keeps
                // its first two pages.
                adapter.loadMoreComplete();
                if (carCmdParams.pageNo == 1) {
                    paymentList.clear();
                } else {
                    if (paymentInfoList == null || paymentInfoList.size() == 0) {
                        adapter.loadMoreEnd();
                    }
                }
                // A null reply to page 1 still leaves the list cleared, so the empty view appears.
                if (paymentInfoList != null) {
                    paymentList.addAll(paymentInfoList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Stops the pull-to-refresh spinner once a request finishes normally.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Rolls back the increment from onLoadMoreRequested so a retry asks for the same
                // page: a failure on page 3 sets pageNo to 2, and the next load-more asks for 3
                // again. A failure on page 1 keeps whatever list was already shown.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }
        }));
    }

    @Override
    protected boolean initValue() {
        return false;
    }


    /**
     * 选项卡切换时调用可见，不可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 each time the tab becomes visible.
        if (!hidden) {
            pageNo = 1;
            loadData();
        }
    }


    /**
     * Reloads from page 1 after any returning activity, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageNo = 1;
        loadData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_wechat_pay;
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Renders each PaymentInfo row and wires its pay button, using the enclosing fragment's
     * paymentList and mPresenter.
     */
    private class NoticeAdapter extends BaseQuickAdapter<PaymentInfo, BaseViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_wechat_pay, paymentList);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaymentInfo item) {
            TextView tvPayType = helper.getView(R.id.tvPayType);
            TextView tvMemberName = helper.getView(R.id.tvMemberName);
            TextView tvPayStatus = helper.getView(R.id.tvPayStatus);
            TextView tvRemark = helper.getView(R.id.tvRemark);
            if (TextUtils.isEmpty(item.remark)) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：" + item.remark);
            }
            // Only a handleState equal to handle shows as paid; an empty or any other value shows
            // as unpaid.
            if (TextUtils.isEmpty(item.handleState)) {
                tvPayStatus.setText("支付状态：未支付");
            } else {
                if (item.handleState.equals("handle")) {
                    tvPayStatus.setText("支付状态：已支付");
                } else {
                    tvPayStatus.setText("支付状态：未支付");
                }
            }
            // Maps the three known withdrawCashType codes to labels; an empty or unrecognised type
            // leaves the label with no value after it.
            if (TextUtils.isEmpty(item.withdrawCashType)) {
                tvPayType.setText("提现类型：");
            } else {
                if (item.withdrawCashType.equals("bondCash")) {
                    tvPayType.setText("提现类型：余额提现");
                } else if (item.withdrawCashType.equals("profitCash")) {
                    tvPayType.setText("提现类型：主服务费提现");
                } else if (item.withdrawCashType.equals("marketCash")) {
                    tvPayType.setText("提现类型：次服务费提现");
                } else {
                    tvPayType.setText("提现类型：");
                }
            }
            if (TextUtils.isEmpty(item.distributorName)) {
                tvMemberName.setText("会员姓名：");
            } else {
                try {
                    // The member name arrives percent-encoded and is decoded as UTF-8 before
                    // display.
                    tvMemberName.setText("会员姓名：" + URLDecoder.decode(item.distributorName, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            helper.setText(R.id.tvApplyAmount, "申请金额：¥ " + StringUtils.format(item.withdrawCashAmount));
            // A null or empty account still shows the label, followed by nothing.
            helper.setText(R.id.tvMemberAccount, "会员账号：" + (TextUtils.isEmpty(item.distributorAccount) ? "" : item.distributorAccount));
            // The listener is set again on every bind, so a recycled row pays the item it
            // currently shows.
            helper.getView(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {

                        @Override
                        public Observable<BaseInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(getActivity())
                                    .doWechatCashById(item.dimWithdrawCashId);
                        }


                        @Override
                        public void onNext(BaseInfo baseInfo) {
                            // Only a return_code of success counts as paid; the list then reloads
                            // from page 1 to reflect the server. Any other code shows the failure
                            // toast and leaves the list unchanged.
                            if (baseInfo.return_code.equals("success")) {
                                ToastUtils.showShortToast(getActivity(), "支付成功");
                                pageNo = 1;
                                loadData();
                            } else {
                                ToastUtils.showShortToast(getActivity(), "支付失败");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String errorMsg) {
                            // Shows the server's message when there is one, otherwise the generic
                            // failure text.
                            ToastUtils.showShortToast(getActivity(), TextUtils.isEmpty(errorMsg) ? "支付失败" : errorMsg);
                        }
                    }));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
