/*
 * Full-screen popup that walks a category tree of up to three levels, each shown in its own
 * ListView, with only one list visible at a time. Tapping a row drills down into that item's
 * children, tapping a row's name reports that item, and the "all" entry reports null, all through
 * the same ItemSelectListener. The level field records which list is showing. The back view, the
 * outer layout and the overridden dismiss all go through goBack, which steps up one level and
 * closes the popup only from level 1. dismissReal resets the popup to level 1 and closes it.
 */
package com.valnotia.efun.activity.goods;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.ListViewHeightUtils;

import java.util.List;

public class SortPopupWindow extends PopupWindow {

    // 1 : 一级分类 2:二级分类 3:三级分类
    private int level = 1;
    private View contentView;
    private Context context;
    private ListView firstList;
    private ListView secondList;
    private ListView thirdList;

    private SortAdapter adapter;
    private List<SortItem> categories;

    private ItemSelectListener listener;

    public SortPopupWindow(Context context, List<SortItem> categories, ItemSelectListener listener) {
        super(context);
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        init();
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, because the popup itself becomes the content's container
        // through setContentView below.
        contentView = inflater.inflate(R.layout.pop_good_filter_sort, null);

        TextView tabTitleView = $(contentView, R.id.tv_tab_title);
        tabTitleView.setText(context.getText(R.string.goods_sort));

        View tabRightView = $(contentView, R.id.tv_tab_right);
        tabRightView.setVisibility(View.GONE);

        firstList = $(contentView, R.id.lv_goods_list_sort_one);
        secondList = $(contentView, R.id.lv_goods_list_sort_two);
        thirdList = $(contentView, R.id.lv_goods_list_sort_three);

        // 设置adapter
        adapter = new SortAdapter(context, categories, listener);
        firstList.setAdapter(adapter);
        // Each list is sized from its rows after its adapter is set, so the heights always follow
        // the number of items.
        ListViewHeightUtils.setListViewHeightBasedOnChildren(firstList);

        //事件添加
        TextView allView = $(contentView, R.id.tv_good_filter_all);
        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null stands for "every category", distinct from any real SortItem.
                listener.onSelect(null);
            }
        });

        firstList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Level 2 shows only the second list, filled with the children of the tapped
                // first-level item, and a new adapter replaces the old one on every tap.
                level = 2;
                firstList.setVisibility(View.GONE);
                thirdList.setVisibility(View.GONE);
                secondList.setVisibility(View.VISIBLE);
                // 设置adapter
                SortAdapter secondAdapter = new SortAdapter(context, ((SortAdapter) parent.getAdapter()).getItem(position).getChildren(), listener);
                secondList.setAdapter(secondAdapter);
                ListViewHeightUtils.setListViewHeightBasedOnChildren(secondList);

            }
        });

        secondList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as above, one level deeper. The second list keeps its adapter, so stepping
                // back to level 2 shows the same items.
                level = 3;
                firstList.setVisibility(View.GONE);
                secondList.setVisibility(View.GONE);
                thirdList.setVisibility(View.VISIBLE);

                // 设置adapter
                SortAdapter thirdAdapter = new SortAdapter(context, ((SortAdapter) parent.getAdapter()).getItem(position).getChildren(), listener);
                thirdList.setAdapter(thirdAdapter);

                ListViewHeightUtils.setListViewHeightBasedOnChildren(thirdList);
            }
        });

        thirdList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // At the third level a row tap reports the item itself, because there is no deeper
                // list to open.
                listener.onSelect(((SortAdapter) parent.getAdapter()).getItem(position));

            }
        });

        $(contentView, R.id.tv_tab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        // Taps on the outer layout also step back one level instead of closing at once.
        $(contentView, R.id.lin_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so the popup can react to touches outside it, which then
        // call the overridden dismiss.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    /**
     * From level 3 it returns to the second list, from level 2 to the first, and only at level 1
     * does it really close.
     */
    private void goBack() {
        if (level == 3) {
            level = 2;
            firstList.setVisibility(View.GONE);
            thirdList.setVisibility(View.GONE);
            secondList.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            level = 1;
            firstList.setVisibility(View.VISIBLE);
            thirdList.setVisibility(View.GONE);
            secondList.setVisibility(View.GONE);
        } else {
            super.dismiss();
        }

    }

    @Override
    public void dismiss() {
        goBack();
    }

    /**
     * Resets the popup to the first level before closing, so the next showing starts at the top.
     */
    public void dismissReal() {
        level = 1;
        firstList.setVisibility(View.VISIBLE);
        thirdList.setVisibility(View.GONE);
        secondList.setVisibility(View.GONE);
        super.dismiss();
    }

    /**
     * Unchecked cast to whatever view type the caller assigns to, so a wrong target type fails
     * with a ClassCastException at the call site.
     */
    public <T extends View> T $(View container, int id) {
        return (T) container.findViewById(id);
    }

    public ItemSelectListener getItemSelectListener() {
        return listener;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
        // Only the first list gets a new adapter here. The second and third lists pick up the new
        // listener the next time a drill-down tap rebuilds them.
        adapter = new SortAdapter(context, categories, listener);
        firstList.setAdapter(adapter);
    }

    public interface ItemSelectListener {
        void onSelect(SortItem sortItem);
    }
}
