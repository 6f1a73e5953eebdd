/*
 * Fills a grid with brand logos, one cell per BrandInfo, and opens GoodsListActivity for the
 * tapped brand with its name as the brandName extra. The image base URL is read from AppConfig
 * once, when the adapter is built, and is put in front of each brand's logo path.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.bean.BrandInfo;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class CategoryBrandAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<BrandInfo> brands;
    private String imageUrl;

    public CategoryBrandAdapter(Context context, List<BrandInfo> brands) {
        this.context = context;
        this.brands = brands;
        inflater = LayoutInflater.from(context);
        // Cached at construction, so a later change to AppConfig's image URL reaches this grid
        // only through a new adapter. BrandRootAdapter makes a new one on every bind.
        this.imageUrl = "" + AppConfig.getImageUrl();
    }

    @Override
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the BaseAdapter default of one view type, so any cell can be recycled for any
        // position.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BrandViewHolder holder;
        if (convertView == null) {
            holder = new BrandViewHolder();
            convertView = inflater.inflate(R.layout.item_category_child_brand, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_category_child_brand);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }
        // The full URL is the cached base followed directly by the logo path, with no separator
        // added.
        String url = imageUrl + brands.get(position).getBrandLogo();
        ImageLoader.showImg(context, url, holder.imageView);

        // The listener is set again on every bind so the captured position matches the cell's
        // current brand. Otherwise a recycled cell would open the brand it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = brands.get(position).getBrandName();
                context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("brandName", name));
            }
        });
        return convertView;
    }

    public final class BrandViewHolder {
        public ImageView imageView;
    }
}
