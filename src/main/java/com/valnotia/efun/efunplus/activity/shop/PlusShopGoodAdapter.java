/*
 * Shows a list of shop goods in a RecyclerView and lets the user change each good's cart quantity
 * from its row. onBindViewHolder picks one of two row layouts from the good's hotStatus. It then
 * hooks the add, subtract and rush buttons to updateCartCount for plain goods, or to selectPackage
 * when isPackage is 1. Both paths send a user who is not logged in to LoginActivity; otherwise
 * they post a form request and show the one shared LoadingDialog until the callback runs. A
 * successful cart change is written back into the goods list and the row's views, and a
 * MessageEvent is posted on the default EventBus. Tapping elsewhere on the row opens
 * PlusGoodDetailsAty for that good.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.good.GoodPackagePreInfo;
import com.valnotia.efun.efuneat.activity.shop.good.PlusPackageSelectDialog;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlusShopGoodAdapter extends RecyclerView.Adapter<PlusShopGoodAdapter.ViewHolder> {
    private Activity activity;
    /**
     * The caller supplies this list. The adapter reads it on every bind and writes cart counts
     * back into its elements in place.
     */
    private List<EfunPlusShopInfo.PlusShopGoodInfo> goods;
    private LayoutInflater inflater;
    /**
     * One dialog serves all rows: it is shown before each request and dismissed in that request's
     * callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Used only as the TURN_FROM extra when a row opens the detail screen.
     */
    private int turnFrom;

    public PlusShopGoodAdapter(Activity activity, List<EfunPlusShopInfo.PlusShopGoodInfo> goods, int turnFrom) {
        this.activity = activity;
        this.goods = goods;
        this.turnFrom = turnFrom;
        this.inflater = LayoutInflater.from(activity);
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent so it gets the parent's layout params, but not attached, because
        // RecyclerView attaches rows itself.
        View view = this.inflater.inflate(R.layout.item_plus_shop_good, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EfunPlusShopInfo.PlusShopGoodInfo info = goods.get(position);
        ImageLoader.showImgNoScale(AppConfig.imageUrl + info.getProductImg(), holder.img, R.mipmap.yze_food_pub);
        holder.tvName.setText(info.getProductName());
        // Rows are recycled, so every optional view is first reset to hidden and each branch below
        // turns on only what it needs. Without this, a row reused from a flash-sale good could
        // keep its rush button or sale status.
        holder.btRush.setVisibility(View.GONE);
        holder.imgSpecialTag.setVisibility(View.INVISIBLE);
        holder.tvCartNumTag.setVisibility(View.GONE);
        holder.tvSaleStatus.setVisibility(View.GONE);
        holder.tvNum.setVisibility(View.GONE);
        // A hotStatus of 1, 3 or 4 selects the special-price layout; any other value, including 0,
        // falls through to the normal layout.
        if (info.getHotStatus() == 3 || info.getHotStatus() == 4 || info.getHotStatus() == 1) {
            //秒杀商品
            holder.tvPrice.setText(info.getSpecialPrice());
            holder.tvPriceMarket.setText("¥" + info.getProductPrice());
            // ORs the strike-through flag into the existing paint flags so the market price shows
            // crossed out next to the special price.
            holder.tvPriceMarket.getPaint().setFlags(holder.tvPriceMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.btAdd.setVisibility(View.GONE);
            holder.btSub.setVisibility(View.GONE);
            // A hotIsSell of 0 shows the sale start time and the special tag, with no buy
            // controls.
            if (info.getHotIsSell() == 0) {
                holder.btRush.setVisibility(View.GONE);
                holder.tvSaleStatus.setVisibility(View.VISIBLE);
                holder.tvCartNumTag.setVisibility(View.GONE);
                holder.tvSaleStatus.setText(info.getSaleStartTime());
                holder.imgSpecialTag.setVisibility(View.VISIBLE);
            } else {
                holder.imgSpecialTag.setVisibility(View.VISIBLE);
                holder.btRush.setVisibility(View.VISIBLE);
                holder.tvSaleStatus.setVisibility(View.GONE);
                int count = info.getCartCount();
                // With a count, the row shows sub, number and add instead of the rush button. For
                // example, a count of 2 shows 2 between the two buttons.
                if (count > 0) {
                    holder.btSub.setVisibility(View.VISIBLE);
                    holder.btAdd.setVisibility(View.VISIBLE);
                    holder.btRush.setVisibility(View.GONE);
                    holder.tvNum.setVisibility(View.VISIBLE);
                    holder.tvNum.setText("" + count);
                } else {
                    holder.tvNum.setText("");
                    holder.tvNum.setVisibility(View.GONE);
                    holder.btAdd.setVisibility(View.GONE);
                    holder.btSub.setVisibility(View.GONE);
                }
                final TextView cartNumTag = holder.tvCartNumTag;
                // Rush adds the first unit. It passes no sub button, so updateCartCount leaves
                // button visibility alone and only rewrites the text of the cart tag view.
                holder.btRush.setOnClickListener((v) -> {
                    if (info.getIsPackage() == 1) {
                        selectPackage(goods.get(position)); //选择套餐
                    } else if (CommonUtils.isLogin()) {
                        updateCartCount(1, position, cartNumTag, null);
                    } else {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                });
                // updateCartCount does its own login check, so the sub and add handlers make none
                // here.
                holder.btSub.setOnClickListener((v) -> updateCartCount(-1, position, holder.tvNum, holder.btSub));
                holder.btAdd.setOnClickListener((v) -> {
                    if (info.getIsPackage() == 1) {
                        selectPackage(goods.get(position)); //选择套餐
                    } else {
                        updateCartCount(1, position, holder.tvNum, holder.btSub);
                    }
                });
            }
        } else {
            //普通商品
            holder.tvPrice.setText(info.getProductPrice());
            // A normal good shows only its product price, and its add button stays visible
            // whatever the count.
            holder.tvPriceMarket.setText("");
            holder.btRush.setVisibility(View.GONE);
            holder.btAdd.setVisibility(View.VISIBLE);
            holder.imgSpecialTag.setVisibility(View.INVISIBLE);
            int count = info.getCartCount();
            if (count > 0) {
                holder.btSub.setVisibility(View.VISIBLE);
                holder.tvNum.setText("" + count);
                holder.tvNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvNum.setText("");
                holder.tvNum.setVisibility(View.GONE);
                holder.btSub.setVisibility(View.GONE);
            }
            holder.btSub.setOnClickListener((v) -> updateCartCount(-1, position, holder.tvNum, holder.btSub));
            holder.btAdd.setOnClickListener((v) -> {
                if (info.getIsPackage() == 1) {
                    selectPackage(goods.get(position)); //选择套餐
                } else {
                    updateCartCount(1, position, holder.tvNum, holder.btSub);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return this.goods == null ? 0 : this.goods.size();
    }

    //选择套餐
    private void selectPackage(final EfunPlusShopInfo.PlusShopGoodInfo item) {
        // Packages need a login first and are then limited to one per cart: a good whose cartCount
        // is already above 0 gets a toast instead of the selection dialog.
        if (!CommonUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        if (item.getCartCount() > 0) {
            CommonUtils.showToast(activity, "套餐一次只能购买一份");
            return;
        }
        loadingDialog.show();
        Map<String, Object> param = new HashMap<>();
        // The package is looked up by the good's productId, sent under the packageId key.
        param.put("packageId", item.getProductId());
        RequestHelper.postFormData(activity, EatUrls.EatCartUrls.productPackageDetail, param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                // Dismissed before the status check so the dialog also closes on failure.
                loadingDialog.dismiss();
                if ("0".equals(jsonResult.getStatus())) {
                    // The response data is written back to a JSON string and parsed again, which
                    // turns the untyped data object into a GoodPackagePreInfo.
                    GoodPackagePreInfo info = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GoodPackagePreInfo.class);
                    // The selection dialog receives the good's shop id along with the package
                    // details.
                    PlusPackageSelectDialog selectDialog = new PlusPackageSelectDialog(activity, info, item.getShopId());
                    selectDialog.show();
                } else {
                    CommonUtils.showToast(activity, jsonResult.getMsg());
                }
            }
        });
    }

    //修改购物车数量,delta为1加一件,否则减一件
    private void updateCartCount(final int delta, final int position, final TextView cartCountView, final ImageView subButton) {
        // The sub and add handlers rely on this check: a user who is not logged in is sent to
        // LoginActivity and no request is made.
        if (!CommonUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        loadingDialog.show();
        EfunPlusShopInfo.PlusShopGoodInfo good = goods.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("skuCode", good.getSkuCode());
        // delta is sent as num: +1 from add and rush, -1 from sub.
        params.put("num", delta);
        params.put("shopId", good.getShopId());
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(activity, ApiUrls.ShopApi.addSubForOtherUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The local count moves only after the server returns status 0.
                if (result.getStatus().equals("0")) {
                    int m;
                    // Any delta other than 1 counts as a removal. For example, cartCount 1 with
                    // delta -1 gives m 0, which empties the count text and hides the sub button.
                    if (delta == 1) {
                        m = goods.get(position).getCartCount() + 1;
                    } else {
                        m = goods.get(position).getCartCount() - 1;
                    }
                    // Stored on the list element so the next bind of this position shows the new
                    // count.
                    goods.get(position).setCartCount(m);
                    if (m > 0) {
                        cartCountView.setText(m + "");
                    } else {
                        cartCountView.setText("");
                    }
                    if (subButton != null) {
                        if (m > 0) {
                            subButton.setVisibility(View.VISIBLE);
                        } else {
                            subButton.setVisibility(View.GONE);
                        }
                    }
                    // Notifies EventBus subscribers with event code 9107 and the row position as
                    // payload.
                    MessageEvent event = new MessageEvent("", 9107, position);
                    EventBus.getDefault().post(event);
                } else {
                    CommonUtils.showToast(activity, result.getMsg());
                }
                // Runs after either branch, so a failed change still closes the dialog.
                loadingDialog.dismiss();
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_market)
        TextView tvPriceMarket;
        @BindView(R.id.bt_sub)
        ImageView btSub;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.bt_add)
        ImageView btAdd;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.bt_rush)
        TextView btRush;
        @BindView(R.id.tv_cart_num_tag)
        TextView tvCartNumTag;
        @BindView(R.id.tv_sale_status)
        TextView tvSaleStatus;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.tv_select_model)
        TextView tvSelectModel;
        @BindView(R.id.lin_bt)
        LinearLayout linBt;
        @BindView(R.id.img_special_tag)
        ImageView imgSpecialTag;
        /**
         * This field hides the inherited RecyclerView.ViewHolder.itemView; after the constructor
         * runs, both refer to the same row view.
         */
        View itemView;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields by looking up each id in the row view; a missing id fails
            // here.
            ButterKnife.bind(this, view);
            itemView = view;
            itemView.setOnClickListener((v) -> {
                // The position is read at click time. NO_POSITION, returned when the holder no
                // longer maps to an item, ends the click.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(activity, PlusGoodDetailsAty.class);
                // The detail screen receives the product id, the shop id, the adapter's turnFrom
                // and the isPackage flag.
                intent.putExtra("productId", goods.get(pos).getProductId());
                intent.putExtra("SHOP_ID", goods.get(pos).getShopId());
                intent.putExtra("TURN_FROM", turnFrom);
                intent.putExtra("IS_PACKAGE", goods.get(pos).getIsPackage());
                activity.startActivity(intent);
            });
        }
    }
}
