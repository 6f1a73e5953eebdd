/*
 * Shows the user's bank card change records in a ListView. The constructor keeps the caller's
 * list, and getCount, getItem and getView all read that same list by position, so it must not be
 * null, and edits to it appear once the list view redraws. getView reuses recycled rows through a
 * holder kept as the view tag. It then fills in the apply date, a status text chosen from the
 * audit code, and the bank name followed by the card's tail number.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.BankRecordList;

import java.util.List;

/**
 * <p>Description:银行卡修改记录 </p>
 */

public class BankRecordAdapter extends BaseAdapter {

    private Context context;
    private List<BankRecordList> records;
    private LayoutInflater inflater;

    public BankRecordAdapter(Context context, List<BankRecordList> records) {
        this.context = context;
        this.records = records;
        // Built once from the context so that every getView call can inflate rows without looking
        // the inflater up again.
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
        BankRecordHolder holder = null;
        if (convertView == null) {
            holder = new BankRecordHolder();
            convertView = inflater.inflate(R.layout.item_bank_update_list, null);
            // The holder fields bind to the ids of the cash statement item layout: the date goes
            // into the cash view, the status into the remark view and the bank info into the date
            // view.
            holder.date = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_cash);
            holder.status = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_remark);
            holder.bankInfo = (TextView) convertView.findViewById(R.id.tv_item_cash_statement_date);
            convertView.setTag(holder);
        } else {
            holder = (BankRecordHolder) convertView.getTag();
        }
        holder.date.setText(records.get(position).getApplyDate());
        // Audit codes "0", "1" and "2" pick the auditing, success and failure strings. Any other
        // code clears the text so that a recycled row does not keep the status of an earlier
        // record. A null code throws, because a switch on a String calls hashCode on it.
        switch (records.get(position).getAuditStatus()) {
            case "0":
                holder.status.setText(context.getResources().getString(R.string.str_bank_auditing));
                break;
            case "1":
                holder.status.setText(context.getResources().getString(R.string.str_bank_audit_success));
                break;
            case "2":
                holder.status.setText(context.getResources().getString(R.string.str_bank_audit_fail));
                break;
            default:
                holder.status.setText("");
                break;
        }
        // The bank name is followed by three spaces, a fixed label and the tail number, all joined
        // into one string.
        holder.bankInfo.setText(records.get(position).getBankName() + "   尾号" + records.get(position).getTailNum());
        return convertView;
    }

    public final class BankRecordHolder {
        /**
         * 申请时间
         */
        public TextView date;
        /**
         * 状态
         */
        public TextView status;
        /**
         * 银行信息
         */
        public TextView bankInfo;
    }
}
