/*
 * Shows a list of notice types fetched from the server and lets the user pick one, returning the
 * choice to the caller. The caller passes the currently chosen name under NOTICENAME. initView
 * sets up the list and its click handler, and loadData fills noticeTypeList, which the adapter
 * draws, marking the row whose name matches. Tapping a row ends the screen with RESULT_OK and that
 * row's name and value.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NoticeType;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class NoticeTypeActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private NoticeTypeAdapter noticeTypeAdapter;
    private Presenter mPresenter = new Presenter(this);
    /**
     * This list is passed to NoticeTypeAdapter's constructor, so rows appear only after items are
     * added here and notifyDataSetChanged is called.
     */
    private List<NoticeType> noticeTypeList = new ArrayList<>();
    /**
     * Name of the type the caller already chose; convert compares each row's name with it to
     * decide which row shows the check mark.
     */
    private String noticeName = "";
    /**
     * These keys are used both to read the incoming choice and to return the new one, so a caller
     * reads its result with the same constants.
     */
    public static final String NOTICENAME = "notice_name";
    public static final String NOTICEVALUE = "notice_value";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_type;
    }

    @Override
    protected boolean initValue() {
        noticeName = getIntent().getExtras().getString(NOTICENAME);
        return false;
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        if (hasStatusBar) {
            // When the window draws under the status bar, this pads the content down by the bar's
            // height.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("通知类型");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeTypeAdapter = new NoticeTypeAdapter();
        mRecyclerView.setAdapter(noticeTypeAdapter);
        noticeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // position indexes noticeTypeList directly, which matches the clicked row because
                // that list is the adapter's data.
                intent.putExtra(NOTICENAME,noticeTypeList.get(position).name);
                intent.putExtra(NOTICEVALUE,noticeTypeList.get(position).value);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // apiServer supplies the request and onNext receives the decoded list; the presenter keeps
        // the returned subscription.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<NoticeType>>() {
            @Override
            public Observable<List<NoticeType>> apiServer() {
                return ApiManager.getInstance().getDataService(NoticeTypeActivity.this).listByType();
            }

            @Override
            public void onNext(List<NoticeType> data) {
                // This appends rather than replaces, so each successful call adds its items after
                // any already in the list.
                noticeTypeList.addAll(data);
                noticeTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {

            }
        }));
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }

    /**
     * Draws each notice type as a title with a check mark that is shown only for the caller's
     * current choice.
     */
    private class NoticeTypeAdapter extends BaseQuickAdapter<NoticeType, BaseViewHolder> {

        public NoticeTypeAdapter() {
            super(R.layout.item_notice_type, noticeTypeList);
        }

        @Override
        protected void convert(BaseViewHolder holder, NoticeType item) {
            TextView tvTitle = holder.getView(R.id.tvTitle);
            ImageView ivChoose = holder.getView(R.id.ivChoose);
            // A null or empty name shows as blank text.
            tvTitle.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
            // The match is by exact name string. If the caller passed this row's name, only this
            // row's mark is visible; the others use GONE, so they take no space.
            if (noticeName.equals(item.name)) {
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                ivChoose.setVisibility(View.GONE);
            }
        }
    }
}
