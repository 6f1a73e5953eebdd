/*
 * Holds one order entry inside EfunEatOrderInfo: shop name, id and type, platform shop id, an o2o
 * flag, freight, delivery type, total cost and the EfunEatProductInfo lines. It has only plain
 * fields with getters and setters; totals are stored, not computed from the lines.
 */
package com.valnotia.efun.activity.indent.eat;

import java.io.Serializable;
import java.util.List;

public class EfunEatOrderListInfo implements Serializable {
    //o2o店铺标记
    private boolean o2oFlag4Shop;
    //订单详情列表
    private List<EfunEatProductInfo> orderDetails;
    //店铺名称
    private String targetName;
    //店铺id
    private String targetId;
    //运费
    private double freight;
    //配送方式
    private int deliveryType;
    //平台店铺id
    private String orderShopId;
    //店铺类型
    private int targetType;
    //总成本
    private double totalCost;

    public void setO2oFlag4Shop(boolean o2oFlag4Shop) {
        this.o2oFlag4Shop = o2oFlag4Shop;
    }

    public boolean getO2oFlag4Shop() {
        return o2oFlag4Shop;
    }

    /**
     * Stores the list reference itself; it must be a serializable list for the enclosing
     * Serializable objects to serialize.
     */
    public void setOrderDetails(List<EfunEatProductInfo> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public List<EfunEatProductInfo> getOrderDetails() {
        return orderDetails;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    /**
     * A primitive double, so unset freight reads 0.0, whereas ShopOrder keeps freight boxed and
     * its getter throws when freight is unset.
     */
    public double getFreight() {
        return freight;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Delivery type is held both here and on each EfunEatProductInfo; nothing keeps the two in
     * step.
     */
    public int getDeliveryType() {
        return deliveryType;
    }

    public void setOrderShopId(String orderShopId) {
        this.orderShopId = orderShopId;
    }

    public String getOrderShopId() {
        return orderShopId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public double getTotalCost() {
        return totalCost;
    }
}
