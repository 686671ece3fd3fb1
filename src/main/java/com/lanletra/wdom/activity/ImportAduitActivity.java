/*
 * Lists SPU records for import review in pages of 10, with pull-to-refresh, load-more paging and
 * an empty view. pageNo is shared state: refresh and a RESULT_OK return from a detail screen reset
 * it to 1, and load-more raises it. loadData sends pageNo with each request, and the response
 * callbacks clear or extend spuList and then notify the adapter built over that list. Tapping an
 * item opens SPUDetailActivity for that item's spuId.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.SpuInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ImportAduitActivity extends BaseActivity {

    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private List<SpuInfo> spuList = new ArrayList<>();
    private SPUAdapter systemNoticeAdapter;
    private Presenter mPresenter = new Presenter(this);
    private Boolean isCheck = true;
    /**
     * Next page to request, starting at 1. It only goes back down after a failed load-more.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutRes() {

        return R.layout.activity_import_audit;
    }

    @Override
    protected boolean initValue() {

        return false;
    }

    @Override
    protected void initView(boolean applyTopPaddingForFullWidthImage, int statusBarHeight) {

        if (applyTopPaddingForFullWidthImage)
        {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initListener registers listeners on this adapter, so it would hit a null field if it ran
        // before this line.
        systemNoticeAdapter = new SPUAdapter();
        mRecyclerView.setAdapter(systemNoticeAdapter);

        // Shown by the adapter in place of rows whenever spuList is empty.
        View v1 = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        systemNoticeAdapter.setEmptyView(v1);

        mTitleText.setText("批量导入审核");
    }

    @Override
    protected void initListener() {

        setOnClickListener(mBackImageButton);

        systemNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ImportAduitActivity.this, SPUDetailActivity.class);
                // position indexes spuList, the list the adapter was built over. Request code 10
                // is the one onActivityResult checks.
                intent.putExtra("spuId", spuList.get(position).spuId);
                startActivityForResult(intent, 10);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, and onNext then replaces the list instead of
                // appending to it.
                pageNo = 1;
                loadData();
            }
        });

        systemNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
    }

    @Override
    protected void loadData() {
        NoticeReq noticeReq = new NoticeReq();
        // The callbacks capture this request object. They compare against the page this call asked
        // for, not the pageNo field, which may have changed by the time the reply arrives.
        noticeReq.pageNo = pageNo;
        noticeReq.pageSize = 10;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SpuInfo>>() {
            @Override
            public Observable<List<SpuInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(ImportAduitActivity.this).goodsSpuQueryByNameOrCode(noticeReq);
            }

            @Override
            public void onNext(List<SpuInfo> data) {
                systemNoticeAdapter.loadMoreComplete();
                if (noticeReq.pageNo == 1) {
                    spuList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // A page with fewer than 10 items is treated as the last one. For example, 25
                // items arrive as 10, 10 and 5, and the third reply turns off further load-more.
                if (data.size() < 10) {
                    systemNoticeAdapter.loadMoreEnd();
                }
                spuList.addAll(data);
                systemNoticeAdapter.notifyDataSetChanged();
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
                // Only load-more failures roll back. If page 3 fails while pageNo is still 3,
                // pageNo returns to 2, so the next load-more asks for 3 again. If a refresh has
                // since set pageNo to 1, it is left alone. A failed first page only stops the
                // spinner.
                if (noticeReq.pageNo > 1) {
                    if (pageNo == noticeReq.pageNo) {
                        pageNo--;
                    }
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
    public void onViewClick(View view) {
        if (view.getId() == R.id.mBackImageButton)
        {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that finishes with RESULT_OK makes the list load again from page 1.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK)
        {
            pageNo = 1;
            loadData();
        }
    }



    private class SPUAdapter extends BaseQuickAdapter<SpuInfo, BaseViewHolder> {

        public SPUAdapter() {
            // Built over spuList, so the activity changes the rows by editing that list and
            // calling notifyDataSetChanged.
            super(R.layout.item_import_audit, spuList);
        }

        @Override
        protected void convert(BaseViewHolder holder, SpuInfo spuInfo) {

        }
    }
}
