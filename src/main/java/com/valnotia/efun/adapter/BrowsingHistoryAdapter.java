/*
 * Shows browsing history grouped by day. Each outer row holds a day header and a nested ListView
 * that a BrowsingProductAdapter fills with that day's products. The outer adapter owns an editing
 * flag that every inner adapter reads while binding, so a change made through setIsEdite appears
 * only once rows are bound again. Selection state lives on the ProductList beans: tapping a
 * product's choose area flips isChose and sets its delete string, and getRemoveData later walks
 * every day and product to collect those strings. Tapping a product row opens the goods detail
 * screen for that product.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.bean.BrowsingHistory;
import com.valnotia.efun.bean.ProductList;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BrowsingHistoryAdapter extends BaseAdapter {
    private Context context;

    /**
     * Read by BrowsingProductAdapter.getView to show or hide each product's choose area. It has no
     * effect on rows that are already drawn.
     */
    private boolean editing;
    private List<BrowsingHistory> histories;
    /**
     * Computed once when the adapter is created and put in front of each product image path.
     */
    private String imageUrlPrefix = AppConfig.getImageUrl() + "";

    public BrowsingHistoryAdapter(List<BrowsingHistory> histories,
                                  Context context) {
        super();
        this.histories = histories;
        this.context = context;
    }

    public boolean isEdite() {
        return editing;
    }

    public void setIsEdite(boolean editing) {
        this.editing = editing;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrowsingDayHolder holder = null;
        // Fetched before the recycle check because both the day header and the nested list below
        // need it.
        BrowsingHistory browsingHistory = histories.get(position);
        if (convertView == null) {
            holder = new BrowsingDayHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_browsing_history, null);

            holder.dayName = (TextView) convertView
                    .findViewById(R.id.tv_item_data);

            holder.productListView = (ListView) convertView.findViewById(R.id.lv_item_room);

            convertView.setTag(holder);
        } else {
            holder = (BrowsingDayHolder) convertView.getTag();
        }
        // 判断是否需要显示时间
        if (browsingHistory.isShow()) {
            holder.dayName.setText(browsingHistory.getDayName());
            holder.dayName.setVisibility(View.VISIBLE);
        } else {
            // The else branch must hide the header, because a recycled row may still show the
            // header of another day.
            holder.dayName.setVisibility(View.GONE);
        }
        // A new inner adapter is made on every bind, so the nested list always shows this day's
        // products and the current editing flag. The day value becomes the label that starts each
        // product's delete string.
        holder.productListView.setAdapter(new BrowsingProductAdapter(context, browsingHistory.getProductList(), browsingHistory.getDay()));
        // Called after setAdapter so that the helper works on the new product rows.
        ListViewHeightUtils.setListViewHeightAdd(holder.productListView);
        return convertView;
    }

    /**
     * 收集所有已选中商品的删除标识，没有选中时返回 null
     */
    public String[] getRemoveData() {
        // Walks the days in order, and the products in order within each day, so the returned
        // strings follow the on-screen order.
        List<String> list = new ArrayList();
        for (int i = 0; i < histories.size(); i++) {
            List<ProductList> goodsList = histories.get(i).getProductList();
            for (int j = 0; j < goodsList.size(); j++) {
                ProductList goods = goodsList.get(j);
                // Unchecking sets the string to "", which fails the length test. Checking sets the
                // day label, a colon and the product id; for example, "mon" and "42" give
                // "mon:42", which is six characters and is kept.
                if (goods.getDelectStr() != null
                        && goods.getDelectStr().length() > 3) {
                    list.add(goods.getDelectStr());
                }

            }
        }
        String[] ids = null;
        if (list.size() > 0) {
            ids = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ids[i] = list.get(i);

            }
        }
        return ids;
    }

    class BrowsingDayHolder {
        private ListView productListView;
        private TextView dayName;
    }

    /**
     * Lists one day's products inside an outer row; turnFromLabel is that day's value. As an inner
     * class it reads the outer adapter's editing flag and image prefix directly.
     */
    class BrowsingProductAdapter extends BaseAdapter {
        private Context context;
        private List<ProductList> products;
        private String turnFromLabel;

        public BrowsingProductAdapter(Context context, List<ProductList> products, String turnFromLabel) {
            this.context = context;
            this.products = products;
            this.turnFromLabel = turnFromLabel;
        }

        @Override
        public int getCount() {
            return products.size();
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
            BrowsingProductHolder holder = null;
            // Declared final so that both click listeners below can capture this row's product.
            final ProductList product = products.get(position);
            if (convertView == null) {
                holder = new BrowsingProductHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_browsing_history_hitem, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_browsing_history);
                holder.collectIcon = (ImageView) convertView.findViewById(R.id.iv_goods_collect);
                holder.msgText = (TextView) convertView.findViewById(R.id.tv_hitem_msg);
                holder.moneyText = (TextView) convertView.findViewById(R.id.tv_hitem_mony);
                holder.chooseLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_chose);
                convertView.setTag(holder);
            } else {
                holder = (BrowsingProductHolder) convertView.getTag();
            }
            // A final copy of the holder is needed because holder is assigned twice above, and an
            // anonymous listener can only capture a variable that never changes.
            final BrowsingProductHolder current = holder;
            ImageLoader.showImg(context, imageUrlPrefix + product.getProImg(), holder.collectIcon);
            // Name and price are set only when they are not empty; an empty value leaves whatever
            // text the view already holds.
            if (StringUtils.isNotEmpty(product.getProName())) {
                holder.msgText.setText(product.getProName());
            }
            if (StringUtils.isNotEmpty(product.getEqPrice())) {
                holder.moneyText.setText(product.getEqPrice());
            }
            if (editing) {
                holder.chooseLayout.setVisibility(View.VISIBLE);
            } else {
                holder.chooseLayout.setVisibility(View.GONE);
            }
            // The checkbox follows the bean's isChose, so each recycled row shows the state of its
            // own product.
            if (product.isChose()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // Listeners are replaced on every bind so that they act on this position's product
            // rather than one from an earlier use of the recycled view.
            holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 改变选择状态
                    if (product.isChose()) {
                        current.checkBox.setChecked(false);
                        product.setIsChose(false);
                        // The empty string keeps this product out of getRemoveData.
                        product.setDelectStr("");
                    } else {
                        current.checkBox.setChecked(true);
                        product.setIsChose(true);
                        // Builds the entry that getRemoveData collects, in the form day label,
                        // colon, product id.
                        product.setDelectStr(turnFromLabel + ":" + product.getProId());
                    }
                }

            });
            // The whole row opens the goods detail screen, passing the product id and a fixed
            // source label as extras.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context,
                            EfunGoodsAty.class);
                    intent.putExtra("PRODUCT_ID", product.getProId());
                    intent.putExtra("TURN_FROM", "我的足迹");
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }

    class BrowsingProductHolder {
        private ImageView collectIcon;
        private LinearLayout chooseLayout;
        private TextView msgText;
        private TextView moneyText;
        private CheckBox checkBox;
    }
}
