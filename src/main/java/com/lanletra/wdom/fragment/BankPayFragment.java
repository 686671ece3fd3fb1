/*
 * Lists bank-card withdrawals that succeeded but are still unhandled, lets the user tick rows one
 * by one or all at once, shows the sum of ticked amounts, and on pay sends the ticked ids to
 * updateHandleState. Every page comes from loadData, driven by pageNo. Pull-to-refresh, becoming
 * visible, returning from an activity and a successful pay each restart at page 1, while scrolling
 * to the end asks for the next page. paymentList, with each row's isCheck flag, is the state the
 * adapter draws, the total is summed from and the pay ids are built from.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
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
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BankPayFragment extends BaseFragment {

    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;

    @BindView(R.id.cbClause)
    CheckBox cbAllCheck;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rows drawn by the adapter; cleared on a page-1 reply and appended to on later pages. Each
     * row's isCheck flag is the selection state that the pay button and the totals read.
     */
    private List<PaymentInfo> paymentList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * One presenter holds every request subscription, so onDestroyView can cancel them together.
     */
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Next page to request, 1-based; raised before a load-more and lowered again if that load
     * fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Sum of withdrawCashAmount over ticked rows; rebuilt from zero on every tick change rather
     * than adjusted.
     */
    private BigDecimal amout = new BigDecimal("0.00");
    /**
     * Comma-joined ids of the ticked rows, built on a pay click and read when the request is sent.
     */
    private String ids = "";

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bank_pay;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // Builds ids from ticked rows in list order; e.g. ticked ids 12 and 15 give "12,15,"
            // and the trailing comma is cut to "12,15". With nothing ticked the click does
            // nothing.
            case R.id.tvPay://支付

                ids = "";
                for (int i = 0; i < paymentList.size(); i++) {
                    if (paymentList.get(i).isCheck) {
                        ids += paymentList.get(i).dimWithdrawCashId + ",";
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    return;
                }
                ids = ids.substring(0, ids.length() - 1);
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                    @Override
                    public Observable<BaseInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).updateHandleState(ids);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // Code 200 counts as paid, and the list is fetched again from page 1 with
                        // the unhandled filter; any other code shows the server's message.
                        if (baseInfo.code == 200) {
                            ToastUtils.showShortToast(getActivity(), "支付成功");
                            pageNo = 1;
                            loadData();
                        } else {
                            ToastUtils.showShortToast(getActivity(), baseInfo.msg);
                        }
                    }
                }));
                break;
        }
    }

    /**
     * Creates the adapter that initListener attaches the load-more listener and the empty view to,
     * so this has to run first.
     */
    @Override
    protected void initView(boolean isFirst, int page) {
        rvNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NoticeAdapter();
        rvNotice.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
    }

    @Override
    protected void initListener() {
        setOnClickListener(tvPay);
        // Select-all sets every row's flag to the box's new state, then sums the total again from
        // scratch; e.g. rows of 100 and 20.5 both ticked sum to 120.5. A total that formats as
        // "0.00" blanks the label instead of showing it.
        cbAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amout = new BigDecimal("0.00");
                if (cbAllCheck.isChecked()) {
                    for (int i = 0; i < paymentList.size(); i++) {
                        paymentList.get(i).isCheck = true;
                    }
                } else {
                    for (int i = 0; i < paymentList.size(); i++) {
                        paymentList.get(i).isCheck = false;
                    }
                }
                for (int i = 0; i < paymentList.size(); i++) {
                    if (paymentList.get(i).isCheck) {
                        amout = amout.add(paymentList.get(i).withdrawCashAmount);
                    }
                }
                if ("0.00".equals(StringUtils.format(amout))) {
                    tvAmount.setText("");
                } else {
                    tvAmount.setText("总金额：¥" + StringUtils.format(amout));
                }
                // The row checkboxes read isCheck in convert, so a redraw is needed to show the
                // new flags.
                adapter.notifyDataSetChanged();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, and the page-1 branch in onNext
                // replaces the list.
                pageNo = 1;
                loadData();
            }
        });
        // 上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, and onError lowers it again on failure so
                // the same page is asked for next time.
                pageNo++;
                loadData();
            }
        }, rvNotice);
        // The adapter shows this while the list holds no rows, e.g. when page 1 comes back empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(view);
    }

    /**
     * Requests one page of bank withdrawals with a successful cash state that are not yet handled,
     * pageSize rows at the current pageNo.
     */
    @Override
    protected void loadData() {
        PayementReq payementReq = new PayementReq();
        payementReq.handleState = "unhandle";
        payementReq.withdrawCashState = "success";
        payementReq.withdrawCashWay = "bank";
        payementReq.state = "1";
        payementReq.pageNo = pageNo;
        payementReq.pageSize = pageSize;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<PaymentInfo>>() {
            @Override
            public Observable<List<PaymentInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).findWithdrawCashLogPage(payementReq);
            }

            @Override
            public void onCompleted() {
                // Stops the refresh spinner whatever started the load.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only a failed load-more rolls the page back; a failed page-1 load keeps the rows
                // already shown.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(List<PaymentInfo> paymentInfoList) {
                adapter.loadMoreComplete();
                // Checks the page captured in the request, not the field, since pageNo may have
                // changed before this reply arrives.
                if (payementReq.pageNo == 1) {
                    paymentList.clear();
                    // The rows come back unticked, so the total and select-all start over too.
                    tvAmount.setText("");
                    cbAllCheck.setChecked(false);
                } else if (paymentInfoList == null || paymentInfoList.size() == 0) {
                    adapter.loadMoreEnd();
                }

                if (paymentInfoList != null) {
                    paymentList.addAll(paymentInfoList);
                }
                adapter.notifyDataSetChanged();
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNo = 1;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageNo = 1;
        loadData();
    }

    /**
     * Binds one withdrawal row and keeps the row's checkbox, the select-all box and the total in
     * step.
     */
    private class NoticeAdapter extends BaseQuickAdapter<PaymentInfo, BaseViewHolder> {

        public NoticeAdapter() {
            // Built on paymentList, which the fragment fills and then redraws with
            // notifyDataSetChanged.
            super(R.layout.item_bank_pay, paymentList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PaymentInfo paymentInfo) {
            final TextView tvPayType = helper.getView(R.id.tvPayType);
            final CheckBox cbClause = helper.getView(R.id.cbClause);
            final TextView tvMemberName = helper.getView(R.id.tvMemberName);
            final TextView tvPayStatus = helper.getView(R.id.tvPayStatus);
            // The view holder may be reused for another row, so the box is set from this row's
            // flag on every bind.
            cbClause.setChecked(paymentInfo.isCheck);

            TextView tvRemark = helper.getView(R.id.tvRemark);
            if (TextUtils.isEmpty(paymentInfo.remark)) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：" + paymentInfo.remark);
            }

            // A tick checks select-all only when every row is now ticked; e.g. with three rows,
            // two already ticked, ticking the third checks select-all. An untick always clears it.
            // The total is then summed again over all rows, the same way as in the select-all
            // handler.
            cbClause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    amout = new BigDecimal("0.00");
                    if (cbClause.isChecked()) {
                        paymentInfo.isCheck = true;
                        boolean isall = true;
                        for (int i = 0; i < paymentList.size(); i++) {
                            if (!paymentList.get(i).isCheck) {
                                isall = false;
                                break;
                            }
                        }
                        //全选
                        cbAllCheck.setChecked(isall);
                    } else {
                        paymentInfo.isCheck = false;
                        if (cbAllCheck.isChecked())
                            cbAllCheck.setChecked(false);
                    }

                    for (int i = 0; i < paymentList.size(); i++) {
                        if (paymentList.get(i).isCheck) {
                            amout = amout.add(paymentList.get(i).withdrawCashAmount);
                        }
                    }
                    if ("0.00".equals(StringUtils.format(amout))) {
                        tvAmount.setText("");
                    } else {
                        tvAmount.setText("总金额：¥" + StringUtils.format(amout));
                    }
                }
            });

            // Only handleState "handle" reads as paid; null, empty or any other value reads as
            // unpaid.
            if (TextUtils.isEmpty(paymentInfo.handleState)) {
                tvPayStatus.setText("支付状态：未支付");
            } else {
                if (paymentInfo.handleState.equals("handle")) {
                    tvPayStatus.setText("支付状态：已支付");
                } else {
                    tvPayStatus.setText("支付状态：未支付");
                }
            }

            // Maps the three known cash types to labels; an empty or unknown type leaves the label
            // with its prefix only.
            if (TextUtils.isEmpty(paymentInfo.withdrawCashType)) {
                tvPayType.setText("提现类型：");
            } else {
                if (paymentInfo.withdrawCashType.equals("bondCash")) {
                    tvPayType.setText("提现类型：余额提现");
                } else {
                    if (paymentInfo.withdrawCashType.equals("profitCash")) {
                        tvPayType.setText("提现类型：主服务费提现");
                    } else {
                        if (paymentInfo.withdrawCashType.equals("marketCash")) {
                            tvPayType.setText("提现类型：次服务费提现");
                        } else {
                            tvPayType.setText("提现类型：");
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(paymentInfo.distributorName)) {
                tvMemberName.setText("会员姓名：");
            } else {
                // The name is URL-decoded as UTF-8; if that charset were unsupported, the stack
                // trace is printed and the name label is not set on this bind.
                try {
                    tvMemberName.setText("会员姓名：" + URLDecoder.decode(paymentInfo.distributorName, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The amount goes through the same StringUtils.format as the total; an empty account
            // shows as blank.
            helper.setText(R.id.tvApplyAmount, "申请金额：¥ " + StringUtils.format(paymentInfo.withdrawCashAmount));
            helper.setText(R.id.tvMemberAccount, "会员账号：" + (TextUtils.isEmpty(paymentInfo.distributorAccount) ? "" : paymentInfo.distributorAccount));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
