/*
 * Shows PlusPayPreInfo product items in a RecyclerView, one row each, inflated from
 * item_plus_buy_good. Each row shows the product name, the value of getLuckyDiscount and the
 * formatted discount price. ButterKnife binds the ViewHolder fields when each holder is created,
 * so onBindViewHolder only sets text.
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

public class PlusBuyGoodAdapter extends RecyclerView.Adapter<PlusBuyGoodAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<PlusPayPreInfo.ProductItem> goods;

    public PlusBuyGoodAdapter(Context context, List<PlusPayPreInfo.ProductItem> goods){
        this.context = context;
        // The list is held as given; a null list is allowed and shows no rows.
        this.goods = goods;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public PlusBuyGoodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout params from the row XML apply.
        View mView = inflater.inflate(R.layout.item_plus_buy_good,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(PlusBuyGoodAdapter.ViewHolder holder, int position) {

        PlusPayPreInfo.ProductItem info = goods.get(position);

        holder.tvGoods.setText(info.getProName());
        holder.tvNum.setText(info.getLuckyDiscount());
        // Shows the discount price with the yuan sign.
        holder.tvCost.setText("¥"+CommonUtils.priceFormat(info.getDiscountPrice()));
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        //买东西
        @BindView(R.id.tv_goods)
        TextView tvGoods;
        //数字折扣
        @BindView(R.id.tv_num)
        TextView tvNum;
        //消费金额
        @BindView(R.id.tv_cost)
        TextView tvCost;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
