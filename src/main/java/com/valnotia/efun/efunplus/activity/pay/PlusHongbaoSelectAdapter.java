/*
 * RecyclerView adapter that renders PlusHongBaoInfo rows and keeps one selected position. The
 * constructor sets the starting selection from each item's selected flag. Binding styles a row by
 * mode, fills price, threshold, title, description and expiry, and hides empty text views. A tap
 * on the row content stores that position, redraws every row and then calls the item listener. The
 * activity reads getSelectedPos to find the chosen entry.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class PlusHongbaoSelectAdapter extends RecyclerView.Adapter<PlusHongbaoSelectAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.lin_content)
        LinearLayout linContent;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.tv_rmb)
        TextView tvRmd;
        @BindView(R.id.v_line)
        View vLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<PlusHongBaoInfo> items;

    /**
     * -1 means nothing is selected. Only one position is held at a time.
     */
    private int selectedPos = -1;

    private int colorHighlight, colorRed, colorGray, colorNameGray;

    private int colorLine;

    // 列表模式：1 可用，0 不可用
    private int mode;

    public PlusHongbaoSelectAdapter(Context context, List<PlusHongBaoInfo> items, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        inflater = LayoutInflater.from(context);

        colorHighlight = ContextCompat.getColor(context, R.color.colorc3a759);
        colorRed = ContextCompat.getColor(context, R.color.colorf33b33);
        colorGray = ContextCompat.getColor(context, R.color.colorAuxiliary);
        // colorGray and colorNameGray load the same color resource.
        colorNameGray = ContextCompat.getColor(context, R.color.colorAuxiliary);

        colorLine = ContextCompat.getColor(context, R.color.colordddddd);

        // If several items carry the flag, the last one wins. For example, flags 1, 0, 1 give
        // selectedPos 2. A null list leaves -1.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getSelected() == 1) {
                    selectedPos = i;
                }
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View convertView = inflater.inflate(R.layout.item_hongbao_select_plus, viewGroup, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        final PlusHongBaoInfo couponInfo = items.get(position);

        // Both branches set every style property, because a recycled holder keeps whatever the
        // previous row set.
        if (mode == 1) {//state:“1”可用,"0"不可用
            viewHolder.tvMoney.setTextColor(colorRed);
            viewHolder.tvRmd.setTextColor(colorRed);
            viewHolder.tvName.setTextColor(colorHighlight);
            viewHolder.vLine.setBackgroundColor(colorHighlight);
            viewHolder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRmd.setTextColor(colorGray);
            viewHolder.tvMoney.setTextColor(colorGray);
            viewHolder.tvName.setTextColor(colorNameGray);
            viewHolder.vLine.setBackgroundColor(colorLine);
            viewHolder.imgSelect.setVisibility(View.GONE);
        }

        viewHolder.tvMoney.setText(CommonUtils.doubleFormat(couponInfo.getPrice()));

        // A positive limit shows the spend threshold. A limit of 0 or less shows the any-amount
        // text instead. For example, a limit of 0 gives the any-amount text.
        if (couponInfo.getConsumptionLimit() > 0)
            viewHolder.tvMsg.setText("满" + CommonUtils.doubleFormat(couponInfo.getConsumptionLimit()) + "元使用");
        else
            viewHolder.tvMsg.setText("满任意金额可用");

        // Each optional field is both hidden when empty and made visible again when set, so
        // recycled rows don't stay hidden.
        if (TextUtils.isEmpty(couponInfo.getTitle())) {
            viewHolder.tvName.setVisibility(View.GONE);
        } else {
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(couponInfo.getTitle());
        }

        if (TextUtils.isEmpty(couponInfo.getDesc())) {
            viewHolder.tvTips.setVisibility(View.GONE);
        } else {
            viewHolder.tvTips.setVisibility(View.VISIBLE);
            viewHolder.tvTips.setText(couponInfo.getDesc());
        }

        if (TextUtils.isEmpty(couponInfo.getExpTime())) {
            viewHolder.tvTime.setVisibility(View.GONE);
        } else {
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(couponInfo.getExpTime());
        }

        // The icon shows the selected state, but in mode 0 imgSelect is gone, so only usable rows
        // display it.
        if (position == selectedPos) {
            viewHolder.imgSelect.setImageResource(R.mipmap.click_on);
        } else {
            viewHolder.imgSelect.setImageResource(R.mipmap.click_ff);
        }

        // position is captured at bind time. notifyDataSetChanged rebinds all rows, so the
        // previously selected row loses its icon before the listener runs.
        viewHolder.linContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedPos(position);
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Setting the selection does not redraw rows. A caller must notify, or rely on a later bind,
     * for the icon to change.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
