/*
 * Lists notices a page at a time in a pull-to-refresh RecyclerView titled as a record-detail
 * screen. Tapping a row opens the sales-out order detail, and the add button opens the add screen.
 * loadData builds a request from pageNo and two filter strings, sends it through the presenter,
 * and appends or replaces the results in noticeList, which the adapter shares. Refresh and a
 * RESULT_OK with request code 10 restart at page 1, load-more advances the page, and a failure
 * steps it back. initView must create the adapter before initListener uses it.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.NoticeType;
import com.lanletra.wdom.bean.SystemNotice;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AuthorityManagementDetailActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mSecondImageButton)
    ImageButton mSecondImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRightText)
    TextView mRightText;
    /**
     * Null until initView assigns it; initListener dereferences it.
     */
    private SystemNoticeAdapter systemNoticeAdapter;
    /**
     * Shared with the adapter as its data, so changes here followed by notifyDataSetChanged update
     * the rows.
     */
    private List<SystemNotice> noticeList = new ArrayList<>();
    private List<NoticeType> noticeTypeList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(this);
    private Boolean isCheck = true;
    /**
     * 1-based page to request next, copied into each request by loadData.
     */
    private int pageNo = 1;
    /**
     * This and noticeType stay empty strings in this class and are sent with every request.
     */
    private String noticeState = "";
    private String noticeType = "";


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_authority_management_detail;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {

        // These views report clicks to onViewClick.
        setOnClickListener(mBackImageButton, mRightText, mSecondImageButton);

        systemNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same screen with the same fixed orderInfo extra, whatever
                // position was tapped.
                Intent intent = new Intent(AuthorityManagementDetailActivity.this, SalesOutOrderDetailActivity.class);
                intent.putExtra("orderInfo", "22465566e05e475ea3ece2729292d52e");
                startActivityForResult(intent, 10);
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onNext clear the list before adding, so a refresh
                // replaces rather than duplicates.
                pageNo = 1;
                loadData();

            }
        });
        systemNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before loading; onError undoes it so a retry requests the same page.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);

    }

    @Override
    protected void initView(boolean useStatusBarColor, int statusBarColor) {
        if (useStatusBarColor) {
            rootView.setPadding(0, statusBarColor, 0, 0);
        }
        mSecondImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setVisibility(View.GONE);
        mRightImageButton.setImageResource(R.mipmap.icon_add_notice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        systemNoticeAdapter = new SystemNoticeAdapter();
        mRecyclerView.setAdapter(systemNoticeAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        systemNoticeAdapter.setEmptyView(emptyView);
        mTitleText.setText("权限记录详情");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("新增");
        mRightText.setBackgroundColor(ContextCompat.getColor(this, R.color.ff333333));

    }

    @Override
    protected void loadData() {
        // pageSize 10 here must match the size check in onNext, which treats a shorter page as the
        // last.
        NoticeReq noticeReq = new NoticeReq();
        noticeReq.pageNo = pageNo;
        noticeReq.pageSize = 10;
        noticeReq.noticeType = noticeType;
        noticeReq.noticeState = noticeState;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemNotice>>() {
            @Override
            public Observable<List<SystemNotice>> apiServer() {
                // noticeReq is captured per call, so onNext compares against the page actually
                // requested, not the current pageNo.
                return ApiManager.getInstance().getDataService(AuthorityManagementDetailActivity.this).pageQueryNotice(noticeReq);
            }


            @Override
            public void onNext(List<SystemNotice> systemNotices) {
                systemNoticeAdapter.loadMoreComplete();
                // On a first-page result the list is cleared in place; the adapter keeps the same
                // list object, so it needs no new data set.
                if (noticeReq.pageNo == 1) {
                    noticeList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // For example, 4 items returned means the end is reached, and the adapter stops
                // offering load-more.
                if (systemNotices.size() < 10) {
                    systemNoticeAdapter.loadMoreEnd();
                }
                noticeList.addAll(systemNotices);
                systemNoticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Stops the spinner even if onNext never ran.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Uses the current pageNo, not the requested page: with pageNo at 3 after a failed
                // page 3, it becomes 2 and the load-more footer shows failure; at page 1 only the
                // spinner is cleared.
                if (pageNo > 1) {
                    pageNo--;
                    systemNoticeAdapter.loadMoreFail();
                }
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
            case R.id.mRightText:
                // Opened with request code 10, the same code the row click uses, so
                // onActivityResult cannot tell which screen returned.
                Intent intent = new Intent(this, AddAuthorityManagementActivity.class);
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK under code 10 reloads from the first page.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            pageNo = 1;
            loadData();
        }
    }

    /**
     * Row adapter using item_authority_management; convert binds no data into the row.
     */
    private class SystemNoticeAdapter extends BaseQuickAdapter<SystemNotice, BaseViewHolder> {

        public SystemNoticeAdapter() {
            // The activity's noticeList becomes the adapter's data list.
            super(R.layout.item_authority_management, noticeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemNotice item) {


        }
    }
}
