/*
 * Feeds a list of BillInfo records into a RecyclerView using two row layouts. getItemViewType
 * picks the layout for each record, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder tells the holders apart by their class to fill them in. The list is held by
 * reference, so the owner changes it and then calls a notify method. The adapter-wide status is
 * set by the owner before notifying and only chooses the money label on main rows.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object the caller passed in; no copy is made, so the caller's
     * additions show after a notify.
     */
    private List<BillInfo> bills;
    private Context context;
    private int status = 1;


    public BillAdapter(Context context, List<BillInfo> bills) {
        this.context = context;
        this.bills = bills;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemViewType(int position) {
        // Records without a status keep BillInfo's default of -1 and get type 1, the second
        // layout; any other status, including unknown ones, gets type 0.
        if (bills.get(position).getStatus()==-1) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         RecyclerView.ViewHolder holder;
        if (viewType==0){
            // Inflating with a null parent discards the root layout params, so the next line sets
            // them again: -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_list, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1,-2));
            holder = new ViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_second, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1,-2));
            holder = new OtherViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        BillInfo bill = bills.get(position);
        if (holder0 instanceof ViewHolder) {
            ViewHolder holder= (ViewHolder) holder0;
            holder.tv_create_time.setText("收益产生时间:" +bill.getCreate_time());
            holder.tv_money.setText( bill.getMoney()+"");
            holder.tv_rdesc.setText(bill.getRdesc()+"");
            // Only statuses 0, 1 and 2 set text; with any other value the row keeps whatever
            // status text the recycled view showed before.
            switch (bill.getStatus()){
                case 0:
                    holder.tv_status.setText("待确认");
                    break;
                case 1:
                    holder.tv_status.setText("已确认");

                    break;
                case 2:
                    holder.tv_status.setText("已撤销");
                    break;

            }

            // The label follows the adapter's status, not the record's, so every main row shows
            // the same label until setStatus and a notify change it.
            switch (status){
                case 0:
                    holder.tv_money_type_msg.setText("预估金额");
                    break;
                case 1:
                    holder.tv_money_type_msg.setText("收益金额");
                    break;
            }
        }else {
            OtherViewHolder holder= (OtherViewHolder) holder0;
            holder.tv_rdesc.setText(bill.getRdesc() );
            holder.tv_time.setText(bill.getCreate_time());
            holder.tv_money.setText(bill.getMoney());
            holder.tv_after_money.setText(bill.getAfter_money());
        }
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money_type_msg)
        TextView tv_money_type_msg;

        @BindView(R.id.tv_rdesc)
        TextView tv_rdesc;

        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_create_time)
        TextView tv_create_time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    class OtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rdesc)
        TextView tv_rdesc;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_after_money)
        TextView tv_after_money;
        public OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
