/*
 * Shows the user's withdrawal records in a ListView, one row per CashRetakeRecordBean. It reuses
 * the cash statement item layout: the amount, with a yen sign in front, goes into the cash view,
 * the apply date into the date view and the bank name into the remark view. Recycled rows keep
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
import com.valnotia.efun.bean.CashRetakeRecordBean;

import java.util.List;

/**
 * <p>Description:提现记录 </p>
 */

public class CashRetakeAdapter extends BaseAdapter {

    private List<CashRetakeRecordBean> records;
    private Context context;
    private LayoutInflater inflater;

    public CashRetakeAdapter(Context context, List<CashRetakeRecordBean> records) {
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
        CashRetakeHolder holder = null;
        if (convertView == null) {
            holder = new CashRetakeHolder();
            // This is the same layout and the same three view ids that CashStatementAdapter and
            // TransferRecordAdapter use.
            convertView = inflater.inflate(R.layout.item_cash_statement, null);
            holder.cash = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_cash);
            holder.remark = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_remark);
            holder.date = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_date);
            convertView.setTag(holder);
        } else {
            holder = (CashRetakeHolder) convertView.getTag();
        }
        // The amount gets a yen sign in front; an amount of 100 shows as "¥100". The concatenation
        // also turns a numeric amount into text, so setText never treats it as a resource id.
        holder.cash.setText("¥" + records.get(position).getApplyCash());
        holder.date.setText(records.get(position).getApplyDate());
        // The remark slot shows the bank the withdrawal was made to.
        holder.remark.setText(records.get(position).getBankName());
        return convertView;
    }

    public final class CashRetakeHolder {
        public TextView cash;
        public TextView date;
        public TextView remark;
    }
}
