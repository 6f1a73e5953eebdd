/*
 * Holds one lucky-money entry as plain fields with getters and setters, read by LuckMoneyAdapter
 * to fill a row and to pick what its go button does. It implements Serializable so instances can
 * pass through Java serialization.
 */
package com.valnotia.efun.activity.personal.wallet;

import java.io.Serializable;

public class LuckyMoneyListInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written by one build readable by another while the
     * field layout stays compatible. Changing it makes previously serialized entries fail to load.
     */
    private static final long serialVersionUID = 7337981032152143542L;

    /**
     * Kept as text. The adapter parses it as a double for formatting and shows it unchanged when
     * parsing fails.
     */
    private String discountAmount;//面值
    /**
     * LuckMoneyAdapter maps type to the tap action: 1 and 3 post different EventBus events and
     * finish the activity, 4 opens the shopping screen, 5 opens url, and 2 does nothing.
     */
    private int type;
    private String url;//活动页面地址
    private String useRangeLimit;//使用范围限制
    private String consumptionLimitDesc;//消费金额限制
    private String useTimeLimit;//使用效期限制
    private String title;//券标题
    /**
     * A useWay of 1 combined with a saleType of 2 makes the adapter open url before type is
     * consulted.
     */
    private int useWay;
    /**
     * A saleType of 2 hides the currency text and shrinks the amount to 18sp in the adapter row;
     * other values show the currency text at 40sp.
     */
    private int saleType;
    private int useTimeLimitType;
    private int listType;
    private String expirationTime;//过期时间
    private String couponId;
    private String totalCoupon;//数量
    private int shopType;


    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getUseTimeLimitType() {
        return useTimeLimitType;
    }

    public void setUseTimeLimitType(int useTimeLimitType) {
        this.useTimeLimitType = useTimeLimitType;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getTotalCoupon() {
        return totalCoupon;
    }

    public void setTotalCoupon(String totalCoupon) {
        this.totalCoupon = totalCoupon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUseRangeLimit() {
        return useRangeLimit;
    }

    public void setUseRangeLimit(String useRangeLimit) {
        this.useRangeLimit = useRangeLimit;
    }

    public String getConsumptionLimitDesc() {
        return consumptionLimitDesc;
    }

    public void setConsumptionLimitDesc(String consumptionLimitDesc) {
        this.consumptionLimitDesc = consumptionLimitDesc;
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
}
