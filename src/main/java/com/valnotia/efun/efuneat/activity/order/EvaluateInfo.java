/*
 * Serializable aggregate of one shop, its product entries and an order id. Unlike the String
 * fields of its parts, all three fields start as null. The list is stored and returned by
 * reference, without copying.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;
import java.util.List;

public class EvaluateInfo implements Serializable {

    private EvaShopInfo shop;
    private List<EvaProductInfo> products;
    private String orderId;

    public EvaShopInfo getShop() {
        return shop;
    }

    public void setShop(EvaShopInfo shop) {
        this.shop = shop;
    }

    public List<EvaProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<EvaProductInfo> products) {
        this.products = products;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
