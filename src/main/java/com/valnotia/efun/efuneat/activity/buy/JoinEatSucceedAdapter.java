/*
 * Feeds a ListView with SucceedDishesInfo entries, one row per dish showing its cost, quantity and
 * name. getView inflates item_join_succeed only when no recycled view is passed in. It keeps a
 * ViewHolder in the view's tag and rewrites all three texts on every call, so reused rows never
 * show stale values.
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

/**
 * 描述：凑吃中奖界面-商品列表适配器
 */
public class JoinEatSucceedAdapter extends BaseAdapter {

    private List<SucceedDishesInfo> dataList;
    private Context context;
    private LayoutInflater inflater;

    public JoinEatSucceedAdapter(Context context, List<SucceedDishesInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the ListView asks for no rows and getItem is not
        // reached.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SucceedDishesInfo succeedDishesInfo= dataList.get(i);
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_join_succeed, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Cost is shown as the ¥ sign followed by priceFormat of eqPrice.
        viewHolder.tvCost.setText("¥" + CommonUtils.priceFormat(succeedDishesInfo.getEqPrice()));
        viewHolder.tvNum.setText(succeedDishesInfo.getNumber() + "");
        // With a property, name and property are joined by '*', e.g. name Rice and property Large
        // give Rice*Large; a null or empty property shows the name alone.
        if (!TextUtils.isEmpty(succeedDishesInfo.getProductProperty())) {
            viewHolder.tvGoods.setText(succeedDishesInfo.getProductName() + "*" + succeedDishesInfo.getProductProperty());
        } else {
            viewHolder.tvGoods.setText(succeedDishesInfo.getProductName());
        }

        return view;
    }

    class ViewHolder{
        @BindView(R.id.tv_cost)
        TextView tvCost;
        @BindView(R.id.tv_goods)
        TextView tvGoods;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
