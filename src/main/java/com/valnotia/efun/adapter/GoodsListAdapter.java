/*
 * Binds search results to a RecyclerView. Each item shows image, name, shop, formatted price,
 * three badges, and a status label for status 0 or 2. The item layout is chosen from the static
 * GoodsListActivity.viewType, not from the viewType argument, and the same static value picks the
 * image loader at bind time. A tap resolves the item's current adapter position, parses the
 * product id and opens EfunGoodsAty.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.bean.SearchListBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    private List<SearchListBean> searchList;
    private Context context;
    /**
     * Both status texts are read from resources once, so binding does no resource lookups.
     */
    private String noStackText;
    private String offShelfText;

    public GoodsListAdapter(Context context, List<SearchListBean> searchList) {
        this.context = context;
        this.searchList = searchList;
        noStackText = context.getString(R.string.no_stack);
        offShelfText = context.getString(R.string.goods_shelves);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders keep the layout they were inflated with. After the static mode changes, reused
        // holders still carry the old layout until new ones are created.
        if (GoodsListActivity.viewType == GoodsListActivity.ViewType.LISTVIEW) {
            return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_listview, null));
        } else {
            return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_gridview, null));
        }
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        SearchListBean bean = searchList.get(position);
        // The full URL is AppConfig.imageUrl, then the product image path, then this fixed suffix,
        // joined with no separators.
        String imgIndex = "200x200q90.webp";
        String imgUrl = AppConfig.imageUrl + bean.getProduct_img() + imgIndex;

        // Grid mode loads through showImgBig and list mode through showImg, checked against the
        // same static value that chose the layout.
        if (GoodsListActivity.viewType == GoodsListActivity.ViewType.LISTVIEW) {
            ImageLoader.showImg(context, imgUrl, holder.imageView);
        } else {
            ImageLoader.showImgBig(context, imgUrl, holder.imageView);
        }
        holder.titleView.setText(bean.getProduct_name());
        // A null or empty shop name hides the shop line with INVISIBLE, so it still takes up its
        // space.
        if (TextUtils.isEmpty(bean.getShop_name())) {
            holder.shopView.setVisibility(View.INVISIBLE);
        } else {
            holder.shopView.setVisibility(View.VISIBLE);
            holder.shopView.setText(bean.getShop_name());
        }
        holder.priceView.setText("" + CommonUtils.priceFormat(Double.valueOf(bean.getPrice())));
        // Each badge shows only when its field equals 1; any other value hides it with GONE. Every
        // branch sets visibility, so recycled holders do not carry badges over.
        if (1 == bean.getProp()) {
            holder.efunView.setVisibility(View.VISIBLE);
        } else {
            holder.efunView.setVisibility(View.GONE);
        }

        if (1 == bean.getCom()) {
            holder.trueView.setVisibility(View.VISIBLE);
        } else {
            holder.trueView.setVisibility(View.GONE);
        }
        if (1 != bean.getO2o()) {
            holder.o2oView.setVisibility(View.GONE);
        } else {
            holder.o2oView.setVisibility(View.VISIBLE);
        }
        // Status 0 shows offShelfText, 2 shows noStackText, and any other value hides the label.
        if (bean.getProduct_status() == 0) {
            holder.statusView.setText(offShelfText);
            holder.statusView.setVisibility(View.VISIBLE);
        } else if (2 == bean.getProduct_status()) {
            holder.statusView.setText(noStackText);
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return searchList == null ? 0 : searchList.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView shopView;
        TextView priceView;
        TextView efunView;
        TextView trueView;
        TextView o2oView;
        TextView statusView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_goods_image);
            titleView = (TextView) itemView.findViewById(R.id.tv_goods_title);
            shopView = (TextView) itemView.findViewById(R.id.tv_goods_shop);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            efunView = (TextView) itemView.findViewById(R.id.tv_goodlist_item_efun);
            trueView = (TextView) itemView.findViewById(R.id.tv_goodlist_item_true);
            o2oView = (TextView) itemView.findViewById(R.id.tv_goodlist_item_o2o);
            statusView = (TextView) itemView.findViewById(R.id.tv_goods_status);
            // The listener is set once per holder, not per bind, so it looks up the position at
            // click time instead of capturing it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // NO_POSITION is returned when the item was removed or the data changed before
                    // the next layout. The click is then dropped instead of indexing the list.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SearchListBean bean = searchList.get(pos);
                    int proID = 0;
                    try {
                        // The exception is caught, so an id that does not parse, such as "A7",
                        // leaves proID at 0 and EfunGoodsAty opens with PRODUCT_ID 0.
                        proID = Integer.parseInt(bean.getId());
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, EfunGoodsAty.class);
                    intent.putExtra("PRODUCT_ID", proID);
                    intent.putExtra("TURN_FROM", "商品列表");
                    context.startActivity(intent);
                }
            });
        }
    }
}
