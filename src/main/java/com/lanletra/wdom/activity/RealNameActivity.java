/*
 * Shows and submits a real-name verification form made of a name, a certificate number, a
 * certificate type and two uploaded photos. loadData makes two requests. One fetches the existing
 * verification record, which fills the form and may lock it. The other fetches the certificate
 * types and defaults the selection to the first. Tapping either photo opens a single-image picker
 * whose result goes to uploadImg, which stores the returned URL in frontUrl or backUrl. Tapping
 * the type label opens a bottom dialog built over mTypeListInfo. Submit validates the fields in a
 * fixed order, sends all five values including the URLs from earlier uploads, and finishes with
 * RESULT_OK on success.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.lanletra.wdom.bean.RealNameInfo;
import com.lanletra.wdom.bean.TypeListInfo;
import com.lanletra.wdom.bean.UploadFileInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvChooseType)
    TextView tvChooseType;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCardNo)
    EditText etCardNo;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    DecimalFormat df = new DecimalFormat("#,##0.00");
    /**
     * Every server request in this screen is created through this presenter and registered with
     * addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    /**
     * Which photo the next upload belongs to: 1 is the front, 2 is the back. It is read when the
     * upload starts, so each upload keeps the side that was tapped for it.
     */
    private int from = 1;

    /**
     * Filled by the type request in loadData and handed by reference to TypeAdapter, so a dialog
     * position indexes straight into it. It stays empty until that request succeeds, and while
     * empty the type dialog does not open.
     */
    private List<TypeListInfo> mTypeListInfo=new ArrayList<>();
    /**
     * The value, not the display name, of the selected type, which is what submit sends; it stays
     * empty if the type list never loads.
     */
    private String certificateType="";

    /**
     * URL of the uploaded front photo, set either from the existing record or from a finished
     * upload; submit refuses to send while it is empty.
     */
    private String frontUrl;
    /**
     * Same role as frontUrl for the back photo, filled by uploads whose side is 2.
     */
    private String backUrl;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_real_name;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(boolean isStatus, int statusHeight) {
        if (isStatus) {
            // Pads the root by the status-bar height when initView reports that the layout draws
            // under the status bar.
            rootView.setPadding(0, statusHeight, 0, 0);
        }
        mTitleText.setText("实名认证");
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<RealNameInfo>() {
            @Override
            public Observable<RealNameInfo> apiServer() {
                return ApiManager.getInstance().getDataService(RealNameActivity.this).authInfo();
            }

            @Override
            public void onNext(RealNameInfo realNameInfo) {
                // authState 0 leaves the form blank. Any other state copies the stored values,
                // including the photo URLs, so a resubmit can reuse them without uploading again.
                if(realNameInfo.authState!=0){
                    etCardNo.setText(realNameInfo.certificateNo);
                    etName.setText(realNameInfo.name);
                    frontUrl=realNameInfo.frontPhotoUrl;
                    backUrl=realNameInfo.contraryPhotoUrl;
                    Glide.with(RealNameActivity.this).load(realNameInfo.frontPhotoUrl).centerCrop().into(ivFront);
                    Glide.with(RealNameActivity.this).load(realNameInfo.contraryPhotoUrl).centerCrop().into(ivBack);
                }
                // States 1 and 2 disable every input and the submit button and use the inactive
                // button background. Any other state, including 0, enables them all with the
                // active background.
                if (realNameInfo.authState == 1 || realNameInfo.authState == 2) {//认证中、认证通过
                    if(realNameInfo.authState==1){
                        tvSubmit.setText("审核中");
                    }else{
                        tvSubmit.setText("审核通过");
                    }
                    tvSubmit.setBackgroundResource(R.drawable.shape_unsubmit);
                    etCardNo.setEnabled(false);
                    tvChooseType.setEnabled(false);
                    etName.setEnabled(false);
                    ivFront.setEnabled(false);
                    ivBack.setEnabled(false);
                    tvSubmit.setEnabled(false);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_submit);
                    tvChooseType.setEnabled(true);
                    etCardNo.setEnabled(true);
                    etName.setEnabled(true);
                    ivFront.setEnabled(true);
                    ivBack.setEnabled(true);
                    tvSubmit.setEnabled(true);
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {
            }
        }));
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<TypeListInfo>>() {
            @Override
            public Observable<List<TypeListInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(RealNameActivity.this).listByType("CERTIFICATE_TYPE");
            }

            @Override
            public void onNext(List<TypeListInfo> typeInfo) {
                // Appends the fetched entries to the shared list; the first entry then becomes the
                // default type, both as the label shown and as the value sent.
                mTypeListInfo.addAll(typeInfo) ;
                if(mTypeListInfo!=null&&mTypeListInfo.size()!=0){
                    tvChooseType.setText(mTypeListInfo.get(0).getName());
                    certificateType=mTypeListInfo.get(0).getValue();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {
            }
        }));

    }


    @Override
    protected void initListener() {
        // Registers the five tappable views; onViewClick dispatches on their ids.
        setOnClickListener(mBackImageButton, ivFront, ivBack, tvSubmit, tvChooseType);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.ivFront:
                // The side is recorded before the picker opens, because uploadImg reads it when
                // the picked image arrives.
                from = 1;
                // Opens a single-selection image picker with a camera option and compression. The
                // Glide-backed engine draws the picker's thumbnails and previews, and GIF loading
                // does nothing.
                PictureSelector.create(RealNameActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)//是否有拍照功能 true开启
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCompress(true)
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
                            public void loadAsGifImage(Context context, String url, ImageView imageView) {

                            }

                            @Override
                            public void loadGridImage(Context context, String url, ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                        }).forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        // 结果回调
                        LocalMedia sel = (LocalMedia) (result.get(0));
                        // From Android Q (API 29) onward the picker's Q-specific path is uploaded;
                        // earlier versions upload the plain path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            uploadImg(sel.getAndroidQToPath());
                        } else {
                            uploadImg(sel.getPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消回调
                    }
                });
                break;
            case R.id.ivBack:
                // Same picker flow as the front photo, except that side 2 sends the uploaded URL
                // to backUrl and ivBack.
                from = 2;
                PictureSelector.create(RealNameActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)//是否有拍照功能 true开启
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
                            public void loadAsGifImage(Context context, String url, ImageView imageView) {

                            }

                            @Override
                            public void loadGridImage(Context context, String url, ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                        }).forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        // 结果回调
                        LocalMedia sel = (LocalMedia) (result.get(0));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            uploadImg(sel.getAndroidQToPath());
                        } else {
                            uploadImg(sel.getPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消回调
                    }
                });
                break;
            case R.id.tvChooseType:
                // The dialog opens only once the type list has at least one entry.
                if(mTypeListInfo!=null&&mTypeListInfo.size()!=0){
                    showDialog();
                }
                break;
            case R.id.tvSubmit:
                // The number is read untrimmed while the name is trimmed, so a name made only of
                // spaces counts as empty.
                String cardNo = etCardNo.getText().toString();
                String cardName = etName.getText().toString().trim();

                // The checks run in order, and the first failure shows a toast and stops. The name
                // must be present and at least two characters long. The number must be present and
                // must pass the format check for the ID-card type. Both photo URLs must be set.
                if (TextUtils.isEmpty(cardName)) {
                    ToastUtils.showShortToast(RealNameActivity.this, "请输入姓名");
                    return;
                }

                if(cardName.length()<2){
                    ToastUtils.showShortToast(RealNameActivity.this, "姓名至少两个字");
                    return;
                }

                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.showShortToast(RealNameActivity.this, "请输入正确证件号");
                    return;
                }
                // This check applies only when the shown type name equals that literal. The number
                // must then match one of two patterns. The first is 15 digits: a leading 1-9,
                // seven digits, a two-digit month, a two-digit day and three digits. The second is
                // 18 characters: six digits led by 1-9, a four-digit year led by 1-9, month, day,
                // three digits, and a final digit or X/x. A 17-character number fails both and is
                // rejected.
                if (tvChooseType.getText().toString().equals("身份证") &&
                        (!cardNo.matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$")&&
                                !cardNo.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$"))) {
                    ToastUtils.showShortToast(RealNameActivity.this, "请输入正确证件号");
                    return;
                }
                if(TextUtils.isEmpty(frontUrl)){
                    ToastUtils.showShortToast(RealNameActivity.this, "请上传身份证正面");
                    return;
                }
                if(TextUtils.isEmpty(backUrl)){
                    ToastUtils.showShortToast(RealNameActivity.this, "请上传身份证背面");
                    return;
                }
                // Builds the request from the trimmed name, the raw number, the selected type
                // value and the two uploaded URLs.
                final RealNameInfo realNameInfo = new RealNameInfo();
                realNameInfo.name = cardName;
                realNameInfo.certificateNo = cardNo;
                realNameInfo.certificateType =certificateType;
                realNameInfo.frontPhotoUrl =frontUrl;
                realNameInfo.contraryPhotoUrl =backUrl;
                // The button stays disabled while the request runs so repeated taps cannot send
                // twice. onError turns it back on for a retry, while success closes the screen.
                tvSubmit.setEnabled(false);
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(RealNameActivity.this).authApply(realNameInfo);
                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showShortToast(RealNameActivity.this, "提交成功");
                        // RESULT_OK tells the caller that an application was submitted before this
                        // screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        tvSubmit.setEnabled(true);
                    }
                }));

                break;
        }
    }

    private void uploadImg(String path) {
        final Map<String, RequestBody> photos = new HashMap<>();
        int lastIndex = path.lastIndexOf("/");
        String fileName = path.substring(lastIndex + 1, path.length());
        // The map key ends the part name after file and appends a filename made of the current
        // epoch milliseconds plus .jpg. For a clock reading of 12345 ms the name is 12345.jpg, so
        // successive uploads get distinct names. The body is the whole file at path.
        photos.put("file\"; filename=\"" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)));
        final int side = from;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<UploadFileInfo>() {
            @Override
            public Observable<UploadFileInfo> apiServer() {
                return ApiManager.getInstance().getDataService(RealNameActivity.this).fileUpload("idcardImg", photos);
            }

            @Override
            public void onNext(UploadFileInfo uploadFileInfo) {
                // Side 1 fills the front slot and any other value fills the back. A failed upload
                // leaves both URLs and both images unchanged.
                if(side==1){
                    frontUrl=uploadFileInfo.objectUrl;
                    Glide.with(RealNameActivity.this).load(uploadFileInfo.objectUrl).centerCrop().into(ivFront);
                }else{
                    backUrl=uploadFileInfo.objectUrl;
                    Glide.with(RealNameActivity.this).load(uploadFileInfo.objectUrl).centerCrop().into(ivBack);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
            }
        }));
    }

    public void showDialog() {
        // The dialog is shown before its window is configured. setContentView below then replaces
        // the default AlertDialog content with the bottom-sheet layout.
        final AlertDialog mDialog = new AlertDialog.Builder(RealNameActivity.this).create();
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width and content height, anchored to the bottom edge by the gravity set
            // below.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            // A ColorDrawable with no color set is transparent, so only the custom layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_bottom);
            RecyclerView mRecyclerView = window.findViewById(R.id.mRecyclerView);
            TextView tvCancel = window.findViewById(R.id.tvCancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            TypeAdapter mAdapter = new TypeAdapter();
            mRecyclerView.setAdapter(mAdapter);
            // Positions match mTypeListInfo because the adapter was built on that same list. A
            // pick updates both the label and the value to submit, then closes the dialog.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tvChooseType.setText(mTypeListInfo.get(position).getName());
                    certificateType=mTypeListInfo.get(position).getValue();
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Renders each type's display name as a row, reading mTypeListInfo directly rather than a
     * copy.
     */
    private class TypeAdapter extends BaseQuickAdapter<TypeListInfo, BaseViewHolder> {
        public TypeAdapter() {
            super(R.layout.item_choose_type, mTypeListInfo);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeListInfo item) {
            helper.setText(R.id.tvName, item.getName());
        }
    }

}
