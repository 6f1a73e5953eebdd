/*
 * Lists product properties, each as a name above a horizontal grid of its values, which
 * PropertyValueAdapter draws. Tapping a value does not change any state here. For an enabled value
 * it posts a MessageEvent on the default EventBus with code 318, the value index as data and the
 * row index as tag, and a subscriber is left to update the selection and refresh. A null list
 * gives zero rows.
 */
package com.valnotia.efun.activity.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.bean.Properties;
import com.valnotia.efun.bean.Value;
import com.valnotia.efun.views.AbsoluteGridViewH;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PropertyAdapter extends BaseAdapter {

    private List<Properties> properties;
    private Context context;

    public PropertyAdapter(List<Properties> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    @Override
    public int getCount() {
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
        // Declared final so the click listener below can read this row's property. i is final for
        // the same reason.
        final Properties property = properties.get(i);
        PropertyViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_property, null);
            viewHolder = new PropertyViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_goods_property_item);
            viewHolder.valueGrid = (AbsoluteGridViewH) view.findViewById(R.id.absgv_goods_property_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PropertyViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(property.getKeyName());
        // A fresh value adapter is set on every bind, so a recycled grid always shows the values
        // of the row it now holds.
        viewHolder.valueGrid.setAdapter(new PropertyValueAdapter(property.getValueList(), context));
        // The listener is replaced on every bind for the same reason, so a tap reports the current
        // row, not an earlier one.
        viewHolder.valueGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on disabled values are dropped, so no event is posted for them.
                if (property.getValueList().get(position).isEnable()) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 318;
                    // The index of the tapped value within this property. For example, the third
                    // value of the second row posts data 2 with tag "1".
                    messageEvent.data = position;
                    // the tag carries the position of the property row
                    messageEvent.tag = "" + i;
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });
        return view;
    }

    class PropertyViewHolder {
        TextView nameView;
        AbsoluteGridViewH valueGrid;
    }
}
