/*
 * Value object for one coupon: id, discount amount, title, three free-text limit descriptions
 * (consumption, usage range and usage time) and a checked flag. The descriptions are display
 * strings, not parsed rules. CouponSelectAdapter shows each one, hides it when its string is
 * empty, and takes its initial selection from checked.
 */
package com.valnotia.efun.activity.efunbuy;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CouponInfo implements Serializable {
    private int couponId;
    private double discountAmount;
    private String consumptionLimitDesc;
    private String useRangeLimit;
    private String title;
    private String useTimeLimit;
    /**
     * Selection state. CouponSelectAdapter's constructor makes the last checked coupon in the list
     * the selected row.
     */
    private boolean checked;

    /**
     * A fixed serialVersionUID keeps stored instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 778663396377148571L;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
