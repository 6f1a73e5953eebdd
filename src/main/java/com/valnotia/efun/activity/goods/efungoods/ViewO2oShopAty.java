/*
 * Loads the pickup stores of one product and shows them in a ListView, or an empty view when there
 * are none. onCreate sets the layout and starts the request. init builds the adapter over the
 * stores list, and the response callback fills that same list in place and refreshes it, so init
 * must have run before the response arrives. The server groups stores by SKU, and they are merged
 * into one list.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores that sell the goods (extra PRODUCT_ID) for pickup. The server lists the stores per SKU;
 * all of them are shown, each store once.
 */
public class ViewO2oShopAty extends BaseAty {
    private final List<StoreInfo> stores = new ArrayList<>();
    private ArrayAdapter<StoreInfo> adapter;
    private View nullView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_view_o2o_shop);
        // If the PRODUCT_ID extra is missing, 0 is sent.
        loadStores(getIntent().getIntExtra("PRODUCT_ID", 0));
    }

    @Override
    public void init() {
        nullView = findViewById(R.id.null_view);
        // ArrayAdapter never inflates resource 0 here because getView is overridden. The adapter
        // holds the stores list itself, so changes to that list show after notifyDataSetChanged.
        adapter = new ArrayAdapter<StoreInfo>(this, 0, stores) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            R.layout.activity_indentaffirm_shippingaddress_noutoasiakas_item, parent, false);
                    // The tick and status views are hidden only when a row is first inflated; a
                    // recycled row already has them hidden.
                    convertView.findViewById(R.id.iv_shipping_chose).setVisibility(View.GONE);
                    convertView.findViewById(R.id.tv_shipping_shop_status).setVisibility(View.GONE);
                }
                StoreInfo store = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_shipping_shop_name)).setText(store.getName());
                ((TextView) convertView.findViewById(R.id.tv_shipping_shop_address)).setText(store.getAddress());
                return convertView;
            }
        };
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
    }

    private void loadStores(int productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("proId", productId);
        RequestHelper.postFormData(this, ApiUrls.ProductUrls.showO2oShopUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The list is cleared first, so a failed status leaves it empty and the empty view
                // appears.
                stores.clear();
                if ("0".equals(result.getStatus())) {
                    SkuShopRootInfo root = JSON.parseObject(JSON.toJSONString(result.getData()), SkuShopRootInfo.class);
                    List<String> seen = new ArrayList<>();
                    if (root != null && root.getSkuList() != null) {
                        for (SkuShopInfo sku : root.getSkuList()) {
                            if (sku.getStoreList() == null) {
                                continue;
                            }
                            for (StoreInfo store : sku.getStoreList()) {
                                // A store counts as a duplicate only when both its name and its
                                // address match. If SKU A and SKU B both list store X at address
                                // Y, X appears once, in the place where its first SKU put it.
                                String key = store.getName() + "|" + store.getAddress();
                                if (!seen.contains(key)) {
                                    seen.add(key);
                                    stores.add(store);
                                }
                            }
                        }
                    }
                }
                nullView.setVisibility(stores.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
