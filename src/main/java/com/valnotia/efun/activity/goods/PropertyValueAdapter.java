/*
 * Draws the values of one property as text chips with three looks: enabled and chosen, enabled and
 * not chosen, and disabled. The look comes only from each Value's enable and select flags, so the
 * caller changes those flags and refreshes to restyle. Rows are inflated once and their text view
 * is kept in a holder tag. A null list gives zero rows.
 */
package com.valnotia.efun.activity.goods;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.Value;

import java.util.List;

public class PropertyValueAdapter extends BaseAdapter {

    private List<Value> values;
    private Context context;

    public PropertyValueAdapter(List<Value> values, Context context) {
        this.values = values;
        this.context = context;
    }

    @Override
    public int getCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int i) {
        return values.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Value value = values.get(i);
        PropertyValueViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_property_item, null);
            viewHolder = new PropertyValueViewHolder();
            viewHolder.valueView = (TextView) view.findViewById(R.id.tv_goods_property_item_value);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PropertyValueViewHolder) view.getTag();
        }


        viewHolder.valueView.setText(value.getValueName());
        // The enable flag is checked first, so a disabled value gets the disabled look even when
        // its select flag is true.
        if (value.isEnable()) {
            if (value.isSelect()) {  // 已选
                viewHolder.valueView.setBackgroundResource(R.drawable.shape_goods_sell_true_new);
                // White text on the chosen background. Every branch sets both the background and
                // the colour, so recycled chips are fully restyled.
                viewHolder.valueView.setTextColor(ContextCompat.getColor(context, R.color.white));

            } else { // 未选
                viewHolder.valueView.setBackgroundResource(R.drawable.shape_goods_sell_mon);
                viewHolder.valueView.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary));
            }
        } else {
            // This disabled look matches the values that PropertyAdapter ignores when they are
            // tapped.
            viewHolder.valueView.setBackgroundResource(R.drawable.shape_goods_sell_unenable);
            viewHolder.valueView.setTextColor(ContextCompat.getColor(context, R.color.color6C));
        }

        return view;
    }

    class PropertyValueViewHolder {
        TextView valueView;
    }

}
