package com.valnotia.efun.views.shapeimageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView. Every corner starts at 4dp; the top corners can be changed on their own (in dp), or the
 * whole image clipped to a circle. The clip applies to any drawable, placeholders included.
 */
@SuppressLint("AppCompatCustomView")
public class RoundedImageView extends ImageView {

    private static final int DEFAULT_RADIUS_DP = 4;

    // 左上、右上、右下、左下，像素
    private final float[] radii = new float[4];
    private boolean circle;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float r = dp(DEFAULT_RADIUS_DP);
        for (int i = 0; i < 4; i++) {
            radii[i] = r;
        }
    }

    public void setCornerTopLeftRadius(int dp) {
        setCorner(0, dp);
    }

    public void setCornerTopRightRadius(int dp) {
        setCorner(1, dp);
    }

    /**
     * true clips to the largest circle centred in the view; false goes back to the corner radii.
     */
    public void isCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    private void setCorner(int index, int dp) {
        radii[index] = dp(dp);
        invalidate();
    }

    private float dp(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (circle) {
            clipPath.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, new float[]{radii[0], radii[0], radii[1], radii[1],
                    radii[2], radii[2], radii[3], radii[3]}, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
