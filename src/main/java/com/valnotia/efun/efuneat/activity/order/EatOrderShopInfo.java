/*
 * Holds an order's shop name, logo path and shop id as a Serializable bean with getters, setters
 * and a toString; each field starts as "" so unset values read as empty text. No serialVersionUID
 * is declared, so Java computes one from the class's structure, and a change to its members can
 * make previously serialized copies unreadable.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

/**
 * Efun Eat 订单的店铺信息
 *
 */
public class EatOrderShopInfo implements Serializable {

    private String shopName = ""; // 店铺名称
    private String logo = ""; // 店铺LOGO图片
    private String shopId = ""; // 店铺ID

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Each value is printed in single quotes, so empty fields show as ''.
     */
    @Override
    public String toString() {
        return "EatOrderShopInfo{" +
                "shopName='" + shopName + '\'' +
                ", logo='" + logo + '\'' +
                ", shopId='" + shopId + '\'' +
                '}';
    }
}
