/*
 * Fills rows for order-related messages with release time, title and content. Each row's detail
 * label opens IndentDetialsAty for the order the message points to. The message code decides which
 * order type and which ids go into the intent.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.indent.IndentDetialsAty;
import com.valnotia.efun.bean.MessageDetailBean;
import com.valnotia.efun.utils.StringUtils;

import java.util.List;

public class MessageOrderAdapter extends BaseAdapter {
    private Context context;
    private List<MessageDetailBean> messages;

    public MessageOrderAdapter(Context context, List<MessageDetailBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // Counts the caller's list directly; the adapter holds that same list object.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MessageOrderHolder holder;
        // A fresh row inflates item_message_order and caches its four text views in a holder
        // stored as the view tag. A recycled row reuses that holder.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_message_order, null);
            holder = new MessageOrderHolder();
            holder.timeView = (TextView) view.findViewById(R.id.tv_order_time);
            holder.titleView = (TextView) view.findViewById(R.id.tv_order_title);
            holder.msgView = (TextView) view.findViewById(R.id.tv_order_msg);
            holder.detailView = (TextView) view.findViewById(R.id.tv_order_detail);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MessageOrderHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture it. The listener is set again on
        // each bind, so a recycled row opens its current message.
        final MessageDetailBean message = messages.get(position);
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IndentDetialsAty.class);
                // Codes order_close, order_unpay, order_delivery and order_return_finish send
                // orderType 1, with typeTargetId used as both orderId and orderNo. Every other
                // code, including a null one, sends orderType 2 with typeTargetId as orderId and
                // getOrderId() as orderNo. Example: code order_unpay with target id T gives
                // orderType 1, orderId T, orderNo T.
                if ("order_close".equals(message.getMsgCode()) || "order_unpay".equals(message.getMsgCode()) || "order_delivery".equals(message.getMsgCode()) || "order_return_finish".equals(message.getMsgCode())) {
                    intent.putExtra("orderType", 1);
                    intent.putExtra("orderId", message.getTypeTargetId());
                    intent.putExtra("orderNo", message.getTypeTargetId());
                } else {
                    intent.putExtra("orderType", 2);
                    intent.putExtra("orderId", message.getTypeTargetId());
                    intent.putExtra("orderNo", message.getOrderId());
                }
                context.startActivity(intent);
            }
        });
        // Fields are set when non-empty; a null or empty value clears the current text.
        if (StringUtils.isNotEmpty(message.getReleaseTime())) {
            holder.timeView.setText(message.getReleaseTime());
        } else {
            holder.timeView.setText("");
        }
        if (StringUtils.isNotEmpty(message.getTitle())) {
            holder.titleView.setText(message.getTitle());
        } else {
            holder.titleView.setText("");
        }
        if (StringUtils.isNotEmpty(message.getContent())) {
            holder.msgView.setText(message.getContent());
        } else {
            holder.msgView.setText("");
        }
        return view;
    }

    class MessageOrderHolder {
        private TextView timeView;//日期
        private TextView titleView;//标题
        private TextView msgView;//消息
        private TextView detailView;//详情

    }
}
