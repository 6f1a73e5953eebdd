/*
 * Wrapper positions run as follows: the header at 0 when present, then the wrapped items shifted
 * by headerCount(), then the footer last. Calls going in subtract that offset (getItemViewType,
 * onBindViewHolder), and change events coming out of the wrapped adapter's observer add it. Header
 * and footer use reserved view types whose holders are empty FrameLayouts. The current View is
 * moved into its container at bind time, so replacing a header or footer only needs a rebind of
 * its position.
 */
package com.valnotia.efun.utils.recyclerutil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an adapter and adds at most one header view before its items and one footer view after
 * them. Changes notified on the wrapped adapter are passed on with the header's offset.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the bottom of the int range. The wrapped adapter must not return either value as
     * a view type, or its items would be handled as header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * Raw type so an adapter of any holder type can be wrapped; onBindViewHolder passes holders
     * back to it unchecked.
     */
    private final RecyclerView.Adapter adapter;
    private View headerView;
    private View footerView;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With a header, a change at wrapped position 3 is reported at wrapper position 4.
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full refresh instead of being translated.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows view as the header, replacing the current one.
     */
    public void setHeaderView(View view) {
        boolean had = headerView != null;
        headerView = view;
        if (had) {
            // Position 0 already exists, so it is rebound, and binding puts the new view into its
            // container.
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public void removeHeaderView() {
        if (headerView != null) {
            headerView = null;
            notifyItemRemoved(0);
        }
    }

    /**
     * Shows view as the footer, replacing the current one.
     */
    public void setFooterView(View view) {
        boolean had = footerView != null;
        footerView = view;
        // The footer sits right after the wrapped items. With a header and 5 items, that is
        // position 6.
        int position = headerCount() + adapter.getItemCount();
        if (had) {
            notifyItemChanged(position);
        } else {
            notifyItemInserted(position);
        }
    }

    public void removeFooterView() {
        if (footerView != null) {
            footerView = null;
            // Removed at the same index it occupied.
            notifyItemRemoved(headerCount() + adapter.getItemCount());
        }
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Header, 5 items and footer give a count of 7.
        return headerCount() + adapter.getItemCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // Checked after the header, so with no wrapped items and both views set, position 0 is the
        // header and position 1 is the footer.
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // One new container per holder: full width, as tall as its content.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            View view = type == TYPE_HEADER ? headerView : footerView;
            FrameLayout container = (FrameLayout) holder.itemView;
            // A view can have only one parent. It is detached from wherever it sits, for example
            // another recycled container, and anything left in this container is cleared before it
            // is added. If the view is already here, nothing is done.
            if (view.getParent() != container) {
                container.removeAllViews();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        // Only non-reserved types reach here, and their holders came from the wrapped adapter's
        // onCreateViewHolder, so the holder matches what that adapter expects.
        adapter.onBindViewHolder(holder, position - headerCount());
    }
}
