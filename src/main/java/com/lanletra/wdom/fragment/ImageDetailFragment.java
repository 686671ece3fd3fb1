/*
 * Shows one image from a URL full screen with zoom. A tap closes its activity, and a long press
 * offers to save the image. The factory puts the URL and a flag into the arguments, onCreate reads
 * them back, onCreateView builds the zoom view and its touch handlers, and onActivityCreated
 * starts the load, so the views exist before the load begins. The save dialog passes a one-item
 * list to the download helper. On Android 6.0 and later it asks for storage permissions first.
 */
package com.lanletra.wdom.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanletra.wdom.R;
import com.lanletra.wdom.utils.DonwloadSaveImgUtil;
import com.lanletra.wdom.utils.XPermissionUtils;
import com.lanletra.wdom.widget.photoview.PhotoView;
import com.lanletra.wdom.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class ImageDetailFragment extends Fragment {
    private PhotoView mImageView;
    private ProgressBar mPercentprogressBar;
    private TextView mLargeImageTv;
    private PhotoViewAttacher mAttacher;
    private String mImageUrl;
    private String mLargeUrl;
    private ProgressBar progressBar;
    private TextView progressTextView;
    private boolean isFromOA;

    /**
     * The values go into arguments rather than constructor parameters so they survive when the
     * system recreates the fragment. They are read back under the keys "url" and "isFromOA".
     */
    public static ImageDetailFragment newInstance(String imageUrl, boolean isFromOA) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putBoolean("isFromOA", isFromOA);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL is null and the flag is false.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        isFromOA = getArguments() != null ? getArguments().getBoolean("isFromOA") : false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (PhotoView) v.findViewById(R.id.image);
        // The attacher wraps mImageView, and the tap and long-press listeners below are registered
        // on the attacher, not on the view.
        mAttacher = new PhotoViewAttacher(mImageView);


        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The attacher is cleaned up before the activity is finished, which closes the
                // viewer.
                mAttacher.cleanup();
                getActivity().finish();
            }
        });

        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showSaveDialog();
                // Returning true consumes the long press, so no other click handling follows it.
                return true;
            }
        });
        mPercentprogressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        progressTextView = (TextView) v.findViewById(R.id.progress_text_view);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner shows until Glide reports success or failure. Both callbacks hide it and
        // return false, so Glide still applies its default handling to the target.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(mImageUrl).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);
    }

    /**
     * Shows a confirmation dialog built from a shared layout. Back presses and outside taps do not
     * close it, so it is closed through its two buttons.
     */
    public void showSaveDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(getActivity()).create();
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // An empty ColorDrawable gives the window a transparent background, so only the
            // layout's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText("是否保存图片到本地");
            tvDialogSure.setText("确认");
            tvDialogSure.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download helper receives a list holding only this image's URL, with 0 as
                    // its last argument.
                    ArrayList<String> picList = new ArrayList<>();
                    picList.add(mImageUrl);
                    // From API 23 storage access is a runtime permission, so the save runs only
                    // after the request is granted; request code 50 identifies this request. Below
                    // API 23 the save runs at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        XPermissionUtils.requestPermissions(getActivity(), 50, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                                , new XPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        DonwloadSaveImgUtil.donwloadImg(getActivity(), picList, 0);
                                    }

                                    @Override
                                    public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {

                                    }

                                });
                    } else {
                        DonwloadSaveImgUtil.donwloadImg(getActivity(), picList, 0);
                    }
                    // The dialog closes right after the request starts, without waiting for the
                    // permission answer or the download.
                    mDialog.dismiss();
                }
            });
        }
    }
}
