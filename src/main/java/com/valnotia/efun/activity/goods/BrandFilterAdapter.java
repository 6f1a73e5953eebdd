/*
 * Feeds a list of brand names to a list view and marks rows as selected. The caller hands in a
 * selection map keyed by row position through setSelectedBrand. For each row, getView checks that
 * map: a hit shows the tick icon and the main color, and a miss hides the icon and uses the
 * secondary color. The adapter keeps the caller's own map, so the caller changes it and then
 * refreshes the adapter to see the change.
 */
package com.valnotia.efun.activity.goods;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;

import java.util.List;
import java.util.Map;

public class BrandFilterAdapter extends BaseAdapter {
    private Context context;
    private List<String> brands;
    /**
     * Null until setSelectedBrand is called; while it is null, every row is drawn unselected.
     */
    private Map<Integer, String> selectedBrands;
    private int selectedColor;
    private int normalColor;

    public BrandFilterAdapter(Context context, List<String> brands) {
        this.context = context;
        this.brands = brands;
        // Both colors are resolved once here and reused in getView for every row.
        selectedColor = ContextCompat.getColor(context, R.color.colorMain);
        normalColor = ContextCompat.getColor(context, R.color.colorSecondary);
    }

    @Override
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandFilterAdapter.BrandHolder holder;
        if (convertView == null) {
            holder = new BrandFilterAdapter.BrandHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_good_filter_brand, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_good_filter_brand_name);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_good_filter_select);
            convertView.setTag(holder);
        } else {
            holder = (BrandFilterAdapter.BrandHolder) convertView.getTag();
        }
        holder.nameView.setText(brands.get(position));
        // A row counts as selected when the map holds a non-null value for its position. For
        // example, an entry 3 -> "X" marks the fourth row; the value is never compared with the
        // brand name.
        if (selectedBrands != null && selectedBrands.get(position) != null) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(selectedColor);
        } else {
            // Both branches set the color and the icon, so a recycled row never keeps the previous
            // row's state.
            holder.nameView.setTextColor(normalColor);
            holder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    public Map<Integer, String> getSelectedBrand() {
        return selectedBrands;
    }

    public void setSelectedBrand(Map<Integer, String> selectedBrands) {
        this.selectedBrands = selectedBrands;
    }

    class BrandHolder {
        private TextView nameView;
        private ImageView selectIcon;

    }
}
