/*
 * Shows order tracking as a vertical timeline in a RecyclerView, one row per TrackRecord,
 * splitting each record's time string into a date column and a time column through TimeUtils. The
 * three colors are resolved once in the constructor. onBindViewHolder then picks the dot icon, the
 * text colors and whether the headline shows, based on the record's isBigPoint value and its
 * position. Holder fields are filled by ButterKnife when each ViewHolder is built.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.TimeUtils;

import java.util.List;

public class LogisticRecordAdapter extends RecyclerView.Adapter<LogisticRecordAdapter.ViewHolder> {

    /**
     * Used only for the row at position 0 when that record is a big point, marking the newest
     * tracking step.
     */
    private int activeColor;
    private int routineColor;
    private int secondaryColor;
    /**
     * Held as given and read on every bind and count, so changes made to this list show after the
     * RecyclerView is told to refresh.
     */
    private List<LogistisRecordInfo.TrackRecord> records;
    private Context context;

    public LogisticRecordAdapter(Context context, List<LogistisRecordInfo.TrackRecord> records) {
        this.context = context;
        this.records = records;
        activeColor = ContextCompat.getColor(context, R.color.color47abf2);
        routineColor = ContextCompat.getColor(context, R.color.colorRoutine);
        secondaryColor = ContextCompat.getColor(context, R.color.colorSecondary);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating with a null parent drops the layout params of the item's root, so the next
        // line sets full width and wrapped height explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistic_record, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each branch sets the icon, all four text colors and the headline visibility, because
        // holders are recycled: a branch that skipped one would leave the styling of whatever
        // record the row showed before.
        LogistisRecordInfo.TrackRecord record = records.get(position);
        holder.tvDate.setText(TimeUtils.getYMD(record.getTime()));
        holder.tvTime.setText(TimeUtils.getHM(record.getTime()));
        // Value 1 shows the status as a headline. Only the first row gets the logistics_icon_o
        // icon and the active color; big points further down use logistics_icon_t with the routine
        // and secondary colors.
        if (record.getIsBigPoint() == 1) {    // 大点
            if (position == 0) {    // 最近一条记录
                                                    holder.imgPoint.setImageResource(R.mipmap.logistics_icon_o);
                holder.tvDate.setTextColor(activeColor);
                holder.tvTime.setTextColor(activeColor);
                holder.tvHeadline.setTextColor(activeColor);
                holder.tvContent.setTextColor(activeColor);
            } else {
                holder.imgPoint.setImageResource(R.mipmap.logistics_icon_t);
                holder.tvDate.setTextColor(secondaryColor);
                holder.tvTime.setTextColor(secondaryColor);
                holder.tvHeadline.setTextColor(routineColor);
                holder.tvContent.setTextColor(secondaryColor);
            }
            holder.tvHeadline.setVisibility(View.VISIBLE);
            holder.tvHeadline.setText(record.getStatus());
        } else if(record.getIsBigPoint() == 2){    // 自己制造的物流信息  物流信息后直接显示 配货中 运输中 等

            holder.imgPoint.setImageResource(R.mipmap.logistics_icon_t);
            holder.tvDate.setTextColor(secondaryColor);
            holder.tvTime.setTextColor(secondaryColor);
            holder.tvHeadline.setTextColor(routineColor);
            holder.tvContent.setTextColor(secondaryColor);
            holder.tvHeadline.setVisibility(View.VISIBLE);
            holder.tvHeadline.setText(record.getStatus());

        } else {    // 小点
            holder.tvDate.setTextColor(secondaryColor);
            holder.tvTime.setTextColor(secondaryColor);
            holder.tvHeadline.setTextColor(routineColor);
            holder.tvContent.setTextColor(secondaryColor);
            holder.imgPoint.setImageResource(R.mipmap.logistics_icon_s);
            holder.tvHeadline.setVisibility(View.GONE);
        }
        // Set in every branch; order-log rows carry an empty string here.
        holder.tvContent.setText(record.getContext());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Fields stay package-private so the generated binding can assign them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_point)
        ImageView imgPoint;
        @BindView(R.id.tv_headline)
        TextView tvHeadline;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
