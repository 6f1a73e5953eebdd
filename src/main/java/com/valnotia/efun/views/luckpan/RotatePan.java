package com.valnotia.efun.views.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘: one sector per prize name, in two alternating colours, each with its name along the rim
 * and its picture below the name. At rotation 0 prize 0 is centred at the top and the others
 * follow clockwise. LuckPanLayout spins it.
 */
public class RotatePan extends View {

    private static final int[] SECTOR_COLORS = {Color.parseColor("#FFD24D"), Color.parseColor("#FFF4D6")};
    private static final long MS_PER_TURN = 1200;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF textOval = new RectF();
    private final RectF imageRect = new RectF();
    private final Path textPath = new Path();
    private String[] names = new String[0];
    private List<Bitmap> images = new ArrayList<>();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#E8412C"));
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 奖品名称, one sector each. */
    public void setStr(String[] names) {
        this.names = names == null ? new String[0] : names;
        invalidate();
    }

    /** 奖品图片, matched to the names by index; a sector without a picture shows only its name. */
    public void setImages(List<Bitmap> images) {
        this.images = images == null ? new ArrayList<Bitmap>() : images;
        invalidate();
    }

    int getCount() {
        return names.length;
    }

    /**
     * Turns clockwise from where the pan stands, decelerating, until prize position is at the top
     * after the given whole rounds, then tells the listener.
     */
    void startRotate(final int position, int rounds, final LuckPanLayout.AnimationEndListener listener) {
        float sweep = 360f / names.length;
        float from = getRotation() % 360;
        // Rotating by r puts prize i at i * sweep + r, so the pan must end on -i * sweep (mod 360).
        float rest = ((360 - position * sweep - from) % 360 + 360) % 360;
        float to = from + Math.max(0, rounds) * 360 + rest;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", from, to);
        animator.setDuration((long) ((to - from) / 360 * MS_PER_TURN) + 300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.endAnimation(position);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = names.length;
        if (count == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float textInset = radius / 8f + textPaint.getTextSize();
        textOval.set(oval);
        textOval.inset(textInset, textInset);
        float sweep = 360f / count;
        float imageSize = radius / 4f;
        for (int i = 0; i < count; i++) {
            // Angles run clockwise from three o'clock; -90 is the top.
            float start = -90 + i * sweep - sweep / 2f;
            sectorPaint.setColor(SECTOR_COLORS[i % 2]);
            canvas.drawArc(oval, start, sweep, true, sectorPaint);

            textPath.reset();
            textPath.addArc(textOval, start, sweep);
            canvas.drawTextOnPath(names[i], textPath, 0, 0, textPaint);

            if (i < images.size() && images.get(i) != null) {
                double mid = Math.toRadians(start + sweep / 2f);
                float d = radius / 2f;
                float ix = cx + (float) (d * Math.cos(mid));
                float iy = cy + (float) (d * Math.sin(mid));
                imageRect.set(ix - imageSize / 2f, iy - imageSize / 2f, ix + imageSize / 2f, iy + imageSize / 2f);
                canvas.save();
                // Upright as seen from the centre, like the name.
                canvas.rotate(start + sweep / 2f + 90, ix, iy);
                canvas.drawBitmap(images.get(i), null, imageRect, null);
                canvas.restore();
            }
        }
    }
}
