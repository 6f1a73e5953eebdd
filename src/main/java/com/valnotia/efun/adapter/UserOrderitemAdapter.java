/*
 * Shows the products of an order, one row each with name, property, price and count, an image, an
 * optional VIP icon and a discount tag. Each constructor overload sets a different subset of
 * hideTag, memberType, imageMode and price; any int left unset stays 0 and price stays 0.0.
 * memberType decides whether the VIP icon shows and whether the passed price replaces each
 * product's own price. imageMode decides how the image URL is built, and hideTag 1 hides the tag.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.NormalOrderProduct;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

/**
 * 个人订单商品的适配器
 */

public class UserOrderitemAdapter extends BaseAdapter {
    private List<NormalOrderProduct> products;
    private Context context;
    private LayoutInflater inflater;
    /**
     * 3 means the product image path is used as given; any other value, including the default 0,
     * gets the image prefix and a thumbnail suffix.
     */
    private int imageMode;
    private String imageUrl;    //商品图片地址的前缀
    private int hideTag;    //值为1时，标签不显示
    /**
     * 1 shows the VIP icon; 3 or 5 shows the price field instead of each product's eqPrice.
     */
    private int memberType;
    /**
     * Read only when memberType is 3 or 5, and then the same value is shown on every row.
     */
    private double price;

    public UserOrderitemAdapter(List<NormalOrderProduct> products, int hideTag, Context context) {
        this.products = products;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrl = "" + AppConfig.getImageUrl();
        this.hideTag = hideTag;
        this.imageMode = imageMode;
    }

    public UserOrderitemAdapter(List<NormalOrderProduct> products, int hideTag, int memberType, Context context) {
        this.products = products;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrl = "" + AppConfig.getImageUrl();
        this.hideTag = hideTag;
        this.memberType = memberType;
    }

    public UserOrderitemAdapter(List<NormalOrderProduct> products, int hideTag, int memberType, Context context,
                                double price) {
        this.products = products;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrl = "" + AppConfig.getImageUrl();
        this.hideTag = hideTag;
        this.memberType = memberType;
        this.price = price;
    }

    public UserOrderitemAdapter(List<NormalOrderProduct> products, int hideTag, Context context, int imageMode) {
        this.products = products;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrl = "" + AppConfig.getImageUrl();
        this.hideTag = hideTag;
        this.imageMode = imageMode;
    }

    public UserOrderitemAdapter(List<NormalOrderProduct> products, int hideTag, Context context, int imageMode, int
            memberType) {
        this.products = products;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrl = "" + AppConfig.getImageUrl();
        this.hideTag = hideTag;
        this.imageMode = imageMode;
        this.memberType = memberType;
    }

    public UserOrderitemAdapter(List<NormalOrderProduct> products, int hideTag, Context context, int imageMode, int
            memberType, double price) {
        this.products = products;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrl = "" + AppConfig.getImageUrl();
        this.hideTag = hideTag;
        this.imageMode = imageMode;
        this.memberType = memberType;
        this.price = price;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        NormalOrderProduct product = products.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_userorder_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvUserorderItemName.setText(product.getProName());
        holder.tvUserorderItemSize.setText(product.getProProperty());
        // Only exactly 1 shows the icon; the else branch resets recycled rows.
        if (memberType == 1) {
            holder.img_vip.setVisibility(View.VISIBLE);
        } else {
            holder.img_vip.setVisibility(View.GONE);
        }
        if (memberType == 3 || memberType == 5) {   //类型为3或5时显示传入的价格
            // For example, a price of 12.5 and a count of 2 produce "¥", the formatted 12.5, a
            // line break, then "x2".
            holder.tvUserorderItemPrise.setText("¥" + CommonUtils.priceFormat(Double.valueOf(price))
                    + "\nx" + product.getProCount());
        } else {
            holder.tvUserorderItemPrise.setText("¥" + CommonUtils.priceFormat(product.getEqPrice())
                    + "\nx" + product.getProCount());
        }
        // In this mode the stored path goes to the loader unchanged.
        if (imageMode == 3) {
            ImageLoader.showImg(context, product.getProImg(), holder.imgUserorderItem);
        } else {
            // Joins the static AppConfig.imageUrl prefix, the stored path and the fixed
            // "156x156q70.webp" suffix with no separators.
            ImageLoader.showImg(context, AppConfig.imageUrl + product.getProImg() +
                            "156x156q70.webp",
                    holder.imgUserorderItem);
        }

        // A tag can appear only when the sales discount lies strictly between 0 and 1; for
        // example, 0.8 reaches the type checks, while 0 or 1 hides the tag.
        if ((product.getSalesDisCount() >= 1) || (product.getSalesDisCount() <= 0)) {
            holder.tvImgTag.setVisibility(View.GONE);
        } else {
            if (1 == product.getDiscountType()) { //折扣商品
                if (product.getSalesDisCount() >= 1) {
                    holder.tvImgTag.setVisibility(View.GONE);
                } else {
                    holder.tvImgTag.setVisibility(View.VISIBLE);
                    // The fraction is multiplied by 10 before formatting; 0.8 becomes 8.0 and
                    // fills the efun_discount string.
                    holder.tvImgTag.setText(context.getString(R.string.efun_discount, CommonUtils.doubleFormat
                            (Double.valueOf(product.getSalesDisCount() * 10))));
                }

            } else if (2 == product.getDiscountType()) { //中奖专区商品
                // Once the fraction is in range, type 2 shows the fixed winning label whatever its
                // value.
                holder.tvImgTag.setVisibility(View.VISIBLE);
                holder.tvImgTag.setText(context.getString(R.string.efun_winning));
            } else if (3 == product.getDiscountType()) { //o2o商品
                holder.tvImgTag.setVisibility(View.VISIBLE);
                // Type 3 uses the same ×10 conversion as type 1, but with the o2o_discount string.
                holder.tvImgTag.setText(context.getString(R.string.o2o_discount, CommonUtils.doubleFormat(Double
                        .valueOf(product.getSalesDisCount() * 10))));
            } else {
                holder.tvImgTag.setVisibility(View.GONE);
            }
        }
        // Checked after all the branches above, so it overrides any of them that made the tag
        // visible.
        if (hideTag == 1) { // 值为1时，标签不显示
            holder.tvImgTag.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Its fields are filled from the row by the companion ViewBinding class when ButterKnife.bind
     * runs.
     */
    class ViewHolder {
        @BindView(R.id.img_userorder_item)
        ImageView imgUserorderItem;
        @BindView(R.id.tv_img_tag)
        TextView tvImgTag;
        @BindView(R.id.tv_userorder_item_name)
        TextView tvUserorderItemName;
        @BindView(R.id.tv_userorder_item_size)
        TextView tvUserorderItemSize;
        @BindView(R.id.tv_userorder_item_prise)
        TextView tvUserorderItemPrise;
        @BindView(R.id.img_vip)
        ImageView img_vip;

        ViewHolder(View view) {
            // Runs once per inflated row; recycled rows reuse this holder from the view's tag.
            ButterKnife.bind(this, view);
        }
    }

}
