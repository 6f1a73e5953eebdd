/*
 * Renders LuckyMoneySortListInfo entries in the item_mall row layout and wires each go button to a
 * destination. onBindViewHolder sets the texts, picks the image and amount styling from saleType,
 * and installs a click listener over the bound entry. A tap opens a web page when the use way and
 * sale type call for it. Otherwise the entry's type selects the shopping screen, or an EventBus
 * post followed by closing the activity.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class LuckSmallAdapter extends RecyclerView.Adapter<LuckSmallAdapter.ItemHolder> {

    private Context context;
    private List<LuckyMoneySortListInfo> coupons;

    public LuckSmallAdapter(Context context, List<LuckyMoneySortListInfo> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's own layout params are replaced with full width
        // and wrap-content height on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mall, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final LuckyMoneySortListInfo coupon = coupons.get(position);

        holder.tvMsg.setText(coupon.getTitle());
        String s = coupon.getDiscountAmount();
        try {
            // A null or non-numeric amount throws inside the try, and the catch leaves s as the
            // raw text.
            s = CommonUtils.doubleFormat(Double.parseDouble(coupon.getDiscountAmount()));
        } catch (Exception e) {

        }
        // Sale type 2 selects card_5, hides the currency text and uses an 18sp amount. Any other
        // value, for example 1, selects card_4, shows the currency text and uses 40sp. Every
        // property is set in both branches so recycled rows are fully reset.
        if (coupon.getSaleType() == 2) {
            holder.tvRmb.setVisibility(View.GONE);
            holder.tvMoney.setTextSize(18);
            holder.img_pic.setImageResource(R.mipmap.card_5);
        } else {
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvMoney.setTextSize(40);
            holder.img_pic.setImageResource(R.mipmap.card_4);
        }
        holder.tvMoney.setText(s);
        holder.tvGo.setVisibility(View.VISIBLE);
        holder.tvUse.setVisibility(View.VISIBLE);
        holder.tvUse.setText(coupon.getUseRangeLimit());
        holder.tvTime.setText(coupon.getUseTimeLimit());
        holder.tvCondition.setText(coupon.getConsumptionLimitDesc());
        // String concatenation turns a total of "5" into "x5" and a null total into "xnull".
        holder.tv_num.setText("x" + coupon.getTotalCoupon());
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before type, so an entry with use way 1 and sale type 2 always opens its
                // url, even when its type is 1 or 3.
                if (1 == (coupon.getUseWay()) && 2 == (coupon.getSaleType())) {
                    Intent intent = new Intent(context, WebViewHomeAty.class);
                    intent.putExtra("url", coupon.getUrl());
                    context.startActivity(intent);
                } else if (coupon.getType() == 2) {
                    // type 2 has no action here
                } else if (coupon.getType() == 3) {
                    MessageEvent messageEvent = new MessageEvent(105);
                    EventBus.getDefault().post(messageEvent);
                    // Only an Activity context is finished; with any other context the event is
                    // posted and the screen stays.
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
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps onBindViewHolder from being called on it.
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
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.img_pic)
        ImageView img_pic;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
