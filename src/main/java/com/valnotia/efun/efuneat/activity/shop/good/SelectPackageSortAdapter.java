/*
 * Shows package sorts built from cart data as rows, each with an inner RecyclerView of products
 * whose ticks are capped by the sort's maxChoose. It works like PlusSelectPackageSortAdapter, but
 * it reads PackageCartInfo and CartProduct2, takes the limit as an int and builds its labels
 * differently. The outer adapter labels each sort and hands its product list and limit to a new
 * SelectPackageDishesAdapter. A tap changes the product's select flag, and that flag is where the
 * selection lives.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class SelectPackageSortAdapter extends RecyclerView.Adapter<SelectPackageSortAdapter.ViewHolder> {

    private List<PackageCartInfo> packageList;
    private Activity activity;

    public SelectPackageSortAdapter(Activity activity, List<PackageCartInfo> packageList) {
        this.activity = activity;
        this.packageList = packageList;
        // Stable ids are off, so the constant 0 from getItemId is not used to match rows.
        setHasStableIds(false);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public SelectPackageSortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_select_sort, parent, false);
        return new SelectPackageSortAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectPackageSortAdapter.ViewHolder holder, final int position) {
        final PackageCartInfo packageInfo = packageList.get(position);
        // A limit of 0 adds nothing to the name. Otherwise the count, 选 and the limit go in
        // parentheses; for example, 3 products with a limit of 2 give " (3选2)".
        String maxChoose = packageInfo.getMaxChoose() == 0 ? "" : " (" + packageInfo.getList().size() + "选" + packageInfo.getMaxChoose() + ")";
        holder.tvSortName.setText(packageInfo.getSortName() + maxChoose);

        // The inner adapter is rebuilt on every bind from the products' flags, so recycled rows
        // show the right ticks.
        SelectPackageDishesAdapter adapter = new SelectPackageDishesAdapter(activity, packageInfo.getList(), packageInfo.getMaxChoose());
        holder.recycler.setLayoutManager(new LinearLayoutManager(activity));
        holder.recycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return packageList.size();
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
        private List<PackageCartInfo.CartProduct2> productList;
        private Context context;
        private int maxChoose = 0;

        public SelectPackageDishesAdapter(Context context, List<PackageCartInfo.CartProduct2> productList, int maxChoose) {
            this.context = context;
            this.productList = productList;
            this.maxChoose = maxChoose;
            // As in the outer adapter, stable ids are off and the constant id is ignored.
            setHasStableIds(false);
        }

        @Override
        public long getItemId(int position) {
            return 0;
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
            final PackageCartInfo.CartProduct2 product = productList.get(position);
            // The property description is appended in parentheses only when it is non-empty.
            String desc = TextUtils.isEmpty(product.getPropertyDesc()) ? "" : " (" + product.getPropertyDesc() + ")";
            holder.tvName.setText(product.getProductName() + desc);
            if (product.isSelect()){
                holder.imgSelect.setImageResource(R.mipmap.checkbox_h);
            }else {
                holder.imgSelect.setImageResource(R.mipmap.checkbox);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A limit of 1 acts as a radio group. The whole sort is cleared, then the
                    // tapped product is ticked, so tapping the ticked one leaves it ticked.
                    if (maxChoose == 1) {
                        clearSelection();
                        productList.get(position).setSelect(true);
                    }else {
                        // Otherwise an unticked product is ticked only while fewer than maxChoose
                        // are ticked. With a limit of 3 and three ticked, a fourth tap shows a
                        // toast naming the limit. Tapping a ticked product unticks it.
                        if (!productList.get(position).isSelect()) {
                            if (countSelected() >= maxChoose) {
                                CommonUtils.showToast(context, "只能选择" + maxChoose + "份哟" );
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
            // The name and the box share one listener, so either one toggles the product.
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
            for (PackageCartInfo.CartProduct2 cart : productList) {
                if (cart.isSelect()){
                    n++;
                }
            }
            return n;
        }

        /**
         * Unticks every product of this sort. Only the radio case calls it.
         */
        private void clearSelection() {
            for (PackageCartInfo.CartProduct2 cart : productList) {
                cart.setSelect(false);
            }
        }
    }
}
