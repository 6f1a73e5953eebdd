/*
 * Fills a ListView with one row per EatListProductInfo: the name with an optional property, a
 * discount or winning label, the discounted price and the count. getView reuses a recycled row
 * through the ViewHolder in its tag and inflates item_eat_buy_succeed only when none is offered.
 * The winning and discount labels come from string resources read through the stored context.
 */
package com.valnotia.efun.efunplus.activity.pay;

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
import com.valnotia.efun.efuneat.activity.order.EatListProductInfo;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class  PlusOrderSucceedAdapter extends BaseAdapter {
    private String orderNumMsg;
    private Context context;

    private LayoutInflater inflater;
    private List<EatListProductInfo> products;

    public PlusOrderSucceedAdapter(Context context, List<EatListProductInfo> products) {
        this.context = context;
        this.products = products;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        orderNumMsg = context.getString(R.string.efun_order_num_msg);
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eat_buy_succeed, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EatListProductInfo info = products.get(position);
        // Name and property are joined with '*' as in PlusJoinSucceedAdapter; an empty property
        // shows the name alone.
        if (!TextUtils.isEmpty(info.getProProp())) {
            holder.tvName.setText(info.getProName()+"*"+info.getProProp());
        } else {
            holder.tvName.setText(info.getProName());
        }
        // discountType 2 shows the winning label whatever the discount value; any other type lets
        // the discount string choose the text.
        if (info.getDiscountType() == 2) {
            holder.tvDiscount.setText(context.getString(R.string.efun_winning));
        } else {
            // A discount of exactly "10" shows a points message built from getIntegral instead of
            // a discount label.
            if (info.getDiscount().equals("10")) {
                holder.tvDiscount.setText("再接再厉");
                holder.tvDiscount.setText("赠您" + info.getIntegral() + "积分");
            } else {
                // Any other discount value is passed as the argument of the efun_discount string
                // resource.
                holder.tvDiscount.setText(context.getString(R.string.efun_discount, info.getDiscount()));
            }

        }
        // The discounted pay goes through Double.valueOf and CommonUtils.priceFormat and gets the
        // yuan sign in front.
        holder.tvDiscountPrice.setText("¥" + CommonUtils.priceFormat(Double.valueOf(info.getDiscountPay())));
        holder.tvCount.setText(info.getCount() +"份");
        return convertView;
    }

    /**
     * Static, so it holds no adapter reference; ButterKnife fills its fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_count)
        TextView tvCount;

        @BindView(R.id.tv_discount_price)
        TextView tvDiscountPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
