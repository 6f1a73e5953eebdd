package com.valnotia.efun.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height grid as layouts name it (menus, photo and tag grids); column count comes from
 * android:numColumns.
 */
public class AbsoluteGridViewH extends AbsoluteGridView {

    public AbsoluteGridViewH(Context context) {
        super(context);
    }

    public AbsoluteGridViewH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsoluteGridViewH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
