/*
 * Shows a shop's goods in a RecyclerView and lets the user change cart quantities from each row.
 * onBindViewHolder chooses between a special-price layout, driven by hot status and sale state,
 * and a regular-price layout. It attaches click listeners that call updateCartNum, or
 * selectPackage for package goods. Both methods send the user to login when not signed in, show
 * the shared loading dialog and post form data. updateCartNum then writes the new count into the
 * item and the row views and posts an EventBus event, while selectPackage opens a package
 * selection dialog from the fetched details. Tapping a row opens the goods detail screen.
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

public class PlusShopGoodListAdapter extends RecyclerView.Adapter<PlusShopGoodListAdapter.ViewHolder> {
    /**
     * Read by position during binding, clicks and callbacks; the adapter changes items' cart
     * counts in place but never adds or removes entries.
     */
    private List<PlusShopGoodInfo> goodList;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * A single dialog for the whole adapter, shown before each request and dismissed in that
     * request's callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Sent with every cart change and passed on to the detail screen and the package dialog.
     */
    private String shopId;

    public PlusShopGoodListAdapter(Activity activity, List<PlusShopGoodInfo> goodList, String shopId) {
        this.activity = activity;
        this.goodList = goodList;
        this.shopId = shopId;
        this.inflater = LayoutInflater.from(activity);
        loadingDialog = new LoadingDialog(activity);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_plus_shop_good, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlusShopGoodListAdapter.ViewHolder holder, final int position) {
        final PlusShopGoodInfo info = goodList.get(position);
        ImageLoader.showImgNoScale(AppConfig.imageUrl + info.getMain_img(), holder.img,R.mipmap.yze_food_pub);
        holder.tvName.setText(info.getName());
        // Holders are recycled, so these views are reset on every bind; otherwise a row could keep
        // a button or label shown for a previously bound item.
        holder.btRush.setVisibility(View.GONE);
        holder.imgTag.setVisibility(View.GONE);
        holder.tvSaleStatus.setVisibility(View.GONE);
        holder.tvCartNumTag.setVisibility(View.GONE);
        holder.tvNum.setVisibility(View.GONE);
        //是否是秒杀商品
        if (info.getHotStatus() == 3 || info.getHotStatus() == 4 || info.getHotStatus() == 1) {
            holder.tvPrice.setText(info.getSpecialPrice());
            holder.tvPriceMarket.setText("¥"+info.getEq_priceStr());
            // OR-ing keeps the paint's existing flags and adds strike-through, so the market price
            // is drawn crossed out.
            holder.tvPriceMarket.getPaint().setFlags(holder.tvPriceMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.btAdd.setVisibility(View.GONE);
            holder.btSub.setVisibility(View.GONE);
            // Only the sale start time is shown in this case; no listeners are attached, and every
            // cart control stays hidden.
            if (info.getHotIsSell() == 0) { //未在售
                holder.btRush.setVisibility(View.GONE);
                holder.tvSaleStatus.setVisibility(View.VISIBLE);
                holder.imgSpecialTag.setVisibility(View.INVISIBLE);
                holder.tvCartNumTag.setVisibility(View.GONE);
                holder.tvSaleStatus.setText(info.getSaleStartTime());
            } else { //在售
                holder.btRush.setVisibility(View.VISIBLE);
                holder.tvSaleStatus.setVisibility(View.GONE);
                holder.imgSpecialTag.setVisibility(View.VISIBLE);
                int cartCount = info.getCartCount();
                // With items already in the cart, the rush button is replaced by the sub/add pair
                // and the count. For example, cartCount 2 shows "2" between the buttons, and
                // cartCount 0 leaves only the rush button.
                if (cartCount > 0) {
                    holder.btSub.setVisibility(View.VISIBLE);
                    holder.btAdd.setVisibility(View.VISIBLE);
                    holder.btRush.setVisibility(View.GONE);
                    holder.tvNum.setText(cartCount + "");
                    holder.tvNum.setVisibility(View.VISIBLE);
                } else {
                    holder.tvNum.setText("");
                    holder.tvNum.setVisibility(View.GONE);
                    holder.btAdd.setVisibility(View.GONE);
                    holder.btSub.setVisibility(View.GONE);
                }
                // The rush button reports its new count to tvCartNumTag and passes null for the
                // sub button, so updateCartNum skips changing any button visibility for this path.
                final TextView tv = holder.tvCartNumTag;
                holder.btRush.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Package goods go through selectPackage, which checks login itself; plain
                        // goods are checked for login here before one is added.
                        if (info.getIsPackage() == 1) {
                            selectPackage(goodList.get(position));
                        } else {
                            if (CommonUtils.isLogin()) {
                                updateCartNum(1, position, tv, null);
                            } else {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                        }
                    }
                });
                holder.btSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes one unit; on success the callback updates this row's tvNum and
                        // hides btSub once the count reaches zero.
                        updateCartNum(-1, position, holder.tvNum, holder.btSub);
                    }
                });
                holder.btAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (info.getIsPackage() == 1) {
                            selectPackage(goodList.get(position));
                        } else {
                            updateCartNum(1, position, holder.tvNum, holder.btSub);
                        }
                    }
                });
            }
        } else {
            // In the regular layout, the add button is always visible and sub appears only when
            // the count is above zero. For example, cartCount 0 shows add alone.
            holder.tvPrice.setText(info.getEq_priceStr());
            holder.tvPriceMarket.setText("");
            holder.imgTag.setVisibility(View.GONE);
            holder.imgSpecialTag.setVisibility(View.INVISIBLE);
            holder.btRush.setVisibility(View.GONE);
            holder.tvSaleStatus.setText("");
            int cartCount = info.getCartCount();
            if (cartCount > 0) {
                holder.btSub.setVisibility(View.VISIBLE);
                holder.btAdd.setVisibility(View.VISIBLE);
                holder.tvNum.setText(cartCount + "");
                holder.tvNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvNum.setVisibility(View.GONE);
                holder.tvNum.setText("");
                holder.btSub.setVisibility(View.GONE);
                holder.btAdd.setVisibility(View.VISIBLE);
            }
            holder.btSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateCartNum(-1, position, holder.tvNum, holder.btSub);
                }
            });
            holder.btAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (info.getIsPackage() == 1) {
                        selectPackage(goodList.get(position));
                    } else {
                        updateCartNum(1, position, holder.tvNum, holder.btSub);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return goodList == null ? 0 : goodList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale_status)
        TextView tvSaleStatus;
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
        @BindView(R.id.tv_price_market)
        TextView tvPriceMarket;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.img_special_tag)
        ImageView imgSpecialTag;

        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields before the row click listener is attached.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time rather than at bind time, and ignores
                    // clicks while the holder has no adapter position.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(activity, PlusGoodDetailsAty.class);
                    intent.putExtra("productId", goodList.get(pos).getId());
                    intent.putExtra("SHOP_ID", shopId);
                    intent.putExtra("IS_PACKAGE",goodList.get(pos).getIsPackage());
                    activity.startActivity(intent);
                }
            });
        }
    }


    /**
     * 套餐商品处理，此处可添加购物车、直接购买
     *
     * @param info
     */
    private void selectPackage(final PlusShopGoodInfo info) {
        // Non-signed-in users go to login before any check or request is made.
        if (!CommonUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        // Only one package may be in the cart: an item whose count is already above zero is
        // refused with a toast, and no request is sent.
        if (info.getCartCount() > 0) {
            CommonUtils.showToast(activity,"套餐一次只能购买一份");
            return;
        }
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", info.getId());
        RequestHelper.postFormData(activity, EatUrls.EatCartUrls.productPackageDetail, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Dismissed before the result is inspected, so the dialog closes on both success
                // and failure.
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    // The response data is round-tripped through a JSON string so fastjson can map
                    // it onto GoodPackagePreInfo; this local variable shadows the method's info
                    // parameter.
                    GoodPackagePreInfo info = JSON.parseObject(JSON.toJSONString(result.getData()), GoodPackagePreInfo.class);
                    PlusPackageSelectDialog dialog = new PlusPackageSelectDialog(activity, info, shopId);
                    dialog.show();
                } else {
                    CommonUtils.showToast(activity, result.getMsg());
                }
            }
        });
    }

    /**
     * 点击添加或删除商品
     *
     * @param num                     num=1，将多加一份商品到购物车中，num=-1即为多减一份
     * @param goodPosition            该item在数据源中的位置
     * @param cartNumText             更新购物车商品数的TextView
     * @param subButton               减少购物车商品数的按钮
     */
    private void updateCartNum(final int num, final int goodPosition, final TextView cartNumText, final ImageView subButton) {
        // This check also covers the sub button, whose listeners call this method without checking
        // login first.
        if (!CommonUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        loadingDialog.show();
        // The item is fetched once before the request, and the callback updates this same object.
        final PlusShopGoodInfo goodInfo = goodList.get(goodPosition);
        Map<String, Object> params = new HashMap<>();
        // The item must have a SKU; its code names what to change, and num is the signed change of
        // +1 or -1.
        params.put("skuCode", goodInfo.getSku().getCode());
        params.put("num", num);
        params.put("shopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(activity, ApiUrls.ShopApi.addSubForOtherUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The local count changes only when the status is "0"; on any other status the row
                // is left as it was and the server message is shown.
                if (result.getStatus().equals("0")) {
                    int count;
                    // For example, a count of 3 with num -1 becomes 2, shows "2" and keeps sub
                    // visible. A count of 1 with num -1 becomes 0, clears the text and hides sub,
                    // while the add button stays visible.
                    if (num == 1) {
                        count = goodInfo.getCartCount() + 1;
                        // The toast appears only when the hosting activity is the goods search
                        // screen, matched by its full class name.
                        if (activity.getComponentName().getClassName().equals("com.valnotia.efun.efunplus.activity.shop.PlusShopGoodsSearchAty")) {
                            CommonUtils.showToast(activity, "添加成功，在购物车等亲哦");
                        }
                    } else {
                        count = goodInfo.getCartCount() - 1;
                    }
                    goodInfo.setCartCount(count);
                    // tvNum's visibility is left unchanged here, so after a first add from zero
                    // the new text lands in whatever visibility the bind set.
                    if (count > 0) {
                        cartNumText.setText(count + "");
                        if (subButton != null) {
                            subButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cartNumText.setText("");
                        if (subButton != null) {
                            subButton.setVisibility(View.GONE);
                        }
                    }



                    //发送广播，更新购物车数量和购物车中商品
                    MessageEvent event = new MessageEvent("", 9107, goodPosition);
                    // The item position is the payload, and the event is posted only after
                    // goodInfo already holds the new count.
                    EventBus.getDefault().post(event);


                } else {
                    CommonUtils.showToast(activity, result.getMsg());
                }
                // Dismissed after both outcomes, once the views and the event have been handled.
                loadingDialog.dismiss();
            }
        });
    }
}
