/*
 * Holds the Weibo redirect URL constant, whose value is null.
 */
package com.valnotia.efun.share;

public interface ShareConfig {

    String redirectUrl = null;
}
