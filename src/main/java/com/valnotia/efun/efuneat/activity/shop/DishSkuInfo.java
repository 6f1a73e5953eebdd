/*
 * A serializable description of one SKU option of a dish: its property text, count, code, price
 * and eqPrice. DishSkuAdapter uses the property as the text of each option.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;

/**
 * 商品的各个规格信息
 *
 */
public class DishSkuInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized data readable.
     */
    private static final long serialVersionUID = -1383219259895659531L;

    private String property;
    /**
     * Stored as given with no range check, so zero or negative values pass through.
     */
    private int count;
    private String skuCode;
    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    /**
     * Declared among the methods, but it is serialized like the other fields.
     */
    private double eqPrice;

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

}
