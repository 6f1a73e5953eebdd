/*
 * Lists the second-level categories of a store category in the filter popup. It reuses the
 * top-level row layout, shows the "go" marker when getThirdLvevl is not empty, and sends a
 * SortMessage with the category's name and string id to the OnItemSelectListener when the name
 * text is tapped. The listener can be replaced through the setter.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.store.StoreClassifyPopup;
import com.valnotia.efun.activity.store.StoreSecondSortBean;
import com.valnotia.efun.bean.SortMessage;

import java.util.List;

/**
 * 企业主页筛选界面分类筛选框子分类列表的适配器
 */

public class SubClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<StoreSecondSortBean> classes;
    private StoreClassifyPopup.OnItemSelectListener itemSelectListener;

    public SubClassifyAdapter(Context context, List<StoreSecondSortBean> classes, StoreClassifyPopup
            .OnItemSelectListener itemSelectListener) {
        this.context = context;
        this.classes = classes;
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return classes == null || classes.size() <= 0 ? 0 : classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StoreSecondSortBean sort = classes.get(position);
        SubClassifyHolder holder;
        if (convertView == null) {
            // This is the same layout as ClassifyAdapter, but only the name and marker views are
            // looked up; chooseLayout is left alone here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_classify, null);
            holder = new SubClassifyHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_store_classify_name);
            holder.goText = (TextView) convertView.findViewById(R.id.tv_classify_go);
            convertView.setTag(holder);
        } else {
            holder = (SubClassifyHolder) convertView.getTag();
        }
        // The marker shows only when the third-level list exists and is not empty.
        if (sort.getThirdLvevl() != null && sort.getThirdLvevl().size() > 0) {
            holder.goText.setVisibility(View.VISIBLE);
        } else {
            holder.goText.setVisibility(View.GONE);
        }
        holder.nameText.setText(sort.getSortName());
        // Only the name text responds to taps, not the whole row.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortMessage sortMessage = new SortMessage();
                sortMessage.setName(sort.getSortName());
                sortMessage.setId(String.valueOf(sort.getSortId()));
                // The listener is called directly, so one must be set before any name is tapped.
                itemSelectListener.onSelect(sortMessage);
            }
        });
        return convertView;
    }

    public StoreClassifyPopup.OnItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    public void setItemSelectListener(StoreClassifyPopup.OnItemSelectListener itemSelectListener) {
        // Rows that are already bound read this field when clicked, so a replacement applies to
        // them too.
        this.itemSelectListener = itemSelectListener;
    }

    class SubClassifyHolder {
        private TextView nameText;
        private TextView goText;
    }
}
