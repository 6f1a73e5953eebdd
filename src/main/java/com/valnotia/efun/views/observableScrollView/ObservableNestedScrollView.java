/*
 * Forwards each scroll offset change of a NestedScrollView to a single listener set through
 * setScrollViewListener, after the base class has handled the change. The listener receives this
 * view along with the new and old x and y offsets.
 */
package com.valnotia.efun.views.observableScrollView;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.valnotia.efun.views.ScrollViewListener;

/**
 * NestedScrollView that reports every scroll change to one ScrollViewListener.
 */
public class ObservableNestedScrollView extends NestedScrollView {

    /**
     * Only one listener is held; a later call replaces it and null stops the callbacks.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class handles the change before the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        // Without a listener, scroll changes reach only the base class.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
