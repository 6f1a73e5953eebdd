/*
 * A list adapter that shows each DishSkuInfo's property text as an option and highlights the
 * option at selectedPosition with the selected background and the orange color. getView reuses a
 * recycled row when one is passed in and keeps its ViewHolder in the row's tag.
 * setSelectedPosition only stores the index, so the caller must ask the adapter to redraw before
 * the highlight moves.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;

import java.util.List;

public class DishSkuAdapter extends BaseAdapter {
    private List<DishSkuInfo> skuList;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Starts at 0, so the first option is highlighted at first. An index outside the list
     * highlights nothing.
     */
    private int selectedPosition = 0;
    private int selectedColor;
    private int normalColor;

    public DishSkuAdapter(Context context, List<DishSkuInfo> skuList) {
        this.skuList = skuList;
        this.context = context;
        // Both colors are resolved once here rather than in every getView call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedColor = ContextCompat.getColor(context, R.color.orange);
        normalColor = ContextCompat.getColor(context, R.color.colorRoutine);
    }

    @Override
    public int getCount() {
        // skuList must not be null, or every count and lookup fails.
        return skuList.size();
    }

    @Override
    public DishSkuInfo getItem(int position) {
        return skuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every row, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DishSkuInfo info = skuList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dish_sku, null);
            holder = new ViewHolder(convertView);
            // Stores the holder in the tag so a recycled row can skip the view lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(info.getProperty());
        // Both branches set the background and the text color, because a recycled row still
        // carries the styling of the row it last showed.
        if (selectedPosition == position) {
            holder.tv.setBackgroundResource(R.drawable.bg_dish_sku_selected);
            holder.tv.setTextColor(selectedColor);
        } else {
            holder.tv.setBackgroundResource(R.drawable.bg_dish_sku_normal);
            holder.tv.setTextColor(normalColor);
        }

        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Redraws nothing; visible rows keep their old highlight until the adapter is refreshed.
        this.selectedPosition = selectedPosition;
    }

    class ViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
