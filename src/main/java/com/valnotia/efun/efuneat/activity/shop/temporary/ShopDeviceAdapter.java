/*
 * RecyclerView adapter showing one row per shop service item, each a text label with the service
 * name in a fixed colour. The list is read on every bind and count call rather than copied, so
 * changes to it need the adapter notified.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.activity.shop.ShopInfo2;

import java.util.List;

public class ShopDeviceAdapter extends RecyclerView.Adapter<ShopDeviceAdapter.ViewHolder>{
    private Context context;
    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    private List<ShopInfo2.ServiceItem> devices;

    public ShopDeviceAdapter(Context context, List<ShopInfo2.ServiceItem> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The colour is reapplied on every bind, so a recycled row always gets it regardless of
        // what it showed before.
        holder.tv.setTextColor(ContextCompat.getColor(context, R.color.colorRoutine));
        holder.tv.setText(devices.get(position).getServiceName());

    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // ButterKnife fills tv here, which must happen in the constructor before
            // onBindViewHolder first uses the holder.
            ButterKnife.bind(this, itemView);
        }

    }
}
