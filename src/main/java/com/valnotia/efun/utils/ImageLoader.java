/*
 * Wraps Glide in helpers that load a URL, resource id or file into an ImageView with a chosen
 * scale type, placeholder and caching. There are also instance helpers for circular avatars,
 * bitmap callbacks and saving a downloaded image as JPEG. Most view helpers first clear any Glide
 * request already attached to the view. Many then show a loading drawable for URLs containing
 * ".gif" instead of fetching them. Two Glide transformations crop the source to a centered circle,
 * and one of them also strokes a border. CropCircleTransformation and BitmapLoadTask are
 * non-static inner classes, so the methods that build them are instance methods reached through
 * the lazily created shared instance from getInstance.
 */
package com.valnotia.efun.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.WeakAsyncTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoader {

    /**
     * Shared instance handed out by getInstance; null until the first call creates it.
     */
    private static ImageLoader instance;

    /**
     * Loads the URL as an animated GIF, using the view's own context for Glide's lifecycle; the
     * view is not cleared first and default caching applies.
     */
    public static void showGif(String url, ImageView targetView) {
        Context context = targetView.getContext();
        Glide.with(context).load(url).asGif().into(targetView);
    }
    /**
     * Same as showGif but with a caller-supplied context and DiskCacheStrategy.SOURCE, so only the
     * original downloaded data is kept on disk, not resized copies.
     */
    public static void showShareGif(Context context, String url, ImageView targetView) {
        Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(targetView);
    }


    /**
     * Center-cropped URL load with the small loading placeholder; disk caching keeps both source
     * and transformed result and the memory cache stays on. imgUrl must be non-null because
     * contains is called on it.
     */
    public static void showImg(Context context, String imgUrl, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        // Any URL containing ".gif" anywhere in it is never fetched; the view only shows the big
        // loading drawable.
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_img_loadding)
                    .into(targetView);
        }
    }

    /**
     * Loads with no scale transformation and no disk-cache override, using the caller's
     * placeholder resource; the view is not cleared and GIF URLs are not filtered.
     */
    public static void showImgNoScale(String url, ImageView targetView, int drawable) {
        Context context = targetView.getContext();
        Glide.with(context).load(url)
                .placeholder(drawable)
                .into(targetView);
    }

    /**
     * Like showImg, but fitCenter scales the whole image to fit inside the view instead of
     * cropping it to fill.
     */
    public static void showImgFit(Context context, String imgUrl, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .fitCenter()
                    .placeholder(R.mipmap.ic_img_loadding)
                    .into(targetView);
        }
    }

    /**
     * Identical to the three-argument showImg except that the placeholder drawable comes from the
     * caller.
     */
    public static void showImg(Context context, String imgUrl, ImageView targetView, int placeholde) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                    .centerCrop()
                    .placeholder(placeholde)

                    .into(targetView);
        }
    }

    /**
     * Loads a local resource id center-cropped; there is no GIF check and no placeholder.
     */
    public static void showImg(Context context, int resId, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);

        Glide.with(context).load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .centerCrop()
                .into(targetView);

    }

    /**
     * Resource-id variant that fits the image inside the view rather than cropping it.
     */
    public static void showImgFix(Context context, int resId, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);

        Glide.with(context).load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .fitCenter()
                .into(targetView);

    }

    /**
     * Loads at original size, then sizes the view to three quarters of the screen width, with the
     * height scaled to keep the image's aspect ratio.
     */
    public static void showImgAuto(final Context context, String url, final ImageView view) {

        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();

                        // Integer arithmetic: a 1080 px wide screen gives 1080 * 3 / 4 = 810.
                        int width = ScreenUtils.getScreenWidth(context) * 3 / 4;
                        // Multiplying before dividing keeps precision: a 400x600 image at width
                        // 810 gives 600 * 810 / 400 = 1215.
                        int height = imageHeight * width / imageWidth;

                        // The existing params object is changed in place, so getLayoutParams must
                        // not return null here.
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = height;
                        params.width = width;

                        view.setImageBitmap(resource);
                    }
                });

    }

    public static void showBitmapAuto(final Context context, final String url) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    }
                });
    }

    /**
     * Avatar variant of showImg: the same center-cropped cached load, but with the default avatar
     * image as placeholder.
     */
    public static void showImgAvator(Context context, String imgUrl, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_pj_mrimg)
                    .into(targetView);
        }
    }

    /**
     * Unlike the overload taking a placeholder int, this one clears the view, filters GIF URLs and
     * center-crops, showing the long loading placeholder.
     */
    public static void showImgNoScale(final Context context, String imgUrl, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_img_loadding_long)
                    .into(targetView);
        }
    }

    /**
     * Loads a local File center-cropped with the small loading placeholder; since there is no URL
     * string, there is no GIF check.
     */
    public static void showImg(Context context, File file, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        Glide.with(context).load(file).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).placeholder(R.mipmap.ic_img_loadding).into(targetView);
    }

    /**
     * Applies no scale transformation and shows the big loading drawable both as placeholder and
     * for GIF URLs.
     */
    public static void showImgBig(Context context, String imgUrl, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                    .placeholder(R.mipmap.ic_img_loadding_big)
                    .into(targetView);
        }
    }

    /**
     * Center-cropped load with the long loading placeholder.
     */
    public static void showImgLong(Context context, String imgUrl, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_img_loadding_long)
                    .into(targetView);
        }
    }
    /**
     * Long-placeholder variant that fits the image inside the view instead of cropping.
     */
    public static void showImgLongFitCenter(Context context, String imgUrl, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                    .fitCenter()
                    .placeholder(R.mipmap.ic_img_loadding_long)
                    .into(targetView);
        }
    }

    /**
     * showImgLong with a caller-chosen placeholder; GIF URLs still get the fixed big loading
     * drawable rather than that placeholder.
     */
    public static void showImgLong(Context context, String imgUrl, ImageView targetView, int placeholder) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                    .centerCrop()
                    .placeholder(placeholder)
                    .into(targetView);
        }
    }

    /**
     * fitCenter load with the big loading drawable as placeholder.
     */
    public static void showImgBigFix(Context context, String imgUrl, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                    .fitCenter()
                    .placeholder(R.mipmap.ic_img_loadding_big)
                    .into(targetView);
        }
    }
    /**
     * showImgBigFix with a caller-chosen placeholder; GIF URLs still show the big loading
     * drawable.
     */
    public static void showImgBigFix(Context context, String imgUrl, ImageView targetView, int resID) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        if (imgUrl.contains(".gif")) {
            targetView.setImageResource(R.mipmap.ic_img_loadding_big);
        } else {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                    .fitCenter()
                    .placeholder(resID)
                    .into(targetView);
        }
    }

    /**
     * Fits a local File inside the view with no placeholder and no GIF filtering.
     */
    public static void showImgBigFixNoPre(Context context, File file, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                .fitCenter()
                .into(targetView);
    }

    /**
     * Same as the File overload, but the string is handed to Glide as a String model, so it may be
     * any location Glide accepts for one, such as a URL or file path.
     */
    public static void showImgBigFixNoPre(Context context, String path, ImageView targetView) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                .fitCenter()
                .into(targetView);
    }

    /**
     * Avatar shortcut: a circular crop with a white border over the avatar background placeholder.
     */
    public void showCircleUserIconImg(Context context, String imgUrl, ImageView targetView) {
        showCircleImgWithBorderColor(context, imgUrl, targetView, R.mipmap.ic_pc_avatar_imgbg, R.color.white);
    }

    /**
     * Circular crop that uses the avatar background image as placeholder.
     */
    public void showCircleImg(Context context, String url, ImageView targetView) {
        showCircleImg(context, url, targetView, R.mipmap.ic_pc_avatar_imgbg);
    }

    /**
     * Must be an instance method because it constructs the inner CropCircleTransformation, which
     * needs an enclosing ImageLoader. For a non-empty URL containing ".gif", only the placeholder
     * is shown; empty or null URLs fall through to Glide.
     */
    public void showCircleImg(Context context, String url, ImageView targetView, int placeholder) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        //判断是否有效
        if (!TextUtils.isEmpty(url) && url.contains(".gif")) {
            //gif 不加载，只显示占位图
            targetView.setImageResource(placeholder);
        } else {
            // bitmapTransform replaces Glide's default fit transformation, so only the circle crop
            // runs on the decoded bitmap.
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .placeholder(placeholder)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(targetView);
//            复用 BitmapPool , 我们就可以避免重复创建 Bitmap 对象了.
        }
    }


    /**
     * BorderColor is a color resource id resolved through Resources.getColor, not a color value;
     * the transformation gets a border width of 2 dp.
     */
    public static void showCircleImgWithBorderColor(Context context, String url, ImageView targetView, int placeholder, int BorderColor) {
        //清理imageView上的绑定关系
        Glide.clear(targetView);
        // Only the original data is disk cached and the memory cache is skipped, so each display
        // decodes and transforms the source again.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .transform(new CircleBorderTransformation(context, 2, context.getResources().getColor(BorderColor)))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(targetView);
    }

    /**
     * Clears the view, shows the image with a 1000 ms cross-fade, and passes the corner size, a
     * zero margin and CornerType.BOTTOM to RoundedCornersTransformation; no GIF check is made.
     */
    public static void showRoundedCorners(Context context, String imgUrl, int Corners, ImageView targetView, int placeholder) {
        Glide.clear(targetView);
        Glide.with(context)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                .placeholder(placeholder)
                .bitmapTransform(new RoundedCornersTransformation(context, Corners, 0, RoundedCornersTransformation.CornerType.BOTTOM))
                .crossFade(1000)
                .into(targetView);
    }

    /**
     * Defaults to a corner size of 30 and the small loading placeholder.
     */
    public static void showRoundedCorners(Context context, String imgUrl, ImageView targetView) {
        showRoundedCorners(context, imgUrl, 30, targetView, R.mipmap.ic_img_loadding);
    }


    /**
     * Starts a BitmapLoadTask, which decodes a 150x150 center-cropped bitmap in its background
     * step and passes the result to callback.onSucceed.
     */
    public void getBitmapByUrl(Context context, String url, ImageLoadCallback callback) {
        new BitmapLoadTask(context, url, callback).execute();
    }

    /**
     * Loads the full-size bitmap through Glide's asynchronous target. callback may be null, and a
     * failed load never calls it.
     */
    public void getBitmapByUrlAotu(Context context, String url, final ImageLoadCallback callback) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (null != callback) {
                            callback.onSucceed(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }

    /**
     * 获取ImageLoader的单例.
     *
     * @return
     */
    public static ImageLoader getInstance() {
        // Created on the first call and returned unchanged on every later one.
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }


    /**
     * Glide Transformation that crops the largest centered square of the source into a circle on
     * an ARGB_8888 bitmap, ignoring outWidth and outHeight.
     */
    class CropCircleTransformation implements Transformation<Bitmap> {
        private BitmapPool pool;

        public CropCircleTransformation(Context context) {
            // Takes the app-wide Glide bitmap pool so that output bitmaps can be reused.
            this(Glide.get(context).getBitmapPool());
        }

        public CropCircleTransformation(BitmapPool pool) {
            this.pool = pool;
        }

        @Override
        public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap source = resource.get();
            // The side of the square is the shorter edge: for a 300x200 source, size is 200.
            int size = Math.min(source.getWidth(), source.getHeight());

            // These are the offsets that center the square, not sizes: for 300x200, width = 50 and
            // height = 0.
            int width = (source.getWidth() - size) / 2;
            int height = (source.getHeight() - size) / 2;

            // Reuses a pooled size x size bitmap when one is free; otherwise allocates a new one.
            Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            // Shifting the shader by the negative offsets samples the source's center: with
            // offsets 50,0, source x = 50 lands at output x = 0. A square source needs no shift.
            if (width != 0 || height != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-width, -height);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // The circle fills the square, e.g. radius 100 centered at (100,100) for size 200;
            // pixels outside it are left unpainted.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            // Wraps the result in a BitmapResource tied to the same pool, so Glide can return it
            // there when released.
            return BitmapResource.obtain(bitmap, pool);
        }

        @Override
        public String getId() {
            // Fixed id that Glide uses in cache keys, so every instance counts as the same
            // transformation.
            return "CropCircleTransformation()";
        }


    }

    /**
     * BitmapTransformation that center-crops to a square and draws it as a circle, optionally
     * stroking a border ring inside the circle's edge.
     */
    static class CircleBorderTransformation extends BitmapTransformation {

        private float borderWidth;
        private Paint borderPaint;

        /**
         * Without border arguments, borderPaint stays null and borderWidth stays 0, so only the
         * circle crop is drawn.
         */
        public CircleBorderTransformation(Context context) {
            super(context);
        }

        public CircleBorderTransformation(Context context, int borderWidth, int borderColor) {
            super(context);
            // Converts dp to px with the system display density: 2 dp at density 3.0 gives 6 px,
            // which is also the stroke width.
            this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;

            borderPaint = new Paint();
            borderPaint.setDither(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(this.borderWidth);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Shortens the square's side by half the border: a 300x200 source with a 6 px border
            // gives (int)(200 - 3) = 197, then x = 51 and y = 1 center it.
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - borderWidth / 2);
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // Copies the centered square out of the source so the shader can draw it without
            // offsets.
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            // A stroke is centered on its radius, so subtracting half the width keeps the ring
            // inside the circle: with r = 98.5, a 6 px stroke at 95.5 covers 92.5 to 98.5.
            if (borderPaint != null) {
                float borderRadius = r - borderWidth / 2;
                canvas.drawCircle(r, r, borderRadius, borderPaint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Uses the class name as the id that Glide puts into cache keys.
            return getClass().getName();
        }
    }


    /**
     * Receives the decoded bitmap; BitmapLoadTask calls it even when decoding failed and the
     * bitmap is null.
     */
    public interface ImageLoadCallback {
        void onSucceed(Bitmap bitmap);
    }

    /**
     * Inner task used by getBitmapByUrl; the constructor passes the context to WeakAsyncTask, and
     * both overridden hooks receive a Context from it.
     */
    public class BitmapLoadTask extends WeakAsyncTask<Object, Integer, Bitmap, Context> {
        private String imageUrl;
        private ImageLoadCallback callback;
        /**
         * Stays null unless the Glide get call completes.
         */
        private Bitmap decodedBitmap = null;

        public BitmapLoadTask(Context context, String imageUrl, ImageLoadCallback callback) {
            super(context);
            this.imageUrl = imageUrl;
            this.callback = callback;
        }

        @Override
        protected Bitmap runInBackground(Context context, Object... params) {
            try {
                // get() blocks until Glide finishes, so this must not run on the main thread; any
                // failure is printed and null is returned.
                decodedBitmap = Glide.with(context)
                        .load(imageUrl)
                        .asBitmap()
                        .centerCrop()
                        .into(150, 150)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return decodedBitmap;
        }

        @Override
        protected void handleResult(Context context, Bitmap bitmap) {
            super.handleResult(context, bitmap);
            // callback is not null-checked here, so getBitmapByUrl needs a non-null callback.
            callback.onSucceed(bitmap);
        }
    }


    /**
     * 下载图片到本地
     *
     * @param context
     * @param url     图片的URl
     * @param path    存储的路径
     */
    public void downloadImg(Context context, String url, final String path) {
        // Loads the original-size bitmap, saves it to path from the listener, and caches both
        // source and result on disk.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling;
                        // nothing is saved.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        //这里可以获取Bitmap，也可以手动ImageView.setImageBitmap();
                        saveImage(resource, path);
                        // Returning false lets the resource still reach the target after it has
                        // been saved.
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL);
    }

    /**
     * Writes the bitmap as JPEG at the given 0-100 quality, creating missing parent directories
     * and the file first. Exceptions are caught and printed rather than thrown, and the stream is
     * closed in finally if it was opened.
     */
    public void saveImage(Bitmap mbitmap, String path, int quality) {
        File file = null;
        FileOutputStream outputStream = null;
        file = new File(path);
        try {
            // If the path has no parent, getParentFile returns null; the resulting exception is
            // caught below and nothing is written.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so any earlier image at path is
            // replaced.
            outputStream = new FileOutputStream(file);
            //将BitMap压缩成文件输出流，第二个参数表示保存图片的质量
            mbitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存前默认指定的图片质量为80%
     *
     * @param mbitmap
     * @param path
     */
    public void saveImage(Bitmap mbitmap, String path) {
        // Uses a default JPEG quality of 80.
        saveImage(mbitmap, path, 80);
    }
}
