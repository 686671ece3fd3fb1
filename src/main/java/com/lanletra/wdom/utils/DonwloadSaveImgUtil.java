/*
 * Saves a list of remote images into a folder on external storage, off the main thread.
 * donwloadImg starts a worker thread. For each URL from index on, that thread has Glide fetch the
 * original-size file into its cache, copies it under a new name with copy, and asks the media
 * scanner to index it. showToast posts the single success or failure message back to the main
 * looper, because a Toast has to be shown from a thread with a looper.
 */
package com.lanletra.wdom.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 下载图片保存到相册
 */
public class DonwloadSaveImgUtil {

    /**
     * Downloads the pictures of urls from index on, one after another on a worker thread, into
     * the "ccs" folder of external storage, and has the media scanner add each to the gallery.
     * A toast tells when all are saved or when one fails (the rest are then skipped).
     */
    public static void donwloadImg(Context context, final List<String> urls, final int index) {
        // Only the application context is used on the worker thread, so the caller's own context
        // is not held while downloads run.
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(Environment.getExternalStorageDirectory(), "ccs");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    for (int i = index; i < urls.size(); i++) {
                        // get() blocks this worker thread until Glide has the file; any failure
                        // throws and ends the whole loop.
                        File cacheFile = Glide.with(appContext).load(urls.get(i))
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        // The millisecond timestamp plus the index keeps names apart within one
                        // run; for i = 2 the name ends in _2.jpg.
                        File destFile = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                        copy(cacheFile, destFile);
                        appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
                    }
                    showToast(mainHandler, appContext, "图片已下载到相册");
                } catch (Exception e) {
                    showToast(mainHandler, appContext, "图片保存失败");
                }
            }
        }).start();
    }

    private static void showToast(Handler handler, final Context context, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLongToast(context, msg);
            }
        });
    }

    private static void copy(File from, File to) throws Exception {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
