/*
 * Lists the items of one shop's cart and lets the user raise or lower each quantity by one unit.
 * getView fills a row from an EatCartProinfo and wires the plus and minus buttons, and each press
 * sends the change to the server through changeCount. The adapter changes a count only after a "0"
 * status. Removals are requested from listeners by EventBus events with codes 6106, 6204 and 990
 * rather than done here.
 */
package com.valnotia.efun.efuneat.activity.shop;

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

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

public class ShopCartAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference, not copied, so counts changed in changeCount are visible to whoever owns
     * the list.
     */
    private List<EatCartProinfo> products;

    private String imageUrl;

    private String shopId;

    private LoadingDialog loadingDialog;

    public ShopCartAdapter(Context context, List<EatCartProinfo> products, String shopId) {
        this.context = context;
        this.products = products;
        this.shopId = shopId;
        imageUrl = AppConfig.getImageUrl();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public EatCartProinfo getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its holder stored in the tag only when no view
        // is offered for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_cart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EatCartProinfo model = products.get(position);
        holder.tvDishName.setText(model.getProductName());
        holder.tvDishProp.setText(model.getProperties());
        // Shows the line total, not the unit price: an eqPrice of 12.5 with count 3 gives 37.5
        // before priceFormat formats it.
        holder.tvPrice.setText(CommonUtils.priceFormat(model.getEqPrice() * model.getCount()));
        holder.tvNum.setText(model.getCount() + "");

        // Listeners are replaced on every bind because a recycled row may now show another
        // position; a user who is not logged in is sent to LoginActivity and no request is made.
        holder.btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加
                if (CommonUtils.isLogin()) {
                    loadingDialog.show();
                    changeCount(1, position);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        holder.btSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 减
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
     * Its annotated fields are filled by ButterKnife.bind from the row view.
     */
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

    /**
     * type is 1 to add and 2 to subtract, as the button handlers pass it; proNum is always 1, so
     * each call moves the quantity by one unit.
     */
    private void changeCount(final int type, final int position) {
        final EatCartProinfo model = products.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("skuCode", model.getSkuCode());
        params.put("type", type);
        params.put("proNum", 1);
        params.put("orderShopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(context, EatUrls.EatCartUrls.addSubForEat, params, new ResultCallback() {

            @Override
            public void onCallback(JsonResult result) {
                // Status "0" is success, and the new count is computed locally from the model. For
                // example, a count of 1 with type 2 becomes 0, so the row is removed by event
                // instead of storing 0.
                if (result.getStatus().equals("0")) {
                    EatCartProinfo model = getItem(position);
                    int count;
                    if (type == 1) {
                        count = model.getCount() + 1;
                    } else {
                        count = model.getCount() - 1;
                    }
                    // Posted on every success, before the local count changes, carrying the type,
                    // SKU and product id.
                    CartEventInfo info = new CartEventInfo();
                    info.setType(type);
                    info.setSku(model.getSkuCode());
                    info.setProId(model.getProductId());
                    MessageEvent event = new MessageEvent();
                    event.code = 6204;
                    event.data = info;
                    EventBus.getDefault().post(event);
                    if (count > 0) {
                        model.setCount(count);
                        notifyDataSetChanged();
                    } else {
                        postRemoveEvent(position);
                    }
                } else {
                    // Statuses "1" and "5" post code 990 and ask for the row's removal; every
                    // non-zero status shows the server message.
                    if ("1".equals(result.getStatus()) || "5".equals(result.getStatus())) {
                        EventBus.getDefault().post(new MessageEvent(990));
                        postRemoveEvent(position);
                    }
                    CommonUtils.showToast(context, result.getMsg());
                }
                // Reached on every callback path, so the dialog opened by the button closes
                // whatever the status.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends code 6106 with the row position as data; the list item itself is left in place for the
     * receiver to handle.
     */
    private void postRemoveEvent(int position) {
        MessageEvent event = new MessageEvent();
        event.code = 6106;
        event.data = position;
        EventBus.getDefault().post(event);
    }
}
