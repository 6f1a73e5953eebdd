/*
 * Shows subcategories as grid cells, each with a name and a logo, and opens GoodsListActivity for
 * the tapped one. Unlike the brand grid, it passes the category id as the sortID extra instead of
 * a name. It also reads the image base URL from AppConfig on every bind rather than once.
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
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.bean.CategoryChildren;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class CategoryChildAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<CategoryChildren> children;

    public CategoryChildAdapter(Context context, List<CategoryChildren> children) {
        this.context = context;
        this.children = children;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null children list gives zero cells, so a secondary category without children renders
        // an empty grid.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getItem(int position) {
        return children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the BaseAdapter default of a single view type.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryChildViewHolder holder;
        if (convertView == null) {
            holder = new CategoryChildViewHolder();
            convertView = inflater.inflate(R.layout.item_category_child, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_category_child);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_category_child);
            convertView.setTag(holder);
        } else {
            holder = (CategoryChildViewHolder) convertView.getTag();
        }
        holder.titleView.setText(children.get(position).getSortName());
        // The logo URL is the current AppConfig base with the sort logo path appended directly.
        String imageUrl = AppConfig.getImageUrl() + children.get(position).getSortLogo();
        ImageLoader.showImg(context, imageUrl, holder.imageView);

        // The listener is replaced on every bind so its captured position stays in step with the
        // recycled cell.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsListActivity.class);
                // The id becomes text by concatenation, so a sort id of 12 travels as the string
                // "12" and has to be read back as a String extra.
                intent.putExtra("sortID", "" + children.get(position).getSortId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public final class CategoryChildViewHolder {
        public TextView titleView;
        public ImageView imageView;
    }
}
