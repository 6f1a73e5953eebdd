package com.valnotia.efun.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Splits a comma-separated list such as "1,2,,3"; pieces are kept as they are, empty ones
     * included. Null gives an empty list.
     */
    public static List<String> spltStr(String str) {
        List<String> list = new ArrayList<>();
        if (str != null) {
            for (String piece : str.split(",")) {
                list.add(piece);
            }
        }
        return list;
    }
}
