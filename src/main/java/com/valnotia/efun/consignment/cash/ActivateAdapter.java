/*
 * Renders a list of ChnnlInfo as RecyclerView rows, choosing the logo, the activation badge and
 * text, and which of two row areas is visible from each item's channel type and actived flag. The
 * list is held by reference, so the owning screen changes it in place and calls
 * notifyDataSetChanged. Clicks reach the owner through OnItemClickListener2. Each ViewHolder
 * attaches its click handler only if a listener was already set when that holder was constructed,
 * so setOnItemClickListener has to run before any rows are created.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

import java.util.List;

public class ActivateAdapter extends RecyclerView.Adapter<ActivateAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it live each
     * time.
     */
    private List<ChnnlInfo> chnnlInfos;
    private OnItemClickListener2 itemClickListener;


    public ActivateAdapter(Context context, List<ChnnlInfo> chnnlInfos) {
        this.context = context;
        this.chnnlInfos = chnnlInfos;
    }

    @Override
    public ActivateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own layout params are not applied. The
        // next line sets match-parent width and wrap-content height explicitly instead.
        View view = LayoutInflater.from(context).inflate( R.layout.item_activ_aty, null) ;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ActivateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActivateAdapter.ViewHolder holder, final int position) {
        ChnnlInfo chnnlInfo = chnnlInfos.get(position);
        holder.tv_name.setText(chnnlInfo.getChnl_out_type());
        // Rows whose channel type equals this literal show the message area and hide tv_taken
        // whatever their actived value; only the badge drawable and text depend on actived == 1.
        if("分账通".equals(chnnlInfo.getChnl_type())){
            holder.img_loge.setImageResource(R.mipmap.active_1);
            holder.layout_msg.setVisibility(View.VISIBLE);
            holder.tv_taken.setVisibility(View.GONE);
            if(chnnlInfo.getActived()==1){
                holder.tv_actv_icon.setBackground(ContextCompat.getDrawable( context, R.drawable.circle_activie_2));
                holder.tv_actv_msg.setText("已激活");
            }else{
                holder.tv_actv_icon.setBackground(ContextCompat.getDrawable( context, R.drawable.circle_activie_1));
                holder.tv_actv_msg.setText("未激活");
            }
        }else{
            // For any other channel type, an activated row (actived == 1) hides the message area
            // and shows tv_taken. Any other actived value, 0 or otherwise, gets the not-activated
            // badge with the message area shown. Every path sets both visibilities, because a
            // recycled holder would otherwise keep the previous row's state.
            holder.img_loge.setImageResource(R.mipmap.active_2);
            if(chnnlInfo.getActived()==1){
                holder.tv_actv_icon.setBackground(ContextCompat.getDrawable( context, R.drawable.circle_activie_2));
                holder.tv_actv_msg.setText("已激活");
                holder.layout_msg.setVisibility(View.GONE);
                holder.tv_taken.setVisibility(View.VISIBLE);
            }else{
                holder.tv_actv_icon.setBackground(ContextCompat.getDrawable( context, R.drawable.circle_activie_1));
                holder.tv_actv_msg.setText("未激活");
                holder.layout_msg.setVisibility(View.VISIBLE);
                holder.tv_taken.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return chnnlInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_loge)
        ImageView img_loge;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_actv_icon)
        TextView tv_actv_icon;
        @BindView(R.id.tv_actv_msg)
        TextView tv_actv_msg;
        @BindView(R.id.tv_taken)
        TextView tv_taken;
        @BindView(R.id.layout_msg)
        LinearLayout layout_msg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is read only once, here in the constructor, so a listener set later
            // reaches only holders created afterwards.
            if (itemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes only the layout position at click time; the owner uses it to
                        // index its own copy of the same list.
                        itemClickListener.onItemClick(getLayoutPosition());
                    }
                });
            }
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener2 {
        /**
         * Receives the index of the clicked row in the list given to the constructor.
         */
        void onItemClick(int position);
    }

    /**
     * 在activity里面adapter就是调用的这个方法,将点击事件监听传递过来,并赋值给全局的监听
     */
    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
