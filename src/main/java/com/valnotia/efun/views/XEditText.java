/*
 * Holds a marker in the right compound-drawable slot. A single TextWatcher sends every user edit
 * through format(), which strips the separators and inserts them again according to the pattern.
 * The formatting flag marks edits the view makes itself so they do not trigger formatting again.
 * Every callback is also forwarded to the TextChangeListener. Marker visibility is recomputed
 * after each text change and each focus change.
 */
package com.valnotia.efun.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that groups its input by a pattern (e.g. {4, 4, 4, 4, 4} for a card number) joined by a
 * separator (a space unless set), and shows a marker at the right end. By default the marker
 * appears while the focused field has text and clears it; with the customized marker enabled it
 * always shows and a click goes to the MarkerClickListener instead.
 */
@SuppressLint("AppCompatCustomView")
public class XEditText extends EditText {

    /**
     * Never null, because setSeparator maps null to the empty string.
     */
    private String separator = " ";
    private int[] pattern;
    private boolean customizeMarkerEnable;
    private boolean formatting;
    /**
     * Index of a separator removed by a single backspace, or -1. Set in beforeTextChanged and used
     * and reset in afterTextChanged.
     */
    private int deletedSeparatorAt = -1;
    private Drawable marker;
    private TextChangeListener textChangeListener;
    private MarkerClickListener markerClickListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable from the layout is used as the marker. Otherwise the platform clear
        // icon is sized to 1.2 times the text size, because setCompoundDrawables uses bounds that
        // are already set.
        marker = getCompoundDrawables()[2];
        if (marker == null) {
            marker = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) (getTextSize() * 1.2f);
            marker.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // a backspace on a separator alone would be undone by format(), so it takes the
                // character before the separator with it
                deletedSeparatorAt = !formatting && count == separator.length() && after == 0 && start > 0
                        && separator.length() > 0 && s.subSequence(start, start + count).toString().equals(separator)
                        ? start : -1;
                // Forwarded even for edits the view makes while formatting, so the listener also
                // sees those changes.
                if (textChangeListener != null) textChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) textChangeListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    // Example: pattern {4,4}, text "1234 5678", backspace on the space at index 4.
                    // The text becomes "12345678", then index 3 is deleted to give "1235678",
                    // which format() turns into "1235 678".
                    if (pattern != null && deletedSeparatorAt > 0 && deletedSeparatorAt <= s.length()) {
                        formatting = true;
                        s.delete(deletedSeparatorAt - 1, deletedSeparatorAt);
                        formatting = false;
                    }
                    deletedSeparatorAt = -1;
                    // format() runs once per user edit. The nested callbacks from its own setText
                    // skip this branch.
                    format();
                }
                // Runs on internal passes as well, so the marker follows whatever text is finally
                // shown.
                updateMarker();
                if (textChangeListener != null) textChangeListener.afterTextChanged(s);
            }
        });
        updateMarker();
    }

    /** Group sizes in order; also limits the input to their sum plus the separators. */
    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        // Setting a pattern replaces any input filters already on the field.
        applyPattern();
    }

    public void setSeparator(String separator) {
        this.separator = separator == null ? "" : separator;
        applyPattern();
    }

    /** The text with every separator removed. */
    public String getNonSeparatorText() {
        String text = getText().toString();
        return separator.isEmpty() ? text : text.replace(separator, "");
    }

    public void setCustomizeMarkerEnable(boolean enable) {
        customizeMarkerEnable = enable;
        updateMarker();
    }

    public void setOnMarkerClickListener(MarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    private void applyPattern() {
        if (pattern != null) {
            int max = 0;
            for (int group : pattern) max += group;
            // For {4,4,4,4,4} with a one-character separator, the limit is 20 + 4 = 24.
            max += (pattern.length - 1) * separator.length();
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
        format();
    }

    /** Re-inserts the separators after each group, keeping the cursor after the same character. */
    private void format() {
        // Without a pattern or with an empty separator, the text is left exactly as typed.
        if (pattern == null || separator.isEmpty()) return;
        String raw = getNonSeparatorText();
        String text = getText().toString();
        int cursor = Math.min(getSelectionEnd(), text.length());
        // The cursor is tracked as the number of non-separator characters before it. With no
        // selection (-1) it goes to the end.
        int charsBeforeCursor = cursor < 0 ? raw.length() : text.substring(0, cursor).replace(separator, "").length();
        StringBuilder out = new StringBuilder();
        int newCursor = -1, pos = 0;
        // Groups stop when the characters run out, so no separator is left trailing.
        for (int g = 0; g < pattern.length && pos < raw.length(); g++) {
            if (g > 0) out.append(separator);
            int end = Math.min(raw.length(), pos + pattern[g]);
            for (; pos < end; pos++) {
                if (pos == charsBeforeCursor) newCursor = out.length();
                out.append(raw.charAt(pos));
            }
        }
        // Characters beyond the last group are appended without separators.
        if (pos < raw.length()) out.append(raw.substring(pos));
        // Not set means the cursor was after every character, so it goes to the end.
        if (newCursor < 0) newCursor = out.length();
        // The text is set only when it differs. This also ends the chain, because setText calls
        // back into the watcher.
        if (!out.toString().equals(text)) {
            formatting = true;
            setText(out);
            setSelection(Math.min(newCursor, length()));
            formatting = false;
        }
    }

    private void updateMarker() {
        if (marker == null) return;
        // By default the marker shows only while the field is focused and non-empty. The
        // customized marker shows always.
        boolean show = customizeMarkerEnable || (isFocused() && length() > 0);
        Drawable[] d = getCompoundDrawables();
        // Drawables are replaced only when the marker state flips, and the left, top and bottom
        // drawables are kept.
        if ((d[2] != null) != show) {
            setCompoundDrawables(d[0], d[1], show ? marker : null, d[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateMarker();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit area: an UP event whose x lies within the marker's width from the right padding
        // edge.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - marker.getBounds().width()) {
            if (customizeMarkerEnable && markerClickListener != null) {
                markerClickListener.onMarkerClick(event.getX(), event.getY());
            } else {
                // Clearing goes through the watcher, so listeners are told and the marker hides.
                setText("");
            }
            // Consuming the UP keeps EditText from handling this touch itself.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface MarkerClickListener {
        /** Coordinates of the click, relative to this view. */
        void onMarkerClick(float x, float y);
    }
}
