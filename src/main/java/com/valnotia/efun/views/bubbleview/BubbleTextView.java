package com.valnotia.efun.views.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 气泡TextView, used for the shop's reply under a comment: the text sits in a light grey rounded
 * box with a small arrow on the top edge, near the left, pointing up at the comment.
 */
public class BubbleTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final float arrowHeight;
    private final float arrowOffset;
    private final float radius;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        arrowHeight = 6 * density;
        arrowOffset = 16 * density;
        radius = 4 * density;
        paint.setColor(Color.parseColor("#F2F2F2"));
        int pad = (int) (8 * density);
        // The arrow takes room above the box, so the top padding grows by its height.
        setPadding(pad, pad + (int) arrowHeight, pad, pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(0, arrowHeight, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        path.moveTo(arrowOffset - arrowHeight, arrowHeight);
        path.lineTo(arrowOffset, 0);
        path.lineTo(arrowOffset + arrowHeight, arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
