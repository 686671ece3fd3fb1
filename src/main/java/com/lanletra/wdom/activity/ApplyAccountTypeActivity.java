/*
 * Collects company name, tax number, account name, account number, bank branch and a business
 * licence image to apply for switching the account from personal to company. Fields are prefilled
 * from an AccountTypeInfo passed in the intent. Tapping the image opens a single-image picker; the
 * chosen image is uploaded at once and its returned URL is kept in businessLicenseUrl. Tapping
 * apply copies the inputs into fields, validates them in order and shows a confirmation dialog.
 * Confirming sends everything as one update request, and on success the activity returns RESULT_OK
 * to its caller and finishes.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AccountTypeInfo;
import com.lanletra.wdom.bean.UpdateBizInfo;
import com.lanletra.wdom.bean.UploadFileInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class ApplyAccountTypeActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvApply)
    TextView tvApply;

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;        //公司名称
    @BindView(R.id.etCompanyTax)
    EditText etCompanyTax;        //公司税号
    @BindView(R.id.etAccountName)
    EditText etAccountName;        //公司账户名
    @BindView(R.id.etAccount)
    EditText etAccount;        //公司账号
    @BindView(R.id.etOpenBank)
    EditText etOpenBank;        //开户网点名称
    @BindView(R.id.ivBusinessLicense)
    ImageView ivBusinessLicense;        //营业执照
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Presenter used for the submit request; the licence upload creates its own separate instance.
     */
    private Presenter mPresenter = new Presenter(this);

    /**
     * Intent extra key for the optional AccountTypeInfo used to prefill the form.
     */
    public static final String INFO = "info";
    private AccountTypeInfo mAccountTypeInfo;

    /**
     * Snapshot of the inputs taken when apply is tapped; the dialog's confirm handler reads these
     * fields, not the edit texts.
     */
    private String companyName;
    private String businessLicenseNo;
    private String accountName;
    private String accountNo;
    private String branchBank;
    /**
     * An empty value means no licence image yet, which blocks submission; it is set from the
     * prefill data or from an upload result.
     */
    private String businessLicenseUrl = "";


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_apply_account_type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData writes to them.
        ButterKnife.bind(this);
        // initData reads mAccountTypeInfo, which initValue fills from the intent; while it is null
        // the form stays empty and only the placeholder image is shown.
        initData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean initValue() {
        mAccountTypeInfo = (AccountTypeInfo) getIntent().getSerializableExtra(INFO);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvApply, ivBusinessLicense);
    }

    @Override
    protected void initView(boolean isTranslucent, int statusBarHeight) {
        if (isTranslucent) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    private void initData() {
        mTitleText.setText("变更账户类型");
        if (mAccountTypeInfo != null) {
            // Each null or empty value is shown as an empty field.
            etCompanyName.setText(TextUtils.isEmpty(mAccountTypeInfo.companyAccountName) ? "" : mAccountTypeInfo.companyAccountName);
            etCompanyTax.setText(TextUtils.isEmpty(mAccountTypeInfo.companyLicenseNo) ? "" : mAccountTypeInfo.companyLicenseNo);
            etAccountName.setText(TextUtils.isEmpty(mAccountTypeInfo.companyAccountName) ? "" : mAccountTypeInfo.companyAccountName);
            etAccount.setText(TextUtils.isEmpty(mAccountTypeInfo.companyAccountNo) ? "" : mAccountTypeInfo.companyAccountNo);
            etOpenBank.setText(TextUtils.isEmpty(mAccountTypeInfo.companyBank) ? "" : mAccountTypeInfo.companyBank);
            // A prefilled licence URL counts as already uploaded, so the user can submit without
            // picking a new image.
            if (!TextUtils.isEmpty(mAccountTypeInfo.companyLicenseUrl)) {
                businessLicenseUrl = mAccountTypeInfo.companyLicenseUrl;
                Glide.with(this).load(mAccountTypeInfo.companyLicenseUrl).centerCrop().into(ivBusinessLicense);
            } else {
                ivBusinessLicense.setImageResource(R.mipmap.icon_add_picture);
            }
        } else {
            ivBusinessLicense.setImageResource(R.mipmap.icon_add_picture);
        }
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
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvApply:
                // Inputs are read as typed, not trimmed, so a field holding only spaces passes the
                // emptiness checks below.
                companyName = etCompanyName.getText().toString();
                businessLicenseNo = etCompanyTax.getText().toString();
                accountName = etAccountName.getText().toString();
                accountNo = etAccount.getText().toString();
                branchBank = etOpenBank.getText().toString();

                // Checks run in this order and stop at the first failure with a toast, so only one
                // problem is reported per tap.
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.showShortToast(ApplyAccountTypeActivity.this, "请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(businessLicenseNo)) {
                    ToastUtils.showShortToast(ApplyAccountTypeActivity.this, "请输入公司税号");
                    return;
                }
                if (TextUtils.isEmpty(accountName)) {
                    ToastUtils.showShortToast(ApplyAccountTypeActivity.this, "请输入公司账户名");
                    return;
                }

                // Exact, case-sensitive comparison: "Foo Ltd" and "Foo Ltd " differ by the
                // trailing space and are rejected.
                if (!accountName.equals(companyName)) {
                    ToastUtils.showShortToast(ApplyAccountTypeActivity.this, "公司名称和账户名称必须一致");
                    return;
                }
                if (TextUtils.isEmpty(accountNo)) {
                    ToastUtils.showShortToast(ApplyAccountTypeActivity.this, "请输入公司账户");
                    return;
                }
                if (TextUtils.isEmpty(branchBank)) {
                    ToastUtils.showShortToast(ApplyAccountTypeActivity.this, "请输入开户支行名称");
                    return;
                }

                // Passes only when a prefilled URL exists or an upload has succeeded.
                if (TextUtils.isEmpty(businessLicenseUrl)) {
                    ToastUtils.showShortToast(ApplyAccountTypeActivity.this, "请上传营业执照");
                    return;
                }

                // Nothing is sent yet; the request goes out only if the user confirms in the
                // dialog.
                showDialog();
                break;
            case R.id.ivBusinessLicense:
                // Opens the gallery for one image, with a camera option and compression; the image
                // engine loads every thumbnail and preview through Glide.
                PictureSelector.create(ApplyAccountTypeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .imageSpanCount(3)
                        .isCompress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageEngine(new ImageEngine() {
                            @Override
                            public void loadImage(Context context, String url, ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                            @Override
                            public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
                                Glide.with(context).load(url).into(imageView);
                            }

                            @Override
                            public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                            @Override
                            public void loadFolderImage(Context context, String url, ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                            @Override
                            public void loadGridImage(Context context, String url, ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                            // Left empty, so GIF previews draw nothing in the picker.
                            @Override
                            public void loadAsGifImage(Context context, String url, ImageView imageView) {

                            }
                        })
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Single selection mode is set, so only the first item is used.
                                final LocalMedia localMedia = result.get(0);
                                // From Android 10 (Q) onward the picker's Q-specific path is
                                // uploaded instead of getPath.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    uploadImg(localMedia.getAndroidQToPath());
                                } else {
                                    uploadImg(localMedia.getPath());
                                }

                            }

                            // Cancelling leaves the current image and URL unchanged.
                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }


    /**
     * Uploads the file at fileImg as one multipart part, then on success stores the returned
     * object URL and shows the image. The part is labelled with a timestamp file name, so the
     * local file name is not sent.
     */
    private void uploadImg(String fileImg) {
        Map<String, RequestBody> photos = new HashMap<>();
        File file = new File(fileImg);
        String filename = fileImg.substring(fileImg.lastIndexOf("/") + 1, fileImg.length());
        // The key embeds a quoted file name after the part name: at time 1234 ms it reads file";
        // filename="1234.jpg, and the body is the file sent as multipart/form-data.
        photos.put("file" + "\"; filename=\"" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), file));

        Presenter presenter = new Presenter(this);
        presenter.addSubscription(presenter.callServerApi(new PresenterListener<UploadFileInfo>() {
            @Override
            public Observable<UploadFileInfo> apiServer() {
                return ApiManager.getInstance().getDataService(ApplyAccountTypeActivity.this).fileUpload("idcardImg", photos);
            }

            @Override
            public void onNext(UploadFileInfo uploadFileInfo) {
                // This URL is what the submit request sends, and setting it satisfies the licence
                // check in onViewClick.
                businessLicenseUrl = uploadFileInfo.objectUrl;
                Glide.with(ApplyAccountTypeActivity.this).load(uploadFileInfo.objectUrl).centerCrop().into(ivBusinessLicense);
            }


            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable ex, String message) {
                // Shows the server message if there is one, otherwise a fixed upload-failed text;
                // businessLicenseUrl keeps its previous value.
                ToastUtils.showShortToast(ApplyAccountTypeActivity.this, TextUtils.isEmpty(message) ? "营业执照上传失败" : message);
            }
        }));
    }

    /**
     * Shows a non-cancelable confirmation dialog whose confirm button sends the application; only
     * its two buttons can close it.
     */
    public void showDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView so the dialog has built its own content first; the
        // custom layout set afterwards replaces that content instead of being overwritten by it.
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A ColorDrawable with no colour is transparent, so only the custom layout's own
            // background is visible.
            window.setBackgroundDrawable(new ColorDrawable());
            //设置弹窗的布局界面
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvContent = window.findViewById(R.id.tvContent);
            TextView tvTitle = window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = window.findViewById(R.id.tvDialogCancel);

            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText("您提交申请并等待审核通过后，您的账户类型将由个人账户自动变更为公司账户，原个人账户信息（如：付款银行账户等）将被覆盖，且不可再申请变更回个人账户，请问是否继续申请？");
            tvDialogSure.setText("确认");
            tvDialogSure.setTextColor(ContextCompat.getColor(this, R.color.ff333333));

            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Built from the values captured when apply was tapped; userType "company"
                    // marks the requested switch.
                    UpdateBizInfo updateBizInfo = new UpdateBizInfo();
                    updateBizInfo.userType = "company";
                    updateBizInfo.companyAccountName = companyName;
                    updateBizInfo.companyLicenseNo = businessLicenseNo;
                    updateBizInfo.companyAccountName = accountName;
                    updateBizInfo.companyAccountNo = accountNo;
                    updateBizInfo.companyBank = branchBank;
                    updateBizInfo.companyLicenseUrl = businessLicenseUrl;

                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(ApplyAccountTypeActivity.this).updateBizInfoApply(updateBizInfo);
                        }

                        @Override
                        public void onNext(String s) {
                            // RESULT_OK tells the starting activity the request succeeded, and the
                            // screen then closes.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable ex, String message) {
                            // On failure the activity stays open with the inputs intact, so the
                            // user can tap apply again.
                            ToastUtils.showShortToast(ApplyAccountTypeActivity.this, TextUtils.isEmpty(message) ? "申请提交失败" : message);


                        }
                    }));

                    // The dialog closes right after the request starts, without waiting for its
                    // result.
                    mDialog.dismiss();
                }
            });
        }
    }
}
