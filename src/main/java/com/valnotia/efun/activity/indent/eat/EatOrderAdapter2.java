/*
 * Binds a list of eat orders to rows, each showing a shop name, a delivery-mode label and a nested
 * list of that order's products. The outer getView builds a ProductAdapter for the row's order
 * details, attaches a click listener that opens the goods screen for the tapped product, and
 * resizes the nested list. The inner ProductAdapter fills each product line with name, properties,
 * price, quantity, image and discount name. Both adapters reuse row views through holder objects
 * stored as view tags.
 */
package com.valnotia.efun.activity.indent.eat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.views.listview.AbsoluteListView;

import java.util.List;

public class EatOrderAdapter2 extends BaseAdapter {
    private List<EfunEatOrderListInfo> orderList;
    private Context context;
    private String pickText;
    private String deliveryText;
    private String useText;

    /**
     * The three mode labels are read from resources once here, so getView sets them without a
     * lookup per row. The list is held as given, and getCount and getItem index straight into it,
     * so it must not be null.
     */
    public EatOrderAdapter2(List<EfunEatOrderListInfo> list, Context context) {
        orderList = list;
        this.context = context;
        pickText = context.getString(R.string.order_type_pick);
        deliveryText = context.getString(R.string.order_type_delivery);
        useText = context.getString(R.string.field_use);
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        EfunEatOrderListInfo info = orderList.get(position);
        if (convertView == null) {
            holder = new OrderHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_indent_efuneat_item, null);
            holder.productListView = (AbsoluteListView) convertView.findViewById(R.id.abslv_indent_item);
            holder.shopName = (TextView) convertView.findViewById(R.id.tv_indent_item_shop);
            holder.patternText = (TextView) convertView.findViewById(R.id.tv_patterns);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        // A new product adapter is built on every bind because a recycled row may have shown a
        // different order.
        holder.productListView.setAdapter(new ProductAdapter(orderList.get(position).getOrderDetails(), context));
        // The listener reads orderList at click time, using the captured outer position and the
        // tapped inner position1. For example, tapping the second product of the first order sends
        // the proId of orderList[0]'s details[1].
        holder.productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Intent intent = new Intent(context, EfunGoodsAty.class);
                intent.putExtra("PRODUCT_ID", orderList.get(position).getOrderDetails().get(position1).getProId());
                intent.putExtra("TURN_FROM", "订单");
                context.startActivity(intent);
            }
        });
        // This runs after setAdapter, so the height utility works on this order's products and not
        // on the rows of the view's previous occupant.
        ListViewHeightUtils.setListViewHeightBasedOnChildren(holder.productListView);
        holder.shopName.setText(info.getTargetName());
        // Type 1 shows the delivery label, type 2 the pickup label and type 3 useText. Any other
        // value sets no text here.
        int type = info.getDeliveryType();
        if (type == 1) {
            holder.patternText.setText(deliveryText);
        } else if (type == 2) {
            holder.patternText.setText(pickText);
        } else if (type == 3) {
            holder.patternText.setText(useText);
        }
        return convertView;
    }

    class ProductAdapter extends BaseAdapter {
        private List<EfunEatProductInfo> productList;
        private Context context;
        private String imageBaseUrl;

        public ProductAdapter(List<EfunEatProductInfo> list, Context context) {
            productList = list;
            this.context = context;
            // Concatenating with "" stores the configured image URL as a String once per adapter.
            // getView appends each product's image path to it.
            imageBaseUrl = AppConfig.getImageUrl() + "";
        }

        @Override
        public int getCount() {
            // A null detail list counts as zero products, so an order without details renders an
            // empty nested list.
            return productList == null ? 0 : productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ProductHolder holder;
            EfunEatProductInfo info = productList.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_indent_efuneat_product_item, null);
                holder = new ProductHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_indentaffirm_item_spick);
                holder.name = (TextView) convertView.findViewById(R.id.iv_indentaffirm_item_good);
                holder.property = (TextView) convertView.findViewById(R.id.iv_indentaffirm_item_good_property);
                holder.price = (TextView) convertView.findViewById(R.id.iv_indentaffirm_item_good_price);
                holder.count = (TextView) convertView.findViewById(R.id.iv_indentaffirm_item_good_num);
                holder.discount = (TextView) convertView.findViewById(R.id.tv_indent_efun_discoutn);
                convertView.setTag(holder);
            } else {
                holder = (ProductHolder) convertView.getTag();
            }
            holder.name.setText(info.getProName());
            holder.property.setText(info.getProperties());
            // Price and quantity get fixed prefixes. For example, a skuPrice of 12.5 and proNums
            // of 2 show as "¥12.5" and "x2".
            holder.price.setText("¥" + info.getSkuPrice());
            holder.count.setText("x" + info.getProNums());
            ImageLoader.showImg(context,imageBaseUrl+info.getProImg(),holder.icon);
            // The discount view is forced visible on each bind, overriding any visibility the
            // layout gives it.
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(info.getDiscountName());
            return convertView;
        }

        /**
         * Caches the six child views of a product line so that recycled views skip findViewById.
         */
        class ProductHolder {
            ImageView icon;
            TextView name;
            TextView property;
            TextView price;
            TextView count;
            TextView discount;
        }

    }


    /**
     * Caches the nested list, the shop name and the mode label of an order row for reuse through
     * the view tag.
     */
    class OrderHolder {
        AbsoluteListView productListView;
        TextView shopName;
        TextView patternText;
    }

}
