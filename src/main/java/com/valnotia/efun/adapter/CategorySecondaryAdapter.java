/*
 * Each row shows a secondary category's name with a grid of its children below it. Every bind sets
 * a new CategoryChildAdapter over that row's children on the AbsoluteGridViewH, and that adapter
 * renders the cells and handles taps. It uses the same item_category_secondary layout and view ids
 * as BrandRootAdapter and differs only in the data and the child adapter it plugs in.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.CategorySecondary;
import com.valnotia.efun.views.AbsoluteGridViewH;

import java.util.List;

public class CategorySecondaryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<CategorySecondary> secondaryList;

    public CategorySecondaryAdapter(Context context, List<CategorySecondary> secondaryList) {
        this.context = context;
        this.secondaryList = secondaryList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return secondaryList == null ? 0 : secondaryList.size();
    }

    @Override
    public Object getItem(int position) {
        return secondaryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondaryViewHolder holder;
        if (convertView == null) {
            holder = new SecondaryViewHolder();
            convertView = inflater.inflate(R.layout.item_category_secondary, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_category_secondary_title);
            holder.gridView = (AbsoluteGridViewH) convertView.findViewById(R.id.gv_category_secondary_child);
            convertView.setTag(holder);
        } else {
            holder = (SecondaryViewHolder) convertView.getTag();
        }
        holder.titleView.setText(secondaryList.get(position).getSortName());
        // A new child adapter per bind keeps a recycled row from showing the children of the
        // category it held before.
        CategoryChildAdapter adapter = new CategoryChildAdapter(context, secondaryList.get(position).getChildren());
        holder.gridView.setAdapter(adapter);
        return convertView;
    }

    public final class SecondaryViewHolder {
        public TextView titleView;
        public AbsoluteGridViewH gridView;
    }
}
