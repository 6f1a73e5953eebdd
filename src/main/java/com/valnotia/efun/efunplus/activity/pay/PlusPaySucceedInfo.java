/*
 * Serializable data holder for a successful order, pairing one OrderBuy summary with a list of
 * OrderBuyDetail lines. Both nested classes are inner, non-static classes, so each of their
 * instances holds a reference to an enclosing PlusPaySucceedInfo. All values are set and read only
 * through plain setters and getters.
 */
package com.valnotia.efun.efunplus.activity.pay;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 本店预埋单下单成功
 */
public class PlusPaySucceedInfo implements Serializable {

    /**
     * The serialized form stays compatible only as long as this value is kept the same.
     */
    private static final long serialVersionUID = 6296560452123655092L;

    private OrderBuy orderBuy;
    /**
     * The list is null until the setter is called, so callers must check it before iterating.
     */
    private List<OrderBuyDetail> orderBuyDetailList = null;

    public OrderBuy getOrderBuy() {
        return orderBuy;
    }

    public void setOrderBuy(OrderBuy orderBuy) {
        this.orderBuy = orderBuy;
    }

    public List<OrderBuyDetail> getOrderBuyDetailList() {
        return orderBuyDetailList;
    }

    public void setOrderBuyDetailList(List<OrderBuyDetail> orderBuyDetailList) {
        this.orderBuyDetailList = orderBuyDetailList;
    }

    public class OrderBuy implements Serializable {
        private double total;//预埋单实付金额
        private int tenMinute;
        private String merchantName;//商家名称
        private int buyPayOffTime;//预埋单付款截止时间
        private String id;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public int getTenMinute() {
            return tenMinute;
        }

        public void setTenMinute(int tenMinute) {
            this.tenMinute = tenMinute;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public int getBuyPayOffTime() {
            return buyPayOffTime;
        }

        public void setBuyPayOffTime(int buyPayOffTime) {
            this.buyPayOffTime = buyPayOffTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Each detail line holds a quantity and a price and nothing else.
     */
    public class OrderBuyDetail implements Serializable {

        private int number;
        private double price;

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
    }
}
