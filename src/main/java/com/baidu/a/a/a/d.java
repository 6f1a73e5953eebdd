package com.baidu.a.a.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA1工具类，提供常用的 SHA1的摘要计算
 * 
 */
public final class d {
    /**
     * Get sha-1 calculated byte array
     * 
     * @param byteArray the source byte array
     * @return the calculated byte array
     */
    public static byte[] sha1(byte[] byteArray) {
        try {
            // Returns the 20-byte digest. A missing algorithm surfaces as an unchecked exception.
            return MessageDigest.getInstance("SHA-1").digest(byteArray);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
