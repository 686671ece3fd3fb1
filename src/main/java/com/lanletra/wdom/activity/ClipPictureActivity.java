package com.lanletra.wdom.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.UploadFileInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * 剪裁头像: a centred square of the picked image, uploaded on confirm. The uploaded file's URL goes
 * back under "img", because the caller sends it as headImageUrl.
 */
public class ClipPictureActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private Presenter mPresenter = new Presenter(this);
    private String path;
    private Bitmap clipBitmap;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_clip_picture;
    }

    @Override
    protected boolean initValue() {
        path = getIntent().getStringExtra("path");
        return false;
    }

    @Override
    protected void initView(boolean isUseStatus, int statusBarHeight) {
        if (isUseStatus) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("剪裁图片");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            finish();
            return;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        clipBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        ivPicture.setImageBitmap(clipBitmap);
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSure);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSure:
                File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    clipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                uploadImg(file);
                break;
        }
    }

    private void uploadImg(File file) {
        Map<String, RequestBody> photos = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        photos.put("file\"; filename=\"" + file.getName(), body);
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<UploadFileInfo>() {
            @Override
            public Observable<UploadFileInfo> apiServer() {
                return ApiManager.getInstance().getDataService(ClipPictureActivity.this).fileUpload("headerImg", photos);
            }

            @Override
            public void onNext(UploadFileInfo data) {
                Intent intent = new Intent();
                intent.putExtra("img", data.objectUrl);
                setResult(RESULT_OK, intent);
                finish();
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
