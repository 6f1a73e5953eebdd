/*
 * Renders a list of NoticeMessage objects as rows showing time, title and content. Each row's view
 * holder is stored in the view's tag, so recycled rows skip the `findViewById` lookups.
 */
package com.valnotia.efun.activity.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnotia.efun.R;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference. Changes to the caller's list show up after `notifyDataSetChanged`.
     */
    private List<NoticeMessage> notices;

    public NoticeAdapter(Context context, List<NoticeMessage> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return notices == null ? 0 : notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout_ attributes on the item root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_notice, null);
            viewHolder = new NoticeViewHolder();
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_sytem_time);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_sytem_title);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_sytem_detail);
            convertView.setTag(viewHolder);
            // The listener does nothing, but setting it makes the row clickable, so a ListView
            // item-click listener will not receive taps on it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            viewHolder = (NoticeViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, because a recycled row still shows its previous
        // notice.
        NoticeMessage notice = notices.get(position);
        viewHolder.timeView.setText(notice.getReleaseTime());
        viewHolder.titleView.setText(notice.getTitle());
        viewHolder.contentView.setText(notice.getContent());
        return convertView;
    }

    static class NoticeViewHolder {
        private TextView timeView;
        private TextView titleView;
        private TextView contentView;
    }
}
