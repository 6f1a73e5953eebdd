package com.valnotia.efun.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Six boxes for a payment password, filled from a key pad: add and remove one digit at a time,
 * each entered digit shown as a dot. When the sixth digit arrives the whole password goes to the
 * InputFinishedListener.
 */
public class PayEditText extends View {

    private static final int LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputFinishedListener listener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.parseColor("#999999"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    /** Appends one digit; ignored once six are entered. */
    public void add(String value) {
        if (password.length() >= LENGTH || value == null) return;
        password.append(value);
        invalidate();
        if (password.length() == LENGTH && listener != null) {
            listener.onInputFinished(password.toString());
        }
    }

    /** Deletes the last digit, if any. */
    public void remove() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            invalidate();
        }
    }

    public void removeAll() {
        password.setLength(0);
        invalidate();
    }

    public void setOnInputFinishedListener(InputFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = linePaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half, top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half, bottom = getHeight() - getPaddingBottom() - half;
        float box = (right - left) / LENGTH;
        canvas.drawRect(left, top, right, bottom, linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(left + box * i, top, left + box * i, bottom, linePaint);
        }
        float radius = Math.min(box, bottom - top) / 8;
        for (int i = 0; i < password.length(); i++) {
            canvas.drawCircle(left + box * (i + 0.5f), (top + bottom) / 2, radius, dotPaint);
        }
    }

    public interface InputFinishedListener {
        void onInputFinished(String password);
    }
}
