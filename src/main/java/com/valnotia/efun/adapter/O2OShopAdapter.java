/*
 * Lists IndentO2OShop entries with name and address. A tick or empty-tick icon follows each shop's
 * select flag. A status label appears only for shops whose isEnough value is 0. The adapter reads
 * the select flag but never sets it.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.IndentO2OShop;

import java.util.List;

public class O2OShopAdapter extends BaseAdapter {
    private List<IndentO2OShop> shops;
    private Context context;

    public O2OShopAdapter(Context context, List<IndentO2OShop> shops) {
        this.shops = shops;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null shop list reports zero rows, so getItem and getView are not reached for it.
        return shops != null ? shops.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IndentO2OShop shop = shops.get(position);
        View view;
        O2OShopHolder holder;
        if (convertView == null) {
            holder = new O2OShopHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_indentaffirm_shippingaddress_noutoasiakas_item, null);
            holder.chooseIcon = (ImageView) view.findViewById(R.id.iv_shipping_chose);
            holder.nameView = (TextView) view.findViewById(R.id.tv_shipping_shop_name);
            holder.statusView = (TextView) view.findViewById(R.id.tv_shipping_shop_status);
            holder.addressView = (TextView) view.findViewById(R.id.tv_shipping_shop_address);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (O2OShopHolder) view.getTag();
        }

        holder.nameView.setText(shops.get(position).getO2oShopName());
        holder.addressView.setText(shops.get(position).getO2oShopAddress());
        // Both branches set the image, so a recycled row never keeps the tick of another shop.
        if (shop.isSelect()) {
            holder.chooseIcon.setImageResource(R.mipmap.cart_tick);
        } else {
            holder.chooseIcon.setImageResource(R.mipmap.cart_tickno);
        }
        // Any value other than 0 hides the status label, for example 1 or -1.
        if (shop.getIsEnough() == 0) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
        return view;
    }


    class O2OShopHolder {
        TextView nameView;
        TextView statusView;
        TextView addressView;
        ImageView chooseIcon;
    }
}
