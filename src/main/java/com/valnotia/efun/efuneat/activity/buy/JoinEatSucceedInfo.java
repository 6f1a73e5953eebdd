/*
 * Holds the reply data that JoinEatSucceedAty shows: pack id, taking code, merchant id, remaining
 * seconds, the dish list and a few more values. JoinEatSucceedAty fills it through fastjson from
 * the reply's data. It then reads the pack id, code, merchant id, seconds and list; the class has
 * no logic of its own.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：凑吃中奖Bean
 */
public class JoinEatSucceedInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 3229828928912984736L;

    private String efunPackId;
    private String takingCode;
    private String merchantId;
    private String lotteryTime;
    private int productCount;
    private int efunPlusType;
    /**
     * Seconds left in the countdown; JoinEatSucceedAty multiplies it by 1000 for the timer.
     */
    private int leftSeconds;
    /**
     * Stays null when the reply has no list, and JoinEatSucceedAdapter then reports zero rows.
     */
    private List<SucceedDishesInfo> orderList = null;

    public String getEfunPackId() {
        return efunPackId;
    }

    public void setEfunPackId(String efunPackId) {
        this.efunPackId = efunPackId;
    }

    public String getTakingCode() {
        return takingCode;
    }

    public void setTakingCode(String takingCode) {
        this.takingCode = takingCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getEfunPlusType() {
        return efunPlusType;
    }

    public void setEfunPlusType(int efunPlusType) {
        this.efunPlusType = efunPlusType;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public List<SucceedDishesInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<SucceedDishesInfo> orderList) {
        this.orderList = orderList;
    }
}
