/*
 * Shows a paged, pull-to-refresh list of mail notices for one category, which is passed in as a
 * NoticeBean, and marks that category as read each time data loads. loadData fetches the page in
 * pageNo into messageNoticeList, which NoticeListAdapter displays. Each row has its own
 * three-column picture grid that opens the image pager. Refresh resets pageNo to 1, load-more
 * increments it, and a failed load-more rolls it back. initView must run before initListener,
 * because initListener attaches listeners to the adapter that initView creates.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.MessageNoticeBean;
import com.lanletra.wdom.bean.NoticeBean;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class NoticeListActivity extends BaseActivity {
    /**
     * Extra key for the NoticeBean, used at launch, when opening settings and when reading the
     * settings result.
     */
    public static final String NOTICE = "notice";

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter adapter;

    private NoticeBean noticeBean;
    private List<MessageNoticeBean> messageNoticeList = new ArrayList<>();
    /**
     * 1-based page to request next. Refresh sets it to 1, load-more adds 1, and a failed request
     * above page 1 subtracts it back.
     */
    private int pageNo = 1;

    private Presenter mPresenter = new Presenter(this);

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected boolean initValue() {
        // noticeBean must be present, because initView reads its category name and every load
        // reads its category type.
        noticeBean = (NoticeBean) getIntent().getSerializableExtra(NOTICE);
        return false;
    }

    @Override
    protected void initView(boolean useNightMode, int statusBarHeight) {
        mRightImageButton.setImageResource(R.mipmap.icon_more);
        mRightImageButton.setVisibility(View.VISIBLE);
        mTitleText.setText(noticeBean.getCategoryName());

        rvNotice.setLayoutManager(new LinearLayoutManager(this));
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
                pageNo = 1;
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo = pageNo + 1;
                loadData();
            }
        }, rvNotice);
        // The adapter shows this view whenever messageNoticeList is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(view);
    }

    @Override
    protected void loadData() {
        // Captures the page this call is for, so onNext decides about clearing and end-of-list for
        // that page even if pageNo has changed in the meantime.
        final int requestPageNo = pageNo;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MessageNoticeBean>>() {

            @Override
            public Observable<List<MessageNoticeBean>> apiServer() {
                return ApiManager.getInstance().getDataService(NoticeListActivity.this).userMailInfo(noticeBean.getCategoryType(), pageNo);
            }

            @Override
            public void onNext(List<MessageNoticeBean> messageNoticeBeans) {
                // Ends the load-more spinner first. For page 1 the list is cleared before the new
                // items are added. An empty or null later page marks the end, so no further loads
                // are requested.
                adapter.loadMoreComplete();
                if (requestPageNo == 1) {
                    messageNoticeList.clear();
                } else {
                    if (messageNoticeBeans == null || messageNoticeBeans.size() == 0) {
                        adapter.loadMoreEnd();
                    }
                }
                if (messageNoticeBeans != null) {
                    messageNoticeList.addAll(messageNoticeBeans);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e, String errMsg) {
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
                // Rolling pageNo back makes the next load-more ask for the same page again. For
                // example, a failed page 3 returns pageNo to 2, so the retry increments it back to
                // 3.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                    adapter.loadMoreFail();
                }
            }
        }));

        // Every load, including refresh and load-more, also asks the server to mark this category
        // as read. It sends a NoticeBean carrying only the category type, and the result is
        // ignored.
        final NoticeBean mNoticeBean = new NoticeBean();
        mNoticeBean.mailCategoryType = noticeBean.getCategoryType();

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
            @Override
            public Observable<String> apiServer() {
                return ApiManager.getInstance().getDataService(NoticeListActivity.this).markAllAsRead(mNoticeBean);
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errMsg) {

            }
        }));
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightImageButton:
                // Request code 0 is what onActivityResult checks to recognise the settings result.
                Intent intent = new Intent(this, NoticeSettingActivity.class);
                intent.putExtra(NOTICE, noticeBean);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Later loads use the category type of the returned bean.
            noticeBean = (NoticeBean) data.getSerializableExtra(NOTICE);
        }
    }

    private class NoticeListAdapter extends BaseQuickAdapter<MessageNoticeBean, BaseViewHolder> {

        public NoticeListAdapter() {
            super(R.layout.item_notice_list, messageNoticeList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final MessageNoticeBean item) {
            // handleDate declares ParseException. Any exception here is swallowed so the title,
            // content and pictures still bind.
            try {
                baseViewHolder.setText(R.id.tvTime, handleDate(item.getCreateTime()));
            } catch (Exception e) {

            }
            baseViewHolder.setText(R.id.tvTitle, item.getMailTitle());
            baseViewHolder.setText(R.id.tvContent, item.getMailContent());

            // Each row has its own nested grid. Because rows are recycled, the layout manager and
            // adapter are rebuilt for the current item's images on every bind, and the grid is
            // hidden when there are none.
            RecyclerView mPictureRecyclerView = (RecyclerView) baseViewHolder.getView(R.id.mPictureRecyclerView);

            ArrayList<String> imgList = item.getImgList();
            if (null != imgList && imgList.size() != 0) {
                mPictureRecyclerView.setVisibility(View.VISIBLE);

                mPictureRecyclerView.setLayoutManager(new GridLayoutManager(NoticeListActivity.this, 3));
                PictureAdapter pictureAdapter = new PictureAdapter(imgList);
                mPictureRecyclerView.setAdapter(pictureAdapter);
                pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(NoticeListActivity.this, ImagePagerActivity.class);
                        // Passes the row's full image list, with the clicked position as the
                        // starting index.
                        intent.putStringArrayListExtra("image_urls", item.getImgList());
                        intent.putExtra("image_index", position);
                        intent.putExtra("come_from", true);
                        startActivity(intent);
                    }
                });
            } else {
                mPictureRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PictureAdapter(List<String> dataList) {
            super(R.layout.item_picture, dataList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String item) {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.ivPicture);
            Glide.with(NoticeListActivity.this).load(item).centerCrop().into(imageView);
        }
    }

    /**
     * Chooses a format by age. A different calendar year shows the full date; otherwise the number
     * of whole elapsed 24-hour periods decides. Less than one period shows only the time, exactly
     * one adds the prefix 昨天 (yesterday), and two or more shows month and day. For example, a
     * timestamp 30 hours old gives 30 / 24 = 1 and is labelled yesterday, while one 5 hours old
     * gives 0 and shows only HH:mm.
     */
    private String handleDate(long time) throws ParseException {
        Date nowDate = new Date(time);
        Date date = new Date();
        if (nowDate.getYear() != date.getYear()) {
            return OATimeUtils.getTime(time, "yyyy年MM月dd日 HH:mm");
        } else {
            long nowTime = nowDate.getTime();
            long currentTime = date.getTime();
            // Integer division truncates, so 47 hours counts as 1 day. A future timestamp yields 0
            // or less and falls into the time-only case.
            long day = (currentTime - nowTime) / (24 * 60 * 60 * 1000);
            if (day < 1) {
                return OATimeUtils.getTime(time, "HH:mm");
            } else {
                if (day == 1) {
                    return "昨天" + OATimeUtils.getTime(time, "HH:mm");
                } else {
                    return OATimeUtils.getTime(time, "MM月dd日 HH:mm");
                }
            }
        }
    }

}
