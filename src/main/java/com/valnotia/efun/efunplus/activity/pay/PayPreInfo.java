/*
 * Serializable bean of shop details and payment limits: shop number, id and name, the cash and
 * integral that may be used, a maximum buy total, and an int for open payment ways.
 */
package com.valnotia.efun.efunplus.activity.pay;

import java.io.Serializable;

public class PayPreInfo implements Serializable {


    /**
     * serialVersionUID: -7134457285637484918 序列化标识值，作用：保证序列化实例和反序列化实例的类版本一致
     */
    private static final long serialVersionUID = -7134457285637484918L;
    private String shopNo;
    private String shopId;
    private String shopName;
    /**
     * Defaults to 0 when not set, as canUseIntegral does.
     */
    private double canUseCash;
    private int canUseIntegral;
    /**
     * A boxed Double, unlike the primitive fields, so a missing limit stays null; callers that
     * unbox it must check for null first.
     */
    private Double buyTotalMaxLimit;
    private int openPayWay;

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getCanUseCash() {
        return canUseCash;
    }

    public void setCanUseCash(double canUseCash) {
        this.canUseCash = canUseCash;
    }

    public int getCanUseIntegral() {
        return canUseIntegral;
    }

    public void setCanUseIntegral(int canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public Double getBuyTotalMaxLimit() {
        return buyTotalMaxLimit;
    }

    public void setBuyTotalMaxLimit(Double buyTotalMaxLimit) {
        this.buyTotalMaxLimit = buyTotalMaxLimit;
    }

    public int getOpenPayWay() {
        return openPayWay;
    }

    public void setOpenPayWay(int openPayWay) {
        this.openPayWay = openPayWay;
    }
}
