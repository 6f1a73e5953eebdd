package com.valnotia.efun;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets a RecyclerView's rows be swiped away to the left or right and tells the listener which row
 * went which way; the listener removes the row. Rows cannot be dragged.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final SwipeActionListener listener;

    public ItemTouchCallback(SwipeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (direction == ItemTouchHelper.RIGHT) {
            listener.onItemRight(position);
        } else {
            listener.onItemLift(position);
        }
    }

    public interface SwipeActionListener {
        /** 右滑 */
        void onItemRight(int position);

        /** 左滑 */
        void onItemLift(int position);
    }
}
