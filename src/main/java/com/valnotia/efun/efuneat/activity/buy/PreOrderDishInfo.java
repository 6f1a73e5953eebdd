/*
 * Carries one dish line of a pre-order: product and sku identifiers, name, properties, image,
 * several prices and discount values, cart count, status and a lottery time. It is a plain
 * Serializable bean whose getters and setters store and return each field as is. No value is
 * checked or derived, so any rule on these values lives with the code that fills or reads them.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;

/**
 * 描述：预下单菜品Bean
 */
public class PreOrderDishInfo implements Serializable {


    /**
     * The fixed serialVersionUID lets serialized copies stay readable after compatible changes to
     * the fields.
     */
    private static final long serialVersionUID = 6321168304021565758L;
    /**
     * Numeric fields default to 0 and text fields to null until set, so an unset id reads as 0
     * rather than failing.
     */
    private int proId;
    private double eqPrice;
    private String proName;
    private double supplierPrice;
    /**
     * Stored exactly as given; nothing here keeps it within any range.
     */
    private int cartNum;
    private double efunPrice;
    private String skuCode;
    private String properties;
    private String proImg;
    private double discountPrice;
    private double discount;
    /**
     * A plain int whose values this class gives no meaning to.
     */
    private int status;
    private int efunId;
    private String lotteryTime;

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public double getSupplierPrice() {
        return supplierPrice;
    }

    public void setSupplierPrice(double supplierPrice) {
        this.supplierPrice = supplierPrice;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public double getEfunPrice() {
        return efunPrice;
    }

    public void setEfunPrice(double efunPrice) {
        this.efunPrice = efunPrice;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEfunId() {
        return efunId;
    }

    public void setEfunId(int efunId) {
        this.efunId = efunId;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }
}
