/*
 * Shows a paged, filterable list of system notices and lets the user open, create or search them.
 * initView builds the list adapter and starts a one-time fetch of notice types through the
 * presenter. initListener then wires clicks, pull-to-refresh and load-more, and all of these call
 * loadData, which reads the shared pageNo and the two filter strings noticeState and noticeType.
 * loadData copies those values into a request; its callbacks replace or extend noticeList
 * depending on the request's page, and drop any response that is no longer the latest. Two bottom
 * dialogs, each built once and then reused, change a filter, reset pageNo to 1 and reload, as does
 * returning from the detail or create screen with RESULT_OK.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.NoticeType;
import com.lanletra.wdom.bean.SystemNotice;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 功能描述：系统通知列表
 */
public class SystemNoticeListActivity extends BaseActivity {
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
    @BindView(R.id.tvNoticeType)
    TextView tvNoticeType;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Data behind the notice list: it is handed to the adapter, and each refresh clears or appends
     * to this same list and then calls notifyDataSetChanged, so a row position indexes straight
     * into it.
     */
    private List<SystemNotice> noticeList = new ArrayList<>();
    /**
     * Options for the type filter dialog, filled by loadType with an "all" entry (empty value,
     * preselected) followed by the server's types.
     */
    private List<NoticeType> noticeTypeList = new ArrayList<>();
    /**
     * Options for the status filter dialog, filled the first time that dialog is built.
     */
    private List<NoticeType> noticeStatusList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(this);
    private SystemNoticeAdapter systemNoticeAdapter;
    private Boolean isCheck = true;
    /**
     * Page to request next: 1 replaces the list and higher pages append. Load-more raises it
     * before the call, and a failed load-more lowers it back.
     */
    private int pageNo = 1;
    /**
     * The most recently sent list request; responses to any earlier request are ignored.
     */
    private NoticeReq latestReq;
    /**
     * Filter values sent with every request; the starting empty string equals the value of each
     * dialog's "all" entry, which is the initial choice.
     */
    private String noticeState = "";
    private String noticeType = "";


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_system_notice;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, mRightImageButton,
                tvNoticeStatus, tvNoticeType, mSecondImageButton);
        systemNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SystemNoticeListActivity.this, NoticeDetailActivity.class);
                // position indexes noticeList directly because the adapter displays that list.
                intent.putExtra("noticeId", noticeList.get(position).noticeId);
                // Request code 10 is shared with the create screen; onActivityResult reloads page
                // 1 for either one when the result is RESULT_OK.
                startActivityForResult(intent,10);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the first page, and the list is cleared only when that
                // response arrives.
                pageNo = 1;
                loadData();
            }
        });
        systemNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before loading; onError steps it back if this page fails.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);
    }

    @Override
    protected void initView(boolean flag, int statusHeight) {
        if (flag) {
            //需要适配沉浸式状态栏
            rootView.setPadding(0, statusHeight, 0, 0);
        }
        mSecondImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(R.mipmap.icon_add_notice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        systemNoticeAdapter = new SystemNoticeAdapter();
        mRecyclerView.setAdapter(systemNoticeAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        systemNoticeAdapter.setEmptyView(view);
        mTitleText.setText("站内通知");
        // Only the type options are fetched here; the notices themselves come from loadData.
        loadType();
    }

    private void loadType() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<NoticeType>>() {
            @Override
            public Observable<List<NoticeType>> apiServer() {
                return ApiManager.getInstance().getDataService(SystemNoticeListActivity.this)
                        .listByType();
            }

            @Override
            public void onNext(List<NoticeType> noticeTypes) {
                // Prepends an "all" option so the type dialog can clear the filter; its empty
                // value is also the starting value of noticeType.
                NoticeType noticeType1 = new NoticeType();
                noticeType1.isChoose = true;
                noticeType1.name = "全部";
                noticeType1.value = "";
                noticeTypeList.add(noticeType1);
                noticeTypeList.addAll(noticeTypes);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorType) {

            }
        }));
    }

    @Override
    protected void loadData() {
        final NoticeReq noticeReq = new NoticeReq();
        noticeReq.pageNo = pageNo;
        // Page size 10 must match the threshold in onNext that detects the last page.
        noticeReq.pageSize = 10;
        noticeReq.noticeType = noticeType;
        noticeReq.noticeState = noticeState;
        latestReq = noticeReq;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemNotice>>() {
            @Override
            public Observable<List<SystemNotice>> apiServer() {
                return ApiManager.getInstance().getDataService(SystemNoticeListActivity.this)
                        .pageQueryNotice(noticeReq);
            }

            @Override
            public void onNext(List<SystemNotice> systemNotices) {
                if (noticeReq != latestReq) {
                    return;
                }
                systemNoticeAdapter.loadMoreComplete();
                // Page 1 means a fresh query (refresh, filter change or return from another
                // screen), so old rows are dropped before the new ones are added.
                if (noticeReq.pageNo == 1) {
                    noticeList.clear();
                    if (mSwipeRefreshLayout.isRefreshing()){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // A short page marks the end. For example, 7 results stop further load-more, while
                // exactly 10 keep it on, so a following page with fewer results is what ends it.
                if (systemNotices.size() < 10) {
                    systemNoticeAdapter.loadMoreEnd();
                }
                noticeList.addAll(systemNotices);
                systemNoticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Also stops the refresh spinner for responses that onNext skipped as stale.
                if (mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String errorType) {
                if (mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only the latest load-more is rolled back. For example, if page 3 fails, pageNo
                // returns to 2 and the next load-more asks for page 3 again. A failed page-1 load
                // leaves the current list untouched.
                if (noticeReq == latestReq && noticeReq.pageNo > 1) {
                    pageNo = noticeReq.pageNo - 1;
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
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                this.finish();
                break;
            case R.id.mSecondImageButton:
                Intent intent = new Intent(this,SearchSystemOrderActivity.class);
                // Passes 2 as "from" to the search screen.
                intent.putExtra("from",2);
                startActivity(intent);
                break;
            case R.id.mRightImageButton:
                Intent intents = new Intent(this, EditNoticeActivity.class);
                startActivityForResult(intents,10);
                break;
            case R.id.tvNoticeType:
                showNoticeType();
                break;
            case R.id.tvNoticeStatus:
                showNoticeStatus();
                break;
        }
    }

    /**
     * mDateDialog is the status filter dialog and mFixDialog the type filter dialog; each is
     * created on first use and kept for reuse.
     */
    private AlertDialog mDateDialog;
    private AlertDialog mFixDialog;

    /**
     * Shows the status filter as a full-width dialog anchored to the bottom of the screen.
     */
    public void showNoticeStatus() {
        // The dialog and its four options are built only once; later calls show the same dialog
        // again, so the earlier choice stays checked.
        if (mDateDialog == null) {
            mDateDialog = new AlertDialog.Builder(this).create();
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window window = mDateDialog.getWindow();
            if (window == null) return;
            window.setWindowAnimations(R.style.location_popwindow_anim_style); //设置窗口弹出动画
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_notice_status);
            TextView tvType = window.findViewById(R.id.tvType);

            TextView tvPackUp = (TextView) window.findViewById(R.id.tvPackUp);
            RecyclerView mStatusRecycle = (RecyclerView) window.findViewById(R.id.mStatusRecycle);
            mStatusRecycle.setLayoutManager(new LinearLayoutManager(this));
            // The status values "0", "1" and "2" are the codes SystemNoticeAdapter maps to its not
            // sent, sent and revoked labels; "" stands for all.
            NoticeType noticeType1 = new NoticeType();
            NoticeType noticeType2 = new NoticeType();
            NoticeType noticeType3 = new NoticeType();
            NoticeType noticeType4 = new NoticeType();
            noticeType1.name = "全部";
            noticeType1.value = "";
            noticeType1.isChoose = true;
            noticeType2.name = "未发送";
            noticeType2.value = "0";
            noticeType2.isChoose = false;
            noticeType3.name = "已发送";
            noticeType3.value = "1";
            noticeType3.isChoose = false;
            noticeType4.name = "已撤销";
            noticeType4.value = "2";
            noticeType4.isChoose = false;

            noticeStatusList.add(noticeType1);
            noticeStatusList.add(noticeType2);
            noticeStatusList.add(noticeType3);
            noticeStatusList.add(noticeType4);

            final FilterAdapter filterAdapter = new FilterAdapter(noticeStatusList);
            mStatusRecycle.setAdapter(filterAdapter);
            filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                    // tvType is the dialog's header, updated together with the filter label on the
                    // main screen.
                    tvType.setText(noticeStatusList.get(position).name);
                    tvNoticeStatus.setText(noticeStatusList.get(position).name);
                    // Clears every flag first so that exactly one option is marked as chosen.
                    for (int i = 0; i < noticeStatusList.size(); i++) {
                        noticeStatusList.get(i).isChoose = false;
                    }
                    noticeStatusList.get(position).isChoose = true;
                    noticeState = noticeStatusList.get(position).value;
                    // A new filter restarts from page 1, and the list is replaced when the
                    // response comes back.
                    pageNo = 1;
                    loadData();
                    mDateDialog.dismiss();
                    // Redraws the options so the check mark moves to the chosen one.
                    baseAdapter.notifyDataSetChanged();
                }
            });

            tvPackUp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mDateDialog.dismiss();
                }
            });
        } else {
            mDateDialog.show();
        }
    }

    /**
     * Works like showNoticeStatus but for notice types: it reuses the same dialog layout and lists
     * noticeTypeList.
     */
    public void showNoticeType() {
        if (mFixDialog == null) {
            mFixDialog = new AlertDialog.Builder(this).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);
            Window window = mFixDialog.getWindow();
            if (window == null) return;
            window.setWindowAnimations(R.style.location_popwindow_anim_style); //设置窗口弹出动画
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_notice_status);
            TextView tvType = window.findViewById(R.id.tvType);

            TextView tvPackUp = (TextView) window.findViewById(R.id.tvPackUp);
            RecyclerView mStatusRecycle = (RecyclerView) window.findViewById(R.id.mStatusRecycle);
            mStatusRecycle.setLayoutManager(new LinearLayoutManager(this));

            final FilterAdapter filterAdapter = new FilterAdapter(noticeTypeList);
            mStatusRecycle.setAdapter(filterAdapter);
            filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                    tvType.setText(noticeTypeList.get(position).name);
                    tvNoticeType.setText(noticeTypeList.get(position).name);
                    for (int i = 0; i < noticeTypeList.size(); i++) {
                        noticeTypeList.get(i).isChoose = false;
                    }
                    noticeTypeList.get(position).isChoose = true;
                    // The chosen value becomes noticeType for the following requests; choosing the
                    // "all" entry sets it back to "".
                    noticeType = noticeTypeList.get(position).value;
                    pageNo = 1;
                    loadData();
                    mFixDialog.dismiss();
                    baseAdapter.notifyDataSetChanged();
                }
            });

            tvPackUp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mFixDialog.dismiss();
                }
            });
        } else {
            mFixDialog.show();
        }

    }

    /**
     * Renders one notice row from noticeList, which is passed to the base adapter as its data.
     */
    private class SystemNoticeAdapter extends BaseQuickAdapter<SystemNotice, BaseViewHolder> {

        public SystemNoticeAdapter() {
            super(R.layout.item_system_notice, noticeList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SystemNotice systemNotice) {
            TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
            TextView tvType = baseViewHolder.getView(R.id.tvType);
            TextView tvStatus = baseViewHolder.getView(R.id.tvStatus);
            TextView tvTime = baseViewHolder.getView(R.id.tvTime);
            tvTitle.setText(TextUtils.isEmpty(systemNotice.noticeTitle) ? "" : systemNotice.noticeTitle);
            tvType.setText(TextUtils.isEmpty(systemNotice.noticeTypeStr) ? "" : systemNotice.noticeTypeStr);
            // sendTime is reformatted by OATimeUtils.getTime using the given pattern; an empty
            // sendTime shows as blank.
            tvTime.setText(TextUtils.isEmpty(systemNotice.sendTime) ? "" : OATimeUtils.getTime(systemNotice.sendTime, "yyyy-MM-dd HH:mm:ss"));
            // Maps the state code to a label: "1" shows sent, "2" shows revoked, and "0", empty or
            // any other value shows not sent.
            if (TextUtils.isEmpty(systemNotice.noticeState)) {
                tvStatus.setText("未发送");
            } else if (systemNotice.noticeState.equals("0")) {
                tvStatus.setText("未发送");
            } else if (systemNotice.noticeState.equals("1")) {
                tvStatus.setText("已发送");
            } else if (systemNotice.noticeState.equals("2")) {
                tvStatus.setText("已撤销");
            } else {
                tvStatus.setText("未发送");
            }
        }
    }

    /**
     * Renders one filter option: a chosen item shows the check icon and the highlight text color;
     * any other item hides the icon and uses the plain color.
     */
    private class FilterAdapter extends BaseQuickAdapter<NoticeType, BaseViewHolder> {

        public FilterAdapter(List<NoticeType> layoutResId) {
            super(R.layout.item_dialog_status, layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeType item) {
            TextView tvType = helper.getView(R.id.tvType);
            ImageView ivType = helper.getView(R.id.ivType);
            tvType.setText(item.name);
            if (item.isChoose) {
                ivType.setVisibility(View.VISIBLE);
                tvType.setTextColor(ContextCompat.getColor(SystemNoticeListActivity.this, R.color.ffff3b3b));
            } else {
                ivType.setVisibility(View.GONE);
                tvType.setTextColor(ContextCompat.getColor(SystemNoticeListActivity.this, R.color.ff333333));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK triggers a reload from page 1, so a cancelled screen
        // leaves the list unchanged.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            pageNo = 1;
            loadData();
        }
    }
}
