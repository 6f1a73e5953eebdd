/*
 * Shows bank cards in a RecyclerView. Each row gets the bank name, a masked account number, a bank
 * icon loaded by bank code, and either a marker image or a delete image depending on targetType.
 * Row taps and delete taps are reported by position to an OnItemClickListener2 set on the adapter.
 * The adapter reads the caller's list directly, so the caller changes that list and then calls
 * notifyDataSetChanged.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    private List<CardInfo> cards;
    private Context context;

    public CardAdapter(Context context, List<CardInfo> cards) {
        this.cards = cards;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root params, so full-width, wrap-height
        // params are set explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.item_card, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CardInfo info = cards.get(position);
        holder.tv_bank_name.setText(info.getBank_name());
        // Only the last four digits follow three masked groups, and Math.max keeps short numbers
        // valid. For example, "6222021234567890" shows "****  ****  ****  7890", while "123" shows
        // "****  ****  ****  123".
        holder.tv_no.setText("****  ****  ****  " + info.getAccount_no().substring(Math.max(0, info.getAccount_no().length() - 4), info.getAccount_no().length()));
        // The icon URL ends with the card's bank code, so cards with the same bank code load the
        // same icon.
        ImageLoader.showImgFit(context, "https://apimg.alipay.com/combo.png?d=cashier&t=" + info.getBank_code(), holder.img_icon);
        // When targetType is 8, img_fen is shown and the delete image is hidden, so such cards
        // offer no delete tap. Any other value shows the delete image instead.
        if (info.getTargetType() == 8) {
            holder.img_fen.setVisibility(View.VISIBLE);
            holder.img_delect.setVisibility(View.GONE);
        } else {
            holder.img_fen.setVisibility(View.GONE);
            holder.img_delect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_fen)
        ImageView img_fen;
        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_bank_name)
        TextView tv_bank_name;
        @BindView(R.id.tv_no)
        TextView tv_no;
        @BindView(R.id.img_delect)
        ImageView img_delect;
        @BindView(R.id.img_idemt)
        ImageView img_idemt;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is read once, when each holder is built. setOnItemClickListener must
            // therefore be called before rows are created, because earlier holders get no click
            // handlers.
            if (itemClickListener != null) {
                img_delect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so the reported position is the
                        // row's current place rather than the one it had when the holder was made.
                        itemClickListener.onItemDelect(getLayoutPosition());
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemSet(getLayoutPosition());
                    }
                });
            }
        }
    }

    /**
     * Receives row taps through onItemSet and delete taps through onItemDelect, both with the
     * adapter position.
     */
    public interface OnItemClickListener2 {
        void onItemSet(int position);

        void onItemDelect(int position);
    }

    private OnItemClickListener2 itemClickListener;

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
