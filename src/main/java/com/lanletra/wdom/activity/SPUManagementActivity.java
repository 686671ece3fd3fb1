/*
 * Lists SPUs ten per page with pull-to-refresh and load-more, and opens SPUDetailActivity for a
 * tapped row. pageNo is shared state: refresh resets it to 1, load-more raises it, loadData sends
 * its current value, and a failed load-more lowers it again. Page 1 replaces spuList and later
 * pages append to it, and spuList is the adapter's data list. initView must run before
 * initListener because the listeners attach to the adapter created there. A RESULT_OK from the
 * detail screen reloads from page 1.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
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
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.SpuInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SPUManagementActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mSecondImageButton)
    ImageButton mSecondImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Data list of SPUAdapter; item clicks index into it by position.
     */
    private List<SpuInfo> spuList = new ArrayList<>();
    private SPUAdapter systemNoticeAdapter;
    private Presenter mPresenter = new Presenter(this);
    private Boolean isCheck = true;
    /**
     * Page to request next, counting from 1.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_spu_management;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, mSecondImageButton);

        // systemNoticeAdapter is created in initView, so this line needs initView to have run
        // first.
        systemNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SPUManagementActivity.this, SPUDetailActivity.class);
                intent.putExtra(SPUDetailActivity.SPUID, spuList.get(position).spuId);
                // Request code 10: SPUDetailActivity returns RESULT_OK after a successful save,
                // which reloads this list from page 1.
                startActivityForResult(intent, 10);
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onNext clear the list instead of appending to it.
                pageNo = 1;
                loadData();
            }
        });
        systemNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before loading; onError undoes this if the page fails.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);


    }

    @Override
    protected void initView(boolean isHasNavigationBar, int barHeight) {
        if (isHasNavigationBar) {
            rootView.setPadding(0, barHeight, 0, 0);
        }
        mSecondImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setVisibility(View.GONE);
        mRightImageButton.setImageResource(R.mipmap.icon_add_notice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SPUManagementActivity.this));
        systemNoticeAdapter = new SPUAdapter();
        mRecyclerView.setAdapter(systemNoticeAdapter);
        // Shown by the adapter while spuList is empty.
        View emptyView = LayoutInflater.from(SPUManagementActivity.this).inflate(R.layout.empty_view,
                null, false);
        systemNoticeAdapter.setEmptyView(emptyView);
        mTitleText.setText("Spu管理");
    }

    @Override
    protected void loadData() {
        NoticeReq noticeReq = new NoticeReq();
        // The request captures pageNo now; onNext tests noticeReq.pageNo rather than the field,
        // which may have moved by the time the reply arrives.
        noticeReq.pageNo = pageNo;
        noticeReq.pageSize = 10;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SpuInfo>>() {
            @Override
            public Observable<List<SpuInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SPUManagementActivity.this).goodsSpuQueryByNameOrCode(noticeReq);
            }

            @Override
            public void onNext(List<SpuInfo> bean) {
                // Ends the load-more spinner for every reply, whichever page it was.
                systemNoticeAdapter.loadMoreComplete();
                if (noticeReq.pageNo == 1) {
                    spuList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // A short page means there is no more: page 3 with 4 items appends them and stops
                // further load-more, while exactly 10 keeps it on, so a later empty page ends it.
                if (bean.size() < 10) {
                    systemNoticeAdapter.loadMoreEnd();
                }
                spuList.addAll(bean);
                systemNoticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Stops the refresh spinner if it is still showing when the call completes.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String code) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only a failed load-more rolls back: failing page 3 resets pageNo to 2, and
                // loadMoreFail lets the user retry, which requests page 3 again. A failed page 1
                // keeps pageNo at 1 and leaves the list as it was.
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
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mSecondImageButton:
                Intent intent = new Intent(SPUManagementActivity.this, SearchSystemOrderActivity.class);
                intent.putExtra("from", 4);
                // Plain startActivity, so no result comes back and onActivityResult never reloads
                // the list for it.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==10&&resultCode==RESULT_OK){
            // Reloading from page 1 drops any pages loaded beyond it.
            pageNo = 1;
            loadData();
        }
    }

    /**
     * Renders each SpuInfo of spuList into an item_spu row.
     */
    private class SPUAdapter extends BaseQuickAdapter<SpuInfo, BaseViewHolder> {

        public SPUAdapter() {
            super(R.layout.item_spu, spuList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpuInfo item) {
            TextView tvSpuName = helper.getView(R.id.tvSpuName);

            String name = "SPU名称：" + (TextUtils.isEmpty(item.spuName) ? ""
                    : item.spuName);
            SpannableString content = new SpannableString(name);
            // Underlines the whole text, prefix included, from index 0 to its length.
            content.setSpan(new UnderlineSpan(), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSpuName.setText(content);

            // Maps normal to 正常 and sell_out to 售罄; empty or any other value leaves only the
            // label.
            if (TextUtils.isEmpty(item.spuState)) {
                helper.setText(R.id.tvSpuState, "SPU状态：");
            } else if (item.spuState.equals("normal")) {
                helper.setText(R.id.tvSpuState, "SPU状态：正常");
            } else if (item.spuState.equals("sell_out")) {
                helper.setText(R.id.tvSpuState, "SPU状态：售罄");
            } else {
                helper.setText(R.id.tvSpuState, "SPU状态：");
            }
            helper.setText(R.id.tvSpuCode, "SPU编码：" + (!TextUtils.isEmpty(item.spuCode) ? item.spuCode : ""));
        }
    }
}
