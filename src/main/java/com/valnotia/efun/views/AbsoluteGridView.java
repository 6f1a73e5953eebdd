package com.valnotia.efun.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all of its rows at full height, for grids inside a scroll view or another
 * list. It never scrolls by itself; the outer view does.
 */
public class AbsoluteGridView extends GridView {

    public AbsoluteGridView(Context context) {
        super(context);
    }

    public AbsoluteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsoluteGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can hold makes GridView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
