package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK's helpers: a unique id for a shared object.
 */
public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
