/*
 * Shows a paged, filterable list of after-sale records and opens a record's detail screen when one
 * is tapped. initView creates the list adapter over noticeList and requests the type list;
 * loadData then builds a request from the shared fields pageNo, noticeStatus and noticeType, and
 * its callbacks either replace the list or append to it. Swipe-refresh, load-more, both filter
 * dialogs and returning activities all change those fields before calling loadData.
 * isCurrentRequest drops replies whose request no longer matches them. initView must run before
 * initListener, because only initView assigns the adapter that initListener uses.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NoticeType;
import com.lanletra.wdom.bean.SaleOutInfo;
import com.lanletra.wdom.bean.SaleOutReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SalesOutAuditActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mSecondImageButton)
    ImageButton mSecondImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvNoticeStatus)
    TextView tvNoticeStatus;
    @BindView(R.id.tvNoticeType)
    TextView tvNoticeType;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Created in initView; its data list is noticeList itself, so changing that list and then
     * calling notifyDataSetChanged updates the rows.
     */
    private SystemNoticeAdapter systemNoticeAdapter;
    private Presenter mPresenter;
    private Boolean isCheck = true;
    /**
     * Page numbers start at 1. Refresh, filter changes and a successful return from another screen
     * reset it; load-more increments it; a failed later page decrements it.
     */
    private int pageNo = 1;
    /**
     * Starts at "processing" to match the status entry that the status dialog marks as chosen when
     * it is built.
     */
    private String noticeStatus = "processing";
    /**
     * An empty value means all types and matches the value of the synthetic first entry that
     * loadType adds.
     */
    private String noticeType = "";

    /**
     * The same list object backs SystemNoticeAdapter, so a clicked position indexes straight into
     * it.
     */
    private List<SaleOutInfo> noticeList = new ArrayList<>();
    /**
     * Filled only by loadType, with the synthetic all-types entry first.
     */
    private List<NoticeType> noticeTypeList = new ArrayList<>();
    /**
     * Filled with three fixed states, and only once, because the status dialog is built a single
     * time.
     */
    private List<NoticeType> noticeStatusList = new ArrayList<>();

    public SalesOutAuditActivity() {
        // The presenter is created here so it exists before initView calls loadType.
        mPresenter = new Presenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sales_out_audit;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // The actions for these five views are chosen by id in onViewClick.
        setOnClickListener(mBackImageButton, mRightImageButton, tvNoticeStatus, tvNoticeType, mSecondImageButton);

        systemNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 10 with RESULT_OK makes onActivityResult reload from page 1.
                Intent intent = new Intent(SalesOutAuditActivity.this, SalesOutOrderDetailActivity.class);
                intent.putExtra("orderInfo", noticeList.get(position));
                startActivityForResult(intent, 10);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onNext clear the list instead of appending to it.
                pageNo = 1;
                loadData();
            }
        });

        systemNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request is sent; onError lowers it again if
                // that page fails, so a retry asks for the same page.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
    }

    @Override
    protected void initView(boolean isStatusBar, int statusBarHeight) {
        if (isStatusBar) {
            // Top padding keeps the content below the status bar when the layout draws under it.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }

        mSecondImageButton.setVisibility(View.GONE);
        mRightImageButton.setVisibility(View.GONE);
        // The icon is set even though the button is hidden just above; it only shows if the button
        // is made visible.
        mRightImageButton.setImageResource(R.mipmap.icon_add_notice);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initListener attaches the click and load-more listeners to
        // it.
        systemNoticeAdapter = new SystemNoticeAdapter();
        mRecyclerView.setAdapter(systemNoticeAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        systemNoticeAdapter.setEmptyView(view);

        mTitleText.setText("售后审核");
        // The types are requested only once; the type dialog shows whatever this call has added to
        // noticeTypeList by the time the dialog opens.
        loadType();
    }

    /**
     * Loads the type filter options. Errors are ignored, which leaves noticeTypeList empty.
     */
    private void loadType() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<NoticeType>>() {
            @Override
            public Observable<List<NoticeType>> apiServer() {
                return ApiManager.getInstance().getDataService(SalesOutAuditActivity.this).listByType();
            }

            @Override
            public void onError(Throwable e, String message) {

            }

            @Override
            public void onNext(List<NoticeType> noticeTypes) {
                // The synthetic entry is marked as chosen and has an empty value, which matches
                // the initial noticeType.
                NoticeType allType = new NoticeType();
                allType.isChoose = true;
                allType.name = "全部";
                allType.value = "";
                noticeTypeList.add(allType);
                noticeTypeList.addAll(noticeTypes);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    protected void loadData() {
        // Each call gets its own request object, which the callbacks below compare with the
        // current fields.
        SaleOutReq noticeReq = new SaleOutReq();
        noticeReq.pageNo = pageNo;
        // Page size 10 must match the "fewer than 10" end check in onNext.
        noticeReq.pageSize = 10;
        noticeReq.handleState = noticeStatus;
        noticeReq.noticeType = noticeType;

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SaleOutInfo>>() {
            @Override
            public Observable<List<SaleOutInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SalesOutAuditActivity.this).listAfterSalePage(noticeReq);
            }

            @Override
            public void onError(Throwable e, String message) {
                // Stops the refresh indicator; a failed later page steps pageNo back and marks
                // load-more failed.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Page 1 failures only stop the spinner. Example: page 3 fails while the filters
                // are unchanged, so pageNo goes from 3 to 2 and the next load-more asks for page 3
                // again.
                if (noticeReq.pageNo > 1 && isCurrentRequest(noticeReq)) {
                    pageNo--;
                    systemNoticeAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(List<SaleOutInfo> noticeInfos) {
                // Stale replies are dropped. Example: page 2 is in flight, then the user picks
                // status "finish". pageNo becomes 1, and the page-2 reply, with req.pageNo 2 and
                // state "processing", no longer matches and is ignored.
                if (!isCurrentRequest(noticeReq)) {
                    return;
                }
                // Marks the current load-more as done before loadMoreEnd may mark the list as
                // exhausted.
                systemNoticeAdapter.loadMoreComplete();

                // A first page replaces the old rows; later pages append to them.
                if (pageNo == 1) {
                    noticeList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                // A short page is the last one. Example: 7 rows stops load-more. A final page of
                // exactly 10 keeps load-more on, and the next page, with 0 rows, then ends it.
                if (noticeInfos.size() < 10) {
                    systemNoticeAdapter.loadMoreEnd();
                }
                noticeList.addAll(noticeInfos);
                systemNoticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }));
    }

    /**
     * True only if the page, state and type the request was built with still equal the current
     * fields; TextUtils.equals also treats two nulls as equal.
     */
    private boolean isCurrentRequest(SaleOutReq req) {
        return req.pageNo == pageNo
                && TextUtils.equals(req.handleState, noticeStatus)
                && TextUtils.equals(req.noticeType, noticeType);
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
                this.finish();
                break;
            case R.id.mRightImageButton:
                // Shares request code 10 with the detail screen, so a RESULT_OK return from either
                // one reloads the list.
                startActivityForResult(new Intent(this, EditNoticeActivity.class), 10);
                break;
            case R.id.mSecondImageButton:
                Intent intent = new Intent(this, SearchSystemOrderActivity.class);
                // The extra "from" with value 2 tells the search screen which caller opened it.
                intent.putExtra("from", 2);
                startActivity(intent);
                break;
            case R.id.tvNoticeStatus:
                showNoticeStatus();
                break;
            case R.id.tvNoticeType:
                showNoticeType();
                break;
        }
    }

    /**
     * Cached so the status dialog and its list are built only once; later opens reuse it and keep
     * the chosen mark.
     */
    private AlertDialog mDateDialog;

    public void showNoticeStatus() {
        if (mDateDialog == null) {
            mDateDialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before its window is set up because AlertDialog installs its own
            // layout when first shown, which would replace content set earlier.
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);

            Window window = mDateDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style); // 添加动画
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                // A ColorDrawable with no color is transparent, so only the inflated layout is
                // visible.
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_notice_status);

                TextView tvType = window.findViewById(R.id.tvType);
                TextView tvPackUp = window.findViewById(R.id.tvPackUp);
                RecyclerView statusRecycle = window.findViewById(R.id.mStatusRecycle);
                statusRecycle.setLayoutManager(new LinearLayoutManager(this));


                // The three state values sent as handleState; the first is pre-chosen to match the
                // initial noticeStatus.
                NoticeType type0 = new NoticeType();
                NoticeType type1 = new NoticeType();
                NoticeType type2 = new NoticeType();

                tvType.setText("待审核");
                type0.name = "待审核";
                type0.value = "processing";
                type0.isChoose = true;
                type1.name = "已通过";
                type1.value = "finish";
                type1.isChoose = false;
                type2.name = "已关闭";
                type2.value = "closed";
                type2.isChoose = false;
                noticeStatusList.add(type0);
                noticeStatusList.add(type1);
                noticeStatusList.add(type2);
                FilterAdapter filterAdapter = new FilterAdapter(noticeStatusList);
                statusRecycle.setAdapter(filterAdapter);
                filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tvType.setText(noticeStatusList.get(position).name);
                        tvNoticeStatus.setText(noticeStatusList.get(position).name);

                        // Keeps exactly one entry chosen: all marks are cleared, then only the
                        // tapped one is set.
                        for (int i = 0; i < noticeStatusList.size(); i++) {
                            noticeStatusList.get(i).isChoose = false;
                        }
                        noticeStatusList.get(position).isChoose = true;
                        noticeStatus = noticeStatusList.get(position).value;
                        // A new filter always restarts at page 1, so the old rows are replaced.
                        pageNo = 1;
                        loadData();
                        mDateDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();
                    }
                });
            }
        } else {
            mDateDialog.show();
        }

    }

    /**
     * Cached type dialog, built the same way as the status dialog but over noticeTypeList.
     */
    private AlertDialog mFixDialog;

    public void showNoticeType() {
        if (mFixDialog == null) {
            mFixDialog = new AlertDialog.Builder(this).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);

            Window window = mFixDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style); // 添加动画
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_notice_status);
                TextView tvType = window.findViewById(R.id.tvType);
                TextView tvPackUp = window.findViewById(R.id.tvPackUp);
                RecyclerView statusRecycle = window.findViewById(R.id.mStatusRecycle);
                statusRecycle.setLayoutManager(new LinearLayoutManager(this));

                FilterAdapter filterAdapter = new FilterAdapter(noticeTypeList);
                statusRecycle.setAdapter(filterAdapter);
                filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tvType.setText(noticeTypeList.get(position).name);
                        tvNoticeType.setText(noticeTypeList.get(position).name);

                        // Same single-choice update as the status dialog; the chosen value,
                        // possibly the empty all-types value, becomes noticeType.
                        for (int i = 0; i < noticeTypeList.size(); i++) {
                            noticeTypeList.get(i).isChoose = false;
                        }
                        noticeTypeList.get(position).isChoose = true;
                        noticeType = noticeTypeList.get(position).value;
                        pageNo = 1;
                        loadData();
                        mFixDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFixDialog.dismiss();
                    }
                });
            }
        } else {
            mFixDialog.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 10 with RESULT_OK reloads; a cancelled return keeps the current page and rows.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            pageNo = 1;
            loadData();
        }
    }

    /**
     * Renders filter options; the chosen entry shows its check icon and uses the highlight text
     * color.
     */
    private class FilterAdapter extends BaseQuickAdapter<NoticeType, BaseViewHolder> {

        public FilterAdapter(List<NoticeType> data) {
            super(R.layout.item_dialog_status, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeType item) {
            TextView tvType = helper.getView(R.id.tvType);
            ImageView ivType = helper.getView(R.id.ivType);
            tvType.setText(item.name);

            if (item.isChoose) {
                ivType.setVisibility(View.VISIBLE);
                tvType.setTextColor(ContextCompat.getColor(SalesOutAuditActivity.this, R.color.ffff3b3b));
            } else {
                ivType.setVisibility(View.GONE);
                tvType.setTextColor(ContextCompat.getColor(SalesOutAuditActivity.this, R.color.ff333333));
            }
        }
    }

    /**
     * Renders one after-sale record per row from noticeList.
     */
    private class SystemNoticeAdapter extends BaseQuickAdapter<SaleOutInfo, BaseViewHolder> {


        public SystemNoticeAdapter() {
            super(R.layout.item_sales_outs_audit, noticeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaleOutInfo item) {
            // Null or empty fields are shown as empty text.
            helper.setText(R.id.tvOrderNo, TextUtils.isEmpty(item.orderCode) ? "" : item.orderCode);
            helper.setText(R.id.tvOrderType, TextUtils.isEmpty(item.afterTypeStr) ? "" : item.afterTypeStr);
            helper.setText(R.id.tvOrderStatus, TextUtils.isEmpty(item.orderStateStr) ? "" : item.orderStateStr);
            TextView tvAuditStatus = helper.getView(R.id.tvAuditStatus);

            // Maps the three state codes used by the status filter to labels; any other or empty
            // state shows as blank.
            if (TextUtils.isEmpty(item.handleState)) {
                tvAuditStatus.setText("");
            } else {
                if (item.handleState.equals("finish")) {
                    tvAuditStatus.setText("已审核");
                } else if (item.handleState.equals("processing")) {
                    tvAuditStatus.setText("待审核");
                } else if (item.handleState.equals("closed")) {
                    tvAuditStatus.setText("已关闭");
                } else {
                    tvAuditStatus.setText("");
                }
            }

        }
    }
}
