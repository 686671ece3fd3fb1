/*
 * Shows a paged, pull-to-refresh list of audit messages for the notice category passed in the
 * intent. Each page is requested through the Presenter and merged into messageAuditList, which is
 * also the adapter's backing list. Every row parses its JSON mail content into key/value entries
 * and renders them in a nested list. Tapping an entry pulls the auditCode and businessId entries
 * out of the message and opens the detail screen. The settings screen can hand back a replacement
 * category, and later loads use it.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AuditBean;
import com.lanletra.wdom.bean.MessageNoticeBean;
import com.lanletra.wdom.bean.NoticeBean;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class AuditActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Intent extra key: the category arrives under it, is passed to the settings screen under it,
     * and the settings screen returns its result under it.
     */
    public static final String NOTICE = "notice";
    private BaseQuickAdapter adapter;
    private List<MessageNoticeBean> messageAuditList = new ArrayList<>();
    /**
     * One-based page index; refresh resets it to 1 and load-more increments it before loading.
     */
    private int pageNo = 1;
    private Presenter mPresenter = new Presenter(this);

    /**
     * Filled from the tapped message's entries just before the detail screen is opened.
     */
    private String auditCode;
    private String businessId;
    private NoticeBean noticeBean;

    @Override
    protected boolean initValue() {
        // initView reads noticeBean without a null check, so the intent must carry a NoticeBean
        // under NOTICE.
        noticeBean = (NoticeBean) getIntent().getSerializableExtra(NOTICE);
        return false;
    }

    @Override
    protected void initView(boolean success, int errorCode) {
        mRightImageButton.setImageResource(R.mipmap.icon_more);
        mRightImageButton.setVisibility(View.VISIBLE);
        mTitleText.setText(noticeBean.getCategoryName());
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps messageAuditList itself, so clearing or appending to that list changes
        // what is shown once notifyDataSetChanged runs.
        adapter = new NoticeListAdapter();
        rvNotice.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, mRightImageButton);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the page back at 1, onNext replaces the list instead of appending.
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
        }, rvNotice);

        View empty = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(empty);
    }

    @Override
    protected void loadData() {
        // Captured now so onNext can tell a first page from a later one even after pageNo moves.
        final int requestPageNo = pageNo;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MessageNoticeBean>>() {
            @Override
            public Observable<List<MessageNoticeBean>> apiServer() {
                return ApiManager.getInstance().getDataService(AuditActivity.this)
                        .userMailInfoList(noticeBean.getCategoryType(), pageNo);
            }

            @Override
            public void onNext(List<MessageNoticeBean> data) {
                adapter.loadMoreComplete();
                // A first page replaces everything. On a later page, an empty or null result turns
                // off further load-more.
                if (requestPageNo == 1) {
                    messageAuditList.clear();
                } else {
                    if (data == null || data.size() == 0) {
                        // No clear is needed here because the later branch only appends;
                        // loadMoreEnd keeps the adapter from asking for more.
                        adapter.loadMoreEnd();
                    }
                }
                if (data != null) {
                    messageAuditList.addAll(data);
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
            public void onError(Throwable e, String message) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Rolling pageNo back means the next load-more request asks for the same page
                // again, e.g. a failed page 3 is retried as 3, not 4.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }
        }));

    }

    @Override
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightImageButton:
                intent = new Intent(AuditActivity.this, NoticeSettingActivity.class);
                intent.putExtra(NOTICE, noticeBean);
                // Request code 0 is the one onActivityResult checks for the returned category.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_audit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Only noticeBean changes here; the next load uses its category type.
            noticeBean = (NoticeBean) data.getSerializableExtra("notice");
        }
    }

    /**
     * Rows are bound from messageAuditList, shared with the activity, so paging updates feed
     * straight into it.
     */
    private class NoticeListAdapter extends BaseQuickAdapter<MessageNoticeBean, BaseViewHolder> {

        public NoticeListAdapter() {
            super(R.layout.item_audit, messageAuditList);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final MessageNoticeBean messageNoticeBean) {
            ImageView imgState = baseViewHolder.getView(R.id.ivStatus);
            try {
                // Any failure while formatting the time is swallowed, leaving tvTime with whatever
                // the recycled row already showed.
                baseViewHolder.setText(R.id.tvTime, handleDate(messageNoticeBean.getCreateTime()));
            } catch (Exception e) {
            }

            //根据状态设置左侧图的不同
            if (TextUtils.isEmpty(messageNoticeBean.getAuditState())) {
                // A missing state and "awaiting" both get the fail icon; any other non-empty state
                // gets the success icon.
                imgState.setImageResource(R.mipmap.icon_audit_fail);
            } else {
                if(messageNoticeBean.getAuditState().equals("awaiting")){
                    imgState.setImageResource(R.mipmap.icon_audit_fail);
                } else {
                    imgState.setImageResource(R.mipmap.icon_audit_success);
                }

            }

            Gson gson = new Gson();
            // The mail content is a JSON array of key/type/value entries. Entries whose type
            // contains "param" or "imgs" are dropped before display, e.g. a type of "imgs_list" is
            // hidden.
            List<AuditBean> mailContent = gson.
                    fromJson(messageNoticeBean.getMailContent(), new TypeToken<List<AuditBean>>() {
                    }.getType());
            List<AuditBean> list = new ArrayList<>();
            for (int i = 0; i < mailContent.size(); i++) {
                //不显示参数页
                if (!mailContent.get(i).type.contains("param")) {
                    //不显示图片
                    if (!mailContent.get(i).type.contains("imgs")) {
                        list.add(mailContent.get(i));
                    }
                }
            }
            // Each row builds its own inner list and adapter on every bind, so the nested view
            // always reflects the current message.
            RecyclerView recyclerView = baseViewHolder.getView(R.id.mRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(AuditActivity.this));
            AuditAdapter adapter = new AuditAdapter(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The outer row's current position is read at tap time rather than captured at
                    // bind time, since rows can move after binding.
                    int position1 = baseViewHolder.getAdapterPosition();
                    String mailContent = messageAuditList.get(position1).getMailContent();
                    Gson gson = new Gson();
                    List<AuditBean> mailContents = gson.
                            fromJson(messageNoticeBean.getMailContent(), new TypeToken<List<AuditBean>>() {
                            }.getType());
                    // Entries are scanned to the end, so a repeated key keeps its last value. Values
                    // from an earlier tap are dropped first.
                    auditCode = null;
                    businessId = null;
                    for (int i = 0; i < mailContents.size(); i++) {
                        if (mailContents.get(i).key.equals("auditCode")) {
                            auditCode = (String) mailContents.get(i).value;
                        }
                        if (mailContents.get(i).key.equals("businessId")) {
                            businessId = (String) mailContents.get(i).value;
                        }
                    }
                    // Navigation needs both values; if either entry is missing or empty, the tap
                    // does nothing.
                    if (TextUtils.isEmpty(auditCode)) {
                        return;
                    }
                    if (TextUtils.isEmpty(businessId)) {
                        return;
                    }

                    Intent intent = new Intent(AuditActivity.this, AuditDetailActivity.class);
                    intent.putExtra("auditCode", auditCode);
                    intent.putExtra("businessId", businessId);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Renders one key/value entry per line inside a message row.
     */
    private class AuditAdapter extends BaseQuickAdapter<AuditBean, BaseViewHolder> {

        public AuditAdapter(List<AuditBean> mailContents) {
            super(R.layout.item_audit_message, mailContents);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuditBean item) {
            helper.setText(R.id.tvKey, item.key);
            if (item.type.equals("money")) {
                // Money values are cast to Double, the type Gson gives untyped JSON numbers. They
                // are formatted and prefixed with a yuan sign.
                helper.setText(R.id.tvValue,
                        "¥" + StringUtils.format(new BigDecimal((Double) item.value)));
            } else {
                try {
                    if (TextUtils.isEmpty((String) item.value)) {
                        helper.setText(R.id.tvValue, "");
                    } else {
                        // Other values are treated as URL-encoded UTF-8 text, e.g. "a%20b+c" is
                        // shown as "a b c". An empty or null value shows as an empty string.
                        helper.setText(R.id.tvValue, URLDecoder.decode((String) item.value,
                                "utf-8"));
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Picks a label from how old the timestamp is. Another calendar year gets the full
     * year-month-day form. Otherwise the whole days elapsed decide: under one day shows just HH:mm
     * when the calendar date matches, or a "昨天" (yesterday) prefix when it does not.
     */
    private String handleDate(long timeStamp) throws ParseException {
        //时间转换
        long lastTime = timeStamp;
        Date lastDate = new Date(lastTime);
        Date currentDate = new Date();
        // Date.getYear compares years in the device's local time zone.
        if (lastDate.getYear() != currentDate.getYear()) {
            return OATimeUtils.getTime(timeStamp, "yyyy年MM月dd日 HH:mm");
        } else {
            //计算时间间隔
            long lastTime1 = lastDate.getTime();
            long currentTime = currentDate.getTime();
            // Integer division truncates to whole days, e.g. 30 hours elapsed gives 1.
            long interval = (currentTime - lastTime1) / (60 * 60 * 24 * 1000);
            if (interval < 1) {
                String date = OATimeUtils.getTime(lastTime1, "yyyy-MM-dd");
                String date1 = OATimeUtils.getTime(currentTime, "yyyy-MM-dd");
                // Under 24 hours can still cross midnight: 23:30 seen at 08:00 next day gives
                // interval 0 but different dates, so it gets the yesterday prefix.
                if (date.equals(date1)) {
                    return OATimeUtils.getTime(timeStamp, "HH:mm");
                } else {
                    return "昨天" + OATimeUtils.getTime(timeStamp, "HH:mm");
                }

            } else if (interval == 1) {
                return "昨天" + OATimeUtils.getTime(timeStamp, "HH:mm");
            } else {
                // Two or more whole days in the same year show month and day without the year.
                return OATimeUtils.getTime(timeStamp, "MM月dd日 HH:mm");
            }
        }
    }

}
