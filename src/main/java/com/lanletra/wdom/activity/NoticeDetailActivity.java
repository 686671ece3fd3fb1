/*
 * Shows one notice, fetched by the id passed in the launch intent, and lets the user revoke it or
 * reopen it for editing. loadData requests the notice, fills the text views and appends its
 * pictures to pictureList, which PictureAdapter shows in a three-column grid. It shows the delete
 * and edit buttons only while the notice counts as unsent. Both buttons open a confirmation
 * dialog: confirming delete sends a revoke request and finishes with RESULT_OK, and confirming
 * edit passes the loaded notice to EditNoticeActivity and finishes. The adapter built in initView
 * has to exist before loadData's response arrives, because onNext notifies it.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SystemNotice;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class NoticeDetailActivity extends BaseActivity {

    /**
     * Extra key under which callers pass the notice id; initValue reads it as a String.
     */
    public static final String NOTICEID = "noticeId";

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.tvNoticeTime)
    TextView tvNoticeTime;
    @BindView(R.id.tvNoticeType)
    TextView tvNoticeType;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRightText)
    TextView mRightText;
    @BindView(R.id.mSecondRightText)
    TextView mSecondRightText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mPictureRecyclerView)
    RecyclerView mPictureRecyclerView;
    private PictureAdapter pictureAdapter;

    /**
     * Sent to both the detail query and the revoke request; it stays empty until initValue
     * overwrites it from the intent.
     */
    private String noticeId = "";
    /**
     * Backs the picture grid. The adapter is given this same list, so appending to it and then
     * notifying refreshes the grid, and click positions index straight into it.
     */
    private List<SystemNotice.PicInfo> pictureList = new ArrayList<>();
    /**
     * Last loaded notice, handed to the edit screen. It stays null until the detail response
     * arrives, and in that case the edit intent carries no notice.
     */
    private SystemNotice mSystemNotice;

    private Presenter mPresenter = new Presenter(this);

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected boolean initValue() {
        // getExtras() must be non-null here, so the activity has to be started with the NOTICEID
        // extra.
        noticeId = getIntent().getExtras().getString(NOTICEID);
        return false;
    }

    @Override
    protected void initView(boolean useNightMode, int statusBarHeight) {
        // In night mode the root is padded down by the status bar height so the content starts
        // below the bar.
        if (useNightMode) rootView.setPadding(0, statusBarHeight, 0, 0);
        mTitleText.setText("通知详情");
        mRightText.setText("删除");
        mRightText.setBackgroundColor(ContextCompat.getColor(NoticeDetailActivity.this, R.color.ffff3b3b));
        mSecondRightText.setText("编辑");
        mSecondRightText.setBackgroundColor(ContextCompat.getColor(NoticeDetailActivity.this, R.color.ff333333));

        mPictureRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        pictureAdapter = new PictureAdapter();
        mPictureRecyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rebuilds the URL list in pictureList order so that the clicked grid position
                // picks the same image in the pager.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < pictureList.size(); i++) {
                    list.add(pictureList.get(i).picUrl);
                }
                Intent intent = new Intent(NoticeDetailActivity.this, ImagePagerActivity.class);
                intent.putStringArrayListExtra("image_urls", list);
                intent.putExtra("image_index", position);
                intent.putExtra("come_from", true);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, mRightText, mSecondRightText);
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<SystemNotice>() {

            @Override
            public Observable<SystemNotice> apiServer() {
                return ApiManager.getInstance().getDataService(NoticeDetailActivity.this).queryDetails(noticeId);
            }

            @Override
            public void onNext(SystemNotice systemNotice) {
                mSystemNotice = systemNotice;
                // Null or empty fields are shown as empty text rather than passed through.
                tvTitle.setText(TextUtils.isEmpty(systemNotice.noticeTitle) ? "" : systemNotice.noticeTitle);
                tvNoticeType.setText(TextUtils.isEmpty(systemNotice.noticeTypeStr) ? "" : systemNotice.noticeTypeStr);
                // Four fixed recipient codes map to group labels. Any other non-empty value is
                // shown as it is, and an empty value clears the field.
                if (!TextUtils.isEmpty(systemNotice.recipient)) {
                    if (systemNotice.recipient.equals("distributor_all")) {
                        tvAccount.setText("全部用户");
                    } else if (systemNotice.recipient.equals("distributor_third")) {
                        tvAccount.setText("全部金星");
                    } else if (systemNotice.recipient.equals("distributor_second")) {
                        tvAccount.setText("全部银星");
                    } else if (systemNotice.recipient.equals("distributor_first")) {
                        tvAccount.setText("全部普标");
                    } else {
                        tvAccount.setText(systemNotice.recipient);
                    }
                } else {
                    tvAccount.setText("");
                }

                tvContent.setText(TextUtils.isEmpty(systemNotice.noticeContent) ? "" : systemNotice.noticeContent);
                // sendTime is formatted as year-month-day with seconds; an empty value leaves the
                // field blank.
                tvNoticeTime.setText(TextUtils.isEmpty(systemNotice.sendTime) ? "" : OATimeUtils.getTime(systemNotice.sendTime, "yyyy-MM-dd HH:mm:ss"));
                if (systemNotice.picList != null) {
                    // Appends rather than replaces, so the grid shows whatever pictureList already
                    // held plus this notice's pictures. A null picList adds nothing, but the grid
                    // is still notified.
                    pictureList.addAll(systemNotice.picList);
                }
                pictureAdapter.notifyDataSetChanged();
                // Only state "1" (sent, 已发送) and state "2" (revoked, 已撤销) hide the delete and edit
                // buttons. An empty state, "0" or any other value is treated as unsent and keeps
                // both buttons visible.
                if (TextUtils.isEmpty(systemNotice.noticeState)) {
                    tvStatus.setText("未发送");
                    mRightText.setVisibility(View.VISIBLE);
                    mSecondRightText.setVisibility(View.VISIBLE);
                } else {
                    if (systemNotice.noticeState.equals("0")) {
                        tvStatus.setText("未发送");
                        mRightText.setVisibility(View.VISIBLE);
                        mSecondRightText.setVisibility(View.VISIBLE);
                    } else if (systemNotice.noticeState.equals("1")) {
                        tvStatus.setText("已发送");
                        mRightText.setVisibility(View.GONE);
                        mSecondRightText.setVisibility(View.GONE);
                    } else if (systemNotice.noticeState.equals("2")) {
                        tvStatus.setText("已撤销");
                        mRightText.setVisibility(View.GONE);
                        mSecondRightText.setVisibility(View.GONE);
                    } else {
                        tvStatus.setText("未发送");
                        mRightText.setVisibility(View.VISIBLE);
                        mSecondRightText.setVisibility(View.VISIBLE);
                    }
                }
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
        // The right button asks to delete (dialog mode 0), and the second right button asks to
        // edit (mode 1).
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightText:
                showCustomDialog(0);
                break;
            case R.id.mSecondRightText:
                showCustomDialog(1);
                break;
        }
    }

    /**
     * from chooses the dialog's purpose, 0 for delete and anything else for edit. It decides both
     * the prompt text and what the confirm button does.
     */
    public void showCustomDialog(int from) {
        AlertDialog mDialog = new AlertDialog.Builder(NoticeDetailActivity.this).create();
        // show() runs before the window's content is replaced, so the custom layout set below is
        // the one that stays on screen.
        mDialog.show();
        // Back presses and touches outside can't close the dialog; only its two buttons dismiss
        // it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A default ColorDrawable gives the window a transparent background, so only the
            // custom layout's own shape is drawn.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvDialogContent = (TextView) window.findViewById(R.id.tvContent);
            // Local view from the dialog layout, separate from the activity's tvTitle field.
            TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);

            tvTitle.setVisibility(View.VISIBLE);

            if (from == 0) {
                tvDialogContent.setText("是否删除通知?");
            } else {
                tvDialogContent.setText("是否重新编辑通知?");
            }
            tvDialogSure.setText("确认");
            tvDialogSure.setTextColor(ContextCompat.getColor(this, R.color.ff333333));
            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (from == 0) {
                        // The revoke request needs only the id, so a fresh SystemNotice carrying
                        // just noticeId is sent instead of the loaded one.
                        final SystemNotice systemNotice = new SystemNotice();
                        systemNotice.noticeId = noticeId;
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {

                            @Override
                            public Observable<String> apiServer() {
                                return ApiManager.getInstance().getDataService(NoticeDetailActivity.this).revokeNotice(systemNotice);
                            }

                            @Override
                            public void onNext(String s) {
                                // RESULT_OK is set only when the revoke succeeds; a failed request
                                // leaves the activity open.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e, String errMsg) {

                            }
                        }));
                    } else {
                        // The edit screen is started and this screen is finished, so leaving the
                        // editor does not return to these details.
                        Intent intent = new Intent(NoticeDetailActivity.this, EditNoticeActivity.class);
                        if (mSystemNotice != null) {
                            intent.putExtra("notice", mSystemNotice);
                        }
                        startActivity(intent);
                        finish();
                    }
                    // Runs right after the request is started or the edit screen is launched, so
                    // the dialog closes without waiting for the revoke response.
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Binds each PicInfo to a center-cropped image that Glide loads from its picUrl.
     */
    private class PictureAdapter extends BaseQuickAdapter<SystemNotice.PicInfo, BaseViewHolder> {
        public PictureAdapter() {
            super(R.layout.item_picture, pictureList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final SystemNotice.PicInfo item) {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.ivPicture);
            Glide.with(NoticeDetailActivity.this).load(item.picUrl).centerCrop().into(imageView);
        }
    }
}
