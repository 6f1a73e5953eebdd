/*
 * Lists the banks a user can choose from, showing one name per row in a dialog list. getItem
 * returns the bean at the given position, so code that handles a tap can read the chosen bank from
 * the adapter. Recycled rows keep their holder as the view tag, so only new rows run findViewById.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.BankSelectListBean;

import java.util.List;

/**
 * <p>Description:选择银行卡的适配器 </p>
 */

public class BankSelectAdapter extends BaseAdapter {

    private Context context;
    private List<BankSelectListBean> bankList;
    private LayoutInflater inflater;

    public BankSelectAdapter(Context context, List<BankSelectListBean> bankList) {
        this.context = context;
        this.bankList = bankList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankSelectHolder holder = null;
        if (convertView == null) {
            holder = new BankSelectHolder();
            // Passing a null parent inflates the row without attaching it; the ListView adds the
            // returned view itself.
            convertView = inflater.inflate(R.layout.item_select_bank_dialog, null);
            holder.bankName = (TextView) convertView.findViewById(R.id.tv_select_bank);
            convertView.setTag(holder);
        } else {
            holder = (BankSelectHolder) convertView.getTag();
        }
        // The bank name is set on every bind, new or recycled, so a reused row never shows the
        // previous bank.
        holder.bankName.setText(bankList.get(position).getBankName());
        return convertView;
    }

    public final class BankSelectHolder {
        public TextView bankName;
    }
}
