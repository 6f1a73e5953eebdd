/*
 * Serializable holder for one cart event, made of an integer type, an integer product id and a SKU
 * string, each with a plain getter and setter.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;

/***
 * 购物车事件信息
 *
 */
public class CartEventInfo implements Serializable {

    /**
     * 版本号
     */
    private static final long serialVersionUID = -9207070990877803584L;
    /**
     * No values for type are defined here; it defaults to 0.
     */
    private int type;
    /**
     * proId
     */
    private int proId;
    /**
     * sku
     */
    private String sku;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getSku() {
        return sku;
    }

    /**
     * The SKU is stored as given and may be null.
     */
    public void setSku(String sku) {
        this.sku = sku;
    }
}
