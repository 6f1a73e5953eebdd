/*
 * Input filter that checks the whole text an edit would produce and rejects the new characters
 * when that text breaks the digit limits.
 */
package com.valnotia.efun.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount field to at most maxIntegerDigits digits before the point and decimalDigits
 * after it; an edit that would break this is dropped.
 */
public class DecimalInputFilter implements InputFilter {

    private final int maxIntegerDigits;
    private final int decimalDigits;

    public DecimalInputFilter(int maxIntegerDigits, int decimalDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the candidate text: what comes before the edit, the new characters, then what
        // follows the replaced range.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int point = result.indexOf('.');
        if (point != result.lastIndexOf('.')) {
            return "";
        }
        String integer = point < 0 ? result : result.substring(0, point);
        String decimal = point < 0 ? "" : result.substring(point + 1);
        // With limits 6 and 2, "12.345", "1234567" and ".5" are rejected, and with zero decimal
        // digits any point is; returning "" drops the input, while null keeps it as typed.
        if (point == 0 || integer.length() > maxIntegerDigits || decimal.length() > decimalDigits
                || (point >= 0 && decimalDigits == 0)) {
            return "";
        }
        return null;
    }
}
