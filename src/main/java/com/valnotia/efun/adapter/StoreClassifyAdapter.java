/*
 * Lists the third-level sort categories of a store as plain names, for use in a popup. It holds
 * the category list and an item select listener of StoreClassifyPopup, which callers can read or
 * replace through the getter and setter. getCount treats a null list as empty, so the list view
 * never asks for items from a null list. Each bound row shows the category name and hides the go
 * marker.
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
import com.valnotia.efun.activity.store.StoreThirdSortBean;

import java.util.List;

public class StoreClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<StoreThirdSortBean> classifies;
    /**
     * Supplied by the constructor and replaceable later through setItemSelectListener.
     */
    private StoreClassifyPopup.OnItemSelectListener itemSelectListener;

    public StoreClassifyAdapter(Context context, List<StoreThirdSortBean> classifies,
                                StoreClassifyPopup.OnItemSelectListener itemSelectListener) {
        this.context = context;
        this.classifies = classifies;
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so the ListView never calls getItem or getView while
        // the list is null.
        if (classifies != null && classifies.size() > 0) {
            return classifies.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return classifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreClassifyHolder holder = null;
        // Read before the recycle check so that the same bean is used whichever branch runs.
        final StoreThirdSortBean classifyBean = classifies.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_classify, null);
            holder = new StoreClassifyHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_store_classify_name);
            holder.goText = (TextView) convertView.findViewById(R.id.tv_classify_go);
            convertView.setTag(holder);
        } else {
            holder = (StoreClassifyHolder) convertView.getTag();
        }
        // Hidden on every bind, so both new and recycled rows lack the go marker.
        holder.goText.setVisibility(View.GONE);
        holder.nameText.setText(classifyBean.getSortName());
        return convertView;
    }

    /**
     * @return the itemSelectListener
     */
    public StoreClassifyPopup.OnItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    /**
     * @param itemSelectListener the itemSelectListener to set
     */
    public void setItemSelectListener(StoreClassifyPopup.OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    class StoreClassifyHolder {
        /**
         * 分类名称
         */
        private TextView nameText;
        private TextView goText;
    }
}
