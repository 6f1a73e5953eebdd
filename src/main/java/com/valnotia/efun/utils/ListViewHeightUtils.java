package com.valnotia.efun.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sets a list or grid that sits inside a scroll view to the full height of its rows, so it shows
 * every row without scrolling itself. Call after setAdapter.
 */
public class ListViewHeightUtils {

    /**
     * Rows plus the dividers between them.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        setHeight(listView, rowsHeight(listView));
    }

    /**
     * As setListViewHeightBasedOnChildren, adding the list's top and bottom padding.
     */
    public static void setListViewHeightAdd(ListView listView) {
        setHeight(listView, rowsHeight(listView) + listView.getPaddingTop() + listView.getPaddingBottom());
    }

    /**
     * Row count times the first cell's height, plus the vertical spacing between rows.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        int rows = (adapter.getCount() + columns - 1) / columns;
        View cell = adapter.getView(0, null, gridView);
        cell.measure(0, 0);
        setHeight(gridView, cell.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1));
    }

    private static int rowsHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return -1;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            if (item != null) {
                item.measure(0, 0);
                total += item.getMeasuredHeight();
            }
        }
        return total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }

    private static void setHeight(View view, int height) {
        if (height < 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
