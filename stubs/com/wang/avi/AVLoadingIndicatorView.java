package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the AVLoadingIndicatorView library: a spinning loading indicator that animates
 * while shown (the platform's indeterminate spinner).
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
