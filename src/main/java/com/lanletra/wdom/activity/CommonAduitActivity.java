/*
 * Shows a paged, filterable list of audit records for one audit configuration and opens a detail
 * screen for a tapped record. initValue reads the configuration code and title from the launching
 * intent. initView builds the list adapter over the shared afterSalesAduitList. initListener wires
 * item taps, pull-to-refresh and load-more, and each of these ends in loadData. loadData copies
 * the current pageNo and filters into a request, and its callbacks compare that copy with pageNo
 * to drop stale pages or roll back a failed one; replies from the detail screen (request 10) and
 * the filter screen (request 20) reset to page 1 and reload.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AuditShowBean;
import com.lanletra.wdom.bean.AuditShowReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.NoTouchRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CommonAduitActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;


    private AfterSalesAduitAdapter afterSalesAduitAdapter;
    /**
     * Backing list shared by reference with afterSalesAduitAdapter; onNext changes this same
     * object in place and calls notifyDataSetChanged, so assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<AuditShowBean> afterSalesAduitList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(this);
    private Boolean isCheck = true;
    /**
     * Page being requested or shown, starting at 1; load-more increments it before the request and
     * a failed load-more decrements it back.
     */
    private int pageNo = 1;
    private String auditConfigurationCode = "";
    private String title="";
    /**
     * Filter values sent with every request; they stay empty until the filter screen returns them
     * in onActivityResult, and they are kept across refreshes and paging.
     */
    private String beginTime = "";
    private String endTime = "";
    private String auditResult = "";

    /**
     * Intent extra keys read in initValue and forwarded unchanged to the detail screen.
     */
    public static final String AUDITCOONFIGURATIONCODE="auditConfigurationCode";
    public static final String TITLE="title";

    @Override
    protected boolean initValue() {

    // getExtras() must be non-null, so the screen has to be started with at least one extra; a
    // missing key falls back to the empty string.
    auditConfigurationCode = getIntent().getExtras().getString(AUDITCOONFIGURATIONCODE, "");
    title=getIntent().getExtras().getString(TITLE,"");
        return false;
    }

    @Override
    protected void initListener() {
        // tvSave is turned into the button that opens the filter screen, handled in onViewClick.
        setOnClickListener(mBackImageButton, tvSave);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("筛选");

        // Uses afterSalesAduitAdapter, which is only created in initView, so initView has to run
        // before this method.
        afterSalesAduitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommonAduitActivity.this, CommonAuditDetailActivity.class);
                // position indexes afterSalesAduitList directly, which matches the adapter because
                // both use the same list; auditId is sent under the businessAuditLogId key.
                intent.putExtra("businessAuditLogId", afterSalesAduitList.get(position).auditId);
                intent.putExtra("businessId", afterSalesAduitList.get(position).businessId);
                intent.putExtra(AUDITCOONFIGURATIONCODE,auditConfigurationCode);
                intent.putExtra(TITLE,title);
                // Request code 10: a RESULT_OK reply reloads page 1 in onActivityResult.
                startActivityForResult(intent, 10);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onNext clear the list, and it also makes any later page
                // still in flight stale, because that request's page no longer equals pageNo.
                pageNo = 1;
                loadData();
            }
        });

        afterSalesAduitAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before loadData so the new request carries the next page; onError
                // undoes this if the request fails.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_after_sales_audit;
    }

    @Override
    protected void initView(boolean needApplyChanges, int statusHeight) {
        if (needApplyChanges) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        afterSalesAduitAdapter = new AfterSalesAduitAdapter();
        mRecyclerView.setAdapter(afterSalesAduitAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        afterSalesAduitAdapter.setEmptyView(view);
    mTitleText.setText(title);
    }

    @Override
    protected void loadData() {
        // Final so the callbacks can read the page number this request was built with, whatever
        // pageNo becomes later.
        final AuditShowReq auditShowReq = new AuditShowReq();
        auditShowReq.pageNo = pageNo;
        auditShowReq.auditConfigurationCode = auditConfigurationCode;
        auditShowReq.auditResult = auditResult;
        auditShowReq.beginTime = beginTime;
        auditShowReq.endTime = endTime;
        // The page size of 10 matches the size check in onNext that ends load-more.
        auditShowReq.pageSize = 10;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<AuditShowBean>>() {

            @Override
            public Observable<List<AuditShowBean>> apiServer() {
                return ApiManager.getInstance().getDataService(CommonAduitActivity.this).auditShow(auditShowReq);
            }

            @Override
            public void onCompleted() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only a failed load-more of the still-current page is rolled back. If page 3
                // fails while pageNo is 3, pageNo returns to 2 so the next scroll asks for 3
                // again; a failed page 1 leaves the shown list untouched.
                if (auditShowReq.pageNo > 1 && auditShowReq.pageNo == pageNo) {
                    pageNo--;
                    afterSalesAduitAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(List<AuditShowBean> afterSalesAduits) {
                // Runs before the staleness check so the load-more footer is reset even when the
                // response is discarded.
                afterSalesAduitAdapter.loadMoreComplete();
                // Drops stale responses, e.g. page 2 arriving after a refresh has set pageNo back
                // to 1.
                if (auditShowReq.pageNo != pageNo) {
                    return;
                }
                if (auditShowReq.pageNo == 1) {
                    // Page 1 replaces the list instead of appending; this covers refresh, return
                    // from the detail screen and new filters.
                    afterSalesAduitList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                // Fewer rows than the page size means no further pages, e.g. 7 rows ends
                // load-more. A last page of exactly 10 rows needs one more request that returns
                // fewer before loadMoreEnd is reached.
                if (afterSalesAduits.size() < 10) {
                    afterSalesAduitAdapter.loadMoreEnd();
                }

                afterSalesAduitList.addAll(afterSalesAduits);
                afterSalesAduitAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSave:
                // Opens the filter screen with request code 20; its reply supplies beginTime,
                // endTime and auditResult.
                Intent intent = new Intent(this, ScreenAuditStatusActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, for either request code, leave the list as it is.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            pageNo = 1;
            loadData();
        } else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            pageNo = 1;
            // data must carry extras here; each missing filter key becomes the empty string.
            beginTime = data.getExtras().getString("beginTime", "");
            endTime = data.getExtras().getString("endTime", "");
            auditResult = data.getExtras().getString("auditResult", "");
            loadData();
        }
    }


    /**
     * Renders one card per audit record, each with a nested list of key/value rows built from
     * item.list1.
     */
    private class AfterSalesAduitAdapter extends BaseQuickAdapter<AuditShowBean, BaseViewHolder> {

        public AfterSalesAduitAdapter() {
            // Passes the activity's afterSalesAduitList, so the adapter and the activity share one
            // list.
            super(R.layout.item_after_sales_audit, afterSalesAduitList);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuditShowBean item) {
            TextView tvState = (TextView) helper.getView(R.id.tvState);
            NoTouchRecyclerView mChildRecyclerView = (NoTouchRecyclerView) helper.getView(R.id.mChildRecyclerView);
            // A new layout manager and ChildAdapter are made on every bind, so a recycled card
            // shows only the current item's rows.
            mChildRecyclerView.setLayoutManager(new LinearLayoutManager(CommonAduitActivity.this));
            ChildAdapter childAdapter = new ChildAdapter(item.list1);
            mChildRecyclerView.setAdapter(childAdapter);

            // Maps the auditState code to a fixed status label, with success and finish sharing
            // one label. An empty or unknown code sets empty text so a recycled view does not keep
            // the previous record's status.
            if (!TextUtils.isEmpty(item.auditState)) {
                if (item.auditState.equals("awaiting")) {
                    tvState.setText("待审核");
                } else if (item.auditState.equals("success") || item.auditState.equals("finish")) {
                    tvState.setText("已通过");
                } else if (item.auditState.equals("fail")) {
                    tvState.setText("已驳回");
                } else if (item.auditState.equals("cancel")) {
                    tvState.setText("已取消");
                } else if (item.auditState.equals("timeout")) {
                    tvState.setText("超时未审核");
                } else if (item.auditState.equals("awaiting_close")) {
                    tvState.setText("结算中");
                } else {
                    tvState.setText("");
                }
            } else {
                tvState.setText("");
            }
        }
    }

    /**
     * Renders one key/value line per ListBean and formats the value by item.type.
     */
    private class ChildAdapter extends BaseQuickAdapter<AuditShowBean.ListBean, BaseViewHolder> {

        public ChildAdapter(List<AuditShowBean.ListBean> list) {
            super(R.layout.item_after_sales_audit_child, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuditShowBean.ListBean item) {
            if (!TextUtils.isEmpty(item.type)) {
                if (item.type.equals("money")) {
                    // money: the key, a ¥ sign and the value parsed as BigDecimal and passed to
                    // StringUtils.format; an empty value shows 0.00, and a non-numeric value makes
                    // new BigDecimal throw NumberFormatException.
                    helper.setText(R.id.tvValue, (!TextUtils.isEmpty(item.key) ? item.key : "") + "：¥" + (TextUtils.isEmpty(item.value) ? "0.00" : StringUtils.format(new BigDecimal(item.value))));
                } else if (item.type.equals("str")) {
                    // str: the value is shown as it is, or as empty text when absent.
                    helper.setText(R.id.tvValue, (TextUtils.isEmpty(item.key) ? "" : item.key) + "：" + (!TextUtils.isEmpty(item.value) ? item.value : ""));
                } else if (item.type.equals("num")) {
                    // num: parsed and formatted like money but without the currency sign, showing
                    // 0 when the value is empty.
                    helper.setText(R.id.tvValue, (!TextUtils.isEmpty(item.key) ? item.key : "") + "：" + (TextUtils.isEmpty(item.value) ? "0" : StringUtils.format(new BigDecimal(item.value))));
                } else {
                    // Any other type, like an empty type below, shows only the key followed by the
                    // colon.
                    helper.setText(R.id.tvValue, (!TextUtils.isEmpty(item.key) ? item.key : "") + "：");
                }
            } else {
                helper.setText(R.id.tvValue, (!TextUtils.isEmpty(item.key) ? item.key : "") + "：");
            }
        }
    }


}
