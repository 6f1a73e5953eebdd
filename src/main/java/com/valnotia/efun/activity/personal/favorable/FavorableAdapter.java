/*
 * Supplies list rows for coupon entries held in a list owned by the caller. Each new row inflates
 * item_favorable once and caches its four text views in a ViewHolder stored as the row's tag, so
 * recycled rows skip the lookups. The constructor keeps the reference it was given rather than a
 * copy, so the owner changes that list and then calls notifyDataSetChanged; count, item lookup and
 * row binding all read it directly.
 */
package com.valnotia.efun.activity.personal.favorable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

/**
 * 优惠券
 */

public class FavorableAdapter extends BaseAdapter {
    /**
     * This is the same list the owning screen clears and appends to, so positions passed in must
     * be in range for its current contents.
     */
    private List<FavorableInfo> favorables;
    private Context context;

    public FavorableAdapter(Context context, List<FavorableInfo> favorables) {
        this.context = context;
        this.favorables = favorables;
    }

    @Override
    public int getCount() {
        return favorables.size();
    }

    @Override
    public Object getItem(int position) {
        return favorables.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        FavorableInfo info = favorables.get(position);
        ViewHolder holder;
        // A null view means no recycled row is available. Otherwise the tag set below is reused,
        // so every inflated row must carry a ViewHolder tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_favorable, null);
            holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            holder.msgView = (TextView) view.findViewById(R.id.tv_msg);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The discount amount is formatted by CommonUtils.doubleFormat; the other three fields are
        // plain strings that FavorableInfo defaults to empty.
        holder.moneyView.setText(CommonUtils.doubleFormat(info.getDiscountAmount()));
        holder.msgView.setText(info.getConsumptionLimitDesc());
        holder.nameView.setText(info.getUseRangeLimit());
        holder.timeView.setText(info.getUseTimeLimit());
        return view;
    }

    class ViewHolder {
        TextView moneyView;
        TextView msgView;
        TextView nameView;
        TextView timeView;
    }
}
