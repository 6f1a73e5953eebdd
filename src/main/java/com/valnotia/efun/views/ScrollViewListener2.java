package com.valnotia.efun.views;

import android.widget.ScrollView;

/**
 * Receives every scroll change of a plain ScrollView.
 */
public interface ScrollViewListener2 {
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
