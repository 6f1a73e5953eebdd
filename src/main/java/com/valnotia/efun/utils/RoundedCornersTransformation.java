/*
 * Glide bitmap transformation that paints the source image through a shader into rounded shapes on
 * a bitmap of the same size, inset by margin on every side. getId gives Glide a cache key for each
 * set of settings.
 */
package com.valnotia.efun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the corners chosen by CornerType with the given radius (px),
 * keeping margin px of space around the picture.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, BOTTOM
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source's size, reusing a pooled bitmap when Glide has one and
        // allocating a new one otherwise.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader fills each drawn shape with the source pixels at the same positions.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        if (cornerType == CornerType.BOTTOM) {
            // Square top half, rounded bottom half.
            canvas.drawRect(new RectF(margin, margin, right, bottom - radius), paint);
            // The rounded rect is 2*radius tall and overlaps the square rect by radius, which
            // hides its top corners: height 100, margin 0 and radius 10 give a rect from 0 to 90
            // and a rounded rect from 80 to 100.
            canvas.drawRoundRect(new RectF(margin, bottom - radius * 2, right, bottom), radius, radius, paint);
        } else {
            canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Every field is part of the id, so transformations with different settings get different
        // cache keys.
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
