/*
 * Shows PointRecordBean entries as rows of signed point change, remark and happen time. Row views
 * are reused through a holder kept in the view tag.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.PointRecordBean;

import java.util.List;

public class PointRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private List<PointRecordBean> records;

    public PointRecordAdapter(Context context, List<PointRecordBean> beans) {
        this.records = beans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PointRecordBean bean = records.get(position);
        PointRecordHolder holder;
        if (convertView == null) {
            holder = new PointRecordHolder();

            // A new row is inflated into convertView itself, so the same variable is returned for
            // new and recycled rows.
            convertView = inflater.inflate(R.layout.item_my_point_record, null);
            holder.integralView = (TextView) convertView.findViewById(R.id.tv_item_point_change);
            holder.remarkView = (TextView) convertView.findViewById(R.id.tv_item_point_remark);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_item_point_date);

            convertView.setTag(holder);
        } else {
            holder = (PointRecordHolder) convertView.getTag();
        }
        // A positive change prints as is, for example 20 gives "20". Otherwise the text is a minus
        // sign before the absolute value, for example -15 gives "-15".
        if (bean.getChangeIntegal() > 0) {
            holder.integralView.setText("" + bean.getChangeIntegal());
        } else {
            holder.integralView.setText("-" + Math.abs(bean.getChangeIntegal()));
        }
        // Date and remark are set on every bind, so a recycled row shows only this record's
        // values.
        holder.dateView.setText(bean.getHappenTime());
        holder.remarkView.setText(bean.getRemark());
        return convertView;
    }

    public final class PointRecordHolder {
        public TextView integralView;//积分数
        public TextView remarkView;//备注
        public TextView dateView;//日期


    }
}
