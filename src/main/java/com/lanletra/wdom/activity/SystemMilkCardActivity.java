/*
 * Shows a server-backed list of milk cards, ten per page, with pull-to-refresh, load-more paging,
 * a bottom dialog that filters by card type, and links to a detail screen and a search screen.
 * loadData builds each request from the shared pageNo and mainFlag fields. Refresh, a filter
 * choice and a RESULT_OK return from the detail screen each reset pageNo to 1, while load-more
 * increments it. Replies replace or extend cardList, which CardAdapter renders, and a sequence
 * counter drops replies to requests that have been superseded. initView must run before
 * initListener, because the listeners are attached to the adapter that initView creates.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.NoticeType;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 奶卡管理列表
 */
public class SystemMilkCardActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mSecondImageButton)
    ImageButton mSecondImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvNoticeStatus)
    TextView tvNoticeStatus;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Created in initView; initListener dereferences it, so it must already exist when listeners
     * are wired.
     */
    private CardAdapter cardAdapter;
    /**
     * Backing list passed to CardAdapter's constructor, so onNext only has to clear or append here
     * and then call notifyDataSetChanged to update the rows.
     */
    private List<GetMyYearCardInfo> cardList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(this);
    /**
     * Filter dialog, built on the first tap and only reshown on later taps.
     */
    private AlertDialog mDateDialog;

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, mSecondImageButton, tvNoticeStatus);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's virtual package id goes out as "cardID"; request code 10 is
                // matched in onActivityResult so that a RESULT_OK return reloads page 1.
                Intent intent = new Intent(SystemMilkCardActivity.this, SystemMilkCardInfoActivity.class);
                intent.putExtra("cardID", cardList.get(position).getVirtualPackageId());
                startActivityForResult(intent, 10);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onNext clear the list instead of appending and stop
                // the spinner.
                pageNo = 1;
                loadData();
            }
        });
        cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; onError decrements it again if this page fails,
                // so the next load-more retries the same page.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
    }

    /**
     * One-based page index, read by loadData for the request and by onNext to decide between
     * replacing and appending.
     */
    private int pageNo = 1;
    /**
     * Rises by one per request; only the reply to the latest request is applied.
     */
    private int loadSeq = 0;
    /**
     * Type filter sent with every request; its initial value matches the first, preselected filter
     * option, so the first load shows all types.
     */
    private String mainFlag = "";

    @Override
    protected void initView(boolean hasPadding, int paddingTop) {
        if (hasPadding) {
            rootView.setPadding(0, paddingTop, 0, 0);
        }
        mSecondImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setVisibility(View.GONE);
        mRightImageButton.setImageResource(R.mipmap.icon_add_notice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CardAdapter();
        mRecyclerView.setAdapter(cardAdapter);
        // The adapter shows this view whenever cardList is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        cardAdapter.setEmptyView(emptyView);
        mTitleText.setText("奶卡管理");
    }

    @Override
    protected void loadData() {
        NoticeReq noticeReq = new NoticeReq();
        // Captured per request so the callbacks can tell whether a newer load has started; e.g.
        // page 2 is requested as seq 2, then a filter change sends seq 3, and the late reply for
        // seq 2 is ignored.
        final int seq = ++loadSeq;
        // The request keeps the page number from this moment; onError checks noticeReq.pageNo
        // because the pageNo field may have changed by then.
        noticeReq.pageNo = pageNo;
        noticeReq.pageSize = 10;
        noticeReq.mainFlag = mainFlag;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<GetMyYearCardInfo>>() {
            @Override
            public Observable<List<GetMyYearCardInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SystemMilkCardActivity.this)
                        .yearCardManagerPage(noticeReq);
            }

            @Override
            public void onNext(List<GetMyYearCardInfo> myYearCardInfo) {
                // Without this check, a slow reply for an old page or filter would be merged into
                // the list of the current one.
                if (seq != loadSeq) {
                    return;
                }
                cardAdapter.loadMoreComplete();
                // A first page replaces the whole list, which also covers refresh and filter
                // changes.
                if (pageNo == 1) {
                    cardList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // A short page means the server has nothing more, so the adapter stops asking;
                // e.g. 7 rows on page 3 ends paging, while exactly 10 rows on the last page costs
                // one extra request that comes back short.
                if (myYearCardInfo.size() < 10) {
                    cardAdapter.loadMoreEnd();
                }
                cardList.addAll(myYearCardInfo);
                cardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Also stops the spinner when onNext returned early for a stale reply.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                // The spinner is stopped for any failure, even a stale one, so it cannot stay on.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only the latest request rolls back, and only for pages after the first; a failed
                // first page leaves the current list as it is.
                if (seq == loadSeq && noticeReq.pageNo > 1) {
                    pageNo--;
                    cardAdapter.loadMoreFail();
                }
            }
        }));
    }

    @Override
    protected boolean initValue() {
        return false;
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
        return R.layout.activity_system_milk_card;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvNoticeStatus:
                showNoticeStatus();
                break;
            case R.id.mSecondImageButton:
                // The search screen is started without a result code, so returning from it does
                // not reload this list.
                Intent intent = new Intent(this, SearchSystemOrderActivity.class);

                intent.putExtra("from", 6);
                startActivity(intent);
                break;
        }
    }

    /**
     * 奶卡类型筛选
     */
    private List<NoticeType> noticeStatusList = new ArrayList<>();

    public void showNoticeStatus() {
        // The options are added only inside this first-time branch, so noticeStatusList never
        // holds duplicates across repeated taps.
        if (mDateDialog == null) {
            mDateDialog = new AlertDialog.Builder(this).create();
            mDateDialog.show();
            //点击弹窗以外区域关闭弹窗
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window window = mDateDialog.getWindow();
            if (null != window) {
                //设置弹窗进入退出动画
                window.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//设置窗口宽度为充满全屏
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置窗口高度为包裹内容
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.BOTTOM);
                // A default ColorDrawable is transparent, so only the inflated layout's own
                // background shows.
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_notice_status); //在set后添加
                TextView tvType = window.findViewById(R.id.tvType);
                TextView tvPackUp = window.findViewById(R.id.tvPackUp);
                RecyclerView mStatusRecycle = window.findViewById(R.id.mStatusRecycle);
                mStatusRecycle.setLayoutManager(new LinearLayoutManager(this));
                // The values "", "1" and "0" are sent as mainFlag; CardAdapter labels mainFlag 0
                // as product cards and any other value as gift cards, which matches these options.
                NoticeType type = new NoticeType();
                NoticeType type1 = new NoticeType();
                NoticeType type2 = new NoticeType();
                type.name = "全部奶卡";
                type.value = "";
                type.isChoose = true;
                type1.name = "礼包奶卡";
                type1.value = "1";
                type1.isChoose = false;
                type2.name = "商品奶卡";
                type2.value = "0";
                type2.isChoose = false;
                noticeStatusList.add(type);
                noticeStatusList.add(type1);
                noticeStatusList.add(type2);
                FilterAdapter statusAdapter = new FilterAdapter(noticeStatusList);
                mStatusRecycle.setAdapter(statusAdapter);
                statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Both the dialog header and the toolbar label show the chosen option;
                        // exactly one option is left marked as chosen.
                        tvType.setText(noticeStatusList.get(position).name);
                        tvNoticeStatus.setText(noticeStatusList.get(position).name);
                        for (int i = 0; i < noticeStatusList.size(); i++) {
                            noticeStatusList.get(i).isChoose = false;
                        }
                        noticeStatusList.get(position).isChoose = true;
                        mainFlag = noticeStatusList.get(position).value;
                        // Page 1 is reloaded under the new filter, and the new sequence number
                        // makes loadData discard any reply still pending for the old filter.
                        pageNo = 1;
                        loadData();
                        mDateDialog.dismiss();
                        // Refreshing after dismiss means the check mark is already correct the
                        // next time the dialog is shown.
                        adapter.notifyDataSetChanged();
                    }
                });
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();
                    }
                });
            }
        } else {
            mDateDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code used when opening the detail screen from a row.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            pageNo = 1;
            loadData();
        }
    }

    /**
     * Binds one card per row from cardList: order time, recipient, delivery progress, member and
     * card type.
     */
    private class CardAdapter extends BaseQuickAdapter<GetMyYearCardInfo, BaseViewHolder> {

        public CardAdapter() {
            super(R.layout.item_milk_card_system, cardList);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMyYearCardInfo item) {
            TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
            TextView tvCardType = helper.getView(R.id.tvCardType);
            String text = "下单时间：" + OATimeUtils.getTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            SpannableString spannableString1 = new SpannableString(text);
            // The underline spans the whole label, prefix included.
            spannableString1.setSpan(new UnderlineSpan(), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//下划线
            tvOrderTime.setText(spannableString1);
            // An empty or null value shows a blank after the label instead of the text "null".
            helper.setText(R.id.tvReceiverPhone, "收件手机：" + (TextUtils.isEmpty(item.getRecipientPhoneNum()) ? "" : item.getRecipientPhoneNum()));
            helper.setText(R.id.tvReceiverName, "收件 人：" + (TextUtils.isEmpty(item.getRecipientName()) ? "" : item.getRecipientName()));
            // Used deliveries over total deliveries, e.g. 3 of 12 shows "3/12".
            helper.setText(R.id.tvCount, "发货期数：" + item.getUsedCount() + "/" + item.getTotalCount());
            helper.setText(R.id.tvMember, "所属会员：" + (TextUtils.isEmpty(item.getCustomerName()) ? "" : item.getCustomerName()));
            // Only 0 means a product card; every other value is shown as a gift card.
            if (item.getMainFlag() == 0) {
                tvCardType.setText("奶卡类型：商品奶卡");
            } else {
                tvCardType.setText("奶卡类型：礼包奶卡");
            }
        }
    }

    /**
     * Renders the filter options; the chosen one shows its icon and the highlight colour, and the
     * rest hide the icon.
     */
    private class FilterAdapter extends BaseQuickAdapter<NoticeType, BaseViewHolder> {

        public FilterAdapter(List<NoticeType> data) {
            super(R.layout.item_dialog_status, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeType item) {
            TextView tvType = helper.getView(R.id.tvType);
            ImageView ivType = helper.getView(R.id.ivType);
            tvType.setText(item.name);
            if (item.isChoose) {
                ivType.setVisibility(View.VISIBLE);
                tvType.setTextColor(ContextCompat.getColor(SystemMilkCardActivity.this, R.color.ffff3b3b));
            } else {
                ivType.setVisibility(View.GONE);
                tvType.setTextColor(ContextCompat.getColor(SystemMilkCardActivity.this, R.color.ff333333));
            }
        }
    }
}
