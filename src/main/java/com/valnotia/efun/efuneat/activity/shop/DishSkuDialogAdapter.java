/*
 * Keeps one selected index and redraws every visible cell from it: the cell at selectedPosition
 * gets the selected background and colour, and all others get the normal ones. Selection starts at
 * 0, so the first sku is highlighted before any tap. It changes only through setSelectedPosition.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;

import java.util.List;

/**
 * The sku grid of SkuSelectDialog: one cell per DishSkuDialogInfo.SkuItem showing its property,
 * the selected cell drawn with the selected background and orange text.
 */
public class DishSkuDialogAdapter extends BaseAdapter {
    /**
     * The list is used as passed, without a copy. Changes the caller makes show up after
     * notifyDataSetChanged().
     */
    private List<DishSkuDialogInfo.SkuItem> skuList;
    private LayoutInflater inflater;
    private int selectedPosition = 0;
    /**
     * Both colours are resolved once in the constructor rather than on every getView call.
     */
    private int selectedColor;
    private int normalColor;

    public DishSkuDialogAdapter(Context context, List<DishSkuDialogInfo.SkuItem> skuList) {
        this.skuList = skuList;
        inflater = LayoutInflater.from(context);
        selectedColor = ContextCompat.getColor(context, R.color.orange);
        normalColor = ContextCompat.getColor(context, R.color.colorRoutine);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView are then never asked for a position and
        // do not need their own null checks.
        return skuList == null ? 0 : skuList.size();
    }

    @Override
    public DishSkuDialogInfo.SkuItem getItem(int position) {
        return skuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a convertView may still carry the look of another position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dish_sku, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        tv.setText(skuList.get(position).getProperty());
        // Both branches set the background and the colour. That is needed so a recycled cell that
        // was selected before does not keep its highlight.
        if (selectedPosition == position) {
            tv.setBackgroundResource(R.drawable.bg_dish_sku_selected);
            tv.setTextColor(selectedColor);
        } else {
            tv.setBackgroundResource(R.drawable.bg_dish_sku_normal);
            tv.setTextColor(normalColor);
        }
        return convertView;
    }

    /**
     * Only stores the index; the caller calls notifyDataSetChanged().
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
