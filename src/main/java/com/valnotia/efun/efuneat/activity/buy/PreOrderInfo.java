/*
 * A serializable pre-order summary holding the shop id and name, the product list, prices, the
 * cash value usable and owed, the item count, a table-number flag, a snapshot string and an expiry
 * time. It is a plain bean: each field has a getter and a setter. Every setter returns void except
 * setSnap, which returns this for chaining.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;
import java.util.List;

/**
 * 简述：预下单信息
 */

public class PreOrderInfo implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 5794670828445980170L;
    /**
     * Starts as null. The getter returns the list itself, so changes made through it alter this
     * object.
     */
    private List<PreOrderDishInfo> proList = null; // 商品列表
    private String shopId;
    private String shopName;
    private double userCash; // 频富值
    private double orderPrice; // 订单优惠
    private double totalPrice; // 总价格
    private double onlyUseCashForUse; // 能用频富值
    private double needPayByCash; //需要支付
    private int totalCount; // 商品总数
    private boolean showEfunEatTip; //是否需要显示使用频富值
    private String snap;
    /**
     * Defaults to 1 when never set, while the other int fields default to 0.
     */
    private int useCashFlag=1;
    private int isUseTableNum; //后台有无台号 (0没有 1有)
    private String expireTime;

    public String getSnap() {
        return snap;
    }

    /**
     * The only setter here that returns this, so it can be chained, e.g.
     * info.setSnap(s).getSnap().
     */
    public PreOrderInfo setSnap(String snap) {
        this.snap = snap;
        return this;
    }

    public int getUseCashFlag() {
        return useCashFlag;
    }

    public void setUseCashFlag(int useCashFlag) {
        this.useCashFlag = useCashFlag;
    }

    public int getIsUseTableNum() {
        return isUseTableNum;
    }

    public void setIsUseTableNum(int isUseTableNum) {
        this.isUseTableNum = isUseTableNum;
    }

    public double getNeedPayByCash() {
        return needPayByCash;
    }

    public void setNeedPayByCash(double needPayByCash) {
        this.needPayByCash = needPayByCash;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getUserCash() {
        return userCash;
    }

    public void setUserCash(double userCash) {
        this.userCash = userCash;
    }

    public double getOnlyUseCashForUse() {
        return onlyUseCashForUse;
    }

    public void setOnlyUseCashForUse(double onlyUseCashForUse) {
        this.onlyUseCashForUse = onlyUseCashForUse;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<PreOrderDishInfo> getProList() {
        return proList;
    }

    /**
     * Stores the caller's list reference as given; no copy is made.
     */
    public void setProList(List<PreOrderDishInfo> proList) {
        this.proList = proList;
    }

    public boolean isShowEfunEatTip() {
        return showEfunEatTip;
    }

    public void setShowEfunEatTip(boolean showEfunEatTip) {
        this.showEfunEatTip = showEfunEatTip;
    }

    /**
     * Kept as the raw string it was set with; nothing here parses it as a time.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
