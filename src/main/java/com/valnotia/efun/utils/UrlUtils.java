package com.valnotia.efun.utils;

/**
 * Reading parameters out of scanned codes and URLs.
 */
public class UrlUtils {

    /**
     * The raw value of name in the query part of url ("a?x=1&name=2" gives "2"); null when the
     * parameter is absent.
     */
    public static String getParameter(String url, String name) {
        if (url == null || name == null) {
            return null;
        }
        int start = url.indexOf('?');
        String query = start >= 0 ? url.substring(start + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(name)) {
                return eq >= 0 ? pair.substring(eq + 1) : "";
            }
        }
        return null;
    }

    /**
     * True when the text holds the replacement character or control characters, as it does after
     * decoding bytes with the wrong charset.
     */
    public static boolean isMessyCode(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\uFFFD' || (Character.isISOControl(c) && !Character.isWhitespace(c))) {
                return true;
            }
        }
        return false;
    }
}
