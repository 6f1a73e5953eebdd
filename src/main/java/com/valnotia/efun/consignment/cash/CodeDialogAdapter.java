/*
 * Adapts a list of CardCodeInfo to rows inflated from item_code_dialog, each showing the entry's
 * short bank name. A tap reports the row's layout position to the ItemClickListener given to
 * setOnItemClickLister, which must be set before any row is tapped.
 */
package com.valnotia.efun.consignment.cash;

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

public class CodeDialogAdapter extends RecyclerView.Adapter<CodeDialogAdapter.ViewHolder> {
    private List<CardCodeInfo> cardList;
    private Context context;

    public CodeDialogAdapter(Context context, List<CardCodeInfo> cardList) {
        this.cardList = cardList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's params, so the next line sets
        // full-width, wrap-height params explicitly.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_code_dialog, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CardCodeInfo cardCodeInfo = cardList.get(position);
        // Null entries are skipped, so no text is set for that row.
        if (cardCodeInfo != null) {
            holder.tv_card_name.setText(cardCodeInfo.getBank_short_name());
        }
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    public void setOnItemClickLister(ItemClickListener itemClickLister) {
        listener = itemClickLister;
    }

    ItemClickListener listener;

    interface ItemClickListener {
        void itemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_name)
        TextView tv_card_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time, so the index matches the row as it is
                    // currently laid out.
                    listener.itemClick(getLayoutPosition());
                }
            });
        }
    }
}
