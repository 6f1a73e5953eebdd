/*
 * Serializable holder pairing an order's buy id with its total. total is a boxed Double, so it can
 * be null when unset, unlike the primitive amounts in PayDataInfo.
 */
package com.valnotia.efun.efunplus.activity.pay;

import java.io.Serializable;

public class OrderIdMoneyInfo implements Serializable {
    /**
     * serialVersionUID: 4795143966391739067
     */
    private static final long serialVersionUID = 4795143966391739067L;
    private Double total;
    private String orderBuyId;

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getOrderBuyId() {
        return orderBuyId;
    }

    public void setOrderBuyId(String orderBuyId) {
        this.orderBuyId = orderBuyId;
    }
}
