/*
 * setGifResource decodes the resource, resets the clock and asks for a new layout and a redraw.
 * onMeasure then sizes the view to the movie plus padding. onDraw picks the frame from the time
 * since the first draw, scales it to fit, and schedules the next frame while the view is visible,
 * which keeps the animation running.
 */
package com.valnotia.efun.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource in a loop, scaled to fit the view and centred.
 */
public class GifView extends View {

    /**
     * Null until a resource is set; measuring then gives padding only, and drawing does nothing.
     */
    private Movie movie;
    /**
     * 0 means the clock is not started; the next draw sets it.
     */
    private long startTime;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software canvas
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Starts playing the GIF at resId (e.g. R.mipmap.finger) from its first frame. */
    public void setGifResource(int resId) {
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (IOException ignored) {
            // the movie is already decoded; a failed close changes nothing
        }
        startTime = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = movie == null ? 0 : movie.width();
        int h = movie == null ? 0 : movie.height();
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) return;
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) startTime = now;
        // A duration of 0 would make the modulo below divide by zero, so 1000 ms is used instead.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        // Started at 10000 and now 12500, with a duration of 1000, this shows the frame at 500 ms.
        movie.setTime((int) ((now - startTime) % duration));
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fits the whole movie. With 300 by 200 available space and a 100 by 100 movie, the scale
        // is 2 and the x offset is (300 - 200) / 2 = 50.
        float scale = Math.min(availW / movie.width(), availH / movie.height());
        canvas.save();
        canvas.translate(getPaddingLeft() + (availW - movie.width() * scale) / 2f,
                getPaddingTop() + (availH - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // The frame loop stops once the view is invisible or gone; the next invalidate after it is
        // shown again restarts it.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
