/*
 * Rebuilds a circular clip path from the current size on every draw, then lets ImageView draw
 * inside the clip. CENTER_CROP fills the bounds, so the circle has no empty edges.
 */
package com.valnotia.efun.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cut to the largest circle centred in the view, e.g. avatars and
 * shop logos.
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {

    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // The radius is half the shorter side: a 100 by 60 view gives a circle centred at (50, 30)
        // with radius 30.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip to this draw only.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
