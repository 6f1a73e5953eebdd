/*
 * Adapter for a RecyclerView with one row per PayOrderDetailInfo.OrderList entry.
 * onCreateViewHolder inflates the row layout, and ItemViewHolder binds its fields with
 * ButterKnife. onBindViewHolder fills the price and count, then chooses the badge and amount shown
 * from the item's discount type. Rows that show the red-packet layout open a web page for that
 * order line when it is tapped.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.content.Context;
import android.content.Intent;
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
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class PayPublishAdapter extends RecyclerView.Adapter<PayPublishAdapter.ItemViewHolder> {
    private Context context;
    private List<PayOrderDetailInfo.OrderList> orderList;
    private String orderBuyId;

    public PayPublishAdapter(Context context, List<PayOrderDetailInfo.OrderList> orderList, String orderBuyId) {
        this.context = context;
        this.orderList = orderList;
        this.orderBuyId = orderBuyId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout parameters from the XML, so
        // full-width, wrap-height parameters are set explicitly on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_paly_detial, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final PayOrderDetailInfo.OrderList item = orderList.get(position);
        // The floor price is shown with a trailing dot, so 12 becomes "12."; getSubPrice fills
        // tvSubprice on its own.
        holder.tvPlayMoney.setText(item.getFloorPrice() + ".");
        holder.tvSubprice.setText(item.getSubPrice());
        holder.tvNum.setText(item.getNumber() + "");
        // Rows are recycled, so each branch sets the visibility and text of the views it relies
        // on. Type 1 with discountVal above 0 shows a green badge with the cash gift, or the
        // integral gift when give_away_cash is 0. Type 1 with no discount shows the grey "not won"
        // badge. It then either reveals the red-packet layout when nineOffTime is above 0, or
        // shows "0" and hides the badge. Type 2 shows an orange "lucky win" badge with the cash
        // amount. Any other type shows "--" with a "pending" badge.
        switch (item.getDiscountType()) {
            case 1:
                if (item.getDiscountVal() > 0) {
                    holder.LlWinMoney.setVisibility(View.VISIBLE);
                    holder.layoutParcket.setVisibility(View.GONE);
                    if (item.getGive_away_cash() > 0) {
                        holder.tvWinMoney.setText(String.format(context.getString(R.string.str_play_money_msg), CommonUtils.priceFormat(item.getGive_away_cash())));
                        holder.tvWin.setVisibility(View.VISIBLE);
                        holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.green_70pc));
                        holder.tvWin.setText("赠送红包");
                    } else {
                        holder.tvWinMoney.setText(item.getGive_away_integral() + "积分");
                        holder.tvWin.setVisibility(View.VISIBLE);
                        holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.green_70pc));
                        holder.tvWin.setText("赠送积分");
                    }
                } else {
                    holder.tvWin.setVisibility(View.VISIBLE);
                    holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_30pc));
                    holder.tvWin.setText("未中奖");
                    if (item.getNineOffTime() > 0) {
                        holder.LlWinMoney.setVisibility(View.GONE);
                        holder.layoutParcket.setVisibility(View.VISIBLE);
                        holder.layoutParcket.setTag(position);
                    } else {
                        holder.LlWinMoney.setVisibility(View.VISIBLE);
                        holder.tvWinMoney.setText("0");
                        holder.tvWin.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                holder.LlWinMoney.setVisibility(View.VISIBLE);
                holder.layoutParcket.setVisibility(View.GONE);
                holder.tvWinMoney.setText(String.format(context.getString(R.string.str_play_money_msg), CommonUtils.priceFormat(item.getGive_away_cash())));
                holder.tvWin.setVisibility(View.VISIBLE);
                holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_70pc));
                holder.tvWin.setText("幸运中奖");
                break;
            default:
                holder.LlWinMoney.setVisibility(View.VISIBLE);
                holder.tvWinMoney.setText("--");
                holder.layoutParcket.setVisibility(View.GONE);
                holder.tvWin.setVisibility(View.VISIBLE);
                holder.tvWin.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_30pc));
                holder.tvWin.setText("待揭晓");
                break;
        }
        // The listener is attached on every row, but it only takes effect where layoutParcket is
        // visible. The URL is toEfunDiscountUrl plus the token and line id; token "abc" with id 7
        // gives toEfunDiscountUrl + "?token=abc&orderBuyDetailId=7".
        holder.layoutParcket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewHomeAty.class);
                String token = "?token=" + BaseApplication.getInstance().token;
                token += "&orderBuyDetailId=" + item.getId();
                intent.putExtra("url", ApiUrls.OrderListApi.toEfunDiscountUrl + token);
                intent.putExtra("can_back", false);
                intent.putExtra("isShowRefresh", true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Holds one row's views, which ButterKnife.bind fills in the constructor from the ids named in
     * the annotations.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pay_one_subPrice)
        TextView tvSubprice;
        @BindView(R.id.tv_parcket)
        TextView tvParcket;
        @BindView(R.id.layout_parcket)
        LinearLayout layoutParcket;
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
            ButterKnife.bind(this, itemView);
        }
    }
}
