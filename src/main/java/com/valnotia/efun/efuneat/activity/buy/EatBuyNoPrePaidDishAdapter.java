/*
 * Feeds a RecyclerView with the dishes of an order that needs no prepayment, one row per DishItem.
 * Each row shows the name, a count such as "x2", and the properties when there are any. The list
 * reference is kept as passed in, and a null list produces no rows. A click listener can be stored
 * through setOnItemClickListener.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;

import java.util.List;

public class EatBuyNoPrePaidDishAdapter extends RecyclerView.Adapter<EatBuyNoPrePaidDishAdapter.ViewHolder> {
    private Context context;
    private List<EatBuyNoPrePaidInfo.DishItem> items;
    private OnItemClickListener2 itemClickListener;


    public EatBuyNoPrePaidDishAdapter(Context context, List<EatBuyNoPrePaidInfo.DishItem> dishItemList) {
        this.context = context;
        this.items = dishItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eatbuy_noprepaid_dish, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        EatBuyNoPrePaidInfo.DishItem dishItem = items.get(position);
        holder.tvName.setText(dishItem.getProName());
        // The count is prefixed with x, so a count of 2 shows "x2".
        holder.tvCount.setText("x" + dishItem.getCount());
        // Null or empty properties hide the sku view. The other branch makes it visible again
        // because holders are reused for other items.
        if (TextUtils.isEmpty(dishItem.getProperties())) {
            holder.tvSku.setVisibility(View.GONE);
        } else {
            holder.tvSku.setVisibility(View.VISIBLE);
            holder.tvSku.setText(dishItem.getProperties());
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback that receives the position of the clicked row.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
