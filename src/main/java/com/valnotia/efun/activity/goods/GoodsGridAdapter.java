/*
 * Shows product beans in a grid, each cell with a price, a name and an image. getView inflates the
 * cell layout only when no view is recycled, caches its three views in a ViewHolder stored as the
 * view's tag, and on every call fills them from the bean at that position. The list must be
 * non-null, since getCount calls size on it directly.
 */
package com.valnotia.efun.activity.goods;

import android.content.Context;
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

public class GoodsGridAdapter extends BaseAdapter {
    private List<ProductBean> items;
    private Context context;
    private LayoutInflater inflater;

    public GoodsGridAdapter(Context context, List<ProductBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_alsosee_pager_gridview, null);
            holder.price = (TextView) convertView.findViewById(R.id.tv_alsosee_girdview_price);
            holder.name = (TextView) convertView.findViewById(R.id.tv_alsosee_girdview_product);
            holder.image = (ImageView) convertView.findViewById(R.id.img_alsosee_girdview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // eqPrice is an int, so 199 shows as "¥199" with no decimals.
        holder.price.setText("¥" + items.get(position).getEqPrice());
        holder.name.setText(items.get(position).getProName());
        // The stored image path is appended to the configured image base URL with no separator
        // added, so any needed slash must already be in one of the two parts.
        String url = AppConfig.getImageUrl() + items.get(position).getProImg();
        ImageLoader.showImg(context, url, holder.image);
        return convertView;
    }

    public final class ViewHolder {
        public ImageView image;
        public TextView price;
        public TextView name;
    }
}
