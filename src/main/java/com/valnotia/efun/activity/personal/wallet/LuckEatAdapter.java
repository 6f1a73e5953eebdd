/*
 * Shows CouponListInfo coupons as RecyclerView rows in the item_mall layout and turns each row's
 * go button into navigation. onBindViewHolder fills the holder from the coupon at that position
 * and installs a click listener that reads the same coupon when tapped. Depending on the coupon
 * type and shop type, a tap opens a shop screen, opens the shopping screen, or posts an EventBus
 * event and closes the hosting activity.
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
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LuckEatAdapter extends RecyclerView.Adapter<LuckEatAdapter.ItemHolder> {

    private Context context;
    private List<CouponListInfo> coupons;

    public LuckEatAdapter(Context context, List<CouponListInfo> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout params declared on the row's root. The next
        // line therefore sets full width and wrap-content height explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mall, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final CouponListInfo coupon = coupons.get(position);
        holder.tvMsg.setText(coupon.getTitle());
        String s = coupon.getDiscountAmount();
        // Reformats the amount through CommonUtils.doubleFormat. When the value is null or not a
        // number, such as "abc", the exception is swallowed and the raw string stays in s.
        try {
            s = CommonUtils.doubleFormat(Double.parseDouble(coupon.getDiscountAmount()));
        } catch (Exception e) {

        }
        // Every row gets the same card_2 image. Holders are recycled, so this call and the
        // visibility calls below reset any state left by a previous coupon.
        holder.img_pic.setImageResource(R.mipmap.card_2);
        holder.tvMoney.setText(s);
        holder.tvGo.setVisibility(View.VISIBLE);
        holder.tvUse.setVisibility(View.VISIBLE);
        holder.tvUse.setText(coupon.getUseRangeLimit());
        holder.tvTime.setText(coupon.getUseTimeLimit());
        holder.tvCondition.setText(coupon.getConsumptionLimitDesc());
        // Shows the count with an x prefix, so a total of "3" reads "x3".
        holder.tv_num.setText("x" + coupon.getTotalCoupon());
        holder.tvGo.setTag(coupon.getShopId());
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only types 1 through 4 act. For type 2 the shop type picks the destination:
                // shopType 2 opens EatShopMainAty, shopType 1 does nothing, and any other value,
                // for example 3, opens EfunPlusShopAty.
                if (coupon.getType() == 2) {
                    switch (coupon.getShopType()) {
                        case 1:
                            break;
                        case 2:
                            Intent intent = new Intent();
                            intent.setClass(context, EatShopMainAty.class);
                            intent.putExtra("SHOP_ID", coupon.getShopId());
                            context.startActivity(intent);
                            break;
                        default:
                            // Reuses the intent variable declared under case 2, which is in scope
                            // because all cases share one switch block, so it is assigned here
                            // rather than redeclared.
                            intent = new Intent(context, EfunPlusShopAty.class);
                            intent.putExtra("TURN_FROM", 23);
                            intent.putExtra("SHOP_ID", coupon.getShopId());
                            context.startActivity(intent);
                            break;
                    }
                } else if (coupon.getType() == 3) {
                    MessageEvent messageEvent = new MessageEvent(105);
                    EventBus.getDefault().post(messageEvent);
                    // The activity is finished only when the adapter was built with an Activity
                    // context; otherwise the event is still posted.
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
