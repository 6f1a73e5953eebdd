package com.valnotia.efun.views;

import android.support.v4.widget.NestedScrollView;

/**
 * Receives every scroll change of a NestedScrollView.
 */
public interface ScrollViewListener {
    void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy);
}
