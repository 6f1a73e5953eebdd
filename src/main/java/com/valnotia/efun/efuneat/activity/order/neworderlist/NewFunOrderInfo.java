/*
 * Serializable bean for one entry in an order list, holding shop details, order amounts, codes, a
 * status and the buttons to show as BtnsInfo objects. Every field is private and is reached only
 * through its getter and setter pair. These store and return values with no checks or conversion,
 * so a field that is never set keeps its Java default: null for strings and the list, 0 for
 * numbers.
 */
package com.valnotia.efun.efuneat.activity.order.neworderlist;

import java.io.Serializable;
import java.util.List;

public class NewFunOrderInfo implements Serializable{
    private int shopType;//店铺类型
    private int isInvalid;//是否失效
 /*订单ID*/
    private String orderId;
    /*网点logo*/
    private String shopLogo;
   /*网点名称*/
    private String shopName;
   /**
    * Three separate double amounts; nothing here relates them to each other or to orderPrice, and
    * no total is derived in this class.
    */
   private double cost;
   private double cash;
   private double useIntegral;
 /*餐桌号*/
    private String tableNumber;
    /*订单时间*/
    private String orderTime;

  /* 自提码*/
    private String takingCode;
   /*网点Id*/
    private String shopId;
   /* 商品名称*/
    private String proName;

    /**
     * Numeric status code kept apart from statusDesc, which holds text; nothing here keeps the two
     * consistent.
     */
    private int status;
    /**
     * Buttons for this order; null until set.
     */
    private List<BtnsInfo> btns;
    /*订单金额*/
    private double orderPrice;
   /* 商品数量*/
    private int proCount;

    private String statusDesc;
    /**
     * orderType, checkType and openPayWay are plain ints whose values are not checked here; each
     * is 0 until set.
     */
    private int orderType;
    private int checkType;

    /**
     * Kept as a plain string; no URL format is checked.
     */
    private String teamCouponUrl;
    private int openPayWay;

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(double useIntegral) {
        this.useIntegral = useIntegral;
    }

    public String getTeamCouponUrl() {
        return teamCouponUrl;
    }

    public void setTeamCouponUrl(String teamCouponUrl) {
        this.teamCouponUrl = teamCouponUrl;
    }

    public int getOpenPayWay() {
        return openPayWay;
    }

    public void setOpenPayWay(int openPayWay) {
        this.openPayWay = openPayWay;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getProCount() {
        return proCount;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<BtnsInfo> getBtns() {
        return btns;
    }

    /**
     * Stores the caller's list by reference rather than copying it.
     */
    public void setBtns(List<BtnsInfo> btns) {
        this.btns = btns;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * The flag is an int, not a boolean, so callers compare it against a number; it is 0 until
     * set.
     */
    public int getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(int isInvalid) {
        this.isInvalid = isInvalid;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getTakingCode() {
        return takingCode;
    }

    public void setTakingCode(String takingCode) {
        this.takingCode = takingCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check; any int is stored as given.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
