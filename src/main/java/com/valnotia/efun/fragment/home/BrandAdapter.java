/*
 * Shows brand logos in an adapter view, and opens the goods list filtered by brand name when a row
 * is tapped. Rows are reused through a view holder kept in each view's tag. Each logo loads from
 * the image base URL plus that brand's logo path. The brand list is held by reference, so changes
 * made by the caller appear after notifyDataSetChanged.
 */
package com.valnotia.efun.fragment.home;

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

/**
 * 品牌列表适配器
 */
public class BrandAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private String imageUrl;
    private List<BrandInfo> brands;

    public BrandAdapter(Context context, List<BrandInfo> brands) {
        this.context = context;
        this.brands = brands;
        this.inflater = LayoutInflater.from(context);
        // Concatenating with "" turns a null base URL into the text "null" instead of leaving it
        // null.
        this.imageUrl = "" + AppConfig.getImageUrl();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index brands directly, so they are only
        // reached when the count is above zero.
        return null == brands ? 0 : brands.size();
    }

    @Override
    public Object getItem(int i) {
        return brands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        BrandViewHolder viewHolder;
        if (view == null) {
            viewHolder = new BrandViewHolder();
            view = inflater.inflate(R.layout.item_brand_list, null);
            viewHolder.logo = (ImageView) view.findViewById(R.id.img_brand_list_child);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) view.getTag();
        }
        ImageLoader.showImgNoScale(context, this.imageUrl + brands.get(position).getBrandLogo(), viewHolder.logo);
        // A new listener is attached on every bind and replaces the one from the view's previous
        // position, so a reused row opens the brand it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, GoodsListActivity.class)
                        .putExtra("brandName", brands.get(position).getBrandName()));
            }
        });
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public final class BrandViewHolder {
        public ImageView logo;
    }
}
