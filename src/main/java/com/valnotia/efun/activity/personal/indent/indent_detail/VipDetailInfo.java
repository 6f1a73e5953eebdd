/*
 * Carries one order's detail as a Serializable bean with plain getters and setters and no logic.
 * It holds the shop id and name, contact name and phone, and the delivery address split into
 * province, city, district and street text. Money amounts are doubles, status and flag values are
 * int codes, and the ordered products are a list of VipProInfo. Nothing checks the fields or
 * relates them to each other, so any consistency between them, such as total against cash and
 * freight, is up to whoever fills the object.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import java.io.Serializable;
import java.util.List;

public class VipDetailInfo implements Serializable{
    /**
     * 短信发送地址信息
     */
    private String o2oAddress;

    /**
     * Money is held in doubles here, so values such as 0.1 aren't exact. Round when formatting or
     * comparing.
     */
    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    /**
     * 优惠券抵扣
     */
    private double couponDiscount;

    /**
     * Kept apart from the address, prvName, cityName and areaName fields; nothing here joins or
     * checks them.
     */
    public String getO2oAddress() {
        return o2oAddress;
    }

    public void setO2oAddress(String o2oAddress) {
        this.o2oAddress = o2oAddress;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * 店铺名称
     */
    private String targetName;
    /*
     * 订单id
     */
    private String orderId;
    /**
     * 是否允许超卖
     */
    private int isOverSell;
    /**
     * 超时取消
     */
    private int isOverSend;
    /**
     * 快递费用
     */
    private double freight;
    /**
     * 订单状态
     */
    private int orderStatus;
    /*
     * 是否直营
     */
    private int isDirectBuy;
    /*
      支付费用
     */
    private double total;
    /*
     订单时间
     */
    private String orderTime;
    /*
     城市
     */
    private String cityName;
    /*
     区县
     */
    private String areaName;
    /**
     * 用户支付金额
     */
    private double cash;
    /*
     收货地址
     */
    private String address;
    /*
     店铺id
     */
    private String targetId;

    /**
     * Province is one of four address parts kept as separate strings. Callers build the full
     * address themselves, and any part may be null if never set.
     */
    public String getPrvName() {
        return prvName;
    }

    /**
     * 省
     */
    private String prvName;

    public void setPrvName(String prvName) {
        this.prvName = prvName;
    }

    /*
     终端
     */
    private int platform;

    /**
     * An int code whose values are not defined in this class.
     */
    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
    /*
      订单产品
     */
    private List<VipProInfo> proList;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /*
      联系方式
     */
    private String mobile;
    /*
      联系人
     */
    private String concat;

    /**
     * Returns the contact name, held in a field named concat. The getter and setter keep that
     * spelling, so it is the property name bean tools see.
     */
    public String getConcat() {
        return concat;
    }

    public void setConcat(String concat) {
        this.concat = concat;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIsOverSend() {
        return isOverSend;
    }

    public void setIsOverSend(int isOverSend) {
        this.isOverSend = isOverSend;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    /**
     * Status is an int code whose values aren't defined here, so screens that branch on it hold
     * the mapping.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * isDirectBuy, isOverSell and isOverSend are ints used as flags, and nothing limits them to 0
     * or 1.
     */
    public int getIsDirectBuy() {
        return isDirectBuy;
    }

    public void setIsDirectBuy(int isDirectBuy) {
        this.isDirectBuy = isDirectBuy;
    }

    public int getIsOverSell() {
        return isOverSell;
    }

    public void setIsOverSell(int isOverSell) {
        this.isOverSell = isOverSell;
    }

    /**
     * total and cash are stored independently. The bean does not derive one from the other, or
     * from freight and couponDiscount.
     */
    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Order time stays the string it was set with; no parsing or format check happens here.
     */
    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the list held by this object, not a copy, or null if no list was set. Changes made
     * through it alter this object.
     */
    public List<VipProInfo> getProList() {
        return proList;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show here too.
     */
    public void setProList(List<VipProInfo> proList) {
        this.proList = proList;
    }
}
