/*
 * Serializable summary of a checkout. It holds order totals with ForEat variants, integral and
 * cash balances with their usable parts, the table number, validity and rule texts, red-pack
 * settings, and the per-shop breakdown in shopConsume, whose BuyShopInfo entries carry their
 * BuyProductInfo lists. It only stores what its setters receive and derives no field from another,
 * so totals and the shop list agree only if whoever fills them keeps them in step.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;
import java.util.List;

public class BuyPreInfo implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = -733979871051284658L;
    /**
     * Money values are held as double, where decimal fractions such as 0.1 are not exact, so they
     * need formatting before display.
     */
    private double totalAmount;
    private double totalAmountForEat;
    private double totalOneDiscountAmount;
    /**
     * Counts are int, while their money counterparts such as canUseIntegralDiscount are double.
     */
    private int canUseIntegral;
    private double canUseIntegralDiscount;
    private int integral;
    private double cash;
    private double canUseCash;
    private String tableNumber;
    private String validTime;
    private String integralCashUseRule;
    /**
     * Unlike the other amounts this one is a String, so any arithmetic on it needs parsing first.
     */
    private String needPayCost;

    /**
     * Red-pack fields stay 0 when never set; isShowRedpack is an int flag, not a boolean.
     */
    private int redpackType;
    private int isShowRedpack;
    private int redpackId;
    private double redpackPrice;
    private int redpackCount;

    /**
     * Null until set, so readers must check before iterating.
     */
    private List<BuyShopInfo> shopConsume = null;

    public double getRedpackPrice() {
        return redpackPrice;
    }

    public void setRedpackPrice(double redpackPrice) {
        this.redpackPrice = redpackPrice;
    }

    public int getRedpackCount() {
        return redpackCount;
    }

    public void setRedpackCount(int redpackCount) {
        this.redpackCount = redpackCount;
    }

    public int getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(int redpackId) {
        this.redpackId = redpackId;
    }

    public int getIsShowRedpack() {
        return isShowRedpack;
    }

    public void setIsShowRedpack(int isShowRedpack) {
        this.isShowRedpack = isShowRedpack;
    }

    public double getTotalAmountForEat() {
        return totalAmountForEat;
    }

    public void setTotalAmountForEat(double totalAmountForEat) {
        this.totalAmountForEat = totalAmountForEat;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalOneDiscountAmount() {
        return totalOneDiscountAmount;
    }

    public void setTotalOneDiscountAmount(double totalOneDiscountAmount) {
        this.totalOneDiscountAmount = totalOneDiscountAmount;
    }

    public int getCanUseIntegral() {
        return canUseIntegral;
    }

    public void setCanUseIntegral(int canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public List<BuyShopInfo> getShopConsume() {
        return shopConsume;
    }

    public void setShopConsume(List<BuyShopInfo> shopConsume) {
        this.shopConsume = shopConsume;
    }

    public double getCanUseIntegralDiscount() {
        return canUseIntegralDiscount;
    }

    public void setCanUseIntegralDiscount(double canUseIntegralDiscount) {
        this.canUseIntegralDiscount = canUseIntegralDiscount;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getCanUseCash() {
        return canUseCash;
    }

    public void setCanUseCash(double canUseCash) {
        this.canUseCash = canUseCash;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getIntegralCashUseRule() {
        return integralCashUseRule;
    }

    public void setIntegralCashUseRule(String integralCashUseRule) {
        this.integralCashUseRule = integralCashUseRule;
    }

    public String getNeedPayCost() {
        return needPayCost;
    }

    public void setNeedPayCost(String needPayCost) {
        this.needPayCost = needPayCost;
    }

    public int getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(int redpackType) {
        this.redpackType = redpackType;
    }
}
