/*
 * Builds a vertical stack of rows, each holding up to three text keys, and rebuilds every row from
 * scratch on each setKeyboardKeys call. The thin gaps between keys are margins that let the grey
 * background show through. Each key's click handler reads the listener field at click time, so the
 * listener can be set before or after the keys.
 */
package com.valnotia.efun.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On-screen key pad, three keys a row, built from the labels given to setKeyboardKeys. A click
 * reports the key's index in that array and its label.
 */
public class Keyboard extends LinearLayout {

    private static final int COLUMNS = 3;
    private KeyClickListener listener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#dddddd"));
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        // Row height is fixed at 52dp, converted to pixels for this screen.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        // The cast binds before the division, so density 3.0 gives 3/2 = 1 px and density 1.5
        // gives 1/2 = 0, which the max raises to 1 px.
        int line = Math.max(1, (int) getResources().getDisplayMetrics().density / 2);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indices 0, 3, 6 and so on, so row is never null when a key is
            // added. An empty array leaves the pad empty.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowLp.topMargin = line;
                addView(row, rowLp);
            }
            final int position = i;
            final String value = keys[i];
            TextView key = new TextView(getContext());
            key.setText(value);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setTextColor(Color.parseColor("#333333"));
            key.setBackgroundColor(Color.WHITE);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before a listener is set are dropped.
                    if (listener != null) {
                        listener.onKeyClick(position, value);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among its own keys. With 10 labels,
            // the last row holds a single key that spans the full width.
            LayoutParams keyLp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Only the second and third keys get a left margin, so the gaps sit between keys and
            // not at the row's left edge.
            if (i % COLUMNS != 0) keyLp.leftMargin = line;
            row.addView(key, keyLp);
        }
    }

    public void setOnClickKeyboardListener(KeyClickListener listener) {
        this.listener = listener;
    }

    public interface KeyClickListener {
        void onKeyClick(int position, String value);
    }
}
