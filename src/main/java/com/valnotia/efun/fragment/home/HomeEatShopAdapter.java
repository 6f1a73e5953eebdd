/*
 * Shows a list of AdInfo shop entries in a RecyclerView. Each row gets a circular image, shop and
 * category names, and an area line with a formatted distance, and its go-to-shop button runs an
 * AdClickListener for that entry. The constructor's list is kept by reference and read on every
 * bind, so changing it needs a notify call on the adapter.
 */
package com.valnotia.efun.fragment.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class HomeEatShopAdapter extends RecyclerView.Adapter<HomeEatShopAdapter.ViewHolder>{

    private List<AdInfo> infos;
    private Activity activity;
    public HomeEatShopAdapter(Activity activity,List<AdInfo> infos){
        this.activity = activity;
        this.infos = infos;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_eat_shop, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        AdInfo info = infos.get(i);
        // The image path is joined to the AppConfig image base and a fixed size suffix is
        // appended.
        String url = AppConfig.imageUrl+info.getImgPath()+"100x100q60.webp";
        ImageLoader.getInstance().showCircleImg(activity,url,holder.mImg, R.mipmap.yzeat_ic_dp_top_logo);
        // A new listener is set on each bind so a recycled row acts on its current entry.
        holder.mTvGotoShop.setOnClickListener(new AdClickListener(activity, info));
        holder.mTvName.setText(info.getShopName());
        holder.tv_sort_name.setText(info.getSortName());
        try {
            // Distances above 1 are shown in km. Otherwise priceFormat's string is parsed back and
            // multiplied by 1000, so if it returns "0.46" the value 460.0 goes through douFormat
            // and gets "m".
            if (info.getDistance()>1) {
                holder.tv_areaname.setText(info.getAreaName() + "|" + CommonUtils.priceFormat(Double.valueOf(info.getDistance())) + "km");
            }else {
                double dis = Double.parseDouble(CommonUtils.priceFormat(info.getDistance())) * 1000;
                holder.tv_areaname.setText(info.getAreaName() + "|" + CommonUtils.douFormat(dis) + "m");
            }
        }catch (Exception e){
            // If formatting throws, the trace is printed and the area text is left unchanged for
            // this row.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return infos==null?0:infos.size();
    }

    class  ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_goto_shop)
        TextView mTvGotoShop;
        @BindView(R.id.ll_content)
        LinearLayout mCcontent;
        @BindView(R.id.tv_sort_name)
        TextView tv_sort_name;
        @BindView(R.id.tv_areaname)
        TextView tv_areaname;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
