/*
 * Renders a package preview as a vertical list of sorts, each row with an optional title and a
 * nested RecyclerView of that sort's products. onBindViewHolder builds the title from the sort
 * name and its choose limit according to displayMode, and hides it when the result is empty. It
 * then attaches a fresh GoodPreviewProductAdapter for the row's product_list. That inner adapter
 * formats each product's name, description, count with unit, and price. Both adapters use the
 * position as the stable id and a single view type.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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

public class GoodPreviewSortAdapter extends RecyclerView.Adapter<GoodPreviewSortAdapter.ViewHolder> {

    private Activity activity;
    private List<GoodPackagePreInfo.SortList> sortList;
    /**
     * Mode 0 shows the sort name with the limit in parentheses; any other value shows the limit
     * text alone.
     */
    private int displayMode = 0;

    public GoodPreviewSortAdapter(Activity activity, List<GoodPackagePreInfo.SortList> sortList,int displayMode) {
        this.activity = activity;
        this.sortList = sortList;
        this.displayMode = displayMode;
        // getItemId returns the position, so an id belongs to a slot, not to a sort; if the list
        // changes order or size, ids point to different data.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public GoodPreviewSortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_preview_sort, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GoodPreviewSortAdapter.ViewHolder holder, int position) {
        GoodPackagePreInfo.SortList sortListBean = sortList.get(position);

        String reduce = "";
        // "0" means no limit text. Otherwise, 4 products with "1" give "4选1".
        if (sortListBean.getSort_max_choose_val().equals("0")){
            reduce =   "";
        }else {
            reduce =  sortListBean.getProduct_list().size()+"选"+sortListBean.getSort_max_choose_val();
        }

        // Mode 0 gives "Drinks (4选1)", or just "Drinks" without a limit; other modes give "4选1",
        // or "" without a limit.
        if (displayMode==0) {
            if (TextUtils.isEmpty(reduce)){
                holder.tvSortName.setText(sortListBean.getSub_product_sort_name());
            }else {
                holder.tvSortName.setText(sortListBean.getSub_product_sort_name() + " (" + reduce + ")");
            }
        }else {
            holder.tvSortName.setText(reduce);
        }

        // An empty title is removed with GONE; in a nonzero mode with no limit, the row shows only
        // its products.
        if (TextUtils.isEmpty(holder.tvSortName.getText())){
            holder.tvSortName.setVisibility(View.GONE);
        }else{
            holder.tvSortName.setVisibility(View.VISIBLE);
        }

        // Each bind builds a new adapter and layout manager, so a recycled row drops the previous
        // row's product list.
        GoodPreviewProductAdapter productAdapter = new GoodPreviewProductAdapter(activity,sortListBean.getProduct_list());
        holder.recycler.setLayoutManager(new LinearLayoutManager(activity));
        holder.recycler.setAdapter(productAdapter);

    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    /**
     * Its fields are filled by GoodPreviewSortAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sort_name)
        TextView tvSortName;
        @BindView(R.id.recycler)
        RecyclerView recycler;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 商品列表适配器
     */
    class GoodPreviewProductAdapter extends RecyclerView.Adapter<GoodPreviewProductAdapter.ViewHolder>{
        private Context context;
        private List<GoodPackagePreInfo.ProductList> productList;

        public GoodPreviewProductAdapter(Context context, List<GoodPackagePreInfo.ProductList> productList) {
            this.context = context;
            this.productList = productList;
            // As in the outer adapter, ids equal positions, so they stay tied to slots.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public GoodPreviewProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_preview_product, parent, false);
            return new GoodPreviewProductAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(GoodPreviewProductAdapter.ViewHolder holder, int position) {
            GoodPackagePreInfo.ProductList productInfo = productList.get(position);

            // A description is added in parentheses: "Cola" with "large" shows "Cola(large)".
            if (!TextUtils.isEmpty(productInfo.getSub_product_decs())){
                holder.tvName.setText(productInfo.getSub_product_name()+"("+productInfo.getSub_product_decs()+")");
            }else{
                holder.tvName.setText(productInfo.getSub_product_name());
            }
            // Count and unit are joined with no separator: "2" and "cup" give "2cup".
            holder.tvConut.setText(productInfo.getSub_product_count()+productInfo.getSub_product_count_unit());
            // The price string is shown as received, after a "¥" prefix.
            holder.tvPrice.setText("¥"+productInfo.getSub_product_eq_price());
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_conut)
            TextView tvConut;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            View itemView;

            ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
