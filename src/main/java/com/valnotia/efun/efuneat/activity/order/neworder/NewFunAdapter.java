/*
 * RecyclerView adapter that shows one row per ProductInfo, with name, property text, count and
 * price. Rows are inflated from item_eat_all_order_new, and ButterKnife fills each ViewHolder's
 * fields when it is built. The list reference is kept as given, so changes made to it by the
 * caller show up only after they notify the adapter.
 */
package com.valnotia.efun.efuneat.activity.order.neworder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.activity.order.neworder.info.ProductInfo;

import java.util.List;

public class NewFunAdapter extends RecyclerView.Adapter<NewFunAdapter.ViewHolder> {
    private Context context;
    private List<ProductInfo> products;

    public NewFunAdapter(Context context, List<ProductInfo> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflated view gets no layout params from its parent, so full-width,
        // wrap-content params are set by hand on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_eat_all_order_new,null);
        view.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductInfo productInfo = products.get(position);
        holder.tvProductName.setText(productInfo.getProduct_name());
        holder.tvMsg.setText(productInfo.getProduct_property());
        // Count and price are Strings and are shown verbatim after a prefix: count "2" becomes
        // "x2" and price "12.50" becomes "￥12.50".
        holder.tvNum.setText("x"+productInfo.getCount());
        holder.tvPrice.setText("￥"+productInfo.getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so onBindViewHolder is never asked to read from
        // it.
        return products == null || products.size() == 0 ? 0 : products.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below through NewFunAdapter$ViewHolder_ViewBinding, which
            // throws if any listed id is absent from the item layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
