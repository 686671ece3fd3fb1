/*
 * Shows a distributor's account screen: a total amount, a withdrawal button whose state follows a
 * time window sent by the server, and a paged list of orders. initValue reads the stored user
 * record and hides the withdrawal controls for the first-level distributor role. initView then
 * wires up the list and starts the account and time-window requests. All three requests go through
 * one Presenter, whose subscriptions are dropped in onDestroyView, and each writes its answer into
 * a field that later clicks read. Order rows live in one list shared with the adapter, which grows
 * page by page as the user scrolls.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.OrderNoticeDetailActivity;
import com.lanletra.wdom.activity.ProfitWithdrawalActivity;
import com.lanletra.wdom.activity.RealNameActivity;
import com.lanletra.wdom.activity.WithdrawalRecordActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CashRangeLimitInfo;
import com.lanletra.wdom.bean.MemberOrderInfo;
import com.lanletra.wdom.bean.MyOrderInfo;
import com.lanletra.wdom.bean.OrderRequestInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MemberOrderFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvEstimatedAmount)
    TextView tvEstimatedAmount;
    @BindView(R.id.rlEstimatedAmount)
    RelativeLayout rlEstimatedAmount;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    /**
     * Footer text view, found in initView and updated after each page arrives.
     */
    private TextView tvPruductNum;
    private BaseQuickAdapter adapter;
    /**
     * This is the same list instance the adapter renders, so loadData changes it in place and then
     * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private List<MyOrderInfo> myOrderInfoList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Filled by loadTotalMoney and null until that answer arrives; the withdrawal click does
     * nothing while it is null.
     */
    private MemberOrderInfo mMemberOrderInfo;
    /**
     * The page to request next, starting at 1; load-more raises it before calling loadData, and a
     * failed later page lowers it back.
     */
    private int pageNo = 1;
    /**
     * Parsed in initValue from the stored JSON and read by the withdrawal click for its auth
     * state.
     */
    private UserInfo userInfo = null;
    /**
     * Set only by getCashRangeLimit; setBtnStatus does nothing while it is null.
     */
    private CashRangeLimitInfo mCashRangeLimitInfo;

    /**
     * Request codes for the two screens opened from the withdrawal button; onActivityResult treats
     * both alike.
     */
    public static final int REQUEST_WITHDRAWABLE = 1;
    public static final int REQUEST_REALNAME = 2;

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                // Opens the withdrawal records with the same "bondCash" type that the withdrawal
                // screen receives.
                Intent intent = new Intent(getActivity(), WithdrawalRecordActivity.class);
                intent.putExtra("type", "bondCash");
                startActivity(intent);
                break;
            case R.id.rlEstimatedAmount:
                // Only a non-empty auth state other than "normal" blocks the click, with a toast
                // saying the account is expired or cancelled; a null or empty state passes
                // through.
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                    return;
                }
                // The account data has not arrived, or its request failed, so the click is
                // ignored.
                if (mMemberOrderInfo == null) return;
                // A realNameState of 1 goes straight to withdrawal with the bond amount rather
                // than the displayed total; any other value sends the user to real-name
                // verification first.
                if (mMemberOrderInfo.realNameState == 1) {
                    Intent intent1 = new Intent(getActivity(), ProfitWithdrawalActivity.class);
                    intent1.putExtra("money", mMemberOrderInfo.bond);
                    intent1.putExtra("type", "bondCash");
                    startActivityForResult(intent1, REQUEST_WITHDRAWABLE);
                } else
                    startActivityForResult(new Intent(getActivity(), RealNameActivity.class), REQUEST_REALNAME);
                break;
        }
    }

    @Override
    protected boolean initValue() {
        // Reads the user record saved as JSON under key "user" in the "ccs" preferences.
        String user = SPUtils.newInstance(MemberOrderFragment.this.getActivity(), "ccs").getString("user", "");
        Gson gson = new Gson();
        userInfo = gson.fromJson(user, UserInfo.class);
        // Accounts whose role contains "distributor_first" get neither the records link nor the
        // withdrawal button.
        if (userInfo.getRole().contains("distributor_first")) {
            tvSure.setVisibility(View.GONE);
            rlEstimatedAmount.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    protected void initView(boolean visibleToUser, int type) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MemberAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The inflated footer shows how many orders are loaded; its TextView is kept so that
        // loadData can update it.
        View headview = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = (TextView) headview.findViewById(R.id.tvPruductNum);
        adapter.addFooterView(headview);
        // The adapter shows this view while the list is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(emptyView);
        // Load-more moves to the next page before fetching; loadData undoes this if that page
        // fails.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
        // The account figures and the withdrawal window load once here, independently of the order
        // pages.
        loadTotalMoney();
        getCashRangeLimit();
    }

    @Override
    protected void initListener() {
        setOnClickListener(tvSure, rlEstimatedAmount);
    }

    /**
     * Fetches the withdrawal window and styles the button from it; errors are ignored, which
     * leaves the button as the layout defines it.
     */
    private void getCashRangeLimit() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<CashRangeLimitInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public Observable<CashRangeLimitInfo> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).cashRangeLimit();
            }

            @Override
            public void onNext(CashRangeLimitInfo cashRangeLimitInfo) {
                mCashRangeLimitInfo = cashRangeLimitInfo;
                setBtnStatus();
            }
        }));
    }

    @Override
    protected void loadData() {
        // The request object keeps the page number as it was at call time, so onNext can tell a
        // first-page answer even if pageNo has changed since.
        final OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
        orderRequestInfo.pageNo = pageNo;
        // The page size is fixed at 10 rows.
        orderRequestInfo.pageSize = 10;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MyOrderInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {
                // A failed first page leaves pageNo at 1 and does not touch load-more. A failed
                // later page, for example page 3, sets pageNo back to 2, so the next load-more
                // asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public Observable<List<MyOrderInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).listMyOrderPage(orderRequestInfo);
            }

            @Override
            public void onNext(List<MyOrderInfo> loginInfoList) {
                // The loading state ends on every answer, before the code decides whether more
                // pages remain.
                adapter.loadMoreComplete();
                // Page 1 replaces the list, so reloading from the start does not duplicate rows.
                if (orderRequestInfo.pageNo == 1)
                    myOrderInfoList.clear();
                else {
                    // An empty or null later page means the server has no more orders, so
                    // load-more stops; a null first page just leaves the list empty.
                    if (loginInfoList == null || loginInfoList.size() == 0) {
                        adapter.loadMoreEnd(true);
                    }
                }
                if (loginInfoList != null) {
                    myOrderInfoList.addAll(loginInfoList);
                }
                adapter.notifyDataSetChanged();
                // The count is of rows loaded so far, not a server total: after pages of 10, 10
                // and 4 rows it reads 24.
                tvPruductNum.setText("当前订单" + myOrderInfoList.size() + "个");
            }
        }));
    }

    /**
     * Fetches the account figures. On success they are kept for the withdrawal click and the total
     * is shown; on failure the server's message is toasted.
     */
    protected void loadTotalMoney() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<MemberOrderInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {
                ToastUtils.showShortToast(getActivity(), msg);
            }

            @Override
            public Observable<MemberOrderInfo> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).queryDistributorAccount();
            }

            @Override
            public void onNext(MemberOrderInfo memberOrderInfo) {
                mMemberOrderInfo = memberOrderInfo;
                tvMoney.setText("¥" + StringUtils.format(memberOrderInfo.totalPreferentialAmount));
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

    /**
     * Binds each order row. Rows are reused, so both branches below set every color and paint flag
     * that either one changes.
     */
    private class MemberAdapter extends BaseQuickAdapter<MyOrderInfo, BaseViewHolder> {

        public MemberAdapter() {
            super(R.layout.item_member_order, myOrderInfoList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyOrderInfo item) {
            TextView tvOrder = (TextView) helper.getView(R.id.tvOrder);
            TextView tvOrderCode = (TextView) helper.getView(R.id.tvOrderCode);
            TextView tvBack = (TextView) helper.getView(R.id.tvBack);
            TextView tvOrderTime = (TextView) helper.getView(R.id.tvOrderTime);
            TextView tvItemMoney = (TextView) helper.getView(R.id.tvMoney);
            TextView tvStatus = (TextView) helper.getView(R.id.tvStatus);
            TextView tvStatusNormal = (TextView) helper.getView(R.id.tvStatusNormal);
            TextView tvFee = (TextView) helper.getView(R.id.tvFee);

            tvOrderCode.setText(item.orderCode);
            // setFlags replaces all paint flags, so the anti-alias flag is added back after it.
            tvOrderCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvOrderCode.getPaint().setAntiAlias(true);//抗锯齿
            // Both amounts get a ¥ prefix via StringUtils.format; tvStatus shows the item's
            // profit.
            tvItemMoney.setText("¥" + StringUtils.format(item.goodsPaymentAmount));
            tvStatus.setText("¥" + StringUtils.format(item.profit));
            tvOrderTime.setText("订单时间:" + OATimeUtils.getTime(item.createTime, "yyyy-MM-dd HH:mm:ss"));

            // A new listener is set on each bind, so a reused row opens the detail of the order it
            // currently shows, passing from=1 and its orderId.
            tvOrderCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OrderNoticeDetailActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("orderId", item.orderId);
                    startActivity(intent);
                }
            });

            // A cancelStage of "1" marks a cancelled order: the return label shows, all text turns
            // grey and both amounts are struck through.
            if (item.cancelStage.equals("1")) {
                tvBack.setVisibility(View.VISIBLE);
                tvOrder.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvOrderCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvOrderTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvItemMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvFee.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvStatusNormal.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvItemMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tvStatus.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else {
                // Every property set in the cancelled branch is reset here; otherwise a row reused
                // from a cancelled order would stay grey.
                tvBack.setVisibility(View.GONE);
                tvOrder.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvOrderCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvOrderTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvItemMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvFee.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvStatusNormal.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                // Setting the flags to DITHER_FLAG alone clears any strike-through a reused row
                // may carry.
                tvItemMoney.getPaint().setFlags(Paint.DITHER_FLAG);
                tvStatus.getPaint().setFlags(Paint.DITHER_FLAG);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_member_order;
    }

    /**
     * Runs only after the window arrives. For example, with start 200 and end 300, a nowTime of
     * 150 waits, 200 or 299 opens, and 300 or later waits again.
     */
    private void setBtnStatus() {
        if (mCashRangeLimitInfo != null) {
            // Before the window opens, the button is grey and shows the opening date. Inside the
            // window, from cashStartTime up to but not including cashEndTime, it is red and shows
            // the closing date. After it, it is grey again. All three times come from the same
            // response, so the device clock plays no part.
            if (mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashStartTime) {
                tvEstimatedAmount.setText("等待提取 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashStartTime, "MM月dd日") + "零点开启)");
                rlEstimatedAmount.setEnabled(false);
                ivArrow.setVisibility(View.GONE);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
            } else if (mCashRangeLimitInfo.nowTime >= mCashRangeLimitInfo.cashStartTime && mCashRangeLimitInfo.nowTime < mCashRangeLimitInfo.cashEndTime) {
                tvEstimatedAmount.setText("立即提取" + " (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashEndTime, "MM月dd日") + "零点关闭)");
                tvEstimatedAmount.setEnabled(true);
                ivArrow.setVisibility(View.VISIBLE);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ffff3b3b));
            } else {
                // The text and style match the before-window branch.
                tvEstimatedAmount.setText("等待提取 (" + OATimeUtils.getTime(mCashRangeLimitInfo.cashStartTime, "MM月dd日") + "零点开启)");
                rlEstimatedAmount.setEnabled(false);
                ivArrow.setVisibility(View.GONE);
                rlEstimatedAmount.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens trigger a reload of the account figures whatever the result code, so a
        // finished withdrawal or verification shows up in the total and in realNameState.
        switch (requestCode) {
            case REQUEST_WITHDRAWABLE:
            case REQUEST_REALNAME:
                loadTotalMoney();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
