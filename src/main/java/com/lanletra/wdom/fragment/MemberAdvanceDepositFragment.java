/*
 * Shows the member's pre-deposit account: a total amount at the top and a paged list of balance
 * records below, with a footer counting loaded records. initView builds the adapter, footer, empty
 * view and load-more listener, then asks for the total; loadData fetches one page of ten using
 * pageNo, which load-more raises and a failed later page lowers. Requests go through a Presenter
 * whose subscriptions are dropped in onDestroyView. Each row shows a deposit or a deduction
 * depending on the sign of its balance, grey and struck through when refunded, and tapping the
 * order code opens the order detail screen.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.OrderNoticeDetailActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BalanceOrderInfo;
import com.lanletra.wdom.bean.MemberOrderInfo;
import com.lanletra.wdom.bean.OrderRequestInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MemberAdvanceDepositFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    /**
     * Footer label inflated in initView, not bound from the layout; loadData's success path writes
     * to it, so initView must run before any page arrives.
     */
    private TextView tvPruductNum;
    private BaseQuickAdapter adapter;
    private List<BalanceOrderInfo> balanceOrderInfoArrayList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * One-based page index; load-more raises it before loadData and onError lowers it again for
     * pages after the first.
     */
    private int pageNo = 1;


    @Override
    protected boolean initValue() {

        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    /**
     * Fetches the account total and writes it as "¥" plus the formatted points; errors leave the
     * previous text.
     */
    protected void loadTotalMoney() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<MemberOrderInfo>() {
            @Override
            public Observable<MemberOrderInfo> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).queryDistributorAccount();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(MemberOrderInfo obj) {
                tvMoney.setText("¥" + StringUtils.format(obj.points));
            }

            @Override
            public void onError(Throwable e, String error) {

            }
        }));
    }

    @Override
    protected void loadData() {
        // The request captures pageNo now, so the response handler checks the page it asked for,
        // not a value changed by a later scroll.
        OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
        orderRequestInfo.pageNo = pageNo;
        orderRequestInfo.pageSize = 10;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<BalanceOrderInfo>>() {
            @Override
            public Observable<List<BalanceOrderInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).getBalanceOrderDetail(orderRequestInfo);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<BalanceOrderInfo> obj) {
                // Ends the current load-more spinner first, whatever the page held.
                adapter.loadMoreComplete();
                // The first page replaces the list, so a reload does not append to old rows; an
                // empty first page just leaves the empty view showing.
                if (orderRequestInfo.pageNo == 1) {
                    balanceOrderInfoArrayList.clear();
                } else if (obj == null || obj.size() == 0) {
                    adapter.loadMoreEnd(true);
                }
                if (obj != null) {
                    balanceOrderInfoArrayList.addAll(obj);
                }

                adapter.notifyDataSetChanged();
                // Counts every loaded row, e.g. two full pages give 20.
                tvPruductNum.setText("当前记录" + balanceOrderInfoArrayList.size() + "个");
            }

            @Override
            public void onError(Throwable e, String error) {
                // Rolling back lets the next scroll retry the same page: page 3 fails, pageNo
                // returns to 2, the next load-more raises it to 3 again. A first-page error keeps
                // whatever rows are shown.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }
        }));

    }

    @Override
    protected void initView(boolean isFirstLoad, int layoutStatus) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MemberAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.setAdapter(adapter);
        // Added as a footer so the record count stays below the last row.
        View footView = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = footView.findViewById(R.id.tvPruductNum);
        adapter.addFooterView(footView);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before loading so loadData asks for the next page.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
        loadTotalMoney();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_member_advance_deposit;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Renders each BalanceOrderInfo from the fragment's list, which it holds itself; both branches
     * below set every colour and paint flag because row views are reused for other items.
     */
    private class MemberAdapter extends BaseQuickAdapter<BalanceOrderInfo, BaseViewHolder> {

        public MemberAdapter() {
            super(R.layout.item_member_advance_deposit, balanceOrderInfoArrayList);
        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceOrderInfo item) {

            TextView tvOrderCode = helper.getView(R.id.tvOrderCode);
            TextView tvOrder = helper.getView(R.id.tvOrder);
            TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
            TextView tvAmount = helper.getView(R.id.tvMoney);
            TextView tvFee = helper.getView(R.id.tvFee);
            TextView tvBack = helper.getView(R.id.tvBack);
            TextView tvStatus = helper.getView(R.id.tvStatus);

            tvOrderCode.setText(item.orderCode);
            // setFlags replaces the whole flag set with underline only.
            tvOrderCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvOrderCode.getPaint().setAntiAlias(true);
            // Sign is read from the formatted text: a value formatted as "-50" is labelled as a
            // deduction and shown as "¥50", anything else as a deposit.
            if (StringUtils.format(item.balance).contains("-")) {
                tvFee.setText("消费减额:");
                tvAmount.setText("¥" + StringUtils.format(item.balance).replace("-", ""));
            } else {
                tvFee.setText("预存款额:");
                tvAmount.setText("¥" + StringUtils.format(item.balance));
            }
            tvOrderTime.setText("操作时间:" + OATimeUtils.getTime(item.createTime, "yyyy-MM-dd HH:mm:ss"));
            // The listener is set on every bind so a reused row opens the order it now shows,
            // passing from=1 and that row's orderId.
            tvOrderCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OrderNoticeDetailActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("orderId", item.orderId);
                    startActivity(intent);
                }
            });
            // cancelStage must be non-null, or equals throws.
            if (item.cancelStage.equals("1")) { //已经退款

                tvBack.setVisibility(View.VISIBLE);
                tvOrder.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvOrderCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvOrderTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvFee.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                // Strike-through marks the refunded amount; setFlags replaces all earlier flags on
                // this paint.
                tvAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            } else {
                tvBack.setVisibility(View.GONE);
                tvOrder.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvOrderCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvOrderTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvFee.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                // Resets the flags so a reused row that showed a refund loses its strike-through.
                tvAmount.getPaint().setFlags(Paint.DEV_KERN_TEXT_FLAG);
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
