/*
 * Lists SortItem names for one level of the category popup and reports a chosen item through an
 * ItemSelectListener. A tap on the name text calls the listener with that row's item, while taps
 * on the row itself go to the item-click handlers that SortPopupWindow sets on its lists. Rows are
 * inflated once, with a white background, and kept in a holder tag. A null list gives zero rows.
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

import java.util.List;

public class SortAdapter extends BaseAdapter {

    private List<SortItem> sorts;
    private Context context;
    private SortPopupWindow.ItemSelectListener listener;

    public SortAdapter(Context context, List<SortItem> sorts, SortPopupWindow.ItemSelectListener listener) {
        this.context = context;
        this.sorts = sorts;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return sorts != null ? sorts.size() : 0;
    }

    /**
     * Returns the SortItem type, so SortPopupWindow can cast the parent's adapter and read the
     * children of the tapped item.
     */
    @Override
    public SortItem getItem(int i) {
        return sorts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final SortItem sortItem = sorts.get(i);
        SortViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new SortViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_good_filter_sort, null);
            // Set only when the row is first inflated, because every row uses the same white
            // background.
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_good_filter_sort_name);
            viewHolder.selectIcon = view.findViewById(R.id.img_good_filter_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SortViewHolder) view.getTag();
        }

        viewHolder.nameView.setText(sortItem.getName());
        // The listener field is read when the click happens, so a listener set later through
        // setItemSelectListener also applies to rows that are already shown.
        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 回调
                if (listener != null) {
                    listener.onSelect(sortItem);
                }
            }
        });
        return view;
    }

    public SortPopupWindow.ItemSelectListener getItemSelectListener() {
        return listener;
    }

    public void setItemSelectListener(SortPopupWindow.ItemSelectListener listener) {
        this.listener = listener;
    }

    class SortViewHolder {
        private View selectIcon;
        private TextView nameView;
    }
}
