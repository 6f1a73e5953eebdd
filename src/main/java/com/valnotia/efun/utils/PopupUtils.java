/*
 * Shows a PopupWindow below an anchor, choosing the placement by API level. From 25 up, the height
 * is first set to the space between the anchor and the screen bottom; level 24 positions by
 * absolute screen coordinates; older levels call showAsDropDown directly.
 */
package com.valnotia.efun.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupUtils {

    /**
     * 兼容处理PopupWindow的showAsDropDown：根据屏幕高度设置PopupWindow的高度后再显示
     *
     * @param popupWindow
     * @param anchor
     * @param xoff
     * @param yoff
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        //判断系统，大于24 (7.1及以上)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            //获取anchor在屏幕上的可见范围
            anchor.getGlobalVisibleRect(visibleFrame);
            // For a 1920 px display with the anchor's visible bottom at 400, the popup is 1520 px
            // tall.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            //设置
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            //获取控件的位置，anchor.getLocationOnScreen(location);获取到的是控件左上角的坐标，(坐标轴原点位置为，屏幕左上角)
            int[] location = new int[2];
            // This branch ignores xoff and yoff, placing the popup at screen x 0, just under the
            // anchor's bottom edge.
            anchor.getLocationOnScreen(location);
            int left = location[0];
            //然后在用window.showAtLocation();
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
