/*
 * Shows a paged, pull-to-refresh list of goods fetched from the server and opens a detail screen
 * for the tapped item. loadData is the only fetch path: swipe-refresh and a detail-screen result
 * reset pageNo to 1, load-more increments it, and each response either replaces or extends
 * goodsList. goodsList is handed to SPUGoodsAdapter at construction, and the response handler
 * edits only goodsList before calling notifyDataSetChanged, so the rows shown come from that list.
 * A page of fewer than 10 items ends load-more. Errors on a later page roll pageNo back so the
 * same page is asked for again.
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
import com.lanletra.wdom.bean.SystemGoodsInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SystemGoodsActivity extends BaseActivity {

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
    /**
     * Created in initView, not at declaration, and initListener dereferences it, so initView has
     * to run before initListener.
     */
    private SPUGoodsAdapter spuGoodsAdapter;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Row data for the list; index i here is row i in the adapter, which the item-click handler
     * relies on to look up the goodsId.
     */
    private List<SystemGoodsInfo> goodsList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(this);
    /**
     * Page number of the next or current request, starting at 1; every caller of loadData sets or
     * changes it first.
     */
    private int pageNo=1;


    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // Only the back and search buttons are routed to onViewClick; the right-hand button gets
        // no click handling here.
        setOnClickListener(mBackImageButton,mSecondImageButton);
        spuGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SystemGoodsActivity.this,SystemGoodsDetailActivity.class);
                // The tapped row's goodsId is passed under the detail screen's own GOODSID key,
                // which that screen reads back in its initValue.
                intent.putExtra(SystemGoodsDetailActivity.GOODSID,goodsList.get(position).goodsId);
                // Request code 10 is matched in onActivityResult, where RESULT_OK from the detail
                // screen triggers a reload from page 1.
                SystemGoodsActivity.this.startActivityForResult(intent,10);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onNext clear goodsList, so the refreshed first page
                // replaces the list instead of being appended.
                pageNo=1;
                loadData();
            }
        });
        spuGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; if that page fails, onError decrements it again, so
                // a retry asks for the same page.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
    }

    @Override
    protected void initView(boolean removeTitleBar, int statusHeight) {
        if (removeTitleBar) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }
        mSecondImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setVisibility(View.GONE);
        mRightImageButton.setImageResource(R.mipmap.icon_add_notice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        spuGoodsAdapter=new SPUGoodsAdapter();
        mRecyclerView.setAdapter(spuGoodsAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view,null,false);
        spuGoodsAdapter.setEmptyView(view);
        mTitleText.setText("商品管理");
    }

    @Override
    protected void loadData() {
        // A fresh request object per call captures the current pageNo, so onNext can test which
        // page this particular response answers even if pageNo has changed since.
        NoticeReq noticeReq=new NoticeReq();
        noticeReq.pageNo=pageNo;
        // The page size of 10 must match the list.size() < 10 test in onNext that decides when
        // there are no more pages.
        noticeReq.pageSize=10;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemGoodsInfo>>() {
            @Override
            public Observable<List<SystemGoodsInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SystemGoodsActivity.this).goodsQueryByNameOrCode(noticeReq);
            }

            @Override
            public void onCompleted() {
                // Stops the refresh spinner once the call finishes, covering the case where onNext
                // did not already stop it.
                if (mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onNext(List<SystemGoodsInfo> list) {
                // Tells the adapter the pending load-more finished, so it can issue the next one
                // when the user scrolls to the end again.
                spuGoodsAdapter.loadMoreComplete();
                // Only a first-page response clears the old rows. Later pages are appended, e.g.
                // pages of 10 and then 3 items give 13 rows.
                if (noticeReq.pageNo==1){
                    goodsList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // A short page means the server has nothing more. For 23 goods, pages 1 and 2
                // return 10 each and page 3 returns 3, which disables further load-more.
                if(list.size()<10){
                    spuGoodsAdapter.loadMoreEnd();
                }
                goodsList.addAll(list);
                spuGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String msg) {
                // The refresh spinner is stopped and a failed later page is given back; the list
                // already shown stays unchanged.
                if (mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (pageNo > 1) {
                    pageNo--;
                    spuGoodsAdapter.loadMoreFail();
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
    protected int getLayoutRes() {
        return R.layout.activity_system_goods;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // The search button opens SearchSystemOrderActivity with the extra "from" set to 5;
            // the back button just closes this screen.
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mSecondImageButton:
                Intent intent = new Intent(this, SearchSystemOrderActivity.class);
                intent.putExtra("from", 5);
                startActivity(intent);
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen sets RESULT_OK after a successful save, so the list is refetched from
        // page 1 to show the saved values; a cancelled detail screen leaves the list as is.
        if (requestCode==10&&resultCode==RESULT_OK){
            pageNo=1;
            loadData();
        }

    }
   /**
    * Row adapter built over the outer goodsList, so rows follow whatever loadData puts into that
    * list.
    */
   private class SPUGoodsAdapter extends BaseQuickAdapter<SystemGoodsInfo,BaseViewHolder>{
        public SPUGoodsAdapter() {
            super(R.layout.item_goods_system, goodsList);
        }
        @Override
        protected void convert(BaseViewHolder helper, SystemGoodsInfo item) {

            TextView textView = helper.getView(R.id.tvGoodsName);
            String content="商品名称："+(TextUtils.isEmpty(item.cnName)?"":item.cnName);
            SpannableString spannableString = new SpannableString(content);
            // The underline covers the whole string, label included, running from 0 to
            // content.length().
            spannableString.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置下划线文字
            textView.setText(spannableString);
            helper.setText(R.id.tvGoodsCode,"商品编码："+(!TextUtils.isEmpty(item.goodsCode)?item.goodsCode:""));
            // Counts go through StringUtils.formatInt rather than being concatenated directly.
            helper.setText(R.id.tvGoodsAvailableNum,"可售数量："+ StringUtils.formatInt(item.availableNum));
            helper.setText(R.id.tvGoodsActualSale,"实际销量："+ StringUtils.formatInt(item.actualSale));
            helper.setText(R.id.tvGoodsVirtualSale,"虚拟销量："+StringUtils.formatInt(item.virtualSale));
            // Only the states "normal" and "sell_out" get a status word; an empty or any other
            // state shows the label with nothing after it.
            if (TextUtils.isEmpty(item.goodsState)){
                helper.setText(R.id.tvGoodsStatus,"商品状态：");
            }else {
                if (item.goodsState.equals("normal")){
                    helper.setText(R.id.tvGoodsStatus,"商品状态：正常");
                }else if (item.goodsState.equals("sell_out")){
                    helper.setText(R.id.tvGoodsStatus,"商品状态：售罄");
                }else {
                    helper.setText(R.id.tvGoodsStatus,"商品状态：");
                }

            }

        }
    }
}
