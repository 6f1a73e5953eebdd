/*
 * Shows a list of update records in a ListView, one row per record, with its time and content in
 * two text views. Rows are built from the item_indent_upadte_record layout and reused through a
 * holder kept in each row's tag, so id lookups happen only when a row is first inflated.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;

import java.util.List;

public class UpdateRecordAdapter extends BaseAdapter {

    private List<UpdateRecord> records;
    private Context context;

    public UpdateRecordAdapter(List<UpdateRecord> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UpdateRecord record = this.records.get(position);
        UpdateRecordHolder holder;
        // A recycled view already carries its holder in the tag; a new one is inflated without a
        // parent and gets its holder attached here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_indent_upadte_record, null);
            holder = new UpdateRecordHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_indent_upadte_record_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_indent_upadte_record_content);
            convertView.setTag(holder);
        } else {
            holder = (UpdateRecordHolder) convertView.getTag();
        }
        holder.timeView.setText(record.getOpTime());
        holder.contentView.setText(record.getOpContent());

        return convertView;
    }

    class UpdateRecordHolder {
        TextView timeView;
        TextView contentView;

    }

}
