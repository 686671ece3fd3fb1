/*
 * Shows a paged, pull-to-refresh list of members fetched from the server and, depending on how the
 * screen was started, either opens a member's detail screen or returns the chosen member's account
 * to the caller. loadData builds each request from the shared pageNo and searchKey fields. The
 * refresh listener resets pageNo to 1 and the load-more listener advances it, and the response
 * callbacks merge each page into orderList, which the adapter draws. The search button opens a
 * search screen for a result, and a result from it is passed straight back to this screen's own
 * caller.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.lanletra.wdom.bean.MemberReq;
import com.lanletra.wdom.bean.SystemMemberInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SystemMemberActivity extends BaseActivity {

    private Presenter mPresenter;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MemberAdapter adapter;
    private List<SystemMemberInfo> orderList;
    /**
     * One-based index of the page to request next; refresh sets it, load-more raises it, and a
     * failed load-more rolls it back.
     */
    private int pageNo = 1;

    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mSecondImageButton)
    ImageButton mSecondImageButton;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Sent as keyWord in every request; it starts empty and nothing in this class changes it.
     */
    private String searchKey = "";

    public static final String FROM = "from";
    /**
     * Launch mode read from the FROM extra: 1 means browse members and open their details, and any
     * other value, including the default 0, means pick a member and return its account.
     */
    private int from = 0;

    public SystemMemberActivity() {
        mPresenter = new Presenter(this);
        orderList = new ArrayList<>();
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
    protected void initView(boolean hasNavigationBar, int statusBarHeight) {
        if (hasNavigationBar) {
            // Moves the content below the status bar by its height when the base class reports a
            // navigation bar.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberAdapter();
        mRecyclerView.setAdapter(adapter);

        mSecondImageButton.setVisibility(View.VISIBLE);
        mTitleText.setText("会员管理");
    }

    @Override
    protected void loadData() {
        // Each call builds a fresh request that keeps the page number it was sent with, so the
        // callbacks can tell which page a response belongs to even after pageNo has changed.
        MemberReq memberReq = new MemberReq();
        memberReq.pageNo = pageNo;
        memberReq.pageSize = 10;
        memberReq.keyWord = searchKey;

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemMemberInfo>>() {
            @Override
            public Observable<List<SystemMemberInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SystemMemberActivity.this).listDistributorPage(memberReq);
            }

            @Override
            public void onNext(List<SystemMemberInfo> body) {
                adapter.loadMoreComplete();
                // Page 1 replaces the list instead of appending to it, so pull-to-refresh drops
                // stale rows.
                if (memberReq.pageNo == 1) {
                    orderList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // A page shorter than the page size of 10 counts as the last one. For example, 7
                // rows on page 3 stops further load-more, while exactly 10 rows leaves it on, so
                // an exact multiple costs one more request that comes back short.
                if (body.size() < 10) {
                    adapter.loadMoreEnd();
                }
                orderList.addAll(body);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Also stops the refresh spinner here, because onNext stops it only for page 1.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only a failed load-more is undone. If pageNo still equals the failed page it
                // steps back: a failure on page 3 returns pageNo to 2, so the next load-more asks
                // for 3 again. A failed page 1 leaves pageNo at 1.
                if (memberReq.pageNo > 1) {
                    if (pageNo == memberReq.pageNo) {
                        pageNo--;
                    }
                    adapter.loadMoreFail();
                }
            }
        }));
    }

    @Override
    protected boolean initValue() {
        // A zero or missing FROM extra keeps the default picker mode.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getInt(FROM) != 0) {
            from = getIntent().getExtras().getInt(FROM);
        }
        return false;
    }

    @Override
    protected void initListener() {
        // The adapter must already exist from initView, since its listeners are attached here.
        setOnClickListener(mSecondImageButton, mBackImageButton);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into orderList, which matches the rows
                // only while the adapter shows that same list.
                if (from == 1) {
                    Intent intent = new Intent(SystemMemberActivity.this, SystemMemberDetailActivity.class);
                    intent.putExtra("user_id", orderList.get(position).userId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // Picker mode returns the member's account under notice_receiver_value and
                    // closes.
                    intent.putExtra("notice_receiver_value", orderList.get(position).userAccount);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onNext clear the list before adding the fresh rows.
                pageNo = 1;
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData();

            }
        }, mRecyclerView);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mSecondImageButton:
                // Both modes open the same search screen, with FROM set to 1 in browse mode and 3
                // otherwise, under request code 10, which onActivityResult checks.
                Intent intent = new Intent(SystemMemberActivity.this, SearchSystemOrderActivity.class);
                if (from == 1) {
                    intent.putExtra(FROM, 1);
                } else {
                    intent.putExtra(FROM, 3);
                }
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // Passes the search screen's pick on to this screen's caller under the same key
                // and closes, so the caller gets one result whichever screen the member was picked
                // on.
                String value = data.getExtras().getString("notice_receiver_value");
                Intent intent = new Intent();
                intent.putExtra("notice_receiver_value", value);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_system_member;
    }

    private class MemberAdapter extends BaseQuickAdapter<SystemMemberInfo, BaseViewHolder> {
        public MemberAdapter() {
            // Built over orderList, which the loadData callbacks fill before calling
            // notifyDataSetChanged.
            super(R.layout.item_system_member, orderList);
        }

        @Override
        protected void convert(BaseViewHolder holder, SystemMemberInfo bean) {
            TextView tv1 = holder.getView(R.id.tvMember);
            TextView tv2 = holder.getView(R.id.tvName);
            TextView tv3 = holder.getView(R.id.tvNickName);
            TextView tv4 = holder.getView(R.id.tvPhone);

            ImageView iv1 = holder.getView(R.id.ivHead);
            ImageView iv2 = holder.getView(R.id.ivLevel);

            try {
                // The name column prefers companyName as it is, then falls back to fullName
                // URL-decoded as UTF-8 (for example Li%20Ming shows as Li Ming), and is otherwise
                // blank.
                if (TextUtils.isEmpty(bean.companyName)) {
                    if (TextUtils.isEmpty(bean.fullName)) {
                        tv2.setText("");
                    } else {
                        tv2.setText(URLDecoder.decode(bean.fullName, "utf-8"));
                    }
                } else {
                    tv2.setText(bean.companyName);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                if (TextUtils.isEmpty(bean.nickName)) {
                    tv3.setText("");
                } else {
                    // The nickname is decoded the same way and wrapped in parentheses; an empty
                    // nickname leaves the column blank.
                    tv3.setText("(" + URLDecoder.decode(bean.nickName, "utf-8") + ")");
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tv4.setText(TextUtils.isEmpty(bean.userAccount) ? "" : bean.userAccount);
            tv1.setText(!TextUtils.isEmpty(bean.roleStr) ? bean.roleStr : "");

            Glide.with(SystemMemberActivity.this).load(bean.headImageUrl).error(R.mipmap.icon_default_head).centerCrop().into(iv1);

            // Resource 0 clears the icon, so a reused row does not keep an earlier member's star.
            // Otherwise the first role marker found, checked in the order shown, picks the black,
            // silver or gold star.
            if (TextUtils.isEmpty(bean.roleStr)) {
                iv2.setImageResource(0);
            } else if (bean.roleStr.contains("普标")) {
                iv2.setImageResource(R.mipmap.icon_team_black_star);
            } else if (bean.roleStr.contains("银星")) {
                iv2.setImageResource(R.mipmap.icon_team_silver_star);
            } else if (bean.roleStr.contains("金星")) {
                iv2.setImageResource(R.mipmap.icon_team_gold_star);
            } else {
                iv2.setImageResource(0);
            }
        }
    }
}
