/*
 * Lists a shop's services as rows of icon plus name, built from ShopInfo2.ServiceItem entries.
 * Each icon is loaded from its own address when it starts with "http", or from a path joined to
 * the image base URL. Rows with no icon hide the image view.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

/**
 * 门店详情，门店服务适配器
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>{

    private Context context;

    private List<ShopInfo2.ServiceItem> serviceList;

    /**
     * Base URL read once in the constructor, so a later change in AppConfig does not reach this
     * adapter.
     */
    private String imageUrl;

    public ServiceAdapter(Context context,List<ShopInfo2.ServiceItem> serviceList){
        this.context=context;
        this.imageUrl= AppConfig.getImageUrl();
        this.serviceList=serviceList;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_easho_detials_service,null));
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        // No null check is needed here: with a null list getItemCount is 0 and no row is bound.
        ShopInfo2.ServiceItem item=serviceList.get(position);
        //判断icon
        if (TextUtils.isEmpty(item.getServiceIcon())){
            // Visibility is set in both branches because recycled holders keep whatever state the
            // last bind gave them.
            holder.iconView.setVisibility(View.GONE);
        }else{
            holder.iconView.setVisibility(View.VISIBLE);
            // Text starting with "http" (which also covers "https") is used as is; otherwise a
            // relative path like "svc/a.png" becomes imageUrl + "svc/a.png".
            if (!TextUtils.isEmpty(item.getServiceIcon()) && item.getServiceIcon().startsWith("http")) {
                ImageLoader.showImg(context, item.getServiceIcon(), holder.iconView);
            } else {
                ImageLoader.showImg(context, imageUrl + item.getServiceIcon(), holder.iconView);
            }
        }
        holder.nameView.setText(item.getServiceName());
    }

    @Override
    public int getItemCount() {
        return serviceList==null?0:serviceList.size();
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder{

        ImageView iconView;

        TextView nameView;

        public ServiceViewHolder(View view) {
            super(view);
            nameView= (TextView) view.findViewById(R.id.tv_name);
            iconView= (ImageView) view.findViewById(R.id.img_service);
        }
    }
}
