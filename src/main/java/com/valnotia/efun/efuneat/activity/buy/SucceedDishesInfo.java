/*
 * A serializable bean for one product line on the order-success page: its quantity, price,
 * property text and name, each with a plain getter and setter.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;

/**
 * 简述：下单成功页面产品类
 */

public class SucceedDishesInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable across compatible changes.
     */
    private static final long serialVersionUID = 6785832788546272430L;
    private int number; // 数量
    private double eqPrice; // 对应价格
    private String productProperty; // 属性
    private String productName; // 商品名称

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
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
