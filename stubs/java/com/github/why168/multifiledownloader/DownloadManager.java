// Stand-in for the why168 multi-file downloader's DownloadManager: queues files, downloads them with OkHttp on background threads and reports progress.
package com.github.why168.multifiledownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.why168.multifiledownloader.db.DataBaseUtil;
import com.github.why168.multifiledownloader.notify.DownLoadObservable;
import com.github.why168.multifiledownloader.utlis.DownLoadConfig;
import com.github.why168.multifiledownloader.utlis.FileUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private static final int STATE_WAITING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_DOWNLOADING = 3;
    private static final int STATE_FINISHED = 4;
    private static final int STATE_FAILED = 5;
    private static DownloadManager sInstance;

    private final Context mContext;
    private final OkHttpClient mClient = new OkHttpClient();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Waiting and running downloads by id. */
    private final Map<String, DownLoadBean> mActive = new HashMap<>();
    private final Map<String, Call> mCalls = new HashMap<>();
    private final LinkedList<DownLoadBean> mWaiting = new LinkedList<>();

    private DownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager(context);
        }
        return sInstance;
    }

    /** Starts (or queues) a download; on a waiting or running one it pauses it instead. A finished one is left alone. */
    public synchronized void down(DownLoadBean bean) {
        DownLoadBean active = mActive.get(bean.id);
        if (active != null) {
            stop(active);
            active.downloadState = STATE_PAUSED;
            changed(active);
            schedule();
            return;
        }
        if (bean.downloadState == STATE_FINISHED) {
            return;
        }
        if (TextUtils.isEmpty(bean.path)) {
            File dir = mContext.getExternalFilesDir("download");
            if (dir == null) {
                dir = new File(mContext.getFilesDir(), "download");
            }
            dir.mkdirs();
            bean.path = new File(dir, FileUtilities.getMd5FileName(bean.url)).getAbsolutePath();
        }
        bean.downloadState = STATE_WAITING;
        mActive.put(bean.id, bean);
        mWaiting.add(bean);
        changed(bean);
        schedule();
    }

    /** Stops the download if it runs, and removes its file and its record. */
    public synchronized void delete(DownLoadBean bean) {
        DownLoadBean active = mActive.get(bean.id);
        if (active != null) {
            stop(active);
        }
        if (!TextUtils.isEmpty(bean.path)) {
            new File(bean.path).delete();
        }
        DataBaseUtil.delete(mContext, bean);
        schedule();
    }

    private void stop(DownLoadBean bean) {
        mActive.remove(bean.id);
        mWaiting.remove(bean);
        Call call = mCalls.remove(bean.id);
        if (call != null) {
            call.cancel();
        }
    }

    private void schedule() {
        while (mCalls.size() < DownLoadConfig.getConfig().getMaxTasks() && !mWaiting.isEmpty()) {
            final DownLoadBean bean = mWaiting.poll();
            final Call call = mClient.newCall(new Request.Builder().url(bean.url).build());
            mCalls.put(bean.id, call);
            bean.downloadState = STATE_DOWNLOADING;
            bean.currentSize = 0;
            changed(bean);
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    download(bean, call);
                }
            });
        }
    }

    private void download(DownLoadBean bean, Call call) {
        int state = STATE_FINISHED;
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            bean.totalSize = body.contentLength();
            long lastNotify = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(bean.path)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    bean.currentSize += n;
                    if (System.currentTimeMillis() - lastNotify > 300) {
                        lastNotify = System.currentTimeMillis();
                        post(bean);
                    }
                }
            }
            if (bean.totalSize < 0) {
                bean.totalSize = bean.currentSize;
            }
        } catch (IOException e) {
            state = STATE_FAILED;
        }
        synchronized (this) {
            // A paused or deleted download has already been taken out of mCalls.
            if (mCalls.get(bean.id) != call) {
                return;
            }
            mCalls.remove(bean.id);
            mActive.remove(bean.id);
            bean.downloadState = state;
            changed(bean);
            schedule();
        }
    }

    /** Saves the record and tells the observers. */
    private void changed(DownLoadBean bean) {
        DataBaseUtil.save(mContext, bean);
        post(bean);
    }

    private void post(final DownLoadBean bean) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownLoadObservable.getInstance().dataChange(bean);
            }
        });
    }
}
