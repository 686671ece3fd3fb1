/*
 * Shows a paged list of import applications with pull-to-refresh, load-more and an empty view, and
 * opens the add/edit screen for a new or tapped entry. initView must run before initListener,
 * because initListener attaches its listeners to the adapter that initView creates. Refresh,
 * load-more and a result for request code 10 each set pageNo and call loadData. Its callbacks
 * reset or extend openApplyList, the list the adapter renders. mPresenter holds the running
 * requests and drops them when the view is destroyed.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lanletra.wdom.activity.AddImportApplyActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.ImportApplyBean;
import com.lanletra.wdom.bean.PayementReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OpenApplyFragment extends BaseFragment {
    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.ivAddApply)
    ImageView ivAddApply;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Passed to NoticeAdapter at construction and only cleared or appended, never reassigned. Item
     * clicks index into it by adapter position.
     */
    private List<ImportApplyBean> openApplyList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * pageNo is the next page to request and starts at 1. pageSize is sent with every request.
     */
    private int pageNo=1,pageSize=10;
    @Override
    protected void initListener() {
        setOnClickListener(ivAddApply);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page. onNext clears the old rows when that page
                // arrives.
                pageNo=1;
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request is sent. onError rolls it back if this page fails.
                pageNo+=1;
                loadData();
            }
        },rvNotice);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,null,false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AddImportApplyActivity.class);
                // The tapped entry's id opens the screen on that application, while the add button
                // passes an empty id.
                intent.putExtra("authorizationId",openApplyList.get(position).authorizationId);
                // onActivityResult reloads the list for request code 10.
                startActivityForResult(intent,10);
            }
        });
        
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivAddApply:
                Intent intent = new Intent(getActivity(), AddImportApplyActivity.class);
                intent.putExtra("authorizationId","");
                startActivityForResult(intent,10);
                break;
        }
    }

    @Override
    protected void initView(boolean needPadding, int topPadding) {
        rvNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NoticeAdapter();
        rvNotice.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void loadData() {
        // Each call builds a new request object, so its pageNo stays fixed. The callbacks can then
        // compare it with the field pageNo, which a later refresh or load may have changed.
        final PayementReq payementReq = new PayementReq();
        payementReq.pageNo = pageNo;
        payementReq.pageSize = pageSize;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<ImportApplyBean>>() {
            @Override
            public Observable<List<ImportApplyBean>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).importApplyPage(payementReq);
            }

            @Override
            public void onNext(List<ImportApplyBean> importApplyBeen) {
                adapter.loadMoreComplete();
                // Page 1 replaces the list instead of being appended to it, so a refresh does not
                // duplicate rows.
                if(payementReq.pageNo==1) openApplyList.clear();
                // A page with fewer than ten items, say 7, tells the adapter there is nothing more
                // to load. A full page of 10 keeps load-more active.
                if (importApplyBeen.size()<10) adapter.loadMoreEnd();
                openApplyList.addAll(importApplyBeen);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Stops the refresh spinner once the request has finished.
                if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e, String message) {
                if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
                // Only load-more failures are reported to the adapter. A failed first page just
                // stops the spinner.
                if (payementReq.pageNo > 1) {
                    adapter.loadMoreFail();
                    // The increment is undone only if no other refresh or load has moved pageNo
                    // since. For example, if page 3 fails while pageNo is still 3, pageNo goes
                    // back to 2 and the next load-more asks for page 3 again.
                    if (pageNo == payementReq.pageNo) pageNo -= 1;
                }
            }
        }));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_open_apply;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whenever the edit screen returns, whatever the result code.
        if(requestCode==10){
            pageNo=1;
            loadData();
        }
    }

    /**
     * Renders each application row from openApplyList and uses the first goods entry as its
     * summary.
     */
    private class NoticeAdapter extends BaseQuickAdapter<ImportApplyBean, BaseViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_open_apply, openApplyList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImportApplyBean item) {
            LinearLayout llRemark = helper.getView(R.id.llRemark);
            TextView tvRemark = helper.getView(R.id.tvRemark);
            TextView tvApplyTime = helper.getView(R.id.tvApplyTime);
            TextView tvOpenTime = helper.getView(R.id.tvOpenTime);
            TextView tvChannel = helper.getView(R.id.tvChannel);
            TextView tvOpenState = helper.getView(R.id.tvOpenState);
            TextView tvGoodsName = helper.getView(R.id.tvGoodsName);
            ImageView ivMore = helper.getView(R.id.ivMore);
            TextView tvPrice = helper.getView(R.id.tvPrice);
            TextView tvNum = helper.getView(R.id.tvNum);

            // Every branch sets each view, because a recycled row would otherwise keep the
            // previous item's text and visibility.
            if(TextUtils.isEmpty(item.rejectReason)){
                llRemark.setVisibility(View.GONE);
                tvRemark.setText("");
            }else{
                llRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(item.rejectReason);
            }
            if(TextUtils.isEmpty(item.createTime)){
                tvApplyTime.setText("申请时间：" );
            }else{
                tvApplyTime.setText("申请时间：" + OATimeUtils.getTime(item.createTime, "yyyy-MM-dd HH:mm"));
            }
            if(TextUtils.isEmpty(item.applyOpenTime)){
                tvOpenTime.setText("开放时间：" );
            }else{
                tvOpenTime.setText("开放时间："+item.applyOpenTime);
            }
            if(TextUtils.isEmpty(item.operationField)){
                tvChannel.setText("申请渠道：" );
            }else{
                tvChannel.setText("申请渠道："+item.operationField);
            }
            tvOpenState.setText(TextUtils.isEmpty(item.auditState)?"":item.auditState);
            // The more icon appears only when there are two or more goods entries, since only the
            // first one is shown.
            if(item.goodsInfo!=null&&item.goodsInfo.size()>1){
                ivMore.setVisibility(View.VISIBLE);
            }else{
                ivMore.setVisibility(View.GONE);
            }

            // A null or empty goods list blanks the goods fields instead of reading index 0.
            if(item.goodsInfo!=null&&item.goodsInfo.size()>0){
                tvGoodsName.setText(item.goodsInfo.get(0).goodsName);
                tvPrice.setText("¥"+ StringUtils.format(item.goodsInfo.get(0).price));
                tvNum.setText(StringUtils.formatInt(item.goodsInfo.get(0).count));
            }else{
                tvGoodsName.setText("");
                tvPrice.setText("");
                tvNum.setText("");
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
