/*
 * Groups one shop's part of an order: shop id and name, freight, total cost, cart type and size,
 * user and product ids, order time, an o2o flag, a logistics-button flag and the list of CartItem
 * lines. Several numbers are kept in boxed fields but read through primitive getters. Some setters
 * come in boxed and primitive overloads that write the same field.
 */
package com.valnotia.efun.activity.indent;

import java.util.List;

public class ShopOrder {
    // 运费
    private Double freight;
    // 商家名称
    private String targetName;
    //订单总价格
    private Double totalCost;
    // 购物车类型
    private Integer cartType;
    // 本商家购物车产品的数量
    private Integer cartDetailSize;
    // 用户id
    private String userId;
    //产品id
    private Integer productId;
    private String targetId;
    private String orderTime;
    // o2o店铺标识
    private boolean o2oFlag4Shop;
    // 用户订单产品详情list
    private List<CartItem> orderDetails;
    // 是否显示物流按钮
    private int showLogisticsBtn;

    public int getShowLogisticsBtn() {
        return showLogisticsBtn;
    }

    public void setShowLogisticsBtn(int showLogisticsBtn) {
        this.showLogisticsBtn = showLogisticsBtn;
    }

    public void setO2oFlag4Shop(boolean o2oFlag4Shop) {
        this.o2oFlag4Shop = o2oFlag4Shop;
    }

    public boolean getO2oFlag4Shop() {
        return o2oFlag4Shop;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through
     * getOrderDetails; cartDetailSize is set separately and is not derived from the list.
     */
    public void setOrderDetails(List<CartItem> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public List<CartItem> getOrderDetails() {
        return orderDetails;
    }

    public void setCartDetailSize(int cartDetailSize) {
        this.cartDetailSize = cartDetailSize;
    }

    /**
     * Unboxes cartDetailSize, so it throws NullPointerException if called before
     * setCartDetailSize; the same holds for getProduct_id, getCart_type, getFreight and
     * getTotalCost.
     */
    public int getCartDetailSize() {
        return cartDetailSize;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Both setFreight overloads write the same field; a null passed here leaves it null, and a
     * later getFreight then throws.
     */
    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public void setTotalCost(Double totalCost) {
        this.totalCost = totalCost;
    }

    public void setCart_type(Integer cartType) {
        this.cartType = cartType;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }

    public String getUser_id() {
        return this.userId;
    }

    public void setProduct_id(int productId) {
        this.productId = productId;
    }

    public int getProduct_id() {
        return this.productId;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getFreight() {
        return this.freight;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Java picks this overload for an int argument and the Integer one for an Integer or a literal
     * null; for example, setCart_type(2) lands here.
     */
    public void setCart_type(int cartType) {
        this.cartType = cartType;
    }

    public int getCart_type() {
        return this.cartType;
    }

    public void setOrder_time(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrder_time() {
        return this.orderTime;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public double getTotalCost() {
        return this.totalCost;
    }
}
