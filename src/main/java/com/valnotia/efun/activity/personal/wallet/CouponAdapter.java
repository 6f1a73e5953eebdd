/*
 * Renders a list of CouponListInfo in a RecyclerView. onCreateViewHolder inflates the coupon row,
 * ItemHolder binds its views, and onBindViewHolder writes the coupon's range, time, condition,
 * amount and title text. It also decides which extras show: type 2 hides the go button, and
 * saleType 2 hides the currency label and shrinks the amount text. The adapter keeps the caller's
 * list, not a copy, so the caller's changes appear after a notify call. Tapping go opens
 * ShoppingMainAty from the adapter's context.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.ShoppingMainAty;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ItemHolder> {
    private Context context;
    private List<CouponListInfo> coupons;



    public CouponAdapter(Context context,List<CouponListInfo> coupons) {
        this.context = context;
        this.coupons=coupons;
    }

    @Override
    public CouponAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so full-width, wrap-height params are set explicitly on the
        // next line.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_coupon_shop, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CouponAdapter.ItemHolder holder, int position) {
        CouponListInfo couponListInfo=coupons.get(position);
        holder.tvUse.setText(couponListInfo.getUseRangeLimit());
        holder.tvTime.setText(couponListInfo.getUseTimeLimit());
        holder.tvCondition.setText("["+couponListInfo.getConsumptionLimitDesc()+"]");
        // A new listener is attached on every bind and replaces the one left on a recycled holder.
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShoppingMainAty.class);
                context.startActivity(intent);
            }
        });
        // Both branches set visibility because holders are recycled, and a hidden button would
        // otherwise stay hidden for the next coupon.
        if (couponListInfo.getType()==2){
            holder.tvGo.setVisibility(View.GONE);
        }else{
            holder.tvGo.setVisibility(View.VISIBLE);
        }
        holder.tvMoney.setText(couponListInfo.getDiscountAmount());
        // setTextSize(float) uses sp units, so the amount is 18sp when saleType is 2 and 40sp
        // otherwise.
        if (couponListInfo.getSaleType()==2){
            holder.tvRmb.setVisibility(View.GONE);
            holder.tvMoney.setTextSize(18);
        }else{
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvMoney.setTextSize(40);
        }
        holder.tvMsg.setText(couponListInfo.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero items, not as a crash.
        return coupons==null?0:coupons.size();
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
