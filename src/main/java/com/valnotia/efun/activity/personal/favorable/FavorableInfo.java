/*
 * Serializable coupon record that fastjson fills through its setters from each list entry, holding
 * a discount amount and three display strings. The strings start empty rather than null, so
 * FavorableAdapter can put them into text views even when the server omits a field; the amount
 * defaults to 0.
 */
package com.valnotia.efun.activity.personal.favorable;

import java.io.Serializable;

public class FavorableInfo implements Serializable {
    private String consumptionLimitDesc = "";
    private String useRangeLimit = "";
    private String useTimeLimit = "";
    private double discountAmount;

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getConsumptionLimitDesc() {
        return consumptionLimitDesc;
    }

    public void setConsumptionLimitDesc(String consumptionLimitDesc) {
        this.consumptionLimitDesc = consumptionLimitDesc;
    }

    public String getUseRangeLimit() {
        return useRangeLimit;
    }

    public void setUseRangeLimit(String useRangeLimit) {
        this.useRangeLimit = useRangeLimit;
    }

    public String getUseTimeLimit() {
        return useTimeLimit;
    }

    public void setUseTimeLimit(String useTimeLimit) {
        this.useTimeLimit = useTimeLimit;
    }
}
