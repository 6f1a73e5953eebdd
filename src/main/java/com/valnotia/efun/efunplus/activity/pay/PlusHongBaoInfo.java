/*
 * Serializable bean for one redpack entry: id, type, title, description, price, a consumption
 * limit and an expiry time kept as a string, plus a selected flag. selected is a local int that
 * starts at 0 and changes only through its setter.
 */
package com.valnotia.efun.efunplus.activity.pay;

import java.io.Serializable;

public class PlusHongBaoInfo implements Serializable {


    /**
     * serialVersionUID: -8834863529674475152 序列化标识值，作用：保证序列化实例和反序列化实例的类版本一致
     */
    private static final long serialVersionUID = -8834863529674475152L;
    private int redpackId;
    private int redpackType;
    private String title;
    private String desc;
    private double price;
    /**
     * A plain double; this class does not compare it with price or any total.
     */
    private double consumptionLimit;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String expTime;

    private int selected = 0;

    public int getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(int redpackId) {
        this.redpackId = redpackId;
    }

    public int getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(int redpackType) {
        this.redpackType = redpackType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getConsumptionLimit() {
        return consumptionLimit;
    }

    public void setConsumptionLimit(double consumptionLimit) {
        this.consumptionLimit = consumptionLimit;
    }

    public String getExpTime() {
        return expTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
