/*
 * Shows a list of HongBaoInfo entries as selectable rows in a RecyclerView and tracks one selected
 * position. The constructor resolves the colours once and takes the starting selection from the
 * data. onBindViewHolder styles each row by mode, fills its texts and marks the row whose index
 * equals selectedPos. A tap on a row's content stores the new selection, redraws every row so the
 * old mark is cleared, and then reports the index to the optional listener.
 */
package com.valnotia.efun.efuneat.activity.buy;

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

/**
 * 描述：红包选择列表适配器
 */
public class HongbaoSelectAdapter extends RecyclerView.Adapter<HongbaoSelectAdapter.ViewHolder> {

    private Context context;
    /**
     * Index of the selected item, or -1 when none is selected; selecting never changes the list
     * itself.
     */
    private int selectedPos = -1;
    private List<HongBaoInfo> dataList;
    private LayoutInflater inflater;
    /** 显示模式，为 1 时显示选中图标*/
    private int mode;
    private int primaryColor;
    private int highlightColor;
    private int auxColor;
    private int auxNameColor;
    private int lineColor;

    private HongbaoItemClickListener onItemClickListener;

    public HongbaoSelectAdapter(Context context, List<HongBaoInfo> dataList, int mode) {
        this.dataList = dataList;
        this.context = context;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
        primaryColor = ContextCompat.getColor(context, R.color.colorc3a759);
        highlightColor = ContextCompat.getColor(context, R.color.colorf33b33);
        auxColor = ContextCompat.getColor(context, R.color.colorAuxiliary);
        auxNameColor = ContextCompat.getColor(context, R.color.colorAuxiliary);
        lineColor = ContextCompat.getColor(context, R.color.colordddddd);
        // When several items have a selected flag of 1 the last one wins, e.g. flags [0, 1, 1]
        // give selectedPos 2; a null list or no flagged item leaves -1.
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getSelected() == 1) {
                    selectedPos = i;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = inflater.inflate(R.layout.item_hongbao_select_plus, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HongBaoInfo hongBaoInfo = dataList.get(position);
        // Rows are recycled, so both branches set every colour and the icon visibility instead of
        // relying on what the reused row last showed.
        if (mode == 1) {
            holder.tvMoney.setTextColor(highlightColor);
            holder.tvRmd.setTextColor(highlightColor);
            holder.tvName.setTextColor(primaryColor);
            holder.vLine.setBackgroundColor(primaryColor);
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvRmd.setTextColor(auxColor);
            holder.tvMoney.setTextColor(auxColor);
            holder.tvName.setTextColor(auxNameColor);
            holder.vLine.setBackgroundColor(lineColor);
            holder.imgSelect.setVisibility(View.GONE);
        }

        // 面值
        holder.tvMoney.setText(CommonUtils.doubleFormat(hongBaoInfo.getPrice()));

        // A limit of 0 or less counts as no limit and shows the fixed message; a positive limit is
        // formatted into the threshold text.
        if (hongBaoInfo.getConsumptionLimit() > 0) {
            // 需要满足金额才能使用
            holder.tvMsg.setText("满" + CommonUtils.doubleFormat(hongBaoInfo.getConsumptionLimit()) + "元使用");
        } else {
            // 无金额限制
            holder.tvMsg.setText("满任意金额可用");
        }



        // Each optional text hides its view when null or empty and shows it again otherwise, so a
        // recycled row never keeps a hidden state or old text from another item.
        if (TextUtils.isEmpty(hongBaoInfo.getTitle())) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(hongBaoInfo.getTitle());
        }

        if (TextUtils.isEmpty(hongBaoInfo.getDesc())) {
            holder.tvTips.setVisibility(View.GONE);
        } else {
            holder.tvTips.setVisibility(View.VISIBLE);
            holder.tvTips.setText(hongBaoInfo.getDesc());
        }

        if (TextUtils.isEmpty(hongBaoInfo.getExpTime())) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(hongBaoInfo.getExpTime());
        }


        // The icon image is chosen for every row, even in modes where imgSelect is gone.
        if (position == selectedPos) {
            holder.imgSelect.setImageResource(R.mipmap.click_on);
        } else {
            holder.imgSelect.setImageResource(R.mipmap.click_ff);
        }

        holder.linContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is stored before notifyDataSetChanged so the rebind of every row sees
                // the new index and swaps the old row's icon back.
                setSelectedPos(position);
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return dataList == null ? 0 : dataList.size();
    }


    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Only stores the index; callers must refresh the adapter themselves for the rows to show it.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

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

    /***********自定义监听点击事件************/
    public interface HongbaoItemClickListener {
        /**
         * Receives the adapter position of the tapped row after the selection has already been
         * updated.
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(HongbaoItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /***********自定义监听点击事件************/
}
