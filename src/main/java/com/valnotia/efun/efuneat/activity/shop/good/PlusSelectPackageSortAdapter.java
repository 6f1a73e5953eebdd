/*
 * Lists the choosable sorts of a package as rows, each holding its own inner RecyclerView of
 * products with a tick box. The outer adapter labels each sort and gives its row a new
 * SelectPackageDishesAdapter over that sort's products and max-choose count. A tap changes only
 * the product's select flag; no selection is stored in the adapters. PlusPackageSelectDialog reads
 * those flags back when it submits. A limit of 1 behaves like radio buttons, and larger limits
 * behave like capped check boxes.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class PlusSelectPackageSortAdapter extends RecyclerView.Adapter<PlusSelectPackageSortAdapter.ViewHolder> {

    /**
     * Held by reference, so this is the dialog's own sortList. Only sorts whose max-choose value
     * is not "0" reach it from the dialog.
     */
    private List<GoodPackagePreInfo.SortList> sortList;
    private Activity activity;

    public PlusSelectPackageSortAdapter(Activity activity, List<GoodPackagePreInfo.SortList> sortList) {
        this.activity = activity;
        this.sortList = sortList;
        // The stable ids are the row positions returned by getItemId.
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
    public PlusSelectPackageSortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_select_sort, parent, false);
        return new PlusSelectPackageSortAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlusSelectPackageSortAdapter.ViewHolder holder, final int position) {
        final GoodPackagePreInfo.SortList sort = sortList.get(position);
        // Builds the text after the sort name from the product count, 选 and the limit. For
        // example, 4 products with a limit of "2" give "4选2". A "0" limit shows a fixed label
        // instead.
        String maxChoose = sort.getSort_max_choose_val().equals("0") ? "全部" : sort.getProduct_list().size() + "选" + sort.getSort_max_choose_val();
        holder.tvSortName.setText(sort.getSub_product_sort_name() + " " + maxChoose);

        // A fresh inner adapter is made on every bind. The ticks shown therefore come from the
        // products' own flags, not from a reused adapter.
        SelectPackageDishesAdapter adapter = new SelectPackageDishesAdapter(activity, sort.getProduct_list(), CommonUtils.strToInt(sort.getSort_max_choose_val()));
        holder.recycler.setLayoutManager(new LinearLayoutManager(activity));
        holder.recycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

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

    class SelectPackageDishesAdapter extends RecyclerView.Adapter<SelectPackageDishesAdapter.ViewHolder> {
        private List<GoodPackagePreInfo.ProductList> productList;
        private Context context;
        private int maxChoose = 0;

        public SelectPackageDishesAdapter(Context context, List<GoodPackagePreInfo.ProductList> productList, int maxChoose) {
            this.context = context;
            this.productList = productList;
            this.maxChoose = maxChoose;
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
        public SelectPackageDishesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_select_product, parent, false);
            return new SelectPackageDishesAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SelectPackageDishesAdapter.ViewHolder holder, final int position) {
            final GoodPackagePreInfo.ProductList product = productList.get(position);
            holder.tvName.setText(product.getSub_product_name() + " " + product.getSub_product_decs());
            if (product.isSelect()) {
                holder.imgSelect.setImageResource(R.mipmap.checkbox_h);
            } else {
                holder.imgSelect.setImageResource(R.mipmap.checkbox);
            }
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A limit of 1 acts as a radio group. Every product in the sort is cleared,
                    // then the tapped one is ticked, so tapping the ticked one leaves it ticked.
                    if (maxChoose == 1) {
                        clearSelection();
                        productList.get(position).setSelect(true);
                    } else {
                        // With a higher limit, an unticked product is ticked only while fewer than
                        // maxChoose are ticked. With a limit of 2 and two ticked, a third tap
                        // shows a toast naming the limit and changes nothing. Tapping a ticked
                        // product unticks it.
                        if (!productList.get(position).isSelect()) {
                            if (countSelected() >= maxChoose) {
                                CommonUtils.showToast(context, "只能选择" + maxChoose + "份哟");
                            } else {
                                productList.get(position).setSelect(true);
                            }
                        } else {
                            productList.get(position).setSelect(false);
                        }
                    }
                    // Rebinds every row, because the radio case also changes rows other than the
                    // tapped one.
                    notifyDataSetChanged();
                }
            };
            // The name and the box share one listener, so a tap on either one toggles the product.
            holder.tvName.setOnClickListener(onClickListener);
            holder.imgSelect.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.img_select)
            ImageView imgSelect;

            View rootView;

            ViewHolder(View view) {
                super(view);
                this.rootView = view;
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Counts the ticked products in this sort only. The result is compared against maxChoose.
         */
        private int countSelected() {
            int n = 0;
            for (GoodPackagePreInfo.ProductList cart : productList) {
                if (cart.isSelect()) {
                    n++;
                }
            }
            return n;
        }

        /**
         * Unticks every product of this sort. Only the radio case calls it.
         */
        private void clearSelection() {
            for (GoodPackagePreInfo.ProductList cart : productList) {
                cart.setSelect(false);
            }
        }
    }
}
