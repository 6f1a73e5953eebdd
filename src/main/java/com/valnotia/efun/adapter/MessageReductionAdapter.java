/*
 * Shows MessageDetailBean entries as rows with release time, message content and an image built
 * from the SKU image path. The row's detail label opens the cart screen. Empty time or content
 * clears the matching text, so recycled rows hold no stale values.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.indent.CartAty;
import com.valnotia.efun.bean.MessageDetailBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.StringUtils;

import java.util.List;

public class MessageReductionAdapter extends BaseAdapter {

    private Context context;
    private List<MessageDetailBean> messages;

    /**
     * The base image URL is read once when the adapter is created, and each row appends its SKU
     * image path to it.
     */
    String imageUrl = AppConfig.getImageUrl();

    public MessageReductionAdapter(Context context, List<MessageDetailBean> messages) {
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
        final MessageReductionHolder holder;
        // A new row inflates item_message_reduction and keeps its views in a holder set as the
        // tag. A reused row takes the holder from its tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_message_reduction, null);
            holder = new MessageReductionHolder();
            holder.timeView = (TextView) view.findViewById(R.id.tv_reduction_time);
            holder.titleView = (TextView) view.findViewById(R.id.tv_reduction_title);
            holder.detailView = (TextView) view.findViewById(R.id.tv_reduction_detial);
            holder.imageView = (ImageView) view.findViewById(R.id.img_reduction);
            holder.detailView = (TextView) view.findViewById(R.id.tv_reduction_detial);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MessageReductionHolder) convertView.getTag();
        }
        MessageDetailBean message = messages.get(position);
        if (StringUtils.isNotEmpty(message.getReleaseTime())) {
            holder.timeView.setText(message.getReleaseTime());
        } else {
            holder.timeView.setText("");
        }
        // The message content, not its title, fills titleView; this row does not show the title.
        if (StringUtils.isNotEmpty(message.getContent())) {
            holder.titleView.setText(message.getContent());
        } else {
            holder.titleView.setText("");
        }
        // The image is requested on every bind, so a recycled row gets the image of its current
        // message.
        ImageLoader.showImg(context, imageUrl + message.getSkuImg(), holder.imageView);
        // Every row opens CartAty with no extras, so the cart screen gets nothing about which
        // message was tapped.
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CartAty.class);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class MessageReductionHolder {
        private TextView timeView;//日期
        private TextView titleView;//标题
        private ImageView imageView;//图片
        private TextView detailView;//详情
    }
}
