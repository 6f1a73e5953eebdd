/*
 * Holds a refund's detail as a Serializable bean with plain accessors and no logic: number, order
 * time, pay type code, coupon number and two amounts.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import java.io.Serializable;

public class VipRefundDetailInfo implements Serializable {
    /*
     订单号
     */
    private String no;
    /*
     订单时间

     */
    private String orderTime;
    /*
     支付方式

     */
    private int payType;
    /*
    优惠券编号
     */
    private int couponNumber;
    /*
    商品总价
     */
    private double totalPrice;
    /*
    支付金额
     */
    private double cash;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * payType is an int code whose meanings aren't defined here.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
    }

    /**
     * The accessors are spelled Totla while the field is totalPrice, so tools that go by accessor
     * names see the property as totlaPrice. VipReturnDetailAty reads it through this getter.
     */
    public double getTotlaPrice() {
        return totalPrice;
    }

    public void setTotlaPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * cash and totalPrice are independent doubles; nothing derives or compares them.
     */
    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
