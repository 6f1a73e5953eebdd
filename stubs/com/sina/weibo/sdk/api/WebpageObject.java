package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's shared web page.
 */
public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
}
