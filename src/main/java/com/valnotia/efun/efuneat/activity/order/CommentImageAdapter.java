/*
 * Supplies an AdapterView with image rows from a list of strings: index 0 always shows a fixed
 * mipmap icon, and each later non-empty entry is loaded through ImageLoader, either as a local
 * File path or as the entry appended to AppConfig's image base URL. The list reference is shared
 * with the caller, not copied. Tapping a row's close icon removes that index from the list and
 * posts a MessageEvent on the default EventBus, so redrawing the grid is left to whoever receives
 * the event.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class CommentImageAdapter extends BaseAdapter {
    private List<String> images;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read once when the adapter is built. Remote entries are concatenated onto it with no
     * separator added, so entry "a.jpg" loads the base string followed directly by "a.jpg".
     */
    String imageUrl = AppConfig.getImageUrl();
    /**
     * Set once for every row: true loads each entry after index 0 as a file path, false loads it
     * as a path relative to imageUrl.
     */
    private boolean fromLocal;

    public CommentImageAdapter(List<String> images, Context context, boolean fromLocal) {
        this.images = images;
        this.context = context;
        this.fromLocal = fromLocal;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Counts index 0 as well, so a list holding n pictures needs n+1 entries to show them all.
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String s = images.get(position);
        ViewHolder holder;
        // Only rows inflated fresh get a ViewHolder; recycled views carry theirs in the tag, so
        // the view lookups run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eat_comment, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img1);
            holder.closeImage = (ImageView) convertView .findViewById(R.id.img_colse);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Index 0's string is never read for display, and its close icon is hidden so that row
        // cannot be removed through the UI.
        if(position == 0){
            holder.image.setImageResource(R.mipmap.ic_dingdang_pingjia_btn);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.closeImage.setVisibility(View.GONE);
        }else {
            // TextUtils.isEmpty is true for both null and "", so only entries with text get a
            // visible close icon and an image load.
            if (!TextUtils.isEmpty(s)) {
                holder.closeImage.setVisibility(View.VISIBLE);
                if(fromLocal){
                    ImageLoader.showImg(context,new File(s),holder.image);
                }else{
                    ImageLoader.showImg(context, imageUrl + s, holder.image);
                }
            }
        }
        // The listener is replaced on every bind, so a recycled row removes its current position
        // rather than the one it was first created for.
        holder.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts every later entry down one index and lowers getCount by one. The
                // same index travels in event.data with code 535 so the receiver can match it.
                images.remove(position);
                MessageEvent event = new MessageEvent();
                event.data = position;
                event.code = 535;
                EventBus.getDefault().post(event);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView image,closeImage;
    }

}
