/*
 * Binds a list of cloud stores to a ListView row layout that the address screens also use, and
 * marks at most one row with a tick. The adapter keeps the caller's list by reference, so the
 * caller changes that list and calls notifyDataSetChanged; setSelectPos moves the tick.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;

import java.util.List;

/**
 * Cloud-store list of SelectO2oShopAty: name and address per shop, a tick on the one picked.
 * Nothing is picked (-1) until setSelectPos is called.
 */
public class O2oShopAdapter extends BaseAdapter {
    private Context context;
    private List<O2oShopInfo> shops;
    private int selectPos = -1;

    public O2oShopAdapter(Context context, List<O2oShopInfo> shops) {
        this.context = context;
        this.shops = shops;
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * This only stores the index; the caller must refresh the list before the tick moves on
     * screen.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return shops == null ? 0 : shops.size();
    }

    @Override
    public O2oShopInfo getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each bind sets every field below again, including the tick and the
        // hidden status label. This keeps a reused row from showing anything of its previous
        // store.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_indentaffirm_shippingaddress_noutoasiakas_item, parent, false);
        }
        O2oShopInfo shop = shops.get(position);
        ((TextView) convertView.findViewById(R.id.tv_shipping_shop_name)).setText(shop.getName());
        ((TextView) convertView.findViewById(R.id.tv_shipping_shop_address)).setText(shop.getAddress());
        convertView.findViewById(R.id.tv_shipping_shop_status).setVisibility(View.GONE);
        ((ImageView) convertView.findViewById(R.id.iv_shipping_chose)).setImageResource(
                position == selectPos ? R.mipmap.cart_tick : R.mipmap.cart_tickno);
        return convertView;
    }
}
