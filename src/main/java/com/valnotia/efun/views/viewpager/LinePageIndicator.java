/*
 * Draws one short horizontal line per adapter page in a centred row, with the line at currentPage
 * in the accent paint. Only onPageSelected changes currentPage, so the highlight jumps from line
 * to line when a page is chosen instead of sliding with the swipe. setViewPager moves the listener
 * to the new pager and reads that pager's current page.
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
 * One short line per page of a ViewPager, centred in a row; the current page's line is drawn in
 * the accent colour.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gap;
    /**
     * This is the line thickness. Both paints take it, because drawLine uses the stroke width.
     */
    private final float strokeWidth;
    private ViewPager viewPager;
    private int currentPage;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gap = 4 * density;
        strokeWidth = 2 * density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(strokeWidth);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        selectedPaint.setStrokeWidth(strokeWidth);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the height is a 4 px stroke plus 16 px of gaps, 20 px before padding.
        int height = (int) (strokeWidth + 2 * gap) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No pager or no adapter counts as zero pages, and nothing is drawn.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float step = lineWidth + gap;
        // The row width is count steps minus the trailing gap: 4 lines at density 1 in 100 px span
        // 60 px and start at x 20, 36, 52 and 68.
        float left = (getWidth() - (count * step - gap)) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float x = left + i * step;
            canvas.drawLine(x, cy, x + lineWidth, cy, i == currentPage ? selectedPaint : linePaint);
        }
    }

    /**
     * Left empty so the highlight does not follow partial swipes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
