/*
 * Serializable wrapper that groups a ShopInfo, an OtherInfo, an OrderInfo and a list of
 * ProductInfo. Getters return the very objects that were set, not copies, so changes made through
 * them show in this wrapper too.
 */
package com.valnotia.efun.efuneat.activity.order.neworder.info;

import java.io.Serializable;
import java.util.List;

public class ProductDeatlInfo implements Serializable{

    private ShopInfo shop;

    public ShopInfo getShop() {
        return shop;
    }

    public void setShop(ShopInfo shop) {
        this.shop = shop;
    }

    public OtherInfo getOthers() {
        return others;
    }

    public void setOthers(OtherInfo others) {
        this.others = others;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }

    private OtherInfo others;
    private OrderInfo order;
    /**
     * Java serialization succeeds only if the List implementation given here is itself
     * Serializable.
     */
    private List<ProductInfo> products;

}
