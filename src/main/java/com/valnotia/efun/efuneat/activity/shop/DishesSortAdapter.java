/*
 * Fills a ListView of dish categories from a DishSortInfo list, showing one single-line TextView
 * row per category. getView reuses rows through a ViewHolder stored in the view tag. On every call
 * it resets the text, colours, bold, badge and left drawable. The row at selectedPosition gets the
 * selected colours and bold, and the other rows get the normal ones. Selection is held only as an
 * index that code outside the adapter sets.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.views.BadgeView;

import java.util.List;

public class DishesSortAdapter extends BaseAdapter {

    private List<DishSortInfo> dishSortInfos;
    private Context context;
    /**
     * This is the index of the highlighted row. It starts at 0, so the first category is
     * highlighted before any selection is made.
     */
    private int selectedPosition=0;

    /**
     * These colours are resolved once in the constructor, so getView does not look up resources
     * for each row.
     */
    private int backgroundColor,selectedBackgroundColor,selectedTextColor,textColor;
    public DishesSortAdapter(List<DishSortInfo> dishSortInfos, Context context) {
        this.dishSortInfos = dishSortInfos;
        this.context = context;
        backgroundColor= ContextCompat.getColor(context,R.color.color6E);
        selectedBackgroundColor=ContextCompat.getColor(context,R.color.white);
        selectedTextColor=ContextCompat.getColor(context,R.color.colorRoutine);
        textColor=ContextCompat.getColor(context,R.color.colorSecondary);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return dishSortInfos == null ? 0 : dishSortInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return dishSortInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DishSortInfo dishSortInfo=dishSortInfos.get(position);
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so only a fresh inflate creates a
        // holder and its badge.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.text1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv1.setText(dishSortInfo.getSortName());
        holder.tv1.setGravity(Gravity.LEFT);
        TextPaint tp= holder.tv1.getPaint();
        tp.setFakeBoldText(true);
        // Both branches set the background, text colour and bold, because a recycled row may still
        // show the previous row's state.
        if (selectedPosition==position){
            holder.tv1.setBackgroundColor(selectedBackgroundColor);
            holder.tv1.setTextColor(selectedTextColor);
            tp.setFakeBoldText(true);
        }else {
            holder.tv1.setBackgroundColor(backgroundColor);
            holder.tv1.setTextColor(textColor);
            tp.setFakeBoldText(false);
        }
        int cartCount = dishSortInfo.getCartNum();
        // The badge shows only for a positive cart count, and never for the category whose name
        // equals the fixed literal. For example, cartNum 3 shows "3", and cartNum 0 hides the
        // badge.
        if (cartCount > 0&&!dishSortInfo.getSortName().equals("商家推荐")) {
            holder.badge.setText(cartCount + "");
            holder.badge.show();
        } else {
            holder.badge.hide(false);
        }
        if (dishSortInfo.getType()==DishSortInfo.TYPE_DISCOUNT){
            holder.tv1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.tjlabel), null, null, null);
        }else {
            holder.tv1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This only stores the index. The highlight moves when the rows are drawn again, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class ViewHolder {

        BadgeView badge;

        @BindView(R.id.tv1)
        TextView tv1;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            badge = new BadgeView(context, tv1);
            badge.setBadgeMargin(12, 12);
            badge.setBadgeBackgroundColor(Color.parseColor("#FF9900"));
            badge.setTextSize(8);
        }
    }
}
