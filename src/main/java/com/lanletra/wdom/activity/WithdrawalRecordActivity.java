/*
 * Shows the user's withdrawal records as a paged list loaded from the server. initValue stores the
 * "type" extra. initView wires a RecyclerView to an adapter that reads the shared recordList, and
 * adds a load-more listener that advances page and calls loadData. Each loadData request asks for
 * 20 rows of the current page, state and type. Its callbacks replace the list on page 1, append on
 * later pages and step page back on a failed load-more; a footer then shows the record count.
 */
package com.lanletra.wdom.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.OrderRequestInfo;
import com.lanletra.wdom.bean.WithdrawalAccountInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 *提现记录
 */
public class WithdrawalRecordActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.bgTitleBar)
    RelativeLayout bgTitleBar;

    /**
     * Key of the intent extra that initValue reads; its value is sent as the type of every
     * request.
     */
    public static final String TYPE = "type";

    private IncomeDetailAdapter adapter;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Grouped thousands with exactly two decimals, e.g. 1234.5 is shown as "1,234.50".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");

    private Presenter mPresenter = new Presenter(this);

    /**
     * The adapter is built on this same list object, so loadData changes it in place with clear
     * and addAll and then notifies the adapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<WithdrawalAccountInfo> recordList = new ArrayList<>();

    /**
     * One-based page number. Load-more raises it before each request, and a failed load-more
     * lowers it again.
     */
    private int page = 1;


    /**
     * Sent as the request state on every call; nothing in this class changes it.
     */
    private String state ="all";

    private  String type;

    //初始化View
    @Override
    protected void initView(boolean isNoSpacing, int top) {
        // Top padding equal to top is added only when isNoSpacing is true, which pushes the
        // content below the status bar.
        if (isNoSpacing) { //是否有状态栏
            rootView.setPadding(0, top, 0, 0);
        }
        bgTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.ffF7F5F6));


        mTitleText.setText("提取记录");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new IncomeDetailAdapter();
        mRecyclerView.setAdapter(adapter);
        // Page is incremented before loading. If the call fails, onError decrements it so the same
        // page is asked for again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();

            }
        }, mRecyclerView);
        // Footer holding the record count. tvPruductNum must be set here before any onNext writes
        // to it.
        View view =  getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = view.findViewById(R.id.tvPruductNum);

        adapter.addFooterView(view);  //添加页脚布局
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(emptyView);

    }


    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
        orderRequestInfo.pageSize = 20;
        orderRequestInfo.pageNo = page;
        orderRequestInfo.state = state;
        orderRequestInfo.type = type;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<WithdrawalAccountInfo>>() {
            @Override
            public Observable<List<WithdrawalAccountInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(WithdrawalRecordActivity.this).getWithdrawDetailList(orderRequestInfo);
            }

            @Override
            public void onError(Throwable e, String error) {
                // Rolls back only a load-more. Example: page 3 fails, page returns to 2, and the
                // next scroll asks for 3 again. A failure on page 1 leaves the list and page
                // unchanged.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(List<WithdrawalAccountInfo> wcilWithdrawCashInfoList) {
                // Page 1 clears the list so a reload replaces rows instead of duplicating them. On
                // later pages, a null or empty result calls loadMoreEnd, which stops further
                // load-more requests.
                adapter.loadMoreComplete();
                if (page == 1) {
                    recordList.clear();
                } else {
                    if (wcilWithdrawCashInfoList == null || wcilWithdrawCashInfoList.size() == 0) {
                        adapter.loadMoreEnd();
                    }
                }
                if (wcilWithdrawCashInfoList != null) {
                    recordList.addAll(wcilWithdrawCashInfoList);
                }
                adapter.notifyDataSetChanged();

                // The count is written only when there is at least one record, so with no rows the
                // footer keeps its earlier text.
                if (recordList!=null&&recordList.size()!=0){
                    tvPruductNum.setText("当前记录"+recordList.size()+"个");
                }
            }

            @Override
            public void onCompleted() {

            }
        }));

    }
    private TextView tvPruductNum;

    /**
     * 提现记录
     */
    private class IncomeDetailAdapter extends BaseQuickAdapter<WithdrawalAccountInfo, BaseViewHolder> {

        public IncomeDetailAdapter() {
            // Passing recordList makes the adapter read the activity's list directly.
            super(R.layout.item_withdrawal_record, recordList);
        }

        @Override
        protected void convert(BaseViewHolder helper, WithdrawalAccountInfo item) {

            TextView tvTitle = helper.getView(R.id.tvTitle);  //流水号
            tvTitle.setText("流水号:" + item.withdrawCashCode);

            // applyTime is formatted by OATimeUtils with the pattern year-month-day
            // hour:minute:second.
            helper.setText(R.id.tvTime, "提取时间:" + OATimeUtils.getTime(item.applyTime,
                    "yyyy-MM-dd HH:mm:ss"));  //申请提现时间

             TextView tvStatus = helper.getView(R.id.tvStatus);  //状态
            // "success" is shown as approved and "fail" as rejected; every other state is shown as
            // under review.
            if (item.withdrawCashState.equals("success")) {
                tvStatus.setText("状态：" + "审核通过");

            } else if(item.withdrawCashState.equals("fail")){
                tvStatus.setText("状态：" + "已拒绝");
            }else {
                tvStatus.setText("状态：" + "审核中");

            }

            if (item.symbol == 1){
                helper.setText(R.id.tvAmount, "金额: " + "¥" + df.format(item.withdrawCashAmount));

            }else {
                helper.setText(R.id.tvAmount, "金额: " + "¥" + df.format(item.withdrawCashAmount));

            }
        }
    }

    @Override
    protected boolean initValue() {
        Bundle extras = getIntent().getExtras();
        // Stores the type extra that loadData sends with each request.
        type = extras.getString(TYPE);
        return false;
    }

    //初始化Listener
    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    //初始化OnClick
    @Override
    protected void onViewClick(View view) {
        // Only the back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_withdrawal_record;
    }


}
