/*
 * Renders promotional messages as rows with a time, text and optional image. A tap on a row hands
 * that message's jump fields to MessageJumpRouter as a type "1" jump. Each row's view holder is
 * stored in the view's tag, so recycled rows skip the view lookups.
 */
package com.valnotia.efun.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class WonderfulActivityAdapter extends BaseAdapter {

    private Context context;
    private List<WonderfulActivity> activities;

    public WonderfulActivityAdapter(Context context, List<WonderfulActivity> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WonderfulActivityViewHolder viewHolder;
        // The item is fetched before the recycling check so the click listener below captures this
        // row's own message.
        final WonderfulActivity activity = activities.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_wonderful_activities, null);
            viewHolder = new WonderfulActivityViewHolder();
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_sytem_time);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_sytem_title);
            viewHolder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WonderfulActivityViewHolder) convertView.getTag();
        }
        // The listener is set on every bind, not only at inflation, because a recycled row must
        // jump for the message it now shows rather than the first one it displayed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageJumpRouter.onclick(context, "1", activity.getJumpType(), activity.getJumpTo(), activity.getItem());
            }
        });
        // Visibility is set in both branches, because a recycled row keeps whatever visibility its
        // previous message left. A null or empty `img` hides the image.
        if (TextUtils.isEmpty(activity.getImg())) {
            viewHolder.photoView.setVisibility(View.GONE);
        } else {
            viewHolder.photoView.setVisibility(View.VISIBLE);
            // The URL is the image base followed directly by `img`; for a base "B" and `img`
            // "p/a.png", the result is "Bp/a.png".
            ImageLoader.showImg(context, AppConfig.getImageUrl() + activity.getImg(), viewHolder.photoView);
        }
        viewHolder.timeView.setText(activity.getCreateTime());
        // The message's `content` is shown in the title view.
        viewHolder.titleView.setText(activity.getContent());
        return convertView;
    }

    static class WonderfulActivityViewHolder {
        private TextView timeView;
        private TextView titleView;
        private ImageView photoView;
    }
}
