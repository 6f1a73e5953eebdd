/*
 * A RecyclerView adapter that shows each product of the preview's proList as one row: the name,
 * the price per portion, and the count. A null list shows no rows.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class PlusJoinGoodAdapter extends RecyclerView.Adapter<PlusJoinGoodAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PlusJoinPreInfo.ProductItem> goods;

    public PlusJoinGoodAdapter(Context context, List<PlusJoinPreInfo.ProductItem> goods) {
        this.context = context;
        this.goods = goods;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = inflater.inflate(R.layout.item_plus_join_good, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlusJoinPreInfo.ProductItem item = goods.get(position);
        holder.tvGoods.setText(item.getProName());
        // tvNum shows the formatted efunPrice with "/份" appended, and tvCost shows the count, for
        // example a count of 2 gives the text "2".
        holder.tvNum.setText("¥" + CommonUtils.priceFormat(item.getEfunPrice()) + "/份");
        holder.tvCost.setText(item.getCount() + "");
    }

    @Override
    public int getItemCount() {
        // A null proList from the server gives 0 rows, so onBindViewHolder is never reached with a
        // null list.
        return goods == null ? 0 : goods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods)
        TextView tvGoods;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_cost)
        TextView tvCost;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the three fields from this row view.
            ButterKnife.bind(this, view);
        }
    }

}
