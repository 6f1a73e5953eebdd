package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MessageDetailBean {
    private int msgId;
    private String msgCode;
    private String title;
    private String content;
    private String releaseTime;
    /**
     * The id of the order or item the message is about.
     */
    private String typeTargetId;
    private String orderId;
    private String skuImg;
}
