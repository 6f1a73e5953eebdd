/*
 * Serializable data holder for one order's amounts, counters and flags, with a plain getter and
 * setter per field and no logic or validation between them. Numeric and boolean fields start at
 * zero or false, and the three String fields start as empty strings. A fresh or partly filled
 * instance therefore never returns a null string unless a setter was given null. isAllTurnover and
 * canCancel are held as int, not boolean, so they are read and compared as numbers.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

public class EfunOrderInfo implements Serializable {

    /**
     * Fixed version id: serialized copies stay readable across class changes only while this value
     * stays the same and the field types remain compatible.
     */
    private static final long serialVersionUID = 6827421802771497879L;

    private boolean allLottery;
    private double total;
    private double cost;
    private int isAllTurnover;
    private String efunId = "";
    private String lotteryTime = "";
    private double useIntegral;
    private int countDown;
    private String totalCount = "";
    private double cash;
    private int status;
    private double price;
    private int expire;
    private double refundStr;
    private int canCancel;
    private double refund;
    private double refundCash;
    private double refundIntegral;

    public double getRefundCash() {
        return refundCash;
    }

    public void setRefundCash(double refundCash) {
        this.refundCash = refundCash;
    }

    public double getRefundIntegral() {
        return refundIntegral;
    }

    public void setRefundIntegral(double refundIntegral) {
        this.refundIntegral = refundIntegral;
    }

    public double getRefundStr() {
        return refundStr;
    }

    public void setRefundStr(double refundStr) {
        this.refundStr = refundStr;
    }

    public int getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(int canCancel) {
        this.canCancel = canCancel;
    }

    public double getRefund() {
        return refund;
    }

    public void setRefund(double refund) {
        this.refund = refund;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    /**
     * The boolean accessor pair isAllLottery/setAllLottery makes the bean property name
     * allLottery.
     */
    public boolean isAllLottery() {
        return allLottery;
    }

    public void setAllLottery(boolean allLottery) {
        this.allLottery = allLottery;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getIsAllTurnover() {
        return isAllTurnover;
    }

    public void setIsAllTurnover(int isAllTurnover) {
        this.isAllTurnover = isAllTurnover;
    }

    public String getEfunId() {
        return efunId;
    }

    public void setEfunId(String efunId) {
        this.efunId = efunId;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public double getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(double useIntegral) {
        this.useIntegral = useIntegral;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds a one-line, brace-delimited text for logging. For example, a fresh instance prints as
     * EfunOrderInfo{isAllLottery=false, total=0.0, cost=0.0, isAllTurnover=0, efunId='', ... and
     * ends with refund=0.0}. The label isAllLottery comes from the literal, not from the field
     * name.
     */
    @Override
    public String toString() {
        return "EfunOrderInfo{" +
                "isAllLottery=" + allLottery +
                ", total=" + total +
                ", cost=" + cost +
                ", isAllTurnover=" + isAllTurnover +
                ", efunId='" + efunId + '\'' +
                ", lotteryTime='" + lotteryTime + '\'' +
                ", useIntegral=" + useIntegral +
                ", countDown=" + countDown +
                ", totalCount='" + totalCount + '\'' +
                ", cash=" + cash +
                ", status=" + status +
                ", price=" + price +
                ", expire=" + expire +
                ", refundStr='" + refundStr + '\'' +
                ", canCancel=" + canCancel +
                ", refund=" + refund +
                '}';
    }
}
