/*
 * Adapter that lists a PayOrderDetailInfo's order lines in a RecyclerView. onCreateViewHolder
 * inflates item_paly_detial, and ItemViewHolder binds that row's six views. onBindViewHolder sets
 * the price, quantity and prize text, then picks the result label and amount row from
 * discountType. Because rows are recycled, each branch sets the visibility of the label and the
 * amount row itself instead of relying on earlier state.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class PayDetailAdapter extends RecyclerView.Adapter<PayDetailAdapter.ItemViewHolder> {

    private Context context;
    private List<PayOrderDetailInfo.OrderList> orders;

    public PayDetailAdapter(Context context, List<PayOrderDetailInfo.OrderList> orders) {
        this.context = context;
        this.orders = orders;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent discards the root's layout params, so full width and
        // wrap-content height are set explicitly on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_paly_detial, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // This first block picks the amount text from isWin and discountVal, and the switch below
        // may overwrite it. If isWin is 1, the amount is the cash gift. Otherwise, when
        // discountVal is above 0, it is the cash gift if that is positive and the gifted points if
        // not. When neither holds, the text is "0".
        PayOrderDetailInfo.OrderList orderList = orders.get(position);
        if (orderList.getIsWin() == 1) {
            holder.tvWinMoney.setText(String.format(context.getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderList.getGive_away_cash())));
        } else {
            if (orderList.getDiscountVal() > 0) {
                if (orderList.getGive_away_cash() > 0) {
                    holder.tvWinMoney.setText(String.format(context.getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderList.getGive_away_cash())));
                } else {
                    holder.tvWinMoney.setText(orderList.getGive_away_integral() + "积分");
                }
            } else {
                holder.tvWinMoney.setText("0");
            }
        }

        // The floor price is shown with a trailing dot, and subPrice is shown in a separate view.
        holder.tvPlayMoney.setText(orderList.getFloorPrice() + ".");
        holder.tvSubprice.setText(orderList.getSubPrice());
        // Appending "" passes the number as text rather than to setText(int), which would treat an
        // int as a string resource id.
        holder.tvNum.setText(orderList.getNumber() + "");
        // The label is made visible up front; every switch branch then sets its visibility, colour
        // and text again.
        holder.tvWin.setVisibility(View.VISIBLE);
        // discountType 1 shows the discount outcome, 2 shows a lucky win with the cash gift, and
        // any other value shows the pending label.
        switch (orderList.getDiscountType()) {
            case 1:
                // When discountVal > 0, the amount row and a green label are shown, with cash if
                // give_away_cash > 0 and points otherwise.
                if (orderList.getDiscountVal() > 0) {//折扣力度大于0
                    holder.LlWinMoney.setVisibility(View.VISIBLE);
                    if (orderList.getGive_away_cash() > 0) {
                        holder.tvWinMoney.setText(String.format(context.getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderList.getGive_away_cash())));
                        holder.tvWin.setVisibility(View.VISIBLE);
                        holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.green_70pc));
                        holder.tvWin.setText("赠送红包");
                    } else {
                        holder.tvWinMoney.setText(orderList.getGive_away_integral() + "积分");
                        holder.tvWin.setVisibility(View.VISIBLE);
                        holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.green_70pc));
                        holder.tvWin.setText("赠送积分");
                    }
                } else {
                    holder.tvWin.setVisibility(View.VISIBLE);
                    holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_30pc));
                    holder.tvWin.setText("未中奖");
                    // When there was no discount, nineOffTime decides the layout. For example,
                    // discountVal 0 with nineOffTime 0 hides the label and shows the amount row
                    // with "0", while a positive nineOffTime keeps the grey label and hides the
                    // amount row.
                    if (orderList.getNineOffTime() <= 0) {
                        holder.tvWin.setVisibility(View.GONE);
                        holder.LlWinMoney.setVisibility(View.VISIBLE);
                        holder.tvWinMoney.setText("0");
                    } else {
                        holder.LlWinMoney.setVisibility(View.GONE);
                    }

                }
                break;
            case 2:
                // Case 2 always shows the cash gift, whatever isWin holds.
                holder.LlWinMoney.setVisibility(View.VISIBLE);
                holder.tvWinMoney.setText(String.format(context.getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderList.getGive_away_cash())));
                holder.tvWin.setVisibility(View.VISIBLE);
                holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_70pc));
                holder.tvWin.setText("幸运中奖");
                break;
            default:
                // INVISIBLE keeps the amount row's space in the layout, unlike the GONE used in
                // case 1.
                holder.LlWinMoney.setVisibility(View.INVISIBLE);
                holder.tvWin.setVisibility(View.VISIBLE);
                holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_30pc));
                holder.tvWin.setText("待揭晓");
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before any data exists.
        return orders == null ? 0 : orders.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pay_one_subPrice)
        TextView tvSubprice;
        @BindView(R.id.tv_item_play_money)
        TextView tvPlayMoney;
        @BindView(R.id.tv_play_item_win)
        TextView tvWin;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_win_money)
        TextView tvWinMoney;
        @BindView(R.id.ll_win_money)
        LinearLayout LlWinMoney;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind assigns the fields through the matching ItemViewHolder binding; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
