/*
 * Adapts a list of RewordInfo entries to a RecyclerView. Each row shows the price followed by a
 * fixed reward suffix, with the description beneath. The list is kept by reference, and a null
 * list shows no rows.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;

import java.util.List;

public class RewordAdapter extends RecyclerView.Adapter<RewordAdapter.ViewHolder> {
    private Context context;
    private List<RewordInfo> rewords;
    private LayoutInflater inflater;

    public RewordAdapter(Context context, List<RewordInfo> rewords) {
        this.context = context;
        this.rewords = rewords;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RewordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_reword_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RewordAdapter.ViewHolder holder, int position) {
        RewordInfo info = rewords.get(position);
        // price is an int, so a price of 50 shows as "50元赏金"; the suffix is fixed text added after
        // the number.
        holder.tvReword.setText(info.getPrice()+"元赏金");
        holder.tvRewordTips.setText(info.getDesc());
    }


    @Override
    public int getItemCount() {
        // A null list, as when the detail response carries no reward entries, counts as zero rows.
        return rewords == null ? 0 : rewords.size();
    }

    /**
     * Static, unlike RecommendAdapter's holder, because these rows have no click handling and need
     * nothing from the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reword)
        TextView tvReword;
        @BindView(R.id.tv_reword_tips)
        TextView tvRewordTips;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
