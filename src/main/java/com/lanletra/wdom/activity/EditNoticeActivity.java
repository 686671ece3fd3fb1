/*
 * Lets a user edit a notice's title, content, type, recipient, send time and up to three pictures,
 * then either send it or save it. initValue reads an optional serialized SystemNotice from the
 * intent, and initView copies its fields into local state and widgets. The type, receiver and time
 * pickers report back through onActivityResult. Gallery picks are kept in selectionData, pictures
 * already on the server in netPictureList, and what the grid shows in pictureList. On send, or on
 * confirming the back dialog, any local picks are uploaded first and the returned URLs are
 * appended to the kept server pictures before the notice is posted.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.ImageAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SystemNotice;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class EditNoticeActivity extends BaseActivity {
    /**
     * Intent extra key under which a caller passes the SystemNotice to edit.
     */
    public static final String NOTICE = "notice";
    /**
     * Request codes for the three picker screens started from onViewClick and told apart in
     * onActivityResult.
     */
    public static final int TIMEREQUESTCODE = 1;
    public static final int RECEIVERREQUESTCODE = 2;
    public static final int TYPEREQUESTCODE = 3;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRightText)
    TextView mRightText;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvNoticeType)
    TextView tvNoticeType;
    @BindView(R.id.tvReceiver)
    TextView tvReceiver;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    private ImageAdapter imageAdapter;
    /**
     * Pictures shown in the grid: kept server pictures first, then local picks. Each delete
     * removes its entry here by position.
     */
    private List<SystemNotice.PicInfo> pictureList = new ArrayList<>();
    /**
     * Server pictures still kept, which are resent as-is. This list also caps new picks at 3 minus
     * its size.
     */
    private List<SystemNotice.PicInfo> netPictureList = new ArrayList<>();
    /**
     * Gallery picks not yet uploaded. An empty list lets saving skip the upload call.
     */
    private List<LocalMedia> selectionData = new ArrayList<>();
    /**
     * Recipient code sent to the server. initView maps the four codes it knows to display labels.
     */
    private String recipient = "distributor_all";
    private String noticeType = "system_notice";
    private String noticeId = "";
    private String noticeState = "";
    private String state = "";
    private String creatTime = "";
    /**
     * "1" means send immediately and goes with an empty sendTime. Any other value uses sendTime.
     */
    private String isDefaultTime = "1";
    /**
     * Raw time value for the server, kept apart from the formatted text shown in tvSendTime.
     */
    private String sendTime = "";
    private Presenter mPresenter = new Presenter(this);
    private SystemNotice systemNotice;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_notice;
    }

    @Override
    protected boolean initValue() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable(NOTICE) != null) {
            systemNotice = (SystemNotice) getIntent().getExtras().getSerializable(NOTICE);
        }
        return false;
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        // Pads the root by the status bar height so the header is not drawn under the bar.
        if (hasStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("编辑通知");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("发送");
        mRightText.setBackgroundColor(ContextCompat.getColor(this, R.color.ff333333));
        // Three-column grid, the same span used in the picker and the three-picture cap.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Only an edited notice fills state here; a new one keeps the defaults set on the fields.
        if (systemNotice != null) {
            // Server pictures go into both lists: netPictureList tracks what to resend,
            // pictureList what to show.
            netPictureList.addAll(systemNotice.picList);
            pictureList.addAll(systemNotice.picList);
            noticeId = systemNotice.noticeId;
            recipient = systemNotice.recipient;
            noticeType = systemNotice.noticeType;
            noticeState = systemNotice.noticeState;
            state = systemNotice.state;
            creatTime = systemNotice.createTime;
            etTitle.setText(systemNotice.noticeTitle);
            etContent.setText(systemNotice.noticeContent);
            tvNoticeType.setText(systemNotice.noticeTypeStr);

            // Known recipient codes get a fixed label. Any other non-empty value is shown
            // unchanged, and an empty one clears the text.
            if (TextUtils.isEmpty(systemNotice.recipient)) {
                tvReceiver.setText("");
            } else {
                if (systemNotice.recipient.equals("distributor_all")) {
                    tvReceiver.setText("全部用户");
                } else if (systemNotice.recipient.equals("distributor_third")) {
                    tvReceiver.setText("全部金星");
                } else if (systemNotice.recipient.equals("distributor_second")) {
                    tvReceiver.setText("全部银星");
                } else if (systemNotice.recipient.equals("distributor_first")) {
                    tvReceiver.setText("全部普标");
                } else {
                    tvReceiver.setText(systemNotice.recipient);
                }
            }
            // With isDefaultTime "1" only the immediate label is shown and sendTime stays empty.
            // Otherwise a stored sendTime is formatted for display and kept raw for saving.
            if (!TextUtils.isEmpty(systemNotice.isDefaultTime)) {
                if (systemNotice.isDefaultTime.equals("1")) {
                    tvSendTime.setText("立即发送");
                } else {
                    if (!TextUtils.isEmpty(systemNotice.sendTime)) {
                        tvSendTime.setText(OATimeUtils.getTime(systemNotice.sendTime, "yyyy-MM-dd HH:mm:ss"));
                        sendTime = systemNotice.sendTime;
                    }
                }

            } else {
                if (!TextUtils.isEmpty(systemNotice.sendTime)) {
                    tvSendTime.setText(OATimeUtils.getTime(systemNotice.sendTime, "yyyy-MM-dd HH:mm:ss"));
                    sendTime = systemNotice.sendTime;
                }
            }

            // isDefaultTime is overwritten only when non-empty, so a missing value keeps the "1"
            // default.
            if (!TextUtils.isEmpty(systemNotice.isDefaultTime)) {
                isDefaultTime = systemNotice.isDefaultTime;

            }
        }
        // The adapter holds pictureList itself, so changes to that list show after
        // notifyDataSetChanged.
        imageAdapter = new ImageAdapter(pictureList, this);
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            // Removes the tapped picture from every list by matching picUrl. Each loop stops at
            // its first match, so with duplicate URLs only one entry goes from each list.
            @Override
            public void onItemDelClick(View view, int position) {
                //刪除原數據
                for (int i = 0; i < netPictureList.size(); i++) {
                    // Dropping a server picture here keeps it out of the saved picList and raises
                    // the cap for the next pick by one.
                    if (netPictureList.get(i).picUrl.equals(pictureList.get(position).picUrl)) {
                        netPictureList.remove(netPictureList.get(i));
                        break;
                    }
                }
                //刪除selectionData中的數據
                for (int i = 0; i < selectionData.size(); i++) {
                    // From Android Q on, a pick's path comes from getAndroidQToPath, as in
                    // onResult. The same field must be compared here or the match fails.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (selectionData.get(i).getAndroidQToPath().equals(pictureList.get(position).picUrl)) {
                            selectionData.remove(selectionData.get(i));
                            break;
                        }
                    } else {
                        if (selectionData.get(i).getPath().equals(pictureList.get(position).picUrl)) {
                            selectionData.remove(selectionData.get(i));
                            break;
                        }
                    }
                }
                // Removed last, because both loops above read pictureList.get(position) to find
                // the URL.
                pictureList.remove(position);
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTakePhotoClick() {
                PictureSelector.create(EditNoticeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .selectionData(selectionData)
                        .maxSelectNum(3 - netPictureList.size())
                        .isCompress(true)
                        .imageEngine(new ImageEngine() {
                            @Override
                            public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                            @Override
                            public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @NonNull SubsamplingScaleImageView longImageView, @Nullable OnImageCompleteCallback callback) {
                                Glide.with(context).load(url).into(imageView);

                            }

                            @Override
                            public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @NonNull SubsamplingScaleImageView longImageView) {
                                Glide.with(context).load(url).into(imageView);

                            }

                            @Override
                            public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);

                            }

                            @Override
                            public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);

                            }

                            // Left empty, so GIFs get no image from this engine.
                            @Override
                            public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

                            }
                        })
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                pictureList.clear();
                                selectionData.clear();
                                pictureList.addAll(netPictureList);
                                for (int i = 0; i < result.size(); i++) {
                                    LocalMedia localMedia=result.get(i);
                                    SystemNotice.PicInfo picInfo=new SystemNotice.PicInfo();
                                    selectionData.add(localMedia);
                                    // The Q path is used from Android Q on, matching the checks in
                                    // delete and upload.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        picInfo.picUrl=localMedia.getAndroidQToPath();
                                    } else {
                                        picInfo.picUrl=localMedia.getPath();
                                    }
                                    pictureList.add(picInfo);

                                }
                                imageAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // These five views are routed to onViewClick. Back goes to the save dialog instead of
        // closing directly.
        setOnClickListener(mBackImageButton, tvSendTime, tvNoticeType, tvReceiver, mRightText);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                showEditDialog();
                break;
            // Send: post the notice through saveOrUpdateAndSendNotice. The dialog's save path
            // below uses saveOrUpdateNotice instead.
            case R.id.mRightText:
                String title = etTitle.getText().toString();
                String content = etContent.getText().toString();
                // An empty title or content stops here with a toast and makes no request.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShortToast(EditNoticeActivity.this, "请输入通知标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToast(EditNoticeActivity.this, "请输入通知内容");
                    return;
                }
                showLoadingDialog();
                // Builds a fresh notice from local state, so edits from the pickers and the text
                // fields are the ones sent.
                final SystemNotice mSystemNotice = new SystemNotice();
                mSystemNotice.noticeId = noticeId;
                mSystemNotice.isDefaultTime = isDefaultTime;
                mSystemNotice.noticeState = noticeState;
                mSystemNotice.state = state;
                mSystemNotice.createTime = creatTime;
                mSystemNotice.noticeTitle = title;
                mSystemNotice.sendTime = sendTime;
                mSystemNotice.noticeContent = content;
                mSystemNotice.recipient = recipient;
                mSystemNotice.noticeType = noticeType;
                // No local picks, so no upload is needed and the kept server pictures are posted
                // as the list.
                if (selectionData.size() == 0) {
                    mSystemNotice.picList = netPictureList;
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(EditNoticeActivity.this).saveOrUpdateAndSendNotice(mSystemNotice);
                        }

                        @Override
                        public void onNext(String stringResponseBase) {
                            // Success closes the loading dialog, returns RESULT_OK to the caller
                            // and ends the screen.
                            mLoading.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e, String error) {
                            mLoading.dismiss();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
                } else {
                    // One multipart body per pick. Each key ends the part name with quotes and
                    // adds a filename. The number is string concatenation, not a sum: millis 5000
                    // and index 1 give "50001.jpg". The index keeps keys distinct when picks share
                    // a millisecond, since a repeated key would replace an earlier one in the map.
                    final Map<String, RequestBody> photos = new HashMap<>();
                    for (int i = 0; i < selectionData.size(); i++) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            photos.put("files\"; filename=\"" + System.currentTimeMillis() + i + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(selectionData.get(i).getAndroidQToPath())));
                        } else {
                            photos.put("files\"; filename=\"" + System.currentTimeMillis() + i + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(selectionData.get(i).getPath())));
                        }
                    }
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<String>>() {
                        @Override
                        public Observable<List<String>> apiServer() {
                            // Uploads the picks first. The server's URLs for them arrive in
                            // onNext.
                            return ApiManager.getInstance().getDataService(EditNoticeActivity.this).uploadMultiple("noticeImg", photos);
                        }

                        @Override
                        public void onNext(List<String> strings) {
                            mSystemNotice.picList.addAll(netPictureList);
                            for (int i = 0; i < strings.size(); i++) {
                                SystemNotice.PicInfo picInfo = new SystemNotice.PicInfo();
                                picInfo.picUrl = strings.get(i);
                                mSystemNotice.picList.add(picInfo);
                            }
                            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                                @Override
                                public Observable<String> apiServer() {
                                    return ApiManager.getInstance().getDataService(EditNoticeActivity.this).saveOrUpdateAndSendNotice(mSystemNotice);
                                }

                                @Override
                                public void onNext(String stringResponseBase) {
                                    mLoading.dismiss();
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e, String error) {
                                    mLoading.dismiss();
                                }

                                @Override
                                public void onCompleted() {

                                }
                            }));
                        }

                        @Override
                        public void onError(Throwable e, String error) {
                            mLoading.dismiss();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
                }

                break;
            case R.id.tvNoticeType:
                // Each picker gets the current label so it can preselect it. Its answer is handled
                // in onActivityResult.
                Intent intent3 = new Intent(this, NoticeTypeActivity.class);
                intent3.putExtra("notice_name", tvNoticeType.getText().toString());
                startActivityForResult(intent3, TYPEREQUESTCODE);
                break;
            case R.id.tvReceiver:
                Intent intent2 = new Intent(this, NoticeReceivedUserActivity.class);
                intent2.putExtra("notice_receiver", tvReceiver.getText().toString());
                startActivityForResult(intent2, RECEIVERREQUESTCODE);
                break;
            case R.id.tvSendTime:
                Intent intent = new Intent(this, NoticeSendTimeActivity.class);
                intent.putExtra("notice_time", tvSendTime.getText().toString());
                startActivityForResult(intent, TIMEREQUESTCODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TIMEREQUESTCODE:
                if (resultCode == RESULT_OK) {
                    String time = data.getExtras().getString("notice_time");
                    isDefaultTime = data.getExtras().getString("isDefaultTime");
                    // Immediate send shows the returned text as-is and clears sendTime. A set time
                    // keeps the raw value for saving and shows it formatted.
                    if (isDefaultTime.equals("1")) {
                        tvSendTime.setText(time);
                        sendTime = "";
                    } else {
                        String newTime = OATimeUtils.getTime(time, "yyyy-MM-dd HH:mm:ss");
                        sendTime = time;
                        tvSendTime.setText(newTime);
                    }
                }
                break;
            case RECEIVERREQUESTCODE:
                if (resultCode == RESULT_OK) {
                    String receiver = data.getExtras().getString("notice_receiver");
                    // The receiver label is shown while the code is stored for the server, as in
                    // initView.
                    recipient = data.getExtras().getString("notice_receiver_value");
                    tvReceiver.setText(receiver);
                }
                break;
            case TYPEREQUESTCODE:
                if (resultCode == RESULT_OK) {
                    // Same split for the notice type: name for display, value for the server.
                    String type = data.getExtras().getString("notice_name");
                    noticeType = data.getExtras().getString("notice_value");
                    tvNoticeType.setText(type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks on back whether to save. The dialog can't be dismissed by back or an outside touch, so
     * one of its two buttons has to be chosen.
     */
    public void showEditDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window is filled, and its layout then replaces the
        // builder's content.
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        final Window window = mDialog.getWindow();
        if (window != null) {
            // A ColorDrawable with no color is transparent, so only the custom layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText("是否保存已编辑的内容?");
            tvDialogSure.setText("确认");
            tvDialogSure.setTextColor(ContextCompat.getColor(this, R.color.ff333333));
            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                // Declining closes the screen without saving and without setting a result.
                @Override
                public void onClick(View v) {
                    finish();
                    mDialog.dismiss();
                }
            });

            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    String title = etTitle.getText().toString();
                    String content = etContent.getText().toString();
                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.showShortToast(EditNoticeActivity.this, "请输入通知标题");
                        finish();
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShortToast(EditNoticeActivity.this, "请输入通知内容");
                        finish();
                        return;
                    }
                    showLoadingDialog();
                    final SystemNotice mSystemNotice = new SystemNotice();
                    mSystemNotice.noticeId = noticeId;
                    mSystemNotice.isDefaultTime = isDefaultTime;
                    mSystemNotice.noticeState = noticeState;
                    mSystemNotice.state = state;
                    mSystemNotice.createTime = creatTime;
                    mSystemNotice.noticeTitle = title;
                    mSystemNotice.noticeContent = content;
                    mSystemNotice.recipient = recipient;
                    mSystemNotice.sendTime = sendTime;
                    mSystemNotice.noticeType = noticeType;

                    // Same two paths as in send: post directly when there are no picks, or upload
                    // first and append the returned URLs to the kept server pictures.
                    if (selectionData.size() == 0) {
                        mSystemNotice.picList = netPictureList;
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                            @Override
                            public Observable<String> apiServer() {
                                return ApiManager.getInstance().getDataService(EditNoticeActivity.this).saveOrUpdateNotice(mSystemNotice);
                            }

                            @Override
                            public void onNext(String stringResponseBase) {
                                // Only a successful save returns RESULT_OK and closes the screen;
                                // a failure just hides the loading dialog.
                                mLoading.dismiss();
                                setResult(RESULT_OK);
                                EditNoticeActivity.this.finish();
                            }

                            @Override
                            public void onError(Throwable e, String error) {
                                mLoading.dismiss();
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }));
                    } else {
                        final Map<String, RequestBody> photos = new HashMap<>();
                        for (int i = 0; i < selectionData.size(); i++) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                photos.put("files\"; filename=\"" + System.currentTimeMillis() + i + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(selectionData.get(i).getAndroidQToPath())));
                            } else {
                                photos.put("files\"; filename=\"" + System.currentTimeMillis() + i + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(selectionData.get(i).getPath())));
                            }
                        }
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<String>>() {
                            @Override
                            public Observable<List<String>> apiServer() {
                                return ApiManager.getInstance().getDataService(EditNoticeActivity.this).uploadMultiple("noticeImg", photos);
                            }

                            @Override
                            public void onNext(List<String> strings) {
                                // As in send, kept server pictures are followed by the new URLs
                                // before the notice is saved.
                                mSystemNotice.picList.addAll(netPictureList);
                                for (int i = 0; i < strings.size(); i++) {
                                    SystemNotice.PicInfo picInfo = new SystemNotice.PicInfo();
                                    picInfo.picUrl = strings.get(i);
                                    mSystemNotice.picList.add(picInfo);
                                }
                                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                                    @Override
                                    public Observable<String> apiServer() {
                                        return ApiManager.getInstance().getDataService(EditNoticeActivity.this).saveOrUpdateNotice(mSystemNotice);
                                    }

                                    @Override
                                    public void onNext(String stringResponseBase) {
                                        mLoading.dismiss();
                                        setResult(RESULT_OK);
                                        EditNoticeActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e, String error) {
                                        mLoading.dismiss();
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }
                                }));
                            }

                            @Override
                            public void onError(Throwable e, String error) {
                                mLoading.dismiss();
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }));
                    }
                    mDialog.dismiss();
                }
            });
        }
    }

}
