/*
 * Lists bank cards for a picker. Each row shows the bank name followed by the last four account
 * digits, a bank logo loaded by bank code, and a marker image when targetType is 8. Tapping a row
 * reports its position to the ItemClickListener set through setOnItemClickLister. The adapter
 * reads the caller's list, so changes to that list need notifyDataSetChanged.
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

public class CardDialogAdapter extends RecyclerView.Adapter<CardDialogAdapter.ViewHolder> {
    private List<CardInfo> cards;
    private Context context;

    public CardDialogAdapter(Context context, List<CardInfo> cards) {
        this.cards = cards;
        this.context = context;
    }
    @Override
    public CardDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_dialog, null);
        // A null parent loses the layout's root params, so width and height are set here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CardInfo cardInfo = cards.get(position);
        String bankName = "";
        String lastDigits = "";
        bankName += cardInfo.getBank_name();
        // Digits are appended only when the number is longer than five characters, with no
        // separator. For example, bank name "X" with "6222021234567890" shows "X7890", while a
        // five-character number adds nothing.
        if (cardInfo.getAccount_no().length() > 5) {
            lastDigits = cardInfo.getAccount_no().substring(cardInfo.getAccount_no().length() - 4, cardInfo.getAccount_no().length());
        }
        holder.tv_card_name.setText(bankName + lastDigits);
        ImageLoader.showImgFit(context, "https://apimg.alipay.com/combo.png?d=cashier&t="+cardInfo.getBank_code(), holder.img_logo);
        // Both branches set visibility because holders are recycled; otherwise a reused row could
        // keep the marker of a previous card.
        if (cardInfo.getTargetType() == 8) {
            holder.img_fen.setVisibility(View.VISIBLE);
        } else {
            holder.img_fen.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_fen)
        ImageView img_fen;
        @BindView(R.id.tv_card_name)
        TextView tv_card_name;
        @BindView(R.id.img_logo)
        ImageView img_logo;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The handler is attached to every row and calls itemClickListener at click time, so a
            // listener has to be set before any row is tapped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.itemClick(getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickLister(ItemClickListener itemClickLister) {
        this.itemClickListener = itemClickLister;
    }

    private ItemClickListener itemClickListener;

    interface ItemClickListener {
        void itemClick(int position);
    }
}
