/*
 * Gives each grid cell left and right offsets so that columns come out equally wide with spacing
 * pixels between them. It adds spacing above every row but the first. The column is the adapter
 * position modulo spanCount.
 */
package com.valnotia.efun.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    /**
     * This state carries over between calls; the offsets are worked out from the column alone
     * and do not depend on it.
     */
    private boolean firstInRow = false;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: parent width 1000, spacing 30, 3 spans gives width = (1000 - 60) / 3 = 313 and
        // offset = 333 - 313 = 20, so each cell gives up 20 in all.
        int width = (int) ((parent.getWidth() - (float) spacing * (spanCount - 1)) / spanCount);
        int offset = parent.getWidth() / spanCount - width;

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        if (position < spanCount) {
            //第一行
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        if (position % spanCount == 0) {
            //第一列
            outRect.left = 0;
            outRect.right = offset;
            firstInRow = true;
        } else if ((position + 1) % spanCount == 0) {
            //最后一列
            firstInRow = false;
            outRect.right = 0;
            outRect.left = offset;
        } else if (position % spanCount == 1) {
            firstInRow = false;
            outRect.left = spacing - offset;
            if ((position + 2) % spanCount == 0) {
                outRect.right = spacing - offset;
            } else {
                outRect.right = offset - (spacing - offset);
            }
        } else {
            if ((position + 2) % spanCount == 0) {
                firstInRow = false;
                outRect.left = (position % spanCount) * (spacing - offset);
                outRect.right = spacing - offset;
            } else {
                firstInRow = false;
                // Column c gets c * (spacing - offset) on the left and offset minus that on the
                // right, so its total stays at offset.
                outRect.left = (position % spanCount) * (spacing - offset);
                outRect.right = offset - (position % spanCount) * (spacing - offset);
            }
        }
        outRect.bottom = 0;
    }
}
