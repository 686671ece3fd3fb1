/*
 * Shows a paged list of service-fee entries, 20 per request, each with a title, a formatted time
 * and a signed amount. The page field is shared: the load-more listener raises it and loadData
 * sends it. The callbacks clear incomeList on the first page, append later pages, and step page
 * back after a failed load-more. The inner adapter is built over incomeList and formats amounts
 * with the activity's DecimalFormat.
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

public class IncomeDetailActivity extends BaseActivity {


    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private IncomeDetailAdapter adapter;

    private Presenter mPresenter = new Presenter(this);
    private List<GetCashDetailInfo> incomeList = new ArrayList<>();
    /**
     * Groups thousands and always shows two decimals, so 1234.5 becomes "1,234.50". The adapter
     * uses it for every non-zero amount.
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");
    private int page = 1;                             //当前页

    @Override
    public int getLayoutRes() {
        return R.layout.activity_income_detail;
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
    protected void initView(boolean applyTopPaddingForFullWidthImage, int statusBarHeight) {

        if (applyTopPaddingForFullWidthImage)
        {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }

        mTitleText.setText("服务费明细");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeDetailAdapter();
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, mRecyclerView);
    }

    @Override
    protected void loadData() {

        final OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
        orderRequestInfo.pageSize = 20;
        // page is read here when the request is built, but the callbacks below read the field
        // again, so they see its value at reply time.
        orderRequestInfo.pageNo = page;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<GetCashDetailInfo>>() {
            @Override
            public Observable<List<GetCashDetailInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(IncomeDetailActivity.this).getCashDetailList(orderRequestInfo);
            }

            @Override
            public void onNext(List<GetCashDetailInfo> data) {
                adapter.loadMoreComplete();
                if (page == 1)
                {
                    incomeList.clear();
                }
                else
                {
                    // The end of data is detected only when a later page comes back null or empty,
                    // never from the first page or from a short page. For example, 45 entries
                    // arrive as 20, 20 and 5, and only an empty fourth reply ends paging.
                    if (data == null || data.size() == 0)
                    {
                        adapter.loadMoreEnd();
                    }
                }
                // A null reply leaves the list unchanged but still refreshes the view.
                if (data != null)
                {
                    incomeList.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e, String message) {
                // A failed first load changes nothing. A failed load-more moves page back so the
                // next scroll asks for the same page again; for example, a failed page 4 leaves
                // page at 3.
                if (page > 1)
                {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }));
    }

    @Override
    protected void initListener() {

        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void onViewClick(View view) {

        if (view.getId() == R.id.mBackImageButton)
        {
            finish();
        }
    }

    private class IncomeDetailAdapter extends BaseQuickAdapter<GetCashDetailInfo, BaseViewHolder> {

        public IncomeDetailAdapter() {
            super(R.layout.item_income_detail, incomeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetCashDetailInfo info) {

            helper.setText(R.id.tvTitle, info.title);
            helper.setText(R.id.tvTime, OATimeUtils.getTime(info.time, "yyyy-MM-dd HH:mm:ss"));
            TextView tvAmount = (TextView)helper.getView(R.id.tvAmount);
            // Null and zero amounts both show as "¥0.00", with no sign.
            if (info.amount == null || info.amount.signum() == 0)
            {
                tvAmount.setText("¥0.00");
            }
            else
            {
                if (info.amount.signum() > 0)
                {
                    // Positive amounts get an explicit plus, so 20 shows as "+¥20.00".
                    tvAmount.setText("+¥" + df.format(info.amount));
                }
                else
                {
                    // DecimalFormat writes a leading minus for negatives, and substring(1) drops
                    // it so the sign can go before the currency symbol. For example, -56.7 formats
                    // as "-56.70" and is shown as "-¥56.70".
                    String strAmount = df.format(info.amount);
                    tvAmount.setText("-¥" + strAmount.substring(1, strAmount.length()));
                }
            }
        }
    }
}
