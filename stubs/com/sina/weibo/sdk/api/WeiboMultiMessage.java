package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's share message: a web page and an image.
 */
public class WeiboMultiMessage {

    public WebpageObject mediaObject;
    public ImageObject imageObject;
}
