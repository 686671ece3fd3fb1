/*
 * Reads the installed version name and downloads an update package to external storage. getApkFile
 * streams the HTTP body into a fixed file name and reports progress through the caller's Handler.
 * It returns the file on success; getVersion gives an empty string when the package lookup fails.
 * closeQuietly releases the streams in the finally block without letting a close error replace the
 * result.
 */
package com.lanletra.wdom.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本号、下载新版apk
 */
public class LoadApkUtil {

    /**
     * 当前版本名
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Downloads the apk at url into the "ccs" folder of external storage, posting what=1 with the
     * percent done (Integer) to handler as it goes. Runs on the caller's (worker) thread; null
     * when the download fails.
     */
    public static File getApkFile(String url, Handler handler) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength is -1 when the server sends no length; then no progress messages
            // are sent at all.
            int total = conn.getContentLength();
            File dir = new File(Environment.getExternalStorageDirectory(), "ccs");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The same name is reused, so each download overwrites the previous package.
            File file = new File(dir, "update.apk");
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // done is a long, so done * 100 cannot overflow: 3,500,000 of 7,000,000 bytes
                    // gives 50. A message is sent only when the whole percent changes, so at most
                    // 101 are posted.
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        Message msg = handler.obtainMessage(1, percent);
                        handler.sendMessage(msg);
                    }
                }
            }
            // Closing here makes a failed final write end in null; the second close in finally
            // does nothing on an already closed stream.
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
