/*
 * List adapter for the orders joined on the success page, one row per JoinSucceedInfo. Rows are
 * recycled through a ViewHolder kept in the view tag, and a null list yields no rows.
 */
package com.valnotia.efun.activity.efunjoin;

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

public class SucceedInfoAdapter extends BaseAdapter {

    private List<JoinSucceedInfo> orderList;
    private LayoutInflater layoutInflater;
    private Context context;

    public SucceedInfoAdapter(Context context, List<JoinSucceedInfo> orderList) {
        this.context = context;
        this.orderList = orderList;
        // The inflater is taken once from the system service and reused for every row.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // getItem and getView read the list directly, so they are only safe for positions below
        // this count.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        JoinSucceedInfo curItem = orderList.get(i);
        ViewHolder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false keeps the row's layout attributes and
            // leaves attaching to the ListView.
            view = layoutInflater.inflate(R.layout.item_join_succeed, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The price goes through CommonUtils.priceFormat and gets a ¥ prefix.
        holder.tvCost.setText("¥" + CommonUtils.priceFormat(Double.valueOf(curItem.getPrice())));
        holder.tvNum.setText(curItem.getNumber());
        // With a property, the text joins name, property and count: Tea, Red and 2 give
        // "Tea*Redx2份". Without a property, only the name shows and the count is dropped.
        if (!TextUtils.isEmpty(curItem.getProductProperty())) {
            holder.tvGoods.setText(curItem.getProductName() + "*" + curItem.getProductProperty() + "x" + curItem.getCount() + "份");
        } else {
            holder.tvGoods.setText(curItem.getProductName());
        }
        return view;
    }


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
