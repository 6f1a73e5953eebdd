/*
 * Fills a RecyclerView with one card per shop: shop name, original and discounted totals, up to
 * three dish thumbnails with tags, and a dish count. onCreateViewHolder inflates the item layout,
 * and ViewHolder binds its widgets and groups the three thumbnail slots into parallel arrays.
 * onBindViewHolder first resets every slot, because holders are reused for other shops, and then
 * fills slots from the shop's product list. Tapping a card turns the shop and its products into a
 * PreOrderInfo and opens EatBuyDishListAty with it.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EatBuyAdapter extends RecyclerView.Adapter<EatBuyAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Stored by reference and indexed by adapter position in both binding and click handling;
     * getItemCount treats null as empty.
     */
    private List<BuyShopInfo> shopList;

    public EatBuyAdapter(Context context, List<BuyShopInfo> shopList) {
        this.context = context;
        this.shopList = shopList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int type) {
        // The parent is passed so layout params come from the RecyclerView, but attachToRoot is
        // false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.item_buy_shop, group, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        BuyShopInfo info = shopList.get(i);
        viewHolder.tvShopName.setText(info.getMerchantName());
        viewHolder.tvMarketTotal.setText("¥" + CommonUtils.priceFormat(info.getOriginalAmount()));
        // The second total appears only when the two amounts differ; original 50 and eat amount 40
        // shows both, while equal amounts hide the row.
        if (info.getOriginalAmount() != info.getAmountForEat()) {
            viewHolder.layoutEfunTotal.setVisibility(View.VISIBLE);
            viewHolder.tvEfunTotal.setText("¥" + CommonUtils.priceFormat(info.getAmountForEat()));
        } else {
            viewHolder.layoutEfunTotal.setVisibility(View.GONE);
        }
        // A null product list is treated as empty, so the card shows no thumbnails and a count of
        // 0.
        List<BuyProductInfo> productList = info.getProductList() == null ? new ArrayList<BuyProductInfo>() : info.getProductList();
        // Tags and slots are reset first so a recycled holder cannot keep thumbnails or tags from
        // the shop it showed before.
        viewHolder.discountTexts[0].setVisibility(View.GONE);
        viewHolder.discountTexts[1].setVisibility(View.GONE);
        viewHolder.discountTexts[2].setVisibility(View.GONE);
        viewHolder.dishLayouts[0].setVisibility(View.INVISIBLE);
        viewHolder.dishLayouts[1].setVisibility(View.INVISIBLE);
        viewHolder.dishLayouts[2].setVisibility(View.INVISIBLE);
        viewHolder.tvDishName.setText("");
        viewHolder.tvDishProp.setText("");
        // With zero or one product, slots 2 and 3 are GONE and the count is hidden; with two or
        // more, the name row is hidden and the unused slots stay INVISIBLE, so they keep their
        // space.
        if (productList.size() <= 1) {
            viewHolder.linSingleDish.setVisibility(View.VISIBLE);
            viewHolder.tvDishCount.setVisibility(View.GONE);
            viewHolder.dishLayouts[1].setVisibility(View.GONE);
            viewHolder.dishLayouts[2].setVisibility(View.GONE);
        } else {
            viewHolder.linSingleDish.setVisibility(View.GONE);
            viewHolder.tvDishCount.setVisibility(View.VISIBLE);
            viewHolder.dishLayouts[1].setVisibility(View.INVISIBLE);
            viewHolder.dishLayouts[2].setVisibility(View.INVISIBLE);
        }
        // Only as many dishes as there are thumbnail slots are shown
        for (int j = 0; j < productList.size(); j++) {
            // Caps the loop at the three slots; a shop with 5 products fills slots 0 to 2 while
            // the count still shows 5.
            if (j < viewHolder.imageViews.length) {
                BuyProductInfo productInfo = productList.get(j);
                viewHolder.dishLayouts[j].setVisibility(View.VISIBLE);
                ImageLoader.showImg(context, AppConfig.getImageUrl() + productInfo.getProductImage(), viewHolder.imageViews[j]);
                viewHolder.discountTexts[j].setVisibility(View.VISIBLE);
                // Status 1 gets an orange winning tag; any other status gets a green tag built
                // from the discount times ten, so 0.85 is passed to doubleFormat as 8.5.
                if (productInfo.getStatus() == 1) {
                    viewHolder.discountTexts[j].setBackgroundResource(R.color.orange_70pc);
                    viewHolder.discountTexts[j].setText(context.getString(R.string.efun_winning));
                } else {
                    viewHolder.discountTexts[j].setBackgroundResource(R.color.green_70pc);
                    viewHolder.discountTexts[j].setText(context.getString(R.string.efun_discount, CommonUtils.doubleFormat(productInfo.getDiscountForEat() * 10)));
                }
                // Runs after the branch above, so a discount of 1 or more hides the tag whatever
                // the status.
                if (productInfo.getDiscountForEat() >= 1) {
                    viewHolder.discountTexts[j].setVisibility(View.GONE);
                }
                // Overwritten on each pass, so the text left is that of the last filled slot; it
                // is visible only in the single-dish layout.
                viewHolder.tvDishName.setText(productInfo.getProductName());
                viewHolder.tvDishProp.setText(productInfo.getSkuProperty());
            }
        }
        if (productList.size() == 1) {
            viewHolder.linSingleDish.setVisibility(View.VISIBLE);
        }
        // The count uses the full list size, not the number of filled slots.
        viewHolder.tvDishCount.setText(context.getString(R.string.count, productList.size() + ""));
    }

    @Override
    public int getItemCount() {
        return shopList == null ? 0 : shopList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_efun_total)
        LinearLayout layoutEfunTotal;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.tv_dish_name)
        TextView tvDishName;
        @BindView(R.id.tv_dish_prop)
        TextView tvDishProp;
        @BindView(R.id.lin_single_dish)
        LinearLayout linSingleDish;
        @BindView(R.id.rel1)
        RelativeLayout rel1;
        @BindView(R.id.rel2)
        RelativeLayout rel2;
        @BindView(R.id.rel3)
        RelativeLayout rel3;
        @BindView(R.id.tv_discount1)
        TextView tvDiscount1;
        @BindView(R.id.tv_discount2)
        TextView tvDiscount2;
        @BindView(R.id.tv_discount3)
        TextView tvDiscount3;
        @BindView(R.id.tv_dish_count)
        TextView tvDishCount;
        @BindView(R.id.lin_dsihes)
        LinearLayout linDsihes;
        @BindView(R.id.tv_market_total)
        TextView tvMarketTotal;
        @BindView(R.id.tv_efun_total)
        TextView tvEfunTotal;

        /**
         * Index j in all three arrays refers to the same slot, which lets the bind loop address a
         * dish's thumbnail, container and tag by list position.
         */
        ImageView[] imageViews;
        RelativeLayout[] dishLayouts;
        TextView[] discountTexts;

        ViewHolder(View view) {
            super(view);
            // Binding must come before the arrays are built; otherwise they would be filled with
            // null fields.
            ButterKnife.bind(this, view);
            imageViews = new ImageView[]{img1, img2, img3};
            dishLayouts = new RelativeLayout[]{rel1, rel2, rel3};
            discountTexts = new TextView[]{tvDiscount1, tvDiscount2, tvDiscount3};
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the item is being removed or the layout is
                    // pending; returning early avoids calling shopList.get(-1).
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    BuyShopInfo info = shopList.get(position);
                    PreOrderInfo preOrderInfo = new PreOrderInfo();
                    preOrderInfo.setShopId(info.getMerchantId());
                    preOrderInfo.setShopName(info.getMerchantName());
                    // The order price comes from getAmount, not from either total shown on the
                    // card.
                    preOrderInfo.setOrderPrice(info.getAmount());
                    List<PreOrderDishInfo> dishInfos = new ArrayList<>();
                    // As in binding, a null product list gives an order with no dishes rather than
                    // an exception.
                    for (BuyProductInfo productInfo : info.getProductList() == null ? new ArrayList<BuyProductInfo>() : info.getProductList()) {
                        PreOrderDishInfo dishInfo = new PreOrderDishInfo();
                        dishInfo.setProName(productInfo.getProductName());
                        dishInfo.setEfunPrice(productInfo.getEfunPrice());
                        dishInfo.setEqPrice(productInfo.getEqPrice());
                        dishInfo.setDiscountPrice(productInfo.getDiscountPriceForEat());
                        dishInfo.setDiscount(productInfo.getDiscountForEat());
                        dishInfo.setStatus(productInfo.getStatus());
                        dishInfo.setProperties(productInfo.getSkuProperty());
                        // Every dish enters the pre-order with a cart quantity of 1.
                        dishInfo.setCartNum(1);
                        dishInfo.setProId(productInfo.getProductId());
                        dishInfo.setProImg(productInfo.getProductImage());
                        dishInfo.setEfunId(productInfo.getEfunId());
                        dishInfo.setLotteryTime(productInfo.getLotteryTime());
                        dishInfos.add(dishInfo);
                    }
                    preOrderInfo.setProList(dishInfos);
                    // The receiving screen reads the pre-order under ORDER_SHOP_INFO and the order
                    // type 1 under ORDER_TYPE, so these keys must match what it reads.
                    Intent intent = new Intent(context, EatBuyDishListAty.class);
                    intent.putExtra("ORDER_SHOP_INFO", preOrderInfo);
                    intent.putExtra("ORDER_TYPE", 1);
                    context.startActivity(intent);
                }
            });
        }
    }
}
