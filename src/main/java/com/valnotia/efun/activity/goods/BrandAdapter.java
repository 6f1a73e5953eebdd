/*
 * Feeds a list widget with one row per string and marks at most one row as chosen by a stored
 * index. Each row view is inflated once, and its text and icon views are kept in a holder set as
 * the view's tag, so recycled rows skip the lookups. getView sets the text and then either shows
 * the icon with the main colour or hides it with the secondary colour. The chosen index starts at
 * -1, which matches no row, and only setSelectedPosition changes it.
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

public class BrandAdapter extends BaseAdapter {

    private List<String> properties;
    private Context context;
    private int selectedColor;
    private int normalColor;

    private int selectedPosition = -1;

    public BrandAdapter(Context context, List<String> properties) {
        this.context = context;
        this.properties = properties;
        // Both colours are resolved once here, so each bind only applies an int instead of reading
        // resources again.
        selectedColor = ContextCompat.getColor(context, R.color.colorMain);
        normalColor = ContextCompat.getColor(context, R.color.colorSecondary);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are never asked for a row of it.
        return properties == null ? 0 : properties.size();
    }

    @Override
    public Object getItem(int i) {
        return properties.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        BrandViewHolder viewHolder;
        if (view == null) {
            viewHolder = new BrandViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_good_filter_brand, null);
            viewHolder.brandView = (TextView) view.findViewById(R.id.tv_good_filter_brand_name);
            viewHolder.selectIcon = (ImageView) view.findViewById(R.id.img_good_filter_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) view.getTag();
        }

        viewHolder.brandView.setText(properties.get(i));
        // Both branches set the icon and the colour, because a recycled view still shows the look
        // of the row it last held.
        if (i == selectedPosition) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            viewHolder.brandView.setTextColor(selectedColor);
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
            viewHolder.brandView.setTextColor(normalColor);
        }
        return view;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index and does not notify the list, so the caller has to refresh it before
     * the mark moves on screen.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public List<String> getProperties() {
        return properties;
    }

    public void setProperties(List<String> properties) {
        this.properties = properties;
    }

    class BrandViewHolder {
        private ImageView selectIcon;
        private TextView brandView;
    }
}
