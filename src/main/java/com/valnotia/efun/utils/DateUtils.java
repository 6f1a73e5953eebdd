package com.valnotia.efun.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and display.
 */
public class DateUtils {

    /**
     * Milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeLongToString(long time) {
        return getyMdhmsFormat(time);
    }

    public static String getyMdhmsFormat(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * Parses the text with the pattern; null when it does not parse.
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whole days from now until the date, counted up, as "N天"; "0天" for a past or null date.
     */
    public static String getDayCount(Date date) {
        long days = 0;
        if (date != null) {
            long left = date.getTime() - System.currentTimeMillis();
            if (left > 0) {
                days = (left + 24L * 3600 * 1000 - 1) / (24L * 3600 * 1000);
            }
        }
        return days + "天";
    }
}
