/*
 * Decides the side of the gap in gapAtRight: TRUE means right, FALSE means below, null means no
 * gap. getItemOffsets and onDraw both use that one decision, so the reserved space and the painted
 * rectangle always match. A grid item's column is taken as position modulo span count, which
 * matches the real column only when every item spans one cell. The painted rectangles follow the
 * child's bounds and ignore its margins and translation.
 */
package com.valnotia.efun.utils.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given size and colour that follows the layout: right of each item in a
 * horizontal list, right of each item but the last column in a grid, below each item but the
 * last in a vertical list. Built with ItemDecorationBuilder.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Width of a right-hand gap or height of a gap below, in pixels.
     */
    private final int size;
    private final Paint paint = new Paint();

    private DividerItemDecoration2(int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    /**
     * True when the gap goes to the right of the item, false when below it; null for none.
     */
    private Boolean gapAtRight(RecyclerView parent, View child, int itemCount) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            // Views without an adapter position get no gap.
            return null;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            // With 3 spans, positions 2, 5 and 8 sit in the last column and get none; the others
            // get a right-hand gap. Grid items never get a gap below.
            return position % span == span - 1 ? null : Boolean.TRUE;
        }
        // In a list the final item gets no gap; with itemCount 0 no item gets one.
        if (position >= itemCount - 1) {
            return null;
        }
        // GridLayoutManager is a LinearLayoutManager, so the grid check has to come first. Any
        // layout manager that is not linear counts as vertical here.
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
        return horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Boolean right = gapAtRight(parent, view, state.getItemCount());
        if (right == null) {
            // Zeroed explicitly so an item that loses its gap stops reserving space.
            outRect.set(0, 0, 0, 0);
        } else if (right) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Boolean right = gapAtRight(parent, child, state.getItemCount());
            if (right == null) {
                continue;
            }
            if (right) {
                // Right-hand gap: as tall as the child, starting at its right edge.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                // Gap below: as wide as the child, starting at its bottom edge.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }

    /**
     * Each setter reads its resource immediately; a colour never set stays 0, which is
     * transparent.
     */
    public static class ItemDecorationBuilder {
        private final Context context;
        private int size;
        private int color;

        public ItemDecorationBuilder(Context context) {
            this.context = context;
        }

        public ItemDecorationBuilder sizeResId(int resId) {
            size = context.getResources().getDimensionPixelSize(resId);
            return this;
        }

        public ItemDecorationBuilder colorResId(int resId) {
            color = ContextCompat.getColor(context, resId);
            return this;
        }

        public DividerItemDecoration2 build() {
            return new DividerItemDecoration2(size, color);
        }
    }
}
