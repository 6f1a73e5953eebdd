/*
 * Shows discounted dishes grouped by shop: each outer row shows one shop and holds a nested list
 * whose inner adapter shows that shop's dishes. Tapping the shop header, a dish row or a dish's
 * button opens a shop screen, picking the Plus activity or the Eat activity from the shop type.
 * For items that are not packages, the button first posts an add-to-cart request and opens the
 * shop only when the request succeeds, and it also reports the click to the server. Both adapters
 * use the context and list passed to them, and the inner adapter is a non-static inner class, so
 * it belongs to one outer instance.
 */
package com.valnotia.efun.efuneat.activity.discounted;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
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
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountedListAdapter extends RecyclerView.Adapter<DiscountedListAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<DiscountListInfo> shopList;

    public DiscountedListAdapter(Context context, List<DiscountListInfo> shopList) {
        this.context = context;
        this.shopList = shopList;
    }

    @Override
    public DiscountedListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new DiscountedListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discounted_list, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscountedListAdapter.ViewHolder holder, int position) {
        final DiscountListInfo info = shopList.get(position);
        // The logo path is appended to the configured image base URL, and eat_shop_grey is shown
        // while the image loads or if it fails.
        ImageLoader.showImg(context, AppConfig.getImageUrl() + info.getShop_logo(), holder.imgShopLogo, R.mipmap.eat_shop_grey);
        holder.tvShop.setText(info.getShop_name());
        holder.tvAddress.setText(info.getShop_address());
        holder.tvDistance.setText(info.getDistance_str());
        // With vertical scrolling turned off, the nested list does not take vertical swipes, so
        // they scroll the outer list. A new layout manager and dish adapter are made on every bind
        // because a recycled row must show the new shop's dishes.
        holder.recycler.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DiscountedDishAdapter adapter = new DiscountedDishAdapter(context, info.getPros());
        holder.recycler.setAdapter(adapter);
        holder.relShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The shop type comes from the first dish. If the dish list is empty or null,
                    // the lookup throws inside the try, the error is printed and no screen opens.
                    if (CommonUtils.isShopType_Plus(info.getPros().get(0).getShop_type())) {
                        Intent intent = new Intent(context, EfunPlusShopAty.class);
                        // Both branches pass the shop id under the same SHOP_ID key; only the
                        // target activity differs.
                        intent.putExtra("SHOP_ID", info.getShop_id());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, EatShopMainAty.class);
                        intent.putExtra("SHOP_ID", info.getShop_id());
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shopList == null ? 0 : shopList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are set before
     * onBindViewHolder runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_shop_logo)
        ImageView imgShopLogo;
        @BindView(R.id.tv_shop)
        TextView tvShop;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.recycler)
        RecyclerView recycler;
        @BindView(R.id.rel_shop)
        RelativeLayout relShop;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public interface OnItemClickListener2{
            void onItemClick(int position);
        }
    }

    /**
     * Non-static, so each instance belongs to the outer adapter that created it; one is made for
     * every shop row bind.
     */
    class DiscountedDishAdapter extends RecyclerView.Adapter<DiscountedDishAdapter.ViewHolder> {
        private Context context;
        private List<DiscountListInfo.Pros> dishList;
        private DiscountedListAdapter.ViewHolder.OnItemClickListener2 itemClickListener;
        /**
         * Created once per adapter and shown only while an add-to-cart request is pending.
         */
        private LoadingDialog loadingDialog;

        public DiscountedDishAdapter(Context context, List<DiscountListInfo.Pros> dishList) {
            this.context = context;
            this.dishList = dishList;
            loadingDialog = new LoadingDialog(context);
        }

        @Override
        public DiscountedDishAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DiscountedDishAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discounted_dish, parent, false));
        }

        @Override
        public void onBindViewHolder(DiscountedDishAdapter.ViewHolder holder, int position) {
            final DiscountListInfo.Pros pros = dishList.get(position);
            ImageLoader.showImg(context, AppConfig.getImageUrl() + pros.getProduct_img(), holder.imgDish, R.mipmap.eat_shop_grey);
            holder.tvName.setText(pros.getProduct_name());
            holder.tvAttention.setText(pros.getClick_number());
            // The price string is parsed with Double.valueOf, formatted by douFormat and given a ¥
            // prefix; a null or non-numeric price throws here.
            holder.tvPrice.setText("¥" + CommonUtils.douFormat(Double.valueOf(pros.getSpecial_price())));
            holder.tvPriceOld.setText("¥" + CommonUtils.douFormat(Double.valueOf(pros.getEq_price())));
            // OR-ing the flag adds strike-through and keeps the paint's other flags; because every
            // bind sets it, recycled rows stay consistent.
            holder.tvPriceOld.getPaint().setFlags(holder.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.tvAttention.setText(pros.getClick_number() + "人关注中");
            // Hot is checked first, so a dish with both isHot and isMust equal to "1" shows icon2.
            // The tag is hidden when neither is set, so a recycled row does not keep an old icon.
            if (pros.getIsHot().equals("1")) {  //是否热销
                holder.imgTag.setVisibility(View.VISIBLE);
                holder.imgTag.setImageResource(R.mipmap.icon2);
            } else if (pros.getIsMust().equals("1")) {  //是否必吃
                holder.imgTag.setVisibility(View.VISIBLE);
                holder.imgTag.setImageResource(R.mipmap.icon1);
            } else {
                holder.imgTag.setVisibility(View.GONE);
            }
            // Each branch sets the visibility of both the button and the sale time, since a
            // recycled row may still carry the other state.
            if (pros.getActivity_status().equals("0")) {  //未开售时显示开售时间
                holder.btBush.setVisibility(View.GONE);
                holder.tvSaleTime.setVisibility(View.VISIBLE);
                holder.tvSaleTime.setText(pros.getFirstSaleTime() + "开售");
            } else {
                holder.btBush.setVisibility(View.VISIBLE);
                holder.tvSaleTime.setVisibility(View.GONE);
            }
            // The listener is set again on every bind so that the captured pros always matches the
            // dish now in this row.
            holder.btBush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A package only opens its shop. Any other item is added to the cart and its
                    // click is reported; the two requests are sent one after the other, and the
                    // report does not wait for the cart result.
                    if (pros.getIs_package()==1) { //是否是套餐
                        try {
                            if (CommonUtils.isShopType_Plus(pros.getShop_type())) {
                                Intent intent = new Intent(context, EfunPlusShopAty.class);
                                intent.putExtra("SHOP_ID", pros.getShop_id());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, EatShopMainAty.class);
                                intent.putExtra("SHOP_ID", pros.getShop_id());
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        submitPackageOrder(pros.getProduct_sku_code(), pros.getShop_id(), pros.getShop_type());
                        reportSpecialClick(pros.getSpecial_id());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dishList == null ? 0 : dishList.size();
        }

        /**
         * Non-static so that its click handler can read the adapter's dishList and context.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            @BindView(R.id.img_dish)
            ImageView imgDish;
            @BindView(R.id.img_tag)
            ImageView imgTag;
            @BindView(R.id.rel_img)
            RelativeLayout relImg;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_attention)
            TextView tvAttention;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_price_old)
            TextView tvPriceOld;
            @BindView(R.id.tv_sale_time)
            TextView tvSaleTime;
            @BindView(R.id.bt_bush)
            TextView btBush;
            @BindView(R.id.lin_bt)
            LinearLayout linBt;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                itemView = view;
                // Set once per holder; getAdapterPosition is read at click time, so the holder's
                // current position after recycling is used. A position of -1 makes the list lookup
                // throw, and the try catches it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (CommonUtils.isShopType_Plus(dishList.get(getAdapterPosition()).getShop_type())) {
                                Intent intent = new Intent(context, EfunPlusShopAty.class);
                                intent.putExtra("SHOP_ID", dishList.get(getAdapterPosition()).getShop_id());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, EatShopMainAty.class);
                                intent.putExtra("SHOP_ID", dishList.get(getAdapterPosition()).getShop_id());
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        public void setOnItemClickListener(DiscountedListAdapter.ViewHolder.OnItemClickListener2 listener) {
            this.itemClickListener = listener;
        }

        //提交商品，成功后打开店铺页
        private void submitPackageOrder(final String skuCode, final String shopId, final int shopType) {
            // Posts one unit (proNum 1) of the given SKU for the given shop, with the user token
            // from the application instance.
            Map<String, Object> params = new HashMap<>();
            params.put("skuCode", skuCode);
            params.put("type", 1);
            params.put("proNum", 1);
            params.put("orderShopId", shopId);
            // Shown before the request is sent; the callback below dismisses it on both success
            // and failure.
            loadingDialog.show();
            params.put("token", BaseApplication.getInstance().token);
            RequestHelper.postFormData(context, EatUrls.EatCartUrls.addSubForEat, params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    // Only status "0" opens the shop; any other status shows the server's message
                    // as a toast, and the user stays on the list.
                    if (result.getStatus().equals("0")) {
                        try {
                            if (CommonUtils.isShopType_Plus(shopType)) {
                                Intent intent = new Intent(context, EfunPlusShopAty.class);
                                intent.putExtra("SHOP_ID", shopId);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, EatShopMainAty.class);
                                intent.putExtra("SHOP_ID", shopId);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CommonUtils.showToast(context, result.getMsg());
                    }
                    // Runs after either branch, so the dialog closes whatever the result.
                    loadingDialog.dismiss();
                }
            });
        }

        //点击上报
        private void reportSpecialClick(String specialId) {
            // Sends the special_id to the click endpoint; no part of the screen depends on its
            // result.
            Map<String, Object> params = new HashMap<>();
            params.put("special_id", specialId);
            RequestHelper.postFormData(context, EatUrls.OpenShopUrls.productSpecialClick, params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    if (result.getStatus().equals("0")) {

                    }
                }
            });
        }
    }
}
