/*
 * RecyclerView adapter that shows EfunProduct entries as an image, a name and a price, and opens
 * EfunGoodsAty for the tapped product. Each holder gets its click listener once, when it is
 * created. onBindViewHolder then stores the current position in the content layout's tag, and the
 * listener reads that tag to pick the product, so binding must happen before a tap can work.
 */
package com.valnotia.efun.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class HomeCheapGoodsAdapter extends RecyclerView.Adapter<HomeCheapGoodsAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Activity activity;
    private List<EfunProduct> products;

    public HomeCheapGoodsAdapter(Activity activity, List<EfunProduct> products) {
        this.activity = activity;

        this.products = products;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_cheap_goods, parent, false));

        viewHolder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the tag is missing or the position no longer exists in the list, the
                    // exception is caught and printed and no screen opens.
                    int position = (Integer) v.getTag();

                    Intent intent = new Intent(activity, EfunGoodsAty.class);
                    intent.putExtra("PRODUCT_ID", products.get(position).getTypeInfo());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        EfunProduct product = products.get(position);

        // For example, an imgPath of a/b.jpg becomes AppConfig.imageUrl followed by
        // a/b.jpg180x180q70.webp, because the suffix is appended with no separator.
        String url = AppConfig.imageUrl + product.getImgPath() + "180x180q70.webp";
        ImageLoader.showImg(activity, url, viewHolder.img);

        // The price shown is the ¥ sign followed by whatever CommonUtils.priceFormat returns for
        // eqPrice.
        viewHolder.tvPrice.setText("¥" + CommonUtils.priceFormat(product.getEqPrice()));
        viewHolder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.colorRoutine));
        viewHolder.tvName.setText(product.getProName());
        viewHolder.mLlContent.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return products == null ? 0 : products.size();
    }
}
