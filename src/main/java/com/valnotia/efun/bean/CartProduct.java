/*
 * Represents one cart line as a mutable data object: product, SKU, cart and shop identifiers,
 * prices, quantities, stock limits and status codes, plus flags such as edit mode. Fields are
 * mostly declared after their accessors, and every getter and setter only reads or writes its
 * field, with no validation or link between fields.
 */
package com.valnotia.efun.bean;

public class CartProduct {

    /**
     * Status codes 0 to 4 for the status field; nothing here checks that status holds one of them,
     * and GoodsStore gives similar names different numbers.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_DOWN = 1;
    public static final int STATUS_LOCK = 2;
    public static final int STATUS_NO_GOODS = 3;
    public static final int STATUS_NO_STACK = 4;
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * setIsEdit and setEdit both write the same isEdit field, so either can be used.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public int getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(int orderChannel) {
        this.orderChannel = orderChannel;
    }

    private int orderChannel;
    /**
     * Capitalised field name; its accessors are isFlag and setFlag.
     */
    private boolean Flag;

    public boolean isFlag() {
        return Flag;
    }

    /**
     * The parameter flag differs from the field Flag only in case, so the bare assignment writes
     * the field.
     */
    public void setFlag(boolean flag) {
        Flag = flag;
    }



    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int cartCount;

    private int status;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    private String productName;
    private String skuImg;

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    private int cartId;
    /**
     * Prices are doubles, so summing several skuPrice values can carry binary rounding error, e.g.
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double skuPrice;
    private int productId;
    private String properties;

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public int getIsEfun() {
        return isEfun;
    }

    public void setIsEfun(int isEfun) {
        this.isEfun = isEfun;
    }

    public boolean isBeyond() {
        return beyond;
    }

    public void setBeyond(boolean beyond) {
        this.beyond = beyond;
    }

    /**
     * maxNum is a String while cartCount, skuCount and store_count are ints, so any numeric
     * comparison with them needs it parsed first, and parsing an empty or null value fails.
     */
    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    private int store_count;
    private int isEfun;
    private boolean beyond;
    private String maxNum;

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    private int skuCount;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    private String skuCode;

    public String getOrderShopId() {
        return orderShopId;
    }

    public void setOrderShopId(String orderShopId) {
        this.orderShopId = orderShopId;
    }

    private String orderShopId;

    public int getShopStatus() {
        return shopStatus;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    private int shopStatus;
    private double eqPrice;
}
