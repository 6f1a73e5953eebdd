/*
 * Turns a list of MessageDetailBean entries into plain text rows of release time, title and
 * content, with no click handling. Row views are reused through a holder kept in the view tag.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.MessageDetailBean;
import com.valnotia.efun.utils.StringUtils;

import java.util.List;

public class MessageSystemAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list, read by position in getCount, getItem and getView. getCount calls
     * size on it, so it must not be null.
     */
    private List<MessageDetailBean> messages;

    public MessageSystemAdapter(Context context, List<MessageDetailBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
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
        MessageSystemHolder holder;
        // The first use of a row inflates item_message_sytem and caches its three text views.
        // Later uses read the cached holder from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_message_sytem, null);
            holder = new MessageSystemHolder();
            holder.timeView = (TextView) view.findViewById(R.id.tv_sytem_time);
            holder.detailView = (TextView) view.findViewById(R.id.tv_sytem_detail);
            holder.titleView = (TextView) view.findViewById(R.id.tv_sytem_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MessageSystemHolder) convertView.getTag();
        }
        // The message is read after the holder is ready, so each bind fills the row from the entry
        // at the current position.
        MessageDetailBean message = messages.get(position);
        // Each text is written only when StringUtils.isNotEmpty holds. A null or empty field
        // clears the view's text, so a reused row shows nothing from its earlier message.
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
            // The content goes into detailView, which holds the row's body text.
            holder.detailView.setText(message.getContent());
        } else {
            holder.detailView.setText("");
        }
        return view;
    }

    class MessageSystemHolder {
        private TextView timeView;//日期
        private TextView titleView;//标题
        private TextView detailView;//正文
    }
}
