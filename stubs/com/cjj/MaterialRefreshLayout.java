package com.cjj;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the MaterialRefreshLayout library: wraps one scrolling child; pulling down at its
 * top refreshes, pulling up at its end loads more (when on), each until the matching finish call.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;

    private MaterialRefreshListener listener;
    private View content;
    private FrameLayout header, footer;
    private ProgressBar headerProgress, footerProgress;
    private boolean loadMore;
    private boolean waveShow;
    private int waveColor = Color.TRANSPARENT;
    private int progressColor = 0xFF2196F3;
    private boolean showProgressBg = true;
    private int headerPx;
    private final int touchSlop;

    private boolean refreshing, loadingMore;
    /** 0 none, 1 pulling down, -1 pulling up. */
    private int dragMode;
    private float downY, startY;
    /** Finger travel (after the drag rate) of the current pull. */
    private float pulled;
    /** Positive: content moved down over the header; negative: moved up over the footer. */
    private float offset;
    private ValueAnimator animator;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerPx = dp(70);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        headerProgress = new ProgressBar(getContext());
        footerProgress = new ProgressBar(getContext());
        header = indicator(headerProgress, Gravity.TOP);
        footer = indicator(footerProgress, Gravity.BOTTOM);
        applyLook();
        applyOffset(0);
    }

    private FrameLayout indicator(ProgressBar progress, int gravity) {
        FrameLayout box = new FrameLayout(getContext());
        int size = dp(36);
        progress.setPadding(dp(4), dp(4), dp(4), dp(4));
        box.addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, headerPx, gravity));
        return box;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Turns pull-up load-more on or off. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Whether the pulled-open header and footer are filled with the wave colour. */
    public void setWaveShow(boolean waveShow) {
        this.waveShow = waveShow;
        applyLook();
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        applyLook();
    }

    /** The spinner takes the first colour. */
    public void setProgressColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            progressColor = colors[0];
            applyLook();
        }
    }

    /** Whether the spinner sits on a white disc. */
    public void setShowProgressBg(boolean showProgressBg) {
        this.showProgressBg = showProgressBg;
        applyLook();
    }

    /** Height in dp the header (and footer) opens to; 0 shows no indicator, pulls still work. */
    public void setHeaderHeight(float headerHeightDp) {
        headerPx = Math.round(headerHeightDp * getResources().getDisplayMetrics().density);
        if (header != null) {
            header.getLayoutParams().height = headerPx;
            footer.getLayoutParams().height = headerPx;
            requestLayout();
            applyOffset(offset);
        }
    }

    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            animateTo(0);
        }
    }

    public void finishRefreshing() {
        finishRefresh();
    }

    public void finishRefreshLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            animateTo(0);
        }
    }

    private void applyLook() {
        if (header == null) return;
        // This stub fills the opened header and footer with a flat colour, whereas the
        // MaterialRefreshLayout library draws a curved wave shape in the wave colour.
        int bg = waveShow ? waveColor : Color.TRANSPARENT;
        header.setBackgroundColor(bg);
        footer.setBackgroundColor(bg);
        for (ProgressBar p : new ProgressBar[]{headerProgress, footerProgress}) {
            p.getIndeterminateDrawable().mutate().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
            if (showProgressBg) {
                GradientDrawable disc = new GradientDrawable();
                disc.setShape(GradientDrawable.OVAL);
                disc.setColor(Color.WHITE);
                p.setBackgroundDrawable(disc);
            } else {
                p.setBackgroundDrawable(null);
            }
        }
    }

    private boolean busy() {
        return refreshing || loadingMore || content == null;
    }

    /** Decides from the finger's travel whether a pull starts here. */
    private boolean startDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragMode = 1;
        } else if (dy < -touchSlop && loadMore && !content.canScrollVertically(1)) {
            dragMode = -1;
        } else {
            return false;
        }
        startY = y;
        if (animator != null) animator.cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) return startDrag(ev.getY());
                return true;
        }
        return dragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0 && !startDrag(ev.getY())) return true;
                float pull = Math.max(0, (ev.getY() - startY) * dragMode * DRAG_RATE);
                applyOffset(dragMode * Math.min(pull, headerPx));
                pulled = pull;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        int mode = dragMode;
        dragMode = 0;
        int trigger = headerPx > 0 ? headerPx : dp(40);
        boolean reached = mode != 0 && pulled >= trigger && listener != null;
        pulled = 0;
        if (!reached) {
            animateTo(0);
        } else if (mode == 1) {
            refreshing = true;
            animateTo(headerPx);
            listener.onRefresh(this);
        } else {
            loadingMore = true;
            animateTo(-headerPx);
            listener.onRefreshLoadMore(this);
        }
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyOffset(float off) {
        offset = off;
        if (content == null) return;
        content.setTranslationY(off);
        header.setTranslationY(off - headerPx);
        footer.setTranslationY(off + headerPx);
        header.setVisibility(off > 0 ? VISIBLE : GONE);
        footer.setVisibility(off < 0 ? VISIBLE : GONE);
    }

    private int dp(float v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
