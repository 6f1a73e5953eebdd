/*
 * Feeds a ListView with one row per SucceedDishesInfo, showing price, quantity and product label.
 * getView inflates item_join_succeed only when no recycled row is offered, keeps a ViewHolder in
 * the row's tag, and refills that holder's fields for whichever position is asked.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class  PlusJoinSucceedAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;
    private List<PlusJoinSucceedInfo.SucceedDishesInfo> orders;

    public PlusJoinSucceedAdapter(Context context, List<PlusJoinSucceedInfo.SucceedDishesInfo> orders) {
        this.context = context;
        this.orders = orders;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The item is fetched before the row is prepared, so position must be below getCount.
        PlusJoinSucceedInfo.SucceedDishesInfo info = orders.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_join_succeed, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The price is boxed, formatted by CommonUtils.priceFormat and prefixed with the yuan
        // sign.
        holder.tvCost.setText("¥" + CommonUtils.priceFormat(Double.valueOf(info.getPrice())));
        // Adding an empty string turns the int into text; passing the int to setText would make it
        // read as a resource id.
        holder.tvNum.setText(info.getNumber()+"");
        // With a property the label is name*property, so "Tea" and "large" give "Tea*large"; an
        // empty or null property shows the name alone.
        if (!TextUtils.isEmpty(info.getProductProperty())) {
            holder.tvGoods.setText(info.getProductName() + "*" + info.getProductProperty());
        } else {
            holder.tvGoods.setText(info.getProductName());
        }
        return convertView;
    }

    /**
     * ButterKnife fills the three fields in the constructor, so they are set before getView writes
     * to them.
     */
    class ViewHolder {
        @BindView(R.id.tv_goods)
        TextView tvGoods;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_cost)
        TextView tvCost;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
