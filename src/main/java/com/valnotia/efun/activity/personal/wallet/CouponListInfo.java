/*
 * Serializable holder for one coupon's data, with a getter and setter for each field and no other
 * logic. CouponAdapter reads title, type, consumptionLimitDesc, useRangeLimit, useTimeLimit,
 * saleType and discountAmount to fill each row. The shop, coupon id, list type, expiration,
 * time-limit type, shop type, total and useWay fields are only carried along. Field declarations
 * are interleaved with the accessors, which changes nothing, because Java field order does not
 * affect access.
 */
package com.valnotia.efun.activity.personal.wallet;

import java.io.Serializable;

public class CouponListInfo implements Serializable {
    /**
     * A fixed serialization id keeps instances written by earlier builds readable after fields are
     * added.
     */
    private static final long serialVersionUID = -7274633752273544940L;
    private String title;
    /**
     * CouponAdapter hides the go button when this is 2; the default value 0 leaves the button
     * visible.
     */
    private int type;
    private String consumptionLimitDesc;
    private String useRangeLimit;
    private String useTimeLimit;
    private int useWay;
    /**
     * CouponAdapter hides the currency label and uses the smaller text size when this is 2.
     */
    private int saleType;
    /**
     * Held as a String so that TextView.setText gets text; an int would be taken as a resource id.
     */
    private String discountAmount;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    private String shopName;


    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private String shopId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    private String couponId;

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    private int listType;

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    private String expirationTime;

    public String getUseTimeLimitType() {
        return useTimeLimitType;
    }

    public void setUseTimeLimitType(String useTimeLimitType) {
        this.useTimeLimitType = useTimeLimitType;
    }

    private String useTimeLimitType;

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    private int shopType;

    public String getTotalCoupon() {
        return totalCoupon;
    }

    public void setTotalCoupon(String totalCoupon) {
        this.totalCoupon = totalCoupon;
    }

    private String totalCoupon;

    public int getUseWay() {
        return useWay;
    }

    public void setUseWay(int useWay) {
        this.useWay = useWay;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getConsumptionLimitDesc() {
        return consumptionLimitDesc;
    }

    public void setConsumptionLimitDesc(String consumptionLimitDesc) {
        this.consumptionLimitDesc = consumptionLimitDesc;
    }

    public String getUseRangeLimit() {
        return useRangeLimit;
    }

    public void setUseRangeLimit(String useRangeLimit) {
        this.useRangeLimit = useRangeLimit;
    }

    public String getUseTimeLimit() {
        return useTimeLimit;
    }

    public void setUseTimeLimit(String useTimeLimit) {
        this.useTimeLimit = useTimeLimit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
