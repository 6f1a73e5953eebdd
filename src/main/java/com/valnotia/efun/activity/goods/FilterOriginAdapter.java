/*
 * Shows one text chip per FilterOrigin, styled by that item's own selected flag, so choosing a
 * chip means changing the bean and refreshing the list. Each row is inflated once and its text
 * view is kept in a holder tag for reuse. A null list gives zero rows. Colours are read from
 * resources on every bind.
 */
package com.valnotia.efun.activity.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;

import java.util.List;

public class FilterOriginAdapter extends BaseAdapter {

    private List<FilterOrigin> items;
    private Context context;

    public FilterOriginAdapter(List<FilterOrigin> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The item is read before any view work, so an index outside the list throws here.
        FilterOrigin filterOrigin = items.get(i);
        FilterOriginViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_filter_origin, null);
            viewHolder = new FilterOriginViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_goods_filter_origin);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FilterOriginViewHolder) view.getTag();
        }

        viewHolder.nameView.setText(filterOrigin.getName());
        // Both branches set the background and the colour, so a recycled chip never keeps the look
        // of the item it held before.
        if (filterOrigin.isSelect()) {
            viewHolder.nameView.setBackgroundResource(R.drawable.shape_goods_sell_true);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.colorMain));
        } else {
            viewHolder.nameView.setBackgroundResource(R.drawable.shape_goods_sell_mon);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.colorRoutine));
        }
        return view;
    }

    class FilterOriginViewHolder {
        TextView nameView;
    }
}
