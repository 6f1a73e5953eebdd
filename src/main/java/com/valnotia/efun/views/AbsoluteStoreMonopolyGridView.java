package com.valnotia.efun.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-height product grid of a store page: always two columns, so the store layouts need not
 * set numColumns.
 */
public class AbsoluteStoreMonopolyGridView extends AbsoluteGridView {

    public AbsoluteStoreMonopolyGridView(Context context) {
        super(context);
        setNumColumns(2);
    }

    public AbsoluteStoreMonopolyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(2);
    }
}
