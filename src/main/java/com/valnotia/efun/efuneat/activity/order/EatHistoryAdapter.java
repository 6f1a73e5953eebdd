/*
 * Feeds a RecyclerView with a fixed 20 rows that alternate between two layouts. Even positions
 * show the first block. Odd positions show the second block, which holds a horizontal inner
 * RecyclerView driven by SecondRowAdapter with a fixed 10 items. No data list is involved: row
 * content comes only from the inflated layouts, and both adapters inflate with the Context passed
 * in at construction.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnotia.efun.R;

public class EatHistoryAdapter extends RecyclerView.Adapter<EatHistoryAdapter.HistoryViewHolder> {

    private Context context;

    public EatHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's XML params, so explicit ones are
        // set here: full parent width and content height.
        View view = LayoutInflater.from(context).inflate(R.layout.item_eat_history, null);
        ViewGroup.LayoutParams layoutParams =   new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Holders are recycled, so each branch sets both layouts' visibility. For example,
        // position 3 gives 3 % 2 = 1, so the second block shows and a fresh inner adapter is
        // attached.
        if (position % 2 == 0) {
            holder.firstLayout.setVisibility(View.VISIBLE);
            holder.secondLayout.setVisibility(View.GONE);
        } else {
            holder.secondLayout.setVisibility(View.VISIBLE);
            holder.firstLayout.setVisibility(View.GONE);
            holder.innerAdapter = new SecondRowAdapter(context);
            holder.recyclerView.setAdapter(holder.innerAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout firstLayout;
        LinearLayout secondLayout;

        RecyclerView recyclerView;

        SecondRowAdapter innerAdapter;

        /**
         * The horizontal layout manager is attached once per holder here, so onBindViewHolder only
         * has to swap the inner adapter.
         */
        public HistoryViewHolder(View view) {
            super(view);
            firstLayout = (LinearLayout) view.findViewById(R.id.layout_item_first);
            secondLayout = (LinearLayout) view.findViewById(R.id.layout_item_two);

            recyclerView = (RecyclerView) view.findViewById(R.id.list_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }


    class SecondRowAdapter extends RecyclerView.Adapter<SecondRowAdapter.SecondRowViewHolder> {

        private Context context;

        public SecondRowAdapter(Context context) {
            this.context = context;
        }

        @Override
        public SecondRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_eat_histtory_secord, null);
            ViewGroup.LayoutParams layoutParams =   new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new SecondRowAdapter.SecondRowViewHolder(view);
        }

        /**
         * Binding does nothing, so each of the 10 inner items shows its layout as inflated, sized
         * to its content.
         */
        @Override
        public void onBindViewHolder(SecondRowViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 10;
        }

        class SecondRowViewHolder extends RecyclerView.ViewHolder {

            public SecondRowViewHolder(View view) {
                super(view);
            }
        }
    }
}
