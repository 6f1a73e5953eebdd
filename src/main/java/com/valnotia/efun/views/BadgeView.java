package com.valnotia.efun.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small rounded count label pinned over a corner of a target view (top right unless setGravity
 * says otherwise). The target is wrapped in a FrameLayout that takes its place and layout
 * params in its parent. Hidden until show().
 */
@SuppressLint("AppCompatCustomView")
public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private final float density;

    public BadgeView(Context context, View target) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        int padH = (int) (5 * density), padV = (int) (1 * density);
        setPadding(padH, padV, padH, padV);
        setTextColor(Color.WHITE);
        setMinWidth((int) (16 * density));
        super.setGravity(Gravity.CENTER);
        background.setCornerRadius(8 * density);
        background.setColor(Color.RED);
        setBackground(background);
        setVisibility(View.GONE);
        attach(context, target);
    }

    private void attach(Context context, View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(context);
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, lp);
        }
        container.addView(target);
        FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        container.addView(this, badgeLp);
    }

    /** Position of the badge over the target (Gravity constants); the text stays centred. */
    @Override
    public void setGravity(int gravity) {
        super.setGravity(Gravity.CENTER);
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
    }

    /** Distance in dp from the target's edges. */
    public void setBadgeMargin(int horizontal, int vertical) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.setMargins((int) (horizontal * density), (int) (vertical * density),
                (int) (horizontal * density), (int) (vertical * density));
        requestLayout();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /** Hides the badge, fading it out when animate is true. */
    public void hide(boolean animate) {
        if (animate && getVisibility() == View.VISIBLE) {
            AlphaAnimation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(200);
            startAnimation(fade);
        }
        setVisibility(View.GONE);
    }
}
