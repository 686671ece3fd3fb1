/*
 * Shows the user's balance bill entries as a list with signed, formatted amounts. loadData
 * requests one page of 20 entries from the bond detail endpoint. onNext clears the list when on
 * page 1, then appends the result and refreshes the adapter. The adapter is built on bondBillList
 * itself, so changes to that list show up after notifyDataSetChanged. Each row shows a title, a
 * formatted time and the amount.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetCashDetailInfo;
import com.lanletra.wdom.bean.OrderRequestInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BondBillActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private IncomeDetailAdapter adapter;
    /**
     * Groups thousands and keeps two decimals, so 1234.5 becomes 1,234.50.
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");
    private Presenter mPresenter = new Presenter(this);
    private List<GetCashDetailInfo> bondBillList = new ArrayList<>();
    /**
     * Only read in this class, so every load runs as page 1 and replaces the list.
     */
    private int page = 1; //默认第一页



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_bond_bill;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isKITKAT, int statusBarHeight) {
        if (isKITKAT){
            rootView.setPadding(0,statusBarHeight,0,0);
        }
        mTitleText.setText("余额账单");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeDetailAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Built once per load; it is final so the anonymous listener can capture it.
        final OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
        orderRequestInfo.pageSize = 20;
        orderRequestInfo.pageNo = page;

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<GetCashDetailInfo>>() {
            @Override
            public Observable<List<GetCashDetailInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(BondBillActivity.this).getBondDetailList(orderRequestInfo);
            }

            @Override
            public void onNext(List<GetCashDetailInfo> res) {
                // Page 1 replaces the current rows; any later page would be appended after them.
                if (page==1){
                    bondBillList.clear();
                }
                bondBillList.addAll(res);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onCompleted() {

            }


        }));
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.mBackImageButton) {
            this.finish();
        }
    }

    /**
     * Passing bondBillList to the super constructor makes the adapter render that same list, which
     * is why onNext can edit it directly.
     */
    private class IncomeDetailAdapter extends BaseQuickAdapter<GetCashDetailInfo, BaseViewHolder> {
        public IncomeDetailAdapter() {
            super(R.layout.item_income_detail, bondBillList);
        }


        @Override
        protected void convert(BaseViewHolder helper, GetCashDetailInfo item) {
            helper.setText(R.id.tvTitle, item.title);
            // The raw time value is formatted through OATimeUtils using the given date pattern.
            helper.setText(R.id.tvTime, OATimeUtils.getTime(item.time, "yyyy-MM-dd HH:mm:ss"));
            TextView trade_money = (TextView) helper.getView(R.id.tvAmount);
            // A null or zero amount shows ¥0.00; 1234.5 shows +¥1,234.50; -1234.5 formats as
            // -1,234.50 and is shown as -¥1,234.50.
            if (item.amount==null || item.amount.signum()==0){
                trade_money.setText("¥0.00");
            }else {
                if (item.amount.signum()>0){
                    trade_money.setText("+¥"+df.format(item.amount));
                }else {
                    // drop the leading minus sign of the formatted value
                    String amount = df.format(item.amount);
                    trade_money.setText("-¥"+ amount.substring(1, amount.length()));
                }
            }
        }
    }

}
