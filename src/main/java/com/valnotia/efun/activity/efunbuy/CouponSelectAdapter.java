/*
 * Lists coupons in a RecyclerView and tracks one selected position. The constructor resolves
 * colors and picks the first selection from the coupons' checked flags. onBindViewHolder colors
 * each row by type, fills in its text, hides empty fields and ticks only the selected row. Clicks
 * go to the listener as positions. The adapter never changes selectedPos itself, so the tick moves
 * only when the owner calls setSelectedPos and the rows are rebound.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class CouponSelectAdapter extends RecyclerView.Adapter<CouponSelectAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<CouponInfo> coupons;
    private int titleColor;
    private int amountColor;
    private int unselectedColor;
    private int dividerColor;
    /**
     * -1 means no selection; it matches no position, so every row shows the empty tick.
     */
    private int selectedPos = -1;
    private Context context;
    /**
     * A type of 1 uses the highlight colors and shows the selection image; any other value greys
     * the text and hides that image.
     */
    private int type;
    private OnItemClickListener2 onItemClickListener;

    public CouponSelectAdapter(Context context, List<CouponInfo> coupons, int type) {
        this.coupons = coupons;
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
        // titleColor and amountColor both resolve from the same color resource.
        titleColor = ContextCompat.getColor(context, R.color.colorc3a759);
        amountColor = ContextCompat.getColor(context, R.color.colorc3a759);
        unselectedColor = ContextCompat.getColor(context, R.color.colorAuxiliary);
        dividerColor = ContextCompat.getColor(context, R.color.colordddddd);
        if (coupons != null) {
            // The loop keeps going after a match, so if several coupons are checked, the last one
            // becomes selected.
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).isChecked()) {
                    selectedPos = i;
                }
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's root layout params are not resolved
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.item_select_coupon, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CouponInfo info = coupons.get(position);
        // Colors and the image's visibility are set on every bind, so a recycled holder never
        // keeps another row's styling.
        if (type == 1) {
            holder.tvMoney.setTextColor(amountColor);
            holder.tvRmd.setTextColor(amountColor);
            holder.tvMsg.setTextColor(titleColor);
            holder.tvName.setTextColor(titleColor);
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvRmd.setTextColor(unselectedColor);
            holder.tvMoney.setTextColor(unselectedColor);
            holder.tvMsg.setTextColor(unselectedColor);
            holder.tvName.setTextColor(unselectedColor);
            holder.imgSelect.setVisibility(View.GONE);
        }
        holder.tvMoney.setText(CommonUtils.doubleFormat(info.getDiscountAmount()));
        holder.tvMsg.setText(info.getConsumptionLimitDesc());
        // Each optional text is hidden when null or empty and shown again otherwise, which also
        // undoes any hiding left on a recycled holder.
        if (TextUtils.isEmpty(info.getTitle())) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(info.getTitle());
        }
        if (TextUtils.isEmpty(info.getUseRangeLimit())) {
            holder.tvTips.setVisibility(View.GONE);
        } else {
            holder.tvTips.setVisibility(View.VISIBLE);
            holder.tvTips.setText(info.getUseRangeLimit());
        }
        if (TextUtils.isEmpty(info.getUseTimeLimit())) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(info.getUseTimeLimit());
        }
        // The image resource is chosen on every bind; after selectedPos changes, the old and new
        // rows must be rebound to update.
        if (position == selectedPos) {
            holder.imgSelect.setImageResource(R.mipmap.cart_tick);
        } else {
            holder.imgSelect.setImageResource(R.mipmap.cart_tickno);
        }
        // The click listener is attached only if it was set before this bind; rows bound earlier
        // get none until they are rebound. The position is captured at bind time, so it goes stale
        // if items shift without a rebind.
        if (onItemClickListener != null) {
            holder.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Static nested class, so holders keep no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.lin_content)
        LinearLayout linContent;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.tv_rmb)
        TextView tvRmd;
        @BindView(R.id.tv_tips)
        TextView tvTips;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Only stores the index; the caller must notify the adapter for the ticks to redraw.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public OnItemClickListener2 getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the row whose content area was tapped.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
