package com.valnotia.efun.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Countdown and timestamp texts. The second* methods take a count of seconds left.
 */
public class TimeUtils {

    private static String two(long n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /**
     * Minutes and seconds, two digits each: 125 gives {"02", "05"}.
     */
    public static String[] secondToDS(long second) {
        if (second < 0) {
            second = 0;
        }
        return new String[]{two(second / 60), two(second % 60)};
    }

    /**
     * "mm:ss": 125 gives "02:05".
     */
    public static String timeToDs(long second) {
        String[] ds = secondToDS(second);
        return ds[0] + ":" + ds[1];
    }

    /**
     * Minutes and seconds as digits only: 125 gives "0205".
     */
    public static String timeToPulisNoFormat(long second) {
        String[] ds = secondToDS(second);
        return ds[0] + ds[1];
    }

    /**
     * "HH:mm:ss": 3661 gives "01:01:01".
     */
    public static String secondToHDS(long second) {
        if (second < 0) {
            second = 0;
        }
        return two(second / 3600) + ":" + two(second % 3600 / 60) + ":" + two(second % 60);
    }

    /**
     * "H小时m分s秒" for order countdowns: 3661 gives "1小时1分1秒".
     */
    public static String secondToOrderHDS(long second) {
        if (second < 0) {
            second = 0;
        }
        return second / 3600 + "小时" + second % 3600 / 60 + "分" + second % 60 + "秒";
    }

    /**
     * As secondToOrderHDS with two-digit minutes and seconds: 3661 gives "1小时01分01秒".
     */
    public static String secondToOrderHDSS(long second) {
        if (second < 0) {
            second = 0;
        }
        return second / 3600 + "小时" + two(second % 3600 / 60) + "分" + two(second % 60) + "秒";
    }

    /**
     * As secondToOrderHDS, leaving out the hours when there are none: 61 gives "1分1秒".
     */
    public static String secondToOrderHDSSpecial(long second) {
        if (second < 0) {
            second = 0;
        }
        String ms = second % 3600 / 60 + "分" + second % 60 + "秒";
        return second >= 3600 ? second / 3600 + "小时" + ms : ms;
    }

    /**
     * Milliseconds as "d天h小时m分s秒", leading zero parts left out.
     */
    public static String formatDuring(long millis) {
        long days = millis / (1000 * 60 * 60 * 24);
        long hours = millis % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long minutes = millis % (1000 * 60 * 60) / (1000 * 60);
        long seconds = millis % (1000 * 60) / 1000;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (days > 0 || hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        return sb.append(seconds).append("秒").toString();
    }

    /**
     * Milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeLongToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * The date part of "yyyy-MM-dd HH:mm:ss"; the text as it is when it does not parse.
     */
    public static String getYMD(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /**
     * The "HH:mm" part of "yyyy-MM-dd HH:mm:ss"; the text as it is when it does not parse.
     */
    public static String getHM(String time) {
        return reformat(time, "HH:mm");
    }

    private static String reformat(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (Exception e) {
            return time;
        }
    }
}
