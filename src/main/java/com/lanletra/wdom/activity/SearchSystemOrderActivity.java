/*
 * Runs one search screen that, depending on the integer passed under the FROM extra, pages through
 * orders, members, notices, SPUs, goods or year cards from the server and shows them in a single
 * RecyclerView. initView builds one adapter for the mode, and initListener wires that same
 * adapter's load-more and item-click handlers, so initView has to run first. A search tap or
 * pull-to-refresh resets pageNo to 1 and calls reLoadData, while scrolling to the end raises
 * pageNo first. reLoadData copies pageNo and searchFilter into a request, and its callbacks clear,
 * append to or roll back the list and page counter that the adapter shares. Results come 10 per
 * page, and a shorter page ends paging.
 */
package com.lanletra.wdom.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.MemberReq;
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.OrderRequestInfo;
import com.lanletra.wdom.bean.SpuInfo;
import com.lanletra.wdom.bean.SystemGoodsInfo;
import com.lanletra.wdom.bean.SystemMemberInfo;
import com.lanletra.wdom.bean.SystemNotice;
import com.lanletra.wdom.bean.SystemOrderInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Mode values: 0 orders, 1 and 3 members (1 opens details, 3 returns the picked account to the
 * caller), 2 notices, 4 SPUs, 5 goods, 6 year cards. Any other value sets no adapter, attaches no
 * listeners and makes reLoadData send nothing.
 */
public class SearchSystemOrderActivity extends BaseActivity {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Every request made in reLoadData is registered with this presenter through addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private OrderAdapter adapter;
    /**
     * Backing list handed to OrderAdapter's constructor. reLoadData clears and fills this same
     * object and then calls notifyDataSetChanged, so assigning a new list to the field would
     * detach it from what the adapter shows.
     */
    private List<SystemOrderInfo> orderList = new ArrayList<>();

    /**
     * Only the adapter that matches the mode is created and the others stay null, which is why
     * every use of an adapter sits behind the same from check.
     */
    private MemberAdapter memberAdapter;
    private List<SystemMemberInfo> memberList = new ArrayList<>();

    private SystemNoticeAdapter systemNoticeAdapter;
    private List<SystemNotice> noticeList = new ArrayList<>();

    private SPUAdapter spuAdapter;
    private List<SpuInfo> spuList = new ArrayList<>();

    private SPUGoodsAdapter spuGoodsAdapter;
    private List<SystemGoodsInfo> goodsList = new ArrayList<>();

    private CardAdapter cardAdapter;
    private List<GetMyYearCardInfo> cardList = new ArrayList<>();

    /**
     * 1-based page of the most recent request. It is raised before a load-more request, reset to 1
     * by search and refresh, and lowered again by onError when a load-more page fails.
     */
    private int pageNo = 1;
    /**
     * Last submitted search term, set only when the search button is tapped. Refresh and load-more
     * reuse it, so text typed but not submitted does not change what they fetch.
     */
    private String searchFilter = "";
    /**
     * Selects the mode. It is read once in initValue and after that only compared, never changed.
     */
    private int from = 0;
    /**
     * Intent extra key the caller uses to pass the mode.
     */
    public static final String FROM = "from";

    @Override
    protected boolean initValue() {
        // Bundle.getInt yields 0 when the key is absent from the extras, so a caller that omits
        // the mode gets the order search.
        from = getIntent().getExtras().getInt(FROM);
        return false;
    }

    @Override
    protected void initListener() {

        // Routes back, search and clear taps to onViewClick.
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
                // Shows the clear button only while the field has text. Clearing through ivClear
                // sets empty text, which runs this again and hides the button.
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
                // Refresh restarts from page 1 with the stored searchFilter, not the field's
                // current text.
                SearchSystemOrderActivity.this.pageNo = 1;
                reLoadData();
            }
        });

        // Uses the adapter built in initView for the same mode, so initView must have run before
        // this method or the field is still null.
        if (from == 0) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Raises the page before the request is sent; onError lowers it again if this
                    // page fails.
                    SearchSystemOrderActivity.this.pageNo++;
                    reLoadData();
                }
            }, mRecyclerView);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchSystemOrderActivity.this, SystemOrderDetailActivity.class);
                    // position indexes orderList directly, which holds because the adapter
                    // displays that same list.
                    intent.putExtra("orderId", orderList.get(position).getOrderId());
                    SearchSystemOrderActivity.this.startActivity(intent);
                }
            });

        } else if (from == 1 || from == 3) {
            // Modes 1 and 3 share one member adapter and one pager; only the click handler below
            // differs between them.
            memberAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    SearchSystemOrderActivity.this.pageNo++;
                    reLoadData();
                }
            }, mRecyclerView);

            memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Mode 1 opens the member's details. Mode 3 instead hands the member's account
                    // back to the caller under notice_receiver_value and closes, so the screen
                    // works as a picker.
                    if (from == 1) {
                        Intent intent = new Intent(SearchSystemOrderActivity.this, SystemMemberDetailActivity.class);
                        intent.putExtra("user_id",memberList.get(position).userId);
                        SearchSystemOrderActivity.this.startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("notice_receiver_value",memberList.get(position).userAccount);
                        SearchSystemOrderActivity.this.setResult(RESULT_OK,intent);
                        SearchSystemOrderActivity.this.finish();
                    }
                }
            });
        } else if (from == 2){
            systemNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    SearchSystemOrderActivity.this.pageNo++;
                    reLoadData();
                }
            }, mRecyclerView);

            systemNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchSystemOrderActivity.this, NoticeDetailActivity.class);
                    intent.putExtra("noticeId",noticeList.get(position).noticeId);
                    SearchSystemOrderActivity.this.startActivity(intent);
                }
            });
        } else if (from == 4){
            spuAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    SearchSystemOrderActivity.this.pageNo++;
                    reLoadData();
                }
            }, mRecyclerView);

            spuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchSystemOrderActivity.this, SPUDetailActivity.class);
                    intent.putExtra("spuId",spuList.get(position).spuId);
                    SearchSystemOrderActivity.this.startActivity(intent);
                }
            });
        } else if (from == 5){
            spuGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    SearchSystemOrderActivity.this.pageNo++;
                    reLoadData();
                }
            }, mRecyclerView);

            spuGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchSystemOrderActivity.this, SystemGoodsDetailActivity.class);
                    intent.putExtra("goodsId",goodsList.get(position).goodsId);
                    SearchSystemOrderActivity.this.startActivity(intent);
                }
            });
        } else if (from == 6){
            cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    SearchSystemOrderActivity.this.pageNo++;
                    reLoadData();
                }
            }, mRecyclerView);

            cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchSystemOrderActivity.this,SystemMilkCardInfoActivity.class);
                    intent.putExtra("cardID",cardList.get(position).getVirtualPackageId());
                    // Opened for a result with request code 10, while the other modes start their
                    // detail screens without one.
                    SearchSystemOrderActivity.this.startActivityForResult(intent,10);
                }
            });
        }

    }

    /**
     * Issues no request, so the list stays empty until a search tap or a pull-to-refresh.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(boolean firstLoad, int statusH) {

        if (firstLoad) {
            // Pushes content below the status bar by its height, only on the first call.
            rootView.setPadding(0, statusH, 0, 0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
        // Creates just one adapter for the mode. Each constructor binds to its shared list, so
        // later list changes appear after notifyDataSetChanged.
        if (from == 0) {
            adapter = new OrderAdapter();
            mRecyclerView.setAdapter(adapter);
        }else if (from == 1 || from == 3) {
            memberAdapter = new MemberAdapter();
            mRecyclerView.setAdapter(memberAdapter);
        } else if (from == 2){
            systemNoticeAdapter = new SystemNoticeAdapter();
            mRecyclerView.setAdapter(systemNoticeAdapter);
        } else if (from == 4) {
            spuAdapter = new SPUAdapter();
            mRecyclerView.setAdapter(spuAdapter);
        }else if (from == 5) {
            spuGoodsAdapter = new SPUGoodsAdapter();
            mRecyclerView.setAdapter(spuGoodsAdapter);
        } else if (from == 6) {
            cardAdapter = new CardAdapter();
            mRecyclerView.setAdapter(cardAdapter);
        }


        // The hint names what the mode's search covers; for mode 0 that is order number,
        // recipient, recipient phone and waybill number.
        if (from == 0) {
            etKeyWord.setHint("输入订单号，收件人，收件手机，运单号");
        } else if (from == 1 || from == 3) {
            etKeyWord.setHint("输入会员姓名，手机号搜索");
        } else if (from == 2){
            etKeyWord.setHint("输入会员账号，通知标题、内容搜索");
        } else if (from == 4){
            etKeyWord.setHint("输入SPU编码，名称搜索");
        } else if (from == 5){
            etKeyWord.setHint("输入商品编码，名称搜索");
        } else if (from == 6){
            etKeyWord.setHint("输入收件人姓名、手机号、会员账号搜索");
        }

    }

    /**
     * Sends one page request for the current mode using the current pageNo and searchFilter. The
     * request object keeps the page it asked for, so the callbacks can tell a first page from a
     * load-more: page 1 replaces the list, later pages append, and a page shorter than 10 tells
     * the adapter that nothing more can load.
     */
    protected void reLoadData() {


        if (from == 0) {
            // Captured by the anonymous listener; its pageNo stays at the value sent even if the
            // field changes while the call is in flight.
            final OrderRequestInfo orderRequestInfo = new OrderRequestInfo();
            orderRequestInfo.pageNo = pageNo;
            orderRequestInfo.pageSize = 10;
            orderRequestInfo.searchKey = searchFilter;

            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemOrderInfo>>() {
                @Override
                public Observable<List<SystemOrderInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(SearchSystemOrderActivity.this).systemOrderPage(orderRequestInfo);
                }

                @Override
                public void onCompleted() {

                    // Stops the pull-to-refresh spinner if it is still showing.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(Throwable e, String message) {

                    // Any failure stops the spinner first, whether it came from a refresh or from
                    // a load-more.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // Only a failed load-more page that is still the current one rolls back. For
                    // example, pageNo goes from 2 to 3 and page 3 fails: pageNo returns to 2, and
                    // loadMoreFail lets the user retry, which asks for page 3 again. A failed page
                    // 1 changes neither pageNo nor the list.
                    if (orderRequestInfo.pageNo > 1 && orderRequestInfo.pageNo == pageNo) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onNext(List<SystemOrderInfo> orderBeen) {
                    // Drops a reply whose page no longer matches pageNo, for example a page-2
                    // reply that arrives after a new search reset pageNo to 1, so old rows are not
                    // mixed into the new results.
                    if (orderRequestInfo.pageNo != pageNo) {
                        return;
                    }
                    // Ends the load-more footer's loading state before the list is updated.
                    adapter.loadMoreComplete();

                    // Page 1 means a fresh search or refresh: old rows are removed before the new
                    // ones are added, and an empty result shows a not-found toast.
                    if (pageNo == 1) {
                        orderList.clear();

                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (orderBeen.size() == 0) {
                            ToastUtils.showShortToast(SearchSystemOrderActivity.this, "未找到相关内容");
                        }
                    }

                    // The page size is 10, so a shorter page is the last one. For example, 23
                    // matches arrive as 10, 10 and 3, and the third page ends load-more. Exactly
                    // 20 matches need one more request that returns 0 rows before paging ends.
                    if (orderBeen.size() < 10) {
                        adapter.loadMoreEnd();
                    }

                    // Appends to the list the adapter displays, then redraws it.
                    orderList.addAll(orderBeen);
                    adapter.notifyDataSetChanged();
                }
            }));
        } else if (from == 1 || from == 3 ) {
            // The member query takes the term in keyWord.
            MemberReq memberReq = new MemberReq();
            memberReq.pageNo = pageNo;
            memberReq.pageSize = 10;
            memberReq.keyWord = searchFilter;

            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemMemberInfo>>() {
                @Override
                public Observable<List<SystemMemberInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(SearchSystemOrderActivity.this).listDistributorPage(memberReq);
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
                    if (memberReq.pageNo > 1 && memberReq.pageNo == pageNo) {
                        pageNo--;
                        memberAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onNext(List<SystemMemberInfo> systemMembers) {
                    // Here the page-1 check below reads memberReq.pageNo, the page this request
                    // sent, rather than comparing it with the live pageNo.
                    memberAdapter.loadMoreComplete();

                    if (memberReq.pageNo == 1) {
                        memberList.clear();

                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (systemMembers.size() == 0) {
                            ToastUtils.showShortToast(SearchSystemOrderActivity.this, "未找到相关内容");
                        }
                    }

                    if (systemMembers.size() < 10) {
                        memberAdapter.loadMoreEnd();
                    }

                    memberList.addAll(systemMembers);
                    memberAdapter.notifyDataSetChanged();
                }
            }));
        } else if (from == 2) {
            // Notice search also sends the term in keyWord.
            final NoticeReq noticeReq = new NoticeReq();
            noticeReq.pageNo = pageNo;
            noticeReq.pageSize = 10;
            noticeReq.keyWord = searchFilter;

            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemNotice>>() {
                @Override
                public Observable<List<SystemNotice>> apiServer() {
                    return ApiManager.getInstance().getDataService(SearchSystemOrderActivity.this).pageQueryNotice(noticeReq);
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
                    if (noticeReq.pageNo > 1 && noticeReq.pageNo == pageNo) {
                        pageNo--;
                        systemNoticeAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onNext(List<SystemNotice> systemNoticeList) {
                    systemNoticeAdapter.loadMoreComplete();

                    if (noticeReq.pageNo == 1) {
                        noticeList.clear();

                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (systemNoticeList.size() == 0) {
                            ToastUtils.showShortToast(SearchSystemOrderActivity.this, "未找到相关内容");
                        }
                    }

                    if (systemNoticeList.size() < 10) {
                        systemNoticeAdapter.loadMoreEnd();
                    }

                    noticeList.addAll(systemNoticeList);
                    systemNoticeAdapter.notifyDataSetChanged();
                }
            }));
        } else if (from == 4) {
            // Reuses NoticeReq as the request type but fills keyword (lower-case w) rather than
            // keyWord for the SPU query.
            final NoticeReq req = new NoticeReq();
            req.pageNo = pageNo;
            req.pageSize = 10;
            req.keyword = searchFilter;

            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SpuInfo>>() {
                @Override
                public Observable<List<SpuInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(SearchSystemOrderActivity.this).goodsSpuQueryByNameOrCode(req);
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
                    // Same rollback as the other modes: only a current load-more page lowers
                    // pageNo again.
                    if (req.pageNo > 1 && req.pageNo == pageNo) {
                        pageNo--;
                        spuAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onNext(List<SpuInfo> list) {
                    spuAdapter.loadMoreComplete();

                    if (req.pageNo == 1) {
                        spuList.clear();

                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (list.size() == 0) {
                            ToastUtils.showShortToast(SearchSystemOrderActivity.this, "未找到相关内容");
                        }
                    }

                    if (list.size() < 10) {
                        spuAdapter.loadMoreEnd();
                    }

                    spuList.addAll(list);
                    spuAdapter.notifyDataSetChanged();
                }
            }));
        } else if (from == 5) {
            // Same NoticeReq with keyword, this time for the goods query.
            final NoticeReq req = new NoticeReq();
            req.pageNo = pageNo;
            req.pageSize = 10;
            req.keyword = searchFilter;

            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemGoodsInfo>>() {
                @Override
                public Observable<List<SystemGoodsInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(SearchSystemOrderActivity.this).goodsQueryByNameOrCode(req);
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
                    if (req.pageNo > 1 && req.pageNo == pageNo) {
                        pageNo--;
                        spuGoodsAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onNext(List<SystemGoodsInfo> list) {
                    spuGoodsAdapter.loadMoreComplete();

                    if (req.pageNo == 1) {
                        goodsList.clear();

                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (list.size() == 0) {
                            ToastUtils.showShortToast(SearchSystemOrderActivity.this, "未找到相关内容");
                        }
                    }

                    if (list.size() < 10) {
                        spuGoodsAdapter.loadMoreEnd();
                    }

                    goodsList.addAll(list);
                    spuGoodsAdapter.notifyDataSetChanged();
                }
            }));
        } else if (from == 6) {
            final NoticeReq req = new NoticeReq();
            req.pageNo = pageNo;
            req.pageSize = 10;
            // The year-card query carries the term in queryParam instead of a keyword field.
            req.queryParam = searchFilter;

            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<GetMyYearCardInfo>>() {
                @Override
                public Observable<List<GetMyYearCardInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(SearchSystemOrderActivity.this).yearCardManagerPage(req);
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
                    // A failed current load-more page lowers pageNo so the next scroll asks for it
                    // again.
                    if (req.pageNo > 1 && req.pageNo == pageNo) {
                        pageNo--;
                        cardAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onNext(List<GetMyYearCardInfo> list) {
                    cardAdapter.loadMoreComplete();

                    if (req.pageNo == 1) {
                        cardList.clear();

                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (list.size() == 0) {
                            ToastUtils.showShortToast(SearchSystemOrderActivity.this, "未找到相关内容");
                        }
                    }

                    if (list.size() < 10) {
                        cardAdapter.loadMoreEnd();
                    }

                    cardList.addAll(list);
                    cardAdapter.notifyDataSetChanged();
                }
            }));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_system_order;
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

        // Only back, clear and search are routed here, matching the views registered in
        // initListener.
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.ivClear:
                // Empties the field only; searchFilter and the shown results stay until the next
                // search.
                etKeyWord.setText("");
                break;
            case R.id.tvSearch:
                // Stores the trimmed term; blank input is sent as an empty string.
                searchFilter = etKeyWord.getText().toString().trim();
                if (TextUtils.isEmpty(searchFilter)) {
                    searchFilter = "";
                }
                // A new search always restarts at page 1, and replies for page 1 replace the list.
                pageNo = 1;
                reLoadData();
                break;
        }
    }

    /**
     * Renders one order row with order code, waybill number, recipient name and phone, each left
     * blank when empty.
     */
    private class OrderAdapter extends BaseQuickAdapter<SystemOrderInfo, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.item_system_order, orderList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SystemOrderInfo orderBean) {
            TextView tvOrderCode = helper.getView(R.id.tvOrderCode);
            TextView tvCode = helper.getView(R.id.tvCode);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvPhone = helper.getView(R.id.tvPhone);

            tvOrderCode.setText(TextUtils.isEmpty(orderBean.getOrderCode()) ? "" : orderBean.getOrderCode());
            tvCode.setText(TextUtils.isEmpty(orderBean.getTransportNo()) ? "" : orderBean.getTransportNo());
            tvName.setText(TextUtils.isEmpty(orderBean.getRecipientName()) ? "" : orderBean.getRecipientName());
            tvPhone.setText(TextUtils.isEmpty(orderBean.getRecipientPhoneNum()) ? "" : orderBean.getRecipientPhoneNum());

            //设置下划线
            tvCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // setFlags above replaces all paint flags with the underline flag alone, so
            // anti-aliasing has to be switched back on here.
            tvCode.getPaint().setAntiAlias(true);
            // Tapping the waybill number copies it to the clipboard as plain text and shows a
            // toast. If the clipboard service is null, nothing happens.
            tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        ClipData clip = ClipData.newPlainText("Label", orderBean.getTransportNo());
                        cmb.setPrimaryClip(clip);
                        ToastUtils.showLongToast(SearchSystemOrderActivity.this, "复制成功");
                    }
                }
            });
        }
    }

    /**
     * Member row: URL-decoded name and nickname, account, role text, avatar, and a star icon
     * chosen from the role text.
     */
    private class MemberAdapter extends BaseQuickAdapter<SystemMemberInfo, BaseViewHolder> {

        public MemberAdapter() {
            super(R.layout.item_system_member, memberList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemMemberInfo item) {
            TextView tvMember = helper.getView(R.id.tvMember);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvNickName = helper.getView(R.id.tvNickName);
            TextView tvPhone = helper.getView(R.id.tvPhone);
            ImageView ivHead = helper.getView(R.id.ivHead);
            ImageView ivLevel = helper.getView(R.id.ivLevel);

            try {
                // Names are URL-decoded as UTF-8, so percent escapes become characters and a '+'
                // becomes a space.
                tvName.setText(TextUtils.isEmpty(item.fullName) ? "" : URLDecoder.decode(item.fullName,"utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                // The decoded nickname is shown in parentheses, or left blank when empty.
                tvNickName.setText(TextUtils.isEmpty(item.nickName) ? "" : "(" + URLDecoder.decode(item.nickName,"utf-8") + ")");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tvPhone.setText(TextUtils.isEmpty(item.userAccount) ? "" : item.userAccount);
            tvMember.setText(TextUtils.isEmpty(item.roleStr) ? "" : item.roleStr);

            // Glide loads the avatar, center-cropped, and falls back to the default head icon if
            // loading fails.
            Glide.with(SearchSystemOrderActivity.this)
                    .load(item.headImageUrl)
                    .error(R.mipmap.icon_default_head)
                    .centerCrop()
                    .into(ivHead);

            // The star icon is chosen by substring of roleStr, checked in this order. Resource 0
            // clears the image, so a recycled row does not keep another member's star.
            if (TextUtils.isEmpty(item.roleStr)) {
                ivLevel.setImageResource(0);
            } else if (item.roleStr.contains("普标")) {
                ivLevel.setImageResource(R.mipmap.icon_team_black_star);
            } else if (item.roleStr.contains("银星")) {
                ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
            } else if (item.roleStr.contains("金星")) {
                ivLevel.setImageResource(R.mipmap.icon_team_gold_star);
            } else {
                ivLevel.setImageResource(0);
            }
        }
    }

    /**
     * Notice row: title, type text, send time reformatted through OATimeUtils, and a status label.
     */
    private class SystemNoticeAdapter extends BaseQuickAdapter<SystemNotice, BaseViewHolder> {

        public SystemNoticeAdapter() {
            super(R.layout.item_system_notice,noticeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemNotice notice) {
            TextView tvTitle = helper.getView(R.id.tvTitle);
            TextView tvType = helper.getView(R.id.tvType);
            TextView tvStatus = helper.getView(R.id.tvStatus);
            TextView tvTime = helper.getView(R.id.tvTime);

            tvTitle.setText(TextUtils.isEmpty(notice.noticeTitle) ? "" : notice.noticeTitle);
            tvType.setText(TextUtils.isEmpty(notice.noticeTypeStr) ? "" : notice.noticeTypeStr);
            tvTime.setText(TextUtils.isEmpty(notice.sendTime)? "" : OATimeUtils.getTime(notice.sendTime, "yyyy-MM-dd HH:mm:ss"));

            // noticeState 1 shows the sent label and 2 the revoked label. Empty, 0 and any other
            // code all show the not-sent label.
            if (TextUtils.isEmpty(notice.noticeState)) {
                tvStatus.setText("未发送");
            } else if (notice.noticeState.equals("0")) {
                tvStatus.setText("未发送");
            } else if (notice.noticeState.equals("1")) {
                tvStatus.setText("已发送");
            } else if (notice.noticeState.equals("2")) {
                tvStatus.setText("已撤销");
            } else {
                tvStatus.setText("未发送");
            }
        }
    }

    /**
     * SPU row: underlined name label, state and code.
     */
    private class SPUAdapter extends BaseQuickAdapter<SpuInfo, BaseViewHolder> {

        public SPUAdapter() {
            super(R.layout.item_spu,spuList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpuInfo spuInfo) {
            TextView tvSpuName = helper.getView(R.id.tvSpuName);

            String textSpuName = "SPU名称：" + (TextUtils.isEmpty(spuInfo.spuName) ? "" : spuInfo.spuName);
            SpannableString spannableStringSpuName = new SpannableString(textSpuName);
            // The underline span runs from 0 to the label's full length, so the prefix is
            // underlined along with the name.
            spannableStringSpuName.setSpan(new UnderlineSpan(), 0, textSpuName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSpuName.setText(spannableStringSpuName);


            // spuState normal and sell_out map to the normal and sold-out labels; empty or any
            // other value leaves only the prefix.
            if (TextUtils.isEmpty(spuInfo.spuState)) {
                helper.setText(R.id.tvSpuState,"SPU状态：");
            } else if (spuInfo.spuState.equals("normal")) {
                helper.setText(R.id.tvSpuState,"SPU状态：正常");
            } else if (spuInfo.spuState.equals("sell_out")) {
                helper.setText(R.id.tvSpuState,"SPU状态：售罄");
            } else {
                helper.setText(R.id.tvSpuState,"SPU状态：");
            }

            String textSPUCode = "SPU编码："+(TextUtils.isEmpty(spuInfo.spuCode) ? "" : spuInfo.spuCode);
            helper.setText(R.id.tvSpuCode,textSPUCode);
        }
    }

    /**
     * Goods row: underlined name, code, available, actual and virtual sales counts formatted
     * through StringUtils.formatInt, and the state, using the same mapping as SPUs.
     */
    private class SPUGoodsAdapter extends BaseQuickAdapter<SystemGoodsInfo, BaseViewHolder> {
        public SPUGoodsAdapter() {
            super(R.layout.item_goods_system,goodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemGoodsInfo item) {
            TextView tvGoodsName = helper.getView(R.id.tvGoodsName);

            String textName = "商品名称：" + (TextUtils.isEmpty(item.cnName) ? "" : item.cnName);
            SpannableString spannableStringName = new SpannableString(textName);
            spannableStringName.setSpan(new UnderlineSpan(), 0, textName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGoodsName.setText(spannableStringName);

            helper.setText(R.id.tvGoodsCode, "商品编码："+ (TextUtils.isEmpty(item.goodsCode) ? "" : item.goodsCode));
            helper.setText(R.id.tvGoodsAvailableNum,"可售数量：" + StringUtils.formatInt(item.availableNum));
            helper.setText(R.id.tvGoodsActualSale,"实际销量：" + StringUtils.formatInt(item.actualSale));
            helper.setText(R.id.tvGoodsVirtualSale,"虚拟销量：" + StringUtils.formatInt(item.virtualSale));
            if (TextUtils.isEmpty(item.goodsState)) {
                helper.setText(R.id.tvGoodsStatus,"商品状态：");
            } else if (item.goodsState.equals("normal")) {
                helper.setText(R.id.tvGoodsStatus,"商品状态：正常");
            } else if (item.goodsState.equals("sell_out")) {
                helper.setText(R.id.tvGoodsStatus,"商品状态：售罄");
            } else {
                helper.setText(R.id.tvGoodsStatus,"商品状态：");
            }
        }
    }

    /**
     * Year-card row: underlined order time, recipient phone and name, delivered periods, owning
     * member and card type.
     */
    private class CardAdapter extends BaseQuickAdapter<GetMyYearCardInfo, BaseViewHolder> {
        public CardAdapter() {
            super(R.layout.item_milk_card_system,cardList);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMyYearCardInfo cardInfo) {
            TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
            TextView tvCardType = helper.getView(R.id.tvCardType);

            String textTime = "下单时间：" + (OATimeUtils.getTime(cardInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            SpannableString spannableStringTime = new SpannableString(textTime);
            // As in the other rows, the underline covers the whole label, prefix included.
            spannableStringTime.setSpan(new UnderlineSpan(), 0, textTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderTime.setText(spannableStringTime);

            helper.setText(R.id.tvReceiverPhone,"收件手机："+(TextUtils.isEmpty(cardInfo.getRecipientPhoneNum()) ? "" : cardInfo.getRecipientPhoneNum()));
            helper.setText(R.id.tvReceiverName,"收件人："+(TextUtils.isEmpty(cardInfo.getRecipientName()) ? "" : cardInfo.getRecipientName()));
            // Shows delivered periods as used over total; 3 used of 12 reads 3/12.
            helper.setText(R.id.tvCount, "发货期数：" + cardInfo.getUsedCount() + "/" + cardInfo.getTotalCount());
            helper.setText(R.id.tvMember, "所属会员：" + (!TextUtils.isEmpty(cardInfo.getCustomerName()) ? cardInfo.getCustomerName() : ""));

            // mainFlag 0 is labelled a goods card, and any other value a gift-pack card.
            if (cardInfo.getMainFlag() == 0) {
                tvCardType.setText("奶卡类型：商品奶卡");
            } else {
                tvCardType.setText("奶卡类型：礼包奶卡");
            }
        }
    }
}
