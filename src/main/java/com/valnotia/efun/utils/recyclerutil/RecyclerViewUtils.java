/*
 * Each method looks up the adapter set on the RecyclerView at the time of the call and forwards to
 * it. The HeaderFooterAdapter has to be set before these are used, and a later setAdapter with
 * another adapter makes them do nothing.
 */
package com.valnotia.efun.utils.recyclerutil;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header and footer of a RecyclerView whose adapter is a HeaderFooterAdapter; with any other
 * adapter these do nothing.
 */
public class RecyclerViewUtils {

    public static void setHeaderView(RecyclerView recyclerView, View view) {
        HeaderFooterAdapter adapter = adapterOf(recyclerView);
        if (adapter != null) {
            adapter.setHeaderView(view);
        }
    }

    public static void removeHeaderView(RecyclerView recyclerView) {
        HeaderFooterAdapter adapter = adapterOf(recyclerView);
        if (adapter != null) {
            adapter.removeHeaderView();
        }
    }

    public static void setFooterView(RecyclerView recyclerView, View view) {
        HeaderFooterAdapter adapter = adapterOf(recyclerView);
        if (adapter != null) {
            adapter.setFooterView(view);
        }
    }

    public static void removeFooterView(RecyclerView recyclerView) {
        HeaderFooterAdapter adapter = adapterOf(recyclerView);
        if (adapter != null) {
            adapter.removeFooterView();
        }
    }

    /**
     * A RecyclerView with no adapter also gives null here, so the callers do nothing.
     */
    private static HeaderFooterAdapter adapterOf(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof HeaderFooterAdapter ? (HeaderFooterAdapter) adapter : null;
    }
}
