/*
 * RecyclerView adapter that shows each PayOrderDetailInfo.OrderList entry as one row.
 * onCreateViewHolder inflates the row layout, and ItemViewHolder binds its five text views through
 * ButterKnife. onBindViewHolder fills the price views and hides the win views, and getItemCount
 * reports the list size. The list is kept by reference, not copied, so changes to it appear after
 * the adapter is notified.
 */
package com.valnotia.efun.efunplus.activity.order;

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

public class PayCancelAdapter extends RecyclerView.Adapter<PayCancelAdapter.ItemViewHolder> {

    private Context context;
    private List<PayOrderDetailInfo.OrderList> orderList;

    public PayCancelAdapter(Context context, List<PayOrderDetailInfo.OrderList> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so full width and
        // wrapped height are set by hand on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_paly_detial, null);
        view.setLayoutParams((new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PayOrderDetailInfo.OrderList orderList2 = orderList.get(position);
        holder.tvWinMoney.setVisibility(View.INVISIBLE);
        holder.tvNum.setText("--");
        // A floor price of 12 is shown as "12." with the trailing dot, and the sub-price is set on
        // its own view.
        holder.tvPlayMoney.setText(orderList2.getFloorPrice() + ".");
        holder.tvSubprice.setText(orderList2.getSubPrice());
        holder.tvWin.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orderList == null ? 0 : orderList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pay_one_subPrice) TextView tvSubprice;
        @BindView(R.id.tv_item_play_money) TextView tvPlayMoney;
        @BindView(R.id.tv_play_item_win) TextView tvWin;
        @BindView(R.id.tv_num) TextView tvNum;
        @BindView(R.id.tv_win_money) TextView tvWinMoney;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
