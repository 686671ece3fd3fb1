/*
 * Shows a paged list of notices in a pull-to-refresh RecyclerView. It can open a detail screen or
 * an add screen, and it reloads from page 1 when either returns RESULT_OK. loadData builds one
 * request from pageNo and the two filter strings. It sends the request through the presenter, then
 * merges the returned page into noticeList, which the adapter also uses as its data. Refresh
 * resets pageNo to 1, load-more advances it, and a failed load-more steps it back. initView must
 * create the adapter before initListener attaches listeners to it.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AuthorityManagementActivity extends BaseActivity {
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
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRightText)
    TextView mRightText;
    /**
     * Created in initView, not at declaration, so it stays null until initView has run.
     */
    private SystemNoticeAdapter systemNoticeAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here followed by
     * notifyDataSetChanged is what changes the rows on screen.
     */
    private List<SystemNotice> noticeList = new ArrayList<>();
    private List<NoticeType> noticeTypeList = new ArrayList<>();
    private Presenter mPresenter = new Presenter (this);
    private Boolean isCheck = true;
    /**
     * 1-based number of the page to request next; loadData reads it once per call and copies it
     * into the request.
     */
    private int pageNo = 1;
    /**
     * This filter and noticeType are sent with every request; nothing in this class changes them
     * from the empty string.
     */
    private String noticeState="";
    private String noticeType = "";



    @Override
    protected int getLayoutRes () {
        return R.layout.activity_authority_management;
    }

    @Override
    protected boolean initValue () {
        return false;
    }

    @Override
    protected void initListener () {

        // Clicks on these views are routed to onViewClick.
        setOnClickListener (mBackImageButton,mRightText,mSecondImageButton);

        // Any row opens the detail screen with request code 10, without passing the tapped
        // position or item.
        systemNoticeAdapter.setOnItemClickListener (new BaseQuickAdapter.OnItemClickListener () {
            @Override
            public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AuthorityManagementActivity.this, AuthorityManagementDetailActivity.class);
                startActivityForResult (intent,10);
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener (new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh () {
                // A refresh always restarts from the first page so that onNext replaces the list
                // instead of appending.
                pageNo=1;
                loadData ();

            }
        });
        systemNoticeAdapter.setOnLoadMoreListener (new BaseQuickAdapter.RequestLoadMoreListener () {
            @Override
            public void onLoadMoreRequested () {
                // The page is advanced before the request; if that request fails, onError moves it
                // back so the next load-more asks for the same page again.
                pageNo++;
                loadData ();
            }
        },mRecyclerView);

    }

    @Override
    protected void initView (boolean useStatusBarColor, int statusBarColor) {
        if (useStatusBarColor) {
            rootView.setPadding (0, statusBarColor, 0, 0);
        }
        mSecondImageButton.setVisibility (View.VISIBLE);
        mRightImageButton.setVisibility (View.GONE);
        mRightImageButton.setImageResource (R.mipmap.icon_add_notice);
        mRecyclerView.setLayoutManager (new LinearLayoutManager (this));
        systemNoticeAdapter = new SystemNoticeAdapter ();
        mRecyclerView.setAdapter (systemNoticeAdapter);
        View emptyView = LayoutInflater.from (this).inflate (R.layout.empty_view, null, false);
        systemNoticeAdapter.setEmptyView (emptyView);
        mTitleText.setText ("权限管理");
        mRightText.setVisibility (View.VISIBLE);
        mRightText.setText ("新增");
        mRightText.setBackgroundColor (ContextCompat.getColor (this, R.color.ff333333));

    }

    @Override
    protected void loadData () {
        // Page size is fixed at 10, and onNext uses the same 10 to decide that the last page has
        // been reached.
        NoticeReq noticeReq = new NoticeReq ();
        noticeReq.pageNo = pageNo;
        noticeReq.pageSize = 10;
        noticeReq.noticeType = noticeType;
        noticeReq.noticeState = noticeState;
        mPresenter.addSubscription (mPresenter.callServerApi (new PresenterListener<List<SystemNotice>> () {
            @Override
            public Observable<List<SystemNotice>> apiServer () {
                // Called by the presenter to obtain the Observable; noticeReq is captured here, so
                // the callbacks see the page this call asked for even if pageNo changes meanwhile.
                return ApiManager.getInstance ().getDataService (AuthorityManagementActivity.this).pageQueryNotice (noticeReq);
            }

            @Override
            public void onNext (List<SystemNotice> systemNotices) {
                // Ends the adapter's loading footer before the data is applied.
                systemNoticeAdapter.loadMoreComplete ();
                // A first-page result replaces everything: the shared list is cleared and re-set
                // on the adapter, and the refresh spinner stops.
                if (noticeReq.pageNo == 1) {
                    noticeList.clear ();
                    systemNoticeAdapter.setNewData (noticeList);
                    if (mSwipeRefreshLayout.isRefreshing ()) {
                        mSwipeRefreshLayout.setRefreshing (false);
                    }
                }
                // Fewer than 10 items means no further page; for example, 7 items on page 3 ends
                // load-more, so no page 4 is requested.
                if (systemNotices.size () < 10) {
                    systemNoticeAdapter.loadMoreEnd ();
                }
                noticeList.addAll (systemNotices);
                systemNoticeAdapter.notifyDataSetChanged ();
            }

            @Override
            public void onCompleted () {
                // Clears the spinner if onNext did not already clear it, for example when the
                // stream completes without any item.
                if (mSwipeRefreshLayout.isRefreshing ()) {
                    mSwipeRefreshLayout.setRefreshing (false);
                }
            }

            @Override
            public void onError (Throwable e, String message) {
                if (mSwipeRefreshLayout.isRefreshing ()) {
                    mSwipeRefreshLayout.setRefreshing (false);
                }
                // Only a failed load-more (page 2 or later) shows the load-more failure footer; a
                // failed first page just stops the spinner.
                if (noticeReq.pageNo > 1) {
                    systemNoticeAdapter.loadMoreFail ();
                    // Rolls back only if no refresh has reset pageNo since: if page 3 fails while
                    // pageNo is still 3, it becomes 2, but if a refresh already set it to 1, it is
                    // left alone.
                    if (pageNo == noticeReq.pageNo) {
                        pageNo--;
                    }
                }
            }
        }));
    }

    @Override
    protected void onResume () {
        super.onResume ();
    }

    @Override
    protected void onPause () {
        super.onPause ();
    }

    @Override
    public void onViewClick (View v) {
        switch (v.getId ()) {
            case R.id.mBackImageButton:
                finish ();
                break;
            case R.id.mRightText:
                Intent intent = new Intent (this, AddAuthorityManagementActivity.class);
                startActivityForResult (intent, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Both the detail and add screens use request code 10, so a RESULT_OK from either reloads
        // the list from page 1.
        if (requestCode==10&&resultCode==RESULT_OK){
            pageNo=1;
            loadData();
        }
    }

    /**
     * Adapter bound to item_authority_management rows; convert fills no views.
     */
    private class SystemNoticeAdapter extends BaseQuickAdapter<SystemNotice, BaseViewHolder> {

        public SystemNoticeAdapter () {
            // Passes the activity's noticeList as the backing data, so the adapter and activity
            // share one list.
            super (R.layout.item_authority_management, noticeList);
        }

        @Override
        protected void convert (BaseViewHolder helper, SystemNotice item) {


        }
    }
}
