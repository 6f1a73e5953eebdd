/*
 * Shows consignment orders as RecyclerView rows: each row gets a product image, name, amount
 * followed by 元, a status label derived from the numeric status, and a "get" button visible only
 * for statuses 2 and 3. The adapter reads the list it was given by reference, so the owner adds or
 * clears items and then calls notifyDataSetChanged. Row and button taps are forwarded to the
 * listener as positions, but only holders built after setOnItemClickListener get click handlers.
 */
package com.valnotia.efun.consignment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class ConsignmentAdapter  extends RecyclerView.Adapter<ConsignmentAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller's changes to this list are what the rows show.
     */
    private List<ConsignmentInfo> items;

    public ConsignmentAdapter(Context context, List<ConsignmentInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params are set explicitly below to make the row
        // fill the list's width.
        View view = LayoutInflater.from(context).inflate(R.layout.item_consignment, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder,  int position) {
        ConsignmentInfo info = items.get(position);
        // A path that does not start with "http" is treated as relative and prefixed, e.g.
        // "p/1.png" becomes AppConfig.imageUrl + "p/1.png"; productImg must be non-null because
        // startsWith is called on it.
        ImageLoader.showImg(context, info.getProductImg().startsWith("http")
                ? info.getProductImg() : AppConfig.imageUrl + info.getProductImg(), holder.src_log);
        holder.tv_name.setText("" + info.getProductName());
        holder.tv_money.setText(info.getMoney() + "元");
        // Holders are recycled, so the button is reset to hidden on every bind; otherwise a row
        // once bound with status 2 would keep its button for any later status.
        holder.tv_get.setVisibility(View.GONE);
        String statusMsg = "";
        // Any status outside 1 to 9 leaves the label empty.
        switch (info.getStatus()) {
            case 1:
                statusMsg = "待支付";
                break;
            case 2:
                statusMsg = "待销售";
                holder.tv_get.setVisibility(View.VISIBLE);
                break;
            case 3:
                statusMsg = "销售中";
                holder.tv_get.setVisibility(View.VISIBLE);
                break;
            case 4:
                statusMsg = "已售出";
                break;
            case 5:
                statusMsg = "已退回";
                break;
            case 6:
                statusMsg = "待买家支付";
                break;
            case 7:
                statusMsg = "已取消";
                break;
            case 8:
                statusMsg = "已售出";
                break;
            case 9:
                statusMsg = "已取消";
                break;
            default:
                break;
        }
        holder.tv_status_msg.setText(statusMsg);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.src_log)
        ImageView src_log;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_status_msg)
        TextView tv_status_msg;
        @BindView(R.id.tv_get)
        TextView tv_get;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is read once, when the holder is built, so a listener set after rows
            // exist does not reach those rows.
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up at tap time, not captured at bind time, so it
                        // follows later insertions and removals.
                        listener.onItemClick(getAdapterPosition());
                    }
                });
                tv_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemGet(getAdapterPosition());
                    }
                });
            }
        }
    }


    private OnItemClickListener2 listener;

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);

        void onItemGet(int position);

        void onItemPut(int position);
    }
}
