/*
 * Lists categories as radio buttons and marks as checked only the row whose position equals
 * selectedIndex. setSelectedIndex stores the new index and asks the view to rebind, which moves
 * the check mark.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.CategoryBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Defaults to 0, so the first category shows as checked until setSelectedIndex is called. An
     * index outside the list leaves every row unchecked.
     */
    private int selectedIndex;
    private List<CategoryBean> categories;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinding the visible rows is what clears the old check, since the checked state is
        // written only in getView.
        notifyDataSetChanged();
    }

    public CategoryAdapter(Context context, List<CategoryBean> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = inflater.inflate(R.layout.item_category, null);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_category);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.radioButton.setText(categories.get(position).getSortName());
        // Both branches set the state because a recycled RadioButton keeps the check of the row it
        // last showed. After setSelectedIndex(3), row 3 is checked and every other row is cleared.
        if (selectedIndex == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        return convertView;
    }

    public final class CategoryViewHolder {
        public RadioButton radioButton;
    }
}
