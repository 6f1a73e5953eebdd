/*
 * Shows cash statement entries in a ListView, one row per CashStatement. Each row shows the amount
 * with a yen sign in front, the time of the entry and its remark. Recycled rows keep their holder
 * as the view tag, so findViewById runs only for new rows. The adapter reads the caller's list
 * directly, so the list must not be null.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.CashStatement;

import java.util.List;

public class CashStatementAdapter extends BaseAdapter {

    private List<CashStatement> statements;
    private Context context;
    private LayoutInflater inflater;

    public CashStatementAdapter(Context context, List<CashStatement> statements) {
        this.statements = statements;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return statements.size();
    }

    @Override
    public Object getItem(int position) {
        return statements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashStatementHolder holder = null;
        if (convertView == null) {
            holder = new CashStatementHolder();
            // Passing a null parent inflates the row without attaching it; the ListView adds the
            // returned view itself.
            convertView = inflater.inflate(R.layout.item_cash_statement, null);
            holder.cash = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_cash);
            holder.remark = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_remark);
            holder.date = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_date);
            convertView.setTag(holder);
        } else {
            holder = (CashStatementHolder) convertView.getTag();
        }
        // String concatenation turns the cash value into text, so an amount of 25 shows as "¥25"
        // and is never taken as a resource id.
        holder.cash.setText("¥" + statements.get(position).getCash());
        holder.date.setText(statements.get(position).getHappenTime());
        // All three fields are set on every bind, so a recycled row never keeps the values of
        // another entry.
        holder.remark.setText(statements.get(position).getRemark());
        return convertView;
    }

    public final class CashStatementHolder {
        public TextView cash;
        public TextView date;
        public TextView remark;
    }
}
