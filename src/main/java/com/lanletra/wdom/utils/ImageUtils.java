package com.lanletra.wdom.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class ImageUtils {

    /**
     * JPEG bytes of src at the highest quality (from 100 down to minQuality) whose size is at most
     * maxByteSize; at minQuality when even that is larger.
     */
    public static byte[] compressByQuality(Bitmap src, long maxByteSize, boolean recycle, int minQuality) {
        byte[] bytes = compress(src, 100);
        if (bytes.length > maxByteSize) {
            byte[] best = compress(src, minQuality);
            // binary search for the highest quality that still fits
            int low = minQuality + 1;
            int high = 99;
            while (low <= high) {
                int mid = (low + high) / 2;
                byte[] candidate = compress(src, mid);
                if (candidate.length <= maxByteSize) {
                    best = candidate;
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }
            bytes = best;
        }
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return bytes;
    }

    /**
     * src shrunk by sampleSize in width and height
     */
    public static Bitmap compressBySampleSize(Bitmap src, int sampleSize, boolean recycle) {
        int width = Math.max(1, src.getWidth() / sampleSize);
        int height = Math.max(1, src.getHeight() / sampleSize);
        Bitmap result = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycle && result != src && !src.isRecycled()) {
            src.recycle();
        }
        return result;
    }

    private static byte[] compress(Bitmap src, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }
}
