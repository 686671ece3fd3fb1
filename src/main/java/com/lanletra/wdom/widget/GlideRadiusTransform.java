/*
 * A Glide transformation that scales the whole image to fit inside the target size, keeping its
 * aspect ratio. It then draws the result into a bitmap of the same size, with corners rounded by a
 * radius converted from dp to pixels.
 */
package com.lanletra.wdom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Fits the whole image into the target size and rounds its corners with the given radius in dp.
 */
public class GlideRadiusTransform extends BitmapTransformation {
    private final float radius;

    public GlideRadiusTransform(Context context, int dp) {
        super(context);
        // The radius is kept in pixels: 8 dp at density 3 gives 24 px.
        radius = dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap fitted = TransformationUtils.fitCenter(toTransform, pool, outWidth, outHeight);
        int width = fitted.getWidth();
        int height = fitted.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(fitted, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The shader starts at 0,0, so a rounded rectangle covering the whole bitmap shows the
        // fitted image with its corners clipped.
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the cache id, so results with different radii are cached apart.
        return getClass().getName() + radius;
    }
}
