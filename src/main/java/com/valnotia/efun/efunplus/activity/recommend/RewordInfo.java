/*
 * One reward entry in a recommend detail, holding an integer price, an integer isSend value and a
 * description. RewordAdapter shows only the price and the description.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import java.io.Serializable;

public class RewordInfo implements Serializable {
    private static final long serialVersionUID = 7155042883350252649L;

    private int price;
    private int isSend;
    private String desc;

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
