/*
 * Serializable holder for one order button, made of its display text and an int type, each with a
 * plain getter and setter.
 */
package com.valnotia.efun.efuneat.activity.order.neworderlist;

import java.io.Serializable;

public class BtnsInfo implements Serializable{
    private String text;
    /**
     * Holds 0 until setType is called; no range is checked.
     */
    private int type;
    /**
     * 文案
     * */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 按钮类型
     * */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
