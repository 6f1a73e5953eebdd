package com.valnotia.efun.efunplus.activity.shop;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;

import java.util.List;

/**
 * Lists tab titles and marks the one at selectPos with a yellow colour and a background image.
 * Clicks only report the position to the OnItemClickListener2 passed in. The adapter does not move
 * the selection itself, so the caller must call setSelectPos and then notify for the highlight to
 * follow.
 */
public class PlusShopMainTabAdapter extends RecyclerView.Adapter<PlusShopMainTabAdapter.ViewHolder> {

    /**
     * -1 means no tab is highlighted, since no index matches it.
     */
    private int selectPos = -1;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(android.R.id.text1)
        TextView tv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Passed on unchecked; it is -1 (RecyclerView.NO_POSITION) when the holder
                        // has no current position.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    private List<String> tabs;
    private Context context;

    public PlusShopMainTabAdapter(Context context, List<String> tabs, OnItemClickListener2 listener) {
        this.context = context;
        this.tabs = tabs;
        this.listener = listener;
    }

    @Override
    public PlusShopMainTabAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlusShopMainTabAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plus_shop_tab, null));
    }

    @Override
    public void onBindViewHolder(PlusShopMainTabAdapter.ViewHolder ViewHolder, int i) {
        ViewHolder.tv.setText(tabs.get(i));
        // Both branches set colour and background, so a recycled row never keeps an earlier tab's
        // highlight.
        if (selectPos == i) {
            ViewHolder.tv.setTextColor(Color.parseColor("#FDB901"));
            ViewHolder.tv.setBackgroundResource(R.mipmap.red_bottom_line_bg);
        } else {
            ViewHolder.tv.setTextColor(ContextCompat.getColor(context, R.color.colorRoutine));
            ViewHolder.tv.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Only stores the index. Rows keep their old style until the adapter is notified.
     */
    public void setSelectPos(int pos) {
        this.selectPos = pos;
    }

    /**
     * Set once in the constructor and may be null, in which case clicks do nothing.
     */
    private OnItemClickListener2 listener;

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
