package com.valnotia.efun.views.materialratingbar;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * Small star bar that shows a rating (e.g. a comment's stars); getRating reports it back. From
 * XML it takes the theme's small rating bar style, which is an indicator, so the user cannot
 * change it, and the stars are tinted with the theme's accent colour.
 */
public class MaterialRatingBar extends AppCompatRatingBar {

    public MaterialRatingBar(Context context) {
        this(context, null);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
