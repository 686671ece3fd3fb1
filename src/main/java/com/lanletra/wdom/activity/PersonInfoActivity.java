/*
 * Shows and edits the user's profile. loadData fetches the user info, fills the account, birthday,
 * nickname and sex fields and a round head image, and keeps the response in mGetUserInfo. Once
 * that response has arrived, tapping the nickname, sex or birthday row starts an editor for a
 * result, passing the current value. When an editor returns RESULT_OK, this screen sets its own
 * result to OK and reloads the profile. Tapping the head image opens a single-image picker and
 * hands the pick to ClipPictureActivity. The cropped image is then shown and sent as the new head
 * image URL. Each server call registers its subscription with a Presenter.
 */
package com.lanletra.wdom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetUserInfo;
import com.lanletra.wdom.bean.UpdateUserInfo;
import com.lanletra.wdom.bean.UploadFileInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;
import com.lanletra.wdom.widget.CircleTransformation;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rlNick)
    RelativeLayout rlNick;
    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
    @BindView(R.id.rlBirthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Created with this activity as its context. The calls in loadData and onActivityResult
     * register their subscriptions here.
     */
    private Presenter mPresenter = new Presenter(this);

    //保存当前编辑的个人信息
    private GetUserInfo mGetUserInfo;

    /**
     * These request codes are passed to startActivityForResult and compared in onActivityResult.
     * Only REQUEST_CROP is handled on its own; any other code that returns RESULT_OK takes the
     * reload branch.
     */
    public static final int REQUEST_SEX = 1;
    public static final int REQUEST_NICK = 2;
    public static final int REQUEST_IMAGE = 3;
    public static final int REQUEST_BIRTHDAY = 4;
    private static final int REQUEST_CROP = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData writes to mTitleText, so it has to follow the binding call.
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, rlNick, rlSex, rlBirthday,ivHead);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        // The top padding of statusBarHeight keeps the content below the status bar; the other
        // three sides are set to zero.
        if (hasStatusBar) rootView.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    private void initData() {
        mTitleText.setText("个人信息");
    }

    @Override
    protected void loadData() {

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetUserInfo>() {
            @Override
            public Observable<GetUserInfo> apiServer() {
                return ApiManager.getInstance().getDataService(PersonInfoActivity.this).getUserInfo();
            }


            @Override
            public void onNext(GetUserInfo data) {
                // Caching the response enables the three edit rows in onViewClick, which ignore
                // taps while this field is null.
                mGetUserInfo = data;
                tvAccount.setText(data.getUserAccount());
                tvBirthday.setText(data.getBirthday());
                try {
                    // The nickname is treated as URL-encoded and decoded as UTF-8 for display, so
                    // %20 or + becomes a space and a%20b shows as "a b". If decoding throws, the
                    // text is left unchanged. The still-encoded value is what rlNick later passes
                    // on.
                    tvNickName.setText(URLDecoder.decode(data.getNickName(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //性别 1男，2女
                if (data.getSex().equals("1")) {
                    tvSex.setText("男");
                } else if (data.getSex().equals("2")) {
                    tvSex.setText("女");
                } else {
                    tvSex.setText("未设置");
                }

                // Centre-crops the image, then rounds it with CircleTransformation before putting
                // it into ivHead.
                Glide.with(PersonInfoActivity.this)
                        .load(data.getHeadImageUrl())
                        .centerCrop()
                        .bitmapTransform(new CircleTransformation(PersonInfoActivity.this))
                        .into(ivHead);

            }

            @Override
            public void onError(Throwable e, String message) {
            }

            @Override
            public void onCompleted() {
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
                finish();
                break;
            case R.id.rlNick:

                // Taps that come before the first response are ignored. The editor receives the
                // nickname as stored in the cached response, still encoded.
                if (mGetUserInfo != null) {
                    Intent intent1 = new Intent(PersonInfoActivity.this, ChangeNickActivity.class);
                    intent1.putExtra("nickName", mGetUserInfo.getNickName());
                    startActivityForResult(intent1, REQUEST_NICK);
                }

                break;
            case R.id.rlSex:
                // The sex and birthday rows follow the same pattern, each with its own extra key
                // and request code.
                if (mGetUserInfo != null) {
                    Intent intent2 = new Intent(PersonInfoActivity.this, ChangeSexActivity.class);
                    intent2.putExtra("sex", mGetUserInfo.getSex());
                    startActivityForResult(intent2, REQUEST_SEX);
                }

                break;

            //生日修改
            case R.id.rlBirthday:
                if (mGetUserInfo != null) {
                    Intent intent4 = new Intent(PersonInfoActivity.this, ChangeBirthdayActivity.class);
                    intent4.putExtra("birthday", mGetUserInfo.getBirthday());
                    startActivityForResult(intent4, REQUEST_BIRTHDAY);
                }

                break;
            case R.id.ivHead:
                // The head image is not gated on mGetUserInfo: the picker can open at any time and
                // needs no profile data.
                PictureSelector.create(PersonInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)//是否显示拍摄图片
                        .imageSpanCount(3)//每行显示个数
                        .isCompress(true)//是否压缩图片
                        .selectionMode(PictureConfig.SINGLE)
                        .imageEngine(new ImageEngine() {
                            // Each of the engine's load methods hands the URL straight to Glide
                            // and ignores the scale view and the callback. GIF loading does
                            // nothing.
                            @Override
                            public void loadImage(Context context, String url, ImageView ivImage) {
                                Glide.with(context).load(url).into(ivImage);
                            }

                            @Override
                            public void loadImage(Context context, String url, ImageView ivImage, SubsamplingScaleImageView subsamplingScaleImageView, OnImageCompleteCallback callback) {
                                Glide.with(context).load(url).into(ivImage);
                            }

                            @Override
                            public void loadImage(Context context, String url, ImageView ivImage, SubsamplingScaleImageView subsamplingScaleImageView) {
                                Glide.with(context).load(url).into(ivImage);
                            }

                            @Override
                            public void loadFolderImage(Context context, String url, ImageView ivFolder) {
                                Glide.with(context).load(url).into(ivFolder);
                            }

                            @Override
                            public void loadGridImage(Context context, String url, ImageView ivGridImage) {
                                Glide.with(context).load(url).into(ivGridImage);
                            }

                            @Override
                            public void loadAsGifImage(Context context, String url, ImageView ivGifImage) {

                            }
                        })
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                Intent intent5 = new Intent(PersonInfoActivity.this, ClipPictureActivity.class);
                                // Because selection mode is SINGLE, the first entry is the chosen
                                // image.
                                LocalMedia localMedia = result.get(0);
                                // From API level 29 the Q-specific path is passed instead of
                                // getPath; either way, ClipPictureActivity receives it under the
                                // key path.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10以上的处理
                                    intent5.putExtra("path", localMedia.getAndroidQToPath());
                                } else {
                                    intent5.putExtra("path", localMedia.getPath());
                                }
                                startActivityForResult(intent5, REQUEST_CROP);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
        }
    }

    //接收 剪裁图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed return changes nothing, whatever the request code.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CROP) {
                // The crop screen returns the image location as the string extra img. That value
                // is both shown and sent as headImageUrl.
                Bundle bundle = data.getExtras();
                String img = bundle.getString("img");

                // 加载选中的图片
                Glide.with(this)
                        .load(img)
                        .centerCrop()
                        .bitmapTransform(new CircleTransformation(this))
                        .into(ivHead);
                // 上传头像
                String accountInfo = SPUtils.newInstance(this, "ccs").getString("user");
                // The userId comes from the JSON stored under the key user, parsed with Gson into
                // UserInfo, not from mGetUserInfo.
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(accountInfo, UserInfo.class);
                UpdateUserInfo updateUserInfo = new UpdateUserInfo();
                updateUserInfo.userId = userInfo.getUserId();
                updateUserInfo.headImageUrl = img;


                // The image is shown before this update is sent. onError reports the failure and
                // reloads the profile, so the server's picture is shown again.
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(PersonInfoActivity.this).updateUserInfo(updateUserInfo);
                    }

                    @Override
                    public void onNext(String msg) {
                        Intent intent = new Intent();
                        // On success only the result flag is set, because the head image already
                        // shows the new picture.
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onError(Throwable e, String message) {
                        ToastUtils.showShortToast(PersonInfoActivity.this, "头像修改失败");
                        loadData();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));


            } else {
                // Any other OK return, such as from the nickname, sex or birthday editor, marks a
                // change for whoever started this screen. It also fetches the profile again so the
                // edited value appears.
                setResult(RESULT_OK);
                loadData();
            }


        }
    }


    /**
     * Sends a local image file as a multipart upload, then stores the returned object URL as the
     * user's head image.
     */
    private void uploadImg(String imgPath) {
        Map<String, RequestBody> photos = new HashMap<>();
        // Takes the text after the last slash, so /sdcard/a/b.jpg gives b.jpg. With no slash,
        // lastIndexOf returns -1 and the whole path is kept.
        String imageName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(imgPath));
        // The map key embeds a quoted filename parameter after the field name file, built from the
        // current time in milliseconds. For example, a time value of 12345 gives filename
        // 12345.jpg.
        photos.put("file\"; filename=\"" + System.currentTimeMillis() + ".jpg", body);

        // A separate Presenter holds the subscription for this upload and the one for the
        // follow-up update.
        Presenter presenter = new Presenter(this);

        presenter.addSubscription(presenter.callServerApi(new PresenterListener<UploadFileInfo>() {
            @Override
            public Observable<UploadFileInfo> apiServer() {
                return ApiManager.getInstance().getDataService(PersonInfoActivity.this).fileUpload("headerImg", photos);
            }

            @Override
            public void onNext(UploadFileInfo data) {
                ToastUtils.showShortToast(PersonInfoActivity.this, "头像修改成功");

                // The uploaded object's URL replaces the head image at once, before the profile
                // update is sent.
                Glide.with(PersonInfoActivity.this)
                        .load(data.objectUrl)
                        .centerCrop()
                        .bitmapTransform(new CircleTransformation(PersonInfoActivity.this))
                        .into(ivHead);
                //上传完成 后台修改头像url
                String accountInfo = SPUtils.newInstance(PersonInfoActivity.this, "ccs").getString("user");
                Gson gson = new Gson();
                // Same userId lookup as the crop path: the stored user JSON, not the fetched
                // profile.
                UserInfo userInfo = gson.fromJson(accountInfo, UserInfo.class);
                UpdateUserInfo updateUserInfo = new UpdateUserInfo();
                updateUserInfo.userId = userInfo.getUserId();
                updateUserInfo.headImageUrl = data.objectUrl;

                // The nested call reuses the outer presenter, so both subscriptions are held
                // together. Its error handler leaves the displayed image as it is.
                presenter.addSubscription(presenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(PersonInfoActivity.this).updateUserInfo(updateUserInfo);
                    }

                    @Override
                    public void onNext(String msg) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }

                    @Override
                    public void onCompleted() {
                    }
                }));


            }


            @Override
            public void onError(Throwable e, String message) {
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
