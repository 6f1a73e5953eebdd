/*
 * Forwards each scroll offset change of a plain ScrollView to a single ScrollViewListener2 set
 * through setScrollViewListener. The listener is told after the base class runs and receives this
 * view with the new and old x and y offsets.
 */
package com.valnotia.efun.views.observableScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.valnotia.efun.views.ScrollViewListener2;

/**
 * ScrollView that reports every scroll change to one ScrollViewListener2.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    private ScrollViewListener2 scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener2 scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class handles the change before the listener is called.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
