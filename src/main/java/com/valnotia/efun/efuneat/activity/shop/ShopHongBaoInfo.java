/*
 * Holds the result of a shop red-packet claim: a success flag, the amount, the spending threshold
 * and the expiry, all stored as given with no logic of their own.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;

/**
 * 店铺红包实体类
 * ShopHongBaoInfo
 */
public class ShopHongBaoInfo implements Serializable {
    /**
     * A fixed serial ID keeps serialized instances matching this class as long as the field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 6306378789206365754L;
    //是否获取红包成功
    private boolean success;
    //红包金额
    private double luckyMoney;

    //满减
    private double consumptionLimit;
    //失效时间
    private String  expirationTime;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public double getLuckyMoney() {
        return luckyMoney;
    }

    public void setLuckyMoney(double luckyMoney) {
        this.luckyMoney = luckyMoney;
    }

    public double getConsumptionLimit() {
        return consumptionLimit;
    }

    public void setConsumptionLimit(double consumptionLimit) {
        this.consumptionLimit = consumptionLimit;
    }

    /**
     * The expiry is returned as the raw string; nothing here parses it or compares it with the
     * current time.
     */
    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
}
