/*
 * Carries the values sent to submit an eat order: order id, delivery type, the integral and cash
 * to use, and a pay password. All fields are primitives or Strings, so default Java serialization
 * covers the whole object.
 */
package com.valnotia.efun.activity.indent.eat;

import java.io.Serializable;

public class EatOrderParams implements Serializable {
    //订单id
    private String efunOrderId;
    //配送方式
    private int deliveryType;
    //所使用积分
    private int usedIntegral;
    //所使用现金
    private double usedCash;
    private String payPassword;

    public void setEfunOrderId(String efunOrderId) {
        this.efunOrderId = efunOrderId;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setUsedIntegral(int usedIntegral) {
        this.usedIntegral = usedIntegral;
    }

    public int getUsedIntegral() {
        return usedIntegral;
    }

    /**
     * Unlike the boxed usedCash in OrderSubmitParams2, this is a primitive double, so it reads 0.0
     * when unset and can never be null.
     */
    public void setUsedCash(double usedCash) {
        this.usedCash = usedCash;
    }

    public double getUsedCash() {
        return usedCash;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPayPassword() {
        return payPassword;
    }
}
