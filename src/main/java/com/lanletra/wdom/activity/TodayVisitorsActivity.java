/*
 * Shows a paged visitor list with pull-to-refresh and load-more. Each row gives the visitor's
 * name, visits today and spending, with links to spending history or member detail. The pageNo
 * field is the shared cursor: a refresh resets it to 1, a load-more request raises it, loadData
 * requests that page through the Presenter, and a failed load-more lowers it again. Results go
 * into todayVisitorsList, the list the TodayVisitors adapter was built over, after which the
 * adapter is told to redraw. initView creates the adapter, and initListener needs that adapter
 * before it can attach the load-more listener.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.TodayViewerInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 访客列表
 */
public class TodayVisitorsActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rvTodayVisitors)
    RecyclerView rvTodayVisitors;
    private List<TodayViewerInfo> todayVisitorsList = new ArrayList<>();

    @BindView(R.id.rootView)
    LinearLayout rootView;
    private Presenter mPresenter = new Presenter(this);
    /**
     * The page to request next. It starts at 1 and only goes above 1 through load-more.
     */
    private int pageNo = 1;

    private TodayVisitors todayVisitors;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.bgTitleBar)
    RelativeLayout bgTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page, which makes onNext clear the old
                // rows.
                pageNo = 1;
                loadData();
            }
        });

        todayVisitors.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request. If this page fails, onError lowers
                // it again so the same page is requested on the next attempt.
                pageNo++;
                loadData();

            }
        }, rvTodayVisitors);
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        bgTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.ffF7F5F6));
        // When hasStatusBar is set, the root is padded down by statusBarHeight so the content
        // starts below that height.
        if(hasStatusBar) rootView.setPadding(0,statusBarHeight,0,0);
        rvTodayVisitors.setLayoutManager(new LinearLayoutManager(this));
        todayVisitors = new TodayVisitors();
        rvTodayVisitors.setAdapter(todayVisitors);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
        View viewEmpty = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        // The adapter shows this view while the list has no rows.
        todayVisitors.setEmptyView(viewEmpty);
    }

    private void initData() {
        mTitleText.setText("访客列表");
    }

    @Override
    protected void loadData() {
        // The page number is captured when the call is made. onNext then chooses between replacing
        // and appending by the page this request was for, even if pageNo has changed since.
        final int requestPageNo = pageNo;
        //获取访客列表
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<TodayViewerInfo>>() {
            @Override
            public Observable<List<TodayViewerInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(TodayVisitorsActivity.this).getTodayViewerList(pageNo);

            }

            @Override
            public void onNext(List<TodayViewerInfo> response) {
                // The load-more state is reset on every response. When a later page comes back
                // empty, loadMoreEnd marks the end so no further pages are requested. An empty
                // first page only clears the list.
                todayVisitors.loadMoreComplete();
                if (requestPageNo == 1) {
                    todayVisitorsList.clear();
                } else {
                    if (null == response || response.size() == 0) {
                        todayVisitors.loadMoreEnd();
                    }
                }
                // A null response adds nothing but still triggers a redraw, so a refresh that
                // returns null leaves the list empty.
                if (response != null) {
                    todayVisitorsList.addAll(response);
                }
                todayVisitors.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // The refresh spinner is stopped only if it is showing, which covers both
                // pull-to-refresh and load-more requests.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String errorMessage) {
                // For example, if page 3 fails, pageNo drops back to 2 and the adapter shows a
                // failed load-more. A failed page 1 leaves pageNo at 1 and only stops the spinner.
                if (pageNo > 1) {
                    pageNo--;
                    todayVisitors.loadMoreFail();
                }
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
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
        // Only the back button id is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_today_visitors;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    private class TodayVisitors extends BaseQuickAdapter<TodayViewerInfo, BaseViewHolder> {
        public TodayVisitors() {
            // The adapter is built over the activity's list, so loadData changes the rows by
            // editing that list and then calling notifyDataSetChanged.
            super(R.layout.item_today_visitors, todayVisitorsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TodayViewerInfo todayViewerInfo) {
            ImageView ivHead = helper.getView(R.id.ivHead);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvCount = helper.getView(R.id.tvCount);
            TextView tvTotalAmount = helper.getView(R.id.tvTotalAmount);
            LinearLayout llTotalAmount = helper.getView(R.id.llTotalAmount);
            LinearLayout llAmount = helper.getView(R.id.llAmount);
            TextView tvAmount = helper.getView(R.id.tvAmount);
            TextView tvLike = helper.getView(R.id.tvLike);
            TextView tvPhoneNum = helper.getView(R.id.tvPhoneNum);

            // Nicknames are URL-decoded as UTF-8 before display, and an empty one is shown as
            // blank.
            try {
                if (TextUtils.isEmpty(todayViewerInfo.wechatNickname)) {
                    tvName.setText("");
                } else {
                    tvName.setText(URLDecoder.decode(todayViewerInfo.wechatNickname, "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A formatted total of 0.00 marks a visitor with no orders. For that visitor the
            // amount rows are hidden and the link reads 可能喜欢. Otherwise both amounts are shown
            // with a ¥ prefix and the link reads 消费统计.
            if (StringUtils.format(todayViewerInfo.totalOrderAmount).equals("0.00")) {
                llTotalAmount.setVisibility(View.GONE);
                llAmount.setVisibility(View.GONE);
                tvLike.setText("可能喜欢");
                // setFlags replaces every paint flag, which clears any underline left over from a
                // recycled row. Anti-aliasing therefore has to be set again after it.
                tvName.getPaint().setFlags(Paint.DITHER_FLAG);
                tvName.getPaint().setAntiAlias(true);
            } else {
                llTotalAmount.setVisibility(View.VISIBLE);
                llAmount.setVisibility(View.VISIBLE);
                tvTotalAmount.setText("¥" + StringUtils.format(todayViewerInfo.totalOrderAmount));
                tvAmount.setText("¥" + StringUtils.format(todayViewerInfo.todayOrderAmount));
                tvLike.setText("消费统计");
                tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvName.getPaint().setAntiAlias(true);
            }
            tvLike.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvLike.getPaint().setAntiAlias(true);
            tvCount.setText("今日访问 " + todayViewerInfo.viewCount + " 次");
            tvPhoneNum.setText(!TextUtils.isEmpty(todayViewerInfo.phoneNum) ? todayViewerInfo.phoneNum : "");
            Glide.with(TodayVisitorsActivity.this).load(todayViewerInfo.headImageUrl).error(R.mipmap.icon_default_head).centerCrop().into(ivHead);
            tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(todayViewerInfo.userId)) return;
                    Intent intent = new Intent(TodayVisitorsActivity.this, ConsumptionHistoryActivity.class);
                    intent.putExtra("userId", todayViewerInfo.userId);
                    // The from extra is 1 for a visitor without orders and 0 otherwise, read from
                    // the label set above for this row.
                    if(tvLike.getText().toString().equals("可能喜欢")){
                        intent.putExtra("from",1);
                    }else{
                        intent.putExtra("from",0);
                    }
                    startActivity(intent);
                }
            });

            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a userId do nothing on click. A zero total also opens nothing,
                    // matching the name not being underlined in that case.
                    if (TextUtils.isEmpty(todayViewerInfo.userId)) return;
                    if(!StringUtils.format(todayViewerInfo.totalOrderAmount).equals("0.00")){ //有消费金额时才打开会员详情
                        Intent intent = new Intent(TodayVisitorsActivity.this, MemberDetailActivity.class);
                        intent.putExtra("id", todayViewerInfo.userId);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
