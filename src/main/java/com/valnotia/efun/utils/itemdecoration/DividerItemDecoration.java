/*
 * Reserves a strip under each item and paints a line into that strip, so the line never overlaps
 * item content. getItemOffsets reserves the space and onDraw fills it. Both skip views without an
 * adapter position and items that isInLastRow reports as being in the final row. The builder turns
 * resource ids into pixel sizes and a colour int before construction; a value never set stays 0,
 * so a missing size draws nothing and a missing colour is transparent.
 */
package com.valnotia.efun.utils.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given size and colour below every item but the last (in a grid: between rows),
 * inset by the margin on both sides. Built with DividerBuilder.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height in pixels of both the reserved strip and the drawn line.
     */
    private final int size;
    /**
     * Pixels cut from each end of the drawn line only; the reserved strip still spans the full
     * width.
     */
    private final int margin;
    private final Paint paint = new Paint();

    private DividerItemDecoration(int size, int color, int margin) {
        this.size = size;
        this.margin = margin;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that is being removed or is not bound yet reports NO_POSITION; it gets no offset,
        // and outRect is left as passed in.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && !isInLastRow(parent, position, state.getItemCount())) {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isInLastRow(parent, position, state.getItemCount())) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line under the item while an animation shifts it. With
            // bottom 200, no margin or translation and size 2, the line covers y 200 to 202.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            // With child left 0, right 1080 and margin 32, the line runs from x 32 to x 1048.
            c.drawRect(child.getLeft() + margin, top, child.getRight() - margin, top + size, paint);
        }
    }

    private static boolean isInLastRow(RecyclerView parent, int position, int itemCount) {
        // The last item, and any position at or past it, counts as the last row; with itemCount 0
        // every position does.
        if (position >= itemCount - 1) {
            return true;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            int spanCount = glm.getSpanCount();
            // Span group index is the row number. With 3 spans of size 1 and 7 items, item 6 is
            // alone in group 2, so items 0 to 5 get lines.
            return lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }
        // In a linear list, or under any other layout manager, only the final item is left without
        // a line.
        return false;
    }

    /**
     * Each setter reads its resource at once and overwrites the previous value, so the order of
     * calls does not matter. Every build() call returns a new decoration with the current values.
     */
    public static class DividerBuilder {
        private final Context context;
        private int size;
        private int color;
        private int margin;

        public DividerBuilder(Context context) {
            this.context = context;
        }

        public DividerBuilder sizeResId(int resId) {
            size = context.getResources().getDimensionPixelSize(resId);
            return this;
        }

        public DividerBuilder colorResId(int resId) {
            color = ContextCompat.getColor(context, resId);
            return this;
        }

        public DividerBuilder marginResId(int resId) {
            margin = context.getResources().getDimensionPixelSize(resId);
            return this;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(size, color, margin);
        }
    }
}
