package com.valnotia.efun.utils;

import java.security.MessageDigest;

/**
 * MD5 digests, used for passwords and request signs.
 */
public class DigestUtils {

    /**
     * The MD5 of the bytes as 32 lower-case hex digits, or null if MD5 is unavailable.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
