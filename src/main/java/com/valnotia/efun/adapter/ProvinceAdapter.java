/*
 * Shows CityTable rows as a single-choice list of radio buttons. setSelectedIndex stores the
 * chosen position and redraws, and getView checks only the row at that position. Row views are
 * reused through a ViewHolder kept in each row's tag.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.valnotia.efun.R;
import com.valnotia.efun.database.table.CityTable;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CityTable> cities;
    /**
     * -1 matches no position, so nothing is checked until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public ProvinceAdapter(Context context, List<CityTable> cities) {
        super();
        this.context = context;
        this.cities = cities;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getCount() {
        return cities.size();
    }

    public Object getItem(int position) {
        return cities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = inflater.inflate(R.layout.item_province_select, null);
            viewHolder.radioButton = (RadioButton) contentView.findViewById(R.id.rb_province);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        viewHolder.radioButton.setText(cities.get(position).getName());
        // A button that cannot be clicked cannot toggle itself, so its checked state follows
        // selectedIndex alone and touches go to the list row.
        viewHolder.radioButton.setClickable(false);
        // The state is set both ways on every bind because a reused row still carries the checked
        // state of the position it last showed.
        if (selectedIndex == position) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
        return contentView;
    }

    /**
     * 省份选项的视图缓存
     */
    public final class ViewHolder {
        public RadioButton radioButton;
    }
}
