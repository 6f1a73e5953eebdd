package com.valnotia.efun.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.valnotia.efun.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Red count badges and dots drawn in a view's overlay. A count of "0", empty or not a number
 * removes the badge; above 99 it shows "99+".
 */
public class BadgeUtils {

    private static final Map<View, Drawable> badges = new WeakHashMap<>();

    public static void show(View target, String count, Context context) {
        show(target, count, context, 0, 0);
    }

    /**
     * Badge at the top-right corner of target, moved left by marginRight and down by marginTop dp.
     */
    public static void show(final View target, String count, Context context, final int marginRight, final int marginTop) {
        int n;
        try {
            n = Integer.parseInt(count.trim());
        } catch (Exception e) {
            n = 0;
        }
        final String text = n > 99 ? "99+" : String.valueOf(n);
        final float density = context.getResources().getDisplayMetrics().density;
        remove(target);
        if (n <= 0) {
            return;
        }
        target.post(new Runnable() {
            @Override
            public void run() {
                int h = Math.round(16 * density);
                int w = Math.max(h, Math.round((text.length() * 7 + 9) * density));
                int right = target.getWidth() - Math.round(marginRight * density);
                int top = Math.round(marginTop * density);
                place(target, new Badge(text, density), right - w, top, right, top + h);
            }
        });
    }

    /**
     * Red dot on the last tab of the main tab bar (the personal tab), leftPadding dp right of
     * the tab's centre and bottomPadding dp above the bar's bottom edge.
     */
    public static void show(final View tabLayout, Context context, final int leftPadding, final int bottomPadding) {
        final int tabCount = context.getResources().getStringArray(R.array.tabs_main).length;
        final float density = context.getResources().getDisplayMetrics().density;
        remove(tabLayout);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                int tabWidth = tabLayout.getWidth() / tabCount;
                int x = tabWidth * (tabCount - 1) + tabWidth / 2 + Math.round(leftPadding * density);
                int y = tabLayout.getHeight() - Math.round(bottomPadding * density);
                int r = Math.round(4 * density);
                place(tabLayout, new Badge(null, density), x - r, y - r, x + r, y + r);
            }
        });
    }

    private static void remove(View target) {
        Drawable old = badges.remove(target);
        if (old != null) {
            target.getOverlay().remove(old);
        }
    }

    private static void place(View target, Drawable badge, int left, int top, int right, int bottom) {
        remove(target);
        badge.setBounds(left, top, right, bottom);
        target.getOverlay().add(badge);
        badges.put(target, badge);
    }

    /**
     * A red rounded shape with the text in white; a plain dot when text is null.
     */
    private static class Badge extends Drawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Badge(String text, float density) {
            this.text = text;
            paint.setTextSize(11 * density);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect b = getBounds();
            float radius = b.height() / 2f;
            paint.setColor(0xFFFF3B30);
            canvas.drawRoundRect(new android.graphics.RectF(b), radius, radius, paint);
            if (text != null) {
                paint.setColor(0xFFFFFFFF);
                float y = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(text, b.exactCenterX(), y, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
