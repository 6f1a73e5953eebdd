/*
 * Describes one product line of an eat order: id, name, image, SKU code and price, quantity,
 * properties, delivery type, discount name, an o2o flag and an integer flag. It is a plain
 * Serializable holder; no method derives any value, such as a line total, from its fields.
 */
package com.valnotia.efun.activity.indent.eat;

import java.io.Serializable;

public class EfunEatProductInfo implements Serializable {
    private String discountName;
    //丰九商品标记
    private int efunNineFlag;
    //商品id
    private int proId;
    //配送方式
    private int deliveryType;
    //规格价格
    private double skuPrice;
    //商品数量
    private int proNums;
    //商品名称
    private String proName;
    //是否o2o商品
    private boolean o2oFlag;
    //规格编码
    private String skuCode;
    //商品图片
    private String proImg;
    //商品属性
    private String properties;

    /**
     * discountName has no default, so it reads null until set.
     */
    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getDiscountName() {
        return discountName;
    }

    /**
     * An int here, while CartItem holds the same-named flag as a String, so moving a value between
     * the two needs a conversion.
     */
    public void setEfunNineFlag(int efunNineFlag) {
        this.efunNineFlag = efunNineFlag;
    }

    public int getEfunNineFlag() {
        return efunNineFlag;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProId() {
        return proId;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setProNums(int proNums) {
        this.proNums = proNums;
    }

    public int getProNums() {
        return proNums;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProName() {
        return proName;
    }

    public void setO2oFlag(boolean o2oFlag) {
        this.o2oFlag = o2oFlag;
    }

    /**
     * Named getO2oFlag only; CartItem offers both getO2oFlag and isO2oFlag for its flag, but this
     * class has no isO2oFlag.
     */
    public boolean getO2oFlag() {
        return o2oFlag;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public String getProImg() {
        return proImg;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getProperties() {
        return properties;
    }
}
