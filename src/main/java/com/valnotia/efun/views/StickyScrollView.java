package com.valnotia.efun.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * NestedScrollView that keeps a view tagged "sticky" pinned to its top once it has scrolled past
 * it; the next sticky view pushes it out. Tags are read when the content is added, and again on
 * notifyStickyAttributeChanged(). Touches on the pinned copy go to the real view.
 */
public class StickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();
    private View currentlySticking;
    private float stickyOffset;
    private boolean redirectTouch;
    private float redirectDy;
    private ScrollListener scrollListener;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /** Forgets every sticky view, e.g. before the content and its tags are rebuilt. */
    public void setup() {
        stickyViews.clear();
        currentlySticking = null;
        invalidate();
    }

    /** Reads the "sticky" tags again after they were set or removed. */
    public void notifyStickyAttributeChanged() {
        setup();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateSticky();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        notifyStickyAttributeChanged();
    }

    private void findStickyViews(View v) {
        if (STICKY_TAG.equals(v.getTag())) {
            stickyViews.add(v);
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    /** Offset of v from the top (or left) of this view's content. */
    private int offsetInContent(View v, boolean top) {
        int offset = top ? v.getTop() : v.getLeft();
        View parent = (View) v.getParent();
        while (parent != null && parent != this) {
            offset += top ? parent.getTop() : parent.getLeft();
            if (!(parent.getParent() instanceof View)) break;
            parent = (View) parent.getParent();
        }
        return offset;
    }

    private void updateSticky() {
        View stuck = null, approaching = null;
        int stuckTop = Integer.MIN_VALUE, approachingTop = Integer.MAX_VALUE;
        for (View v : stickyViews) {
            if (v.getVisibility() != View.VISIBLE) continue;
            int top = offsetInContent(v, true) - getScrollY();
            if (top <= 0 && top > stuckTop) {
                stuck = v;
                stuckTop = top;
            } else if (top > 0 && top < approachingTop) {
                approaching = v;
                approachingTop = top;
            }
        }
        stickyOffset = stuck != null && approaching != null
                ? Math.min(0, approachingTop - stuck.getHeight()) : 0;
        if (stuck != currentlySticking || stuck != null) {
            currentlySticking = stuck;
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateSticky();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        updateSticky();
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentlySticking != null) {
            canvas.save();
            canvas.translate(offsetInContent(currentlySticking, false), getScrollY() + stickyOffset);
            canvas.clipRect(0, 0, currentlySticking.getWidth(), currentlySticking.getHeight());
            currentlySticking.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            redirectTouch = currentlySticking != null
                    && ev.getY() <= currentlySticking.getHeight() + stickyOffset;
            if (redirectTouch) {
                redirectDy = offsetInContent(currentlySticking, true) - getScrollY() - stickyOffset;
            }
        }
        if (redirectTouch) {
            // moves the gesture from the pinned copy onto the real view in the content
            ev.offsetLocation(0, redirectDy);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Scroll changes of this view, with the view itself as a NestedScrollView. */
    public interface ScrollListener extends ScrollViewListener {
    }
}
