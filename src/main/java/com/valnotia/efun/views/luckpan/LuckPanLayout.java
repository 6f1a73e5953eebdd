package com.valnotia.efun.views.luckpan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 转盘外圈: a red ring with blinking lamps around the RotatePan, and the control that spins it.
 * The pan may be a child of this layout or a sibling laid over it; rotate finds it either way.
 */
public class LuckPanLayout extends FrameLayout {

    private static final int LAMP_COUNT = 16;
    private static final long BLINK_MS = 500;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lampPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lampRadius;
    private final float ringWidth;
    private boolean blink;
    private boolean rotating;
    private AnimationEndListener animationEndListener;

    private final Runnable blinker = new Runnable() {
        @Override
        public void run() {
            blink = !blink;
            invalidate();
            postDelayed(this, BLINK_MS);
        }
    };

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        lampRadius = 4 * density;
        ringWidth = 20 * density;
        ringPaint.setColor(Color.parseColor("#E8412C"));
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * Spins the pan and stops it with the given prize under the pointer at the top. Ignored while a
     * spin is still running.
     *
     * @param position index of the prize to stop on, or -1 for a random one
     * @param rounds   whole turns made before the pan settles on the prize
     */
    public void rotate(int position, int rounds) {
        RotatePan pan = findPan(this);
        if (pan == null && getParent() instanceof ViewGroup) {
            pan = findPan((ViewGroup) getParent());
        }
        if (pan == null || rotating || pan.getCount() == 0) {
            return;
        }
        if (position < 0 || position >= pan.getCount()) {
            position = (int) (Math.random() * pan.getCount());
        }
        rotating = true;
        pan.startRotate(position, rounds, new AnimationEndListener() {
            @Override
            public void endAnimation(int position) {
                rotating = false;
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(position);
                }
            }
        });
    }

    private static RotatePan findPan(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RotatePan) {
                return (RotatePan) child;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        float lampOrbit = radius - ringWidth / 2f;
        for (int i = 0; i < LAMP_COUNT; i++) {
            double angle = 2 * Math.PI * i / LAMP_COUNT;
            // Neighbouring lamps differ in colour and all swap on each blink.
            lampPaint.setColor((i % 2 == 0) == blink ? Color.parseColor("#FFE36B") : Color.WHITE);
            canvas.drawCircle(cx + (float) (lampOrbit * Math.sin(angle)),
                    cy - (float) (lampOrbit * Math.cos(angle)), lampRadius, lampPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(blinker);
        postDelayed(blinker, BLINK_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blinker);
        super.onDetachedFromWindow();
    }

    public interface AnimationEndListener {
        /** @param position index of the prize the pan stopped on */
        void endAnimation(int position);
    }
}
