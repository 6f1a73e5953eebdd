/*
 * Shows charge records in a list, one row per ChargeRecordBean, with amount, recharge type and
 * date. Views are looked up once per inflated row and cached in a holder in the view tag, so
 * recycled rows skip the lookups.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.ChargeRecordBean;

import java.util.List;

public class CashStatementAdapter2 extends BaseAdapter {
    private List<ChargeRecordBean> chargeRecords;
    private LayoutInflater inflater;
    private Context context;

    public CashStatementAdapter2(Context context, List<ChargeRecordBean> chargeRecords) {
        this.chargeRecords = chargeRecords;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, because size() is called on it
        // without a check.
        return chargeRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return chargeRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashStatementViewHolder holder;
        if (convertView == null) {
            holder = new CashStatementViewHolder();
            // A new view is inflated only when convertView is null. Later calls reuse the view and
            // the holder tagged on it.
            convertView = inflater.inflate(R.layout.item_cash_statement, null);
            holder.cashView = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_cash);
            holder.remarkView = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_remark);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_date);
            convertView.setTag(holder);
        } else {
            holder = (CashStatementViewHolder) convertView.getTag();
        }
        // The amount is prefixed with the yuan sign by string concatenation, so a cash value of
        // 50.00 shows as ¥50.00.
        holder.cashView.setText("¥" + chargeRecords.get(position).getRechargeCash());
        holder.dateView.setText(chargeRecords.get(position).getRechargeDate());
        // The remark column shows the recharge type, not a free-text note.
        holder.remarkView.setText(chargeRecords.get(position).getRechargeType());
        return convertView;
    }

    public final class CashStatementViewHolder {
        public TextView cashView;
        public TextView remarkView;
        public TextView dateView;
    }
}
