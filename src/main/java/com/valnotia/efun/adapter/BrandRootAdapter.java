/*
 * Feeds a list of brand groups to an AdapterView, one row per BrandRootInfo, with the group title
 * above a horizontal grid of that group's brands. Each bind hands the group's brand list to a new
 * CategoryBrandAdapter on the row's AbsoluteGridViewH, and that adapter draws the logos and
 * handles taps. Rows are recycled through a holder kept in the view tag.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.BrandRootInfo;
import com.valnotia.efun.views.AbsoluteGridViewH;

import java.util.List;

public class BrandRootAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<BrandRootInfo> brandRoots;

    public BrandRootAdapter(Context context, List<BrandRootInfo> brandRoots) {
        this.context = context;
        this.brandRoots = brandRoots;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return brandRoots == null ? 0 : brandRoots.size();
    }

    @Override
    public Object getItem(int position) {
        return brandRoots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandRootViewHolder holder;
        BrandRootInfo root = brandRoots.get(position);
        if (convertView == null) {
            holder = new BrandRootViewHolder();
            // With a null parent, the layout params on the item layout's root are not applied from
            // the list.
            convertView = inflater.inflate(R.layout.item_category_secondary, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_category_secondary_title);

            AbsoluteGridViewH absoluteGridView = (AbsoluteGridViewH) convertView.findViewById(R.id.gv_category_secondary_child);

            holder.gridView = absoluteGridView;
            convertView.setTag(holder);
        } else {
            holder = (BrandRootViewHolder) convertView.getTag();
        }
        holder.titleView.setText(root.getBrandTitle());
        // A new child adapter is built on every bind. This way a recycled row's grid shows the
        // brands of its current position, not those of the group it showed before.
        CategoryBrandAdapter adapter = new CategoryBrandAdapter(context, root.getList());
        holder.gridView.setAdapter(adapter);
        return convertView;
    }


    public final class BrandRootViewHolder {
        public TextView titleView;
        public AbsoluteGridViewH gridView;
    }
}
