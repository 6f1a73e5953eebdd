/*
 * Lists the store's top-level categories in a filter popup, one row each showing the category
 * name. A "go" marker appears when the category has second-level children. Tapping a row's
 * chooseLayout packs the category's name and id into a SortMessage and passes it to the popup's
 * OnItemSelectListener. The listener can be swapped through the setter.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.store.StoreClassifyPopup;
import com.valnotia.efun.activity.store.StoreSortBean;
import com.valnotia.efun.bean.SortMessage;

import java.util.List;

/**
 * 企业主页筛选界面分类筛选框列表的适配器
 */

public class ClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<StoreSortBean> classes;
    private StoreClassifyPopup.OnItemSelectListener itemSelectListener;

    public ClassifyAdapter(Context context, List<StoreSortBean> classes,
                           StoreClassifyPopup.OnItemSelectListener itemSelectListener) {
        this.context = context;
        this.classes = classes;
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be shown before any categories arrive.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listener reports this row's category even after the position changes.
        final StoreSortBean sort = classes.get(position);
        ClassifyHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_classify, null);
            holder = new ClassifyHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_store_classify_name);
            holder.goText = (TextView) convertView.findViewById(R.id.tv_classify_go);
            holder.chooseLayout = (LinearLayout) convertView.findViewById(R.id.ll_classify_chose);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyHolder) convertView.getTag();
        }
        // The marker shows only when the second-level list exists and is not empty.
        if (sort.getSecondLevel() != null && sort.getSecondLevel().size() > 0) {
            holder.goText.setVisibility(View.VISIBLE);
        } else {
            holder.goText.setVisibility(View.GONE);
        }
        holder.nameText.setText(sort.getSortName());
        holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is ignored.
                if (itemSelectListener != null) {
                    SortMessage sortMessage = new SortMessage();
                    sortMessage.setName(sort.getSortName());
                    // The id is sent as its string form.
                    sortMessage.setId(String.valueOf(sort.getSortId()));
                    itemSelectListener.onSelect(sortMessage);
                }
            }
        });
        return convertView;
    }

    public StoreClassifyPopup.OnItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    /**
     * Listeners on rows that are already bound read this field when clicked, so a replacement also
     * applies to those rows.
     */
    public void setItemSelectListener(StoreClassifyPopup.OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Caches one row's name text, marker and clickable layout.
     */
    class ClassifyHolder {
        private TextView nameText;
        private TextView goText;
        private LinearLayout chooseLayout;
    }
}
