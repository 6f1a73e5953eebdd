/*
 * Shows a shop's dish search results as rows. For each dish it picks one of four row forms: a row
 * with no cart controls, a promotional row with a rush button, a row that points to a model
 * selection, or a plain row with plus and minus buttons. onBindViewHolder reads the Dishinfo at a
 * position, sets prices, colours and control visibility, and wires the click listeners. Those
 * listeners check the login state and the package flag, then call changeCartNum or
 * showPackageDialog. Both of those post a form request and update the views or open a dialog in
 * the callback. The dishes list, shopId, activity and a single loading dialog are shared by all
 * rows.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.valnotia.efun.efuneat.activity.shop.CartEventInfo;
import com.valnotia.efun.efuneat.activity.shop.DishDetialsAty;
import com.valnotia.efun.efuneat.activity.shop.Dishinfo;
import com.valnotia.efun.efuneat.activity.shop.good.EatPackageSelectDialog;
import com.valnotia.efun.efuneat.activity.shop.good.PackageCartInfo;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.BadgeView;
import com.valnotia.efun.views.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EatSearchInShopAdapter extends RecyclerView.Adapter<EatSearchInShopAdapter.ViewHolder> {

    /**
     * Stored as given, not copied. getItemCount treats null as empty, while the other methods
     * index into it directly.
     */
    private List<Dishinfo> dishes;
    private String shopId;
    private Activity activity;
    /**
     * One dialog is shared by both network calls. Each call shows it before the request and
     * dismisses it in the callback.
     */
    private LoadingDialog loadingDialog;

    /**
     * Resolved once in the constructor rather than per bind. highlightColor and whiteColor style
     * promotional rows, and priceColor styles plain rows.
     */
    private int highlightColor;
    private int priceColor;
    private int whiteColor;

    public EatSearchInShopAdapter(Activity activity, List<Dishinfo> dishes, String shopId) {
        // Stable ids come from getItemId, which returns proId, so each dish in the list needs a
        // distinct proId.
        this.setHasStableIds(true);
        this.activity = activity;
        this.shopId = shopId;
        this.dishes = dishes;
        whiteColor = ContextCompat.getColor(this.activity, R.color.white);
        highlightColor = Color.parseColor("#FFF21F");
        priceColor = ContextCompat.getColor(this.activity, R.color.colorf33b33);
        loadingDialog = new LoadingDialog(this.activity);
    }


    @Override
    public EatSearchInShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EatSearchInShopAdapter.ViewHolder holder, int position) {
        // pos is captured by the click listeners below. changeCartNum looks the dish up again at
        // this index when a click arrives.
        final int pos = position;
        final Dishinfo dish = dishes.get(position);
        BadgeView badge = holder.badge;
        // Rows are recycled, so the badge is hidden first. It is shown again only on the
        // "notOnlyOne" path with a positive cartNum. For the same reason, each branch below sets
        // the visibility of every control it uses.
        badge.hide(false);
        holder.tvDishName.setText(dish.getProName());
        // promotional dish: special price with the original price struck through
        if (dish.getHotStatus() == 3 || dish.getHotStatus() == 4 || dish.getHotStatus() == 1) {
            holder.tvPrice.setText(CommonUtils.doubleFormat(dish.getSpecialPrice()));
            holder.tvPriceMarket.setText("¥" + CommonUtils.doubleFormat(dish.getPrice()));
            holder.tvPriceMarket.getPaint().setFlags(holder.tvPriceMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imgTag.setVisibility(View.VISIBLE);
            // hotStatus 1 passes the outer check but falls through to the else, so it gets the
            // promotional colours and background with no tag image.
            if (dish.getHotStatus() == 4) {
                holder.imgTag.setImageResource(R.mipmap.label01);
            } else if (dish.getHotStatus() == 3) {
                holder.imgTag.setImageResource(R.mipmap.label02);
            } else {
                holder.imgTag.setVisibility(View.GONE);
            }
            holder.tvDishName.setTextColor(whiteColor);
            holder.tvPrice.setTextColor(highlightColor);
            holder.tvRmb.setTextColor(highlightColor);
            holder.tvSalesTime.setTextColor(whiteColor);
            holder.tvPriceMarket.setTextColor(whiteColor);
            holder.itemView.setBackgroundResource(R.mipmap.sale_cell_bg);
        } else {
            holder.tvDishName.setTextColor(ContextCompat.getColor(this.activity, R.color.colorRoutine));
            holder.tvRmb.setTextColor(priceColor);
            holder.tvPrice.setTextColor(priceColor);
            holder.tvSalesTime.setTextColor(ContextCompat.getColor(this.activity, R.color.colorAuxiliary));
            holder.tvPriceMarket.setTextColor(ContextCompat.getColor(this.activity, R.color.colorSecondary));
            holder.tvPrice.setText(CommonUtils.doubleFormat(dish.getPrice()));
            // With empty text, a strike-through flag left on a recycled promotional row has
            // nothing to draw.
            holder.tvPriceMarket.setText("");
            holder.imgTag.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(whiteColor);
        }
        // The size suffix is appended directly to proImg, and the mipmap is the placeholder.
        ImageLoader.showImgLong(activity, AppConfig.imageUrl + dish.getProImg() + "140x140q70.webp", holder.imgDish, R.mipmap.yze_food_pub);
        // Any status other than 1 hides every cart control and the sale time, leaving only
        // tvSalesOut, whatever the hotStatus is.
        if (dish.getStatus() != 1) {
            holder.tvNum.setVisibility(View.GONE);
            holder.btAdd.setVisibility(View.GONE);
            holder.btSub.setVisibility(View.GONE);
            holder.tvSelectModel.setVisibility(View.GONE);
            holder.tvSalesOut.setVisibility(View.VISIBLE);
            holder.tvUp.setVisibility(View.GONE);
            holder.btRush.setVisibility(View.GONE);
            holder.tvSalesTime.setVisibility(View.GONE);
            holder.tvCartNumTag.setVisibility(View.GONE);
        } else {
            holder.tvSalesOut.setVisibility(View.GONE);
            // Promotional rows never show plus, minus or model selection. With hotIsSell 0 they
            // show saleStartTime in place of the rush button. Any other value shows btRush and the
            // cart count tag.
            if (dish.getHotStatus() == 3 || dish.getHotStatus() == 4 || dish.getHotStatus() == 1) {
                holder.tvNum.setVisibility(View.GONE);
                holder.btAdd.setVisibility(View.GONE);
                holder.btSub.setVisibility(View.GONE);
                holder.tvSelectModel.setVisibility(View.GONE);
                holder.tvUp.setVisibility(View.GONE);
                if (dish.getHotIsSell() == 0) {
                    holder.tvCartNumTag.setVisibility(View.GONE);
                    holder.btRush.setVisibility(View.GONE);
                    holder.tvSalesTime.setVisibility(View.VISIBLE);
                    holder.tvCartNumTag.setVisibility(View.GONE);
                    holder.tvSalesTime.setText(dish.getSaleStartTime());
                } else {
                    holder.btRush.setVisibility(View.VISIBLE);
                    holder.tvSalesTime.setVisibility(View.GONE);
                    // For example, cartNum 2 shows the tag "2", while 0 hides it.
                    if (dish.getCartNum() > 0) {
                        holder.tvCartNumTag.setVisibility(View.VISIBLE);
                        holder.tvCartNumTag.setText("" + dish.getCartNum());
                    } else {
                        holder.tvCartNumTag.setVisibility(View.GONE);
                    }
                    final TextView cartNumView = holder.tvCartNumTag;
                    holder.btRush.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Package dishes never go through changeCartNum. A logged-out user is
                            // sent to login, a package already in the cart (cartNum above 0) gets
                            // only a toast, and otherwise the package dialog is loaded. The return
                            // skips the single-unit add below.
                            if (dish.getIs_package() == 1) {
                                if (!CommonUtils.isLogin()) {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                } else {
                                    if (dish.getCartNum() > 0) {
                                        CommonUtils.showToast(activity, "套餐一次只能购买一份");
                                    } else {
                                        showPackageDialog(dish.getProId(), dish.getSkuCode());
                                    }
                                }
                                return;
                            }
                            if (CommonUtils.isLogin()) {
                                // The rush row has no minus button, so null is passed and
                                // changeCartNum updates the count tag's visibility instead.
                                changeCartNum(1, pos, cartNumView, null);
                            } else {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                        }
                    });
                }
            } else {
                holder.tvCartNumTag.setVisibility(View.GONE);
                holder.tvSalesTime.setVisibility(View.GONE);
                // For skuCode "notOnlyOne", plus and minus are replaced by tvSelectModel and tvUp,
                // and the cart count goes on the badge. equals is called on skuCode, so it must be
                // non-null here.
                if (dish.getSkuCode().equals("notOnlyOne")) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.btAdd.setVisibility(View.GONE);
                    holder.btSub.setVisibility(View.GONE);
                    holder.btRush.setVisibility(View.GONE);
                    holder.tvSelectModel.setVisibility(View.VISIBLE);
                    holder.tvUp.setVisibility(View.VISIBLE);
                    holder.tvSelectModel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Nothing is added to the cart here: the click only posts event 991
                            // carrying proId and the tag string, for whichever subscriber handles
                            // it.
                            MessageEvent messageEvent = new MessageEvent(991);
                            messageEvent.data = dish.getProId();
                            messageEvent.tag = "showAddCartToastTips";
                            EventBus.getDefault().post(messageEvent);
                        }
                    });
                    if (dish.getCartNum() > 0) {
                        badge.setText("" + dish.getCartNum());
                        badge.show();
                    } else {
                        badge.hide(false);
                    }
                } else {
                    holder.tvNum.setVisibility(View.VISIBLE);
                    holder.btAdd.setVisibility(View.VISIBLE);
                    holder.btSub.setVisibility(View.VISIBLE);
                    holder.btRush.setVisibility(View.GONE);
                    holder.tvSelectModel.setVisibility(View.GONE);
                    holder.tvUp.setVisibility(View.GONE);
                    final TextView cartNumView = holder.tvNum;
                    final ImageView subButton = holder.btSub;
                    // With an empty cart the count is blank and minus is hidden. For example,
                    // cartNum 3 shows "3" with minus visible.
                    if (dish.getCartNum() > 0) {
                        cartNumView.setText("" + dish.getCartNum());
                        subButton.setVisibility(View.VISIBLE);
                    } else {
                        subButton.setVisibility(View.GONE);
                        cartNumView.setText("");
                    }
                    holder.btAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same package rule as the rush button: login first, one package at a
                            // time, otherwise the selection dialog.
                            if (dish.getIs_package() == 1) {
                                if (!CommonUtils.isLogin()) {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                } else {
                                    if (dish.getCartNum() > 0) {
                                        CommonUtils.showToast(activity, "套餐一次只能购买一份");
                                    } else {
                                        showPackageDialog(dish.getProId(), dish.getSkuCode());
                                    }
                                }
                                return;
                            }

                            if (CommonUtils.isLogin()) {
                                changeCartNum(1, pos, cartNumView, subButton);
                            } else {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                        }
                    });
                    holder.btSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtils.isLogin()) {
                                // Type 2 asks for a subtraction. Minus is visible only when the
                                // bound count, or the count after the last successful change, is
                                // above 0.
                                changeCartNum(2, pos, cartNumView, subButton);
                            } else {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                        }
                    });
                }
            }
        }

        // Tapping elsewhere on the row opens the detail screen with proId, this adapter's shopId
        // and the package flag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DishDetialsAty.class);
                intent.putExtra("proId", dish.getProId());
                intent.putExtra("SHOP_ID", shopId);
                intent.putExtra("IS_PACKAGE", dish.getIs_package());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dishes == null ? 0 : dishes.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, RecyclerView uses this proId to match rows across data changes.
        return dishes.get(position).getProId();
    }

    /**
     * Sends a one-unit add (type 1) or subtract (type 2) for the dish at position, with the shop
     * id and the current token. On status "0" it derives the new count from the dish's cartNum as
     * bound: cartNum 2 gives 3 for type 1 and 1 for type 2. It then writes that count into
     * cartNumView and posts event 6204 with the type and proId.
     */
    private void changeCartNum(final int type, int position, final TextView cartNumView, final ImageView subButton) {
        final Dishinfo dish = dishes.get(position);
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("skuCode", dish.getSkuCode());
        map.put("type", type);
        map.put("proNum", 1);
        map.put("orderShopId", shopId);

        // The token is read when the request is built, so it reflects the current login.
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(activity, EatUrls.EatCartUrls.addSubForEat, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (result.getStatus().equals("0")) {
                    int num;
                    if (type == 1) {
                        // Only additions show this confirmation toast; subtractions update the
                        // count silently.
                        CommonUtils.showToast(activity, activity.getString(R.string.wait_for_you_shop_cart));
                        num = dish.getCartNum() + 1;
                    } else {
                        num = dish.getCartNum() - 1;
                    }
                    cartNumView.setText(num + "");
                    // A non-null subButton means a plus/minus row, where minus shows only while
                    // the count is positive. A null subButton means the rush row, where the count
                    // tag itself hides at 0.
                    if (subButton != null) {
                        if (num > 0) {
                            subButton.setVisibility(View.VISIBLE);
                        } else {
                            subButton.setVisibility(View.GONE);
                        }
                    } else {
                        cartNumView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    }

                    CartEventInfo eventInfo = new CartEventInfo();
                    eventInfo.setType(type);
                    eventInfo.setProId(dish.getProId());
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 6204;
                    messageEvent.data = eventInfo;
                    // postSticky keeps the latest event of this type in EventBus, so a subscriber
                    // that registers later still receives it.
                    EventBus.getDefault().postSticky(messageEvent);
                } else {
                    // Statuses "1" and "5" also post event 990 before the message toast. Other
                    // non-zero statuses only show the toast.
                    if ("1".equals(result.getStatus()) || "5".equals(result.getStatus())) {
                        EventBus.getDefault().post(new MessageEvent(990));
                    }
                    CommonUtils.showToast(activity, result.getMsg());
                }
                // Reached on both branches, so the dialog closes after the views or the toast are
                // updated.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Requests the package contents for skuCode. On status "0" it opens EatPackageSelectDialog
     * with the parsed list, shopId, skuCode and proId. On any other status it shows the server
     * message.
     */
    private void showPackageDialog(final int proId, final String skuCode){
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("skuCode", skuCode);

        RequestHelper.postFormData(activity, EatUrls.EatCartUrls.packageInfo, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Dismissed before branching, so the loading dialog is gone before the selection
                // dialog or the toast appears.
                loadingDialog.dismiss();
                if("0".equals(result.getStatus())){
                    // Turning the data back into JSON text and parsing it as a list gives a typed
                    // PackageCartInfo list, whatever object getData returns.
                    List<PackageCartInfo> list = JSON.parseArray(JSON.toJSONString(result.getData()), PackageCartInfo.class);
                    EatPackageSelectDialog dialog = new EatPackageSelectDialog(activity, list, shopId, skuCode, proId);
                    dialog.show();
                }else {
                    CommonUtils.showToast(activity, result.getMsg());
                }
            }
        });
    }

    /**
     * An inner class because its constructor uses the adapter's activity to create the badge. The
     * annotated fields are filled by ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_dish)
        ImageView imgDish;
        @BindView(R.id.tv_dish_name)
        TextView tvDishName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_up)
        TextView tvUp;
        @BindView(R.id.tv_price_market)
        TextView tvPriceMarket;
        @BindView(R.id.bt_sub)
        ImageView btSub;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.bt_add)
        ImageView btAdd;
        @BindView(R.id.tv_select_model)
        TextView tvSelectModel;
        @BindView(R.id.tv_sales_out)
        TextView tvSalesOut;
        @BindView(R.id.lin_bt)
        LinearLayout linBt;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.bt_rush)
        TextView btRush;
        @BindView(R.id.tv_cart_num_tag)
        TextView tvCartNumTag;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.tv_sales_time)
        TextView tvSalesTime;

        /**
         * Hides the base class field of the same name; both hold the same row view.
         */
        View itemView;
        BadgeView badge;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // The badge is attached to linBt and styled once here. onBindViewHolder only changes
            // its text and visibility.
            badge = new BadgeView(activity, linBt);
            badge.setBadgeMargin(1, 1);
            badge.setGravity(Gravity.TOP | Gravity.RIGHT);
            badge.setBadgeBackgroundColor(Color.parseColor("#FF9900"));
            badge.setTextSize(8f);
        }
    }

}
