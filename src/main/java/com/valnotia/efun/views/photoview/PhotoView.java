/*
 * Draws the drawable through an image matrix built from two parts: baseMatrix fits and centres it
 * at 1x, and suppMatrix holds the user's zoom and pan on top. Touch events feed a
 * ScaleGestureDetector for pinches and a GestureDetector for drags, taps and long presses. Each of
 * these changes suppMatrix and then calls applyWithBounds, which shifts the image back into the
 * view and sets the combined matrix. A new drawable or a size change rebuilds the fit through
 * resetZoom.
 */
package com.valnotia.efun.views.photoview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 可缩放图片: the image starts fitted and centred. A pinch zooms between 1x and 3x, a drag moves a
 * zoomed image, a double tap toggles 1x and 2x at the tapped point. A single tap is a click and a
 * long press a long click. In a pager, a drag that reaches the image's edge goes on to the pager.
 * Each new image starts fitted again.
 */
@SuppressLint("AppCompatCustomView")
public class PhotoView extends ImageView {

    /**
     * Zoom limits are multiples of the fitted size, since getScale reads suppMatrix alone.
     */
    private static final float MIN_SCALE = 1f, MID_SCALE = 2f, MAX_SCALE = 3f;

    /**
     * baseMatrix is the fit and suppMatrix the user's zoom and pan; drawMatrix is scratch that
     * currentRect and applyWithBounds rebuild as base followed by supp.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch buffer for reading suppMatrix's entries in getScale.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super is called directly because this class's setScaleType ignores every request.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at 2.5x, a factor of 1.4 gives 3.5, which is clamped to 3, so zoomTo
                // scales by 3 / 2.5 = 1.2 about the focus.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                zoomTo(target, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector deliver the scrolls and taps that
                // follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While two fingers are down, movement is a zoom rather than a drag.
                if (scaleDetector.isInProgress()) {
                    return true;
                }
                // The left edge before the move is kept to measure how far the bounds let the
                // image go.
                float before = currentRect().left;
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyWithBounds();
                // The image could not move sideways any further: let the pager take the drag.
                if (Math.abs(currentRect().left - before) < Math.abs(distanceX) - 0.5f) {
                    // Example: distanceX 10 that moves the left edge only 2 gives 2 < 9.5, so the
                    // parent may intercept again. An image no wider than the view is re-centred
                    // and never moves, so every sideways drag passes to the parent.
                    disallowParentIntercept(false);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // performClick keeps OnClickListener and accessibility click handling working.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x the tap animates to 2x about the tapped point; at 2x or above, e.g. 3x
                // after a pinch, it returns to 1x.
                animateZoom(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Zooming works through the image matrix, so the scale type stays MATRIX.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new image starts at its fitted size with no pan.
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the fit, so the zoom restarts from 1x.
        resetZoom();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each gesture starts by keeping the parent from intercepting; onScroll lifts this
            // once the image reaches its edge.
            disallowParentIntercept(true);
        }
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /** Fits the drawable into the view, centred, at 1x. */
    private void resetZoom() {
        if (baseMatrix == null) {
            return; // called from ImageView's constructor, before this class's fields exist
        }
        Drawable drawable = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        suppMatrix.reset();
        baseMatrix.reset();
        // Without a drawable, a laid-out size, or a positive intrinsic size, the identity matrix
        // is shown and no fit is made.
        if (drawable == null || vw <= 0 || vh <= 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(baseMatrix);
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Example: a 400x200 drawable in a 200x200 area gives min(0.5, 1) = 0.5, so it is 200x100
        // and shifted down (200 - 100) / 2 = 50.
        float scale = Math.min((float) vw / dw, (float) vh / dh);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        applyWithBounds();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // The scale is uniform, so the x entry alone is the zoom relative to the fit.
        return values[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // The wanted absolute zoom becomes a relative factor; going from 1.5x to 3x gives 2,
        // applied about the focus so that point stays put before the bounds shift.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyWithBounds();
    }

    private void animateZoom(final float target, final float focusX, final float focusY) {
        // Each frame passes an absolute scale to zoomTo, so frames do not compound.
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomTo((Float) animation.getAnimatedValue(), focusX, focusY);
            }
        });
        animator.start();
    }

    /**
     * Returns the drawable's bounds under base then supp, in the same shared displayRect, which
     * the next call overwrites.
     */
    private RectF currentRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            displayRect.setEmpty();
            return displayRect;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at either edge. Then shows the result.
     */
    private void applyWithBounds() {
        RectF rect = currentRect();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // The correction goes into suppMatrix, so it carries into later gestures.
        suppMatrix.postTranslate(boundShift(rect.left, rect.right, vw), boundShift(rect.top, rect.bottom, vh));
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Example with viewSize 100: a 60-wide image at 10..70 gets 40 / 2 - 10 = 10, centring it; one
     * at 20..170 gets -20; one at -80..70 gets 30, so its end meets 100.
     */
    private static float boundShift(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
