/*
 * Lists the order detail rows from the payment-success data in a RecyclerView, one row per item.
 * Each row is inflated from item_pay_succeed_number and shows a one-based row index, the item's
 * number and its formatted price.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class LotteryNumberAdapter extends RecyclerView.Adapter<LotteryNumberAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PlusPaySucceedInfo.OrderBuyDetail> items;

    public LotteryNumberAdapter(Context context,List<PlusPaySucceedInfo.OrderBuyDetail> items){
        this.context = context;
        // Keeps the given list without copying it, so changes to that list show on the next bind.
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = inflater.inflate(R.layout.item_pay_succeed_number,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PlusPaySucceedInfo.OrderBuyDetail item = items.get(position);

        // position is zero-based, so the first row shows 1.
        holder.tvNumber.setText(""+(position+1));
        holder.tvLotteryNumber.setText(item.getNumber()+"");
        holder.tvMoney.setText("¥"+CommonUtils.priceFormat(item.getPrice()));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return items == null ? 0 :items.size();
    }

    /**
     * Static so it holds no reference to the adapter; ButterKnife.bind in the constructor fills
     * its fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_lottery_number)
        TextView tvLotteryNumber;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
        }
    }
}
