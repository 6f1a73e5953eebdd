/*
 * Lists the items of a shopping cart and lets the user change each quantity by one unit through a
 * server request. getView fills a recycled row from the item at that position and wires the plus
 * and minus buttons to changeCount. changeCount sends the change and, only on success, updates the
 * item's count, drops the item when the count falls below one, redraws the list and posts an event
 * on the default EventBus. The adapter works on the list passed to its constructor, so removals
 * also change the caller's list. Every request needs a logged-in user; otherwise the login screen
 * opens instead.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlusShopCartAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PlusShopCartInfo.CartItem> cartList;
    private String imageUrl;
    private LoadingDialog loadingDialog;

    /**
     * Sent with each quantity change as the orderShopId form field.
     */
    private String shopId;

    public PlusShopCartAdapter(Context context, List<PlusShopCartInfo.CartItem> cartList, String shopId) {
        this.context = context;
        this.cartList = cartList;
        this.shopId = shopId;
        this.imageUrl = AppConfig.getImageUrl();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty cart, but getItem and changeCount still index the list
        // directly.
        return cartList == null ? 0 : cartList.size();
    }

    @Override
    public PlusShopCartInfo.CartItem getItem(int position) {
        return cartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused. A row is inflated and its holder stored in the tag only once, and every
        // later call overwrites all four texts and both listeners, so nothing from the previous
        // item remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_cart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PlusShopCartInfo.CartItem item = cartList.get(position);
        holder.tvDishName.setText(item.getProName());
        holder.tvDishProp.setText(item.getProperties());
        // Shows the line total, not the unit price. For example, a unit price of 12.5 with count 3
        // gives 37.5 before formatting.
        holder.tvPrice.setText(CommonUtils.priceFormat(item.getEfunPrice() * item.getCount()));
        holder.tvNum.setText(item.getCount() + "");

        holder.btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isLogin()) {
                    loadingDialog.show();
                    // Type 1 asks the server to add one unit; the minus button below uses type 2.
                    changeCount(1, position);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        holder.btSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isLogin()) {
                    loadingDialog.show();
                    changeCount(2, position);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        return convertView;
    }

    /**
     * A type of 1 adds one unit and any other value removes one. The position must still index the
     * intended item in cartList when this method runs.
     */
    private void changeCount(final int type, final int position) {
        if (!CommonUtils.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        loadingDialog.show();
        // The item object is captured here, so the callback updates this same object even if the
        // list changes while the request is pending.
        final PlusShopCartInfo.CartItem item = cartList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("skuCode", item.getSkuCode());
        map.put("type", type);
        // The server is always asked to change the quantity by exactly one unit.
        map.put("proNum", 1);
        map.put("orderShopId", shopId);

        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(context, EatUrls.EatCartUrls.addSubForEat, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Only status "0" counts as success. Any other status leaves the local count
                // untouched and shows the server's message as a toast.
                if (result.getStatus().equals("0")) {
                    int count;
                    if (type == 1)
                        count = item.getCount() + 1;
                    else
                        count = item.getCount() - 1;
                    item.setCount(count);
                    // For example, an item with count 1 drops to 0 after a minus, so it is removed
                    // from the list before the redraw.
                    if (count < 1) {
                        cartList.remove(item);
                    }
                    notifyDataSetChanged();

                    // The event is posted only after a successful change, once the list has been
                    // redrawn.
                    MessageEvent messageEvent = new MessageEvent("", 9107, null);
                    org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                } else {
                    CommonUtils.showToast(context, result.getMsg());
                }
                // The dialog is dismissed on both the success and the failure path.
                loadingDialog.dismiss();

            }
        });
    }

    class ViewHolder {
        @BindView(R.id.tv_dish_name)
        TextView tvDishName;
        @BindView(R.id.tv_dish_prop)
        TextView tvDishProp;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.bt_sub)
        ImageView btSub;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.bt_add)
        ImageView btAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
