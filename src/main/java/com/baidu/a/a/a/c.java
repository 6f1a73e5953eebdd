package com.baidu.a.a.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5算法
 * 
 * 
 */

public final class c {
    /**
     * 
     * @param str input string byte array
     * @param isUpperCase whether the output upper case
     * @return the md5 hex string
     */
    public static String toMd5(byte[] str, boolean isUpperCase) {
        try {
            // MD5 is requested by name; the checked NoSuchAlgorithmException is rethrown
            // unchecked. The 16-byte digest becomes 32 hex characters.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str);
            byte[] byteArray = messageDigest.digest();

            // 16进制数字
            String md5StrBuff = toHexString(byteArray, "", isUpperCase);

            return md5StrBuff;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Convert byte array as hexadecimal string
     * 
     * @param bytes the byte array
     * @param separator the byte separator in the string
     * @param isUpperCase whether the output upper case
     * @return the hex string
     */
    public static String toHexString(byte[] bytes, String separator, boolean isUpperCase) {
        StringBuilder hexStrBuffer = new StringBuilder();

        for (byte b : bytes) {
            // Masking with 0xFF avoids sign extension. Without it, -1 would print as "ffffffff"
            // instead of "ff".
            String b16 = Integer.toHexString(b & 0xFF);

            if (isUpperCase)
                b16 = b16.toUpperCase();

            // toHexString drops the leading zero, so 0x0A gives "a", padded here to "0a".
            if (b16.length() == 1)
                hexStrBuffer.append("0");

            // The separator also follows the last byte.
            hexStrBuffer.append(b16).append(separator);
        }

        return hexStrBuffer.toString();
    }
}
