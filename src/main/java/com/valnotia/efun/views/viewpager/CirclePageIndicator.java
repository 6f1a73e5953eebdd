/*
 * Draws one grey dot per adapter page, then one accent dot on top whose x comes from the current
 * page plus the swipe fraction; the pager's scroll callbacks feed both values. setViewPager moves
 * the listener to the new pager and resets that position. The view's height is fixed by the dot
 * size, while its width follows the parent.
 */
package com.valnotia.efun.views.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.valnotia.efun.R;

/**
 * One dot per page of a ViewPager, centred in a row. The current page's dot is filled with the
 * accent colour and slides along with the swipe.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int currentPage;
    /**
     * The fraction of the way from currentPage to the next page; it is 0 when the pager rests.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
        pagePaint.setColor(Color.parseColor("#CCCCCC"));
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * Removes itself from a former pager first, so only the new pager drives the dots.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the radius is 6 px and the gap 16 px, so the height is 28 px plus the
        // padding.
        int height = (int) (2 * radius + gap) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 2 * radius + gap;
        // This is the centre x of the first dot. The row is count steps minus the trailing gap: 3
        // dots at density 1 in 100 px give step 14, row 34 and a first centre at 36.
        float left = (getWidth() - (count * step - gap)) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, pagePaint);
        }
        // Drawn after the grey dots so it covers them. At position 1 with offset 0.5 it sits
        // halfway between the second and third dot.
        canvas.drawCircle(left + (currentPage + pageOffset) * step, cy, radius, selectedPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While an offset is pending, the scroll callbacks own the position. Taking the new page
        // now would add that offset to it and push the dot a page ahead.
        if (pageOffset == 0) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
