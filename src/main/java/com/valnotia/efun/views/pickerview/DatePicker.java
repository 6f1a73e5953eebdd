/*
 * Keeps the picked date and the year range in fields between calls, and builds a new dialog on
 * every show(). show() opens the year and month wheels on the stored date clamped into range, then
 * lets updateDays size the day wheel to that month. One listener on the year and month wheels
 * resizes the day wheel again after each change. Confirm copies the three wheel values back into
 * the fields through setSelectedItem, closes the dialog and only then calls the listener with the
 * formatted strings, so a later show() opens on that date.
 */
package com.valnotia.efun.views.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valnotia.efun.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择器: a dialog at the bottom of the screen with year, month and day wheels. Confirm hands
 * the picked date to the OnDatePickListener as strings, month and day padded to two digits
 * ("1990", "03", "07"), then closes. The day wheel follows the month's length, leap years included.
 */
public class DatePicker {

    private final Activity activity;
    private int startYear = 1970;
    private int endYear = 2100;
    /**
     * Starts at the default start year; setRange does not move it, but show() clamps it into
     * whatever range is set at that time.
     */
    private int selectedYear = startYear;
    /**
     * Months are 1-based here and are turned into Calendar's 0-based month only inside updateDays.
     */
    private int selectedMonth = 1;
    private int selectedDay = 1;
    private OnDatePickListener onDatePickListener;

    /**
     * @param mode 0, the only mode: year, month and day wheels
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    /** Years offered, both ends included. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** Date shown when the dialog opens; month is 1-12. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        // Clamping keeps a stored date that lies outside the range on the wheel: stored year 1960
        // with range 1970-2100 opens on 1970.
        final NumberPicker yearWheel = wheel(clamp(selectedYear, startYear, endYear), startYear, endYear);
        final NumberPicker monthWheel = wheel(clamp(selectedMonth, 1, 12), 1, 12);
        // Built as a one-day wheel, because updateDays reads the year and month wheels and so must
        // run after they exist; the next line sets the real length.
        final NumberPicker dayWheel = wheel(1, 1, 1);
        updateDays(yearWheel, monthWheel, dayWheel, selectedDay);
        // Only the year and month wheels get this listener. It passes the current day, so day 31
        // with the month turned to February becomes 28, or 29 in a leap year.
        NumberPicker.OnValueChangeListener lengthFollower = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(yearWheel, monthWheel, dayWheel, dayWheel.getValue());
            }
        };
        yearWheel.setOnValueChangedListener(lengthFollower);
        monthWheel.setOnValueChangedListener(lengthFollower);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        addWheel(wheels, yearWheel, "年");
        addWheel(wheels, monthWheel, "月");
        addWheel(wheels, dayWheel, "日");

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        TextView confirm = button("确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 gives each button half the bar, and their gravities push the
        // two texts to opposite edges.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered, so the next show opens on the date just picked.
                setSelectedItem(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
                // The fields are already updated at this point, so the listener below receives the
                // wheel values.
                dialog.dismiss();
                if (onDatePickListener != null) {
                    // The year stays unpadded, while month 3 and day 7 arrive as "03" and "07".
                    onDatePickListener.onDatePicked(String.valueOf(selectedYear),
                            twoDigits(selectedMonth), twoDigits(selectedDay));
                }
            }
        });

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        // A plain colour background drops the dialog frame's insets, so the sheet spans the width.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with the MATCH_PARENT width below, the window sits as a full-width strip along
        // the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private NumberPicker wheel(int value, int min, int max) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Stops the keyboard from opening on a tap in the wheel.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private void addWheel(LinearLayout parent, NumberPicker picker, String unit) {
        parent.addView(picker);
        TextView label = new TextView(activity);
        label.setText(unit);
        label.setPadding(dp(4), 0, dp(12), 0);
        parent.addView(label);
    }

    private TextView button(String text, int gravity) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(gravity);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        button.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        return button;
    }

    /** Sets the day wheel to the length of the chosen month and keeps the day inside it. */
    private void updateDays(NumberPicker year, NumberPicker month, NumberPicker day, int wantedDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months start at 0, so wheel month 2 (February) is set as 1. The clear() above
        // wipes the current time fields, leaving only this date for getActualMaximum.
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The maximum is set first so that setValue is checked against the new length. For
        // February 2024 days is 29; for February 2023 it is 28.
        day.setMaxValue(days);
        day.setValue(clamp(wantedDay, 1, days));
    }

    private static int clamp(int value, int min, int max) {
        // clamp(31, 1, 28) gives 28 and clamp(0, 1, 12) gives 1; if min exceeds max, the result is
        // min.
        return Math.max(min, Math.min(max, value));
    }

    private static String twoDigits(int value) {
        // Locale.US keeps ASCII digits whatever the device locale: 9 becomes "09" and 12 stays
        // "12".
        return String.format(Locale.US, "%02d", value);
    }

    private int dp(int dp) {
        // The cast truncates toward zero: 3 dp at density 1.5 is 4.5, which gives 4 px.
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }

    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
