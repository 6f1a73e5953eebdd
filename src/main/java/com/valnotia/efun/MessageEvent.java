/*
 * Carries an EventBus message: an integer code that subscribers switch on, plus an optional tag
 * and payload.
 */
package com.valnotia.efun;

public class MessageEvent {

    public int code;
    public String tag;
    public Object data;

    public MessageEvent(String tag, int code, Object data) {
        this.tag = tag;
        this.code = code;
        this.data = data;
    }

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent() {
    }
}
