/*
 * Makes a ListView tall enough to show every row at once. It measures each row view built by the
 * adapter and writes the sum, plus the dividers, into the list's layout params. The adapter must
 * be a ShopOrderAdapter or the cast throws.
 */
package com.valnotia.efun.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnotia.efun.activity.personal.indent.ShopOrderAdapter;

public class ListViewHeightHelper {

    public  void setListViewHeight(ListView listView) {
        ShopOrderAdapter listAdapter = (ShopOrderAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                // Passing 0 for both specs makes them unspecified, so each row reports its natural
                // height whatever the list's width.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows need n-1 of them: 3 rows of 100px with a 2px
        // divider give 300 + 4 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
