/*
 * Lists a shop's food services as rows of icon plus label, where each service arrives as a
 * one-based numeric id. The constructor loads the label array from resources and fills the icon
 * table before any row is bound. Binding turns id n into index n-1 of both tables, and an id with
 * no entry leaves that row blank.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情，门店信息，吃货服务适配器
 */
public class EatServiceAdapter extends RecyclerView.Adapter<EatServiceAdapter.EatServiceViewHolder>{

    private Context context;

    /**
     * One-based ids; getItemCount follows this list's size, and null gives 0.
     */
    private List<Integer> serviceIds;

    private List<Integer>iconResIds;

    /**
     * Labels from the eat_service_msg string array, indexed by id - 1 like iconResIds.
     */
    private String[] messages;

    public EatServiceAdapter(Context context,List<Integer>serviceIds){
        this.context=context;
        this.serviceIds=serviceIds;
        iconResIds=new ArrayList<>();
        messages=context.getResources().getStringArray(R.array.eat_service_msg);
        initIcons();
    }

    /**
     * Order is the mapping: id 1 gets f_01 and id 12 gets f_12, so inserting or reordering entries
     * shifts every id's icon.
     */
    private void  initIcons(){
        iconResIds.add(R.mipmap.f_01);
        iconResIds.add(R.mipmap.f_02);
        iconResIds.add(R.mipmap.f_03);
        iconResIds.add(R.mipmap.f_04);
        iconResIds.add(R.mipmap.f_05);
        iconResIds.add(R.mipmap.f_06);
        iconResIds.add(R.mipmap.f_07);
        iconResIds.add(R.mipmap.f_08);
        iconResIds.add(R.mipmap.f_09);
        iconResIds.add(R.mipmap.f_10);
        iconResIds.add(R.mipmap.f_11);
        iconResIds.add(R.mipmap.f_12);
    }

    @Override
    public EatServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as ServiceAdapter, inflated without a parent so its root layout_*
        // attributes are ignored.
        return new EatServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_easho_detials_service,null));
    }

    @Override
    public void onBindViewHolder(EatServiceViewHolder holder, int position) {
        // An id below 1, above 12, or past the end of the message array throws here. The exception
        // is caught, and that row's icon and text are cleared.
        try{
            // Skips rows past the end of serviceIds.
            if (serviceIds!=null&&serviceIds.size()>position){
                // Example: id 3 gives index 2, so f_03 and messages[2].
                holder.iconView.setImageResource(iconResIds.get(serviceIds.get(position)-1));
                holder.nameView.setText(messages[serviceIds.get(position)-1]);
            }
        }catch (Exception e){
            holder.iconView.setImageDrawable(null);
            holder.nameView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return serviceIds==null?0:serviceIds.size();
    }

    class EatServiceViewHolder extends RecyclerView.ViewHolder{

        ImageView iconView;
        TextView  nameView;

        public EatServiceViewHolder(View view) {
            super(view);
            nameView= (TextView) view.findViewById(R.id.tv_name);
            iconView= (ImageView) view.findViewById(R.id.img_service);
        }
    }
}
