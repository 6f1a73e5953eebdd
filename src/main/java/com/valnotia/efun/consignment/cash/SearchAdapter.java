/*
 * Lists NationalInfo entries in a RecyclerView, showing each entry's label in a row. The list is
 * kept by reference, not copied, so later changes to it appear only after the adapter is notified.
 * A click on a row's label passes that row's layout position to the listener given to
 * setOnItemClickListener.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;

import java.util.List;

/**
 * <p/>
 * 检索列表
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private  OnItemClickListener2  itemClickListener;
    private Context context;
    private  List<NationalInfo> items;

    public SearchAdapter(Context context,List<NationalInfo> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent leaves the row without layout params, so full-width,
        // wrap-height params are set next.
        View v = LayoutInflater.from(context).inflate(R.layout.item_seach,null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SearchAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder viewHolder, final int i) {
        NationalInfo nationalInfo = items.get(i);
        viewHolder.tv_name.setText(nationalInfo.getNationalityLavel());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The listener is read when the holder is created, so it must be set before rows are
            // built; holders made earlier get no click handler.
            if (itemClickListener != null) {
                tv_name.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(getLayoutPosition());
                    }
                });

            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener2{
        void onItemClick(int position);
    }
}
