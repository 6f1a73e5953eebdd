/*
 * Binds store summaries to a RecyclerView. Each row shows the logo, name, main category, address,
 * rating, product count, favourite count, and five badge icons driven by integer flags. Views are
 * looked up once per holder, and the holder's click listener opens StoreMainActivity with the
 * tapped store's id. Because the listener reads the stores list at click time, the list the
 * adapter holds must still contain that position when the user taps.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.bean.StoreListBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

/**
 * <p>Description:商铺列表适配器 </p>
 */

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreListHolder> {
    private Context context;
    private List<StoreListBean> stores;

    public StoreListAdapter(Context context, List<StoreListBean> stores) {
        this.context = context;
        this.stores = stores;
    }

    @Override
    public StoreListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params,
        // while leaving it to RecyclerView to add the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_storelist_collect, parent, false);
        return new StoreListHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreListHolder holder, int position) {
        // The logo path is appended to the configured image base URL to form the full address.
        String imageUrl = AppConfig.getImageUrl() + stores.get(position).getShop_logo();
        ImageLoader.showImg(context, imageUrl, holder.icon);
        // Appending "" turns each value into text. For an int getter, this stops setText(int) from
        // treating the number as a string resource id.
        holder.title.setText(stores.get(position).getShop_name() + "");
        holder.type.setText(stores.get(position).getPrimary() + "");
        holder.area.setText(stores.get(position).getAddress() + "");
        holder.reputation.setText(stores.get(position).getGood_rate() + "");
        holder.proCount.setText(stores.get(position).getPro_nums() + "");
        holder.collectionCount.setText(stores.get(position).getFav_count() + "");
        // Each badge shows only when its flag equals 1; any other value hides it. Both branches
        // are needed because holders are reused across stores.
        if (1 == stores.get(position).getDeposit()) {
            holder.depositIcon.setVisibility(View.VISIBLE);
        } else {
            holder.depositIcon.setVisibility(View.GONE);
        }
        if (1 == stores.get(position).getCertificationFlag()) {
            holder.authIcon.setVisibility(View.VISIBLE);
        } else {
            holder.authIcon.setVisibility(View.GONE);
        }
        if (1 == stores.get(position).getO2o()) {
            holder.cloudIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cloudIcon.setVisibility(View.GONE);
        }
        if (1 == stores.get(position).getEfun()) {
            holder.efunIcon.setVisibility(View.VISIBLE);
        } else {
            holder.efunIcon.setVisibility(View.GONE);
        }
        if (1 == stores.get(position).getProp()) {
            holder.selfIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selfIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView never binds a row from it.
        return stores == null ? 0 : stores.size();
    }

    class StoreListHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        /**
         * 标题
         */
        TextView title;
        /**
         * 类型
         */
        TextView type;
        /**
         * 地区
         */
        TextView area;
        /**
         * 信誉
         */
        TextView reputation;
        /**
         * 产品数量
         */
        TextView proCount;
        /**
         * 收藏数量
         */
        TextView collectionCount;
        /**
         * go商铺
         */
        TextView goStoreMain;

        /**
         * 保证金展示
         */
        ImageView depositIcon;
        /**
         * 认证展示
         */
        ImageView authIcon;
        /**
         * 云店展示
         */
        ImageView cloudIcon;
        /**
         * 委品展示
         */
        ImageView efunIcon;
        /**
         * 自营展示
         */
        ImageView selfIcon;


        public StoreListHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.dw_store_icon);
            title = (TextView) itemView.findViewById(R.id.tv_store_title);
            type = (TextView) itemView.findViewById(R.id.tv_store_type);
            area = (TextView) itemView.findViewById(R.id.tv_store_area);
            reputation = (TextView) itemView.findViewById(R.id.tv_store_reputably);
            proCount = (TextView) itemView.findViewById(R.id.tv_pro_count);
            collectionCount = (TextView) itemView.findViewById(R.id.tv_collection_count);
            goStoreMain = (TextView) itemView.findViewById(R.id.tv_go_to_store_main);
            depositIcon = (ImageView) itemView.findViewById(R.id.dw_store_list_deposit);
            authIcon = (ImageView) itemView.findViewById(R.id.dw_store_list_auth);
            cloudIcon = (ImageView) itemView.findViewById(R.id.dw_store_list_cloud);
            efunIcon = (ImageView) itemView.findViewById(R.id.dw_store_list_efun);
            selfIcon = (ImageView) itemView.findViewById(R.id.dw_store_list_self);
            // Set once per holder in the constructor rather than on every bind, because the
            // position is read only when the click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StoreMainActivity.class);
                    // getPosition returns the holder's current position, so the id comes from
                    // whichever store the holder shows at click time.
                    intent.putExtra("STORE_ID", stores.get(getPosition()).getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
