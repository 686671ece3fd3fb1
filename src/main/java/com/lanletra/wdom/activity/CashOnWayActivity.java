/*
 * Shows a list of pending service-fee entries. initView sets up a vertical RecyclerView with an
 * IncomeDetailAdapter, and loadData asks the server, through the Presenter, for one page of 20
 * entries. The adapter and the activity share incomeList, so onNext only has to change that list
 * and call notifyDataSetChanged to redraw the rows. Each row shows the entry's title, its time and
 * its amount, and the amount is formatted with df.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 待入账服务费明细
 */
public class CashOnWayActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Groups thousands and always keeps two decimals, so 1234.5 becomes "1,234.50" and 0.5 becomes
     * "0.50".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");

    private Presenter mPresenter = new Presenter(this);
    private IncomeDetailAdapter adapter;
    /**
     * The adapter is built on this list. Change it in place and never reassign it, or the adapter
     * keeps drawing the old list.
     */
    private List<GetCashDetailInfo> incomeList = new ArrayList<>();

    /**
     * Sent to the server as pageNo. When it is 1, onNext replaces the list instead of adding to
     * it.
     */
    private int page = 1;

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isImmerge, int statusBarHeight) {
        if (isImmerge) {
            // Pads the top by the status bar height so the title bar is not drawn under the status
            // bar when the window is immersive.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("待入账服务费");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeDetailAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
        orderRequestInfo.pageSize = 20;
        orderRequestInfo.pageNo = page;
        // apiServer supplies the request Observable and onNext receives the parsed list. The call
        // is registered with mPresenter through addSubscription.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<GetCashDetailInfo>>() {
            @Override
            public Observable<List<GetCashDetailInfo>> apiServer() {
                return ApiManager.getInstance().
                        getDataService(CashOnWayActivity.this).getCashOnWayDetailList(orderRequestInfo);
            }

            @Override
            public void onError(Throwable t, String errorCode) {

            }

            @Override
            public void onNext(List<GetCashDetailInfo> getCashDetailInfoList) {
                // For the first page the old rows are cleared first, so reloading page 1 does not
                // duplicate entries. Any other page is appended after the rows already shown.
                if (page == 1) {
                    incomeList.clear();
                }
                incomeList.addAll(getCashDetailInfoList);
                adapter.notifyDataSetChanged();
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
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_cashon_way;
    }

    /**
     * Fills one item_income_detail row for each GetCashDetailInfo in incomeList.
     */
    private class IncomeDetailAdapter extends BaseQuickAdapter<GetCashDetailInfo, BaseViewHolder> {
        public IncomeDetailAdapter() {
            super(R.layout.item_income_detail, incomeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetCashDetailInfo item) {
            helper.setText(R.id.tvTitle, item.title);
            helper.setText(R.id.tvTime, item.time);
            // A null amount is shown as "0.00", so df.format is never given null.
            helper.setText(R.id.tvAmount, item.amount == null ? "0.00" : df.format(item.amount));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
