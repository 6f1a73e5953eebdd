/*
 * Draws five star paths whose colours follow the rating and half fields. The view measures itself
 * to fit five stars with gaps between them. When a listener is set, a touch position is turned
 * into a star count with the same size-and-gap arithmetic used for drawing, so hit areas line up
 * with the stars. Rating starts at 5.
 */
package com.valnotia.efun.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valnotia.efun.R;

/**
 * Five drawn stars showing a whole-star rating plus an optional half star. Display only, until a
 * listener is set: then touching a star picks that many stars (at least one) and reports it.
 */
public class ProperRatingBar extends View {

    private static final int STAR_COUNT = 5;
    /**
     * Kept within 0 to 5 by setRating.
     */
    private int rating = 5;
    /**
     * Either 0 or 1. It is 1 only while fewer than five stars are lit.
     */
    private int half;
    private OnRatePickedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int starSize;
    private final int gap;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (16 * density);
        gap = (int) (4 * density);
    }

    /** Whole stars, 0 to 5; values outside are clamped. Clears the half star. */
    public void setRating(int rating) {
        setRating(rating, 0);
    }

    /** Whole stars plus a half star when half is 1 (ignored at 5 stars). */
    public void setRating(int rating, int half) {
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        // For example, setRating(3, 1) paints half of the fourth star, while setRating(5, 1)
        // stores half as 0 because no unlit star is left.
        this.half = half > 0 && this.rating < STAR_COUNT ? 1 : 0;
        invalidate();
    }

    public int getRating() {
        return rating;
    }

    public void setListener(OnRatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is five 16dp stars plus four 4dp gaps, 96dp, plus padding. resolveSize
        // honours an exact or at-most size from the parent.
        int w = STAR_COUNT * starSize + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight();
        int h = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stars shrink when the view is shorter than 16dp plus padding. The gap stays the same
        // size.
        int size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
        int on = ContextCompat.getColor(getContext(), R.color.colorffcc00);
        int off = ContextCompat.getColor(getContext(), R.color.colordddddd);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, getPaddingTop(), size);
            paint.setColor(i < rating ? on : off);
            canvas.drawPath(star, paint);
            // Index rating is the first unlit star, which is the one that gets the half.
            if (i == rating && half == 1) {
                // the half star: the left half of the empty star is painted over
                canvas.save();
                // The clip keeps only the left half of the square, so the lit colour covers half
                // the star.
                canvas.clipRect(left, getPaddingTop(), left + size / 2f, getPaddingTop() + size);
                paint.setColor(on);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inside the square at (left, top) with the given side. */
    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f, cy = top + size / 2f;
        float outer = size / 2f, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points every 36 degrees, starting straight up at -90 degrees, alternate between
            // the outer radius and an inner radius of 0.4 times it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the bar is display only and takes the default touch handling.
        if (listener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
            // Example: no padding, size 48px, gap 12px. x = 70 gives 70/60 = 1, plus 1 is 2 stars.
            // The gap after a star counts toward that star. A touch left of the padding truncates
            // toward zero, and the clamp keeps the result at least 1.
            int picked = (int) ((event.getX() - getPaddingLeft()) / (size + gap)) + 1;
            picked = Math.max(1, Math.min(STAR_COUNT, picked));
            // The listener fires only on a change. A half star counts as a change even when the
            // whole-star count stays the same.
            if (picked != rating || half != 0) {
                setRating(picked);
                listener.onRatePicked(this);
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // Stops a scrolling parent from taking over a drag across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true;
    }
}
