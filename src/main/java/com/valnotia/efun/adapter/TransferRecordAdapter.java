/*
 * Shows transfer records in a ListView, one row per TransferRecordBean. It reuses the cash
 * statement item layout: the amount, with a yen sign in front, goes into the cash view, the
 * transfer date into the date view and the transfer type into the remark view. Recycled rows keep
 * their holder as the view tag.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.TransferRecordBean;

import java.util.List;

/**
 * <p>Description:转账记录 </p>
 */

public class TransferRecordAdapter extends BaseAdapter {

    private List<TransferRecordBean> records;
    private Context context;
    private LayoutInflater inflater;

    public TransferRecordAdapter(Context context, List<TransferRecordBean> records) {
        this.records = records;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
        TransferRecordHolder holder = null;
        if (convertView == null) {
            holder = new TransferRecordHolder();
            // This is the same layout and the same three view ids that CashStatementAdapter and
            // CashRetakeAdapter use.
            convertView = inflater.inflate(R.layout.item_cash_statement, null);
            holder.cash = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_cash);
            holder.remark = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_remark);
            holder.date = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_date);
            convertView.setTag(holder);
        } else {
            holder = (TransferRecordHolder) convertView.getTag();
        }
        // The amount gets a yen sign in front; a transfer of 50 shows as "¥50". The concatenation
        // also stops a numeric value from being read as a resource id.
        holder.cash.setText("¥" + records.get(position).getTransferCash());
        holder.date.setText(records.get(position).getTransferDate());
        // The remark slot shows the transfer type.
        holder.remark.setText(records.get(position).getType());
        return convertView;
    }

    public final class TransferRecordHolder {
        public TextView cash;
        public TextView date;
        public TextView remark;
    }
}
