/*
 * Pages through goods matching a keyword and hands the tapped one back to the calling screen as an
 * activity result. Nothing loads on open: a search tap, a swipe refresh or a load-more scroll sets
 * pageNo and calls reLoadData. reLoadData sends pageNo, a page size of 10 and the last searched
 * keyword. Page 1 replaces noticeList and later pages append to it; the adapter is built over that
 * list, so each response is shown by notifying the adapter. The handlers in initListener use
 * milkCardGoodsAdapter, which initView creates, so initView has to run first.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.lanletra.wdom.bean.MilkGoodsInfo;
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchMilkCardGoodsActivity extends BaseActivity {


    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Presenter mPresenter = new Presenter(this);

    private MilkCardGoodsAdapter milkCardGoodsAdapter;
    /**
     * Rows shown, in server order. Positions reported by the adapter index straight into this
     * list.
     */
    private List<MilkGoodsInfo> noticeList = new ArrayList<>();


    /**
     * Page to request next, starting at 1. It is rolled back when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Keyword of the last search tap. Refresh and load-more reuse it, so text typed without
     * tapping search has no effect until search is tapped.
     */
    private String searchFilter = "";

    public static final String MILKGOODSBEAN = "milkGoodsBean";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_milk_goods;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSearch, ivClear);
        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which onNext treats as a replacement of
                // the list.
                pageNo = 1;
                reLoadData();
            }
        });
        milkCardGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting. onError steps it back if this page fails,
                // so the next scroll retries the same page.
                pageNo++;
                reLoadData();
            }
        }, mRecyclerView);

        milkCardGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The cast requires MilkGoodsInfo to be Serializable. The caller reads the item
                // from the result under MILKGOODSBEAN.
                intent.putExtra(MILKGOODSBEAN, (Serializable)noticeList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        if (hasStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
        milkCardGoodsAdapter = new MilkCardGoodsAdapter();
        mRecyclerView.setAdapter(milkCardGoodsAdapter);
    }

    @Override
    protected void loadData() {

    }


    private class MilkCardGoodsAdapter extends BaseQuickAdapter<MilkGoodsInfo, BaseViewHolder> {
        public MilkCardGoodsAdapter() {
            super(R.layout.item_milk_card_configuration, noticeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MilkGoodsInfo milkGoodsBean) {
            // Shows the goods code, or a blank when it is null or empty.
            helper.setText(R.id.tvTitle, TextUtils.isEmpty(milkGoodsBean.goodsCode) ? "" : milkGoodsBean.goodsCode);
        }
    }

    protected void reLoadData() {
        NoticeReq noticeReq = new NoticeReq();
        noticeReq.pageNo = pageNo;
        // This page size and the size check in onNext must stay equal, or the end of the list is
        // detected wrongly.
        noticeReq.pageSize = 10;
        noticeReq.keyword = searchFilter;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MilkGoodsInfo>>() {
            @Override
            public Observable<List<MilkGoodsInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SearchMilkCardGoodsActivity.this).queryByGoodsToCommon(noticeReq);
            }

            @Override
            public void onNext(List<MilkGoodsInfo> noticeInfos) {
                milkCardGoodsAdapter.loadMoreComplete();
                // Reads the page from this request rather than the field, because another refresh
                // or scroll may have changed pageNo before the reply arrives.
                if (noticeReq.pageNo == 1) {
                    // Clear old data if we just started downloading new.
                    noticeList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    if (noticeInfos.size() == 0) {
                        ToastUtils.showShortToast(SearchMilkCardGoodsActivity.this, "未找到相关内容");
                    }
                }
                // A short page marks the end. For example, page 1 with 10 items then page 2 with 4
                // appends the 4 and stops further load-more. An exactly full last page needs one
                // more, empty, request before load-more ends.
                if (noticeInfos.size() < 10) {
                    milkCardGoodsAdapter.loadMoreEnd();
                }

                noticeList.addAll(noticeInfos);
                milkCardGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A failed first page keeps the old rows and the page number. Only later pages are
                // rolled back and offered for retry.
                if (pageNo > 1) {
                    pageNo--;
                    milkCardGoodsAdapter.loadMoreFail();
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
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSearch:
                searchFilter = etKeyWord.getText().toString().trim();

                if (TextUtils.isEmpty(searchFilter)) {
                    searchFilter = "";
                }
                // A new search restarts paging at page 1, so its results replace the old list.
                pageNo = 1;
                reLoadData();
                break;
            case R.id.ivClear:
                etKeyWord.setText("");
                break;
        }
    }
}
