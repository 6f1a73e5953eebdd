/*
 * Holds one cart entry's ids, a delivery type that starts at 0, and a set of store and pickup text
 * fields, reachable only through plain getters and setters. Implementing Serializable lets the
 * whole object be put into an Intent or Bundle as a single extra.
 */
package com.valnotia.efun.activity.indent;

import java.io.Serializable;

/**
 * Description : 实现序列化
 */
public class CartListInfo implements Serializable {

    /**
     * The ids are plain ints, so an entry that was never set reads as 0 rather than null.
     */
    private int cartId;
    private int productId;
    // 配送方式，默认 0
    private int deliveryType = 0;

    // 自提门店信息
    private String o2oShopId;
    /**
     * These string fields stay null until their setters are called; nothing here fills in
     * defaults.
     */
    private String o2oShopNo;
    private String o2oShopName;
    private String o2oShopAddress;
    private String pickUpMobile;
    private String pickUpName;

    /**
     * The setters store whatever value they are given, with no checks on range or null.
     */
    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getCartId() {
        return cartId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setO2oShopId(String o2oShopId) {
        this.o2oShopId = o2oShopId;
    }

    public String getO2oShopId() {
        return o2oShopId;
    }

    public void setO2oShopNo(String o2oShopNo) {
        this.o2oShopNo = o2oShopNo;
    }

    public String getO2oShopNo() {
        return o2oShopNo;
    }

    public void setO2oShopName(String o2oShopName) {
        this.o2oShopName = o2oShopName;
    }

    public String getO2oShopName() {
        return o2oShopName;
    }

    public void setO2oShopAddress(String o2oShopAddress) {
        this.o2oShopAddress = o2oShopAddress;
    }

    public String getO2oShopAddress() {
        return o2oShopAddress;
    }

    public void setPickUpMobile(String pickUpMobile) {
        this.pickUpMobile = pickUpMobile;
    }

    public String getPickUpMobile() {
        return pickUpMobile;
    }

    public void setPickUpName(String pickUpName) {
        this.pickUpName = pickUpName;
    }

    public String getPickUpName() {
        return pickUpName;
    }
}
