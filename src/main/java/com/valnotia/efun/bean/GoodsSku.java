/*
 * Describes one SKU of a goods item: its code, a valueIds string, an image, a count and two
 * prices, through plain accessors.
 */
package com.valnotia.efun.bean;

public class GoodsSku {

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    private String valueIds;

    public String getValueIds() {
        return valueIds;
    }

    public void setValueIds(String valueIds) {
        this.valueIds = valueIds;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public String getSkuImg() {
        return skuImg;
    }

    /**
     * skuPrice is a boxed Double and may be null, so unboxing it into a double throws
     * NullPointerException, while eqPrice is a primitive double that reads 0.0 until set.
     */
    public void setSkuPrice(Double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public Double getSkuPrice() {
        return skuPrice;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    public int getProCount() {
        return proCount;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    private String skuCode;
    private int proCount;
    private String skuImg;
    private double eqPrice;
    private Double skuPrice;
}
