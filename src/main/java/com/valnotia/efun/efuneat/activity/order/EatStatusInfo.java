/*
 * Holds the state of one order: amounts, integral use, refunds, ids, codes, times and int status
 * flags. Each getter and setter stores and returns its value unchanged, so derived figures such as
 * totalRealPay or totalSaveUp are only what a caller set. toString() prints every instance field
 * as name=value, quoting String values.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

/**
 * 惠吃订单
 */
public class EatStatusInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible edits; changing
     * it breaks reading those copies back.
     */
    private static final long serialVersionUID = -6369687630471472787L;
    /**
     * All money amounts here are doubles defaulting to 0.0, so an amount that was never set cannot
     * be told apart from a real zero.
     */
    private double totalDiscountPay;
    // 总共优惠多少钱
    private double totalSaveUp;
    //点餐流水号
    private String orderNo = "";
    //点餐花销
    private double cost;
    private String orderId = "";
    //使用了的积分总数
    private double useIntegral;
    //预付款金额
    private double totalPrePay;
    //点餐金额
    private double total;
    //点餐时间
    private String orderTime = "";
    //取餐快捷码
    private String takingCode  = "";
    private double totalRealPay;
    //商户id
    private String shopId="";
    private double cash;
    //总原价
    private double totalOriginalPrice;
    //点餐状态
    private int status;
    /**
     * isClose, expire, shopHasProblem, tradeStatus, canCancel and status are raw ints that default
     * to 0; their meaning is not interpreted or checked here.
     */
    private int isClose;
    private String orderValidTime;
    private int expire;
    private String tableNumber;
    //转发推荐url
    private String shareUrl;
    /**
     * The explicit 0 equals the default int value, so it changes nothing about the start state.
     */
    private int isReturnCash=0;
    private int shopHasProblem;
    //订单交易状态
    private int tradeStatus;
    //订单是否可以取消
    private int canCancel;
    private double refund;
    /**
     * countDown is stored and returned unchanged; nothing in this class decrements or refreshes
     * it.
     */
    private long countDown;
    private double redEnvelope;
    private double refundCash;
    private double refundIntegral;

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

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

    public double getRedEnvelope() {
        return redEnvelope;
    }

    public void setRedEnvelope(double redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    public int getShopHasProblem() {
        return shopHasProblem;
    }

    public void setShopHasProblem(int shopHasProblem) {
        this.shopHasProblem = shopHasProblem;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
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

    /**
     * refundStr is kept separately from the double refund; setting one does not update the other,
     * so both must be set to stay consistent.
     */
    public String getRefundStr() {
        return refundStr;
    }

    public void setRefundStr(String refundStr) {
        this.refundStr = refundStr;
    }

    /**
     * Declared after its accessors; placement does not affect behavior.
     */
    private String refundStr;

    public int getIsReturnCash() {
        return isReturnCash;
    }

    public void setIsReturnCash(int isReturnCash) {
        this.isReturnCash = isReturnCash;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    /**
     * orderValidTime is a String and expire an int, kept independently; neither is derived from
     * the other.
     */
    public String getOrderValidTime() {
        return orderValidTime;
    }

    public void setOrderValidTime(String orderValidTime) {
        this.orderValidTime = orderValidTime;
    }

    public double getTotalDiscountPay() {
        return totalDiscountPay;
    }

    public void setTotalDiscountPay(double totalDiscountPay) {
        this.totalDiscountPay = totalDiscountPay;
    }

    public double getTotalSaveUp() {
        return totalSaveUp;
    }

    public void setTotalSaveUp(double totalSaveUp) {
        this.totalSaveUp = totalSaveUp;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(double useIntegral) {
        this.useIntegral = useIntegral;
    }

    public double getTotalPrePay() {
        return totalPrePay;
    }

    public void setTotalPrePay(double totalPrePay) {
        this.totalPrePay = totalPrePay;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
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

    public double getTotalRealPay() {
        return totalRealPay;
    }

    public void setTotalRealPay(double totalRealPay) {
        this.totalRealPay = totalRealPay;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(double totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * expTimeStr is likewise independent of expire and orderValidTime and stays null until set.
     */
    public String getExpTimeStr() {
        return expTimeStr;
    }

    public void setExpTimeStr(String expTimeStr) {
        this.expTimeStr = expTimeStr;
    }

    private String expTimeStr;

    @Override
    public String toString() {
        // String values are wrapped in single quotes, so an unset shareUrl prints shareUrl='null'
        // and a fresh orderNo prints orderNo=''. Doubles use Java's default formatting, so a total
        // of 25 prints total=25.0. The field order here differs from declaration order, and a new
        // field appears only if added to this concatenation.
        return "EatStatusInfo{" +
                "totalDiscountPay=" + totalDiscountPay +
                ", totalSaveUp=" + totalSaveUp +
                ", orderNo='" + orderNo + '\'' +
                ", cost=" + cost +
                ", orderId='" + orderId + '\'' +
                ", useIntegral=" + useIntegral +
                ", totalPrePay=" + totalPrePay +
                ", total=" + total +
                ", orderTime='" + orderTime + '\'' +
                ", takingCode='" + takingCode + '\'' +
                ", totalRealPay=" + totalRealPay +
                ", shopId='" + shopId + '\'' +
                ", cash=" + cash +
                ", totalOriginalPrice=" + totalOriginalPrice +
                ", status=" + status +
                ", isClose=" + isClose +
                ", orderValidTime='" + orderValidTime + '\'' +
                ", expire=" + expire +
                ", tableNumber='" + tableNumber + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", isReturnCash=" + isReturnCash +
                ", shopHasProblem=" + shopHasProblem +
                ", tradeStatus=" + tradeStatus +
                ", canCancel=" + canCancel +
                ", countDown=" + countDown +
                ", refund=" + refund +
                ", refundStr='" + refundStr + '\'' +
                ", redEnvelope=" + redEnvelope +
                ", refundCash=" + refundCash +
                ", refundIntegral=" + refundIntegral +
                ", expTimeStr='" + expTimeStr + '\'' +
                '}';
    }
}
