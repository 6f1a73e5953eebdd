/*
 * Lists LuckyMoneyListInfo entries as RecyclerView rows in the item_coupon_shop layout and routes
 * taps on each row's go button. onBindViewHolder formats the amount, switches the amount styling
 * on saleType, and attaches a listener that keeps a final reference to the bound entry. The
 * listener first checks the use way and sale type together, then falls back to the entry's type.
 * That type decides whether the tap opens a web page, opens the shopping screen, or posts an
 * EventBus event and closes the activity.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.ShoppingMainAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LuckMoneyAdapter extends RecyclerView.Adapter<LuckMoneyAdapter.ItemHolder> {

    private Context context;
    private List<LuckyMoneyListInfo> coupons;

    public LuckMoneyAdapter(Context context, List<LuckyMoneyListInfo> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed to inflate, the root's XML layout params are lost, which is why
        // full width and wrap-content height are set next.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_shop, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final LuckyMoneyListInfo coupon = coupons.get(position);
        holder.tvMsg.setText(coupon.getTitle());
        String s = coupon.getDiscountAmount();
        // If the amount is null or does not parse as a double, the exception is ignored and the
        // unformatted string is displayed.
        try {
            s = CommonUtils.doubleFormat(Double.parseDouble(coupon.getDiscountAmount()));
        } catch (Exception e) {

        }
        holder.tvMoney.setText(s);
        // Sale type 2 hides the currency text and uses 18sp amount text; every other value shows
        // the currency text at 40sp. Both branches set both properties because recycled holders
        // keep whatever the previous row left.
        if (coupon.getSaleType() == 2) {
            holder.tvRmb.setVisibility(View.GONE);
            holder.tvMoney.setTextSize(18);
        } else {
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvMoney.setTextSize(40);
        }
        holder.tvGo.setVisibility(View.VISIBLE);
        holder.tvUse.setVisibility(View.VISIBLE);
        holder.tvUse.setText(coupon.getUseRangeLimit());
        holder.tvTime.setText(coupon.getUseTimeLimit());
        holder.tvCondition.setText(coupon.getConsumptionLimitDesc());
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check wins over type: an entry with type 3, use way 1 and sale type 2 opens
                // its url in WebViewHomeAty and posts no event.
                if (1 == (coupon.getUseWay()) && 2 == (coupon.getSaleType())) {
                    Intent intent = new Intent(context, WebViewHomeAty.class);
                    intent.putExtra("url", coupon.getUrl());
                    context.startActivity(intent);
                } else if (coupon.getType() == 2) {
                    // type 2 has no action here
                } else if (coupon.getType() == 3) {
                    MessageEvent messageEvent = new MessageEvent(105);
                    EventBus.getDefault().post(messageEvent);
                    // The activity is finished only for an Activity context; the event is posted
                    // either way.
                    if (Activity.class.isInstance(context)) {
                        ((Activity) context).finish();
                    }
                } else if (coupon.getType() == 1) {
                    MessageEvent messageEvent = new MessageEvent(100);
                    EventBus.getDefault().post(messageEvent);
                    if (Activity.class.isInstance(context)) {
                        ((Activity) context).finish();
                    }
                } else if (coupon.getType() == 4) {
                    Intent intent = new Intent(context, ShoppingMainAty.class);
                    context.startActivity(intent);
                } else if (coupon.getType() == 5) {
                    // Type 5 also opens the entry's url, whatever its use way or sale type.
                    Intent intent = new Intent(context, WebViewHomeAty.class);
                    intent.putExtra("url", coupon.getUrl());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_use)
        TextView tvUse;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_condition)
        TextView tvCondition;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_go)
        TextView tvGo;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
