/*
 * Holds the pay-success response shown by PlusJoinSucceedAty: the pack id, taking code, merchant
 * id, seconds left before the lottery, and the list of ordered items. PlusJoinSucceedAty builds it
 * with fastjson, which matches JSON keys to these getters and setters. It reads the object when
 * filling the screen and again when routing after the countdown. SucceedDishesInfo describes one
 * row of the goods list shown by PlusJoinSucceedAdapter.
 */
package com.valnotia.efun.efunplus.activity.pay;

import java.io.Serializable;
import java.util.List;

public class PlusJoinSucceedInfo implements Serializable {
    private static final long serialVersionUID = 3229828928912984736L;
    /**
     * Sent as packId to the win-status check and to the detail or list screen.
     */
    private String efunPackId;
    /**
     * Shown as-is in the tv_code view.
     */
    private String takingCode;
    /**
     * Passed as SHOP_ID when going back to the shop.
     */
    private String merchantId;
    private String lotteryTime;
    private int productCount;
    private int efunPlusType;
    /**
     * Seconds until the lottery; PlusJoinSucceedAty multiplies it by 1000 for its countdown, so 0
     * finishes the timer almost at once.
     */
    private int leftSeconds;
    /**
     * Stays null if the response has no list, and the adapter then shows no rows.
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


    /**
     * One bought item: quantity, unit price as a double, optional property text and name. Being a
     * non-static inner class, each instance is tied to an enclosing PlusJoinSucceedInfo.
     */
    public class SucceedDishesInfo implements Serializable {

        private static final long serialVersionUID = 6785832788546272430L;
        private int number;
        private double price;
        private String productProperty;
        private String productName;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProductProperty() {
            return productProperty;
        }

        public void setProductProperty(String productProperty) {
            this.productProperty = productProperty;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
