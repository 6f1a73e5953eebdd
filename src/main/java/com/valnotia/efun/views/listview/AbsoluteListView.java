package com.valnotia.efun.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that shows all of its rows at full height, for lists nested in another list's row or
 * in a scroll view. It never scrolls by itself; the outer view does.
 */
public class AbsoluteListView extends ListView {

    public AbsoluteListView(Context context) {
        super(context);
    }

    public AbsoluteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsoluteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can hold makes ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
