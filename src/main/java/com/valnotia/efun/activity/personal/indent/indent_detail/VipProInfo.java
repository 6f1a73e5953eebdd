/*
 * Holds one ordered product as a Serializable bean: id, name, image string, attribute text, count
 * and two prices. These are exposed through plain getters and setters with no checks.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import java.io.Serializable;

public class VipProInfo implements Serializable {

    /**
     * Attribute text is stored as one string; nothing here splits or parses it.
     */
    public String getProProperty() {
        return proProperty;
    }

    public void setProProperty(String proProperty) {
        this.proProperty = proProperty;
    }

    /**
     * 产品属性
     */
    private String proProperty;
    /**
     * 实际支付
     */
    private double prePrice;
    /**
     * 产品ID
     */
    private String proId;
    /**
     * 原件
     */
    private double eqPrice;
    /**
     * 数量
     */
    private int proCount;
    /**
     * 产品名字
     */
    private String proName;
    /**
     * 产品图片
     */
    private String proImg;

    /**
     * 实际支付
     */
    public double getPrePrice() {
        return prePrice;
    }

    /**
     * No relation between prePrice and eqPrice is enforced, so either may be larger, zero or
     * negative.
     */
    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    /**
     * 产品原件
     */
    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    /**
     * 产品数量
     */
    public int getProCount() {
        return proCount;
    }

    /**
     * Any int is accepted, including zero or negative counts.
     */
    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * Returns the image string as set; nothing here checks that it is a usable address.
     */
    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }


}
