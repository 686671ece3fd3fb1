/*
 * Searches orders, goods or customers by keyword, one kind per tab, and shows the results in a
 * single paged list. The keyword is taken when the user presses search or Enter. Choosing a tab,
 * pulling to refresh or scrolling to the end reuse it and call refreshData, which sends one
 * request for the selected tab. Each request is stored in currentReq, and its callbacks ignore
 * answers and failures from any request that is no longer the latest. That way a slow reply from
 * an earlier tab or page cannot overwrite newer rows. All three result kinds go into the same
 * multiItemEntityList that the adapter shows.
 */
package com.lanletra.wdom.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.SearchAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SearchGoodsInfo;
import com.lanletra.wdom.bean.SearchInfo;
import com.lanletra.wdom.bean.SearchMembersInfo;
import com.lanletra.wdom.bean.SearchOrderInfo;
import com.lanletra.wdom.bean.SearchReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 搜索
 */
public class SearchFragment extends BaseFragment {

    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private SearchAdapter adapter;
    /**
     * Shared with SearchAdapter as its data. The results of whichever tab is selected are added
     * here.
     */
    private List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
    private SearchInfo mSearchInfo;
    private int currentPosition;
    /**
     * The keyword sent with every request. It is set only when a search is submitted, so switching
     * tabs or paging reuses the last submitted text, not what is typed now.
     */
    private String searchKey = "";
    /**
     * The page the next request asks for. A new search, a tab change or a refresh resets it to 1,
     * and load-more raises it.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * The latest request sent. Responses to any older request are ignored.
     */
    private SearchReq currentReq;

    private Presenter mPresenter = new Presenter(getActivity());

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initView(boolean onCreat, int h) {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
        // Tab order decides which search refreshData calls: position 0 searches orders, 1 searches
        // goods, and anything else searches customers.
        mTabLayout.addTab(mTabLayout.newTab().setText("订单"));
        mTabLayout.addTab(mTabLayout.newTab().setText("商品"));
        mTabLayout.addTab(mTabLayout.newTab().setText("客户"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchAdapter(multiItemEntityList);
        mRecyclerView.setAdapter(adapter);

        // Load-more asks for the following page with the same keyword and tab, for example page 2
        // after the first 15 rows.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多时的回调，请求网络加载更多数据
                pageNo ++;
                refreshData();
            }
        }, mRecyclerView);

    }

    @Override
    protected void initListener() {

        setOnClickListener();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                refreshData();
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps to the top, since the new tab's page 1 will replace the rows.
                mRecyclerView.scrollToPosition(0);
                pageNo = 1;
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key. Other
                // actions return false and are left unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKey = etKeyWord.getText().toString();
                    KeyboardUtils.hideSoftInput(getActivity(), etKeyWord);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    pageNo = 1;
                    refreshData();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Builds one request from searchKey, pageNo and pageSize, makes it the latest, and calls the
     * search that matches the selected tab. The three branches differ only in the endpoint and the
     * result type.
     */
    private void refreshData() {

        SearchReq searchReq = new SearchReq();
        searchReq.keyWord = searchKey;
        searchReq.pageNo = pageNo;
        searchReq.pageSize = pageSize;
        // Set before sending, so replies to any earlier request, even one from another tab, fail
        // the identity check in onNext and loadFailed.
        currentReq = searchReq;
        if (mTabLayout.getSelectedTabPosition() == 0) {//订单
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SearchOrderInfo>>() {
                @Override
                public Observable<List<SearchOrderInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).searchOrder(searchReq);
                }

                @Override
                public void onNext(List<SearchOrderInfo> list) {
                    // A reply to an older request is dropped without touching the list, for
                    // example page 2 of the order tab after the user switched to goods.
                    if (searchReq != currentReq) {
                        return;
                    }

                    adapter.loadMoreComplete();
                    // Reading the field gives this request's page, because every later change to
                    // pageNo also sends a new request, which would have failed the check above.
                    // Page 1 replaces the rows, and an empty later page ends load-more.
                    if (pageNo == 1) {
                        multiItemEntityList.clear();
                    } else {
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        }
                    }
                    if (list != null) {
                        multiItemEntityList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCompleted() {
                    // Stops the pull-to-refresh spinner once any request ends. This callback has
                    // no latest-request check.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(Throwable throwable, String s) {
                    // Failures go through loadFailed, which applies the same latest-request check.
                    loadFailed(searchReq);
                }
            }));

        } else if (mTabLayout.getSelectedTabPosition() == 1) {//商品
            // Goods search. It is handled like the order branch apart from the endpoint and the
            // result type.
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SearchGoodsInfo>>() {
                @Override
                public Observable<List<SearchGoodsInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).searchGoods(searchReq);
                }

                @Override
                public void onNext(List<SearchGoodsInfo> list) {
                    if (searchReq != currentReq) {
                        return;
                    }

                    adapter.loadMoreComplete();
                    if (pageNo == 1) {
                        multiItemEntityList.clear();
                    } else {
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        }
                    }

                    if (list != null) {
                        multiItemEntityList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCompleted() {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(Throwable throwable, String s) {
                    loadFailed(searchReq);
                }
            }));
        } else {//客户
            // Customer search, used for any tab position other than 0 and 1.
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SearchMembersInfo>>() {
                @Override
                public Observable<List<SearchMembersInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).searchUser(searchReq);
                }

                @Override
                public void onNext(List<SearchMembersInfo> list) {
                    if (searchReq != currentReq) {
                        return;
                    }
                    adapter.loadMoreComplete();
                    if (pageNo == 1) {
                        multiItemEntityList.clear();
                    } else {
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        }
                    }

                    if (list != null) {
                        multiItemEntityList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCompleted() {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(Throwable throwable, String s) {
                    loadFailed(searchReq);
                }
            }));
        }
    }

    /**
     * A failed answer to the latest request stops the spinner; a failed later page is given back
     * and marked failed, so the next scroll asks for it again.
     */
    private void loadFailed(SearchReq searchReq) {
        // A failure of an older request changes nothing, so it cannot undo pageNo for a newer one.
        if (searchReq != currentReq) {
            return;
        }
        // For example, a failed page 3 sets pageNo back to 2, while a failed page 1 keeps pageNo
        // at 1.
        if (searchReq.pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Left empty: results load only on search, tab change, refresh or load-more.
     */
    @Override
    protected void loadData() {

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
    public int getLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
