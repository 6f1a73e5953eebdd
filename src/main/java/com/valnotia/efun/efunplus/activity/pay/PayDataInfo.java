/*
 * Serializable bean of payment amounts and options: the amount to pay, the cash and integral used
 * with their discounts, and the chosen redpack with its discount, count, type and a show flag.
 * Every field is a primitive, so a field absent from parsed data stays 0 rather than null. There
 * are only plain getters and setters, and no field is computed from another here.
 */
package com.valnotia.efun.efunplus.activity.pay;

import java.io.Serializable;

public class PayDataInfo implements Serializable {
    /**
     * serialVersionUID: 1191526427920616243 序列化标识值，作用：保证序列化实例和反序列化实例的类版本一致
     */
    private static final long serialVersionUID = 1191526427920616243L;
    private double useCashDiscount;
    /**
     * Only stored; nothing in this class links it by arithmetic to the discount fields.
     */
    private double needPay;
    private double useIntegralDiscount;
    private int coupies;
    private int useIntegral;
    private double useCash;
    private double redpackDiscount;
    private int redpackId;
    /**
     * An int flag rather than a boolean; this class does not define which values mean shown.
     */
    private int isShowRedpack;
    private int redpackCount;
    private int redpackType;

    public double getUseCashDiscount() {
        return useCashDiscount;
    }

    public void setUseCashDiscount(double useCashDiscount) {
        this.useCashDiscount = useCashDiscount;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public double getUseIntegralDiscount() {
        return useIntegralDiscount;
    }

    public void setUseIntegralDiscount(double useIntegralDiscount) {
        this.useIntegralDiscount = useIntegralDiscount;
    }

    public int getCoupies() {
        return coupies;
    }

    public void setCoupies(int coupies) {
        this.coupies = coupies;
    }

    public int getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(int useIntegral) {
        this.useIntegral = useIntegral;
    }

    public double getUseCash() {
        return useCash;
    }

    public void setUseCash(double useCash) {
        this.useCash = useCash;
    }

    public double getRedpackDiscount() {
        return redpackDiscount;
    }

    public void setRedpackDiscount(double redpackDiscount) {
        this.redpackDiscount = redpackDiscount;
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

    public int getRedpackCount() {
        return redpackCount;
    }

    public void setRedpackCount(int redpackCount) {
        this.redpackCount = redpackCount;
    }

    public int getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(int redpackType) {
        this.redpackType = redpackType;
    }
}
