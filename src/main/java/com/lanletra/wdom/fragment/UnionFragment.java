/*
 * Shows one alliance's performance for the period named by the "status" argument. loadData asks
 * the data service for team statistics through the Presenter, writes three totals into the header
 * views, then refills the member list that the nested adapter draws as a ranked list. orderState
 * is read once in initValue and drives the request, every label and whether the statistics and row
 * status show. initView reads orderState and initListener uses the adapter, so initValue, initView
 * and initListener must run in that order. Pull-to-refresh reruns loadData, and tapping a row
 * opens the member detail screen.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.MemberDetailActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.TeamInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class UnionFragment extends BaseFragment {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;//订单
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvAllStatistics)
    TextView tvAllStatistics;//联盟长业绩
    @BindView(R.id.tvOtherTeamStatistics)
    TextView tvOtherTeamStatistics;//联盟成员业绩
    @BindView(R.id.tvSelfTeamStatistics)
    TextView tvSelfTeamStatistics;//联盟总业绩
    /**
     * Built in initView; initListener attaches the load-more listener to it, so it is null until
     * initView has run.
     */
    private BaseQuickAdapter adapter;
    /**
     * Period key taken from the arguments and matched against "day", "week", "month", "year",
     * "all" and "error"; any other value leaves the total header unset and the row price
     * unchanged.
     */
    private String orderState;
    public static final String STATUS = "status";
    /**
     * TeamAdapter is handed this very list in its constructor, so loadData must change it in place
     * and notify rather than assign a new list, or the adapter would keep showing the old one.
     */
    private List<TeamInfo.MemberListBean> memberList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Groups thousands and keeps two decimals, e.g. 1234.5 becomes "1,234.50" and 0 becomes
     * "0.00".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected boolean initValue() {
        // The arguments must hold STATUS; without it orderState is null and the equals calls in
        // initView throw.
        orderState = getArguments().getString(STATUS);
        return false;
    }

    @Override
    protected void initView(boolean isRestoreState, int savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000); //设置进度动画的颜色
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeamAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
                // The adapter was built on memberList, so the click position indexes it directly;
                // the row bean travels as a Serializable under "info", with "from" set to 2.
                intent.putExtra("info", (Serializable) memberList.get(position));
                intent.putExtra("from", 2);
                startActivity(intent);
            }
        });
        rvOrder.setAdapter(adapter);
        // In "error" state all three statistics views are hidden, which is why onNext sets no
        // total label for that state.
        if (orderState.equals("error")) {//error 状态不显示业绩统计
            tvAllStatistics.setVisibility(View.GONE);
            tvSelfTeamStatistics.setVisibility(View.GONE);
            tvOtherTeamStatistics.setVisibility(View.GONE);
        } else {
            tvAllStatistics.setVisibility(View.VISIBLE);
            tvSelfTeamStatistics.setVisibility(View.VISIBLE);
            tvOtherTeamStatistics.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        setOnClickListener();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // There is no paging: each load-more request ends at once, so the list holds only
                // what one loadData response returns.
                adapter.loadMoreEnd();
            }
        }, rvOrder);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole list; the spinner is stopped again in onNext or
                // onError.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The subscription is registered with the presenter so onDestroyView can cancel it.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<TeamInfo>() {
            @Override
            public Observable<TeamInfo> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).getAllianceAchievementStatistics(orderState);
            }

            @Override
            public void onNext(TeamInfo teamInfo) {
                // Stops the pull-to-refresh spinner only if a swipe started it, since loadData
                // also runs without one.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // tvSelfTeamStatistics gets the overall total from getAllStatistics and
                // tvAllStatistics gets getSelfTeamStatistics; the field comments above match these
                // labels.
                if (orderState.equals("day")) {
                    tvSelfTeamStatistics.setText("本日联盟总业绩：¥" + df.format(teamInfo.getAllStatistics()));
                } else if (orderState.equals("week")) {
                    tvSelfTeamStatistics.setText("本周联盟总业绩：¥" + df.format(teamInfo.getAllStatistics()));
                } else if (orderState.equals("month")) {
                    tvSelfTeamStatistics.setText("本月联盟总业绩：¥" + df.format(teamInfo.getAllStatistics()));
                } else if (orderState.equals("year")) {
                    tvSelfTeamStatistics.setText("本年联盟总业绩：¥" + df.format(teamInfo.getAllStatistics()));
                } else if (orderState.equals("all")) {
                    tvSelfTeamStatistics.setText("全部联盟总业绩：¥" + df.format(teamInfo.getAllStatistics()));
                }
                tvAllStatistics.setText("联盟长业绩：¥" + df.format(teamInfo.getSelfTeamStatistics()));
                tvOtherTeamStatistics.setText("联盟成员业绩：¥" + df.format(teamInfo.getOtherTeamStatistics()));
                // Clearing before addAll replaces the rows instead of appending, so repeated
                // refreshes do not duplicate members; the returned rank list must not be null, as
                // addAll throws on null.
                memberList.clear();
                memberList.addAll(teamInfo.getTeamContactsRankList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String message) {
                // On failure only the spinner is stopped; the header texts and rows keep their
                // previous values.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }));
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
        return R.layout.fragment_union;
    }


    /**
     * Renders one member row per bean in memberList, numbering rows by adapter position and
     * labelling the amount by the fragment's orderState.
     */
    private class TeamAdapter extends BaseQuickAdapter<TeamInfo.MemberListBean, BaseViewHolder> {

        public TeamAdapter() {
            super(R.layout.item_myunion, memberList);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeamInfo.MemberListBean item) {
            try {
                // An empty name shows just the phone; otherwise the URL-decoded name, three spaces
                // and the phone, e.g. "a%20b" with tel 123 gives "a b   123".
                if (TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.tvMemberName, item.getTel() + "");
                } else {
                    helper.setText(R.id.tvMemberName, URLDecoder.decode(item.getName(), "utf-8") + "   " + item.getTel());//昵称
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            helper.setText(R.id.tvOrderPatternStr, item.getLevelStr());//级别
            TextView tvRanking = helper.getView(R.id.tvRanking);
            // Positions 0 to 2 read "TOP1" to "TOP3", positions 3 to 8 get a leading zero ("04" to
            // "09"), and from position 9 on the plain number shows, so position 9 reads "10".
            if (helper.getAdapterPosition() < 3) {
                tvRanking.setText("TOP" + (helper.getAdapterPosition() + 1));
            } else if (helper.getAdapterPosition() >= 3 && helper.getAdapterPosition() < 9) {
                tvRanking.setText("0" + (helper.getAdapterPosition() + 1));
            } else {
                tvRanking.setText((helper.getAdapterPosition() + 1) + "");
            }
            // The join time is formatted with the pattern "yyyy-MM-dd" and prefixed with the
            // join-time label.
            helper.setText(R.id.tvTime, "加入时间：" + OATimeUtils.getTime(item.getJoinTime(), "yyyy-MM-dd"));//时间
            TextView tvPrice = helper.getView(R.id.tvPrice);
            TextView tvStatus = helper.getView(R.id.tvStatus);
            // A null amount shows the literal "0.00" instead of calling df.format, with a space
            // after the currency sign that the formatted branch lacks.
            if (item.getToilForMe() != null) {
                // Every branch sets tvStatus visibility explicitly because row views are recycled;
                // only "error" shows the status text from getState.
                if (orderState.equals("day")) {
                    tvPrice.setText("日产生联盟业绩：¥" + df.format(item.getToilForMe()));
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("week")) {
                    tvPrice.setText("周产生联盟业绩：¥" + df.format(item.getToilForMe()));
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("month")) {
                    tvPrice.setText("月产生联盟业绩：¥" + df.format(item.getToilForMe()));
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("year")) {
                    tvPrice.setText("年产生联盟业绩：¥" + df.format(item.getToilForMe()));
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("all")) {
                    tvPrice.setText("总产生联盟业绩：¥" + df.format(item.getToilForMe()));
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("error")) {
                    tvPrice.setText("总产生联盟业绩：¥" + df.format(item.getToilForMe()));
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(item.getState());
                }
            } else {
                if (orderState.equals("day")) {
                    tvPrice.setText("日产生联盟业绩：¥ " + "0.00");
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("week")) {
                    tvPrice.setText("周产生联盟业绩：¥ " + "0.00");
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("month")) {
                    tvPrice.setText("月产生联盟业绩：¥ " + "0.00");
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("year")) {
                    tvPrice.setText("年产生联盟业绩：¥ " + "0.00");
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("all")) {
                    tvPrice.setText("总产生联盟业绩：¥ " + "0.00");
                    tvStatus.setVisibility(View.GONE);
                } else if (orderState.equals("error")) {
                    tvPrice.setText("总产生联盟业绩：¥ " + "0.00");
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(item.getState());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
