/*
 * Adapts a list of RecommendListInfo rows to a RecyclerView; the list is shared by reference with
 * the caller. Each row shows the entry's name and apply time, and tapping a row opens
 * RecommendDetialsAty with that entry's id as the "id" extra. The caller must call the notify
 * methods after changing the list.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    private Context context;
    private List<RecommendListInfo> items;
    private LayoutInflater inflater;

    public RecommendAdapter(Context context, List<RecommendListInfo> items) {
        this.context = context;
        // Stored by reference, so changes the activity makes to its list appear here after a
        // notify call.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendAdapter.ViewHolder holder, int position) {
        RecommendListInfo myPackageInfo = items.get(position);
        holder.tvTime.setText(myPackageInfo.getApplyTime());
        holder.tvShop.setText(myPackageInfo.getName());
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Not static, so the click listener can reach the adapter's context and items.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop)
        TextView tvShop;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION occurs when the data changed before the next layout, for example
                    // right after a refresh clears the list; the click is then ignored rather than
                    // reading a bad index.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, RecommendDetialsAty.class);
                    // The position is read at click time, not bind time, so the id matches the
                    // row's current place in the list.
                    intent.putExtra("id", items.get(getAdapterPosition()).getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
