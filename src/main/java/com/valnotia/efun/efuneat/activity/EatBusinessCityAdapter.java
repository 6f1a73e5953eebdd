/*
 * Shows a list of cities in a RecyclerView, each row with an image loaded from the AppConfig image
 * base plus the city's image path and a clickable city name. setList swaps in a new list and
 * redraws every row, and clicks on a name go to the optional ItemClickListener with that row's
 * position.
 */
package com.valnotia.efun.efuneat.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class EatBusinessCityAdapter extends RecyclerView.Adapter<EatBusinessCityAdapter.ViewHolder> {

    private List<CityInfo> cityList;
    private Context context;
    private ItemClickListener itemClickListener;

    public EatBusinessCityAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list is kept by reference, not copied, so later edits to it only show after
     * another notify call.
     */
    public void setList(List<CityInfo> list) {
        this.cityList = list;
        notifyDataSetChanged();
    }

    @Override
    public EatBusinessCityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the row itself while the row still gets
        // layout params from the parent.
        return new EatBusinessCityAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eat_business_city, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CityInfo cityInfo = cityList.get(position);
        // The url is the AppConfig image base followed directly by the city's relative path, with
        // no separator added here.
        ImageLoader.showImg(context, AppConfig.getImageUrl()+cityInfo.getImgUrl(), holder.mImg,R.color.transparent);
        holder.mTvCity.setText(cityInfo.getCityNameView());
        holder.mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still receives it, and a click with no listener set does nothing.
                if (null!=itemClickListener)itemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setList has been called.
        if (cityList == null) return 0;
        return cityList.size();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.tv_city)
        TextView mTvCity;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
