/*
 * A RecyclerView whose scrollTo only logs an error instead of scrolling; all three constructors
 * pass straight to the superclass.
 */
package com.valnotia.efun.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }
    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only absolute scrolling is dropped; relative calls such as scrollBy are inherited unchanged.
     */
    @Override
    public void scrollTo(int x, int y) {
        // 不处理这个请求
        Log.e("CustomRecyclerView", "CustomRecyclerView does not support scrolling to an absolute position.");
    }
}
