/*
 * Shows one notice category's audit messages as a paged, pull-to-refresh list; tapping a row opens
 * its detail and marks it read, and the right button opens the category's settings. initValue
 * reads the category from the intent extra "notice". initView dereferences that category and
 * builds the adapter, and initListener uses the adapter, so these steps depend on running in that
 * order. Each loadData call requests the page in pageNo and writes the result into
 * messageAuditList, the same list the adapter draws from. Refresh resets pageNo to 1, load-more
 * increments it, and a failed load-more steps it back.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AuditInfo;
import com.lanletra.wdom.bean.MessageNoticeBean;
import com.lanletra.wdom.bean.NoticeBean;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * @desc 消息中心二级页面
 */
public class AuditMessageActivity extends BaseActivity {
    /**
     * Intent extra key for the NoticeBean, used when this screen receives it and when it is sent
     * to and returned from NoticeSettingActivity.
     */
    public static final String NOTICE = "notice";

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
     * Collects the subscriptions that loadData registers.
     */
    private Presenter mPresenter = new Presenter(this);

    /**
     * Its data list is messageAuditList itself (see the NoticeListAdapter constructor), so
     * changing that list and calling notifyDataSetChanged is enough to redraw the rows.
     */
    private BaseQuickAdapter adapter;

    /**
     * Supplies the title (category name) and the category type sent with every page request; a
     * result from the settings screen replaces it.
     */
    private NoticeBean noticeBean;

    /**
     * Cleared when a page-1 response arrives and appended to for later pages.
     */
    private List<MessageNoticeBean> messageAuditList = new ArrayList<MessageNoticeBean>();

    /**
     * Page number the next request uses; starts at 1.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected boolean initValue() {
        // A missing extra leaves noticeBean null, and initView then throws on getCategoryName.
        noticeBean = (NoticeBean) getIntent().getSerializableExtra(NOTICE);
        return false;
    }

    @Override
    protected void initView(boolean b, int i) {
        mRightImageButton.setImageResource(R.mipmap.icon_more);
        mRightImageButton.setVisibility(View.VISIBLE);
        mTitleText.setText(noticeBean.getCategoryName());
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeListAdapter();
        rvNotice.setAdapter(adapter);
        // The raw mailContent JSON goes to the detail screen unparsed. Setting readFlag to "1" on
        // the local item hides the row's red dot at once, without refetching.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(AuditMessageActivity.this, AuditMessageDetailActivity.class);
                intent.putExtra("auditContent", messageAuditList.get(i).getMailContent());
                intent.putExtra("userMailRelaId", messageAuditList.get(i).getUserMailRelaId());
                startActivity(intent);

                messageAuditList.get(i).setReadFlag("1");
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        // The adapter shows this view while messageAuditList is empty, for example after a first
        // page that returns nothing.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(emptyView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, mRightImageButton);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onNext clear the list instead of appending.
                pageNo = 1;
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; onError undoes it if the request fails.
                pageNo++;
                loadData();
            }
        }, rvNotice);
    }

    @Override
    protected void loadData() {
        // Snapshot of the page being requested, so onNext decides between replacing and appending
        // from the request's own page number.
        final int requestPageNo = pageNo;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MessageNoticeBean>>() {
            @Override
            public Observable<List<MessageNoticeBean>> apiServer() {
                // Reads pageNo and the category type at the moment the observable is built.
                return ApiManager.getInstance().getDataService(AuditMessageActivity.this).userMailInfo(noticeBean.getCategoryType(), pageNo);
            }

            @Override
            public void onNext(List<MessageNoticeBean> noticeBeans) {
                adapter.loadMoreComplete();
                // Page 1 replaces the list. On a later page, a null or empty result calls
                // loadMoreEnd so no further pages are requested; for example, page 3 returning
                // zero items stops paging with pageNo left at 3.
                if (requestPageNo == 1) {
                    messageAuditList.clear();
                } else {
                    if (noticeBeans == null || noticeBeans.size() == 0) {
                        adapter.loadMoreEnd();
                    }
                }


                // A null page-1 result leaves the list empty, so the empty view appears.
                if (noticeBeans != null) {
                    messageAuditList.addAll(noticeBeans);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                //刷新完成
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                //刷新失败
                if (pageNo > 1) {
                    // Rolls back the increment so a retry asks for the same page: if page 2 fails,
                    // pageNo returns to 1 and the next load-more requests 2 again. A failed page 1
                    // leaves pageNo at 1.
                    pageNo--;
                    adapter.loadMoreFail();
                }
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }));

    }

    @Override
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.mBackImageButton) {
            finish();
        } else if (i == R.id.mRightImageButton) {
            // Request code 0 is the one onActivityResult checks; the current category goes along
            // under the same "notice" key.
            Intent intent = new Intent(AuditMessageActivity.this, NoticeSettingActivity.class);
            intent.putExtra(NOTICE, noticeBean);
            startActivityForResult(intent, 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the settings screen replaces noticeBean; later loads and
        // settings launches use the new bean.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            noticeBean = (NoticeBean) data.getSerializableExtra(NOTICE);
        }
    }

    /**
     * Binds one row per message. Its labels and values come from the message's mailContent parsed
     * as AuditInfo JSON, and the audit code picks which rows are shown.
     */
    private class NoticeListAdapter extends BaseQuickAdapter<MessageNoticeBean, BaseViewHolder> {

        public NoticeListAdapter() {
            //绑定布局
            super(R.layout.item_audit_list, messageAuditList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageNoticeBean item) {
            TextView tvSponsor = helper.getView(R.id.tvSponsor);
            TextView tvAuditType = helper.getView(R.id.tvAuditType);

            TextView tvLevel3Key = helper.getView(R.id.tvLevel3Key);
            TextView tvLevel4Key = helper.getView(R.id.tvLevel4Key);

            TextView tvLevel3Value = helper.getView(R.id.tvLevel3Value);
            TextView tvLevel4Value = helper.getView(R.id.tvLevel4Value);

            View viewRed = helper.getView(R.id.viewRed);
            // readFlag "0" shows the red dot. Any other value hides it with INVISIBLE, which keeps
            // its space in the layout.
            if (item.getReadFlag().equals("0")) {
                viewRed.setVisibility(View.VISIBLE);
            } else {
                viewRed.setVisibility(View.INVISIBLE);
            }

            try {
                // Any exception from handleDate is swallowed, and this row's time text is left
                // unchanged.
                helper.setText(R.id.tvTime, handleDate(item.getCreateTime()));
            } catch (Exception e) {

            }

            // Parsed again on every bind from the same string that the detail screen receives.
            AuditInfo auditInfo = new Gson().fromJson(item.getMailContent(), AuditInfo.class);

            try {
                // With no applyName, only the account shows. Otherwise the name is URL-decoded and
                // followed by six spaces and the account, so "A%20B" becomes "A B      " plus the
                // account.
                if (TextUtils.isEmpty(auditInfo.applyName)) {
                    tvSponsor.setText(auditInfo.applyAccount);
                } else {
                    tvSponsor.setText(URLDecoder.decode(auditInfo.applyName, "utf-8") + "      " + auditInfo.applyAccount);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Rows are reused across audit codes. The level-3 row is shown again here (B003 hides
            // it), and every branch sets the level-4 row's visibility, shown for B001/S001 and
            // gone for D001/B003.
            tvLevel3Key.setVisibility(View.VISIBLE);
            tvLevel3Value.setVisibility(View.VISIBLE);
            // A code matching none of the four branches sets no labels, so the recycled row keeps
            // its earlier texts and level-4 visibility; only level 3 is forced visible above.
            if (auditInfo.auditCode.equals("B001")) {
                //实名认证
                tvAuditType.setText("实名");
                tvLevel3Key.setText("姓名");
                tvLevel4Key.setText("身份证号");
                tvLevel3Value.setText(auditInfo.name);
                tvLevel4Value.setText(auditInfo.certificateNo);
                tvLevel4Key.setVisibility(View.VISIBLE);
                tvLevel4Value.setVisibility(View.VISIBLE);

            } else if (auditInfo.auditCode.equals("D001")) {
                //提现
                tvAuditType.setText("提现");
                tvLevel3Key.setText("金额");

                // The amount is formatted by StringUtils.format and prefixed with a yuan sign.
                tvLevel3Value.setText("¥" + StringUtils.format(auditInfo.withdrawCashAmount));
                tvLevel4Key.setVisibility(View.GONE);
                tvLevel4Value.setVisibility(View.GONE);
            } else if (auditInfo.auditCode.equals("S001")) {
                //转账
                tvAuditType.setText("转账");
                tvLevel3Key.setText("订单编号");
                tvLevel4Key.setText("金额");

                tvLevel3Value.setText(auditInfo.orderCode);
                tvLevel4Value.setText("¥" + StringUtils.format(auditInfo.amount));
                tvLevel4Key.setVisibility(View.VISIBLE);
                tvLevel4Value.setVisibility(View.VISIBLE);
            } else if (auditInfo.auditCode.equals("B003")) {
                //联盟名称修改
                tvAuditType.setText("联盟名称修改");
                tvLevel3Key.setVisibility(View.GONE);
                tvLevel3Value.setVisibility(View.GONE);
                tvLevel4Key.setVisibility(View.GONE);
                tvLevel4Value.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the row's time label. A message from a different year gets the full date. Within 24
     * hours, it gets HH:mm if the date matches today, otherwise 昨天 plus HH:mm. With exactly one
     * whole day elapsed whose date equals the date 24 hours ago, it also gets 昨天. Anything else
     * gets the month and day. With now at 09:00 on the 10th: 22:00 on the 9th is 11 h, giving 0
     * days and 昨天22:00; 08:00 on the 9th is 25 h, giving 1 day and 昨天08:00; 20:00 on the 8th is 37
     * h, giving 1 day with a date that is not the 9th, so 08月08日 style.
     */
    private String handleDate(long creatTime) throws ParseException {
        Date messageTime = new Date(creatTime);
        Date nowTime = new Date();

        if (messageTime.getYear() != nowTime.getYear()) {
            return OATimeUtils.getTime(creatTime, "yyyy年MM月dd日 HH:mm");
        }

        long messageTimes = messageTime.getTime();
        long nowTimes = nowTime.getTime();
        // Integer division truncates to whole elapsed days, so 25 hours gives 1 and 23 hours gives
        // 0.
        long shortTime = (nowTimes - messageTimes) / (1000 * 60 * 60 * 24);
        if (shortTime < 1) {
            String messageTimeStr = OATimeUtils.getTime(messageTimes, "yyyy-MM-dd");
            String nowTimeStr = OATimeUtils.getTime(nowTimes, "yyyy-MM-dd");
            if (messageTimeStr.equals(nowTimeStr)) {
                return OATimeUtils.getTime(creatTime, "HH:mm");
            } else {
                return "昨天" + OATimeUtils.getTime(creatTime, "HH:mm");
            }
        } else if (shortTime == 1 && OATimeUtils.getTime(messageTimes, "yyyy-MM-dd").equals(OATimeUtils.getTime(nowTimes - 1000 * 60 * 60 * 24, "yyyy-MM-dd"))) {
            return "昨天" + OATimeUtils.getTime(creatTime, "HH:mm");
        } else {
            return OATimeUtils.getTime(creatTime, "MM月dd日 HH:mm");
        }
    }


}
