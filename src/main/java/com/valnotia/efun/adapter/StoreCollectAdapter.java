/*
 * Shows PersonalStoreCollect entries as rows with logo, name and follower count. Shop type 1 also
 * shows new-item and price-drop counts; other types show city and area. In checkable mode each row
 * shows a select box; ticking it flips the store bean's select flag and recolors the row, and
 * getShopIds later gathers the ids of all ticked stores. Tapping a row opens a different store
 * screen depending on shop type.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.bean.PersonalStoreCollect;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectAdapter extends BaseAdapter {
    private Context context;
    private List<PersonalStoreCollect> stores;
    private String imageUrl;
    /**
     * When true, every row shows its select box. It is set through setFlag, and rows change only
     * on their next getView.
     */
    private boolean checkable;

    public boolean isFlag() {
        return checkable;
    }

    public void setFlag(boolean flag) {
        this.checkable = flag;
    }

    public StoreCollectAdapter(Context context, List<PersonalStoreCollect> stores) {
        this.context = context;
        this.stores = stores;
        // The base image URL is read once here, and each row appends its logo path to it.
        imageUrl = "" + AppConfig.getImageUrl();
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns 0 for every position, so getView always takes the case 0 branch of its switch.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        final StoreCollectHolder holder;
        final PersonalStoreCollect store = stores.get(position);
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_personal_store_collect_item, null);
            holder = new StoreCollectHolder();
            holder.chooseIcon = (ImageView) view.findViewById(R.id.iv_personal_store_chose);
            holder.chooseLayout = (LinearLayout) view.findViewById(R.id.ll_store_collect_chose);
            holder.logoView = (ImageView) view.findViewById(R.id.iv_personal_store_img);
            holder.nameView = (TextView) view.findViewById(R.id.tv_personal_store_name);
            holder.attentionView = (TextView) view.findViewById(R.id.tv_personal_store_atten);
            holder.stateView = (TextView) view.findViewById(R.id.tv_personal_store_state);
            holder.newView = (TextView) view.findViewById(R.id.tv_personal_store_new);
            holder.downloadView = (TextView) view.findViewById(R.id.tv_personal_store_dow);
            holder.haveLayout = (LinearLayout) view.findViewById(R.id.ll_store_collect_have);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StoreCollectHolder) convertView.getTag();
        }

        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // Defaults are restored first, because a recycled row may carry hidden or changed
                // views from another shop type.
                holder.haveLayout.setVisibility(View.VISIBLE);
                holder.stateView.setText("近期动态");
                holder.downloadView.setVisibility(View.INVISIBLE);
                holder.newView.setVisibility(View.VISIBLE);

                // Type 1 shows the new-item count, and shows the price-drop count only when
                // getReducePriceNums() is non-null. Other types replace the state text with city
                // and area and hide both counters. Example: type 1 with 3 new items and a null
                // reduce count shows 上新3 and keeps downloadView invisible.
                if (store.getShopType() == 1) {
                    if (store.getReducePriceNums() != null) {
                        holder.downloadView.setText("降价" + store.getReducePriceNums());
                        holder.downloadView.setVisibility(View.VISIBLE);
                    } else {
                        holder.downloadView.setVisibility(View.INVISIBLE);
                    }
                    holder.newView.setText("上新" + store.getNewShelvesNums());
                } else {
                    holder.stateView.setText(store.getCityName() + " " + store.getAreaName());

                    holder.downloadView.setVisibility(View.INVISIBLE);
                    holder.newView.setVisibility(View.INVISIBLE);
                }
                holder.attentionView.setText(store.getCollectionNums() + "人关注");
                holder.nameView.setText(store.getShopName());
                break;
            case 1:
                holder.haveLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The logo is drawn as a circle, loaded from the base URL plus the store's logo path.
        ImageLoader.getInstance().showCircleImg(context, imageUrl + store.getShopLogo(), holder.logoView);

        if (checkable) {
            holder.chooseLayout.setVisibility(View.VISIBLE);
        } else {
            holder.chooseLayout.setVisibility(View.GONE);
        }
        // Selected rows get the tick icon and the coloreeeeee background, and other rows get the
        // empty tick and white. This also resets recycled rows.
        if (store.isSelect()) {
            holder.chooseIcon.setImageResource(R.mipmap.cart_tick);
            view.setBackgroundResource(R.color.coloreeeeee);
        } else {
            holder.chooseIcon.setImageResource(R.mipmap.cart_tickno);
            view.setBackgroundResource(R.color.white);
        }

        // Toggles the bean's select flag and repaints the icon and background in place, without
        // refreshing the list. getShopIds reads the same flags.
        holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (store.isSelect()) {
                    holder.chooseIcon.setImageResource(R.mipmap.cart_tickno);
                    view.setBackgroundResource(R.color.white);
                    stores.get(position).setSelect(false);
                } else {
                    stores.get(position).setSelect(true);
                    holder.chooseIcon.setImageResource(R.mipmap.cart_tick);
                    view.setBackgroundResource(R.color.coloreeeeee);
                }
            }
        });
        //轉不同的詳情页
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Type 1 opens StoreMainActivity with extra STORE_ID. Type 2 opens EatShopMainAty
                // with SHOP_ID. Any other type opens EfunPlusShopAty with SHOP_ID. Each screen
                // receives getShopId().
                switch (store.getShopType()) {
                    case 1:
                        intent = new Intent(context, StoreMainActivity.class);
                        intent.putExtra("STORE_ID", store.getShopId());
                        context.startActivity(intent);
                        break;
                    case 2://吃货商家
                        intent = new Intent(context, EatShopMainAty.class);
                        intent.putExtra("SHOP_ID", store.getShopId());
                        context.startActivity(intent);
                        break;
                    default://plus商家
                        intent = new Intent(context, EfunPlusShopAty.class);
                        intent.putExtra("SHOP_ID", store.getShopId());
                        context.startActivity(intent);
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Walks the list in order and keeps the ids of selected stores. Example: stores A, B, C with A
     * and C selected returns A's id then C's id. With none selected it returns null, not an empty
     * array.
     */
    public String[] getShopIds() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < stores.size(); i++) {
            if (stores.get(i).isSelect()) {
                list.add(stores.get(i).getShopId());
            }
        }
        String[] ids = list.toArray(new String[list.size()]);
        return list.size() > 0 ? ids : null;
    }

    class StoreCollectHolder {
        private ImageView chooseIcon;
        private ImageView logoView;
        private TextView nameView;
        private TextView attentionView;
        private TextView stateView;
        private TextView newView;
        private TextView downloadView;
        private LinearLayout chooseLayout;
        private LinearLayout haveLayout;
    }
}
