/*
 * Shows a list of OverStockProductInfo items, one row each with the name, the properties and the
 * total formatted through the remain_stock string. Rows are recycled: a new row view gets a
 * ViewHolder stored in its tag, and a reused view hands that holder back, so the child views of
 * each row view are looked up only once.
 */
package com.valnotia.efun.activity.indent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;

import java.util.List;

public class NoStockAdapter extends BaseAdapter {

    private Context context;
    private List<OverStockProductInfo> products;

    public NoStockAdapter(Context context, List<OverStockProductInfo> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getView or getItem for a position.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OverStockProductInfo product = products.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_no_stock_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(product.getProName());
        holder.tvProps.setText(product.getProDescs());
        // The total is passed as the format argument of R.string.remain_stock, so that string must
        // take one argument that fits an int.
        holder.tvStock.setText(context.getString(R.string.remain_stock, product.getTotal()));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_props)
        TextView tvProps;
        @BindView(R.id.tv_stock)
        TextView tvStock;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
