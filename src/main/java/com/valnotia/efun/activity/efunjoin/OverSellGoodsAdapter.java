/*
 * List adapter for oversold goods; each row shows the product name, its properties and the
 * remaining stock. Rows are recycled through a ViewHolder stored in the view's tag, so each row
 * view is inflated and searched for its views only once.
 */
package com.valnotia.efun.activity.efunjoin;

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

/**
 * 类   名：OverSellGoodsAdapter
 * 功   能：超卖商品适配器
 */
public class OverSellGoodsAdapter extends BaseAdapter {

    private List<OverSellGoodsInfo> goodsList;

    private Context context;

    public OverSellGoodsAdapter(Context context, List<OverSellGoodsInfo> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView read the list directly and are only
        // reached for positions below this count.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        OverSellGoodsInfo curItem = goodsList.get(i);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout attributes on the row's root are not applied
            // and the list falls back to its defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_no_stock_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(curItem.getProName());
        holder.tvProps.setText(curItem.getProperties());

        // The stock count fills the placeholder in the remain_stock string resource.
        holder.tvStock.setText(context.getString(R.string.remain_stock, curItem.getStoreCount()));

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
