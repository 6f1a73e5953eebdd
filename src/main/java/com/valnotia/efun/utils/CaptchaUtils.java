/*
 * Makes random four-character codes and draws each on a 180 by 60 bitmap, using one Random in a
 * lazily made single instance for characters, colours, skew, baseline and lines.
 */
package com.valnotia.efun.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Picture captcha: createCode makes the text, createCodeBitmap draws it with noise lines. The
 * caller compares the typed text ignoring case.
 */
public class CaptchaUtils {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH = 180;
    private static final int HEIGHT = 60;
    private static final int LINES = 4;

    private static CaptchaUtils instance;
    private final Random random = new Random();

    /**
     * Synchronized so that concurrent first calls all get the same instance.
     */
    public static synchronized CaptchaUtils getInstance() {
        if (instance == null) {
            instance = new CaptchaUtils();
        }
        return instance;
    }

    public String createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return sb.toString();
    }

    public Bitmap createCodeBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        // Splits the width into length plus one slots; for four characters step is 36 and the
        // glyphs start at x 21.6, 57.6, 93.6 and 129.6.
        int step = WIDTH / (code.length() + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Skew runs from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            // The baseline falls between 39 and 50 for a 36-pixel text size.
            float y = HEIGHT * 0.65f + random.nextInt(HEIGHT / 5);
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.6f), y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * Each channel stays below 160, so characters and lines are darker than the light grey
     * background.
     */
    private int randomColor() {
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
