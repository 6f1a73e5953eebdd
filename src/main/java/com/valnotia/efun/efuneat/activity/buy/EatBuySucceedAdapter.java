/*
 * Lists the products of a paid eat-in order, one row per item. Each row shows the name with its
 * spec, a winning, points or discount label, the discounted price and the portion count. Row views
 * are recycled through a ViewHolder stored in the view tag.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class EatBuySucceedAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<EatPaySucceedInfo.Product> items;
    /**
     * Loaded once in the constructor and reused as the format template for the discount label.
     */
    private String orderNumMsg;

    public EatBuySucceedAdapter(Context context, List<EatPaySucceedInfo.Product> datas) {
        this.context = context;
        this.items = datas;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        orderNumMsg = context.getString(R.string.efun_order_num_msg);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list never asks for a position in it.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse. A reused view already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eat_buy_succeed, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EatPaySucceedInfo.Product item = items.get(position);

        // 有规格时拼接在商品名称后
        if (!TextUtils.isEmpty(item.getProProp())){
            // For example, name "Rice" with spec "Large" shows "Rice*Large".
            holder.tvName.setText(item.getProName() + "*" + item.getProProp());
        } else {
            holder.tvName.setText(item.getProName());
        }
        // Discount type 2 shows the winning text whatever the discount value is.
        if(item.getDiscountType()==2) {
            // 中奖
            holder.tvDiscount.setText(context.getString(R.string.efun_winning));
        } else {
            // When the discount string equals "10", the label shows the awarded points, for
            // example integral 5 gives "赠您5积分".
            if (item.getDiscount().equals("10")) {
                holder.tvDiscount.setText("再接再厉");
                holder.tvDiscount.setText("赠您"+item.getIntegral()+"积分");
            } else {
                // 折扣
                holder.tvDiscount.setText(context.getString(R.string.efun_discount, item.getDiscount()));
            }
        }
        // Shows the item's discounted payment, formatted by priceFormat after a "¥" sign.
        holder.tvDiscountPrice.setText("¥" + CommonUtils.priceFormat(item.getDiscountPay()));
        // 份数
        holder.tvCount.setText(item.getCount() + "份");
        return convertView;
    }

    /**
     * The fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
