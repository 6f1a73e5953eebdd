/*
 * Lists brands for the store filter, one row each with a name and a radio button, and keeps a
 * single selection in selectedIndex. Tapping a row stores its position and calls
 * notifyDataSetChanged, so every visible row rebinds and only the matching one is checked.
 * getIndex and setIndex let the owner read the choice or set it in advance.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.store.StoreBrandBean;

import java.util.List;

/**
 * 企业主页筛选界面品牌列表的适配器
 */

public class BrandAdapter extends BaseAdapter {
    private Context context;
    private List<StoreBrandBean> brands;
    /**
     * -1 means no brand is selected, because list positions start at 0.
     */
    private int selectedIndex = -1;

    public BrandAdapter(Context context, List<StoreBrandBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    public int getIndex() {
        return selectedIndex;
    }

    public void setIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            BrandHolder holder = new BrandHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_brand, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_store_brand_name);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_store_brand);
            convertView.setTag(holder);
        }
        // The holder is always read back from the tag, both for a new row and for a recycled one.
        BrandHolder holder = (BrandHolder) convertView.getTag();
        holder.nameText.setText(brands.get(position).getBrandName());
        // Both branches set the state explicitly because a recycled row keeps its old check state;
        // with selectedIndex 2, only the row at position 2 is checked.
        if (selectedIndex == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position is captured at bind time, and the full rebind then clears the
                // previously checked row.
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class BrandHolder {
        private RadioButton radioButton;
        private TextView nameText;
    }
}
